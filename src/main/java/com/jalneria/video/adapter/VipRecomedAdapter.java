/*
 * Shows recommended dramas as rounded covers with a title, space-joined tags and a fixed VIP
 * badge. setData copies into the held list, addData merges by position, and getItem reads one
 * entry. Payload binds do nothing.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VipRecomedAdapter extends AutoRVAdapter<PlayletModel> {

    private Context mcontext;

    public VipRecomedAdapter(Context mcontext, List<PlayletModel> list) {
        super(mcontext, list);
        this.mcontext = mcontext;
        this.list = list;
    }


    /**
     * Copies into the held list; a null argument throws. The copy is taken first, so the list the
     * adapter holds may be passed too.
     */
    public void setData(List<PlayletModel> list) {
        List<PlayletModel> data = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The position is not checked, so an out-of-range index throws from the list lookup.
     */
    public PlayletModel getItem(int position){
        return (PlayletModel)list.get(position);
    }

    /**
     * Positional merge; data_size (new minus old count) rows are announced as inserted.
     */
    public void addData(List<PlayletModel> list) {
        int data_sizes = this.list.size();
        int data_size = list.size() - this.list.size();
        for (int i = 0; i < list.size(); i++) {
            if (i < this.list.size()) {
                if (!this.list.get(i).equals(list.get(i))) {
                    this.list.set(i, list.get(i));
                    notifyItemChanged(i);
                }
            } else {
                this.list.add(list.get(i));
            }
        }
        notifyItemRangeInserted(data_sizes, data_size);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_vip_recomed_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayletModel bean = list.get(position);
        RoundCircleImageView imageView = holder.getRoundImageView(R.id.img);
        TextView name = holder.getTextView(R.id.nameText);
        TextView subText = holder.getTextView(R.id.subText);
        name.setText(bean.getTitle());
        // getTags returns an array, and an array never equals the empty string, so any non-null
        // array sets the text, even an empty one. With null tags the text is left as it was.
        if (bean.getTags() != null && !"".equals(bean.getTags())) {
            subText.setText(getTags(bean.getTags()));
        }
        SystemTools.setBitmapToImg(imageView.getContext(), bean.getCover(), R.mipmap.seatimg, imageView, 0,
                bean.getTitle() + bean.getId());
        ImageView icImg = holder.getImageView(R.id.icImg);
        // The badge is always the VIP flag here; the drama's own flags are not read.
        icImg.setImageResource(R.mipmap.ic_vip_flag);
    }

    /**
     * Appends a space after every tag, so {"a","b"} gives "a b " with a trailing space. A null or
     * empty array gives "".
     */
    public String getTags(String[] strings) {
        StringBuffer buffer = new StringBuffer();
        if (strings == null) {
            return "";
        }
        if (strings.length > 0) {
            for (String x : strings) {
                buffer.append(x).append(" ");
            }
        }
        return buffer.toString();
    }
}
