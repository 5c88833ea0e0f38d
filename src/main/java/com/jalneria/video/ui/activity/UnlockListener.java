/*
 * Runs the SDK's ad unlock flow for a locked episode. unlockFlowStart shows the lock layout,
 * clears rewardArrived and calls the ad manager's r with the cover, binding the unlock button to
 * the same call for retries. The resulting action string is turned into a DJXDramaUnlockInfo for
 * unlockNum episodes and confirmed to the SDK. showCustomAd hands the SDK callback and an
 * UnlockAdCallback to the ad manager's n; that callback sets rewardArrived. unlockFlowEnd reads
 * the flag to either hide the lock layout and resume the widget, or keep it shown.
 */
package com.jalneria.video.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.jalneria.video.bean.VideoModel;

import java.util.Map;

/**
 * 短剧解锁监听，通过观看广告解锁剧集。
 */
public class UnlockListener implements IDJXDramaUnlockListener {
    public final DJPlayActivity activity;
    public final VideoModel model;
    /**
     * Episode count passed in each DJXDramaUnlockInfo, taken from the ad number chosen in
     * initWidget.
     */
    public final int unlockNum;

    public UnlockListener(DJPlayActivity activity, VideoModel model, int unlockNum) {
        this.activity = activity;
        this.model = model;
        this.unlockNum = unlockNum;
    }

    // 解锁流程开始
    @Override
    public void unlockFlowStart(@NonNull final DJXDrama drama, @NonNull final UnlockCallback callback, @Nullable Map<String, ?> map) {
        Log.d(DJPlayActivity.TAG, "unlockFlowStart: ");
        activity.binding.lockLayout.setVisibility(View.VISIBLE);
        activity.binding.unlockButton.setOnClickListener((view) -> {
            DJPlayActivity.getAdManager(activity).r(model.getCover(), (action) -> handleUnlockChoice(drama, unlockNum, callback, action));
        });
        // Cleared so unlockFlowEnd keeps the lock up unless the ad callback reports a reward.
        DJPlayActivity.setRewardArrived(activity, false);

        DJPlayActivity.getAdManager(activity).r(model.getCover(), action -> handleUnlockChoice(drama, unlockNum, callback, action));
    }

    private void handleUnlockChoice(DJXDrama drama, int unlockNum, UnlockCallback callback, String action) {
        // "dismiss" confirms with the sixth argument true and "ad" with it false; any other action
        // confirms nothing.
        switch (action) {
            case "dismiss":
                callback.onConfirm(new DJXDramaUnlockInfo(drama.id, unlockNum, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT));
                Log.d(DJPlayActivity.TAG, "unlockFlowStart: isRewardArrived= " + DJPlayActivity.isRewardArrived(activity));
                break;
            case "ad":
                callback.onConfirm(new DJXDramaUnlockInfo(drama.id, unlockNum, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT));

                break;
        }
    }

    @Override
    public void showCustomAd(@NonNull DJXDrama drama, @NonNull CustomAdCallback callback) {
        Log.d(DJPlayActivity.TAG, "showCustomAd: ");
        DJPlayActivity.getAdManager(activity).n(callback, new UnlockAdCallback(this));
    }

    // 解锁流程结束
    @Override
    public void unlockFlowEnd(@NonNull DJXDrama drama, @Nullable UnlockErrorStatus status, @Nullable Map<String, ?> map) {
        Log.d(DJPlayActivity.TAG, "unlockFlowEnd: UnlockErrorStatus = " + status);

        // Set by UnlockAdCallback.a after the ad, or cleared at flow start if no ad reported.
        if (DJPlayActivity.isRewardArrived(activity)) {
            u.b(activity.getBaseContext(), "解锁成功，请继续观看");
            activity.binding.lockLayout.setVisibility(View.GONE);

            // Resumes the widget fragment so playback continues past the now-unlocked episode.
            activity.widget.getFragment().onResume();

        } else {
            u.b(activity.getBaseContext(), "需要观看广告才可解锁剧集");
            activity.binding.lockLayout.setVisibility(View.VISIBLE);
        }
    }

}
