/*
 * Fills item_teath_video_moore rows from PlayletModel items with a cover, title, flag badge, tags
 * line and description. setData copies a new batch into the held list. addData merges a refreshed,
 * longer list position by position: it notifies each changed row individually and announces the
 * appended tail as one inserted range. The title color is chosen by the type field.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.utils.PreferenceUtils;

import java.util.List;

public class RecommendVideoAdapter extends AutoRVAdapter {
    private Context mcontext;
    /**
     * 0 gives a black title; any other value uses the alternative hex color.
     */
    private int type = 0;

    public RecommendVideoAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        mcontext = context;
        // The adapter works on the caller's list object, so setData and addData change that list
        // too.
        this.list = list;
    }

    @Override
    public int onCreateViewLayoutID(int i) {
        return R.layout.item_teath_video_moore;
    }
    /**
     * Clears and then refills the held list; if the argument is the held list itself, the clear
     * empties it first and nothing is left to copy back.
     */
    public void setData(List<PlayletModel> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Walks the incoming list by index: at positions already held, an unequal item replaces the
     * old one and that row is notified; later positions are appended. With 5 held and 8 incoming,
     * rows 0 to 4 may change and rows 5 to 7 are added and announced as inserted from 5. Equality
     * comes from PlayletModel.equals.
     */
    public void addData(List<PlayletModel> list){
        int start = this.list.size();
        // The number of appended rows; with 5 existing and 8 incoming it is 3, and it goes negative
        // (nothing inserted) when the new list is shorter.
        int addData = list.size() - this.list.size();
        for (int i = 0;i < list.size(); i++){
            if(i < this.list.size()){
                if(!this.list.get(i).equals(list.get(i))){
                    this.list.set(i, list.get(i));
                    notifyItemChanged(i);
                }
            }else {
                this.list.add(list.get(i));
            }
        }
        notifyItemRangeInserted(start, addData);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // With a non-empty payload the row is left as it is; only a payload-free update rebinds
        // it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Elements must be PlayletModel instances, or this cast throws.
        PlayletModel model = (PlayletModel) list.get(position);
        ImageView imageView = holder.getImageView(R.id.image);
        ImageView icImage = holder.getImageView(R.id.icImage);
        TextView titleText = holder.getTextView(R.id.titleText);
        holder.getTextView(R.id.peopText);
        TextView tagsText = holder.getTextView(R.id.tagsText);
        TextView despText = holder.getTextView(R.id.despText);
        if(type == 0){
            titleText.setTextColor(Color.parseColor("#000000"));
        }else {
            titleText.setTextColor(Color.parseColor("#FB6909"));
        }
        GlideUtils.loadImage(mcontext, model.getCover(), imageView, 10);
        icImage.setVisibility(View.VISIBLE);
        // The first match among the new, hot and only preference values picks the badge, otherwise
        // the badge is hidden; flags must be non-null.
        if(model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){
            icImage.setImageResource(R.mipmap.ic_new_flag);
        }else if(model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        }else if(model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){
            icImage.setImageResource(R.mipmap.ic_only_flag);
        }else {
            icImage.setVisibility(View.GONE);
        }
        titleText.setText(model.getTitle());
        // Each tag is followed by two spaces; INVISIBLE rather than GONE keeps the line's space in
        // the layout when there are no tags.
        if(model.getTags() != null && !model.getTags().equals("")){
            String tagStr = "";
            for (int i = 0; i < model.getTags().length; i++){
                tagStr = tagStr + model.getTags()[i] + "  ";
            }
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(tagStr);
        }else {
            tagsText.setVisibility(View.INVISIBLE);
        }
        // Setting empty text clears a description left by the item previously bound to a recycled
        // row.
        if(model.getDescription() != null && !model.getDescription().equals("")){
            despText.setText(model.getDescription());
        }else {
            despText.setText("");
        }
    }
}
