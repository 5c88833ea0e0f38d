/*
 * Lets the user redeem an activation code for VIP. initView reads an optional tip from the
 * launching intent and shows a configured banner image. The open button posts the entered code,
 * and a successful reply triggers a user-info fetch whose result replaces the cached user in
 * AppModel. Both requests use this activity as their ResponseCallBack, and onSucceed tells them
 * apart by request code: 10032 for redeem and 10001 for user info. The activity registers itself
 * with ActivityTaskManager under its class name on create and removes that entry on destroy.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.base.ActivityTaskManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import okhttp3.FormBody;

public class VIPCodeOpenActivity extends BaseActivity implements ResponseCallBack {

    private LinearLayout tipLayout;
    private TextView tipText;

    private ImageView returnBtn, image1;

    private EditText codeEdit;

    private TextView openBtn;

    private String codeTips;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_code_open);
        ActivityTaskManager.getInstance().putActivity("VIPCodeOpenActivity", this);
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();

        if (intent != null) {
            // The tip text comes only from the "codeTips" extra; the tip row is hidden when it is
            // empty and filled in otherwise.
            codeTips = intent.getStringExtra("codeTips");
        }

        returnBtn = (ImageView) getView(R.id.returnBtn);
        image1 = (ImageView) getView(R.id.image1);
        codeEdit = (EditText) getView(R.id.codeEdit);
        openBtn = (TextView) getView(R.id.openBtn);
        tipLayout = (LinearLayout) getView(R.id.tipLayout);
        tipText = (TextView) getView(R.id.tipText);

        returnBtn.setOnClickListener(this);
        openBtn.setOnClickListener(this);

        String customerImage = AppModel.getInstance().getVipCodeActivityImage();
        // The banner is loaded only for a non-empty URL; otherwise image1 keeps whatever the
        // layout gives it.
        if (!customerImage.isEmpty()) {
            GlideUtils.loadImage(VIPCodeOpenActivity.this, customerImage, image1);
        }

        if (codeTips.isEmpty()) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipText.setText(codeTips);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.openBtn:
                // A blank field only shows a toast asking for the code, and no request is sent.
                if (Utility.isEmpty(codeEdit.getText().toString())) {
                    ToastUtil.showToast(BaseApplication.getContext(), "请输入激活码！");
                } else {

                    openVIP(codeEdit.getText().toString());
                    SystemTools.hideKeyBoard(codeEdit);

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        ActivityTaskManager.getInstance().removeActivity("VIPCodeOpenActivity");
        super.onDestroy();
    }

    private void openVIP(String invite_code) {
        FormBody formBody = new FormBody.Builder()
                .add("invite_code", invite_code)
                .build();
        // 10032 is echoed back to onSucceed so the redeem reply can be told apart from the
        // user-info reply.
        OkHttpManager.getInstance().doPost(HttpApi.POST_CODE_OPEN_VIP, 10032, formBody, this, VIPCodeOpenActivity.this);
    }

    private void queryUser() {
        // Runs only after a successful redeem, so AppModel's cached user is replaced with the
        // server's current copy; the empty string means no query parameters.
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10001, "", this, VIPCodeOpenActivity.this);
    }

    @Override
    public void onSucceed(String result, int code) {
        // Null or empty bodies are dropped for every request code.
        if (result==null || Utility.isEmpty(result)) return;

        switch (code) {
            case 10001:
                UserInfoData user = JSON.parseObject(result, UserInfoData.class);
                AppModel.getInstance().setUserInfoData(user);
                break;
            case 10032:
                // Redeem counts as successful only when the body is exactly "[]"; any other body
                // is ignored silently, with no toast and no user refresh.
                if (result.equals("[]")) {
                    ToastUtil.showToast(BaseApplication.getContext(),"激活成功");
                    queryUser();
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Failures and errors only show the message as a toast; nothing is retried.
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }
}
