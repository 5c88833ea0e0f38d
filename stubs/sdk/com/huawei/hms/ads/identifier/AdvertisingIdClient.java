// Stand-in for the HMS ads identifier SDK (com.huawei.hms:ads-identifier), which no registry here
// serves: the device's advertising id. There is no HMS Core here, so asking throws, as the SDK
// does without it, unless the run or a test set an id through setAdvertisingId.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    private static String advertisingId;

    /**
     * Exists only in this stub; the HMS SDK has no setter.
     */
    public static synchronized void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        if (advertisingId == null) {
            throw new IOException("HMS Core is not available");
        }
        return new Info(advertisingId);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
