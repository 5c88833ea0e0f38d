/*
 * Binds PlayletModel items into item_recomed_list rows laid out as a three-column grid, with
 * per-column side margins, a cover, title, subtitle line, flag badge and view count. The held list
 * is the caller's list object: setData refills it and addData merges a refreshed list into it by
 * position. episode_show is fixed at 3, which turns on the margin logic and gives 160dp covers.
 * This adapter sets no click listener on the row.
 */
package com.jalneria.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

public class SearchGuessVideoAdapter extends AutoRVAdapter {
    private Context mcontext;
    private Activity mactivity;
    /**
     * Column count of the grid; it is only ever 3 here, so the margin branch always runs and
     * covers are always 160dp tall.
     */
    private int episode_show = 3;

    public SearchGuessVideoAdapter(Context context, List<PlayletModel>list, Activity activity) {
        super(context, list);
        mcontext = context;
        // Keeps the caller's list itself, so later setData and addData calls modify that list.
        this.list = list;
        mactivity = activity;
    }

    @Override
    public int onCreateViewLayoutID(int i) {
        return R.layout.item_recomed_list;
    }
    /**
     * Clears before copying, so the argument must be a different list object from the held one, or
     * the result is empty.
     */
    public void setData(List<PlayletModel> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Position-wise merge as in RecommendVideoAdapter; the final notify announces the appended
     * tail as inserted.
     */
    public void addData(List<PlayletModel> list){
        // start is the old size, so the inserted range begins right after the last held row: with
        // 6 held and 9 incoming, rows 6 to 8 are appended and announced as 3 inserted at 6.
        int start = this.list.size();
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
        // A non-empty payload skips the rebind, so such partial updates change nothing visible.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayletModel data = (PlayletModel) list.get(position);
        ConstraintLayout constraintLayout = holder.getConstraintLayout(R.id.layout);
        // Side margins split the gutter so neighbouring cells sit 10dp apart: the left column has
        // 0 on its outer edge, the middle column 5dp on both sides, the right column 0 on its
        // outer edge. For position 7, 7 % 3 = 1, so it is a middle cell.
        if (episode_show==3){
            //按所在列设置左右间距
            int row = position % episode_show;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();
            if (row==0){
                // Only the first item sets a top margin, and it is 8dp because episode_show is 3.
                if (position==0){
                    if (episode_show==3){
                        layoutParams.topMargin = Utility.dp2px(mcontext,8);
                    }
                    if (episode_show==2){
                        layoutParams.topMargin = Utility.dp2px(mcontext,16);
                    }
                }
                layoutParams.leftMargin = Utility.dp2px(mcontext,0);
                layoutParams.rightMargin = Utility.dp2px(mcontext,5);
            }else if (row==1){
                layoutParams.leftMargin = Utility.dp2px(mcontext,5);
                layoutParams.rightMargin = Utility.dp2px(mcontext,5);
            }else {
                layoutParams.leftMargin = Utility.dp2px(mcontext,5);
                layoutParams.rightMargin = Utility.dp2px(mcontext,0);
            }
            // Applying the params again makes the new margins take effect in the next layout pass.
            constraintLayout.setLayoutParams(layoutParams);
        }

        RoundCircleImageView circleImageView = holder.getRoundImageView(R.id.imageView);
        ViewGroup.LayoutParams layoutParams = circleImageView.getLayoutParams();
        if (episode_show==2)
            layoutParams.height = Utility.dp2px(mcontext,230);
        else
            layoutParams.height = Utility.dp2px(mcontext,160);
        circleImageView.setLayoutParams(layoutParams);
        SystemTools.setBitmapToImg(circleImageView.getContext(),data.getCover(), R.mipmap.seatimg,circleImageView,0,data.getTitle()+data.getId());
        TextView teleImage = holder.getTextView(R.id.nameText);
        teleImage.setText(data.getTitle());
        TextView subText = holder.getTextView(R.id.subText);
        subText.setVisibility(View.VISIBLE);
        // Watch progress wins over the subtitle. Without a trace, an empty subtitle hides the
        // line; the subtitle must be non-null because equals is called on it.
        if (data.getTrace()!=null)
            subText.setText("观看至"+data.getTrace().getSequence()+"集");
        else {
            if (!data.getSubtitle().equals(""))
                subText.setText(data.getSubtitle());
            else
                subText.setVisibility(View.GONE);
        }

        ImageView icImage = holder.getImageView(R.id.icImage);
        icImage.setVisibility(View.VISIBLE);
        // The badge is the first of new, hot and only whose preference value equals the flags;
        // flags must be non-null.
        if(data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){
            icImage.setImageResource(R.mipmap.ic_new_flag);
        }else if(data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        }else if(data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){
            icImage.setImageResource(R.mipmap.ic_only_flag);
        }else {
            icImage.setVisibility(View.GONE);
        }

        TextView hotNumText = holder.getTextView(R.id.hotNumText);
        // Hidden for a null or empty pv so a recycled cell does not keep an old count.
        if (data.getPv() != null && !Utility.isEmpty(data.getPv())) {
            hotNumText.setVisibility(View.VISIBLE);
            hotNumText.setText(data.getPv());
        } else {
            hotNumText.setVisibility(View.GONE);
        }
    }

}
