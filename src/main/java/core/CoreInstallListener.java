/*
 * Callback pair for an X5 core install: success, or failure with text.
 */
package core;

/**
 * 内核安装结果
 */
public interface CoreInstallListener {
    void onInstalled();

    void onError(String message);
}
