package cn.com.pelribex.webcy7.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import cn.com.pelribex.webcy7.base.MyApplication;

/**
 * 服务器地址与端口，保存在SharedPreferences中
 */
public class ServerConfig {
    private static final String PREFS = "server_config";
    private static final String KEY_IP = "ip";
    private static final String KEY_PORT = "port";

    /**
     * Looked up through the application instance on every call, so callers need no context of
     * their own.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getIp() {
        return prefs().getString(KEY_IP, "127.0.0.1");
    }

    public static String getPort() {
        return prefs().getString(KEY_PORT, "8080");
    }

    public static void setIp(String ip) {
        // apply writes to disk in the background, but the new value is readable from the
        // preferences at once.
        prefs().edit().putString(KEY_IP, ip).apply();
    }

    public static void setPort(String port) {
        prefs().edit().putString(KEY_PORT, port).apply();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
