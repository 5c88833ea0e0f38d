// Stand-in for Umeng social (com.umeng.umsdk:share-core), which no registry here serves: a share to
// a platform. The share is kept by UMShareAPI (nothing leaves the device).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        String url = image == null ? null : image.getUrl();
        UMShareAPI.get(activity).keepShare(platform, url);
    }
}
