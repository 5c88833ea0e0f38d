/*
 * Plain data holder with a getter and a setter for each field and no logic. It is Serializable so
 * it can travel in an Intent or Bundle. Writing it out also needs the VideoEpisode it holds to be
 * Serializable, or the write fails with NotSerializableException.
 */
package com.jalneria.video.bean;

import com.example.api_common.mode.VideoEpisode;
import java.io.Serializable;

/**
 * One item of the recommend feed: a drama with the episode to play in the feed.
 */
public class RecommendDataModel implements Serializable {

    /**
     * Unset int fields read as 0 and unset String fields as null, because the class sets no
     * defaults.
     */
    private int id;
    private String title;
    private String cover;
    private String description;
    private int type;
    private int episodes;
    /**
     * Kept as an int rather than a boolean. This class gives no meaning to its values.
     */
    private int is_follow;
    private int fake_follows;
    private String ispn;
    private String sale_type_show;
    private String source;
    /**
     * The only field of another type, and it may be null. The setter stores the reference it is
     * given, so later changes to that object show through here.
     */
    private VideoEpisode video_episode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getFake_follows() {
        return fake_follows;
    }

    public void setFake_follows(int fake_follows) {
        this.fake_follows = fake_follows;
    }

    public String getIspn() {
        return ispn;
    }

    public void setIspn(String ispn) {
        this.ispn = ispn;
    }

    public String getSale_type_show() {
        return sale_type_show;
    }

    public void setSale_type_show(String sale_type_show) {
        this.sale_type_show = sale_type_show;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public VideoEpisode getVideo_episode() {
        return video_episode;
    }

    public void setVideo_episode(VideoEpisode video_episode) {
        this.video_episode = video_episode;
    }
}
