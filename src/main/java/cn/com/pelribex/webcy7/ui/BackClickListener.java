/*
 * Closes the scan screen when the back button is clicked by finishing the ScanActivity it was
 * given.
 */
package cn.com.pelribex.webcy7.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ScanActivity activity;

    BackClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
