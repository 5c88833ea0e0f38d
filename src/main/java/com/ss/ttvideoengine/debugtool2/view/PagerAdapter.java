/*
 * Supplies one page per info provider to the ViewPager2; each page is a vertical RecyclerView that
 * uses the provider's own adapter.
 */
package com.ss.ttvideoengine.debugtool2.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.provider.InfoProvider;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.DebugViewHolder> {
    /**
     * A null argument leaves the empty default. Otherwise the caller's list is kept rather than
     * copied, so changes to it change getItemCount.
     */
    private List<InfoProvider> mData = new ArrayList<>();

    public PagerAdapter(List<InfoProvider> data) {
        if (data != null) {
            mData = data;
        }
    }

    @NonNull
    @Override
    public DebugViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_info_pager, parent, false);
        return new DebugViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugViewHolder holder, int position) {
        // Binding swaps in the adapter of the provider at this position, so a recycled page shows
        // the right provider.
        InfoProvider provider = mData.get(position);
        if (provider != null && holder.mRecyclerView != null) {
            holder.mRecyclerView.setAdapter(provider.getAdapter());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class DebugViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;

        public DebugViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.rv_info);
            // The layout manager is set once per holder, since every page lists its entries
            // vertically.
            LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
        }
    }
}
