/*
 * A plain RecyclerView adapter that shows playlet detail cards from item_banner_thear_detail, each
 * card set to fill its parent. A bind sets the cover, a flag badge matched against preference
 * strings, the title, the joined tags, the description and a follower count. It also routes taps
 * on the card layout to the listener with the bound model. setData swaps in a new list, or clears
 * the current one when given null.
 */
package com.jalneria.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

public class PushTeaterAdapter extends RecyclerView.Adapter<PushTeaterAdapter.ViewHolder> {
    /**
     * Held by reference as given, and used by getItemCount and each bind.
     */
    private List<PlayletModel> beans;
    /**
     * Called with no null check, so the constructor needs a non-null listener for taps to work.
     */
    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(PlayletModel model);
    }

    public PushTeaterAdapter(List<PlayletModel> beans, OnItemClickListener onItemClickListener) {
        this.beans = beans;
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Looks up each child view once per inflated item so that binds reuse the cached fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RoundCircleImageView imageView;
        ImageView icImg;
        TextView titleTText;
        TextView tagsText;
        TextView descText;
        TextView flowText;

        ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            imageView = (RoundCircleImageView) itemView.findViewById(R.id.imageView);
            icImg = (ImageView) itemView.findViewById(R.id.icImg);
            titleTText = (TextView) itemView.findViewById(R.id.titleTText);
            tagsText = (TextView) itemView.findViewById(R.id.tagsText);
            descText = (TextView) itemView.findViewById(R.id.descText);
            flowText = (TextView) itemView.findViewById(R.id.flowText);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_thear_detail, parent, false);
        // Replaces the inflated params with LinearLayout params so that each card matches its
        // parent in both width and height.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PlayletModel data = beans.get(position);
        SystemTools.setBitmapToImg(holder.imageView.getContext(), data.getCover(), R.mipmap.seatimg, holder.imageView, 10, data.getTitle()+data.getId());
        // Reset to visible first because a reused holder may still be hidden from an earlier row
        // with no flag.
        holder.icImg.setVisibility(View.VISIBLE);
        if (data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW, ""))) {
            holder.icImg.setImageResource(R.mipmap.ic_new_flag);
        } else if (data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT, ""))) {
            holder.icImg.setImageResource(R.mipmap.ic_hot_flag);
        } else if (data.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY, ""))) {
            holder.icImg.setImageResource(R.mipmap.ic_only_flag);
        }else {
            holder.icImg.setVisibility(View.GONE);
        }

        holder.titleTText.setText(data.getTitle());
        // Tags are joined with two spaces after each one, so ["a","b"] gives "a  b  " with
        // trailing spaces.
        if (data.getTags() != null && !data.getTags().equals("")) {
            String tags = "";
            for (int k = 0; k < data.getTags().length; k++) {
                tags = tags + data.getTags()[k] + "  ";
            }
            holder.tagsText.setVisibility(View.VISIBLE);
            holder.tagsText.setText(tags);
        } else {
            holder.tagsText.setVisibility(View.GONE);
        }
        holder.descText.setText(data.getDescription());
        // A new listener is set on every bind and captures this row's data, so a reused view
        // reports the item it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(data);
            }
        });
        double follows = data.getFollows();
        // At 10000 or more, the count is shown in units of 万 (ten thousand) with one decimal in
        // the default locale, so 12345 gives "1.2万人在追". Below that it is cut to an int, so 9999
        // gives "9999人在追".
        if (data.getFollows() >= 10000) {
            String TempNumStr = String.format("%.1f", follows / 10000.0);
            holder.flowText.setText(TempNumStr + "万人在追");
        } else {
            holder.flowText.setText((int)follows + "人在追");
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * With null, the list already held is cleared in place instead of being replaced.
     */
    public void setData(List<PlayletModel> beans) {
        if (beans != null) {
            this.beans = beans;
            notifyDataSetChanged();
        }else {
            this.beans.clear();
            notifyDataSetChanged();
        }

    }
}
