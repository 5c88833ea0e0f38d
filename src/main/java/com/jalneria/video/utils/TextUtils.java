package com.jalneria.video.utils;

public class TextUtils {

    /** True for null or "" only; callers test the word "null" themselves. */
    public static boolean isEmpty(CharSequence str) {
        // A string of spaces counts as not empty.
        return str == null || str.length() == 0;
    }
}
