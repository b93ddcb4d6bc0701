/*
 * Application subclass that stores itself in a static field for global access. It then starts
 * crash reporting with a channel and a report delay, and begins X5 web-view environment setup with
 * an X5InitCallback.
 */
package cn.com.pelribex.webcy7.base;

import android.support.multidex.MultiDexApplication;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

/**
 * 自定义全局application
 */
public class MyApplication extends MultiDexApplication {


    private static MyApplication instance;

    /**
     * Returns null until onCreate has run setInstance.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();
        setInstance(this);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("示例应用7");  //设置渠道
        strategy.setAppReportDelay(10000);
        // The strategy passed last carries the channel and report delay set just above.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);

        X5InitCallback cb=new X5InitCallback(this);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public static void setInstance(MyApplication instance) {
        MyApplication.instance = instance;
    }

    private void initConfig(){

    }
}
