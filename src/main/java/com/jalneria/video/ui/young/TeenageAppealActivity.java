/*
 * Shows the steps for appealing a forgotten teenage-mode password, inserting the contact email and
 * phone from the shared AppModel teenage info into a fixed text. The back button closes the
 * screen, and the ResponseCallBack methods only show toasts for failures and errors.
 */
package com.jalneria.video.ui.young;

import android.os.Bundle;
import android.view.View;

import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.databinding.ActivityTeenageAppealBinding;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

public class TeenageAppealActivity extends BaseActivity implements ResponseCallBack {

    ActivityTeenageAppealBinding binding;
    private boolean agree = false;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding=ActivityTeenageAppealBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        binding.returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The two %s placeholders are filled in order, first with the email and then with the
        // phone; getTeenageInfo must return a non-null object or this line throws.
        String str = String.format("\t\t\t\t若要重置青少年模式密码，需发送邮件至%s，邮件主题为帐号id(2528504061)+青少年模式密码重置。\n\n\t\t\t\t邮件正文要包含手机号码，并上传本人手持身份证和写有“仅用于APP名称密码重置”字样纸张的照片，要求本人、身份证和纸张在同一张照片中且字迹清晰。\n\n\t\t\t\t您的资料仅用于密码重置申诉，河马剧场不会泄露个人信息，会尽快处理，如有疑问可联系客服电话%s。",
                AppModel.getInstance().getTeenageInfo().getEmail(),AppModel.getInstance().getTeenageInfo().getPhone());
        binding.tvContent.setText(str);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSucceed(String result, int tag) {
        if (result == null) return;
        if (Utility.isEmpty(result)) {
        }
    }

    @Override
    public void onFail(int tag, String err) {
        // The message joins the tag and the error text, so tag 5 with "timeout" shows "FailCode=5
        // timeout"; the application context does not depend on this activity still being open.
        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + tag + " " + err);
    }

    @Override
    public void onError(int tag, String err) {
        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + tag + " " + err);
    }
}
