/*
 * Adapts the page list to a RecyclerView. Items live in one owned list; the view type of a
 * position is that item's itemType(), and the factory builds a holder for it. Binding, attach,
 * detach and recycle calls are passed straight to the holder.
 */
package com.jalneria.video.ui.play4.playview.pageview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page list adapter: the view type of a position is its item's itemType(), and the factory
 * creates the holder for each type.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final ViewHolder.Factory mFactory;
    /**
     * setAdapterItems copies into this list, but getAdapterItems returns it live, and changes made
     * through that reference send no notify.
     */
    private final List<AdapterItem> mItems = new ArrayList<>();

    public MultiTypeAdapter(ViewHolder.Factory factory) {
        this.mFactory = factory;
    }

    public void setAdapterItems(List<AdapterItem> items) {
        mItems.clear();
        // A null list just empties the adapter.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<AdapterItem> items) {
        // Nothing to add means no notify call.
        if (items == null || items.isEmpty()) {
            return;
        }
        // For example, 5 items plus 3 appended notifies an insert of 3 starting at 5.
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void deleteAdapterItem(int position) {
        // The position must be in range, or the list throws before any notify.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void insertAdapterItem(int position, AdapterItem item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public AdapterItem getItem(int position) {
        return mItems.get(position);
    }

    public List<AdapterItem> getAdapterItems() {
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mFactory.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mItems, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes empty payloads for a full bind; non-empty ones go to the partial
        // bind, which holders ignore unless they override it.
        if (payloads.isEmpty()) {
            holder.bind(mItems, position);
        } else {
            holder.bind(mItems, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        holder.onViewRecycled();
    }
}
