// Stand-in for the ad SDK's shown-ad price info
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    /** No bidding here, so no price. */
    public String getEcpm() {
        return null;
    }
}
