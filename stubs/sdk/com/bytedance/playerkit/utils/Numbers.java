// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// number parsing with a fallback.
package com.bytedance.playerkit.utils;

public class Numbers {
    public static float safeParseFloat(String s, float fallback) {
        try {
            return Float.parseFloat(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
