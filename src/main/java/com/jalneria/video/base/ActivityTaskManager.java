/*
 * Tracks open screens by name in insertion order, so one call can finish them all or all but one.
 * putActivity with a name already present replaces the older entry without finishing that screen.
 */
package com.jalneria.video.base;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Open screens by name, so that a flow such as account deletion can close them together.
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager instance = new ActivityTaskManager();
    private final Map<String, Activity> activities = new LinkedHashMap<>();

    public static ActivityTaskManager getInstance() {
        return instance;
    }

    public void putActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public void removeActivity(String name) {
        activities.remove(name);
    }

    public void closeAllActivityExceptOne(String name) {
        // The keys are copied first because entries are removed inside the loop. Iterating the
        // live key set while removing would throw ConcurrentModificationException.
        for (String key : activities.keySet().toArray(new String[0])) {
            if (!key.equals(name)) {
                activities.remove(key).finish();
            }
        }
    }

    public void closeAllActivity() {
        // key.equals(null) is always false, so every entry is finished and removed.
        closeAllActivityExceptOne(null);
    }
}
