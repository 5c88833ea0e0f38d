// Stand-in for the drama SDK's drama detail page (the IDJXWidget that
// com.bytedance.sdk.djx.impl.DJXSdkInstance.createDramaDetail gives): a blank Fragment that shows
// one episode at a time under the app's overlay from createCustomView, reports page change, play,
// progress (a clock run while resumed, at the set speed) and switch, and runs a locked episode's
// unlock flow through the app's unlock listener; only a verified reward from the app unlocks.
package com.bytedance.sdk.djx.impl;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXPlaySpeedScope;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DJXDramaDetailWidget extends Fragment implements IDJXWidget {
    private final long dramaId;
    private final DJXDramaDetailConfig config;
    private final Map<Integer, View> views = new HashMap<>();
    private FrameLayout root;
    private int index;
    private boolean started;
    private long position;
    private long since = -1;
    private float speed = DJXSdkInstance.getInstance().speed;
    private DJXDrama unlocking;

    DJXDramaDetailWidget(DJXWidgetDramaDetailParams params) {
        dramaId = params.id;
        config = params.config;
        index = Math.max(1, params.index);
        position = params.currentDuration * 1000L;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        views.clear();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        show(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stop();
        root = null;
    }

    /** Also called by the app after an unlock: an unlocked episode not yet started starts. */
    @Override
    public void onResume() {
        super.onResume();
        if (root == null) {
            return;
        }
        if (!started) {
            if (unlocking == null && !locked(index)) {
                play();
            }
        } else if (since < 0) {
            since = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stop();
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        show(index);
    }

    @Override
    public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) {
        tick();
        this.speed = speed;
    }

    @Override
    public void destroy() {
        stop();
        unlocking = null;
        config.dramaListener.onDJXClose();
    }

    private void show(int i) {
        i = Math.max(1, Math.min(i, DJXSdkInstance.getInstance().episodeCount(dramaId)));
        if (root == null) {
            index = i;
            return;
        }
        boolean switched = started && i != index;
        stop();
        if (i != index) {
            index = i;
            position = 0;
        }
        started = false;
        unlocking = null;
        if (switched) {
            config.dramaListener.onDramaSwitch(info(i));
        }
        View custom = views.get(i);
        if (custom == null) {
            custom = config.dramaListener.createCustomView(root, info(i));
            views.put(i, custom);
            root.addView(custom);
        }
        for (View each : views.values()) {
            each.setVisibility(each == custom ? View.VISIBLE : View.GONE);
        }
        config.dramaListener.onDJXPageChange(i - 1, info(i));
        if (locked(i)) {
            unlock(i);
        } else {
            play();
        }
    }

    private void play() {
        started = true;
        since = isResumed() ? SystemClock.uptimeMillis() : -1;
        config.dramaListener.onDJXVideoPlay(info(index));
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        if (since >= 0) {
            position += (long) ((now - since) * speed);
            since = now;
        }
    }

    private void stop() {
        if (since < 0) {
            return;
        }
        tick();
        since = -1;
        config.dramaListener.onDurationChange(position);
    }

    private boolean locked(int i) {
        return DJXSdkInstance.getInstance().isLocked(dramaId, i, config.freeNum);
    }

    /** A verified reward unlocks at once; without one the flow ends after the ad's callbacks of the moment. */
    private void unlock(int i) {
        DJXDrama drama = new DJXDrama(dramaId, i);
        unlocking = drama;
        config.unlockListener.unlockFlowStart(drama, info -> {
            if (unlocking != drama) {
                return;
            }
            if (info.cancel) {
                end(drama, IDJXDramaUnlockListener.UnlockErrorStatus.UNLOCK_CANCELLED);
                return;
            }
            config.unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String ecpm) {
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (unlocking != drama) {
                        return;
                    }
                    if (result.verified) {
                        DJXSdkInstance.getInstance().unlock(dramaId, i, info.lockSet);
                        end(drama, null);
                    } else {
                        DJXSdkInstance.post(() -> {
                            if (unlocking == drama) {
                                end(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_NOT_REWARDED);
                            }
                        });
                    }
                }
            });
        }, info(i));
    }

    private void end(DJXDrama drama, IDJXDramaUnlockListener.UnlockErrorStatus status) {
        unlocking = null;
        config.unlockListener.unlockFlowEnd(drama, status, info(drama.index));
    }

    private static Map<String, Object> info(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        return map;
    }
}
