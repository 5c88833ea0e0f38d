// Stand-in for Umeng social (com.umeng.umsdk:share-core), which no registry here serves: an image
// to share, by its url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
