/*
 * Applies the hide-navigation and immersive-sticky flags to the dialog's decor view again whenever
 * its system UI visibility changes, on API 19 and later. BaseDialogFragment installs it in
 * onStart.
 */
package cn.com.pelribex.webcy7.base;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

class DialogUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final BaseDialogFragment fragment;
    final Dialog dialog;
    DialogUiVisibilityListener(BaseDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // Unlike hideSystemBars, these options leave out FULLSCREEN, so only the navigation
            // bar is hidden here.
            dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }
}
