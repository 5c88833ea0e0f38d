/*
 * Screen where the user enters an activation code to unlock VIP. The open button posts the code,
 * and a reply body of exactly "[]" counts as success: it shows a toast and then fetches the user
 * profile so AppModel holds the updated user. Both requests report back to this activity, and
 * onSucceed tells them apart by the request id given to doPost or doGet, 10032 or 10001. Failures
 * and errors only show the message they carry.
 */
package com.jalneria.video.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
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
    private ImageView returnBtn;
    private EditText codeEdit;
    private TextView openBtn;
    private ImageView image1;
    private String  codeTips;
    private LinearLayout tipLayout;
    private TextView tipText;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_code_open);
    }

    @Override
    protected void initView() {
        // codeTips is an optional extra. When it is null or empty, the tip area is hidden further
        // down.
        Intent intent = getIntent();
        if (intent != null) {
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

        // The banner is loaded only when AppModel has a non-empty image address; otherwise the
        // layout's own image stays.
        String image = AppModel.getInstance().getVipCodeActivityImage();
        if (!image.isEmpty()) {
            GlideUtils.loadImage(this, image, image1);
        }
        if (codeTips == null || codeTips.isEmpty()) {
            tipLayout.setVisibility(View.GONE);
        }else {
            tipText.setText(codeTips);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.returnBtn) {
            finish();
        } else if (id == R.id.openBtn) {
            String code = codeEdit.getText().toString();
            // Blank input only shows a toast and sends nothing. Otherwise the keyboard is hidden
            // once the request is queued.
            if (Utility.isEmpty(code)) {
                ToastUtil.showToast(BaseApplication.getContext(), "请输入激活码！");
            }else {
                openVIP(codeEdit.getText().toString());
                SystemTools.hideKeyBoard(codeEdit);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The code is sent as the form field invite_code. The reply arrives in onSucceed with mType
     * 10032.
     */
    private void openVIP(String code) {
        FormBody formBody = new FormBody.Builder()
                .add("invite_code", code)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_CODE_OPEN_VIP, 10032, formBody, this, this);
    }
    private void queryUser() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10001, "", this, this);
    }
    @Override
    public void onSucceed(String result, int mType) {
        // A null or empty body is ignored for both requests.
        if (result==null || Utility.isEmpty(result)) {
            return;
        }
        switch (mType) {
            case 10001: {
                // Parses the profile JSON into UserInfoData and replaces the user held by
                // AppModel.
                UserInfoData user = JSON.parseObject(result, UserInfoData.class);
                AppModel.getInstance().setUserInfoData(user);
                break;
            }
            case 10032: {
                // Any activation reply body other than "[]" shows nothing.
                if (result.equals("[]")) {
                    ToastUtil.showToast(BaseApplication.getContext(), "激活成功");
                    queryUser();
                }
                break;
            }
        }
    }
    @Override
    public void onFail(int m, String s) {
        ToastUtil.showToast(BaseApplication.getContext(), s);
    }

    @Override
    public void onError(int m, String s) {
        ToastUtil.showToast(BaseApplication.getContext(), s);
    }
}
