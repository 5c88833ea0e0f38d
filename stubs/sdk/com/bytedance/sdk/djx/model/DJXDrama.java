// Stand-in for the drama SDK's drama (com.bytedance.sdk.djx.model.DJXDrama): its id and an episode.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    /** Episode, 1-based. */
    public int index;

    public DJXDrama(long id, int index) {
        this.id = id;
        this.index = index;
    }
}
