package com.jalneria.video.bean;

/**
 * Contact details shown on the teen-mode password appeal page.
 */
public class TeenageInfo {

    /**
     * Both fields stay null when never set.
     */
    private String email;
    private String phone;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
