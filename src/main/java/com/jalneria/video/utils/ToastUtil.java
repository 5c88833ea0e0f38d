/*
 * Shows toasts built from an inflated custom layout instead of the default text toast. Both public
 * methods go through show and differ only in duration.
 */
package com.jalneria.video.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.jalneria.video.databinding.LayoutCommonToastBinding;

/** Toasts in the app's layout_common_toast. */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // The application context is used for inflating and for the toast, so a toast that
        // outlives an activity does not keep that activity alive.
        Context app = context.getApplicationContext();
        LayoutCommonToastBinding binding = LayoutCommonToastBinding.inflate(LayoutInflater.from(app));
        binding.commonToastMsgTv.setText(msg);
        Toast toast = new Toast(app);
        toast.setView(binding.getRoot());
        toast.setDuration(duration);
        toast.show();
    }
}
