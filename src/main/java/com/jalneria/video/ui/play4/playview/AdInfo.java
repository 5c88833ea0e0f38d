/*
 * Ad entry for the paged feed that holds an ad id and its index, reports item type 2 to the
 * adapter and can dump itself as JSON.
 */
package com.jalneria.video.ui.play4.playview;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.ExtraObject;

public class AdInfo extends ExtraObject implements AdapterItem {
    public static final String TYPE_AD_DATA = "TYPE_AD";
    public String adId;
    public int adIndex;

    public AdInfo(String adId,int adIndex) {
        this.adId = adId;
        this.adIndex = adIndex;
    }

    @Override
    public int itemType() {
        return 2;
    }

    public String dump() {
        // fastjson serializes the public fields, so adId and adIndex appear in the dump.
        return JSON.toJSONString(this);
    }

}
