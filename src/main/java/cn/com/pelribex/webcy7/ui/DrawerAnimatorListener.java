/*
 * Moves the drawer image sideways on each animation frame by copying the animator's current
 * integer value into its translationX; DrawerGestureListener makes one per fling.
 */
package cn.com.pelribex.webcy7.ui;

import android.animation.ValueAnimator;

class DrawerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DrawerGestureListener gestureListener;

    DrawerAnimatorListener(DrawerGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gestureListener.activity.binding.imageView.setTranslationX((int)animation.getAnimatedValue());
    }
}
