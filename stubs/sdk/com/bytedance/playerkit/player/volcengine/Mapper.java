// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// maps the server's video model names onto track values.
package com.bytedance.playerkit.player.volcengine;

public class Mapper {
    /** The quality label of a track is its definition (video) or quality (audio) name. */
    public static String definition2Quality(int trackType, String definition) {
        return definition;
    }

    /** 0 for H.264, 1 for H.265 (bytevc1), -1 for other codecs. */
    public static int videoModelEncodeType2TrackEncodeType(String codec) {
        if ("h264".equals(codec)) return 0;
        return "h265".equals(codec) || "bytevc1".equals(codec) ? 1 : -1;
    }
}
