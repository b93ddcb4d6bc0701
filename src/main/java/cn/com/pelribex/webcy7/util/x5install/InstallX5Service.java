/*
 * Downloads a browser-core package in a started service, installs it, and reports each step as a
 * StatusMessage on the default EventBus. onStartCommand reads the URL from the intent and starts a
 * DownloadTask that writes into the app's files directory. A result of 0 leads to startCoreCheck,
 * which resets QbSdk, starts X5Utils and installs on a new thread if no core is present. A
 * successful install calls preInitCore, which hands off to PreInitCallback; an install error is
 * posted as a failure message.
 */
package cn.com.pelribex.webcy7.util.x5install;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import core.CoreInstallListener;
import core.StatusMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 安装x5内核服务
 */
public final class InstallX5Service extends Service {
    /**
     * Read from the starting intent's extra and overwritten on each start command.
     */
    private String url;

    private String filesPath;

    /**
     * Replaced on every start command, so onDestroy cancels only the most recent download.
     */
    private DownloadTask downloadTask;

    private X5Utils x5Utils;

    private void preInitCore() {
        QbSdk.preInit(this, new PreInitCallback());
    }

    private void startCoreCheck() {
        Log.e("startCheckCore", "-------" + QbSdk.getTbsVersion(this));

        // QbSdk is reset before X5Utils is created and started.
        QbSdk.reset(getApplicationContext());
        x5Utils = new X5Utils(this, new CoreInstallListener() {
            @Override
            public void onInstalled() {
                Log.e("内核安装成功", "内核安装成功");
                preInitCore();
            }

            @Override
            public void onError(String message) {
                Log.e("内核安装失败" + message, "内核安装失败" + message);
                EventBus.getDefault().post(new StatusMessage("内核安装失败" + message));
            }
        });
        // start() runs on every check, but install() runs only when the settings report no
        // installed core, and then on a new thread rather than the calling one.
        x5Utils.start();
        // 内核未安装时在后台线程安装
        if (!X5Utils.settings.isInstalled(this)) {
            Thread installThread = new Thread(()->{
                x5Utils.install();
            });
            installThread.start();
        }
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so no download is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {

            url = intent.getStringExtra(X5Utils.settings.getDownloadUrlKey());
            filesPath = getApplicationContext().getFilesDir().getPath();

            downloadTask = new DownloadTask(new DownloadTask.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    EventBus.getDefault().post(new StatusMessage(String.valueOf(progress)));
                }

                @Override
                public void onResult(int result) {
                    // Only 0 counts as success; the core check starts before the completion
                    // message is posted.
                    if (result == 0) {
                        startCoreCheck();
                        EventBus.getDefault().post(new StatusMessage("下载完成，正在初始化。"));
                    } else {
                        EventBus.getDefault().post(new StatusMessage("下载失败，检查网络重试。"));
                    }
                }
            });
            // The second argument is the files directory path, then "/", then the configured file
            // name.
            downloadTask.execute(url, filesPath + "/" + X5Utils.settings.getFileName());
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only by start commands.
        return null;
    }
}
