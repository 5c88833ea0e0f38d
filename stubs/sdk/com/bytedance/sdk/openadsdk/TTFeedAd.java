// Stand-in for the ad SDK's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd): an express ad whose view
// is a blank View; render() reports success on the main thread with the slot's image size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {
    private final View view;
    private final AdSlot slot;
    private ExpressRenderListener renderListener;

    TTFeedAd(Context context, AdSlot slot) {
        view = new View(context);
        this.slot = slot;
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    public void uploadDislikeEvent(String event) {
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager();
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        ExpressRenderListener listener = renderListener;
        TTAdSdk.post(() -> listener.onRenderSuccess(view, slot.width, slot.height, true));
    }

    public View getAdView() {
        return view;
    }
}
