/*
 * Feeds banner entries to a carousel adapter from the banner library. Each page is a full-size,
 * center-cropped ImageView built in code, and binding loads the entry's cover through the Glide
 * helper with a placeholder image. updateData swaps the contents of the base adapter's list and
 * redraws every page.
 */
package com.jalneria.video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalneria.video.R;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.weight.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, ImageHolder> {

    public BannerImageAdapter(List<BannerBean> datas) {
        super(datas);
    }


    /**
     * Clears and refills the base adapter's list in place instead of replacing the reference, so
     * data must not be null.
     */
    public void updateData(List<BannerBean> data) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Builds the page view in code instead of inflating a layout, and MATCH_PARENT makes it
        // fill the whole banner page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        GlideUtils.loadImage(holder.imageView.getContext(),data.getCover_show(), R.mipmap.banner_seat_img,holder.imageView);
    }


}
