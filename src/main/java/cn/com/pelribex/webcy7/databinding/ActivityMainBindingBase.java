/*
 * Holds the main layout's ImageView and X5WebView as public final fields. The subclass sets them
 * once from its bindings array and passes the local field count on to ViewDataBinding unchanged.
 */
package cn.com.pelribex.webcy7.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cn.com.pelribex.webcy7.util.X5WebView;

public abstract class ActivityMainBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final X5WebView webView;

  protected ActivityMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.webView = webView;
  }
}
