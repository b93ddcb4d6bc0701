/*
 * Receives message 1, posted with a delay by MainActivity.onCreate, and calls initWebView; it
 * takes no action on any other message code.
 */
package cn.com.pelribex.webcy7.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what==1){
            activity.initWebView();
        }
        super.handleMessage(msg);
    }
}
