package com.jalneria.video.ui.dialog;

import android.content.Context;

import com.jalneria.video.databinding.ViewDialogLoadBinding;

/** The spinning wait dialog of NoticeDialog, in its own layout view_dialog_load. */
public class LoadingDialog extends NoticeDialog {
    private static LoadingDialog instance;
    private final Context owner;

    public LoadingDialog(Context context) {
        super(context);
        owner = context;
        setContentView(ViewDialogLoadBinding.inflate(getLayoutInflater()).getRoot());
    }

    /** One shared dialog per context, so show and dismiss calls from different places meet. */
    public static LoadingDialog getInstance(Context context) {
        // Compared by identity. A call from another context replaces the shared dialog with one
        // built on that context, and the old one is not dismissed here.
        if (instance == null || instance.owner != context)
            instance = new LoadingDialog(context);
        return instance;
    }
}
