/*
 * Serializable record of one VIP payment: payment method, amount, VIP time, month and hour. All
 * five are kept as strings with plain getters and setters, and none is parsed or checked here.
 */
package com.jalneria.video.model;

import java.io.Serializable;

public class VIPRecoordBean implements Serializable {
    private String pay_method;
    /**
     * The amount is stored as text, so any arithmetic or comparison needs the caller to parse it
     * first.
     */
    private String payment_amount;
    private String vip_time;
    /**
     * month and hour are separate strings, each set on its own; nothing here keeps them consistent
     * with vip_time.
     */
    private String month;
    private String hour;

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
