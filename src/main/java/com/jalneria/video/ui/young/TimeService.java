/*
 * Keeps the teen-mode time lock while the service runs. A minute tick adds one to the day's count
 * kept in preferences, then check() sets Constants.Teenage and tells the registered screen when it
 * locks. At start, check() runs once and the first tick follows one minute later.
 */
package com.jalneria.video.ui.young;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jalneria.video.config.Constants;
import com.jalneria.video.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 青少年模式时间锁: counts the day's minutes of use (kept per day in preferences). At 60 minutes
 * Constants.Teenage becomes 3; from 22:00 to 6:00 it becomes 4 unless the password lifted the lock
 * (Teenage 2). The registered screen is told on each check that locks.
 */
public class TimeService extends Service {
    /**
     * Static, so other code can see whether the service is running; set in onCreate, cleared in
     * onDestroy.
     */
    public static boolean isRunning = false;
    private static final int LIMIT_MINUTES = 60;
    private static final long MINUTE = 60 * 1000L;
    private static final String USED = "teenage_used", USED_DAY = "teenage_used_day";
    /**
     * A single static slot, so only the last registered screen is told.
     */
    private static TimeLimitCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The minute is counted before the check, so the check sees the new total.
            PreferenceUtils.setPrefInt(TimeService.this, USED, used() + 1);
            check();
            handler.postDelayed(this, MINUTE);
        }
    };

    public interface TimeLimitCallback {
        void onTimeLimitReached();

        void onTimeNotUser();
    }

    public static void registerCallback(TimeLimitCallback timeLimitCallback) {
        callback = timeLimitCallback;
    }

    public static void unregisterCallback() {
        callback = null;
    }

    /** After the password: the day's count starts again, so another 60 minutes may be used. */
    public static void resetServiceTimer(Context context) {
        PreferenceUtils.setPrefInt(context, USED, 0);
    }

    public static void stopServiceTimer(Context context) {
        context.stopService(new Intent(context, TimeService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        check();
        // The first minute is counted only after a full minute of running.
        handler.postDelayed(tick, MINUTE);
    }

    private int used() {
        // On a new day the stored day changes and the count starts again at 0.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (!today.equals(PreferenceUtils.getPrefString(this, USED_DAY, ""))) {
            PreferenceUtils.setPrefString(this, USED_DAY, today);
            PreferenceUtils.setPrefInt(this, USED, 0);
        }
        return PreferenceUtils.getPrefInt(this, USED, 0);
    }

    private void check() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean night = hour >= 22 || hour < 6;
        // The limit is checked first, so it wins over night: 60 minutes used at 23:00 gives 3, not
        // 4.
        if (used() >= LIMIT_MINUTES) {
            Constants.Teenage = 3;
            if (callback != null) {
                callback.onTimeLimitReached();
            }
        } else if (night && Constants.Teenage != 2) {
            Constants.Teenage = 4;
            if (callback != null) {
                callback.onTimeNotUser();
            }
        } else if (!night) {
            Constants.Teenage = 1;
        }
    }

    @Override
    public void onDestroy() {
        // Removing the tick stops the count once the service is stopped.
        handler.removeCallbacks(tick);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
