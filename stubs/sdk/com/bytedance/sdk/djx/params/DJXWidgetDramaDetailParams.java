// Stand-in for the drama SDK's detail page request (com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams):
// drama id, first episode, config and the start position in seconds.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public final long id;
    public final int index;
    public final DJXDramaDetailConfig config;
    public int currentDuration;

    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig config) {
        this.id = id;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(id, index, config);
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        return this;
    }

    public DJXWidgetDramaDetailParams currentDuration(int seconds) {
        currentDuration = seconds;
        return this;
    }
}
