/*
 * Inflates the loading dialog layout and serves as the base class for its binding. Both inflate
 * overloads end up in ViewDataBinding.inflateInternal, and that call produces the binding built
 * through the mapper.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.pelribex.webcy7.R;

public abstract class DialogLoadingBindingBase extends ViewDataBinding {
  @NonNull
  public static DialogLoadingBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogLoadingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false flag inflate the root detached, without a parent's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_loading, null, false, bindingComponent);
  }

  protected DialogLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
