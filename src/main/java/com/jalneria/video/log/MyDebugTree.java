/*
 * Forwards each Timber log call to Bugly's log buffer under the fixed tag "LogUtils", putting the
 * original tag in front of the message. For ERROR and ASSERT it also reports the throwable to
 * Bugly as a caught exception. Because log is overridden without calling super, nothing is written
 * to logcat.
 */
package com.jalneria.video.log;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import timber.log.Timber;

/**
 * 需要处理Error,Info等级日志，需要传递到后台时在使用这个
 */
public class MyDebugTree extends Timber.DebugTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // VERBOSE falls through to the debug case, and ASSERT falls through to the error case. Any
        // other priority value is dropped.
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
                BuglyLog.d("LogUtils", tag + ":" + message);
                break;
            case Log.INFO:
                BuglyLog.i("LogUtils", tag + ":" + message);
                break;
            case Log.WARN:
                BuglyLog.w("LogUtils", tag + ":" + message);
                break;
            case Log.ERROR:
            case Log.ASSERT:
                BuglyLog.e("LogUtils", tag + ":" + message);
                CrashReport.postCatchedException(t);
                break;

        }
    }
}
