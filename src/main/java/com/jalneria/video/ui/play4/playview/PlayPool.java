/*
 * Pools TxxPlayer instances in two maps keyed by generated ids such as Player_1: activePool holds
 * players handed out and availablePool holds released ones awaiting reuse. acquirePlayer moves a
 * wrapper from available to active, or creates and initializes a new player when none is usable;
 * releasePlayer finds the wrapper by player identity, resets it and moves it back. availablePool
 * is also the lock for changes to itself, while activePool is a ConcurrentHashMap read and written
 * outside that lock. The available side is capped at five entries, and the least recently accessed
 * entry is destroyed on overflow.
 */
package com.jalneria.video.ui.play4.playview;

import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.ui.playnew.TxxPlayer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class PlayPool {
    private static final String TAG = "PlayPool";
    private static final int MAX_POOL_SIZE = 5;
    /**
     * Milliseconds a released player may sit unused before cleanupIdlePlayers destroys it.
     */
    private static final int MAX_IDLE_TIME = 30 * 1000;
    private static final int CLEANUP_INTERVAL = 60 * 1000;
    /**
     * Access-ordered, so iteration starts at the entry least recently put or read; this order
     * decides both eviction and which player acquirePlayer takes.
     */
    private final LinkedHashMap<String, PlayerWrapper> availablePool;
    private final ConcurrentHashMap<String, PlayerWrapper> activePool;
    private static volatile PlayPool instance;
    /**
     * Starts at 1, so ids run Player_1, Player_2 and so on; getAndIncrement keeps ids unique
     * across threads.
     */
    private final AtomicInteger playerIdGenerator = new AtomicInteger(1);


    private PlayPool() {
        // The third argument true selects access order instead of insertion order.
        this.availablePool = new LinkedHashMap<String, PlayerWrapper>(MAX_POOL_SIZE, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, PlayerWrapper> eldest) {
                // Runs after each put. For example, releasing Player_1 through Player_6 in turn
                // makes the sixth put grow the map to 6, so Player_1 is destroyed and dropped,
                // leaving five.
                if (size() > MAX_POOL_SIZE) {
                    PlayerWrapper wrapper = eldest.getValue();
                    wrapper.destroy();
                    Timber.d("%s: 池满，销毁最老播放器 %s", TAG, wrapper.playerId);
                    return true;
                }
                return false;
            }
        };
        this.activePool = new ConcurrentHashMap<>();
    }

    /**
     * 单例获取方法
     */
    public static PlayPool getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (PlayPool.class) {
                if (instance == null) {
                    instance = new PlayPool();
                }
            }
        }
        return instance;
    }

    /**
     * 获取播放器
     */
    public TxxPlayer acquirePlayer() {
        return acquirePlayer(null);
    }

    /**
     * 获取播放器（带标签）
     */
    public TxxPlayer acquirePlayer(String tag) {
        PlayerWrapper wrapper = null;

        synchronized (availablePool) {
            // 1. 尝试从可用池获取
            if (!availablePool.isEmpty()) {
                // 获取最少使用的播放器
                Iterator<PlayerWrapper> iterator = availablePool.values().iterator();
                // The first value in access order is the least recently put or accessed player,
                // and it is taken out of the available pool before use.
                if (iterator.hasNext()) {
                    wrapper = iterator.next();
                    iterator.remove();

                    // 检查播放器是否有效
                    if (!wrapper.isValid()) {
                        wrapper.destroy();
                        wrapper = null;
                    }
                }
            }

            // 2. 创建新播放器
            if (wrapper == null) {
                wrapper = createNewPlayer(tag);
            } else {
                // 更新标签
                wrapper.tag = tag;
                Timber.d("%s: 从池中获取播放器 %s, 池大小: %d",
                        TAG, wrapper.playerId, availablePool.size());
            }

            // 3. 加入活跃池
            activePool.put(wrapper.playerId, wrapper);
            return wrapper.player;
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer(TxxPlayer player) {
        if (player == null) return;

        // Lookup is by reference, scanning active players first and then available ones.
        PlayerWrapper wrapper = findWrapperByPlayer(player);
        // A player this pool never handed out, or one already evicted, is destroyed instead of
        // pooled.
        if (wrapper == null) {
            Timber.w("%s: 未找到播放器包装器，直接销毁", TAG);
            destroyPlayer(player);
            return;
        }

        // 从活跃池移除
        activePool.remove(wrapper.playerId);

        // activePool removal comes first. Releasing a player that is already in the available pool
        // resets it again and re-puts it under the same key, which moves it to the newest
        // position.
        synchronized (availablePool) {
            // 重置播放器状态
            wrapper.reset();

            // 加入可用池
            wrapper.lastUsedTime = System.currentTimeMillis();
            // lastUsedTime is stamped before the put so the idle clock starts now; the put may
            // evict the oldest entry through removeEldestEntry.
            availablePool.put(wrapper.playerId, wrapper);

            Timber.d("%s: 释放播放器 %s 到池中, 池大小: %d",
                    TAG, wrapper.playerId, availablePool.size());

        }
    }

    /**
     * 暂停所有播放器
     */
    public void pauseAllPlayers() {

        // 暂停活跃播放器
        for (PlayerWrapper wrapper : activePool.values()) {
            // Iterating the ConcurrentHashMap needs no lock and gives a weakly consistent view if
            // players are acquired or released meanwhile.
            if (wrapper.player != null) {
                wrapper.player.pause();
            }
        }

        // 暂停可用池中的播放器
        synchronized (availablePool) {
            for (PlayerWrapper wrapper : availablePool.values()) {
                if (wrapper.player != null) {
                    wrapper.player.pause();
                }
            }
        }

        Timber.d("%s: 暂停所有播放器", TAG);
    }

    /**
     * 销毁所有播放器
     */
    public void destroyAll() {
        // 销毁活跃播放器
        for (PlayerWrapper wrapper : activePool.values()) {
            wrapper.destroy();
        }
        activePool.clear();

        // 销毁可用池中的播放器
        synchronized (availablePool) {
            for (PlayerWrapper wrapper : availablePool.values()) {
                wrapper.destroy();
            }
            // The id counter is not reset, so players created after clearing never reuse an old
            // id.
            availablePool.clear();
        }

        Timber.d("%s: 销毁所有播放器", TAG);
    }

    /**
     * 获取池状态
     */
    public PoolStatus getPoolStatus() {


        // Both counts are read under the availablePool lock; the active count comes straight from
        // the concurrent map.
        synchronized (availablePool) {
            return new PoolStatus(
                    availablePool.size(),
                    activePool.size(),
                    MAX_POOL_SIZE
            );
        }
    }

    // ========== 内部辅助方法 ==========

    /**
     * 创建新播放器
     */
    private PlayerWrapper createNewPlayer(String tag) {
        // New players are built and initialized with init(), while reused players are only reset
        // on release.
        String playerId = "Player_" + playerIdGenerator.getAndIncrement();

        TxxPlayer player = new TxxPlayer(BaseApplication.getContext());
        player.init();

        PlayerWrapper wrapper = new PlayerWrapper(playerId, player, tag);
        Timber.d("%s: 创建新播放器 %s", TAG, playerId);
        return wrapper;
    }

    /**
     * 根据Player查找Wrapper
     */
    private PlayerWrapper findWrapperByPlayer(TxxPlayer player) {
        // 先查活跃池
        for (PlayerWrapper wrapper : activePool.values()) {
            if (wrapper.player == player) {
                return wrapper;
            }
        }

        // 再查可用池
        synchronized (availablePool) {
            for (PlayerWrapper wrapper : availablePool.values()) {
                if (wrapper.player == player) {
                    return wrapper;
                }
            }
        }

        return null;
    }

    /**
     * 清理空闲播放器
     */
    private void cleanupIdlePlayers() {

        synchronized (availablePool) {
            long currentTime = System.currentTimeMillis();
            Iterator<Map.Entry<String, PlayerWrapper>> iterator =
                    availablePool.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, PlayerWrapper> entry = iterator.next();
                // Example: a player released at time t is kept when checked at t + 30000 and
                // destroyed at t + 30001, because the test is strictly greater than MAX_IDLE_TIME.
                PlayerWrapper wrapper = entry.getValue();

                // 超过空闲时间时销毁
                if (currentTime - wrapper.lastUsedTime > MAX_IDLE_TIME) {
                    wrapper.destroy();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the map.
                    iterator.remove();
                    Timber.d("%s: 清理空闲播放器 %s", TAG, wrapper.playerId);
                }
            }
        }
    }


    /**
     * 销毁播放器
     */
    private void destroyPlayer(TxxPlayer player) {
        // Used for players without a wrapper; it makes the same teardown call as
        // PlayerWrapper.destroy.
        if (player != null) {
            player.onDestroy(true);
        }
    }

    // ========== 内部类 ==========

    /**
     * 播放器包装类
     */
    private static class PlayerWrapper {
        /**
         * Pairs a player with its pool id, the caller's tag and timestamps; the id is the map key
         * in both pools.
         */
        final String playerId;
        final TxxPlayer player;
        String tag;
        long createTime;
        long lastUsedTime;

        PlayerWrapper(String playerId, TxxPlayer player, String tag) {
            this.playerId = playerId;
            this.player = player;
            this.tag = tag;
            this.createTime = System.currentTimeMillis();
            this.lastUsedTime = createTime;
        }

        /**
         * 重置播放器状态
         */
        void reset() {
            // Pausing, stopping and clearing the VOD listener keeps a parked player from reporting
            // to its previous user.
            if (player != null) {
                player.pause();
                player.stopPlay(true);
                player.setVodListener(null);
            }
        }

        /**
         * 检查播放器是否有效
         */
        boolean isValid() {
            return player != null ;
        }

        /**
         * 销毁播放器
         */
        void destroy() {
            if (player != null) {
                player.onDestroy(true);
            }
        }

    }

    /**
     * 池状态信息
     */
    public static class PoolStatus {
        /**
         * Values are copied at construction, so later pool changes do not alter them; toString
         * gives, for example, PoolStatus{available=2, active=1, max=5}.
         */
        public final int availableCount;
        public final int activeCount;
        public final int maxPoolSize;

        PoolStatus(int availableCount, int activeCount, int maxPoolSize) {
            this.availableCount = availableCount;
            this.activeCount = activeCount;
            this.maxPoolSize = maxPoolSize;
        }

        @Override
        public String toString() {
            return String.format("PoolStatus{available=%d, active=%d, max=%d}",
                    availableCount, activeCount, maxPoolSize);
        }
    }
}
