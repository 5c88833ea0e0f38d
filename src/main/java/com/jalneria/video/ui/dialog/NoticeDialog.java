/*
 * Shows a spinning loading image in a dialog. The layout is set in the constructor, while the
 * image and its rotation animation are bound in onCreate, which the platform runs on the first
 * show. Each later show restarts the rotation and dismiss stops it.
 */
package com.jalneria.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalneria.video.R;

public class NoticeDialog extends Dialog {
    ImageView ivLoading;
    Animation rotate;

    public NoticeDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.view_dialog_notice);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Runs once, when the dialog is first shown, so the rotation for the first appearance starts
     * here rather than in show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLoading = (ImageView) findViewById(R.id.ivLoading);
        rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
        ivLoading.startAnimation(rotate);
    }

    @Override
    public void show() {
        try {
            if (isShowing())
                return;

            // Before the first onCreate the image is still null, so this restart only applies to
            // later shows.
            if (ivLoading != null)
                ivLoading.startAnimation(rotate);

            // Errors from showing the window are printed and swallowed, so callers never see an
            // exception from show.
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation stops the image rotating while the dialog is hidden.
        if (ivLoading != null) {
            ivLoading.clearAnimation();
        }
    }
}
