// Stand-in for the drama SDK's rewarded-ad result (com.bytedance.sdk.djx.DJXRewardAdResult), which
// the app reports after its own rewarded ad.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    public final boolean verified;

    public DJXRewardAdResult(boolean verified, Map<String, Object> extra) {
        this.verified = verified;
    }
}
