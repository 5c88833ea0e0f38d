/*
 * Shows the current user's avatar and profile fields, lets them be edited, and saves them in one
 * or two network steps. A picked image goes through UCrop, and the cropped file path in headPath
 * decides whether Save first uploads the avatar. Every request reports back to this activity
 * through ResponseCallBack, keyed by its request code, and a successful profile post ends the flow
 * by closing the activity.
 */
package com.jalneria.video.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.databinding.ActivityMineSetpersonalBinding;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.DialogUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile of the AppModel user. Save uploads the picked and cropped avatar (30016), then posts
 * nickname, signature, sex and birthday (30017); MineFragment refetches the user on resume.
 */
public class MineSetPersonalActivity extends BaseActivity implements ResponseCallBack {

    ActivityMineSetpersonalBinding binding;
    /**
     * Path of the cropped avatar file. It stays null until a crop succeeds, so Save skips the
     * upload when no new image was picked.
     */
    private String headPath;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityMineSetpersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        // Fields are filled from the user data AppModel already holds, so that data has to be
        // loaded before this screen opens.
        UserInfoData user = AppModel.getInstance().getUserInfoData();
        GlideUtils.loadImage(this, user.getHeadimg(), binding.mineHead, 200);
        binding.nickName.setText(user.getNickname());
        binding.signature.setText(user.getSignature());
        binding.tvSex.setText(user.getSex());
        binding.birthday.setText(user.getBirthday());
        binding.iconBack.setOnClickListener(this);
        binding.mineHead.setOnClickListener(this);
        binding.birthday.setOnClickListener(this);
        binding.tvSex.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.mine_head:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Request code 10001 is matched in onActivityResult, which sends the picked image
                // on to cropping.
                startActivityForResult(intent, 10001);
                break;
            case R.id.birthday:
                // DatePickerDialog months are zero-based, hence month + 1. Picking 5 March 2001
                // gives "2001-3-5" with no zero padding, and the picker opens at 1 January 2000
                // whatever the field shows.
                new DatePickerDialog(this, (view, year, month, day) ->
                        binding.birthday.setText(year + "-" + (month + 1) + "-" + day), 2000, 0, 1).show();
                break;
            case R.id.tv_sex:
                DialogUtils.getDialogUtils().initBottomDialogSex(this,
                        (DialogUtils.onClickListener<String>) (view, i, sex) -> binding.tvSex.setText(sex));
                break;
            case R.id.tv_save:
                if (headPath == null) {
                    saveInfo();
                } else {
                    // The cropped file is sent as the multipart form field "file" under its own
                    // file name; on success, onSucceed chains the profile post.
                    RequestBody file = RequestBody.create(new File(headPath), MediaType.parse("image/*"));
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addPart(MultipartBody.Part.createFormData("file", new File(headPath).getName(), file)).build();
                    OkHttpManager.getInstance().doPost(HttpApi.POST_USER_HEAD_IMG, 30016, body, this, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // The timestamp gives each crop a new file name in the app's cache directory.
            Uri destUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
            UCrop.of(data.getData(), destUri).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // UCrop returns the output Uri it was given. Its path is kept for the upload and
            // previewed right away with the same 200 dp rounding.
            headPath = UCrop.getOutput(data).getPath();
            GlideUtils.loadImage(this, headPath, binding.mineHead, 200);
        }
    }

    private void saveInfo() {
        // Sends the texts exactly as shown, so fields left untouched since initView are posted
        // back with their loaded values.
        FormBody body = new FormBody.Builder()
                .add("nickname", binding.nickName.getText().toString())
                .add("signature", binding.signature.getText().toString())
                .add("sex", binding.tvSex.getText().toString())
                .add("birthday", binding.birthday.getText().toString())
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_USER_INFO, 30017, body, this, this);
    }

    @Override
    public void onSucceed(String data, int requestCode) {
        // An avatar upload with an empty response does not match the 30017 branch either, so
        // nothing happens: the profile is not posted and no message appears.
        if (data != null && !Utility.isEmpty(data) && requestCode == 30016) {
            saveInfo();
        } else if (requestCode == 30017) {
            ToastUtil.showToast(this, "保存成功");
            finish();
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        // A failure only shows the message. headPath is kept, so pressing Save again retries the
        // upload.
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    @Override
    protected void onDestroy() {
        DialogUtils.getDialogUtils().onRecycled();
        super.onDestroy();
    }
}
