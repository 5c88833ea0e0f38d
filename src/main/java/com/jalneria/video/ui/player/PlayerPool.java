/*
 * Keeps up to five released players for reuse, keyed by identity hash in an access-ordered map.
 * acquirePlayer hands out the least recently used idle player, or creates and initializes a new
 * TxPlayer, and takes it out of the pool. releasePlayer stops the player, detaches its view and
 * puts it back. All public methods lock on the pool.
 */
package com.jalneria.video.ui.player;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerPool {
    private static final int MAX_PLAYERS = 5;
    /**
     * Access order is on, so iteration starts at the least recently put or read entry; adding a
     * sixth entry drops the eldest from the map, and that player is no longer reused.
     */
    private final LinkedHashMap<Integer, IVideoPlayer> availablePlayers =
            new LinkedHashMap<Integer, IVideoPlayer>(MAX_PLAYERS, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Integer, IVideoPlayer> eldest) {
                    return size() > MAX_PLAYERS;
                }
            };

    public synchronized IVideoPlayer acquirePlayer(Context context) {
        // 寻找可复用的播放器
        IVideoPlayer player = findAvailablePlayer();

        if (player != null) {
            player.pause();
        } else {
            // 创建新播放器
            player = new TxPlayer();
            player.init();
        }

        // 移出可用池
        availablePlayers.remove(System.identityHashCode(player));
        return player;
    }

    public synchronized void releasePlayer(IVideoPlayer player) {
        if (player == null) {
            return;
        }

        player.pause();
        player.stopPlay(true);
        // Clears the last frame and then the view, so the pooled player keeps no reference to its
        // last user's view.
        player.setPlayerView(null);
        // 标记为可用
        availablePlayers.put(System.identityHashCode(player), player);
    }

    private IVideoPlayer findAvailablePlayer() {
        // LRU策略获取最久未使用的播放器
        Iterator<IVideoPlayer> iterator = availablePlayers.values().iterator();
        if (iterator.hasNext()) {
            // Iterating over values does not count as access, so the order is unchanged.
            return iterator.next();
        }
        return null;
    }

    public synchronized void pauseAllPlayers() {
        for (IVideoPlayer player : availablePlayers.values()) {
            player.pause();
        }
    }
}
