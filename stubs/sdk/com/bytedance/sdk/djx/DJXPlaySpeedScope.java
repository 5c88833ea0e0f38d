// Stand-in for the drama SDK's speed scope (com.bytedance.sdk.djx.DJXPlaySpeedScope).
package com.bytedance.sdk.djx;

public enum DJXPlaySpeedScope {
    DJX_VIDEO_SPEED_SCOPE_DRAMA
}
