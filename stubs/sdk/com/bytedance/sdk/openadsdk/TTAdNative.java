// Stand-in for the ad SDK's loader (com.bytedance.sdk.openadsdk.TTAdNative): each load answers on
// the main thread through the app's listener, with blank stand-in ads, or an error when the SDK
// is not started or the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int ERROR = 40001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** Why this slot cannot be served, or null. */
    private static String refusal(AdSlot slot) {
        if (!TTAdSdk.isStarted()) {
            return "SDK not started";
        }
        return slot.codeId == null || slot.codeId.isEmpty() ? "no code id" : null;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        String refusal = refusal(slot);
        // Answers on a later main-thread turn with no network request, unlike the real loader,
        // which fetches ads from its server.
        TTAdSdk.post(() -> {
            if (refusal != null) {
                listener.onError(ERROR, refusal);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String refusal = refusal(slot);
        TTAdSdk.post(() -> {
            if (refusal != null) {
                listener.onError(ERROR, refusal);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String refusal = refusal(slot);
        TTAdSdk.post(() -> {
            if (refusal != null) {
                listener.onError(ERROR, refusal);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            // Gives exactly adCount ads, none when it is zero or less, where the real server may
            // fill fewer than asked.
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        String refusal = refusal(slot);
        TTAdSdk.post(() -> {
            if (refusal != null) {
                listener.onError(ERROR, refusal);
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTDrawFeedAd(context, slot));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    /** Answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        String refusal = refusal(slot);
        TTAdSdk.post(() -> {
            if (refusal != null) {
                listener.onSplashLoadFail(new CSJAdError(ERROR, refusal));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
