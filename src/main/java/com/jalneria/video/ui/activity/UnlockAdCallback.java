/*
 * Takes the ad manager's results for one unlock attempt and applies them to the activity held by
 * its UnlockListener. a stores whether the reward arrived and, on success, re-requests episode
 * lock states. b reports the unlock result, and onError closes the activity.
 */
package com.jalneria.video.ui.activity;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.uc.c;

/**
 * 解锁回调，通过外层 Activity 引用委托字段。
 */
public class UnlockAdCallback implements c.k {
    public final UnlockListener listener;

    public UnlockAdCallback(UnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(boolean rewardArrived) {
        DJPlayActivity.setRewardArrived(listener.activity, rewardArrived);
        if (rewardArrived) DJPlayActivity.refreshEpisodeStatus(listener.activity, listener.model);
    }

    @Override
    public void b(boolean success) {
        if (success) {
            u.b(listener.activity.getBaseContext(), "解锁成功，请继续观看");
        } else {
            u.b(listener.activity.getBaseContext(), "解锁失败，请重新观看");
        }
    }

    @Override
    public void onError() {
        u.b(listener.activity.getBaseContext(), "系统繁忙，请稍后再试");
        listener.activity.finish();
    }
}
