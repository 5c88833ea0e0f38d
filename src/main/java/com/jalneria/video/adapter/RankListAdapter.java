/*
 * Shows a ranked list of playlets in item_theather_rank, where the row position sets the rank
 * badge, so the list order is the rank order. setData, addData and clearList change the held list
 * in place and notify the RecyclerView. A bind fills the cover, a flag badge, the title, the total
 * episodes, and counts of clicks, followers and likes. Each count is shortened to units of 万 (ten
 * thousand) once it reaches 10000.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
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

import java.util.List;

public class RankListAdapter extends AutoRVAdapter<PlayletModel> {

    /**
     * Used as the context for loading the cover in each bind.
     */
    private Context mcontext;

    public RankListAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        this.mcontext=context;
        // The same object as the caller's list, so setData, addData and clearList change it too.
        this.list=list;
    }

    public void setData(List<PlayletModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same contract as the other addData: pass the whole list so far. The appended tail is
     * announced as inserted.
     */
    public void addData(List<PlayletModel> list) {
        // Example: with 20 rows held and 30 passed, rows 0–19 are compared and replaced where they
        // differ, rows 20–29 are appended, and the insert is announced with start 20 and count 10.
        int start = this.list.size();
        int count = list.size() - this.list.size();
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
        notifyItemRangeInserted(start, count);
    }

    /**
     * Empties the shared list and redraws, leaving no rows.
     */
    public void clearList(){
       this.list.clear();
       notifyDataSetChanged();
    }



    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_theather_rank;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // A rebind with a payload does nothing, and only an empty payload leads to a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlayletModel model=list.get(position);
        FrameLayout rankLayout=holder.getFrameLayout(R.id.rankLayout);
        TextView rankText=holder.getTextView(R.id.rankText);
        ImageView image=holder.getImageView(R.id.image);
        ImageView icImage=holder.getImageView(R.id.icImage);
        TextView titleText=holder.getTextView(R.id.titleText);
        TextView numText=holder.getTextView(R.id.numText);
        TextView tagsText=holder.getTextView(R.id.tagsText);
        TextView despText=holder.getTextView(R.id.despText);
        TextView fllowText=holder.getTextView(R.id.fllowText);
        TextView episodesText=holder.getTextView(R.id.episodesText);
        TextView likeText=holder.getTextView(R.id.likeText);
        // Positions 0 to 2 get their own background images with the number text hidden. Every
        // later position shows position+1 on a shared background, so position 3 reads "4".
        switch (position){
            case 0:
                rankLayout.setBackgroundResource(R.mipmap.ic_rank_one);
                rankText.setVisibility(View.GONE);
                break;
            case 1:
                rankLayout.setBackgroundResource(R.mipmap.ic_rank_two);
                rankText.setVisibility(View.GONE);
                break;
            case 2:
                rankLayout.setBackgroundResource(R.mipmap.ic_rank_three);
                rankText.setVisibility(View.GONE);
                break;
            default:
                // Made visible again because a reused holder may come from one of the top three
                // rows, where the text was hidden.
                rankText.setVisibility(View.VISIBLE);
                rankLayout.setBackgroundResource(R.mipmap.ic_rank_other);
                rankText.setText((position+1)+"");
                break;
        }
        SystemTools.setBitmapToImg(mcontext, model.getCover(), R.mipmap.seatimg, image,10,model.getTitle()+model.getId());
        // Preference strings are read on every bind, and NEW, HOT and ONLY are checked in that
        // order, with no match hiding the badge.
        icImage.setVisibility(View.VISIBLE);
        if (model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){
            icImage.setImageResource(R.mipmap.ic_new_flag);
        }else if (model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        }else if (model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){
            icImage.setImageResource(R.mipmap.ic_only_flag);
        }else{
            icImage.setVisibility(View.GONE);
        }
        titleText.setText(model.getTitle());
        // Shows the total episode count as "全N集", meaning N episodes in all.
        episodesText.setText("全"+model.getEpisodes()+"集");
        //点击量
        double clicks = model.getNum();
        // Example: 25000 clicks give "2.5万" and 9876 give "9876", since values under 10000 are cut
        // to an int.
        if (clicks>=10000){
            String TempNumStr = String.format("%.1f", clicks/ 10000.0);
            numText.setText(TempNumStr+"万");
        }else{
            numText.setText((int)clicks+"");
        }
        if (model.getTags() != null && !model.getTags().equals("")) {
            String tags = "";
            for (int k = 0; k < model.getTags().length; k++) {
                tags = tags + model.getTags()[k] + "  ";
            }
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(tags);
        } else {
            // INVISIBLE, unlike GONE in the other adapters, keeps the space for tags so the rows
            // below keep their positions.
            tagsText.setVisibility(View.INVISIBLE);
        }
        despText.setText(model.getDescription());
        double follows = model.getFollows();
        // Same scheme as the click count, with a follower suffix: 12000 gives "1.2万人在追".
        if (model.getFollows()>=10000){
            String TempNumStr = String.format("%.1f", follows / 10000.0);
            fllowText.setText(TempNumStr+"万人在追");
        }else{
            fllowText.setText( (int)follows+ "人在追");
        }
        double likes = model.getLikes();
        // Likes use the same threshold of 10000 and one decimal place, with the suffix "人点赞".
        if (likes>=10000){
            String TempNumStr = String.format("%.1f", likes / 10000.0);
            likeText.setText(TempNumStr+"万人点赞");
        }else{
            likeText.setText( (int)likes+ "人点赞");
        }
    }
}
