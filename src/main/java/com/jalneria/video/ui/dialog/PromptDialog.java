/*
 * Builds an agreement prompt and shows it as soon as it is constructed. The prompt is centred and
 * sized from the screen width, and its two links open the user-agreement and privacy pages in
 * WebViewActivity. Agree and cancel each call the optional PromptDialogListener before dismissing.
 * setMessage can change the title and body after the dialog is already visible.
 */
package com.jalneria.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.ui.activity.WebViewActivity;

public class PromptDialog extends Dialog {
    private TextView yonghuText, yinsiText;//跳转至用户协议 跳转至隐私协议
    private TextView title, message;//标题
    private TextView agreBtn, cancelBtn;//同意 取消
    private PromptDialogListener mlistener;

    public PromptDialog(final Context context, PromptDialogListener listener) {
        super(context, R.style.dialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        localLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // On a screen 1080 pixels wide, the width becomes (int)(1080 * 0.80) = 864 px, and the
        // height follows the content.
        localLayoutParams.width = (int) (dm.widthPixels * 0.80);
        window.setAttributes(localLayoutParams);
        // Outside touches do not close the prompt, so it is normally ended through the two
        // buttons.
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.dialog_bottom_Animation);

        // Each button handler reads this field when it is clicked and skips the callback when the
        // field is null.
        this.mlistener = listener;

        yonghuText = (TextView) view.findViewById(R.id.yonghuText);
        yinsiText = (TextView) view.findViewById(R.id.yinsiText);

        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);

        agreBtn = (TextView) view.findViewById(R.id.agreBtn);
        cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);

        yonghuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 9 is sent together with the user-agreement title; the privacy link below
                // sends type 8.
                jumpWeb(context, 9, "用户协议");
            }
        });
        yinsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWeb(context, 8, "隐私协议");
            }
        });
        agreBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mlistener != null)
                    mlistener.agree();
                // Dismissal happens after the callback whether or not a listener was supplied.
                PromptDialog.this.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null)
                    mlistener.cancel();
                PromptDialog.this.dismiss();
            }
        });
        // Because the dialog shows itself here, simply creating it puts it on screen, with no
        // separate show call.
        PromptDialog.this.show();
    }

    /**
     * Passes the page type and title as extras named type and titleStr, and leaves the dialog open
     * behind the new activity.
     */
    private void jumpWeb(Context context, int type, String titleStr) {
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("titleStr", titleStr);
        context.startActivity(mIntent);
    }

    /**
     * Usable at any time after construction, because the text views are bound in the constructor.
     */
    public void setMessage(String t, String m) {
        title.setText(t);
        message.setText(m);
    }

    public interface PromptDialogListener {
        void agree();

        void cancel();
    }
}
