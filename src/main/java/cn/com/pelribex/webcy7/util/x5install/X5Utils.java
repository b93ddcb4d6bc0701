/*
 * Installs an X5 core apk from the app's files directory and reports the SDK's install outcome to
 * a CoreInstallListener. start registers an SDK-wide TbsListener and belongs before install,
 * because the install result arrives only through that listener. install reads the apk's
 * versionCode and hands the file to the SDK; a file that cannot be read as a package is reported
 * at once through onError.
 */
package cn.com.pelribex.webcy7.util.x5install;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.io.File;

import core.CoreInstallListener;

/**
 * 安装本地下载的X5内核
 */
public class X5Utils {
    /**
     * Shared settings: the intent extra key and the file name, used here and by X5InitCallback.
     */
    public static final Settings settings = new Settings();

    private final Context context;
    private final CoreInstallListener listener;

    public X5Utils(Context context, CoreInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 监听SDK的安装结果 */
    public void start() {
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int code) {
            }

            @Override
            public void onInstallFinish(int code) {
                // Three codes count as success; any other code goes to onError as the text "code"
                // followed by the number.
                if (code == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS
                        || code == TbsListener.ErrorCode.COPY_INSTALL_SUCCESS
                        || code == TbsListener.ErrorCode.INSTALL_SUCCESS_AND_RELEASE_LOCK) {
                    listener.onInstalled();
                } else {
                    listener.onError("code " + code);
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
    }

    /** 从files目录安装下载的内核，版本号取自内核apk */
    public void install() {
        File core = new File(context.getFilesDir(), settings.getFileName());
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(core.getPath(), 0);
        if (info == null) {
            listener.onError(core.getPath() + " is no X5 core");
            return;
        }
        QbSdk.installLocalTbsCore(context, info.versionCode, core.getPath());
    }

    public static class Settings {
        public boolean isInstalled(Context context) {
            return QbSdk.getTbsVersion(context) > 0;
        }

        public String getDownloadUrlKey() {
            return "x5_download_url";
        }

        public String getFileName() {
            return "x5core.apk";
        }
    }
}
