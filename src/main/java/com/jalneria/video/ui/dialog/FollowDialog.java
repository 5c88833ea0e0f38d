/*
 * Confirmation dialog at 80% of the screen width. It shows itself from the constructor and passes
 * agree or cancel clicks to a listener set afterwards.
 */
package com.jalneria.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.jalneria.video.R;
import com.jalneria.video.databinding.DialogFollowBinding;

/**
 * Asks before a drama is unfollowed. It shows itself from the constructor; the buttons only tell
 * the listener, which closes the dialog.
 */
public class FollowDialog extends Dialog {
    private NormalDialogListener listener;

    public FollowDialog(Context context) {
        super(context, R.style.dialogStyle);
        DialogFollowBinding binding = DialogFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither button dismisses the dialog, so the listener has to. Clicks before
        // setAgreeListener do nothing.
        binding.agreBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.agree();
            }
        });
        binding.cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        // Because show runs here, the listener can only be attached once the dialog is already
        // visible.
        show();
    }

    public void setAgreeListener(NormalDialogListener listener) {
        this.listener = listener;
    }

    public interface NormalDialogListener {
        void agree();

        void cancel();
    }
}
