// Stand-in for Umeng social (com.umeng.umsdk:share-core), which no registry here serves: the
// platforms the app signs in and shares with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
