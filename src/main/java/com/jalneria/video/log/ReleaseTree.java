/*
 * Sends every Timber log call to Bugly. Calls below ERROR go out as debug entries, while ERROR and
 * ASSERT go out as error entries with the throwable and are also reported as caught exceptions. A
 * plain Timber.Tree supplies no automatic tag, so tag can be null unless a caller sets one.
 */
package com.jalneria.video.log;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * 需要处理Error,Info等级日志，需要传递到后台时在使用这个
 */
public class ReleaseTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // VERBOSE, DEBUG, INFO and WARN all reach this branch and are logged at debug level.
        if (priority != Log.ERROR && priority != Log.ASSERT) {
            BuglyLog.d(tag, tag + ": " + message);
        } else {
            BuglyLog.e(tag, tag + ": " + message, t);
            CrashReport.postCatchedException(t);
        }
    }
    // 获取当前时间戳
    private String getCurrentTimestamp() {
        // The format is month-day-hour-minute-second-millisecond on a 24-hour clock, with a new
        // formatter built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-HH-mm-ss-SSS", Locale.getDefault());
        return sdf.format(new Date());
    }
}
