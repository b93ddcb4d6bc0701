/*
 * Passes every touch on the web view to MainActivity's gesture detector and returns its result, so
 * the page still gets touches the detector does not consume.
 */
package cn.com.pelribex.webcy7.ui;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    WebViewTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
