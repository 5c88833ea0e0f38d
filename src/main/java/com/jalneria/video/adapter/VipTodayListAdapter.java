/*
 * Adapts a list of dramas to item_banner_thear_detail items that fill their parent. Each item
 * shows a cover, a new/hot/only badge, the title, tags and description, and a tap passes the drama
 * to the OnItemClickListener given at construction. The adapter holds whatever list object it is
 * given. setData swaps that list in, or clears the held one in place when given null.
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

import java.util.List;

public class VipTodayListAdapter extends RecyclerView.Adapter<VipTodayListAdapter.ViewHolder> {

    /**
     * This is the caller's list object itself, not a copy, and getItemCount reads its size
     * directly.
     */
    private List<PlayletModel> beans;
    private OnItemClickListener onItemClickListener;

    public VipTodayListAdapter(List<PlayletModel> beans, OnItemClickListener onItemClickListener) {
        this.beans = beans;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_thear_detail, parent, false);
        // Using -1 for both sizes is MATCH_PARENT, so every item fills the parent in width and
        // height.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlayletModel bean = beans.get(position);
        SystemTools.setBitmapToImg(holder.imageView.getContext(), bean.getCover(), R.mipmap.seatimg, holder.imageView, 10,
                bean.getTitle() + bean.getId());
        holder.icImg.setVisibility(View.VISIBLE);
        // The flags are compared with the NEW, HOT and ONLY strings stored in preferences, in that
        // order. The first match sets the badge, and no match hides it.
        if (bean.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW, ""))) {
            holder.icImg.setImageResource(R.mipmap.ic_new_flag);
        } else if (bean.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT, ""))) {
            holder.icImg.setImageResource(R.mipmap.ic_hot_flag);
        } else if (bean.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY, ""))) {
            holder.icImg.setImageResource(R.mipmap.ic_only_flag);
        } else {
            holder.icImg.setVisibility(View.GONE);
        }
        holder.titleTText.setText(bean.getTitle());
        // The tags are an array, so comparing them with "" is always false, and any non-null array
        // shows the tags view, even an empty one. For example, {"a","b"} shows "a  b  " with two
        // spaces after each tag.
        if (bean.getTags() != null && !bean.getTags().equals("")) {
            String s = "";
            for (int i = 0; i < bean.getTags().length; i++) {
                s += bean.getTags()[i] + "  ";
            }
            holder.tagsText.setVisibility(View.VISIBLE);
            holder.tagsText.setText(s);
        } else {
            holder.tagsText.setVisibility(View.GONE);
        }
        // An empty description is set explicitly so a recycled item drops the previous drama's
        // text.
        if (bean.getDescription() != null && !bean.getDescription().equals("")) {
            holder.descText.setText(bean.getDescription());
        } else {
            holder.descText.setText("");
        }
        // A tap anywhere on the root layout hands this position's drama to the listener.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setData(List<PlayletModel> beans) {
        // Null empties the list held now, which is the object last passed in, rather than
        // replacing it.
        if (beans == null) {
            this.beans.clear();
            notifyDataSetChanged();
            return;
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(PlayletModel bean);
    }

    /**
     * Looks up each item's views once at creation so every bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;
        ImageView icImg;
        TextView titleTText;
        TextView tagsText;
        TextView descText;

        ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.imageView);
            icImg = view.findViewById(R.id.icImg);
            titleTText = view.findViewById(R.id.titleTText);
            tagsText = view.findViewById(R.id.tagsText);
            descText = view.findViewById(R.id.descText);
        }
    }
}
