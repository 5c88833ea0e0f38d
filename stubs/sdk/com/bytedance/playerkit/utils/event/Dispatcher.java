// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// hands events to its listeners on the main thread, in the order they were raised.
package com.bytedance.playerkit.utils.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void dispatchEvent(Event event) {
        main.post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) l.onEvent(event);
        });
    }

    public interface EventListener {
        void onEvent(Event event);
    }
}
