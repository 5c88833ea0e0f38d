/*
 * Bottom sheet for picking a playback speed from a radio group. Choosing an option highlights that
 * button in orange, turns the previously highlighted button back to white with black text, and
 * passes the button, its id and its label to the listener set through setClickListener. The sheet
 * then closes. The last chosen button is kept in a field, so the next pick can move the highlight
 * from it and release can reset it.
 */
package com.jalneria.video.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalneria.video.R;
import com.jalneria.video.weight.DialogUtils;
import com.jalneria.video.weight.IconFontTextView;

import timber.log.Timber;

public class SpeedDialog extends BottomSheetDialog {

    private DialogUtils.onClickListener clickListener;
    private static final String TAG = "SpeedDialog";
    Context mContext;
    public SpeedDialog(Context context) {
        super(context, R.style.BottomSheetDialogTheme);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_video_speed, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView(context, view);
    }

    /**
     * Holds the option currently highlighted; it stays null until the first selection.
     */
    private RadioButton radioButton;

    /**
     * Resets the last chosen option to white with black text. The field keeps pointing at that
     * button, so a later pick still swaps away from it.
     */
    public void release() {
        if (radioButton != null) {
            radioButton.setBackground(mContext.getResources().getDrawable(R.drawable.view_radius8_white_shape));
            radioButton.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    private void initView(Context context, View tView) {
        IconFontTextView iconClose = tView.findViewById(R.id.icon_close);
        iconClose.setOnClickListener(v -> dismiss());
        if (radioButton != null) {
            radioButton.setBackground(context.getResources().getDrawable(R.drawable.view_radius8_white_shape));
            radioButton.setTextColor(context.getResources().getColor(R.color.black));
        }
        RadioGroup radioGroup = tView.findViewById(R.id.radioGroup);
        // i is the id of the newly checked button. The earlier highlight is reset before the new
        // button is looked up and styled.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            Timber.d("onCheckedChanged: id = " + i);
            if (radioButton == null) {
                radioButton = radioGroup1.findViewById(i);
            } else {
                radioButton.setBackground(context.getResources().getDrawable(R.drawable.view_radius8_white_shape));
                radioButton.setTextColor(context.getResources().getColor(R.color.black));
            }
            radioButton = radioGroup1.findViewById(i);
            radioButton.setBackground(context.getResources().getDrawable(R.drawable.view_radius8_orange11_shape));
            radioButton.setTextColor(context.getResources().getColor(R.color.color_orange12));
            // The listener is optional and receives the button's label text along with its id.
            if (clickListener != null) {
                clickListener.onClick(radioButton, i, radioButton.getText().toString());
            }
            // The sheet closes on every change, so a single tap both applies the speed and
            // dismisses.
            dismiss();
        });

    }

    public void setClickListener(DialogUtils.onClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
