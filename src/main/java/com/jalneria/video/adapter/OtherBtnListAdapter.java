/*
 * Shows OtherBtnModel entries in the item_other_btn layout, each as an icon loaded through
 * GlideUtils and a name label. setData swaps the list reference and redraws every row. A rebind
 * that carries a payload leaves the row as it is, and an empty payload falls back to a full bind.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.OtherBtnModel;
import com.jalneria.video.sdk.glide.GlideUtils;

import java.util.List;

public class OtherBtnListAdapter extends AutoRVAdapter<OtherBtnModel> {


    private Context mcontext;

    public OtherBtnListAdapter(Context context, List<OtherBtnModel> list) {
        super(context, list);
        this.mcontext=context;
    }

    public void setData(List<OtherBtnModel> list) {
        // The passed list is kept by reference, so later changes to it show up at the next bind.
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_other_btn;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OtherBtnModel model=list.get(position);
        ImageView icon=holder.getImageView(R.id.icon);
        TextView text=holder.getTextView(R.id.text);
        GlideUtils.loadImage(mcontext,model.getIcon(),icon);
        text.setText(model.getName());
    }
}
