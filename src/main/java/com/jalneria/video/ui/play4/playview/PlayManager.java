/*
 * Keeps one process-wide pool of TxxPlayer instances. getPlayer hands out a pooled player or
 * builds a new one on the application context. releasePlayer resets and tears a player down before
 * queuing it for reuse. Both methods synchronize on the singleton, and the pool has no size limit.
 */
package com.jalneria.video.ui.play4.playview;

import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.ui.playnew.TxxPlayer;

import java.util.LinkedList;

import timber.log.Timber;

public class PlayManager {
    private static PlayManager instance;
    private final LinkedList<TxxPlayer> playerPool = new LinkedList<TxxPlayer>();

    private PlayManager() {}

    public static synchronized PlayManager getInstance() {
        if (instance == null) {
            instance = new PlayManager();
        }
        return instance;
    }

    public synchronized TxxPlayer getPlayer() {
        if (!playerPool.isEmpty()) {
            // poll takes the head, so players come back in the order they were released; a null
            // head falls through to building a new player.
            TxxPlayer player = playerPool.poll();
            if (player != null){
                Timber.d("getPlayer: 从对象池获取 playerId %s siz = %s" , player.getPlayerId(),playerPool.size());
                return player;
            }
            player = new TxxPlayer(BaseApplication.getContext());
            Timber.d("getPlayer: 创建新播放器 playerId %d   siz = %s", player.getPlayerId(),playerPool.size());
            return player;

        }

        TxxPlayer player = new TxxPlayer(BaseApplication.getContext());
        Timber.d("getPlayer: 创建新播放器 playerId %d  siz = %s", player.getPlayerId(),playerPool.size());
        return player;
    }

    public synchronized void releasePlayer(TxxPlayer player) {
        if (player != null) {
            Timber.d("releasePlayer: 释放播放器到对象池 playerId %d siz = %s", player.getPlayerId(),playerPool.size());
            // Rate is set back to 1.0 before pooling so the next user does not inherit a changed
            // speed.
            player.setRate(1.0f);
            player.onDestroy(true);
            playerPool.offer(player);
        }
    }
}
