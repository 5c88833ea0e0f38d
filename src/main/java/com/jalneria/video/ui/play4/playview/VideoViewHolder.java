/*
 * An abstract RecyclerView holder that forwards list lifecycle events and action codes to the
 * TxVideoView that a subclass supplies through videoView(). The holder stores itself as its item
 * view's tag and hands an external render view to the video view. It stops playback, which
 * releases the pooled player, whenever the item is detached or recycled, and executeAction turns
 * numeric codes into play, pause, resume and stop calls on the video view.
 */
package com.jalneria.video.ui.play4.playview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.MultiTypeAdapter;
import com.jalneria.video.ui.play4.playview.pageview.ViewHolder;
import com.jalneria.video.ui.playnew.TxxPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import timber.log.Timber;

public abstract class VideoViewHolder extends ViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
        // Lets code that holds only the item view get back to this holder through getTag.
        itemView.setTag(this);
        Timber.d("VideoViewHolder create");
    }

    public void bindVideoView(TXCloudVideoView videoView) {
        Timber.d("VideoViewHolder bindVideoView");
        // TxVideoView keeps only the first render view it receives until it is stopped.
        videoView().addVideoView(videoView);
    }

    @Override
    public abstract void bind(List<AdapterItem> items, int position);

    @Override
    public abstract AdapterItem getBindingItem();

    @Override
    public void onViewAttachedToWindow() {
        Timber.d("VideoViewHolder onViewAttachedToWindow " + getBindingAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow() {
        Timber.d("VideoViewHolder onViewDetachedFromWindow " + getBindingAdapterPosition());
        // Stopping here returns the player to the pool as soon as the item leaves the window, so
        // an off-screen item holds no player.
        actionStop();
    }

    @Override
    public void onViewRecycled() {
        Timber.d("VideoViewHolder onViewRecycled " + getBindingAdapterPosition());
        actionStop();
    }

    public abstract TxVideoView videoView();

    @Override
    public void executeAction(int action, Object payload) {
        Timber.d("VideoViewHolder executeAction");
        // Every code is ignored while the subclass has no video view.
        if (videoView() == null) {
            return;
        }
        switch (action) {
            // Codes map as 0 play, 1 stop, 2 pause, 9 resume, 4 peek start and 5 page invisible,
            // and the last two only log; any other code does nothing.
            case 0:
                actionPlay();
                break;
            case 5:
                actionOnPageInvisible(payload);
                break;
            case 4:
                actionOnPagePeekStart(payload);
                break;
            case 2:
                actionPause();
                break;
            case 9:
                actionResume();
                break;
            case 1:
                actionStop();
                break;
            default:
                break;
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean onBackPressed() {
        Timber.d(" onBackPressed");
        videoView();
        return false;
    }

    /**
     * Returns null when the adapter is not a MultiTypeAdapter or the position is outside 0 to
     * itemCount - 1.
     */
    private AdapterItem getAdapterItem(int position) {
        Timber.d("VideoViewHolder getAdapterItem");
        RecyclerView.Adapter adapter = getBindingAdapter();
        if (adapter instanceof MultiTypeAdapter) {
            if (position >= 0 && position < adapter.getItemCount()) {
                return ((MultiTypeAdapter) adapter).getItem(position);
            }
        }
        return null;
    }

    @Override
    public boolean isPaused() {
        Timber.d("isPaused " + getBindingAdapterPosition());
        TxVideoView videoView = videoView();
        // Reports paused whenever the view has no player or its player is not playing, so an item
        // that was never started counts as paused.
        boolean playing = videoView.isPlaying();
        boolean pause = !playing;
        Timber.d("VideoViewHolder isPaused " + pause);
        return pause;
    }

    private void actionOnPagePeekStart(Object payload) {
        Timber.d("actionOnPagePeekStart " + getBindingAdapterPosition());
        TxVideoView videoView = videoView();
    }

    private void actionOnPageInvisible(Object payload) {
        Timber.d("actionOnPageInvisible " + getBindingAdapterPosition());
        TxVideoView videoView = videoView();
    }

    private void actionPlay() {
        TxVideoView videoView = videoView();
        if (videoView == null) {
            return;
        }
        Timber.d("actionPlay " + getBindingAdapterPosition());
        videoView.startPlayback();
    }

    private void actionResume() {
        TxVideoView videoView = videoView();
        if (videoView == null) {
            return;
        }
        Timber.d("actionPlay " + getBindingAdapterPosition());
        videoView.resumePlayback();
    }

    private void actionPause() {
        TxVideoView videoView = videoView();
        if (videoView == null) {
            return;
        }
        // player() borrows from PlayManager when the view has none, so this check stops the pause
        // only if the pool returns null.
        TxxPlayer player = videoView.player();
        if (player == null) {
            return;
        }
        Timber.d("actionPause " + getBindingAdapterPosition());
        videoView.pausePlayback();

    }

    private void actionStop() {
        TxVideoView videoView = videoView();
        if (videoView == null) {
            return;
        }
        Timber.d("actionStop " + getBindingAdapterPosition());
        videoView.stopPlayback();
    }

    public interface Factory {
        VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }
}
