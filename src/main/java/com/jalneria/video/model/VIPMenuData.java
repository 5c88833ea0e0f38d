/*
 * Data holder for one plan, with no logic apart from getMarket_text. Price fields stay Strings, so
 * any arithmetic needs a parse first. A value such as "19.9" would need parsing before it could be
 * compared.
 */
package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A VIP plan; pay_type lists the allowed payments ("alipay,weixin"), prices are kept as sent.
 */
public class VIPMenuData implements Serializable {

    private int id;
    private String title;
    private String icon;
    private int type;
    /**
     * Kept as a String, unchecked, as the plan's product identifier.
     */
    private String product_id;
    private String price;
    private String original_price;
    private String day_price;
    private int vip_time;
    /**
     * One String. This class does not split it into separate payment names.
     */
    private String pay_type;
    private String market_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setMarket_text(String market_text) {
        this.market_text = market_text;
    }

    public String getMarket_text() {
        // The only getter that never returns null: an unset value reads as "". The other String
        // getters can still return null.
        return market_text == null ? "" : market_text;
    }
}
