/*
 * Callbacks keyed by list position: request a play URL, refresh the UI, unlock a video, and handle
 * follow, like and view clicks.
 */
package com.jalneria.video.ui.player;

import android.view.View;

public interface VideoEventListener {
    void getPlayUrl(int pos, String nextId);

    void updateUI(int pos, String id);

    void unlockVideo(int positon, boolean isdiamond);


    void onClickFollow(int positon, String userId, View view);

    void onClickLike(int position, String topicId, View view);

    void onViewClick(int position, String playId);
}
