/*
 * Shows one provider's DebugInfo list as RecyclerView rows, reading the list from the provider on
 * every call rather than keeping a copy. Each entry's type selects either a title row or a
 * name/value row. Name/value rows with an empty value are collapsed to zero height instead of
 * being removed, and entries flagged as errors get a red background.
 */
package com.ss.ttvideoengine.debugtool2.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.provider.DebugInfo;
import com.ss.ttvideoengine.debugtool2.provider.InfoProvider;
import com.ss.ttvideoengine.debugtool2.utils.Utils;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final InfoProvider mInfoProvider;

    public InfoAdapter(InfoProvider provider) {
        mInfoProvider = provider;
    }

    /**
     * When the provider or the entry is null, this falls back to the default type 0, which maps to
     * a name/value row.
     */
    @Override
    public int getItemViewType(int position) {
        List<DebugInfo> data = getData();
        if (data == null) {
            return super.getItemViewType(position);
        }
        DebugInfo debugInfo = data.get(position);
        if (debugInfo == null) {
            return super.getItemViewType(position);
        }
        return debugInfo.getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0 is a name/value row, anything else is a section title
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_info_item, parent, false);
            return new InfoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_title_item, parent, false);
            return new TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<DebugInfo> data = getData();
        if (data == null) {
            return;
        }
        DebugInfo debugInfo = data.get(position);
        if (debugInfo == null) {
            return;
        }
        if (holder instanceof InfoViewHolder) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            String value = debugInfo.getValue();
            // A null or empty value collapses the row; holders are recycled, so text and height
            // are reset here rather than left over from an earlier entry.
            if (TextUtils.isEmpty(value)) {
                updateParam(infoViewHolder, false);
                return;
            }
            updateParam(infoViewHolder, true);
            String name = debugInfo.getName();
            if (name != null) {
                infoViewHolder.mTvName.setText(name);
            }
            infoViewHolder.mTvValue.setText(value);
            // The colour is set in both cases so that a recycled row which showed an error does
            // not stay red.
            infoViewHolder.mView.setBackgroundColor(debugInfo.isError() ? Color.RED : Color.TRANSPARENT);
        }

        if (holder instanceof TitleViewHolder) {
            TitleViewHolder infoViewHolder = (TitleViewHolder) holder;
            String name = debugInfo.getName();
            if (name != null) {
                infoViewHolder.mTvName.setText(name);
            }
            // The first item hides its divider so the list does not open with a line.
            infoViewHolder.mDivide.setVisibility(position == 0? View.GONE: View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        List<DebugInfo> data = getData();
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * When need is true, the row gets wrap-content height and a 10dp top margin. When false, both
     * texts are cleared and height and margin become 0, which hides the row while it keeps its
     * position.
     */
    private void updateParam(InfoViewHolder holder, boolean need) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();
        if (need) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dp2px(holder.mTvName.getContext(), 10);
        } else {
            holder.mTvName.setText("");
            holder.mTvValue.setText("");
            params.height = 0;
            params.topMargin = Utils.dp2px(holder.mTvName.getContext(), 0);
        }
        holder.mView.setLayoutParams(params);
    }

    /**
     * Null means no provider; every caller treats that as an empty list.
     */
    private List<DebugInfo> getData() {
        if (mInfoProvider == null) {
            return null;
        }
        return mInfoProvider.getData();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvName;
        public final View mDivide;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.title_name);
            mDivide = itemView.findViewById(R.id.divide);
        }
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTvName;
        public final TextView mTvValue;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mTvName = itemView.findViewById(R.id.name);
            mTvValue = itemView.findViewById(R.id.value);
        }
    }
}
