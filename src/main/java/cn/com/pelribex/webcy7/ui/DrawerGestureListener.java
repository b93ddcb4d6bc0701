/*
 * Turns horizontal flings on the web view into 200 ms slide animations of the image drawer. A
 * rightward fling slides it in from -width to 0, and a leftward fling slides it out from 0 to
 * -width.
 */
package cn.com.pelribex.webcy7.ui;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DrawerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    DrawerGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x = activity.binding.imageView.getX();
        int width = activity.binding.imageView.getLayoutParams().width;

        ValueAnimator imageAnim;
        // A fling counts only if it covers more than 200 px and is faster than 500 px/s in that
        // direction, so a 150 px swipe is ignored whatever its speed.
        if (e2.getX() - e1.getX() > 200 && velocityX > 500) {//向右滑动
            // At x 0 the image is already shown, so there is nothing to slide in.
            if (x == 0) {
                return false;
            }
            imageAnim = ValueAnimator.ofInt(-width, 0);
        } else if (e1.getX() - e2.getX() > 200 && velocityX < -500) {//向左滑动
            if (x != 0) {
                return false;
            }
            imageAnim = ValueAnimator.ofInt(0, -width);
        } else {
            return false;
        }

        imageAnim.setDuration(200);
        imageAnim.addUpdateListener(new DrawerAnimatorListener(this));
        imageAnim.start();

        // Returns false even after animating, so the event is not consumed and the web view still
        // handles the touch.
        return false;
    }
}
