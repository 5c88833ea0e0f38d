package com.jalneria.video.ui.play4.playview.pageview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A page of the page list. The holder is kept as the tag of its item view, so the page view can
 * get from a laid-out view to its holder and send it actions.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        // The tag is taken by the holder, so nothing else may set a plain tag on the item view.
        itemView.setTag(this);
    }

    public abstract void bind(List<AdapterItem> items, int position);

    /**
     * Partial update with non-empty payloads; a holder that does not override it ignores them.
     */
    public void bind(List<AdapterItem> items, int position, List<Object> payloads) {
    }

    public abstract AdapterItem getBindingItem();

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }

    /**
     * Same as the two-argument form with a null payload.
     */
    public void executeAction(int action) {
        executeAction(action, null);
    }

    /**
     * Action codes: 0 play, 1 stop, 2 pause, 4 peek start, 5 invisible, 9 resume.
     */
    public void executeAction(int action, Object payload) {
    }

    /**
     * Told true when this holder becomes the current page, false when it stops being it.
     */
    public void checkedHolder(boolean isCurrent) {
    }

    /**
     * Returns true when the page used the back press. The default lets it pass on.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The default reports the page as not paused.
     */
    public boolean isPaused() {
        return false;
    }

    public interface Factory {
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }
}
