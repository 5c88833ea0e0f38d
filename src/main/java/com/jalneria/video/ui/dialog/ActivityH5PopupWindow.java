/*
 * Loads a web page into a focusable popup centred on the screen and sized to 80% by 60% of it, and
 * connects the page to the app through a JavaScript object named android. Page actions and close
 * requests are moved to the UI thread before they reach the listener or dismiss the window. Every
 * close, whether from the button, the page or a load error, goes through the dismiss listener,
 * which destroys the WebView and reports onClose.
 */
package com.jalneria.video.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import com.jalneria.video.databinding.DialogActH5Binding;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Campaign page (config notice_pop.h5_url) in a window over the screen centre. The page reaches the
 * app through window.android: onActivityAction(content, method) goes to the listener, onClose()
 * closes the window. Closing tells the listener onClose; a failed load tells it onError and closes.
 */
public class ActivityH5PopupWindow extends PopupWindow {
    private final DialogActH5Binding binding;
    /**
     * Called without a null check on dismiss, on load errors and on page actions, so setListener
     * must run before the page can load or the window can close.
     */
    private ActivityH5PopupWindowListener listener;

    public ActivityH5PopupWindow(final Activity activity, String url) {
        super(activity);
        binding = DialogActH5Binding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // On a 1080 by 2340 screen this gives an 864 by 1404 pixel window.
        setWidth((int) (dm.widthPixels * 0.80));
        setHeight((int) (dm.heightPixels * 0.60));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOnDismissListener(() -> {
            binding.webView.destroy();
            listener.onClose();
        });
        binding.closeBtn.setOnClickListener(v -> dismiss());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onActivityAction(final String content, final String method) {
                // Bridge methods are called from a WebView thread, not the UI thread, so the work
                // is posted to the activity's UI thread.
                activity.runOnUiThread(() -> listener.onActivityAction(content, method));
            }

            @JavascriptInterface
            public void onClose() {
                activity.runOnUiThread(() -> dismiss());
            }
        }, "android");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int code, String description, String failingUrl) {
                // A load error reports onError and then dismisses, so the listener also receives
                // onClose right after.
                listener.onError(description);
                dismiss();
            }
        });
        binding.webView.loadUrl(url);
    }

    public void setListener(ActivityH5PopupWindowListener listener) {
        this.listener = listener;
    }

    public void showAtCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface ActivityH5PopupWindowListener {
        void onActivityAction(String content, String method);

        void onClose();

        void onError(String errmsg);
    }
}
