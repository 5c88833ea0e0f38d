/*
 * A lazily created shared instance that builds bottom-sheet dialogs from layouts and reports the
 * user's choice through onClickListener as a view, an int code and a label. The gender and ad
 * dialogs are kept in fields, so later calls only show them again. The share and login dialogs are
 * built new on each call. showUpdateConfigDialog is a plain AlertDialog whose only button erases
 * the app's own data.
 */
package com.jalneria.video.weight;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalneria.video.R;
import com.jalneria.video.sdk.glide.GlideUtils;

public class DialogUtils {
    private static final String TAG = DialogUtils.class.getSimpleName();
    /**
     * Created on the first getDialogUtils call. onRecycled sets it back to null, so the next call
     * builds a new instance with no cached dialogs.
     */
    private static DialogUtils mInstance;
    /**
     * Once created, this dialog stays bound to the first Context and listener passed in.
     */
    BottomSheetDialog dialogSex;
    BottomSheetDialog dialogAD;

    private DialogUtils() {
    }

    public static DialogUtils getDialogUtils() {
        if (mInstance == null) {
            mInstance = new DialogUtils();
        }
        return mInstance;
    }


    public void onRecycled() {
        mInstance = null;
    }

    public void initBottomDialogShare(Context mContext, onClickListener clickListener) {
        // The share sheet reports the layout id with the tag "wx" or "pyq", and calls the callback
        // before it dismisses.
        View mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_video_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        dialog.setContentView(mBottomView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        IconFontTextView icon_close = mBottomView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout layout_wx = mBottomView.findViewById(R.id.layout_wx);
        LinearLayout layout_pyq = mBottomView.findViewById(R.id.layout_pyq);
        layout_wx.setOnClickListener(v -> {
            clickListener.onClick(v, R.id.layout_wx, "wx");
            dialog.dismiss();
        });
        layout_pyq.setOnClickListener(v -> {
            clickListener.onClick(v, R.id.layout_pyq, "pyq");
            dialog.dismiss();
        });

    }

    public void initBottomDialogSex(Context mContext, onClickListener clickListener) {
        // A later call shows the cached dialog and ignores the Context and listener it was given,
        // so taps still go to the first listener.
        if (dialogSex != null) {
            dialogSex.show();
            return;
        }
        View mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_video_sex, null);

        dialogSex = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        dialogSex.setContentView(mBottomView);
        dialogSex.setCancelable(true);
        dialogSex.setCanceledOnTouchOutside(true);
        dialogSex.show();

        IconFontTextView icon_close = mBottomView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(v -> dialogSex.dismiss());
        TextView tv_bm = mBottomView.findViewById(R.id.tv_bm);
        TextView tv_nan = mBottomView.findViewById(R.id.tv_nan);
        TextView tv_nv = mBottomView.findViewById(R.id.tv_nv);
        tv_bm.setOnClickListener(v -> {
            // Codes 0, 1 and 2 go with the labels 保密, 男 and 女. Each choice reports first and then
            // closes the sheet.
            clickListener.onClick(v, 0, "保密");
            dialogSex.dismiss();
        });
        tv_nan.setOnClickListener(v -> {
            clickListener.onClick(v, 1, "男");
            dialogSex.dismiss();
        });
        tv_nv.setOnClickListener(v -> {
            clickListener.onClick(v, 2, "女");
            dialogSex.dismiss();
        });

    }


    /**
     * Generic over the label type. It is used raw here, and every label passed is a String.
     */
    public interface onClickListener<T> {
        void onClick(View v, int i, T type);
    }


    /**
     * @param type     true 显示一键登录入口；false 隐藏一键登录入口
     */
    public void initBottomDialogOtherLogin(Context mContext,boolean type, onClickListener onClick) {

        View mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_video_other, null);
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        dialog.setContentView(mBottomView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        IconFontTextView icon_close = mBottomView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout phoneLogin = mBottomView.findViewById(R.id.phoneLogin);
        LinearLayout oneKeyLogin = mBottomView.findViewById(R.id.oneKeyLogin);
        // When type is false the one-key entry is GONE, so it takes no space in the sheet.
        if (type) {
            oneKeyLogin.setVisibility(View.VISIBLE);
        } else {
            oneKeyLogin.setVisibility(View.GONE);
        }
        LinearLayout close = mBottomView.findViewById(R.id.close);
        // Phone login reports code 1 and one-key login reports code 2. The close row dismisses
        // without a callback.
        phoneLogin.setOnClickListener(v -> {
            onClick.onClick(v, 1, "phoneLogin");
            dialog.dismiss();
        });
        oneKeyLogin.setOnClickListener(v -> {
            onClick.onClick(v, 2, "oneKeyLogin");
            dialog.dismiss();
        });
        close.setOnClickListener(v -> dialog.dismiss());
    }



    public void initBottomDialogAD(Context mContext, String url,int collectionSize,onClickListener clickListener) {
        // The url and collectionSize are applied only when the dialog is first built. Later calls
        // show it again with the old image and text.
        if (dialogAD != null) {
            dialogAD.show();
            return;
        }
        View mBottomView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_video_ad, null);

        dialogAD = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        dialogAD.setContentView(mBottomView);
        // Neither back nor an outside tap closes it, so it closes only through the close icon or
        // the ad area.
        dialogAD.setCancelable(false);
        dialogAD.setCanceledOnTouchOutside(false);
        dialogAD.show();

        IconFontTextView icon_close = mBottomView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(v ->{
            // Closing dismisses first and then reports code 1 with "dismiss". A tap on the ad area
            // reports its own view id with "ad" and then dismisses.
            dialogAD.dismiss();
            clickListener.onClick(v,1,"dismiss");
        });
        GlideUtils.loadImage(mContext, url, (ImageView) mBottomView.findViewById(R.id.ivCover),8);
        LinearLayout ll_bottom = mBottomView.findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v,ll_bottom.getId(),"ad");
                dialogAD.dismiss();
            }
        });
        TextView tv_top = mBottomView.findViewById(R.id.tv_top);
        // For example, a collectionSize of 3 gives "看广告免费解锁3集".
        tv_top.setText(String.format("看广告免费解锁%d集",collectionSize));

    }

    /**
     * The dialog can't be cancelled, and its only button calls
     * ActivityManager.clearApplicationUserData, which erases the app's own data and ends the app's
     * process.
     */
    public  void showUpdateConfigDialog(Context mContext){
        new AlertDialog.Builder(mContext)
                .setTitle("重要提示")//标题
                .setView(R.layout.dialog_updata_config)//设置视图
                .setPositiveButton("确定", (d, w) ->
                        ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData())
                .setCancelable(false)
                .show();
    }

}
