/*
 * Binds the submonitor layout: a LinearLayout root and one web view. The constructor maps the tree
 * into a two-slot array and gives bindings[1] to WebViewBindingBase. With no variables, the dirty
 * flag is set to 1 by invalidateAll and cleared to 0 by executeBindings.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.pelribex.webcy7.R;

@SuppressWarnings("unchecked")
public class ActivitySubmonitorBinding extends WebViewBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // R.id.wv takes slot 1; slot 0 is always the root.
    sViewsWithIds.put(R.id.wv, 1);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // state
  private long dirtyFlags = -1L;

  public ActivitySubmonitorBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root plus the single view with an id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivitySubmonitorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local observable fields, so onFieldChange is never given a field to track.
    super(bindingComponent, root, 0
        , (android.webkit.WebView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the marker tag before setRootTag ties this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Nothing else happens here, because the layout declares no expressions.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Locked so the flag is read consistently with invalidateAll on another thread.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as accepted, although nothing is stored.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks a pending pass, then requestRebind schedules it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
