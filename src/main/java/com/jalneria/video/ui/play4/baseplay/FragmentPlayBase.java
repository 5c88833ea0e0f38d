/*
 * Abstract base for player fragments. It inflates a layout only when a subclass supplies a
 * positive resource id. It also declares the hooks a host drives: wiring the callback, the current
 * item and index, video updates, speed changes and UI refresh.
 */
package com.jalneria.video.ui.play4.baseplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.playerkit.utils.L;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.base.BaseFragment;

public abstract class FragmentPlayBase extends BaseFragment {

    public FragmentActivity mContext;

    public FragmentPlayBase() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.d(this, "onCreateView");
        int layoutResId = getLayoutResId();
        View rootView = null;
        // With the default -1, nothing is inflated and a null view is returned, so the fragment
        // shows no UI.
        if (layoutResId > 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(layoutResId, container, false);
        }
        return rootView;
    }

    /**
     * Subclasses override this to return their layout; zero or below means no view.
     */
    protected int getLayoutResId() {
        return -1;
    }


    public abstract void setNotifyCallback(NotifyCallback notifyCallback);

    public abstract int getIndex();

    public abstract void setCurrentItem(int item);

    public abstract void updateVideo(VideoModel data);

    public abstract void checkSpeed(float speed);

    public abstract void updateUI();

}
