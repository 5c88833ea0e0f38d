package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A button of the mine page; type like, follow, speed or activate opens its screen, any other
 * opens href.
 */
public class OtherBtnModel implements Serializable {

    /**
     * Matched as exact text against like, follow, speed and activate. Any other type opens href,
     * which must then be set.
     */
    private String type;
    private String name;
    private String icon;
    private String href;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
