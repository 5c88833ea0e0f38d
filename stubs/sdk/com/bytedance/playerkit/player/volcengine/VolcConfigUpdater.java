// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// the app's hook that sets a source's VolcConfig before a player is made for it.
package com.bytedance.playerkit.player.volcengine;

import com.bytedance.playerkit.player.source.MediaSource;

public interface VolcConfigUpdater {
    void updateVolcConfig(MediaSource source);
}
