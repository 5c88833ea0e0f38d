// Stand-in for the ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): a blank View that
// reports show when attached, then close once: skipped when tapped, or when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    private static final long COUNTDOWN_MS = 5000;
    private final View view;
    private boolean closed;

    CSJSplashAd(Context context) {
        view = new View(context);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onSplashAdShow(CSJSplashAd.this);
                view.postDelayed(() -> close(listener, 2), COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // A tap anywhere closes the ad as skipped and onSplashAdClick is never called, unlike the
        // real SDK, which reports taps on the ad as clicks.
        view.setOnClickListener(v -> close(listener, 1));
    }

    private void close(SplashAdListener listener, int closeType) {
        if (!closed) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }

    public View getSplashView() {
        return view;
    }
}
