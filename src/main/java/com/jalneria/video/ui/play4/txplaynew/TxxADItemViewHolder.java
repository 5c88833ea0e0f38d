/*
 * Shows a full-screen draw-feed ad inside a recycler item, with a fallback view that offers a VIP
 * unlock. The constructor builds the fallback layout and puts it in the container. bind asks
 * AdManager to render an ad only when a different AdInfo is bound. A rendered ad view replaces the
 * one added before it, and a render failure clears the container and restores the fallback.
 * Tapping the lock area in the fallback posts an EventBean on the default EventBus for any
 * subscriber.
 */
package com.jalneria.video.ui.play4.txplaynew;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.ui.play4.playview.AdInfo;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TxxADItemViewHolder extends ViewHolder {


    /**
     * view holds the ad view most recently delivered, and lastView the one currently in the
     * container, so it can be removed when the next arrives.
     */
    View view;
    View lastView;

    /**
     * Compared by reference in bind, so rebinding the same item does not request another ad.
     */
    public AdInfo mItem;
    private final AdManager adManager;

    public final FrameLayout videoViewContainer;
    private final View inflate;

    public TxxADItemViewHolder(View itemView, AdManager adManager) {
        super(itemView);
        this.adManager = adManager;
        // The caller must pass a FrameLayout or the cast throws; -1 is MATCH_PARENT, so the item
        // fills the page in both directions.
        this.videoViewContainer = (FrameLayout) itemView;
        videoViewContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));

        // Inflated without a parent, so its size comes from the layout params given to addView
        // below.
        inflate = LayoutInflater.from(videoViewContainer.getContext()).inflate(R.layout.view_ad_defulat_img, null, false);
        inflate.findViewById(R.id.layoutLockVip).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBean eventBean = new EventBean();
                        // The type 10001 and action "OpenVip" are the values a subscriber matches
                        // on.
                        eventBean.setType(10001);
                        eventBean.setActon("OpenVip");
                        EventBus.getDefault().post(eventBean);
                    }
                }
        );


        videoViewContainer.addView(inflate, new FrameLayout.LayoutParams(-1, -1));
    }

    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void bind(List<AdapterItem> items, int position) {
        Timber.d("bind: %s", position);
        AdInfo currentItem = (AdInfo) items.get(position);
        if (mItem != currentItem) {
            mItem = currentItem;
            adManager.initDrawFeedAd(itemView.getContext(), new AdManager.RenderFeedCallback<TTDrawFeedAd>() {
                @Override
                public void onRenderSuccess(List<TTDrawFeedAd> ads) {

                }

                @Override
                public void onRenderViewSuccess(List<View> lists) {
                    // Only the first rendered view is shown; an empty or null list leaves the
                    // current content in place.
                    if (lists != null && lists.size() > 0) {
                        view = lists.get(0);
                        if (lastView != null) {
                            // Removing the previous ad view first stops ads from stacking when the
                            // item is rebound to a new AdInfo.
                            videoViewContainer.removeView(lastView);
                        }
                        videoViewContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
                        lastView = view;
                    }
                }

                @Override
                public void onRenderFail(String msg) {
                    // Clearing the container first matters: adding the fallback while it still has
                    // a parent would throw an IllegalStateException.
                    videoViewContainer.removeAllViews();
                    videoViewContainer.addView(inflate, new FrameLayout.LayoutParams(-1, -1));
                }
            });
        }
    }

    public AdInfo getBindingItem() {
        return mItem;
    }
}
