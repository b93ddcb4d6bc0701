/*
 * Receives the QbSdk pre-init result and, once the core finishes initialising, posts a
 * StatusMessage asking the user to kill and restart the app.
 */
package cn.com.pelribex.webcy7.util.x5install;

import com.tencent.smtt.sdk.QbSdk;

import core.StatusMessage;
import org.greenrobot.eventbus.EventBus;

public final class PreInitCallback implements QbSdk.PreInitCallback {
    PreInitCallback() {}

    @Override
    public void onCoreInitFinished() {
        EventBus.getDefault().post(new StatusMessage("安装完成，请杀进程重启APP。"));
    }

    @Override
    public void onViewInitFinished(boolean isSuccess) {

    }
}
