package com.jalneria.video.model;

import java.io.Serializable;

/**
 * What is shared: the picture url.
 */
public class ShareData implements Serializable {

    /**
     * Null until set; there is no default picture.
     */
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
