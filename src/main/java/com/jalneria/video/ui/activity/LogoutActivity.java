/*
 * Runs the account-deletion screen. A one-second timer counts waitTime down while the delete
 * button stays disabled, and the button is enabled when the count reaches zero. A press only
 * proceeds once the agreement toggle is on; it then opens a confirmation dialog whose accept sends
 * the delete request with code 10028. A non-empty success reply opens a second dialog that either
 * resets the stored login state and returns to GuideActivity, or ends the process. The activity
 * registers itself with ActivityTaskManager under a fixed key, and onDestroy removes it under that
 * same key.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.ActivityTaskManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.NormalDailog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutActivity extends BaseActivity implements ResponseCallBack {
    private ImageView returnBtn,checkImage;
    private TextView logoutBtn;
    /**
     * Boxed Boolean that stays null until initView assigns it, so setAgree and onClick rely on
     * initView having run first.
     */
    private Boolean agree;
    /**
     * Seconds left before the delete button is enabled; the timer thread decrements it.
     */
    private int waitTime = 10;

    private Timer timer;
    
    @Override
    protected void initCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_logout);
        // The key must match the one removed in onDestroy, or the manager keeps a reference to
        // this finished activity.
        ActivityTaskManager.getInstance().putActivity("LogoutActivity", this);

    }

    private TextView xieyiText;


    @Override
    protected void initView() {

     returnBtn =   getView(R.id.returnBtn);
     logoutBtn =  getView(R.id.logoutBtn);
     checkImage =  getView(R.id.checkImage);
     logoutBtn.setText("注销账号 "+waitTime+"S");
     xieyiText = getView(R.id.xieyiText);


      returnBtn.setOnClickListener(this);
      logoutBtn.setOnClickListener(this);
      checkImage.setOnClickListener(this);
      xieyiText.setOnClickListener(this);
        // Set before setAgree, because unboxing a null agree there would throw.
        agree = false;
        setAgree();
        // Runs after the listeners are attached, because setOnClickListener makes a view clickable
        // again and would undo the disable.
        setBtnStatus(false);
        startTime();

    }
    private void setBtnStatus(Boolean show){
        if (show){
            logoutBtn.setClickable(true);
            logoutBtn.setFocusable(true);
            logoutBtn.setBackground(getResources().getDrawable(R.drawable.view_radius_orange13_shape));
        }else {
            logoutBtn.setClickable(false);
            logoutBtn.setFocusable(false);
            logoutBtn.setBackground(getResources().getDrawable(R.drawable.gray_btn_shape));
        }
    }

    // Counts down once per second; the logout button is enabled when it reaches zero
    private void startTime(){
        // The null check stops a second call from starting a second timer that would decrement
        // waitTime twice per second.
        if (timer  == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's background thread, so every view change below is posted
                    // through runOnUiThread.
                    waitTime--;
                    // Example with waitTime starting at 10: ticks one to nine show 9S down to 1S,
                    // and the tenth tick reaches 0 and takes this branch.
                    if (waitTime <= 0) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                logoutBtn.setText("注销账号");
                                stopTime();
                                setBtnStatus(true);
                            }
                        });

                    } else {
                        // Copies the count into a final local, so the posted Runnable shows the
                        // value from this tick even if waitTime changes before it runs.
                        final int left = waitTime;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                logoutBtn.setText("注销账号 "+left+"S");
                            }
                        });

                    }
                }
            }, 1000, 1000);
        }
    }
    private void stopTime(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setAgree(){
        if (agree){
            checkImage.setImageResource(R.mipmap.ic_select);
        }else {
            checkImage.setImageResource(R.mipmap.ic_select_no);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.checkImage:
                agree = !agree;
                setAgree();
                break;
            case R.id.logoutBtn:
                // The button is only clickable after the countdown, so the agreement check is the
                // second gate before the request.
                if(agree){
                    logoutquest();
                }else {
                    ToastUtil.showToast(this,"请阅读并同意注销须知");
                }

                break;
            case R.id.returnBtn:
                finish();
                break;
            case R.id.xieyiText:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type",15);
                intent.putExtra("titleStr","注销协议");
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroy() {
        ActivityTaskManager.getInstance().removeActivity("LogoutActivity");
        super.onDestroy();
    }

    private void logoutquest(){
        NormalDailog dialog = new NormalDailog(this, new NormalDailog.NormalDialogListener() {
            @Override
            public void agree() {
                // The activity is passed as the ResponseCallBack, so the reply arrives in
                // onSucceed with code 10028, or in onFail or onError.
                OkHttpManager.getInstance().doGet(HttpApi.GET_DEL_USER,10028,"",LogoutActivity.this,LogoutActivity.this);

            }

            @Override
            public void cancel() {

            }
        });
        dialog.setMessage("温馨提示","注销账号后。所有数据将被清除，无法恢复！");
        dialog.setBtn(2,"确定","取消");
    }
    private void deleSuccess (){
        NormalDailog dialog = new NormalDailog(this, new NormalDailog.NormalDialogListener() {
            @Override
            public void agree() {
                // Clears the in-memory login flag and overwrites the FIRST and SIGIN preferences,
                // so the next start does not resume the deleted account.
                AppModel.getInstance().setLogin(false);
                PreferenceUtils.setPrefBoolean(BaseApplication.getContext(), Constants.FIRST, true);
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, "");
                // GuideActivity is started before the others are closed, and the key passed next
                // keeps that one entry open.
                startActivity(new Intent(LogoutActivity.this, GuideActivity.class));
                ActivityTaskManager.getInstance().closeAllActivityExceptOne("GuideActivity");

            }

            @Override
            public void cancel() {

                OnEventExit();
            }
        });
        dialog.setMessage("账号注销","账号注销成功");
        dialog.setBtn(2,"继续使用","退出应用");
    }
    public void OnEventExit() {
        try {
            // Sends the task to the background and closes every registered activity before the
            // process is killed.
            moveTaskToBack(false);
            ActivityTaskManager.getInstance().closeAllActivity();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    @Override
    public void onSucceed(String result, int requestCode) {
        // Null or empty replies are ignored, so no dialog appears for them.
        if (result != null && !Utility.isEmpty(result)) {

            switch (requestCode) {
                case 10028:
                    deleSuccess();
                    break;
            }
        }
    }

    @Override
    public void onFail(int statusCode, String result) {
        // Shows the failure text from the request through the application context.
        ToastUtil.showToast(BaseApplication.getContext(),result);
    }

    @Override
    public void onError(int statusCode, String result) {
        ToastUtil.showToast(BaseApplication.getContext(),result);

    }
}
