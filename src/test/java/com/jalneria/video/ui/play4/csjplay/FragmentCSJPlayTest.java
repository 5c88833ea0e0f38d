package com.jalneria.video.ui.play4.csjplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.ad.AdSDK;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.ui.play4.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The drama-SDK player: a type-1 drama (seed id 13, SDK drama 7013, 2 free of 6) plays in FragmentCSJPlay for a non-VIP user. */
@RunWith(RobolectricTestRunner.class)
public class FragmentCSJPlayTest {
    private FragmentCSJPlay play;
    private ActivityController<PlayActivity> controller;

    @Before
    public void setUp() {
        // A fresh UserInfoData makes a non-VIP guest, so episodes past the 2 free ones lock.
        AppModel.getInstance().setUserInfoData(new UserInfoData());
        AppModel.getInstance().setCsj(JSON.parseObject(TestApp.server().seed.getJSONObject("config").getString("csj"), CSJADBeans.class));
        // The SDK start is checked through isStart in the wait below, not through this callback.
        AdSDK.getInstance().startCSJSDK((ok, msg) -> { });
        Activity list = Robolectric.setupActivity(Activity.class);
        // "13" is the type-1 drama from the class comment; "0" leaves the start episode open.
        PlayActivity.startPlayActivity(list, "13", "0");
        controller = Robolectric.buildActivity(PlayActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        PlayActivity activity = controller.get();
        // The fragment is found inside the wait, since it is added only after the drama loads.
        TestApp.until(() -> (play = (FragmentCSJPlay) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) != null
                && play.getIndex() == 0 && AdSDK.getInstance().isStart());
    }

    @Test
    public void opensTheDramaAndMovesToTheNextEpisode() {
        play.setCurrentItem(1);
        TestApp.until(() -> play.getIndex() == 1);
    }

    /** Runs the main looper for about the given seconds, real time, as the player's watch timer reads the wall clock. */
    private static void watch(int seconds) {
        int[] steps = {0};
        // One step per pass of the wait: seconds * 100 passes, so watch(4) runs 400.
        TestApp.until(() -> ++steps[0] > seconds * 100);
    }

    /** Leaving after a few seconds saves the watch record; the server refuses a guest's, and the player stays open. */
    @Test
    public void aRefusedWatchRecordLeavesThePlayerOpen() {
        watch(4);
        // Pausing after about 4 seconds saves the watch record; the next 3 seconds let the
        // server's refusal arrive before the check.
        controller.pause();
        watch(3);
        assertFalse(controller.get().isFinishing());
    }

    /** Episode 3 is past the 2 free ones: a skipped ad leaves it locked, a rewarded one opens it and the next. */
    @Test
    public void lockedEpisodeOpensOnlyWithAReward() {
        // The reward ad ends as skipped, so the unlock must fail.
        TTRewardVideoAd.viewerSkips = true;
        play.setCurrentItem(2);
        // ll_bottom in the unlock dialog starts the reward ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_bottom).performClick();
        TestApp.until(() -> ShadowToast.getLatestToast() != null
                && "解锁失败，请重新观看".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_msg_tv)).getText().toString()));
        // Draining the looper lets the move back to index 0 settle before the assert.
        ShadowLooper.idleMainLooper();
        assertEquals(0, play.getIndex());
        TTRewardVideoAd.viewerSkips = false;
        play.setCurrentItem(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_bottom).performClick();
        // Index 2 is episode 3. A reward opens it and index 3, the next episode, while index 4
        // stays locked.
        TestApp.until(() -> play.getIndex() == 2 && play.videoModel.getVideo_episode().get(3).getAccess() == 1);
        assertEquals(0, play.videoModel.getVideo_episode().get(4).getAccess());
    }
}
