/*
 * Screen that inflates activity_ui_text, looks up a return button and four image views, and
 * finishes when the return button is clicked. It passes the literal key LogoutActivity to
 * wc.a.f().h on creation and to i in onDestroy, so the two calls use the same key.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.wc.a;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;

public class UITextActivity extends BaseActivity {

    public ImageView returnButton,imageView1,imageView2,imageView3,imageView4;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        a.f().i("LogoutActivity");
        super.onDestroy();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ui_text);
        a.f().h("LogoutActivity", this);
    }

    @Override
    public void setupViews() {
        // Each cast assumes the id refers to an ImageView in this layout; any other view type
        // throws ClassCastException.
        returnButton = (ImageView) findView(R.id.returnBtn);
        imageView1 = (ImageView) findView(R.id.image1);
        imageView2 = (ImageView) findView(R.id.image2);
        imageView3 = (ImageView) findView(R.id.image3);
        imageView4 = (ImageView) findView(R.id.image4);
        returnButton.setOnClickListener(this);
    }
}
