/*
 * Binds PlayletModel rows into a list item showing a cover, a flag badge, the title, performer,
 * tags and a description. The constructor's type picks the title colour: black for 0 and orange
 * for any other value. setData replaces the whole backing list, while addData merges a longer list
 * into it by position, so only changed or new rows are redrawn.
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
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

public class ThearVideoMoreAdapter extends AutoRVAdapter<PlayletModel> {
    private Context mcontext;
    private int type=0;
    public ThearVideoMoreAdapter(Context context , List<PlayletModel> list,int _type) {
        super(context,list);
        this.mcontext= context;
        // The caller's list becomes the backing list, so setData and addData change that same
        // object.
        this.list=list;
        this.type=_type;
    }

    public void setData(List<PlayletModel> list){
        this.list.clear();
        this.list .addAll(list);
        this.notifyDataSetChanged();
    }

    public void addData(List<PlayletModel> _list){
        // Both sizes are taken before the loop because the loop appends to this.list. With 3 rows
        // held and 5 passed in, rows 0 to 2 are compared and redrawn only where they differ, rows
        // 3 and 4 are appended, and 2 rows are reported inserted at position 3.
        int pos=this.list.size();
        int itemsNum=_list.size()-this.list.size();
        for(int i=0;i<_list.size();i++){
            if(i<this.list.size()){
                if(!this.list.get(i).equals(_list.get(i))) {
                    this.list.set(i, _list.get(i));
                    this.notifyItemChanged(i);
                }
            }else {
                this.list.add(_list.get(i));
            }
        }
        this.notifyItemRangeInserted(pos,itemsNum);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayletModel data=list.get(position);
        RoundCircleImageView roundCircleImageView= holder.getRoundImageView(R.id.image);
        ImageView icImage=holder.getImageView(R.id.icImage);
        TextView titleText = holder.getTextView(R.id.titleText);
        TextView peopText = holder.getTextView(R.id.peopText);
        TextView tagsText = holder.getTextView(R.id.tagsText);
        TextView despText=holder.getTextView(R.id.despText);
        if(type==0){
            titleText.setTextColor(Color.parseColor("#000000"));
        }else {
            titleText.setTextColor(Color.parseColor("#FB6909"));
        }
        SystemTools.setBitmapToImg(mcontext,
                data.getCover(),R.mipmap.seatimg,roundCircleImageView,0, data.getTitle()+data.getId());
        // Visibility is reset first because a recycled view may still be hidden from an earlier
        // row.
        icImage.setVisibility(View.VISIBLE);
        // The flag is checked against the values stored under the new, hot and exclusive
        // preference keys, in that order. The first match picks the badge, and no match hides it.
        if(data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){//最新
            icImage.setImageResource(R.mipmap.ic_new_flag);
        }else if(data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){//最热
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        }else if(data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){//独家
            icImage.setImageResource(R.mipmap.ic_only_flag);
        }else {
            icImage.setVisibility(View.GONE);
        }

        titleText.setText(data.getTitle());
        if(data.getPerformer()!=null&&!data.getPerformer().equals("")) {
            peopText.setText(data.getPerformer());
            peopText.setVisibility(View.VISIBLE);
        }else {
            peopText.setVisibility(View.GONE);
        }
        // The tags array is joined with two spaces after each entry, so ["a","b"] becomes "a  b
        // ". INVISIBLE keeps the row's space, unlike the performer line, which GONE removes.
        if(data.getTags()!=null&&!data.getTags().equals("")) {
            String content="";
            for (int i =0;i<data.getTags().length;i++){
                content+=data.getTags()[i] +"  ";
            }
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(content);
        }else {
            tagsText.setVisibility(View.INVISIBLE);
        }
        if(data.getDescription()!=null&&!data.getDescription().equals("")){
            despText.setText(data.getDescription());
        }else {
            // Clearing the text keeps a recycled view from showing an earlier row's description.
            despText.setText("");
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Binds that carry a payload leave the row unchanged.
        if(payloads.isEmpty()){
            this.onBindViewHolder(holder,position);
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_teath_video_moore;
    }
}
