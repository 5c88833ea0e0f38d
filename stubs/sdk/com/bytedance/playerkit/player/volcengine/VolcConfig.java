// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// the per-media-source player settings, kept on the source.
package com.bytedance.playerkit.player.volcengine;

import com.bytedance.playerkit.player.source.MediaSource;

public class VolcConfig {
    public boolean enable403SourceRefreshStrategy;

    public static VolcConfig get(MediaSource source) {
        VolcConfig config = source.getExtra(VolcConfig.class.getName(), VolcConfig.class);
        if (config == null) source.putExtra(VolcConfig.class.getName(), config = new VolcConfig());
        return config;
    }
}
