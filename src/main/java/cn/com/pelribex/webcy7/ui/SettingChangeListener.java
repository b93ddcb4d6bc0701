/*
 * Applies confirmed SettingDialog values: it clears cached data through CacheCleaner, reloads the
 * cy7 page at the new ip and port, then saves both in ServerConfig for initWebView and the dialog.
 */
package cn.com.pelribex.webcy7.ui;

import cn.com.pelribex.webcy7.util.CacheCleaner;
import cn.com.pelribex.webcy7.util.ServerConfig;
import cn.com.pelribex.webcy7.view.SettingDialog;

class SettingChangeListener implements SettingDialog.OnSettingConfirmListener {
    final MainActivity activity;

    SettingChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String ip, String port) {
        CacheCleaner.clean();
        // The page loads from the arguments, before ServerConfig is updated.
        activity.binding.webView.loadUrl("http://"+ip+":"+port+"/cy7");
        ServerConfig.setIp(ip);
        ServerConfig.setPort(port);
    }
}
