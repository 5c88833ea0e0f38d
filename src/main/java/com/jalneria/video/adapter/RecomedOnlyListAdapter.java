/*
 * Binds PlayletModel items into item_recomed_list rows, each with a cover, title, one subtitle
 * line, an optional flag badge and a view count, and opens the player when a row is tapped.
 * setData replaces the held list, addData appends to it and clearList empties it; each sends the
 * matching RecyclerView notification. setConfig stores three display settings, and episode_show
 * among them picks the cover height at bind time. The flag badge compares each model's flags with
 * strings read from preferences on every bind.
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

public class RecomedOnlyListAdapter extends AutoRVAdapter {
    private Context mcontext;
    private Activity mactivity;
    private int banner_show = 2;
    private int vip_show = 2;
    /**
     * Read at bind time: 2 gives 230dp covers and any other value gives 160dp, so the default 3
     * gives 160dp.
     */
    private int episode_show = 3;

    public RecomedOnlyListAdapter(Context context, List<Object> list, Activity activity) {
        super(context, list);
        mcontext = context;
        mactivity = activity;
    }

    /**
     * Sends no notification, so only rows bound afterwards use the new values; rows already on
     * screen change only after a rebind such as notifyDataSetChanged.
     */
    public void setConfig(int banner_show, int vip_show, int episode_show) {
        this.banner_show = banner_show;
        this.vip_show = vip_show;
        this.episode_show = episode_show;
    }

    /**
     * Keeps a reference to the caller's list instead of a copy, so later edits the caller makes to
     * that list appear on the next bind.
     */
    public void setData(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends the new models. With 4 existing and 3 new items, rows 4 to 6 are announced as
     * inserted.
     */
    public void addData(List<PlayletModel> data) {
        int start = this.list.size();
        int end = data.size() + this.list.size();
        this.list.addAll(data);
        notifyItemRangeInserted(start, end - start);
    }

    /**
     * Clears the held list in place, so a list previously passed to setData is emptied as well.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int onCreateViewLayoutID(int i) {
        return R.layout.item_recomed_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // A non-empty payload list skips the rebind entirely, so notifyItemChanged(position,
        // payload) leaves the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every element must be a PlayletModel; any other object in this List<Object> fails the
        // cast with ClassCastException.
        PlayletModel data = (PlayletModel) list.get(position);
        ConstraintLayout constraintLayout = holder.getConstraintLayout(R.id.layout);
        RoundCircleImageView circleImageView = holder.getRoundImageView(R.id.imageView);
        ViewGroup.LayoutParams layoutParams = circleImageView.getLayoutParams();
        if (episode_show==2)
            layoutParams.height = Utility.dp2px(mcontext,230);
        else
            layoutParams.height = Utility.dp2px(mcontext,160);
        // Setting the params again is what makes the view lay out at the new height.
        circleImageView.setLayoutParams(layoutParams);
        SystemTools.setBitmapToImg(circleImageView.getContext(),data.getCover(), R.mipmap.seatimg,circleImageView,0,data.getTitle()+data.getId());
        TextView teleImage = holder.getTextView(R.id.nameText);
        teleImage.setText(data.getTitle());
        TextView subText = holder.getTextView(R.id.subText);
        subText.setVisibility(View.VISIBLE);
        // Watch progress takes priority: when a trace exists, the line shows a progress label
        // built from its sequence number, and tags are used only for items without a trace.
        if (data.getTrace()!=null)
            subText.setText("观看至"+data.getTrace().getSequence()+"集");
        else {
            if (!"".equals(data.getTags()))
                subText.setText(getTags(data.getTags()));
            else
                subText.setVisibility(View.GONE);
        }

        ImageView icImage = holder.getImageView(R.id.icImage);
        icImage.setVisibility(View.VISIBLE);
        // Badges are checked in the order new, hot, only, and the first preference value equal to
        // the flags wins; flags must be non-null because equals is called on it.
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
        // The count is hidden when pv is null or empty, so a recycled row never keeps another
        // item's count.
        if (data.getPv() != null && !Utility.isEmpty(data.getPv())) {
            hotNumText.setVisibility(View.VISIBLE);
            hotNumText.setText(data.getPv());
        } else {
            hotNumText.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a tap always opens the item now bound to this
        // row.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemTools.jumpPlayerVideo(mactivity, data);
            }
        });
    }
    /**
     * Puts one space after each tag, so {"a","b"} gives "a b " with a trailing space; null or an
     * empty array gives the empty string.
     */
    public String getTags(String[] list) {
        StringBuffer channelName= new StringBuffer();
        if (list == null || list.length==0)
            return "";
        if (list.length > 0) {
            for (String channel:list) {
                channelName.append(channel).append(" ");
            }
        }
        return channelName.toString();
    }
}
