/*
 * Serializable drama description held in public fields, with a helper that renders a drama as
 * readable text.
 */
package com.example.api_common.mode;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class DramaInfo implements Serializable {
    public String dramaId;
    public String dramaTitle;
    public String coverUrl;
    public String description;
    public int latestEpisodeNumber;
    public int totalEpisodeNumber;
    public String authorId;

    /**
     * Returns null for a null argument; otherwise fastjson's JSON text followed by a short
     * summary, e.g. id "d1", title "T", total 10 gives the JSON then "[id:d1 title:T total:10]".
     */
    public static String dump(DramaInfo dramaInfo) {
        if (dramaInfo == null) {
            return null;
        }
        return JSON.toJSONString(dramaInfo) +
                "[id:" + dramaInfo.dramaId +
                " title:" + dramaInfo.dramaTitle +
                " total:" + dramaInfo.totalEpisodeNumber +
                "]";
    }
}
