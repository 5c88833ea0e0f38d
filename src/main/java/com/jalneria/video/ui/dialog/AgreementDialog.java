/*
 * Builds a consent dialog that cannot be cancelled. Its linked texts open WebViewActivity pages,
 * and its agree and cancel buttons report to an optional listener before closing. The dialog shows
 * itself at the end of the constructor, so creating it is enough to display it.
 */
package com.jalneria.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.databinding.DialogAgreementBinding;
import com.jalneria.video.ui.activity.WebViewActivity;

/**
 * First-run consent to the agreements, each linked to its page. It shows itself from the
 * constructor and closes only through its two buttons, which tell the listener the answer.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(final Activity activity, final AgreementDialogListener listener) {
        super(activity, R.style.dialogStyle);
        DialogAgreementBinding binding = DialogAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside touches do not close it, so the only way out is one of the two
        // buttons.
        setCancelable(false);

        // The type value picks the page WebViewActivity opens.
        link(activity, binding.yonghuText, 9);
        link(activity, binding.yinsiText, 8);
        link(activity, binding.shaoNianText, 10);
        link(activity, binding.sanfangText, 11);
        link(activity, binding.erTongText, 12);
        link(activity, binding.xinxiText, 13);
        binding.agreBtn.setOnClickListener(v -> {
            // The listener hears the answer before the dialog closes; with a null listener the
            // button just closes it.
            if (listener != null)
                listener.agree();
            dismiss();
        });
        binding.cancelBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.cancel();
            dismiss();
        });
        show();
    }

    private void link(final Context context, final TextView text, final int type) {
        text.setOnClickListener(v -> {
            Intent mIntent = new Intent(context, WebViewActivity.class);
            mIntent.putExtra("type", type);
            // Book-title marks are stripped for the page title, so a link text of 《用户协议》 gives the
            // title 用户协议.
            mIntent.putExtra("titleStr", text.getText().toString().replaceAll("[《》]", ""));
            context.startActivity(mIntent);
        });
    }

    public interface AgreementDialogListener {
        void agree();

        void cancel();
    }
}
