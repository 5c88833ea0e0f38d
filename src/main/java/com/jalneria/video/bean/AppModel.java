/*
 * Holds the app-wide state for the current process in one lazily created instance: the user
 * profile, teenager-mode info, tab lists, notice popup, ad and video settings, license values and
 * several raw configuration strings. Most fields are plain holders. Some getters put in a default
 * when the field is empty: teenage info, user info and video config are created and kept, while
 * rank tabs and the VIP image strings are returned as empty values without being stored. The ad
 * configuration is mirrored into preferences under "csjadBeans", so getCsjadBeans can rebuild it
 * from storage when the in-memory copy is null. Setting the user also tags crash reports with the
 * user's serial number and nickname.
 */
package com.jalneria.video.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.TopConfigData;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.TextUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class AppModel {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppModel instance;

    /**
     * A separate flag from isLogin(); it changes only through setLogin, and the user data does not
     * affect it.
     */
    private Boolean isLogin = false;

    //个人信息
    private UserInfoData userInfoData;

    //未成年人模式
    private TeenageInfo teenageInfo;

    private List<TopConfigData> topList;

    //视频顶部分类
    private List<TopConfigData> rankTabs;


    //弹窗
    private NoticePop notice_pop;

    //穿山甲广告配置，同时缓存在本地
    private CSJADBeans csj;

    private VideoConfig video;

    //视频获取方式
    private int operationMode = 1;

    //应用密钥
    private String licenseKey;

    //应用密钥URL
    private String LicenseURL;

    private String csjRegisterConfig;

    private String firstCondig;

    private String videoConfig;

    private String bingeConfig;

    private String mineConfig;

    private String vipActivityImage;

    private String vipCodeActivityImage;

    /**
     * The check and the creation are not synchronized.
     */
    public static AppModel getInstance() {

        if (instance == null) {
            instance = new AppModel();
        }

        return instance;
    }

    public TeenageInfo getTeenageInfo() {
        if (teenageInfo == null) {
            teenageInfo = new TeenageInfo();
        }
        return teenageInfo;
    }

    public boolean isVip() {
        // A missing user counts as not VIP; only the value 1 counts as VIP.
        return userInfoData != null && userInfoData.getIs_vip() == 1;
    }

    public void setTeenageInfo(TeenageInfo teenageInfo) {
        this.teenageInfo = teenageInfo;
    }

    public UserInfoData getUserInfoData() {

        // After this call the field is never null, so later callers share and change the same
        // empty object.
        if (userInfoData == null) {
            userInfoData = new UserInfoData();
        }

        return userInfoData;
    }

    /**
     * Reads the field directly, so unlike getUserInfoData it creates nothing and gives "" when no
     * user is set.
     */
    public String getSn() {
        if (userInfoData != null) {
            return userInfoData.getSn();
        }
        return "";
    }

    public void setUserInfoData(UserInfoData userInfoData) {

        // Runs before the assignment, so a null argument throws NullPointerException and leaves
        // the current user unchanged. For a serial "A1" and nickname "Bo" the crash-report id
        // becomes "SN:A1_Bo".
        CrashReport.setUserId("SN:" + userInfoData.getSn() + "_" + userInfoData.getNickname());
        this.userInfoData = userInfoData;
    }


    public boolean isLogin() {

        // getUserInfoData creates an empty user if none is set, so the check and the call that
        // follows never see null.
        if (getUserInfoData() != null) {
            return getUserInfoData().isLogin();
        } else {
            return false;
        }

    }


    public Boolean getLogin() {
        return isLogin;
    }

    public void setLogin(Boolean login) {
        isLogin = login;
    }


    public List<TopConfigData> getTopList() {
        return topList;
    }

    public void setTopList(List<TopConfigData> topList) {
        this.topList = topList;
    }

    public List<TopConfigData> getRankTabs() {
        // The empty list is new on each call and is not stored, so items added to it are lost.
        return rankTabs == null ? new ArrayList<>() : rankTabs;
    }

    public void setRankTabs(List<TopConfigData> rankTabs) {
        this.rankTabs = rankTabs;
    }

    public NoticePop getNotice_pop() {
        return notice_pop;
    }

    public void setNotice_pop(NoticePop notice_pop) {
        this.notice_pop = notice_pop;
    }

    public CSJADBeans getCsjadBeans() {
        // With no in-memory copy, the stored JSON is parsed again on every call, and the result is
        // not kept in csj. If nothing is stored, "{}" is parsed into an object with default
        // fields.
        return csj == null ? JSONObject.parseObject(PreferenceUtils.getPrefString(BaseApplication.getContext(), "csjadBeans", "{}"), CSJADBeans.class) : csj;
    }

    public void setCsj(CSJADBeans csj) {
        // Only a non-null value is saved, so setCsj(null) clears the memory copy but keeps the
        // last saved JSON, and getCsjadBeans then falls back to it.
        if (csj != null) {
            PreferenceUtils.setPrefString(BaseApplication.getContext(), "csjadBeans", JSON.toJSONString(csj));
        }
        this.csj = csj;
    }


    public VideoConfig getVideo() {
        if (video == null) {
            video = new VideoConfig();
        }
        return video;
    }

    public void setVideo(VideoConfig video) {
        // A null argument is replaced by an object with default values, so the field never holds
        // null after this setter.
        this.video = video == null ? new VideoConfig() : video;
    }

    public String getLicenseURL() {
        return LicenseURL;
    }

    public void setLicenseURL(String licenseURL) {
        LicenseURL = licenseURL;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public String getCsjRegisterConfig() {
        // Both null and "" become "{}" and that value is stored, so callers always get text a JSON
        // parser can read.
        if (TextUtils.isEmpty(csjRegisterConfig)){
            csjRegisterConfig = "{}";
        }
        return csjRegisterConfig;
    }

    public void setCsjRegisterConfig(String csjRegisterConfig) {
        this.csjRegisterConfig = csjRegisterConfig;
    }

    public String getFirstCondig() {
        return firstCondig;
    }

    public void setFirstCondig(String firstCondig) {
        this.firstCondig = firstCondig;
    }

    public String getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(String videoConfig) {
        this.videoConfig = videoConfig;
    }

    public String getBingeConfig() {
        return bingeConfig;
    }

    public void setBingeConfig(String bingeConfig) {
        this.bingeConfig = bingeConfig;
    }

    public String getMineConfig() {
        return mineConfig;
    }

    public void setMineConfig(String mineConfig) {
        this.mineConfig = mineConfig;
    }

    public String getVipActivityImage() {
        // Null becomes "" for callers, while the field stays null.
        return vipActivityImage == null ? "" : vipActivityImage;
    }

    public void setVipActivityImage(String vipActivityImage) {
        this.vipActivityImage = vipActivityImage;
    }

    public String getVipCodeActivityImage() {
        return vipCodeActivityImage == null ? "" : vipCodeActivityImage;
    }

    public void setVipCodeActivityImage(String vipCodeActivityImage) {
        this.vipCodeActivityImage = vipCodeActivityImage;
    }

    /**
     * Integer counts and show flags for video playback and ads, held without any checks. Every
     * field defaults to 0 except ad_delay_time, which starts at 3 until a setter changes it.
     */
    public static class VideoConfig {
        private int free_num;
        private int member_free_num;
        private int ad_num;
        private int member_ad_num;

        private int csj_free_num;
        private int member_csj_free_num;
        private int csj_ad_num;
        private int member_csj_ad_num;

        private int csj_is_show;
        private int hy_is_show;
        private int hs_is_show;

        private int new_user_free_num;
        private int ad_delay_time = 3;


        public int getHs_is_show() {
            return hs_is_show;
        }

        public void setHs_is_show(int hs_is_show) {
            this.hs_is_show = hs_is_show;
        }

        public int getAd_delay_time() {
            return ad_delay_time;
        }

        public void setAd_delay_time(int ad_delay_time) {
            this.ad_delay_time = ad_delay_time;
        }

        public int getNew_user_free_num() {
            return new_user_free_num;
        }

        public void setNew_user_free_num(int new_user_free_num) {
            this.new_user_free_num = new_user_free_num;
        }

        public int getHy_is_show() {
            return hy_is_show;
        }

        public void setHy_is_show(int hy_is_show) {
            this.hy_is_show = hy_is_show;
        }

        public int getCsj_is_show() {
            return csj_is_show;
        }

        public void setCsj_is_show(int csj_is_show) {
            this.csj_is_show = csj_is_show;
        }

        public int getMember_csj_ad_num() {
            return member_csj_ad_num;
        }

        public void setMember_csj_ad_num(int member_csj_ad_num) {
            this.member_csj_ad_num = member_csj_ad_num;
        }

        public int getCsj_ad_num() {
            return csj_ad_num;
        }

        public void setCsj_ad_num(int csj_ad_num) {
            this.csj_ad_num = csj_ad_num;
        }

        public int getMember_csj_free_num() {
            return member_csj_free_num;
        }

        public void setMember_csj_free_num(int member_csj_free_num) {
            this.member_csj_free_num = member_csj_free_num;
        }

        public int getCsj_free_num() {
            return csj_free_num;
        }

        public void setCsj_free_num(int csj_free_num) {
            this.csj_free_num = csj_free_num;
        }

        public int getMember_ad_num() {
            return member_ad_num;
        }

        public void setMember_ad_num(int member_ad_num) {
            this.member_ad_num = member_ad_num;
        }

        public int getAd_num() {
            return ad_num;
        }

        public void setAd_num(int ad_num) {
            this.ad_num = ad_num;
        }

        public int getMember_free_num() {
            return member_free_num;
        }

        public void setMember_free_num(int member_free_num) {
            this.member_free_num = member_free_num;
        }

        public int getFree_num() {
            return free_num;
        }

        public void setFree_num(int free_num) {
            this.free_num = free_num;
        }
    }

    //=====================消息弹窗===================================//

    public static class NoticePop {

        public String title;

        public String content;

        public String h5_url;

        public int is_show;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }
    }

}
