package cn.com.pelribex.webcy7.util.x5install;

import com.tencent.smtt.sdk.QbSdk;

import core.StatusMessage;
import n2.c_2;

public final class PreInitCallback implements QbSdk.PreInitCallback {
    PreInitCallback() {}

    @Override
    public void onCoreInitFinished() {
        c_2.c().k(new StatusMessage("安装完成，请杀进程重启APP。"));
    }

    @Override
    public void onViewInitFinished(boolean isSuccess) {

    }
}
