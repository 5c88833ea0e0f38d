// Stand-in for the drama SDK's detail page listener
// (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener); maps carry "index", the episode.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {
    /** The app's overlay for one episode, laid over it. */
    public abstract View createCustomView(ViewGroup parent, Map<String, Object> other);

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    /** Play position of the current episode, in milliseconds. */
    public void onDurationChange(long currentDuration) {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }

    public void onRewardDialogShow(Map<String, Object> map) {
    }

    public void onDJXClose() {
    }
}
