/*
 * Hosts a DWebView page whose scripts call into the app through JsApiInterface to read the stored
 * sign value and the page type, pick, crop and upload an image, save or share an image, dial a
 * number, copy text, show or hide the native top bar and close the screen. The url comes from the
 * intent or is built from the configured base address and type. Image upload is a chain:
 * mediaChooser opens the gallery, onActivityResult hands the pick to UCrop, the cropped file is
 * posted with request code 30016, and the server reply goes back to the page through its
 * mediaChooserCallback handler. JavascriptInterface methods run off the UI thread, so several of
 * them post their work to it.
 */
package com.jalneria.video.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.ShareData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.NormalDailog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.dsbridge.DWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class WebViewJSActivity extends BaseActivity {

    private TextView edit;
    private ImageView returnBtn;
    private TextView title;
    private DWebView dWebView;
    private String titleStr;
    private int type;
    private String url = "";
    private LinearLayout topLayout;
    private ImageView bgImage;

    /**
     * 0 means the native top bar and background image are shown; any other value hides them, and
     * onKeyDown uses it to decide whether Back closes the screen.
     */
    private int topShow = 0;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview_js);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null) {
            type = intent.getIntExtra("type",0);
            titleStr = intent.getStringExtra("titleStr");
            url = intent.getStringExtra("url");
        }
        topLayout = getView(R.id.topLayout);
        bgImage = getView(R.id.bgImage);
        returnBtn = getView(R.id.returnBtn);
        title = getView(R.id.title);
        dWebView = getView(R.id.webView);
        edit = getView(R.id.edit);
        title.setText(titleStr);
        returnBtn.setOnClickListener(this);
        setTop(0);
        loadWeb();
    }

    private void setTop(int value){
        topShow = value;
        // setTop is also reached from bridge threads through showNavBar, so the visibility change
        // is posted to the UI thread; the value is stored first so both the runnable and onKeyDown
        // see it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topShow==0) {
                    topLayout.setVisibility(View.VISIBLE);
                    bgImage.setVisibility(View.VISIBLE);
                }else {
                    topLayout.setVisibility(View.GONE);
                    bgImage.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadWeb() {
        // setWebContentsDebuggingEnabled is a static WebView setting, so it applies to every
        // WebView in the process; the bridge object is registered with a null namespace.
        dWebView.setWebContentsDebuggingEnabled(true);
        dWebView.addJavascriptObject(new JsApiInterface(), null);

        // As in the plain web screen, an intent url wins and only a missing or empty one is built
        // from the base address plus the route for type.
        if (url==null||url.isEmpty()) {
            url = Config.getWebURl()+getURL();
        }
        if (url.equals("")) {
            edit.setVisibility(View.VISIBLE);
            dWebView.setVisibility(View.GONE);
        }else {
            edit.setVisibility(View.GONE);
            dWebView.loadUrl(url);
            dWebView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same type-to-route table as the plain web screen; type is also handed to the page by
     * getGoodsIdEvent.
     */
    private String getURL(){
        String url = "";
        switch (type) {
            case 1:
                url = "/mobile/#/feedback";
                break;
            case 2:
                url = "/mobile/#/services";
                break;
            case 3:
                url = "/mobile/#/app";
                break;
            case 4:
                url = "/mobile/#/special";
                break;
            case 5:
                url = "/mobile/#/report";
                break;
            case 6:
                url = "/mobile/#/share";
                break;
            case 7:
                url = "/mobile/#/invite";
                break;
            case 8:
                url = "/mobile/#/protocol?id=1";
                break;
            case 9:
                url = "/mobile/#/protocol?id=2";
                break;
            case 10:
                url = "/mobile/#/protocol?id=3";
                break;
            case 11:
                url = "/mobile/#/protocol?id=4";
                break;
            case 12:
                url = "/mobile/#/protocol?id=5";
                break;
            case 13:
                url = "/mobile/#/protocol?id=6";
                break;
            case 14:
                url = "/mobile/#/protocol?id=39";
                break;
            case 15:
                url = "/mobile/#/protocol?id=41";
                break;
            case 16:
                url = "/mobile/#/special";
                break;
        }
        return url;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.returnBtn) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        dWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: while the top bar shows it closes the screen, and while the
        // page has hidden the bar it does nothing, leaving the page to close the screen through
        // returnApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (topShow==0) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class JsApiInterface{
        @JavascriptInterface
        public String getSignEvent(Object msg){
            // The stored sign value is given only to a page whose scheme, host and port match the
            // configured web base address; any other page, or a url that can't be read, gets an
            // empty string.
            if (!isAppWebUrl(currentPageUrl())) {
                return "";
            }
            return  PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SIGIN,"");
        }

        @JavascriptInterface
        public String getGoodsIdEvent(Object msg){
            // Returns the intent's type as text, e.g. type 7 gives "7".
            return type+"";
        }

        @JavascriptInterface
        public String orderSuccessAsync(Object msg) {
            // Compares with the boxed Integer 0, so a value the bridge delivers as another type,
            // such as a String or Double, is logged as failure; either way the method only logs
            // and returns a fixed string.
            if (msg.equals(0)) {
                Timber.d("orderSuccessAsync Success");
            }else {
                Timber.d("orderSuccessAsync Fail");
            }
            return "orderSuccessAsync";
        }

        @JavascriptInterface
        public void mediaChooser(Object msg) {
            //上传图片
            runOnUiThread(() -> chooseImg());
        }

        @JavascriptInterface
        public void saveImg(Object msg) {
            //保存图片
            String url = msg.toString();
            runOnUiThread(() -> saveImage(url));
        }

        @JavascriptInterface
        public void shareWechat(Object msg) {
            //分享微信好友
            String url = msg.toString();
            // The image url becomes the cover of a ShareData handed to SystemTools.shareImage;
            // shareMoments does the same with the WEIXIN_CIRCLE target.
            shareImage(url,SHARE_MEDIA.WEIXIN);
        }

        @JavascriptInterface
        public void shareMoments(Object msg) {
            //分享微信朋友圈
            String url = msg.toString();
            shareImage(url,SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        @JavascriptInterface
        public void callNum(Object msg) {
            //拨打电话
            String phone = msg.toString();
            callPhone(phone);
        }

        @JavascriptInterface
        public void copyInvitationNum(Object msg) {
            //复制口令
            String message = msg.toString();
            runOnUiThread(() -> copyMessage(message));
        }

        @JavascriptInterface
        public void showNavBar(Object msg) {
            //显示或隐藏栏
            int top = (int) msg;
            // The cast needs the page to send an integer; 0 shows the top bar and anything else
            // hides it.
            setTop(top);
        }

        @JavascriptInterface
        public void returnApp(Object msg) {
            //回到上一界面
            webReturn();
        }
    }


    private String currentPageUrl() {
        // getUrl has to be read on the UI thread, so it is wrapped in a FutureTask run there while
        // the bridge thread blocks on get(); an interrupted or failed get returns null, which
        // isAppWebUrl treats as no match.
        FutureTask<String> task = new FutureTask<>(() -> dWebView.getUrl());
        runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            return null;
        }
    }

    private boolean isAppWebUrl(String pageUrl) {
        if (pageUrl == null || pageUrl.isEmpty()) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(Config.getWebURl());
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * 返回结果参数
     * @param data
     */
    private void callWeb(String data) {
        Timber.d("mediaChooserCallback ="+data);
        // The upload response is passed unchanged as the single argument of the page's
        // mediaChooserCallback handler.
        dWebView.callHandler("mediaChooserCallback",new Object[]{data});
    }

    private void httpPutImage(String path){
        File f =new File(path);
        RequestBody requestBody = RequestBody.create(new File(path),MediaType.parse("image/*"));
        MultipartBody.Part part =MultipartBody.Part.createFormData("file",f.getName(), requestBody);
        RequestBody requestBody2 = new MultipartBody.Builder().
                setType(MultipartBody.FORM).addPart(part).build();
        // A separate anonymous callback handles this upload, so its results go to no other
        // handler; only a non-empty 30016 success is passed back to the page, and failures show a
        // toast with code and message.
        OkHttpManager.getInstance().doPost(HttpApi.POST_USER_HEAD_IMG,30016,requestBody2,this, new ResponseCallBack() {
            @Override
            public void onSucceed(String data, int code) {
                if (data!=null&&!Utility.isEmpty(data)) {
                    if (code==30016) {
                        callWeb(data);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(BaseApplication.getContext(),"FailCode="+code+" "+msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(BaseApplication.getContext(),"ErrorCode="+code+" "+msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the gallery pick started by chooseImg; the picked image is cropped by UCrop
        // into a cache-dir file named "cropped_" plus the current millis and ".jpg", and the crop
        // result returns under UCrop.REQUEST_CROP.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            Uri sourceUri = data.getData();
            String fileName = "cropped_" + System.currentTimeMillis() + ".jpg";
            Uri destUri = Uri.fromFile(new File(getCacheDir(), fileName));
            UCrop.of(sourceUri, destUri).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri uri = UCrop.getOutput(data);
            //保持图片的临时路径
            String openPath = uri.getPath();
            httpPutImage(openPath);
        }
    }

    private void checkDialog() {
        NormalDailog dailog = new NormalDailog(this, new NormalDailog.NormalDialogListener() {
            @Override
            public void agree() {
                // Agreeing requests the storage permissions with request code 22222; cancelling
                // does nothing.
                requestPermission(Constants.writeAndReadParams,22222);
            }

            @Override
            public void cancel() {

            }
        });
        dailog.setMessage(getResources().getString(R.string.dialog_title),"保存或上传图片等功能\n需要访问用户相册并获取存储等相关权限！");
        dailog.setBtn(2,"同意","取消");
    }

    private void chooseImg(){
        String[] goalParas = Constants.writeAndReadParams;
        // Without the storage permissions a consent dialog is shown instead of the gallery picker.
        if (!checkPermissions(goalParas)) {
            checkDialog();
        }else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 10001);
        }
    }

    private void shareImage(String url,SHARE_MEDIA shareMedia){
        ShareData data = new ShareData();
        data.setCover(url);
        SystemTools.shareImage(WebViewJSActivity.this,shareMedia,data);
    }

    private void saveImage(String url){
        String[] goalParas = Constants.writeAndReadParams;
        if (!checkPermissions(goalParas)) {
            checkDialog();
        }else {
            // Glide loads the url as a bitmap and the callback writes it through
            // SystemTools.saveBitmapToFile; showSaveToast posts its toast to the UI thread, so it
            // can be called from any thread.
            Glide.with(WebViewJSActivity.this)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Boolean isSuccess = SystemTools.saveBitmapToFile(WebViewJSActivity.this,resource);
                            showSaveToast(isSuccess);
                        }
                    });
        }

    }

    private void showSaveToast(Boolean isSuccess){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(WebViewJSActivity.this,isSuccess?"图片保存成功":"图片保存失败");
            }
        });
    }

    private void callPhone(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed.
        Intent dialIntent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +phone));
        startActivity(dialIntent);
    }

    private void copyMessage(String message){
        ClipboardManager manager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // Copies as plain text under a fixed label and confirms with a toast; copyInvitationNum
        // posts this to the UI thread.
        ClipData clipData = ClipData.newPlainText("label",message);
        manager.setPrimaryClip(clipData);
        ToastUtil.showToast(WebViewJSActivity.this, "复制成功");
    }

    private void webReturn(){
        // Reached from the page's returnApp call, which can close the screen even while Back is
        // ignored because the top bar is hidden.
        finish();
    }
}
