/*
 * Opens the scan screen with request code 100 on the UI thread, so the result reaches
 * getQRCodeValue.
 */
package cn.com.pelribex.webcy7.ui;

class ScanRunnable implements Runnable {
    final MainActivity.WebJsBridge bridge;

    ScanRunnable(MainActivity.WebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        this.bridge.activity.startScanActivity(100);
    }
}
