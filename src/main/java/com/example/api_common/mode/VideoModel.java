/*
 * Serializable model for a video's detail payload, the type that VideoApiService.getVideoDetail
 * wraps in its response. It holds descriptive text, counters, pricing and sale fields, ad-related
 * switches and counts, a Trace, the list of VideoEpisode items and a list of AdConfigRule entries.
 * Every field is private and reached through plain getters and setters that store and return
 * references unchanged. As a result, lists handed in stay shared with the caller rather than
 * copied.
 */
package com.example.api_common.mode;

import com.jalneria.video.model.Trace;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization requires every non-transient field's value to be serializable when written,
 * so a model with lists, a non-null trace or rules depends on those runtime objects being
 * serializable too.
 */
public class VideoModel implements Serializable {
    /**
     * Kept as a String while member_ad_num is an int, so numeric use needs parsing, and the caller
     * must handle null or non-numeric text.
     */
    private String ad_num;
    private int area_id;
    private int bottom_ad_is_show;
    private String category_ids;
    private String content;
    private String cover;
    private String description;
    private String flags;
    private int follows;
    private int free_num;

    /**
     * Declared int, whereas VideoEpisode keeps a long id, so moving an episode id into this field
     * needs an explicit narrowing cast.
     */
    private int id;
    private int is_follow;
    private String market_ad;
    private int member_ad_num;
    private int message_flow_ad_is_show;
    private int point;
    private int price;
    private int sale_type;
    private String sale_type_show;
    private int shortplay_id;
    private int site_id;

    private String source;
    private int status;
    private String subtitle;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show up here.
     */
    private List<String> tags;
    private String title;
    private int total_price;
    private Trace trace;
    private int type;
    private List<VideoEpisode> video_episode;
    private int year_id;

    /**
     * Backs two accessor pairs, getAdConfigRules/setAdConfigRules and
     * getAd_config_rule/setAd_config_rule, and a list set through one pair is returned by the
     * other.
     */
    private List<AdConfigRule> ad_config_rule;

    public List<AdConfigRule> getAdConfigRules() {
        return ad_config_rule;
    }

    public void setAdConfigRules(List<AdConfigRule> ad_config_rule) {
        this.ad_config_rule = ad_config_rule;
    }

    public int getBottom_ad_is_show() {
        return bottom_ad_is_show;
    }

    public void setBottom_ad_is_show(int bottom_ad_is_show) {
        this.bottom_ad_is_show = bottom_ad_is_show;
    }

    public int getMessage_flow_ad_is_show() {
        return message_flow_ad_is_show;
    }

    public void setMessage_flow_ad_is_show(int message_flow_ad_is_show) {
        this.message_flow_ad_is_show = message_flow_ad_is_show;
    }

    public List<AdConfigRule> getAd_config_rule() {
        return ad_config_rule;
    }

    public void setAd_config_rule(List<AdConfigRule> ad_config_rule) {
        this.ad_config_rule = ad_config_rule;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getYear_id() {
        return year_id;
    }

    public void setYear_id(int year_id) {
        this.year_id = year_id;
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

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    /**
     * Declared below getEpisodes, which is legal because field order inside a class does not
     * affect method bodies.
     */
    private int episodes;
    private int fake_likes;
    private int fake_follows;
    private int fake_shares;

    public int getFake_likes() {
        return fake_likes;
    }

    public void setFake_likes(int fake_likes) {
        this.fake_likes = fake_likes;
    }

    public int getFake_follows() {
        return fake_follows;
    }

    public void setFake_follows(int fake_follows) {
        this.fake_follows = fake_follows;
    }

    public int getFake_shares() {
        return fake_shares;
    }

    public void setFake_shares(int fake_shares) {
        this.fake_shares = fake_shares;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSale_type() {
        return sale_type;
    }

    public void setSale_type(int sale_type) {
        this.sale_type = sale_type;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMember_ad_num() {
        return member_ad_num;
    }

    public void setMember_ad_num(int member_ad_num) {
        this.member_ad_num = member_ad_num;
    }

    public String getAd_num() {
        return ad_num;
    }

    public void setAd_num(String ad_num) {
        this.ad_num = ad_num;
    }

    public int getFree_num() {
        return free_num;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShortplay_id() {
        return shortplay_id;
    }

    public void setShortplay_id(int shortplay_id) {
        this.shortplay_id = shortplay_id;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing episodes through it changes
     * this model; it is null if never set.
     */
    public List<VideoEpisode> getVideo_episode() {
        return video_episode;
    }

    public void setVideo_episode(List<VideoEpisode> video_episode) {
        this.video_episode = video_episode;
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

    public String getMarket_ad() {
        return market_ad;
    }

    public void setMarket_ad(String market_ad) {
        this.market_ad = market_ad;
    }

    public String getSale_type_show() {
        return sale_type_show;
    }

    public void setSale_type_show(String sale_type_show) {
        this.sale_type_show = sale_type_show;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }
    /**
     * A non-static inner class, so each rule holds a reference to an enclosing VideoModel:
     * creating one needs an instance, as in model.new AdConfigRule(), and Java serialization of a
     * rule also writes that model.
     */
    public class AdConfigRule implements Serializable {
        /**
         * The three ints default to zero, and no relation between start and end is enforced; any
         * values, including start greater than end, are stored as given.
         */
        private int start;
        private int end;
        private int pop;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getPop() {
            return pop;
        }

        public void setPop(int pop) {
            this.pop = pop;
        }
    }
}
