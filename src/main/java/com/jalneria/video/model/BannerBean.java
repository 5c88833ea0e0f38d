package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A banner of the home page: its picture and the video it opens.
 */
public class BannerBean implements Serializable {

    /**
     * Unset ints read 0; there is no null to mark a banner sent without an id.
     */
    private int data_id;
    private String title;
    private String cover_show;

    public int getData_id() {
        return data_id;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_show() {
        return cover_show;
    }

    public void setCover_show(String cover_show) {
        this.cover_show = cover_show;
    }
}
