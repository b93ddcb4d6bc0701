/*
 * Thin X5 WebView subclass that only offers the constructor used when inflating from layout XML.
 */
package cn.com.pelribex.webcy7.util;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 主页面使用的X5网页视图
 */
public class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
