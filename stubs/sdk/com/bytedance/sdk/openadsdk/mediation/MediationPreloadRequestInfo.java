// Stand-in for the ad SDK's mediation preload request
// (com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo); preloading has no effect here.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    public MediationPreloadRequestInfo(int adType, AdSlot slot, List<String> codeIds) {
    }
}
