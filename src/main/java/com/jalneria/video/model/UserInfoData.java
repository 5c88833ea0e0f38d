/*
 * Data holder for the user, with a getter and a setter per field and no logic. Its defaults
 * matter: an object whose flags were never set reads as a guest who is not a member and never
 * bought. Text fields are kept as sent, with no parsing.
 */
package com.jalneria.video.model;

import java.io.Serializable;

/**
 * The current user from GET_USER_INFO; login is false for the device (guest) account, is_vip 1 for
 * a member, buy 0 if the user never bought.
 */
public class UserInfoData implements Serializable {

    private int id;
    private String sn;
    private String nickname;
    private String signature;
    private String sex;
    /**
     * Kept as a String. No date parsing or format check happens here.
     */
    private String birthday;
    private String headimg;
    /**
     * Defaults to false, so an object whose login was never set reads as the guest account.
     */
    private boolean login;
    /**
     * An int rather than a boolean. Unset it is 0, which is not 1, so it reads as non-member.
     */
    private int is_vip;
    /**
     * Unset it is 0, the same value as never bought.
     */
    private int buy;
    /**
     * Display text as sent. No date is computed from it here.
     */
    private String expiration_show;
    private String market_text;
    private String vip_right;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public String getExpiration_show() {
        return expiration_show;
    }

    public void setExpiration_show(String expiration_show) {
        this.expiration_show = expiration_show;
    }

    public String getMarket_text() {
        return market_text;
    }

    public void setMarket_text(String market_text) {
        this.market_text = market_text;
    }

    public String getVip_right() {
        return vip_right;
    }

    public void setVip_right(String vip_right) {
        this.vip_right = vip_right;
    }
}
