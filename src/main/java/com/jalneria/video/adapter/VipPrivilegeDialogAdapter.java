/*
 * Lists privilege entries for a dialog in item_vip_privilege_dialog rows, showing an icon loaded
 * through GlideUtils, a name and the remark text. setData swaps in a new list and redraws every
 * row. Payload binds are skipped, so only full binds change a row.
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

public class VipPrivilegeDialogAdapter extends AutoRVAdapter<VipPrivilegeMode> {

    private Context mcontext;

    public VipPrivilegeDialogAdapter(Context mcontext, List<VipPrivilegeMode> list) {
        super(mcontext, list);
        this.mcontext = mcontext;
    }

    public void setData(List<VipPrivilegeMode> list) {
        // Keeps the given list object rather than a copy, so later changes the caller makes to it
        // are what the next redraw shows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_vip_privilege_dialog;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Partial rebinds with payloads leave the row as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPrivilegeMode bean = list.get(position);
        ImageView imageView = holder.getImageView(R.id.icon);
        TextView textView = holder.getTextView(R.id.text);
        TextView remake = holder.getTextView(R.id.remake);
        GlideUtils.loadImage(mcontext, bean.getIcon(), imageView);
        textView.setText(bean.getName());
        // The remark is set on every bind, so a recycled row never keeps the previous entry's
        // text.
        remake.setText(bean.getRemark());
    }
}
