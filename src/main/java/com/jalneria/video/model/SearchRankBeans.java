/*
 * Pairs a list of PlayletModel entries with one TopConfigData object through plain accessors. Both
 * fields start null and are never given defaults.
 */
package com.jalneria.video.model;

import java.util.List;

public class SearchRankBeans {

    private List<PlayletModel> rankBeans;

    private TopConfigData data;



    public List<PlayletModel> getRankBeans() {
        return rankBeans;
    }

    public void setRankBeans(List<PlayletModel> rankBeans) {
        this.rankBeans = rankBeans;
    }

    public TopConfigData getData() {
        return data;
    }

    public void setData(TopConfigData data) {
        this.data = data;
    }
}
