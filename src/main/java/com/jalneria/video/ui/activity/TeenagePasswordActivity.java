/*
 * Collects a four-character code twice through an edit field whose length is mirrored as dots in
 * four text views. When the field reaches four characters, the first entry is stored and the field
 * cleared, and the second entry is compared against it. A match reports a not-supported message; a
 * mismatch clears both values so the entry starts over. sendSmsCode and verifyCode post phone
 * forms under codes 30010 and 30011, and their replies arrive in b, where only 30010 gets a
 * success message.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.t;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.a;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.b;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.databinding.ActTeenagePasswordBinding;

import okhttp3.FormBody;

/**
 * 输入密码
 */
public class TeenagePasswordActivity extends BaseActivity implements c {

    public ActTeenagePasswordBinding binding;
    public TextView[] dotViews;
    /**
     * Holds the first four-character entry until the second one arrives; it is set back to empty
     * after a mismatch.
     */
    public String firstPassword = ""; // 存储初次输入的密码

    // 聚焦到密码输入框并弹出键盘
    private void focusPasswordInput(View view) {
        // Focus is requested before showSoftInput, because that call only shows the keyboard for
        // the view that currently has focus.
        binding.passwordEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.passwordEdit, InputMethodManager.SHOW_IMPLICIT); // 弹出键盘
    }

    // 处理输入密码的逻辑
    public final void handlePasswordInput(String password) {

        if (t.c(firstPassword)) {
            // 第一次输入密码
            firstPassword = password; // 保存第一次输入的密码
            // Clearing the text fires afterTextChanged again with an empty string, which blanks
            // every dot and, at length zero, does not call back into this method.
            binding.passwordEdit.setText(""); // 清空输入框，准备输入相同密码
            u.b(getBaseContext(),"再次输入密码");
        } else {
            // 第二次输入密码
            if (firstPassword.equals(password)) {
                u.b(getBaseContext(),"暂不支持开启青少年模式");
            } else {
                u.b(getBaseContext(),"密码不一致");
                binding.passwordEdit.setText(""); // 清空输入框
                firstPassword = ""; // 重置密码记录
            }
        }
    }

    public final void verifyCode(String phone, String code) {
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("code", code)
                .build();
        // Posts code 30011; b() has no case for it, so its reply only passes through v.i.
        b.g().d(
                a.C0,
                30011,
                formBody,
                this,
                this);
    }

    public final void sendSmsCode(String phone) {
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .build();
        b.g().d(
                a.A0,
                30010,
                formBody,
                this,
                this);
    }

    @Override
    public void b(String json, int k) {
        if (json != null) {
            // A true result from v.i drops the reply before the request code is checked.
            if (v.i(json)) {
                return;
            }
            switch (k) {
                case 30010: {
                    // 请求成功
                    u.b(getBaseContext(),"验证码发送成功");
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().i(getClass().getSimpleName());
        super.onDestroy();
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
        // The simple class name used here is the same key passed to i in onDestroy.
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().h(getClass().getSimpleName(), this);
        binding =  ActTeenagePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void setupViews() {
        // The four views match the length-4 trigger below, and the array must exist before any
        // text change reaches the watcher.
        dotViews = new TextView[]{binding.codeText1, binding.codeText2, binding.codeText3, binding.codeText4};
        binding.passwordLayout.setOnClickListener(view -> {
            focusPasswordInput(view);
        });
        // 监听密码输入框的变化
        binding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Example: input 12 shows dots in the first two views and blanks the other two;
                // input longer than four fills all four dots and never reaches the check.
                for (int i = 0; i < dotViews.length; i++) {
                    if (i < input.length()) {
                        dotViews[i].setText("•"); // 显示"•"
                    } else {
                        dotViews[i].setText(""); // 隐藏
                    }
                }

                // 验证密码输入完成
                if (input.length() == 4) {
                    handlePasswordInput(input);
                }
            }
        });
    }
}
