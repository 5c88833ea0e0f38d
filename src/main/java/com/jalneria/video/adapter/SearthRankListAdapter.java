/*
 * Renders the ranked rows inside a search rank card: a cover, title, tags, a play count and a rank
 * badge. The top three positions get their own background and every later position shows its
 * number. The rank is the adapter position, so the order of the list passed in is the order shown.
 * setData swaps the list reference or, given null, empties the current list.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

/**
 * 排行第二层
 */
public class SearthRankListAdapter extends AutoRVAdapter {
    private Context mcontext;
    private List<PlayletModel> rankBeans;


    public SearthRankListAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        mcontext = context;
        // Keeps the caller's list, so a later setData(null) clears that same list.
        this.list = list;
    }

    @Override
    public int onCreateViewLayoutID(int i) {
        return R.layout.item_seartn_rank_list;
    }
    public void setData(List<PlayletModel> list){
        if (list ==null){
            this.list.clear();
            notifyDataSetChanged();
        }else {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        PlayletModel rankBean = (PlayletModel) list.get(i);
        RoundCircleImageView image = holder.getRoundImageView(R.id.image);
        TextView numText = holder.getTextView(R.id.numText);
        FrameLayout rankLayout = holder.getFrameLayout(R.id.rankLayout);
        TextView titleText = holder.getTextView(R.id.titleText);
        TextView searthText = holder.getTextView(R.id.searthText);
        TextView tagsText = holder.getTextView(R.id.tagsText);
        // Rank comes from the adapter position: 0 to 2 get their own backgrounds with the number
        // hidden, and later rows show the number. For i = 3, i + 1 is evaluated before the string
        // concatenation, so the text is "4", not "31".
        switch (i) {
            case 0:
                rankLayout.setBackgroundResource(R.mipmap.ic_searth_one);
                numText.setVisibility(View.GONE);
                break;
            case 1:
                rankLayout.setBackgroundResource(R.mipmap.ic_searth_two);
                numText.setVisibility(View.GONE);
                break;
            case 2:
                rankLayout.setBackgroundResource(R.mipmap.ic_searth_three);
                numText.setVisibility(View.GONE);
                break;
            default:
                rankLayout.setBackgroundResource(R.mipmap.ic_searth_other);
                numText.setVisibility(View.VISIBLE);
                numText.setText(i + 1 + "");
                break;
        }
        SystemTools.setBitmapToImg(mcontext,rankBean.getCover(), R.mipmap.seatimg,image,5,rankBean.getTitle()+rankBean.getId());
        titleText.setText(rankBean.getTitle());
        String tagStr = "";
        // Each tag is followed by two spaces, so {"a","b"} gives "a  b  "; INVISIBLE keeps the
        // line's height when there are no tags.
        if (rankBean.getTags() != null && !rankBean.getTags().equals("")){
            for (int j = 0; j < rankBean.getTags().length; j++){
                tagStr = tagStr + rankBean.getTags()[j] + "  ";
            }
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(tagStr);
        }else {
            tagsText.setVisibility(View.INVISIBLE);
        }
        // Counts of 10000 and up are shown in units of ten thousand with one decimal, then the
        // unit character: 23456 becomes 2.3456, formatted as 2.3. Smaller counts are cut to a
        // whole number, so 9999.7 shows as 9999. String.format uses the default locale, so the
        // decimal separator follows the device settings.
        double views = rankBean.getViews();
        if(views >= 10000){
            searthText.setText("播放" + String.format("%.1f", views / 10000.0) + "万");
        }else {
            searthText.setText("播放" + (int)views);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // A non-empty payload leaves the row untouched; an empty one triggers the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }
}
