/*
 * Carries the result of a login attempt together with its user data. Both fields are final, so an
 * event cannot change once built.
 */
package com.jalneria.video.bean;

import com.jalneria.video.model.UserInfoData;

public class LoginEvent {

    private final boolean success; // true为登录成功
    private final UserInfoData user; // 用户信息

    public LoginEvent(boolean success, UserInfoData user) {
        this.success = success;
        this.user = user;
    }

    public boolean isSuccess() {
        return success;
    }

    public UserInfoData getUser() {
        return user;
    }

}
