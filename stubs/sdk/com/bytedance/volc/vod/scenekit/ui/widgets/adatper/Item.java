// Stand-in for the Volcengine VOD scene kit (com.bytedance.volc.vod.scenekit), which no registry here serves:
// an item of a page view; its type picks the view holder.
package com.bytedance.volc.vod.scenekit.ui.widgets.adatper;

public interface Item {
    int itemType();
}
