/*
 * Shows a draw-feed ad as a full-page item. bind asks AdManager to build an ad whenever a
 * different DrawADItem instance arrives. On successful rendering, the first returned view fills
 * the holder's FrameLayout. Rebinding the same item keeps the ad already shown.
 */
package com.jalneria.video.ui.play4.hsplayer.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.volc.vod.scenekit.data.model.DrawADItem;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.ViewHolder;
import com.jalneria.video.ad.AdManager;

import java.util.List;

public class DrawADItemViewHolder extends ViewHolder {

    private final AdManager adManager;
    public final FrameLayout videoViewContainer;
    /**
     * The last bound item. It is compared by reference to decide whether a new ad request is
     * needed, and getBindingItem returns it.
     */
    public DrawADItem mItem;

    View view;
    public DrawADItemViewHolder(View itemView,AdManager adManager) {
        super(itemView);
        this.adManager = adManager;
        // The item view must be a FrameLayout, since the cast makes it the ad container.
        this.videoViewContainer = (FrameLayout) itemView;
        videoViewContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void bind(List<Item> list, int i) {
        DrawADItem item = (DrawADItem) list.get(i);
        // mItem is set before the request, so rebinding the same item while the ad loads does not
        // request again.
        if (mItem != item){
            mItem = item;
            adManager.initDrawFeedAd(itemView.getContext(), new AdManager.RenderFeedCallback<TTDrawFeedAd>() {
                @Override
                public void onRenderViewSuccess(List<View> views) {
                    // Earlier ad views are removed so only one ad shows; a null or empty result
                    // leaves the container unchanged.
                    if (views != null && views.size() > 0) {
                        view = views.get(0);
                        videoViewContainer.removeAllViews();
                        videoViewContainer.addView(view,new FrameLayout.LayoutParams(-1,-1));
                    }
                }

                // Rendered ad objects and failures are ignored; only onRenderViewSuccess changes
                // the page.
                @Override
                public void onRenderSuccess(List<TTDrawFeedAd> ttDrawFeedAds) {

                }

                @Override
                public void onRenderFail(String errorMsg) {

                }
            });
        }
    }

    @Override
    public Item getBindingItem() {
        return mItem;
    }


}
