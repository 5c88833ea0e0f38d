/*
 * Holds the data for one playable item, built by static factories from a RecommendDataModel or a
 * VideoEpisode, and each factory stores its source object as an extra under TYPE_DATA_VIDEO.
 * createVideoInfo reads a JSON videoModel, while the other two factories build the URL from the SD
 * play URL plus its auth key. getVideoList maps a list of models through createVideoInfo1.
 */
package com.jalneria.video.ui.play4.playview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.ExtraObject;
import com.jalneria.video.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo extends ExtraObject implements AdapterItem {

    public String videoUrl;
    /**
     * The playback position carried between starts of a TxVideoView; it is reset to 0 when that
     * view stops.
     */
    public float currentPlaybackTime;
    public String coverUrl;
    public String title;
    public String id;
    public int access; //  0 为付费，1 为免费
    public String description;
    public long duration;
    /**
     * Creation time in milliseconds; TxVideoView treats the URL as expired 10 minutes after it.
     */
    public long videoUrlTime;
    public int sequence = 1;

    public static final String TYPE_DATA_VIDEO = "TYPE_DATA_VIDEO";

    /**
     * Returns a mostly empty object when the episode is missing or its videoModel does not parse
     * to a JSON object; in those cases no extra is stored.
     */
    public static VideoInfo createVideoInfo(RecommendDataModel model) {
        VideoInfo videoInfo = new VideoInfo();
        VideoEpisode videoEpisode = model.getVideo_episode();
        if (videoEpisode == null) {
            return videoInfo;
        }
        videoInfo.id = "" + videoEpisode.getId();
        videoInfo.title = model.getTitle();
        videoInfo.coverUrl = model.getCover();
        videoInfo.description = model.getDescription();
        String videoModel = videoEpisode.getVideoModel();
        JSONObject jsonObject = JSON.parseObject(videoModel);
        if (jsonObject == null) {
            return videoInfo;
        }
        // 秒 *1000 毫秒
        videoInfo.duration = (long) jsonObject.getFloatValue("Duration") * 1000;
        JSONArray mPlayInfoList = jsonObject.getJSONArray("PlayInfoList");
        // With no play entry, videoUrl stays null and access stays 0, so TxVideoView's
        // startPlayback skips the item.
        if (mPlayInfoList == null || mPlayInfoList.isEmpty()) {
        } else {
            String url = mPlayInfoList.getJSONObject(0).getString("MainPlayUrl");
            videoInfo.videoUrl = url;
            videoInfo.access = videoEpisode.getAccess();
            videoInfo.videoUrlTime = System.currentTimeMillis();
        }
        videoInfo.putExtra(TYPE_DATA_VIDEO, model);
        return videoInfo;
    }

    /**
     * Differs from createVideoInfo by taking the id from the model rather than the episode,
     * forcing access to 1, copying the episode's sequence and duration as given, and building the
     * URL with getVideoUrl.
     */
    public static VideoInfo createVideoInfo1(RecommendDataModel model) {
        VideoInfo videoInfo = new VideoInfo();
        String id = "" + model.getId();
        String title = model.getTitle();
        String cover = model.getCover();
        String description = model.getDescription();
        VideoEpisode videoEpisode = model.getVideo_episode();
        if (videoEpisode == null) {
            return videoInfo;
        }
        long duration = videoEpisode.getDuration();

        String url = getVideoUrl(videoEpisode);
        videoInfo.videoUrl = url;

        videoInfo.id = id;
        videoInfo.title = title;
        videoInfo.coverUrl = cover;
        videoInfo.access = 1;
        videoInfo.duration = duration;
        videoInfo.description = description;
        videoInfo.sequence = videoEpisode.getSequence();
        videoInfo.videoUrlTime = System.currentTimeMillis();
        videoInfo.putExtra(TYPE_DATA_VIDEO, model);
        return videoInfo;
    }

    /**
     * Appends the auth key to the SD play URL, so "u" and "k" give "uk"; if either value is the
     * literal text "null" or fails TextUtils.isEmpty, the result is "".
     */
    private static String getVideoUrl(VideoEpisode videoEpisode) {
        if (videoEpisode == null) {
            return "";
        }
        String playurls_sd = videoEpisode.getPlayurls_sd();
        if ("null".equals(playurls_sd) || TextUtils.isEmpty(playurls_sd)) {
            return "";
        }
        String sd_auth_key = videoEpisode.getSd_auth_key();
        if ("null".equals(sd_auth_key) || TextUtils.isEmpty(sd_auth_key)) {
            return "";
        }
        playurls_sd += sd_auth_key;
        return playurls_sd;
    }

    /**
     * Has no null check on the episode, and it stores the episode itself, not a
     * RecommendDataModel, as the TYPE_DATA_VIDEO extra.
     */
    public static VideoInfo createVideoInfo(VideoEpisode videoEpisode) {
        VideoInfo videoInfo = new VideoInfo();

        String id = "" + videoEpisode.getId();
        String title = videoEpisode.getTitle();
        String cover = videoEpisode.getCover();
        String description = videoEpisode.getDescription();
        long duration = videoEpisode.getDuration();

        String url = getVideoUrl(videoEpisode);
        videoInfo.videoUrl = url;

        videoInfo.id = id;
        videoInfo.title = title;
        videoInfo.coverUrl = cover;
        videoInfo.access = videoEpisode.getAccess();
        videoInfo.duration = duration;
        videoInfo.description = description;
        videoInfo.videoUrlTime = System.currentTimeMillis();
        videoInfo.putExtra(TYPE_DATA_VIDEO, videoEpisode);
        return videoInfo;
    }

    @Override
    public int itemType() {
        return 1;
    }

    /**
     * Null models are skipped, so the result can be shorter than the input; every item comes from
     * createVideoInfo1 and so has access 1.
     */
    public static List<VideoInfo> getVideoList(List<RecommendDataModel> recommendDataModels) {
        List<VideoInfo> videoInfoList = new ArrayList<>();
        for (int position = 0; position < recommendDataModels.size(); position++) {
            RecommendDataModel dataModel = recommendDataModels.get(position);
            if (dataModel == null) {
                continue;
            }
            VideoInfo videoInfo = VideoInfo.createVideoInfo1(dataModel);
            videoInfo.putExtra(VideoInfo.TYPE_DATA_VIDEO, dataModel);
            videoInfoList.add(videoInfo);
        }
        return videoInfoList;
    }
}
