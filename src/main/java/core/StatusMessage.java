/*
 * Immutable holder of a single status text set at construction.
 */
package core;

/**
 * 内核下载、安装状态，通过EventBus发布
 */
public class StatusMessage {
    private final String message;

    public StatusMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
