/*
 * Ties page loading to the activity's loading dialog: each page start shows it and each page
 * finish hides it.
 */
package cn.com.pelribex.webcy7.ui;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页面内链接在本网页视图中打开，加载时显示加载框
 */
class CustomWebViewClient extends WebViewClient {
    final MainActivity activity;

    CustomWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Repeated starts reuse one dialog, because BaseActivity keeps the instance after first
        // creating it.
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }
}
