/*
 * Inflates the subclass's layout only on the first onCreateView and keeps it in rootView, so later
 * calls return the same view. initView and then initData run just once, right after that
 * inflation. With the default layout id of -1 nothing is inflated and null is returned.
 */
package com.jalneria.video.ui.play4.play4list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.playerkit.utils.L;
import com.jalneria.video.base.BaseFragment;

public abstract class VideoListBaseFragment extends BaseFragment {

    protected View rootView;
    public FragmentActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.d(this, "onCreateView");
        int layoutResId = getLayoutResId();
        if (layoutResId > 0 && rootView == null) {
            rootView = inflater.inflate(layoutResId, container, false);
            initView();
            initData();
        }
        return rootView;
    }

    protected int getLayoutResId() {
        return -1;
    }

    protected void initView() {

    }

    protected void initData() {

    }


}
