/*
 * Data holder for one drama in the lists, with a getter and a setter per field and no logic. It is
 * Serializable so it can be passed between screens. The tags array and the Trace object are
 * written with it, so trace must be serializable at runtime whenever it is set. Counts are plain
 * ints with no range checks.
 */
package com.jalneria.video.model;

import java.io.Serializable;

/**
 * A drama as shown in the lists; flags holds NEW, HOT or ONLY values, trace the last episode
 * watched.
 */
public class PlayletModel implements Serializable {

    private int id;
    private String title;
    private String subtitle;
    private String cover;
    private String description;
    /**
     * getTags returns this same array, so a caller changing its elements changes this model.
     */
    private String[] tags;
    /**
     * A single String. This class does not split or check its values.
     */
    private String flags;
    private String pv;
    private String performer;
    private int episodes;
    /**
     * Kept as a String while episodes is an int. Comparing the two needs a parse, and a
     * non-numeric value throws NumberFormatException.
     */
    private String sequence;
    private int num;
    private int views;
    private int follows;
    private int likes;
    private int is_follow;
    /**
     * Null until set. Readers must handle a drama with no trace.
     */
    private Trace trace;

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getPerformer() {
        return performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public Trace getTrace() {
        return trace;
    }

    public void setTrace(Trace trace) {
        this.trace = trace;
    }
}
