/*
 * Binds the main activity layout: a RelativeLayout root, an X5WebView and an ImageView. The
 * constructor maps the inflated tree into a three-slot array and passes the two child views up to
 * ActivityMainBindingBase. The layout has no variables or observable fields, so the dirty flag
 * only records that a first pass is pending.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.pelribex.webcy7.R;

@SuppressWarnings("unchecked")
public class ActivityMainBinding extends ActivityMainBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id gives the slot its view takes in the bindings array, and slot 0 is the root. R.id.wv
    // lands in bindings[1] and R.id.iv_setting in bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wv, 1);
    sViewsWithIds.put(R.id.iv_setting, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // state
  private long dirtyFlags = -1L;

  public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (cn.com.pelribex.webcy7.util.X5WebView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout's marker tag, then setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for a rebind, so one pass runs after construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock; this layout has no expressions, so nothing is
    // applied.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that invalidateAll and executeBindings write under.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so a change never triggers a rebind.
    return false;
  }

}
