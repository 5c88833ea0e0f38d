// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// a player for one media source. The kit's licence is refused (see VolcPlayerInit), so when it is
// started it reports that refusal as an event and never plays or completes.
package com.bytedance.playerkit.player;

import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.volcengine.VolcConfigUpdater;
import com.bytedance.playerkit.player.volcengine.VolcPlayerInit;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

public class Player {
    /** Code of the event a player reports when it refuses to play for want of a licence. */
    public static final int EVENT_LICENCE_REFUSED = -1;
    private final MediaSource source;
    private final Dispatcher dispatcher;

    public Player(MediaSource source, Dispatcher dispatcher) {
        this.source = source;
        this.dispatcher = dispatcher;
    }

    public void start() {
        VolcConfigUpdater updater = VolcPlayerInit.configUpdater();
        if (updater != null) updater.updateVolcConfig(source);
        dispatcher.dispatchEvent(new Event(EVENT_LICENCE_REFUSED, this));
    }

    public boolean isCompleted() {
        return false;
    }

    /** Nothing plays, so a speed has nothing to act on. */
    public void setSpeed(float speed) {
    }
}
