package com.jalneria.video.bean;

/**
 * The app update offer from the config: device is the dialog text, type 1 forces the update,
 * updateMode 1 downloads in the app from updateUrl.
 */
public class VersionBean {

    private String device;
    /**
     * Unset, type and updateMode both read 0, which is neither the forced update nor the in-app
     * download.
     */
    private int type;
    /**
     * Kept as the text sent; nothing here compares versions.
     */
    private String version;
    private int updateMode;
    private String updateUrl;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
