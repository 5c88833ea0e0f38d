// Stand-in for the ad SDK's rewarded video (com.bytedance.sdk.openadsdk.TTRewardVideoAd): shown, it
// reports on the main thread show, completion, the reward (verified, with the slot's reward name
// and amount) and close; a viewer who skips (set by a test) gets show, skip and close, no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

public class TTRewardVideoAd {
    /** Set by a test: the viewer skips the video. */
    public static boolean viewerSkips;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public MediationRewardManager getMediationManager() {
        return new MediationRewardManager();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener shown = listener;
        boolean skips = viewerSkips;
        // All events come in one main-thread turn and nothing is shown, unlike the SDK's real
        // playback.
        TTAdSdk.post(() -> {
            shown.onAdShow();
            if (skips) {
                shown.onSkippedVideo();
            } else {
                shown.onVideoComplete();
                shown.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, null);
                shown.onRewardArrived(true, 0, new Bundle());
            }
            shown.onAdClose();
        });
    }
}
