package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A category tab: its id (the list filter) and name.
 */
public class FlagData implements Serializable {

    /**
     * The id, not the tab's position, filters the list; an unset id reads 0.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
