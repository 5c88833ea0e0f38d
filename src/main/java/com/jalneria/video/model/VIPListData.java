/*
 * Pairs a title with its dramas. The list is stored and returned as the same reference and may be
 * null.
 */
package com.jalneria.video.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of VIP dramas.
 */
public class VIPListData implements Serializable {

    private String title;
    private List<PlayletModel> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PlayletModel> getList() {
        return list;
    }

    public void setList(List<PlayletModel> list) {
        this.list = list;
    }
}
