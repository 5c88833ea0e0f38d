/*
 * Account deletion screen. A one-second Timer counts waitTime down from 10 and keeps the delete
 * button unclickable until it reaches zero. Pressing the button then still requires the agreement
 * checkbox, which checkImage toggles. A confirmation dialog sends the delete GET request with
 * request id 10028. A non-empty success response for that id opens a second dialog that either
 * clears local login state and opens GuideActivity or exits the process, while network failures
 * and errors only show a toast.
 */
package com.jalneria.video.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.activity.GuideActivity;
import com.jalneria.video.ui.activity.WebViewActivity;
import com.jalneria.video.ui.dialog.NormalDailog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutActivity extends BaseActivity implements ResponseCallBack {
    private ImageView returnBtn, checkImage;
    private TextView xieyiText;
    private TextView logoutBtn;

    /**
     * Seconds left before the delete button becomes usable; only the Timer task decrements it.
     */
    private int waitTime = 10;
    private Timer timer;
    /**
     * Boxed Boolean, set to false in initView before anything reads it, since unboxing a null here
     * would throw.
     */
    private Boolean agree;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logout);
    }

    @Override
    protected void initView() {
        returnBtn = getView(R.id.returnBtn);
        logoutBtn = getView(R.id.logoutBtn);
        checkImage = getView(R.id.checkImage);
        logoutBtn.setText("注销账号 " + waitTime + "S");
        xieyiText = getView(R.id.xieyiText);
        // Listeners are attached before setBtnStatus(false) because setOnClickListener makes a
        // view clickable again; the reverse order would leave the delete button tappable during
        // the countdown.
        returnBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        xieyiText.setOnClickListener(this);
        agree = false;
        setAgree();
        setBtnStatus(false);
        startTime();
    }

    /**
     * The parameter shadows the agree field: it only decides whether the button is enabled and
     * which background it gets, not whether the user agreed.
     */
    private void setBtnStatus(Boolean agree) {
        if (agree) {
            logoutBtn.setClickable(true);
            logoutBtn.setFocusable(true);
            logoutBtn.setBackground(getResources().getDrawable(R.drawable.view_radius_orange13_shape));
        } else {
            logoutBtn.setClickable(false);
            logoutBtn.setFocusable(false);
            logoutBtn.setBackground(getResources().getDrawable(R.drawable.gray_btn_shape));
        }
    }

    /**
     * The task runs on the Timer's background thread, so every view change is posted with
     * runOnUiThread. The first tick comes after 1 s: after 3 ticks waitTime is 7 and the label
     * ends in 7S, and the 10th tick reaches 0, restores the plain label, cancels the timer and
     * enables the button. The null check keeps a second Timer from starting.
     */
    private void startTime() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    waitTime -- ;
                    if (waitTime <= 0) {
                        LogoutActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                logoutBtn.setText("注销账号");
                                stopTime();
                                setBtnStatus(true);
                            }
                        });
                    }else {
                        // Copies the count into a local so the posted lambda captures this tick's
                        // value, since a lambda cannot capture the changing field value directly
                        // as a snapshot.
                        int seconds = waitTime;
                        LogoutActivity.this.runOnUiThread(() -> logoutBtn.setText("注销账号 " + seconds + "S"));
                    }
                }

            }, 1000, 1000);
        }
    }

    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setAgree() {
        if (agree) {
            checkImage.setImageResource(R.mipmap.ic_select);
        } else {
            checkImage.setImageResource(R.mipmap.ic_select_no);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.logoutBtn:
                // The button only becomes clickable after the countdown, but the checkbox is
                // tested separately here, so both conditions must hold before the request is
                // offered.
                if (agree) {
                    logoutquest();
                } else {
                    ToastUtil.showToast(LogoutActivity.this, "请阅读并同意注销须知");
                }
                break;
            case R.id.checkImage:
                agree = !agree;
                setAgree();
                break;
            case R.id.xieyiText:
                Intent intent = new Intent(LogoutActivity.this, WebViewActivity.class);
                intent.putExtra("type", 15);
                intent.putExtra("titleStr", "注销协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void logoutquest() {
        NormalDailog dailog = new NormalDailog(LogoutActivity.this, new NormalDailog.NormalDialogListener() {
            @Override
            public void agree() {
                // Request id 10028 must match the case in onSucceed, otherwise the success dialog
                // after deletion never appears.
                OkHttpManager.getInstance().doGet(HttpApi.GET_DEL_USER, 10028, "", LogoutActivity.this, LogoutActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
        dailog.setMessage("温馨提示", "注销账号后。所有数据将被清除，无法恢复！");
        dailog.setBtn(2, "确定", "取消");
    }


    private void deleSuccess() {
        NormalDailog dailog = new NormalDailog(LogoutActivity.this, new NormalDailog.NormalDialogListener() {
            @Override
            public void agree() {
                // Clears the logged-in flag, sets the FIRST preference to true and empties SIGIN
                // before opening GuideActivity, so the app no longer holds the deleted account's
                // login state.
                AppModel.getInstance().setLogin(false);
                PreferenceUtils.setPrefBoolean(BaseApplication.getContext(), Constants.FIRST, true);
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SIGIN, "");
                startActivity(new Intent(LogoutActivity.this, GuideActivity.class));
            }

            @Override
            public void cancel() {
                // The other choice of this dialog ends the app instead of continuing.
                OnEventExit();
            }
        });
        dailog.setMessage("账号注销", "账号注销成功");
        dailog.setBtn(2, "继续使用", "退出应用");
    }

    public void OnEventExit() {
        // Moves the task to the background and finishes it before killing the process; if anything
        // in that sequence throws, the catch repeats the shutdown without moveTaskToBack.
        try {
            moveTaskToBack(false);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
        } catch (Exception e) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
        }
    }

    @Override
    public void onSucceed(String info, int requestId) {
        // Null or empty bodies are ignored, and any request id other than 10028 falls through the
        // switch with no action.
        if (info != null && !Utility.isEmpty(info)) {
            switch (requestId) {
                case 10028:
                    deleSuccess();
                    break;
            }
        }
    }

    @Override
    public void onFail(int requestId, String msg) {
        // Failure and error are handled the same way: the message is shown as a toast with the
        // application context and the screen stays open for a retry.
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    @Override
    public void onError(int requestId, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

}
