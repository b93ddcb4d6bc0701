/*
 * Runs on the UI thread and hands the device ID back to the page by calling its devID function
 * through a javascript: URL.
 */
package cn.com.pelribex.webcy7.ui;

import cn.com.pelribex.webcy7.util.ServerConfig;

class DevIdRunnable implements Runnable {
    final MainActivity.WebJsBridge bridge;

    DevIdRunnable(MainActivity.WebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.binding.webView.loadUrl("javascript:devID('" + ServerConfig.getDeviceId() + "')");
    }
}
