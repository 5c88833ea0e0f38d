/*
 * Holds one titled row and its dramas, with no logic. The list is stored and returned as the same
 * reference, so changing it changes the row. A missing list stays null rather than becoming empty.
 */
package com.jalneria.video.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled row of dramas on the video tab; is_more 0 hides its "more" button.
 */
public class RecomedVideoData implements Serializable {

    private int id;
    private String title;
    private String icon;
    private int is_more;
    /**
     * Null until set. Adapters that read it should treat null as no items.
     */
    private List<PlayletModel> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
    }

    public List<PlayletModel> getList() {
        return list;
    }

    public void setList(List<PlayletModel> list) {
        this.list = list;
    }
}
