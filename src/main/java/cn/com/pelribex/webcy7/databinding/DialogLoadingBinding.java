/*
 * Binds the loading dialog layout, which has only a LinearLayout root and no views with ids.
 * mapBindings therefore fills a one-slot array holding just the root. The dirty flag is set to 1
 * by invalidateAll and cleared by executeBindings.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings("unchecked")
public class DialogLoadingBinding extends DialogLoadingBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // null, because no view in this layout has an id that needs a slot.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // state
  private long dirtyFlags = -1L;

  public DialogLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 slot, for the root only.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DialogLoadingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No child views are passed; the base class takes only the component, root and field count.
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Drops the root's marker tag, then setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the lock; nothing else is bound.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // A pass is pending only while the flag is nonzero.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a pending pass, then requestRebind schedules it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
