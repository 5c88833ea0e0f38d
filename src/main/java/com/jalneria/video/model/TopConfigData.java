package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A rank tab from the theater config: its name and the rank type sent as the list filter.
 */
public class TopConfigData implements Serializable {

    private String name;
    /**
     * Sent as the rank filter; an unset value reads 0.
     */
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValueInt() {
        return value;
    }
}
