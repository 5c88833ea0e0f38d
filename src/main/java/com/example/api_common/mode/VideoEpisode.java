/*
 * Serializable data holder for one episode of a video, the element type of VideoModel's episode
 * list. It carries display fields such as caption and cover, a nested EpisodeInfo, play URLs with
 * matching auth keys for two quality levels, a playback position, a selection flag and counters.
 * Some fields are public and some private, and the public ones can be used directly or through
 * accessors, which touch the same storage.
 */
package com.example.api_common.mode;

import java.io.Serializable;

public class VideoEpisode implements Serializable {
    public String caption;
    public String cover;
    public String coverUrl;
    public String hs_vid;
    /**
     * EpisodeInfo is Serializable and holds a Serializable DramaInfo, so Java serialization of an
     * episode writes the whole nested chain; the setter stores the reference as given.
     */
    private EpisodeInfo episodeDetail;
    public String videoModel;
    /**
     * False by default, so a new episode starts unselected; its accessors are named isSelected and
     * setSelected rather than after the field.
     */
    private boolean isSelected;
    private int follows;
    private String ispn;
    /**
     * Zero for a fresh instance; setCurrentTime stores any float, including negatives or NaN,
     * unchanged.
     */
    private float currentTime;
    /**
     * Each quality level keeps its URL and auth key in separate fields, the fd pair here and the
     * sd pair below; nothing ties them together, so updating a URL without its key leaves the two
     * out of step.
     */
    private String playurls_fd;
    private String fd_auth_key;
    private String playurls_sd;
    private String sd_auth_key;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getHs_vid() {
        return hs_vid;
    }

    public void setHs_vid(String hs_vid) {
        this.hs_vid = hs_vid;
    }

    public EpisodeInfo getEpisodeDetail() {
        return episodeDetail;
    }

    public void setEpisodeDetail(EpisodeInfo episodeDetail) {
        this.episodeDetail = episodeDetail;
    }


    public String getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(String videoModel) {
        this.videoModel = videoModel;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }
    
    public String getIspn() {
        return ispn;
    }

    public void setIspn(String ispn) {
        this.ispn = ispn;
    }
    public float getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
    }
    
    /**
     * 获取高清播放地址
     * @return 高清播放URL
     */
    public String getPlayurls_fd() {
        return playurls_fd;
    }
    
    public void setPlayurls_fd(String playurls_fd) {
        this.playurls_fd = playurls_fd;
    }
    
    /**
     * 获取高清视频的鉴权密钥
     * @return 高清视频鉴权密钥
     */
    public String getFd_auth_key() {
        return fd_auth_key;
    }
    
    public void setFd_auth_key(String fd_auth_key) {
        this.fd_auth_key = fd_auth_key;
    }
    
    /**
     * 获取标清播放地址
     * @return 标清播放URL
     */
    public String getPlayurls_sd() {
        return playurls_sd;
    }
    
    public void setPlayurls_sd(String playurls_sd) {
        this.playurls_sd = playurls_sd;
    }
    
    /**
     * 获取标清视频的鉴权密钥
     * @return 标清视频鉴权密钥
     */
    public String getSd_auth_key() {
        return sd_auth_key;
    }
    
    public void setSd_auth_key(String sd_auth_key) {
        this.sd_auth_key = sd_auth_key;
    }
    /**
     * These fields sit below the first accessors but are ordinary instance fields, since
     * declaration order does not matter to method bodies; id is a long here, wider than
     * VideoModel's int id.
     */
    private long id;  // 集数ID
    private String title;  // 集数标题
    private int vid;  // 视频ID
    private int sequence;  // 集数序号
    private int fake_likes;  // 虚拟点赞数
    private int fake_shares;  // 虚拟分享数
    private int duration;  // 视频时长
    private String description;  // 视频描述
    private int likes;  // 点赞数
    /**
     * Held as an int rather than a boolean, and stored exactly as given.
     */
    private int is_like;  // 是否已点赞
    private int access;  // 访问权限
    private int is_follow;  // 是否已追剧
    private String market_ad;
    private String sale_type_show;
    
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    
    public int getVid() { return vid; }
    public void setVid(int vid) { this.vid = vid; }
    
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    
    public int getFake_likes() { return fake_likes; }
    public void setFake_likes(int fake_likes) { this.fake_likes = fake_likes; }
    
    public int getFake_shares() { return fake_shares; }
    public void setFake_shares(int fake_shares) { this.fake_shares = fake_shares; }
    
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    
    public int getLikes() { return likes; }
    public void setLikes(int likes) { this.likes = likes; }
    
    public int getIs_like() { return is_like; }
    public void setIs_like(int is_like) { this.is_like = is_like; }
    
    public int getAccess() { return access; }
    public void setAccess(int access) { this.access = access; }

    public void setIs_follow(int is_follow) { this.is_follow = is_follow; }

    public void setMarket_ad(String market_ad) { this.market_ad = market_ad; }

    public String getSale_type_show() { return sale_type_show; }
    public void setSale_type_show(String sale_type_show) { this.sale_type_show = sale_type_show; }
}
