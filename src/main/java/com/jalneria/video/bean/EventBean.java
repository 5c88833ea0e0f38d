package com.jalneria.video.bean;

/**
 * An EventBus message: acton names what to do and type carries its argument (a page index, an edit
 * state or a pay result code).
 */
public class EventBean {

    private String acton;
    private int type;
    private String name;

    public String getActon() {
        return acton;
    }

    public void setActon(String acton) {
        this.acton = acton;
    }

    /**
     * An unset type reads 0, so receivers cannot tell it from a sent 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
