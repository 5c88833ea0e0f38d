/*
 * Implements the c.k callback that an AdRewardCallback is registered with for a locked episode. A
 * verified result asks the server to unlock the current sequence. A close result resumes playback
 * after a delay, and an error ends the player activity. It reaches all player state through the
 * PageChangeCallback it holds.
 */
package com.jalneria.video.ui.activity;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.uc.c;
import com.jalneria.video.ui.viewPage.adapter.VideoPagerDesAdapter;

/**
 * 广告奖励回调
 */
public class AdRewardCallback implements c.k {

    public final PageChangeCallback pageCallback;

    public AdRewardCallback(PageChangeCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    @Override
    public void a(boolean isVerify) {
        if (isVerify) {
            // This unlocks the sequence that onPageSelected stored in playConfig. The 30014
            // response is then handled by unlockEpisodes.
            PlayerViewActivity.unlockEpisode(pageCallback.activity, PlayerViewActivity.getPlayConfig(pageCallback.activity), "csj");
        }
    }

    @Override
    public void b(boolean close) {
        if (close) {
            // The runnable is queued on the activity's handler field, so onDestroy's
            // removeCallbacksAndMessages drops it if the page closes within the 1500 ms.
            pageCallback.activity.handler.postDelayed(this::resumePlayback, 1500);
        } else {
            u.b(pageCallback.activity.getBaseContext(), "需要观看广告才可解锁剧集");
        }
    }

    private void resumePlayback() {
        VideoPagerDesAdapter adapter = PlayerViewActivity.getPagerAdapter(pageCallback.activity);
        adapter.activateCurrent();
    }

    @Override
    public void onError() {
        u.b(pageCallback.activity.getBaseContext(), "系统繁忙，请稍后再试");
        pageCallback.activity.finish();
    }
}
