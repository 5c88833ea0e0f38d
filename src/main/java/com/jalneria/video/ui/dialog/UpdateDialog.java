/*
 * Runs an update prompt that is rebuilt on every showDialog call. It shows the given description
 * and hides the cancel option for forced updates. After update is tapped, the caller feeds
 * download progress through setProgressView, which swaps both buttons for a progress bar and
 * percentage. dismiss closes the dialog and drops the listener, so no further callbacks reach it.
 */
package com.jalneria.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalneria.video.R;

public class UpdateDialog {
    private Dialog updateDialog;
    private ProgressBar progressBar;
    private TextView progressText;//下载进度

    private UpdateDialogListener mlistener;
    private TextView agreBtn, cancelBtn;//更新 取消

    public void showDialog(final Context context, String Content, int type,
                                        UpdateDialogListener listener) {
        // Closing any earlier dialog first keeps repeated calls from stacking two prompts, and it
        // clears the old listener before the new one is stored.
        dismiss();
        this.mlistener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateDialog = new Dialog(context, R.style.dialogStyle);
        updateDialog.setContentView(view);
        updateDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // The width is written into the window's attribute object as 80% of the screen, for
        // example 864 px on a 1080 px screen.
        updateDialog.getWindow().getAttributes().width = (int) (metric.widthPixels * 0.80);

        agreBtn = (TextView) view.findViewById(R.id.agreBtn);
        cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);
        View viewLine = view.findViewById(R.id.view);
        TextView  desText = (TextView) view.findViewById(R.id.desTxt);
        progressText = (TextView) view.findViewById(R.id.progressText);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // Type 1 gives the user no way to skip: cancel and its divider are hidden here, and the
        // back key is consumed below.
        if(type==1) {//type = 0 非强制更新 1强制更新
            cancelBtn.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }else {
            cancelBtn.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }

        desText.setText(Content);

        agreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null)
                    mlistener.update();
                // Disabling the button for 3000 ms stops quick repeated taps from calling update
                // several times.
                agreBtn.setEnabled(false);
                agreBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        agreBtn.setEnabled(true);
                    }
                },3000);

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null)
                    mlistener.cancel();
            }
        });

        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed for both update types, and outside touches are off, so the
                // dialog closes only through dismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK) {


                    return true;
                }
                return false;

            }
        });

        updateDialog.show();
    }

    public interface UpdateDialogListener {
        void update();
        void cancel();
    }

    /**
     * Requires an earlier showDialog, because that call creates these views. The first call swaps
     * the buttons for the bar and text; progress 42, for example, shows "42%" and sets the bar to
     * 42.
     */
    public void setProgressView(int progress) {

        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            agreBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
        progressText.setText(progress+"%");
        progressBar.setProgress(progress);
    }


    public void dismiss() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            mlistener = null;
        }
    }
}
