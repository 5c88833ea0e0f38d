/*
 * Settings screen for teenage mode, cache clearing, opening LogoutActivity and logging out.
 * Log-out is a chain of two GET requests handled in onSucceed by request code. The stored sign is
 * emptied and a fresh sign is fetched and stored. User data is then fetched into AppModel before
 * LoginManager logs out and the screen closes with RESULT_OK. A failure at either step only shows
 * a toast and leaves the screen open.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.config.FileConfig;
import com.jalneria.video.databinding.ActivityMineSetSystemBinding;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.login.LogoutActivity;
import com.jalneria.video.ui.young.TeenageModeActivity;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

/**
 * Settings. Log-out drops the sign, takes the device's sign again (10001) and its user (10002),
 * then returns RESULT_OK so MineFragment reloads. Nothing reads the two switches (switchGg,
 * switchNr), so they are left unwired.
 */
public class MineSetSystemActivity extends BaseActivity implements ResponseCallBack {

    ActivityMineSetSystemBinding binding;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityMineSetSystemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        binding.iconBack.setOnClickListener(this);
        binding.teenlayout.setOnClickListener(this);
        binding.layoutCache.setOnClickListener(this);
        binding.logoutLayout.setOnClickListener(this);
        binding.layoutLogout.setOnClickListener(this);
        // The log-out row is hidden for users who are not logged in; its visibility is set once
        // here and not refreshed while the screen is open.
        binding.layoutLogout.setVisibility(AppModel.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        binding.cacheSizeText.setText(FileConfig.formatSize(FileConfig.getTotalCacheSize(this)));
        binding.versionText.setText("V" + SystemTools.getAppVersion(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.teenlayout:
                startActivity(new Intent(this, TeenageModeActivity.class));
                break;
            case R.id.layoutCache:
                // The size is read again after clearing, so the label shows whatever remains
                // rather than assuming zero.
                FileConfig.clearAllCache(this);
                binding.cacheSizeText.setText(FileConfig.formatSize(FileConfig.getTotalCacheSize(this)));
                ToastUtil.showToast(this, "清除成功");
                break;
            case R.id.logoutLayout:
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.layoutLogout:
                // The old sign is emptied before the login request, so afterwards only the sign
                // returned by request 10001 is stored.
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, "");
                OkHttpManager.getInstance().doGet(HttpApi.GET_USER_LOGIN, 10001, "", this, this);
                break;
        }
    }

    @Override
    public void onSucceed(String data, int requestCode) {
        // An empty body ends the chain with no message and no result, leaving the user on this
        // screen.
        if (data == null || Utility.isEmpty(data)) {
            return;
        }
        switch (requestCode) {
            case 10001:
                JSONObject login = JSONObject.parseObject(data);
                // The new sign is stored before the user-info request is sent, so request 10002
                // goes out only after the sign from 10001 is saved.
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, login.getString("sign"));
                OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10002, "", this, this);
                break;
            case 10002:
                AppModel.getInstance().setUserInfoData(JSON.parseObject(data, UserInfoData.class));
                // AppModel gets the freshly fetched user before LoginManager logs out, and
                // RESULT_OK then tells the caller to reload.
                LoginManager.getInstance().logOut();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }
}
