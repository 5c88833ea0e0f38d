/*
 * Serializable holder for ad configuration. It keeps an app ID, a server key and two timing values
 * as strings, plus lists of CsjAdModel grouped by ad placement. The fields keep their initial
 * values until a setter or a deserializer overwrites them. Only getBanner and getStimulate replace
 * a null list with an empty one; the other list getters can return null.
 */
package com.jalneria.video.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CSJADBeans implements Serializable {

    /*头条的APPID，及需要展示的广告位ID集合*/
    private String app_id="YOUR_APP_ID";
    private String server_key="YOUR_SERVER_KEY";
    /**
     * Both timing values default to "3" and are stored as strings, so callers must parse them
     * before using them as numbers.
     */
    private String ad_stay_time="3";
    private String ad_fresh_time="3";

    /**
     * message_flow, open_screen, draw_flow and insert_screen stay null until set, and their
     * getters return that null unchanged.
     */
    private List<CsjAdModel> message_flow;

    private List<CsjAdModel> banner;//头部横幅广告
    private List<CsjAdModel> open_screen;
    private List<CsjAdModel> stimulate;//视频激励
    private List<CsjAdModel> draw_flow;
    private List<CsjAdModel> insert_screen;//插屏

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getServer_key() {
        return server_key;
    }

    public String getAd_fresh_time() {
        return ad_fresh_time;
    }

    public void setAd_fresh_time(String ad_fresh_time) {
        this.ad_fresh_time = ad_fresh_time;
    }

    public void setServer_key(String server_key) {
        this.server_key = server_key;
    }

    public String getAd_stay_time() {
        return ad_stay_time;
    }

    public void setAd_stay_time(String ad_stay_time) {
        this.ad_stay_time = ad_stay_time;
    }

    public List<CsjAdModel> getMessage_flow() {
        return message_flow;
    }

    public void setMessage_flow(List<CsjAdModel> message_flow) {
        this.message_flow = message_flow;
    }

    public List<CsjAdModel> getBanner() {
        // When the field is null, a new ArrayList is returned on every call and is not stored.
        // Anything added to it is lost, and the field stays null.
        return banner==null?new ArrayList<>():banner;
    }

    public void setBanner(List<CsjAdModel> banner) {
        this.banner = banner;
    }

    public List<CsjAdModel> getOpen_screen() {
        return open_screen;
    }

    public void setOpen_screen(List<CsjAdModel> open_screen) {
        this.open_screen = open_screen;
    }

    public List<CsjAdModel> getStimulate() {
        // Same rule as getBanner: a null field gives a new, unstored empty list on each call.
        return stimulate==null?new ArrayList<>():stimulate;
    }

    public void setStimulate(List<CsjAdModel> stimulate) {
        this.stimulate = stimulate;
    }

    public List<CsjAdModel> getDraw_flow() {
        return draw_flow;
    }

    public void setDraw_flow(List<CsjAdModel> draw_flow) {
        this.draw_flow = draw_flow;
    }

    public List<CsjAdModel> getInsert_screen() {
        return insert_screen;
    }

    public void setInsert_screen(List<CsjAdModel> insert_screen) {
        this.insert_screen = insert_screen;
    }
}
