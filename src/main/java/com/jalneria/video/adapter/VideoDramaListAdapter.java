/*
 * Renders drama sections, each with a title, an icon, an optional more button and a nested
 * horizontal list built with BegineListAdapter. Tapping the more button starts
 * ThearVidoeMoreActivity with the whole section as the "data" extra. Tapping a nested item passes
 * that drama and the Activity given to setActivity to SystemTools.jumpPlayerVideo, so setActivity
 * has to be called before items can be tapped. setData copies into the held list, and addData
 * merges by position.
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
import com.jalneria.video.model.RecomedVideoData;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.activity.ThearVidoeMoreActivity;
import com.jalneria.video.utils.SystemTools;

import java.util.List;

public class VideoDramaListAdapter extends AutoRVAdapter<RecomedVideoData> {

    /**
     * This is only the Activity handed to jumpPlayerVideo, and it stays null until setActivity
     * runs.
     */
    private Activity mActivity;

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    private Context mcontext;

    public VideoDramaListAdapter(Context context, List<RecomedVideoData> list) {
        super(context, list);
        this.mcontext = context;
        this.list = list;
    }

    public void setData(List<RecomedVideoData> list) {
        // The held list is cleared before the copy, so passing the held list itself leaves the
        // adapter empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Merges a longer list by position: differing items are replaced and notified singly, extra
     * items are appended. E.g. 10 held and 15 given: data_sizes is 10, data_size is 5, and those 5
     * rows are announced as inserted.
     */
    public void addData(List<RecomedVideoData> list) {
        int data_sizes = this.list.size();
        int data_size = list.size() - this.list.size();
        for (int i = 0; i < list.size(); i++) {
            if (i < this.list.size()) {
                // Equality comes from the model's equals. An item judged equal keeps the held
                // instance and gets no change notice.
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
        return R.layout.item_drama_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecomedVideoData bean = list.get(position);
        TextView titleText = holder.getTextView(R.id.title);
        TextView btnMore = holder.getTextView(R.id.btnMore);
        ImageView imageView = holder.getImageView(R.id.icon);
        GlideUtils.loadImage(mcontext, bean.getIcon(), imageView);
        // An is_more of 0 hides the more button; any other value shows it.
        if (bean.getIs_more() == 0) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
        titleText.setText(bean.getTitle());
        // The listener captures this row's bean, and each rebind replaces it, so a recycled row
        // opens the section it now shows.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, ThearVidoeMoreActivity.class);
                intent.putExtra("data", bean);
                mcontext.startActivity(intent);
            }
        });
        RecyclerView recyclerView = holder.getRecyclerView(R.id.recyview);
        // A fresh layout manager and nested adapter are built on every bind, so a recycled row
        // never keeps the previous section's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
        BegineListAdapter adapter = new BegineListAdapter(mcontext, bean.getList());
        recyclerView.setAdapter(adapter);
        // The tapped index i indexes this section's own list. The item there is cast to
        // PlayletModel and played with mActivity.
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //视频播放页面
                SystemTools.jumpPlayerVideo(mActivity, (PlayletModel) bean.getList().get(i));
            }
        });


    }
}
