/*
 * Reacts to ViewPager2 page events for PlayerViewActivity and reaches its state only through the
 * activity's static accessors. When a drag starts, a watch trace is saved if more than 5 was
 * viewed. A selection resets the viewing time, preloads neighbouring URLs, updates the title and
 * sequence, and schedules the lock flag. An episode with access 0 also configures the ad manager,
 * and its "ad" action registers an AdRewardCallback.
 */
package com.jalneria.video.ui.activity;

import static com.jalneria.video.ui.activity.PlayerViewActivity.LOG_TAG;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.uc.c;
import com.jalneria.video.bean.VideoEpisode;

/**
 * 页面切换回调类
 */
public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final PlayerViewActivity activity;

    public PageChangeCallback(PlayerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {// 用户开始滑动页面，前一集至少看过5秒
            if (PlayerViewActivity.getViewingDuration(activity) > 5) {
                // 保存观看记录
                PlayerViewActivity.saveTrace(activity, PlayerViewActivity.getPlayConfig(activity));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.d(LOG_TAG, "onPageSelected: " + position);

        if (PlayerViewActivity.getPagerAdapter(activity) == null) {
            Log.d(LOG_TAG, "onPageSelected: adapter is null" + position);
            return;
        }
        // 选中新页面时重置观看时间
        PlayerViewActivity.setViewingDuration(activity, 0);

        // 预加载上下2集的剧集地址
        PlayerViewActivity.preloadAround(activity, position);

        // 获取当前选中的剧集
        VideoEpisode videoEpisode1 = PlayerViewActivity.getPagerAdapter(activity).getEpisode(position);

        // 更新标题
        activity.titleText.setText("第 " + videoEpisode1.getSequence() + " 集");
        // playConfig's sequence is what saved traces and unlock requests send. The lock flag is
        // posted to the pager so that it is applied after this callback returns.
        PlayerViewActivity.getPlayConfig(activity).setCurrentSequence(videoEpisode1.getSequence());

        // 页面切换后更新锁定状态
        PlayerViewActivity.getViewPager(activity).post(() -> updateLockState(videoEpisode1, position));

        if (PlayerViewActivity.getAdManager(activity) != null) {
            PlayerViewActivity.getAdManager(activity).h();
        }

        // Only access 0 gets this ad setup, while updateLockState locks every access value other
        // than 1. ad_num must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        if (videoEpisode1.getAccess() == 0) {
            // 获取广告数量配置
            int adNumber = Integer.parseInt(PlayerViewActivity.getVideoModel(activity).getAd_num());

            // 设置广告管理器
            if (PlayerViewActivity.getAdManager(activity) != null) {
                // handleAdAction is passed to r together with the series cover, so the strings it
                // receives come from the ad manager.
                PlayerViewActivity.getAdManager(activity).q(adNumber);
                PlayerViewActivity.getAdManager(activity).r(PlayerViewActivity.getVideoModel(activity).getCover(), this::handleAdAction);
            }
        }
    }

    /**
     * 更新锁定状态
     *
     * @param episode
     * @param position
     */
    private void updateLockState(VideoEpisode episode, int position) {
        boolean shouldLock = episode.getAccess() != 1;
        PlayerViewActivity.getPagerAdapter(activity).setCurrentIndex(position, shouldLock);
    }

    /**
     * 处理广告操作
     *
     * @param action
     */
    private void handleAdAction(String action) {
        // Any action other than "ad" or "dismiss" is ignored.
        switch (action) {
            case "ad":
                // A new AdRewardCallback is made for each "ad" action, holding this callback so it
                // can reach the activity.
                c.k callback = new AdRewardCallback(this);
                PlayerViewActivity.getAdManager(activity).m(callback);
                break;
            case "dismiss":
                u.b(activity.getBaseContext(), "需要观看广告才可解锁剧集");
                break;
        }
    }
}
