/*
 * Holds the backend endpoint URLs as string constants, each built by appending a fixed path to one
 * shared base. Callers pass a constant and a request code to OkHttpManager, and the doGet or
 * doPost call they choose decides the HTTP method; the GET_ or POST_ prefix of a name is only a
 * label. All constants are fixed once, when the class is first loaded.
 */
package com.jalneria.video.network;

import com.jalneria.video.config.Config;

/**
 * The app's backend endpoints: the API base of Config plus a path.
 */
public class HttpApi {

    /**
     * Read once during class initialization. Because it comes from a method call, none of the
     * constants below is a compile-time constant, so callers do not inline them. All of them use
     * whatever base Config returns at that first load and ignore any later change.
     */
    private static final String BASE = Config.getOpenNewApi();

    /*配置*/
    public static final String GET_APP_CONFIG_NEW = BASE + "/app/config";
    /**
     * Every path starts with a slash, so the base must not end with one or the URLs get a double
     * slash.
     */
    public static final String GET_THEATER_CONFIG = BASE + "/theater/config";

    /*用户*/
    public static final String GET_USER_LOGIN = BASE + "/user/login";
    /**
     * MineSetSystemActivity calls GET_USER_LOGIN (request 10001) on log-out, and only after
     * storing the returned sign calls GET_USER_INFO (request 10002).
     */
    public static final String GET_USER_INFO = BASE + "/user/info";
    public static final String GET_LOGIN_MOBILE_LOGIN = BASE + "/user/login/mobile";
    public static final String POST_WX_LOGIN = BASE + "/user/login/wechat";
    public static final String USER_SEND = BASE + "/user/sms/send";
    public static final String USER_CODE_LOGIN = BASE + "/user/login/code";
    public static final String GET_DEL_USER = BASE + "/user/delete";
    /**
     * MineSetPersonalActivity posts the multipart avatar here first (request 30016), and posts the
     * profile fields to POST_USER_INFO only after that upload succeeds.
     */
    public static final String POST_USER_HEAD_IMG = BASE + "/user/avatar";
    public static final String POST_USER_INFO = BASE + "/user/profile";
    public static final String GET_MAIN_OTHER_BTN_LIST = BASE + "/user/buttons";

    /*剧场*/
    public static final String GET_THEATER_CATE = BASE + "/theater/categories";
    public static final String GET_THEATER_BANNER = BASE + "/theater/banners";
    public static final String GET_THEATER_VIP_LIST = BASE + "/theater/vip/list";
    public static final String GET_THEATER_LIST = BASE + "/theater/list";
    public static final String GET_THEATER_NEW = BASE + "/theater/new";
    public static final String GET_THEATER_MORE_LIST = BASE + "/theater/more";
    public static final String GET_THEATER_RANK_LIST = BASE + "/theater/rank";
    public static final String GET_FIRST_THEATER_VIP_LIST = BASE + "/home/vip";
    public static final String GET_FIRST_THEATER_VIP_MORE = BASE + "/home/vip/more";
    public static final String GET_RECOMED_VIDEO_List = BASE + "/home/sections";
    public static final String GET_RECOMED_MORE_VIDEO_List = BASE + "/home/sections/more";
    public static final String GET_FIRST_SEARTH_ALL = BASE + "/search/hot";
    public static final String GET_FIRST_SEARTH = BASE + "/search";
    public static final String GET_GUESS_VIDEO = BASE + "/search/guess";
    public static final String RECOMMEND_INDEX = BASE + "/recommend";
    public static final String GET_RECOMMEND_INDEX_HS = BASE + "/recommend/hs";

    /*剧集*/
    public static final String THEATER_DETAILS = BASE + "/drama/detail";
    public static final String THEATER_DETAILS_EPISODE = BASE + "/drama/episodes";
    public static final String DETAIL_RECOMMEND = BASE + "/drama/recommend";
    public static final String THEATER_LIKE = BASE + "/drama/like";
    public static final String THEATER_UNLIKE = BASE + "/drama/unlike";
    public static final String THEATER_FOLLOW = BASE + "/drama/follow";
    public static final String THEATER_UNFOLLOW = BASE + "/drama/unfollow";
    public static final String DETAIL_SET_VIDEO_TRACE = BASE + "/drama/trace";
    public static final String POST_UNLOCK_VIDEO_EPISODE = BASE + "/drama/unlock";
    public static final String GET_UPDATE_URL = BASE + "/drama/url";
    public static final String GET_TEENAGE_DETAIL = BASE + "/teen/detail";
    public static final String GET_TEENAGE_URL = BASE + "/teen/episode";
    public static final String GET_TEENAGE_LIST = BASE + "/teen/list";

    /*我的*/
    public static final String GET_FOLLOW_List = BASE + "/mine/follows";
    public static final String POST_DELETE_FOLLOW_LIST = BASE + "/mine/follows/delete";
    public static final String GET_BROWSING_HISTORY_LIST = BASE + "/mine/history";
    public static final String POST_DELETE_BROWSING_HISTORY = BASE + "/mine/history/delete";
    public static final String GET_VIDEOTRACE_List = BASE + "/mine/traces";
    public static final String GET_THEATER_LIKE_LIST = BASE + "/mine/likes";

    /*会员*/
    public static final String GET_VIP_LIST = BASE + "/vip/plans";
    public static final String GET_VIP_PRIVILEGE = BASE + "/vip/privileges";
    public static final String POST_VIP_BUY = BASE + "/vip/buy";
    public static final String POST_BUY_STATUS = BASE + "/vip/buy/status";
    public static final String POST_CODE_OPEN_VIP = BASE + "/vip/redeem";
    public static final String GET_BUY_HISTORY = BASE + "/vip/orders";
}
