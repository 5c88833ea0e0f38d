// Stand-in for the Ocean Engine conversion SDK (com.bytedance.ads.convert), which no registry here
// serves: its start settings.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
    /** Gives a device id on demand. */
    public interface IdCallback {
        String getId();
    }

    private boolean autoSendLaunchEvent;
    private IdCallback oaidCallback;
    private IdCallback androidIdCallback;

    public void setAutoSendLaunchEvent(boolean autoSendLaunchEvent) {
        this.autoSendLaunchEvent = autoSendLaunchEvent;
    }

    public boolean isAutoSendLaunchEvent() {
        return autoSendLaunchEvent;
    }

    public void setEnableLog(boolean enableLog) {
    }

    public void setPlaySessionEnable(boolean enable) {
    }

    public void setEnableOAID(boolean enable) {
    }

    public void setCustomOaidCallback(IdCallback callback) {
        oaidCallback = callback;
    }

    public void setCustomAndroidIDCallback(IdCallback callback) {
        androidIdCallback = callback;
    }

    public String getOaid() {
        return oaidCallback == null ? "" : oaidCallback.getId();
    }

    public String getAndroidId() {
        return androidIdCallback == null ? "" : androidIdCallback.getId();
    }
}
