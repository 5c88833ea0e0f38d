/*
 * Inflates the layout a subclass picks for each view type. Each bind sets the row's click handler
 * and then hands the row's ViewHolder to the subclass's two-argument onBindViewHolder. list is
 * read live on every getItemCount call.
 */
package com.jalneria.video.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the item layout and bind rows through
 * base.ViewHolder; a tap on a row goes to the listener set with setOnItemClickListener.
 */
public abstract class AutoRVAdapter<T> extends RecyclerView.Adapter<RVHolder> {
    /**
     * Kept as the caller's reference, not copied. Anyone who changes it must call the adapter's
     * notify methods.
     */
    public List<T> list;
    protected Context context;
    private AdapterView.OnItemClickListener onItemClickListener;

    public AutoRVAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int onCreateViewLayoutID(int viewType);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    /**
     * Subclasses can override this to bind from payloads. By default the payloads are ignored and
     * the whole row is rebound.
     */
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false gives the row the parent's layout params and leaves it to
        // RecyclerView to add the row.
        return new RVHolder(LayoutInflater.from(parent.getContext()).inflate(onCreateViewLayoutID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVHolder holder, int position) {
        // RecyclerView binds through the three-argument override below, so this path sets no click
        // handler.
        onBindViewHolder(holder.getViewHolder(), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RVHolder holder, int position, @NonNull List<Object> payloads) {
        // Each bind replaces the previous handler. The position is read at tap time, so a moved
        // row reports where it is now. During a layout change that position can be -1
        // (NO_POSITION). The parent argument is passed as null.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
        onBindViewHolder(holder.getViewHolder(), position, payloads);
    }

    /** Declared here so that raw subclasses can override it with an RVHolder parameter. */
    @Override
    public void onViewRecycled(@NonNull RVHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
