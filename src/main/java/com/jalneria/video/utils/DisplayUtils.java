/*
 * Converts a dp value to pixels for the given context by handing it to Utility.dp2px.
 */
package com.jalneria.video.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return Utility.dp2px(context, dpValue);
    }
}
