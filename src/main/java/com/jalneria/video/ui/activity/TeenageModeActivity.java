/*
 * Consent screen that comes before the password step. Tapping the check icon flips agreed, which
 * swaps the icon and enables or disables the confirm button; confirming opens
 * TeenagePasswordActivity only when agreed is true. The rules link opens WebViewActivity with type
 * 12 and a title extra. The activity passes itself and its simple class name to wc.a.f().h when
 * its content is created and passes the same name to i in onDestroy; network replies come back
 * through b, onError and onFail.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.a;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.b;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.databinding.ActivityTeenageModelBinding;

/**
 * 青少年模式
 */
public class TeenageModeActivity extends BaseActivity implements c {

    /**
     * 是否已经勾选儿童个人信息保护规则
     */
    public boolean agreed = false;
    public ActivityTeenageModelBinding binding;

    public final void requestTeenageConfig(){
        // Sends request 10028 with empty parameters, passing this activity both as context and as
        // callback, so the reply reaches b() below.
        b.g().c(a.c0,
                10028,"",this,this);
    }

    public final void updateAgreeState() {
        if (agreed) {
            binding.checkImage.setImageResource(R.mipmap.ic_select);
            setConfirmEnabled(true);
        } else {
            binding.checkImage.setImageResource(R.mipmap.ic_select_no);
            setConfirmEnabled(false);
        }
    }

    /**
     * The argument is a boxed Boolean, so null would throw on unboxing; the shown callers pass
     * only literals. Clearing clickable and focusable keeps the gray button from reaching onClick.
     */
    public final void setConfirmEnabled(Boolean isEnabled) {
        if (isEnabled) {
            binding.logoutBtn.setClickable(true);
            binding.logoutBtn.setFocusable(true);
            binding.logoutBtn.setBackground(getResources().getDrawable(R.drawable.view_radius_orange13_shape));
        } else {
            binding.logoutBtn.setClickable(false);
            binding.logoutBtn.setFocusable(false);
            binding.logoutBtn.setBackground(getResources().getDrawable(R.drawable.gray_btn_shape));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        u.b(BaseApplication.getContext(), "ErrorCode=" + errorCode + " " + errorMessage);
    }

    @Override
    public void onFail(int code, String message) {
        u.b(BaseApplication.getContext(), "FailCode=" + code + " " + message);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        binding = ActivityTeenageModelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().h(getClass().getSimpleName(), this);
    }

    @Override
    public void setupViews() {
        binding.returnBtn.setOnClickListener(this);
        binding.logoutBtn.setOnClickListener(this);
        binding.checkImage.setOnClickListener(this);
        binding.xieyiText.setOnClickListener(this);
        // Must come after the setOnClickListener calls above, because setting a click listener
        // makes a view clickable again and would undo the disabled state.
        setConfirmEnabled(false);
    }

    @Override
    public void b(String json, int k) {
        // Only non-null replies are handed to v.i; its result and the request code k are not used
        // here.
        if (json != null) {
            v.i(json);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkImage: {
                agreed = !agreed;
                updateAgreeState();
                break;
            }
            case R.id.returnBtn: {
                finish();
                break;
            }
            case R.id.logoutBtn: {
                // Checked again here as well as through the button state, so a click that still
                // arrives without consent only produces the reminder.
                if (agreed) {
                    startActivity(new Intent(TeenageModeActivity.this, TeenagePasswordActivity.class));
                } else {
                    u.b(this, "请阅读并同意儿童个人信息保护规则");
                }
                break;
            }
            case R.id.xieyiText: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 12);
                intent.putExtra("titleStr", "儿童个人信息保护规则");
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same key that initContentView passed to h, before the activity is torn down.
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().i(getClass().getSimpleName());
        super.onDestroy();
    }
}
