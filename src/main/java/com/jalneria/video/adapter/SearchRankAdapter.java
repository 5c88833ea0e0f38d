/*
 * Shows one card per SearchRankBeans entry. Each card has a fixed background, a title made from
 * the entry's name, a more button that opens RankListActivity, and a nested vertical list of the
 * entry's ranked PlayletModel items. Every bind builds a fresh SearthRankListAdapter for the
 * nested RecyclerView and sends its item clicks to the player. setActivity must be called before
 * any tap, because both click paths start activities from mActivity.
 */
package com.jalneria.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.SearchRankBeans;
import com.jalneria.video.ui.activity.RankListActivity;
import com.jalneria.video.utils.SystemTools;

import java.util.List;

public class SearchRankAdapter extends AutoRVAdapter {
    private Context mcontext;
    /**
     * Holds only the nested adapter created by the most recent bind; each card's RecyclerView
     * keeps its own.
     */
    private SearthRankListAdapter adapter;
    private Activity mActivity;

    public SearchRankAdapter(Context context, List<SearchRankBeans> list) {
        super(context, list);
        mcontext = context;
        this.list = list;
    }

    /**
     * Needed before any tap: both the Intent and the player jump use this activity.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int onCreateViewLayoutID(int i) {
        return R.layout.item_search_rank;
    }
    /**
     * Null empties the held list in place; otherwise the caller's list replaces it by reference.
     */
    public void setData(List<SearchRankBeans> list){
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

        SearchRankBeans data = (SearchRankBeans) list.get(i);
        ImageView imageView = holder.getImageView(R.id.image);
        TextView titleText = holder.getTextView(R.id.titleText);
        TextView moreBtn = holder.getTextView(R.id.moreBtn);
        // The title is the fixed prefix followed by the entry's name, so getData() must be
        // non-null.
        titleText.setText("短剧"+data.getData().getName());
        imageView.setImageResource(R.mipmap.searth_rank_bg);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's data object is sent as the TopConfigData extra, so its type must
                // match a putExtra overload such as Serializable or Parcelable.
                Intent intent = new Intent(mActivity, RankListActivity.class);
                intent.putExtra("TopConfigData",data.getData());
                mActivity.startActivity(intent);
            }
        });
        RecyclerView recyclerView = holder.getRecyclerView(R.id.recyView);
        // A new LinearLayoutManager is set on every bind, replacing the one left by the previous
        // item in a recycled holder.
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        if (data.getRankBeans() !=null){
            adapter = new SearthRankListAdapter(mcontext,data.getRankBeans());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position indexes the same rank list the nested adapter shows, and
                    // each entry there must be a PlayletModel.
                    SystemTools.jumpPlayerVideo(mActivity, (PlayletModel) data.getRankBeans().get(position));
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Only payload-free updates rebind the card.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }
}
