// Stand-in for the drama SDK's own-ads listener (com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener).
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXAdListener {
    public void onSkippedVideo(Map<String, Object> map) {
    }

    public void onDJXAdPlayComplete(Map<String, Object> map) {
    }
}
