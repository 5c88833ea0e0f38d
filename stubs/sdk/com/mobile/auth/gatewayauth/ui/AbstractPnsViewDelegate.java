// Stand-in for the carrier number-auth one-key login SDK (com.mobile.auth.gatewayauth), which no
// registry here serves: the app's part of the login page, told when its view is made.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
