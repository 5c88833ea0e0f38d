/*
 * Gives each screen optional hooks instead of duties beyond initCreate and initView. Permission
 * results are folded into permissinSucceed or permissionFailing, login events into onLoginState,
 * and showProgressDialog and stopProgressDialog drive one LoadingDialog per screen. The screen
 * stays registered with EventBus from the end of onCreate until onDestroy.
 */
package com.jalneria.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: initCreate sets the content, initView binds the views, then the
 * screen joins EventBus (its own @Subscribe methods and the login state below).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before initCreate so that subclasses can show it while they set up.
        loadingDialog = new LoadingDialog(this);
        initCreate(savedInstanceState);
        initView();
        // Registering after initView means a sticky LoginEvent delivered at registration reaches
        // views that are already bound. onLoginEvent ensures every subclass has a @Subscribe
        // method, which EventBus needs before it will register an object.
        EventBus.getDefault().register(this);
    }

    protected abstract void initCreate(Bundle savedInstanceState);

    protected abstract void initView();

    /**
     * Empty, so only screens that pass this class as a click listener need to override it.
     */
    @Override
    public void onClick(View v) {
    }

    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /** Sticky: a screen opened later still gets the latest login state from LoginManager. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginEvent(LoginEvent event) {
        onLoginState(event);
    }

    protected void onLoginState(LoginEvent event) {
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false when grantResults is empty, as it is for an interrupted request, so that
        // case goes to permissionFailing. Results of [GRANTED, DENIED] also end false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissinSucceed(requestCode);
        } else {
            permissionFailing(requestCode);
        }
    }

    public void permissinSucceed(int requestCode) {
    }

    public void permissionFailing(int requestCode) {
    }

    public void showProgressDialog(Activity activity, boolean cancelable) {
        // The same dialog is reused, so the cancelable value of the latest call is the one that
        // applies.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void stopProgressDialog() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a screen being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
