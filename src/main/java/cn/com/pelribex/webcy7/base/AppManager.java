/*
 * Lazily creates one shared AppManager on first request; release clears that shared slot only when
 * called on the current instance, so an older holder cannot drop a newer one.
 */
package cn.com.pelribex.webcy7.base;

/**
 * 全局管理单例，主页面创建网页时取得，销毁时释放
 */
public class AppManager {

    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void release() {
        if (instance == this) {
            instance = null;
        }
    }
}
