package com.jalneria.video.model;

import java.io.Serializable;

/**
 * One ad slot: the slot id and status 1 = on, 0 = off.
 */
public class CsjAdModel implements Serializable {

    private String ad_id;
    /**
     * An unset status reads 0, the off value, so a slot sent without one stays off.
     */
    private int status;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
