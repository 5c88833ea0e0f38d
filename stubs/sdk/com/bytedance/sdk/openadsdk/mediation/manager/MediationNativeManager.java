// Stand-in for the ad SDK's feed-ad mediation manager
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    /** The stand-in feed ads are express ads: they come as views. */
    public boolean isExpress() {
        return true;
    }
}
