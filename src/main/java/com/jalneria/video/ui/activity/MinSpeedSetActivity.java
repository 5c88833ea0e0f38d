/*
 * Lets the user choose a playback speed from five radio options and writes the choice straight
 * into Config. On open, the stored speed is scaled by 100 and cast to int to tick the matching
 * option; for example 1.25f gives 125 and ticks checkbox3. A stored speed outside the five values
 * leaves every option unticked. The class also has form-post helpers for phone verification under
 * request codes 30010 and 30011.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Config;
import com.jalneria.video.databinding.ActivityMineSpeedBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import okhttp3.FormBody;

public class MinSpeedSetActivity extends BaseActivity implements ResponseCallBack {
    ActivityMineSpeedBinding binding;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityMineSpeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        // The listed speeds are exact in binary floating point, so the scaled value lands exactly
        // on these case labels.
        int speed = (int) (Config.getSpeed() * 100);
        switch (speed) {
            case 75:
                binding.checkbox1.setChecked(true);
                break;
            case 100:
                binding.checkbox2.setChecked(true);
                break;
            case 125:
                binding.checkbox3.setChecked(true);
                break;
            case 150:
                binding.checkbox4.setChecked(true);
                break;
            case 200:
                binding.checkbox5.setChecked(true);
                break;
        }
        // Each selection is stored as soon as it changes; no confirm step or save on exit is
        // involved.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.checkbox1:
                    Config.setSpeed(0.75f);
                    break;
                case R.id.checkbox2:
                    Config.setSpeed(1.00f);
                    break;
                case R.id.checkbox3:
                    Config.setSpeed(1.25f);
                    break;
                case R.id.checkbox4:
                    Config.setSpeed(1.50f);
                    break;
                case R.id.checkbox5:
                    Config.setSpeed(2.00f);
                    break;
            }
        });
        binding.iconBack.setOnClickListener((v -> {
            finish();
        }));
    }


    /**
     * Only a non-empty 30010 reply produces feedback, a toast that the code was sent; other codes,
     * including 30011, are ignored.
     */
    @Override
    public void onSucceed(String response, int reqCode) {
        if (response != null && !Utility.isEmpty(response)) {
            switch (reqCode) {
                case 30010:
                    ToastUtil.showToast(getBaseContext(), "验证码发送成功");
                    break;
            }
        }
    }

    /**
     * Failures and errors both toast the request code and message, with different prefixes so the
     * two cases can be told apart.
     */
    @Override
    public void onFail(int reqCode, String errMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + reqCode + " " + errMsg);
    }

    @Override
    public void onError(int reqCode, String errMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + reqCode + " " + errMsg);
    }


    /**
     * Posts the phone number as a form field, and the reply comes back under request code 30010.
     */
    private void httpSendCode(String phone) {
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_SEND, 30010, formBody, MinSpeedSetActivity.this, this);
    }

    /**
     * Posts the phone number and the received code together under request code 30011.
     */
    private void httpLoginByCode(String phone, String voucher) {
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("code", voucher)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_CODE_LOGIN, 30011, formBody, MinSpeedSetActivity.this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
