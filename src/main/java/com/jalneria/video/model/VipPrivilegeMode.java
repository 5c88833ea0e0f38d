/*
 * Plain data holder for one VIP privilege entry: a name, an icon, a remark and an int type, with
 * getters and setters and no logic.
 */
package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A VIP privilege tile.
 */
public class VipPrivilegeMode implements Serializable {

    /**
     * Being Serializable, an instance can go through Java serialization whole, since every field
     * is a String or an int.
     */
    private String name;
    private String icon;
    private String remark;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
