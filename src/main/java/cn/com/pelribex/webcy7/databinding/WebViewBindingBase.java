/*
 * Holds one WebView as a public final field, set once by the subclass from its bindings array,
 * with the local field count passed on to ViewDataBinding.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

public abstract class WebViewBindingBase extends ViewDataBinding {

  @NonNull
  public final WebView webView;

  protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
