/*
 * Shows playlets as cover images with titles, using item_begine_list for each row. setData either
 * keeps the caller's list or, on null, empties the current one, and both paths redraw all items.
 * Binds that carry a payload do nothing, so a row changes only on a full rebind.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

public class BegineListAdapter extends AutoRVAdapter<PlayletModel> {
    private Context mcontext;

    public BegineListAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        this.mcontext = context;
        this.list = list;
    }


    /**
     * A null list empties the existing list instead of storing null, so later get and size calls
     * keep working. A non-null list is kept by reference, so the caller must not change it without
     * notifying the adapter.
     */
    public void setData(List<PlayletModel> list) {
        if (list == null){
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PlayletModel playletModel = list.get(position);
        RoundCircleImageView imageView = holder.getRoundImageView(R.id.imageView);
        TextView nameText=holder.getTextView(R.id.nameText);

        SystemTools.setBitmapToImg(mcontext, playletModel.getCover(), R.mipmap.seatimg, imageView, 0,playletModel.getTitle()+playletModel.getId());

        nameText.setText(playletModel.getTitle());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List list) {
        // A bind with a payload is ignored. Only an empty payload list leads to the full bind
        // above.
        if(list.isEmpty()){
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_begine_list;
    }




}
