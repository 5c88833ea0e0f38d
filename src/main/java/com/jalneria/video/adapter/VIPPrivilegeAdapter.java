/*
 * Shows privilege entries in item_vip_privilege rows, each as an icon loaded through GlideUtils
 * and a name. setData swaps in a new list and redraws every row. A bind that carries payloads does
 * nothing, so only full binds change a row.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.VipPrivilegeMode;
import com.jalneria.video.sdk.glide.GlideUtils;

import java.util.List;

public class VIPPrivilegeAdapter extends AutoRVAdapter<VipPrivilegeMode> {

    private Context mcontext;

    public VIPPrivilegeAdapter(Context mcontext, List<VipPrivilegeMode> list) {
        super(mcontext, list);
        this.mcontext = mcontext;
    }

    /**
     * Stores the given list object itself rather than a copy, so this adapter and the caller share
     * one list.
     */
    public void setData(List<VipPrivilegeMode> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_vip_privilege;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // A partial rebind with payloads leaves the row untouched; only a payload-free bind
        // reaches the full bind below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPrivilegeMode bean = list.get(position);
        ImageView imageView = holder.getImageView(R.id.icon);
        TextView textView = holder.getTextView(R.id.text);
        GlideUtils.loadImage(mcontext, bean.getIcon(), imageView);
        textView.setText(bean.getName());
    }
}
