// Stand-in for the carrier number-auth one-key login SDK (com.mobile.auth.gatewayauth), which no
// registry here serves: the listener of clicks on the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
