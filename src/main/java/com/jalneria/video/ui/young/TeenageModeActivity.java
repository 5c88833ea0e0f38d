/*
 * Entry screen for turning on teenage mode. The start button stays gray and unclickable until the
 * user ticks the agreement box, and only then does it open the password-setting screen. The agree
 * field holds the state: each tap on the box flips it, and setAgree then brings the box and the
 * button in line with it. The agreement link opens a web view screen with a page type and a title,
 * and the network callbacks only report failures and errors as toasts.
 */
package com.jalneria.video.ui.young;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.databinding.ActivityTeenageModelBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.activity.WebViewActivity;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

public class TeenageModeActivity extends BaseActivity implements ResponseCallBack {

    ActivityTeenageModelBinding binding;
    private boolean agree = false;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding=ActivityTeenageModelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        // All four views share this activity's onClick, which branches on the view id.
        binding.returnBtn.setOnClickListener(this);
        binding.logoutBtn.setOnClickListener(this);
        binding.checkImage.setOnClickListener(this);
        binding.xieyiText.setOnClickListener(this);
        // Starts in the not-agreed state, so the button cannot be used until the box is ticked.
        setBtnStatus(false);
    }
    /**
     * Clickable, focusable and the background are switched together, so the button looks disabled
     * exactly when it cannot be pressed.
     */
    private void setBtnStatus(Boolean isAgree){
        if(isAgree){
            binding.logoutBtn.setClickable(true);
            binding.logoutBtn.setFocusable(true);
            binding.logoutBtn.setBackground(getResources().getDrawable(R.drawable.view_radius_orange13_shape));
        }else{
            binding.logoutBtn.setClickable(false);
            binding.logoutBtn.setFocusable(false);
            binding.logoutBtn.setBackground(getResources().getDrawable(R.drawable.gray_btn_shape));
        }
    }
    /**
     * The box is set from agree instead of being read, so the flag and the view stay matched after
     * every toggle.
     */
    private void setAgree(){
        if(agree){
            binding.checkImage.setChecked(true);
            setBtnStatus(true);
        }else{
            binding.checkImage.setChecked(false);
            setBtnStatus(false);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.logoutBtn:// 开启青少年模式
                // agree is checked again here as well as through the disabled button.
                if(agree){
                    startActivity(new Intent(this,TeenagePasswordActivity.class));
                }else{
                    ToastUtil.showToast(this,"请阅读并同意儿童个人信息保护规则");
                }
                break;

            case R.id.checkImage:
                // The flag is flipped before setAgree runs, so a first tap goes from false to true
                // and enables the button.
                agree=!agree;
                setAgree();
                break;
            case R.id.xieyiText:
                Intent intent = new Intent(TeenageModeActivity.this, WebViewActivity.class);
                // The page type 12 and the title are passed as extras for the web view screen to
                // read.
                intent.putExtra("type", 12);
                intent.putExtra("titleStr", "儿童个人信息保护规则");
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void logoutquest(){
        // Tag 10028 is passed along with the request so its result can be told apart in the
        // callbacks.
        OkHttpManager.getInstance().doGet(HttpApi.GET_DEL_USER,10028, "",TeenageModeActivity.this,TeenageModeActivity.this);
    }
    @Override
    public void onSucceed(String result, int tag) {
        if (result == null) return;
        if (Utility.isEmpty(result)) {
        }
    }

    @Override
    public void onFail(int tag, String err) {
        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + tag + " " + err);
    }

    @Override
    public void onError(int tag, String err) {
        // Same format as onFail, only with an "ErrorCode=" prefix, for example "ErrorCode=3
        // refused".
        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + tag + " " + err);
    }
}
