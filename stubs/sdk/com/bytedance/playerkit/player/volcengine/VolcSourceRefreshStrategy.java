// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// the app's fetcher of a fresh play url when a source's url has expired (HTTP 403).
package com.bytedance.playerkit.player.volcengine;

import com.bytedance.playerkit.player.source.MediaSource;

public class VolcSourceRefreshStrategy {
    public interface VolcUrlRefreshFetcher {
        void fetch(MediaSource source, String expiredUrl, Callback callback);

        interface Callback {
            void onSuccess(String url);

            void onError(String message);
        }

        interface Factory {
            VolcUrlRefreshFetcher create();
        }
    }
}
