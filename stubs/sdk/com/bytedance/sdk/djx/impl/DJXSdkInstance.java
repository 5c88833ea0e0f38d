// Stand-in for the drama SDK's instance (com.bytedance.sdk.djx.impl.DJXSdkInstance) and its content
// service: it holds the catalogue of dramas.properties beside it (drama id and episode count), the
// episodes unlocked by the app's rewarded-ad answers, login, and the global speed. Answers come
// on the main thread. Episodes past the free ones stay locked until the app's unlock answer.
package com.bytedance.sdk.djx.impl;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DJXSdkInstance implements IDJXService {
    private static final DJXSdkInstance instance = new DJXSdkInstance();
    private final Map<Long, Integer> episodeCounts = new HashMap<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    private boolean login;
    float speed = 1f;

    private DJXSdkInstance() {
        Properties catalogue = new Properties();
        try (InputStream in = DJXSdkInstance.class.getResourceAsStream("dramas.properties")) {
            catalogue.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String id : catalogue.stringPropertyNames()) {
            episodeCounts.put(Long.parseLong(id), Integer.parseInt(catalogue.getProperty(id)));
        }
    }

    public static DJXSdkInstance getInstance() {
        return instance;
    }

    public DJXSdkInstance factory() {
        return this;
    }

    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        if (!episodeCounts.containsKey(params.id)) {
            throw new IllegalArgumentException("no drama " + params.id);
        }
        return new DJXDramaDetailWidget(params);
    }

    int episodeCount(long id) {
        Integer count = episodeCounts.get(id);
        return count == null ? 0 : count;
    }

    boolean isLocked(long id, int index, int freeNum) {
        return index > freeNum && !unlocked(id).contains(index);
    }

    void unlock(long id, int from, int count) {
        for (int i = from; i < from + Math.max(1, count); i++) {
            unlocked(id).add(i);
        }
    }

    private Set<Integer> unlocked(long id) {
        Set<Integer> set = unlocked.get(id);
        if (set == null) {
            unlocked.put(id, set = new HashSet<>());
        }
        return set;
    }

    @Override
    public boolean isLogin() {
        return login;
    }

    /** The parameters, nonce and time, signed with the key (HMAC-SHA256); null without a key. */
    @Override
    public String getSignString(String key, String nonce, long timeSeconds, Map<String, String> params) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder("nonce=" + nonce + "&timestamp=" + timeSeconds);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sign = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b));
            }
            return text.append("&sign=").append(sign).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any non-empty sign string logs in here without being checked and the user is blank, unlike
     * the real service, which sends the sign to its server to verify it.
     */
    @Override
    public void login(String signString, IDJXCallback<DJXUser> callback) {
        post(() -> {
            if (signString == null || signString.isEmpty()) {
                callback.onError(new DJXError(-1, "no sign"));
            } else {
                login = true;
                callback.onSuccess(new DJXUser(), new DJXOthers());
            }
        });
    }

    /** Answers the requested dramas this service holds, each at its first episode. */
    @Override
    public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
        post(() -> {
            List<DJXDrama> dramas = new ArrayList<>();
            for (Long id : ids) {
                if (episodeCounts.containsKey(id)) {
                    dramas.add(new DJXDrama(id, 1));
                }
            }
            callback.onSuccess(dramas, new DJXOthers());
        });
    }

    @Override
    public void getEpisodesStatus(long dramaId, int freeNum, IDJXCallback<List<DJXEpisodeStatus>> callback) {
        post(() -> {
            if (!episodeCounts.containsKey(dramaId)) {
                callback.onError(new DJXError(-1, "no drama " + dramaId));
                return;
            }
            List<DJXEpisodeStatus> statuses = new ArrayList<>();
            for (int i = 1; i <= episodeCount(dramaId); i++) {
                statuses.add(new DJXEpisodeStatus(i, isLocked(dramaId, i, freeNum)));
            }
            callback.onSuccess(statuses, new DJXOthers());
        });
    }

    @Override
    public void setGlobalSpeedPlay(float speed) {
        this.speed = speed;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
