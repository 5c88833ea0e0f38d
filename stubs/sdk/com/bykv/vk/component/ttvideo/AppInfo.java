// Stand-in for the ad SDK's internal app info (com.bykv.vk.component.ttvideo.AppInfo): the
// application Context that TTAdSdk.init was given.
package com.bykv.vk.component.ttvideo;

import android.content.Context;

public class AppInfo {
    public static Context mContext;
}
