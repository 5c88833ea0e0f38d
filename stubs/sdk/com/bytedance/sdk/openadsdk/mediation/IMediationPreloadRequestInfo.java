// Stand-in for the ad SDK's mediation preload request type
// (com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
