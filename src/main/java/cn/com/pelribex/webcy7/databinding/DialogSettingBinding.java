/*
 * Binds the settings dialog layout: a LinearLayout root and ten views with ids, including two
 * EditTexts and two Buttons. The constructor maps the tree into an eleven-slot array and passes
 * each view to DialogSettingBindingBase in that class's parameter order, which differs from the
 * slot order. There are no variables, so only the dirty flag is tracked.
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
public class DialogSettingBinding extends DialogSettingBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 10 in id order, and slot 0 is the root. For example, R.id.et_port takes slot 8
    // and R.id.btn_cancle takes slot 10.
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.textView, 2);
    sViewsWithIds.put(R.id.imageView2, 3);
    sViewsWithIds.put(R.id.view2, 4);
    sViewsWithIds.put(R.id.textView2, 5);
    sViewsWithIds.put(R.id.et_ip, 6);
    sViewsWithIds.put(R.id.textView3, 7);
    sViewsWithIds.put(R.id.et_port, 8);
    sViewsWithIds.put(R.id.btn_confirm, 9);
    sViewsWithIds.put(R.id.btn_cancle, 10);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // state
  private long dirtyFlags = -1L;

  public DialogSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus ten views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base class's parameter order, not slot order. bindings[10] comes first
    // as btnCancel and bindings[9] second as btnConfirm, so a new view needs both its slot and its
    // parameter position.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's marker tag before setRootTag attaches this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock; no expressions exist to apply.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Locked so the read matches writes made by invalidateAll and executeBindings.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id without storing the value.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A pending pass is marked, then requestRebind schedules it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change is ever reported.
    return false;
  }

}
