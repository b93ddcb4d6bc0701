package cn.com.pelribex.webcy7.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsServerPageWithBridges() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowWebView web = shadowOf((WebView) activity.binding.webView.getView());
        assertEquals("http://127.0.0.1:8080/cy7", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("JsCy7"));
        assertNotNull(web.getJavascriptInterface("zxing"));
    }
}
