/*
 * Opens the scan screen with request code 200 on the UI thread, so the result reaches
 * crmGetQRCodeValue.
 */
package cn.com.pelribex.webcy7.ui;

class CrmScanRunnable implements Runnable {
    final MainActivity.WebJsBridge bridge;

    CrmScanRunnable(MainActivity.WebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.startScanActivity(200);
    }
}
