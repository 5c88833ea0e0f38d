/*
 * App-wide constants: a log switch, a mutable teenage-mode flag, the storage permission request
 * code with the two storage permissions, and string keys whose own comments say what each one
 * tags.
 */
package com.jalneria.video.config;

import android.Manifest;

/**
 * app常量池
 */
public class Constants {
    /**
     * Starts as false until some code sets it.
     */
    public static boolean isShowLog;

    /**
     * Not final, so it can change at runtime; it starts at 1.
     */
    public static int Teenage = 1; //是否是青少年模式
    public final static int WRITE_READ_REQUEST_CODE = 22222;

    public final static String[] writeAndReadParams = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //是否是青少年模式
    public static String IS_TEENAGE = "is_teenage";

    /**
     * Like every key in this class, it is public static but not final, so any code can reassign
     * it.
     */
    public static String FIRST = "first"; //首次进行相关判断

    public static String SIGIN = "sigin"; //签到时间

    public static String NEW = "new"; //新用户一天内弹窗

    public static String ONLY = "only"; //只提示一次

    public static String LASTPLAY = "lastplay"; //上次播放的

    public static String HOT = "hot";

    public static String RUNNUM = "runNum"; //运行次数

    public static String SEARCH_HISTORY = "searchHistory";  //搜索历史记录

    public static String IDFA = "idfa"; //广告识别码

    public static String ANDROID = "AndroidId";

    public static String MAC = "macAdress"; //mac地址

    public static String MODEL = "model"; //手机型号

    public static String BRAND = "brand"; //品牌

    public static String BUILDID = "buildID";

    public static String OAID = "oaId"; //唯一id

}
