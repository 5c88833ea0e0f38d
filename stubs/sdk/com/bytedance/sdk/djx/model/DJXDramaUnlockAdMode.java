// Stand-in for the drama SDK's unlock ad mode (com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode):
// MODE_SPECIFIC, the app shows its own ad through the unlock listener.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_SPECIFIC
}
