package com.jalneria.video.ui.play4.playview.pageview;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries extra values by key, such as the source model of a page item.
 */
public class ExtraObject {

    /**
     * A later put under the same key replaces the earlier value.
     */
    private final Map<String, Object> extras = new HashMap<>();

    /**
     * A null value reads back as null, the same as an absent key.
     */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * Returns null when the key is absent or its value is not of the given class.
     */
    public <T> T getExtra(String key, Class<T> clazz) {
        Object value = extras.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
