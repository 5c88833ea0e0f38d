// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// an ad page's item.
package com.bytedance.volc.vod.scenekit.data.model;

import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;

public class DrawADItem implements Item {
    private final String id;
    private final int position;

    public DrawADItem(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public String dump() {
        return "DrawADItem{id=" + id + ", position=" + position + "}";
    }

    @Override
    public int itemType() {
        return 1;
    }
}
