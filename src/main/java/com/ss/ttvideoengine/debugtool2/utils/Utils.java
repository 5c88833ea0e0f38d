/*
 * Static helpers that turn numeric codes into display strings, convert dp to pixels, and format
 * timestamps and byte sizes. The code mappers return "" for unknown input, except getPlayState and
 * getFormat, which return "unknown".
 */
package com.ss.ttvideoengine.debugtool2.utils;

import android.content.Context;
import android.util.TypedValue;

import com.ss.ttvideoengine.debugtool2.R;

import java.text.SimpleDateFormat;

public class Utils {
    /**
     * The cast truncates toward zero: 10dp at density 2.75 gives 27.5, so 27 is returned.
     */
    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return 0;
        }

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static String getLicenseType(Context context, int type) {
        if (context == null) {
            return "";
        }

        switch (type) {
            case 0:
                return context.getString(R.string.license_test);
            case 1:
                return context.getString(R.string.license_release);
            default:
                return "";
        }
    }

    public static String getLicenseResult(Context context, int result) {
        if (context == null) {
            return "";
        }

        switch (result) {
            case 0:
                return context.getString(R.string.license_invalid);
            case 1:
                return context.getString(R.string.license_success);
            case 2:
                return context.getString(R.string.license_error_expired);
            case 401:
                return context.getString(R.string.license_package_name_error);
            default:
                return "";
        }
    }

    /**
     * Non-positive timestamps return "", and the result is in the default time zone with
     * milliseconds after a space.
     */
    public static String timestamp2Date(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        try {
            // A new formatter is made on each call, so no instance is shared between threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
            return format.format(timestamp);
        } catch (Exception e) {

        }
        return "";
    }

    public static String getPlayState(Context context, int state) {
        if (context == null) {
            return "";
        }

        switch (state) {
            case 0:
                return context.getString(R.string.state_stop);
            case 1:
                return context.getString(R.string.state_playing);
            case 2:
                return context.getString(R.string.state_pause);
            case 3:
                return context.getString(R.string.state_error);
            default:
                return "unknown";
        }
    }

    /**
     * Both thresholds are strict: exactly 1048576 gives "1024KB", 1536 gives "1KB" through integer
     * division, 3000000 gives "2.86MB", and 1024 or less is returned as a bare number with no
     * unit.
     */
    public static String getSizeString(long size) {
        if (size > 1024 * 1024) {
            // String.format uses the default locale, so the decimal separator can differ between
            // devices.
            return String.format("%.2fMB", size / 1024f / 1024f);
        } else if (size > 1024) {
            return String.format("%dKB", size / 1024);
        } else {
            return String.valueOf(size);
        }
    }

    public static String getFormat(int format) {
        switch (format) {
            case 1:
                return "mp4";
            case 2:
                return "flv";
            case 3:
                return "rtmp";
            case 4:
                return "hls";
            case 5:
                return "dash";
            case 6:
                return "bash";
            default:
                return "unknown";
        }
    }

    /**
     * Codes other than 0, 1 and 4, including the -1 default used by callers, map to "".
     */
    public static String getRenderType(int renderType) {
        switch (renderType) {
            case 0:
                return "opengl";
            case 1:
                return "nativewindow";
            case 4:
                return "mediacodec";
            default:
                return "";

        }
    }
}
