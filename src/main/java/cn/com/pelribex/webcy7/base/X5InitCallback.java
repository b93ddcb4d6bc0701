/*
 * When the X5 view engine fails to initialise, starts InstallX5Service with a download URL built
 * from the saved server address, so the core is fetched from that server.
 */
package cn.com.pelribex.webcy7.base;

import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

import cn.com.pelribex.webcy7.util.ServerConfig;
import cn.com.pelribex.webcy7.util.x5install.InstallX5Service;
import cn.com.pelribex.webcy7.util.x5install.X5Utils;

/**
 * X5环境初始化回调：X5内核未加载时启动服务从服务器下载安装内核
 */
public class X5InitCallback implements QbSdk.PreInitCallback {
    private final MyApplication application;

    public X5InitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isSuccess) {
        if (!isSuccess) {
            Intent intent = new Intent(application, InstallX5Service.class);
            intent.putExtra(X5Utils.settings.getDownloadUrlKey(), "http://" + ServerConfig.getIp() + ":"
                    + ServerConfig.getPort() + "/" + X5Utils.settings.getFileName());
            application.startService(intent);
        }
    }
}
