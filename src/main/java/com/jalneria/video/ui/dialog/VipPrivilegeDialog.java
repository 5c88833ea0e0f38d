/*
 * Centred dialog that lists VIP privileges from the given data in a vertical RecyclerView and
 * shows itself as soon as it is constructed. Its only control is a button that closes it, and
 * touches outside are ignored.
 */
package com.jalneria.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.adapter.VipPrivilegeDialogAdapter;
import com.jalneria.video.model.VipPrivilegeMode;

import java.util.List;

public class VipPrivilegeDialog extends Dialog {
    private RecyclerView recyview;//列表
    private TextView title;
    private TextView sureBtn;//取消

    public VipPrivilegeDialog(final Context context, List<VipPrivilegeMode> Data) {
        super(context, R.style.dialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_privilege, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        localLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The width is 80% of the screen, so a 1080 px screen gives 864 px, and the height wraps
        // the list.
        localLayoutParams.width = (int) (dm.widthPixels * 0.80);
        window.setAttributes(localLayoutParams);

        setCanceledOnTouchOutside(false);
        // Uses the same window animation style as the agreement prompt.
        getWindow().setWindowAnimations(R.style.dialog_bottom_Animation);

        title = (TextView) view.findViewById(R.id.title);
        recyview = (RecyclerView) view.findViewById(R.id.recyview);
        sureBtn = (TextView) view.findViewById(R.id.sureBtn);

        // The list is handed to the adapter as given; binding each item is the adapter's job.
        VipPrivilegeDialogAdapter adapter = new VipPrivilegeDialogAdapter(context, Data);
        recyview.setAdapter(adapter);
        // Vertical and not reversed, so items appear top to bottom in list order.
        recyview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VipPrivilegeDialog.this.dismiss();
            }
        });
        // Showing from the constructor means creating this dialog displays it, so callers never
        // call show.
        VipPrivilegeDialog.this.show();
    }

}
