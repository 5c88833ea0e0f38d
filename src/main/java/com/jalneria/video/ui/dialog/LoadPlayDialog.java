package com.jalneria.video.ui.dialog;

import android.content.Context;

import com.jalneria.video.databinding.ViewDialogLoadplayBinding;

/** The spinning wait dialog shown while a video loads, in its layout view_dialog_loadplay. */
public class LoadPlayDialog extends NoticeDialog {
    public LoadPlayDialog(Context context) {
        super(context);
        // Set after the NoticeDialog constructor, so this layout replaces any content set there.
        setContentView(ViewDialogLoadplayBinding.inflate(getLayoutInflater()).getRoot());
    }
}
