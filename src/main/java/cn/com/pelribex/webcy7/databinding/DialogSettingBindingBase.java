/*
 * Inflates the settings dialog layout and exposes its ten views as public final fields. inflate
 * goes through ViewDataBinding.inflateInternal, and the subclass constructor fills the fields from
 * its bindings array.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelribex.webcy7.R;

public abstract class DialogSettingBindingBase extends ViewDataBinding {
  @NonNull
  public static DialogSettingBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogSettingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false flag leave the root detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_setting, null, false, bindingComponent);
  }

  /**
   * Set once in the constructor and never reassigned; btnCancel comes from R.id.btn_cancle.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * The two EditTexts come from R.id.et_ip and R.id.et_port, slots 6 and 8.
   */
  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Parameters run in field order, so the subclass has to pass each cast slot in this exact order.
   * Swapping two arguments of the same type, such as the two Buttons, would still compile but
   * point the fields at the wrong views.
   */
  protected DialogSettingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, EditText etIp, EditText etPort, ImageView imageView,
      TextView textView, TextView textView2, TextView textView3, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etIp = etIp;
    this.etPort = etPort;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.view = view;
    this.view2 = view2;
  }
}
