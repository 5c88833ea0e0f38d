package com.jalneria.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalneria.video.R;
import com.jalneria.video.databinding.DialogNormalBinding;

/**
 * Message dialog that shows itself from the constructor. It has one "确定" button until
 * setBtn(2, ...) adds the cancel button; either button tells the listener, if any, and closes it.
 */
public class NormalDailog extends Dialog {
    private final DialogNormalBinding binding;

    public NormalDailog(Context context, final NormalDialogListener listener) {
        super(context, R.style.dialogStyle);
        binding = DialogNormalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.agreBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.agree();
            dismiss();
        });
        binding.cancelBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.cancel();
            dismiss();
        });
        // Already visible when the constructor returns, so setMessage and setBtn update a dialog
        // on screen.
        show();
    }

    public void setMessage(String title, String message) {
        binding.title.setText(title);
        binding.message.setText(message);
    }

    /** count 1 shows only the agree button, 2 shows both. */
    public void setBtn(int count, String agree, String cancel) {
        // Both texts are set even when the cancel button stays hidden.
        binding.agreBtn.setText(agree);
        binding.cancelBtn.setText(cancel);
        // Any count but 2, including 0, hides the cancel button and seatview. The agree button
        // always stays.
        int visibility = count == 2 ? View.VISIBLE : View.GONE;
        binding.cancelBtn.setVisibility(visibility);
        binding.seatview.setVisibility(visibility);
    }

    public interface NormalDialogListener {
        void agree();

        void cancel();
    }
}
