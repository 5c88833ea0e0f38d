// Stand-in for the carrier number-auth one-key login SDK (com.mobile.auth.gatewayauth), which no
// registry here serves: the app's own layout for the login page. This stand-in shows no login page,
// so the layout is accepted and not inflated.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    public static class Builder {
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
