/*
 * Serializable episode holder whose public fields and matching accessors read and write the same
 * state.
 */
package com.example.api_common.mode;

import java.io.Serializable;

public class EpisodeInfo implements Serializable {
    public DramaInfo dramaInfo;
    public int episodeNumber;
    public String episodeDesc;

    public DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    /**
     * Stores the given reference, so several episodes can share one DramaInfo and see each other's
     * changes.
     */
    public void setDramaInfo(DramaInfo dramaInfo) {
        this.dramaInfo = dramaInfo;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getEpisodeDesc() {
        return episodeDesc;
    }

    public void setEpisodeDesc(String episodeDesc) {
        this.episodeDesc = episodeDesc;
    }
}
