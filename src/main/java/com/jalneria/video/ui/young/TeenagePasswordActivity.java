/*
 * Runs three teenage-mode password flows on one screen, chosen by the intent extra "type" and by
 * whether a password is stored under Constants.IS_TEENAGE. Types 3 and 4 check the stored password
 * and then reset the timer service; otherwise a stored password starts the close flow, and no
 * stored password starts the setup flow. A hidden EditText collects the digits, and each change is
 * copied into four one-character boxes. Once four characters are entered, handlePasswordComplete
 * checks them and, on success, gives the confirm button the action for the current flow. The
 * stored preference string is the password itself, and an empty value means the mode is off.
 */
package com.jalneria.video.ui.young;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActTeenagePasswordBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import okhttp3.FormBody;

public class TeenagePasswordActivity extends BaseActivity implements ResponseCallBack {
    ActTeenagePasswordBinding binding;
    TextView[] passwordBoxes;
    /**
     * Defaults to 0 when the extra is missing, which leads to the setup or close flow.
     */
    int type = 0;
    /**
     * Set only outside types 3 and 4, and read only by the non-time-lock branch of
     * handlePasswordComplete.
     */
    boolean isTeenage = false;// 是否已开启青少年模式
    /**
     * Holds the first entry during setup; while it is empty, the next four digits count as the
     * first entry.
     */
    String lastPassword = "";

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActTeenagePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        binding.returnBtn.setOnClickListener(view -> finish());
        if (type == 3 || type == 4) {
            binding.title.setText("青少年模式");
            binding.tipText.setText("因为时间锁限制，输入密码后，可以继续使用60分钟。");
            binding.confirm.setText("确定");
        } else {
            // A non-empty stored value means a password exists, so the screen switches to the
            // close flow and shows the forgot-password link.
            if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(TeenagePasswordActivity.this, Constants.IS_TEENAGE, ""))) {
                binding.forgetPasswordLayout.setVisibility(View.VISIBLE);
                binding.title.setText("关闭青少年模式");
                binding.tipText.setText("请输入开启青少年模式时,设置的密码");
                binding.confirm.setText("确定关闭");
                isTeenage = true;
            } else {
                isTeenage = false;
                // INVISIBLE keeps the link's space in the layout, so the rest of the screen does
                // not shift between flows.
                binding.forgetPasswordLayout.setVisibility(View.INVISIBLE);
                binding.title.setText("设置密码");
                binding.tipText.setText("启动青少年模式，需先设置密码，改密码用于关闭青少年模式");
                binding.confirm.setText("确定开启");
            }
        }

        passwordBoxes = new TextView[]{binding.tv1, binding.tv2, binding.tv3, binding.tv4};// 找到所有4个文本框
        // The EditText is hidden, so a tap on the boxes has to move focus to it and open the
        // keyboard directly.
        binding.passwordContainer.setOnClickListener(view -> {// 当点击密码区域时，让隐藏的 EditText 获取焦点
            binding.etPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 显式调用软键盘
            imm.showSoftInput(binding.etPassword, InputMethodManager.SHOW_IMPLICIT);
        });
        binding.forgetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TeenagePasswordActivity.this,TeenageAppealActivity.class));
            }
        });
        // 监听文本变化
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // 更新四个文本框的显示
                for (int i = 0; i < passwordBoxes.length; i++) {
                    if (i < text.length()) {
                        passwordBoxes[i].setText(String.valueOf(text.charAt(i)));
                    } else {
                        passwordBoxes[i].setText("");
                    }
                }

                // 输入满4位后处理密码
                if (text.length() == 4) {
                    handlePasswordComplete(text);// 处理完整密码
                } else {
                    binding.confirm.setEnabled(false);
                    binding.confirm.setAlpha(0.5f);
                }
            }
        });
    }

    private void handlePasswordComplete(String password) {
        // Time-lock flow: the stored password must match. A wrong entry clears the field so the
        // user can try again at once.
        if (type == 3 || type == 4) {
            if (password.equals(PreferenceUtils.getPrefString(getBaseContext(), Constants.IS_TEENAGE, ""))) {// 密码正确
                binding.confirm.setEnabled(true);
                binding.confirm.setVisibility(View.VISIBLE);
                binding.confirm.setText("确定");
                binding.confirm.setAlpha(1f);
                binding.confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The timer is reset and Constants.Teenage is set to 2 before finish, so
                        // both are in place when the previous screen resumes.
                        TimeService.resetServiceTimer(TeenagePasswordActivity.this);
                        Constants.Teenage = 2;// 标记时间锁
                        finish();
                    }
                });
            } else {
                binding.tipText.setText("密码错误，请重新输入");
                binding.etPassword.setText("");
            }
            return;
        }
        if (!isTeenage) {// 初始化输入密码
            // First setup pass: the entry is remembered and the field is cleared for the user to
            // type it again.
            if (TextUtils.isEmpty(lastPassword)) {
                lastPassword = password;
                binding.etPassword.setText("");
                ToastUtil.showToast(getBaseContext(), "再次输入密码");
                binding.tipText.setText("请再次输入密码");
            } else if (lastPassword.equals(password)) {
                binding.confirm.setEnabled(true);
                binding.confirm.setVisibility(View.VISIBLE);
                binding.confirm.setAlpha(1f);
                binding.confirm.setOnClickListener(view -> {
                    // 保存密码
                    PreferenceUtils.setPrefString(getBaseContext(), Constants.IS_TEENAGE, lastPassword);
                    startActivity(new Intent(TeenagePasswordActivity.this, MainActivity.class));
                    finish();
                });
            } else {
                binding.tipText.setText("两次输入密码不一致，请重新输入");
                binding.etPassword.setText("");
                // A mismatch clears lastPassword, so 1234 followed by 1243 sends the user back to
                // the first entry, not just the second.
                lastPassword = "";
            }
        } else {// 需要验证输入密码
            // Close flow: compared against the saved password, just as in the time-lock branch.
            if (password.equals(PreferenceUtils.getPrefString(getBaseContext(), Constants.IS_TEENAGE, ""))) {// 密码正确
                binding.confirm.setEnabled(true);
                binding.confirm.setVisibility(View.VISIBLE);
                binding.confirm.setText("确定关闭");
                binding.confirm.setAlpha(1f);
                binding.confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storing an empty string marks the mode off, which matches the isEmpty
                        // check in initView; the timer service is then stopped and the main screen
                        // started.
                        PreferenceUtils.setPrefString(getBaseContext(), Constants.IS_TEENAGE, "");
                        TimeService.stopServiceTimer(TeenagePasswordActivity.this);
                        startActivity(new Intent(TeenagePasswordActivity.this, MainActivity.class));
                        finish();
                    }
                });
            } else {
                // Unlike the other branches, a wrong entry here stays in the field, so the user
                // must delete digits before the watcher runs this check again.
                ToastUtil.showToast(getBaseContext(), "密码错误");
            }
        }
    }

    @Override
    public void onSucceed(String result, int tag) {
        if (result == null) return;
        if (!Utility.isEmpty(result)) {
            // Tag 30010 is the one used by the send-code request below, so only that result shows
            // this toast.
            if (tag == 30010) {
              ToastUtil.showToast(getBaseContext(), "验证码发送成功");
            }
        }
    }

    @Override
    public void onFail(int tag, String err) {
        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + tag + " " + err);
    }

    @Override
    public void onError(int tag, String err) {
        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + tag + " " + err);
    }

    private void httpSendCode(String phoneCode) {
        // The phone number is sent as a form field, and tag 30010 routes the result to the
        // matching branch in onSucceed.
        FormBody builder = new FormBody.Builder()
                .add("phone", phoneCode)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_SEND, 30010, builder, this, this);
    }

    private void httpLoginByCode(String phoneCode, String code) {
        // Sends the phone and the code together as form fields under tag 30011, which onSucceed
        // does not handle separately.
        FormBody builder = new FormBody.Builder()
                .add("phone", phoneCode)
                .add("code", code)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.USER_CODE_LOGIN, 30011, builder, this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
