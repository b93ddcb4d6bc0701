/*
 * Finishes MainActivity on the UI thread after page script calls the bridge's CloseWeb method.
 */
package cn.com.pelribex.webcy7.ui;

class CloseWebRunnable implements Runnable {
    final MainActivity.WebJsBridge bridge;

    CloseWebRunnable(MainActivity.WebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.finish();
    }
}
