/*
 * Finishes the activity after five minutes (300000 ms) with no call to onActivity; the countdown
 * starts at construction.
 */
package cn.com.pelribex.webcy7.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 一段时间无操作后关闭扫码页面
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        finisher = activity::finish;
        onActivity();
    }

    public void onActivity() {
        // Removing first makes each call restart the full delay instead of adding a second pending
        // finish.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
