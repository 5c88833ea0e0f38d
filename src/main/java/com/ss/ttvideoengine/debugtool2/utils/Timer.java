/*
 * Calls the listener repeatedly on the main thread: start() posts the runnable at once, and each
 * run calls onTrigger() and reposts itself after mInterval milliseconds until stop() removes it.
 */
package com.ss.ttvideoengine.debugtool2.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TimerListener mListener;
    /**
     * The interval is in milliseconds and is read at each repost, so a change applies from the
     * next cycle.
     */
    private int mInterval = 1000;

    public Timer(TimerListener listener) {
        mListener = listener;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    /**
     * Calling start twice sets off two independent repeating loops, and stop removes both.
     */
    public void start() {
        mMainHandler.post(mRunnable);
    }

    public void stop() {
        // A null token removes every callback and message on this handler, which only this timer
        // uses.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mListener.onTrigger();
            mMainHandler.postDelayed(this, mInterval);
        }
    };

    public interface TimerListener {
        void onTrigger();
    }
}
