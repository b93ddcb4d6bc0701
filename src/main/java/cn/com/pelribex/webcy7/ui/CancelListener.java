/*
 * Finishes the ScanActivity when the camera-unavailable dialog built in initCamera is cancelled,
 * so the user leaves the scan screen.
 */
package cn.com.pelribex.webcy7.ui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ScanActivity activity;

    CancelListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
