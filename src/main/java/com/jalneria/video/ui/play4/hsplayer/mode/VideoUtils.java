/*
 * Converts JSON video-model strings from the API into player media objects and wraps them as feed
 * items. createVideoItem parses the episode's videoModel through getMediaSource. getMediaSource
 * builds a MediaSource, fills its tracks through parseTracks and playInfo2Track, and derives the
 * protocol, media type and segment type with the small mapping helpers. The item and its source
 * are linked under the key "extra_video_item": the source holds the item, and the item holds the
 * model it came from. getVideoList applies this to a whole recommendation list and drops entries
 * that cannot be converted.
 */
package com.jalneria.video.ui.play4.hsplayer.mode;

import android.text.TextUtils;

import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.volcengine.Mapper;
import com.bytedance.playerkit.utils.Numbers;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;
import com.example.api_common.mode.VideoEpisode;
import com.jalneria.video.bean.RecommendDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUtils {
    /**
     * Duration comes from the episode in seconds and is multiplied to milliseconds, so 90 becomes
     * 90000. Only a JSONException from parsing is caught, and it yields null.
     */
    public static VideoItem createVideoItem(VideoEpisode videoEpisode) {
        try {
            MediaSource mediaSource = getMediaSource(videoEpisode.videoModel);
            VideoItem videoItem = VideoItem.createMultiStreamUrlItem(videoEpisode.hs_vid,
                    mediaSource,
                    null,
                    videoEpisode.getDuration() * 1000,
                    videoEpisode.getCoverUrl(),
                    videoEpisode.caption);
            mediaSource.putExtra("extra_video_item", videoItem);
            // The item stores the VideoEpisode itself, which is the type
            // DramaEpisodeVideoViewHolder reads back from this key.
            videoItem.putExtra("extra_video_item", videoEpisode);
            return videoItem;
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Unlike the other overload, duration comes from the parsed MediaSource, and cover and title
     * come from the recommendation. Any exception returns null, including one from a null episode.
     */
    public static VideoItem createVideoItem(RecommendDataModel item) {
        try {
            VideoEpisode videoEpisode = item.getVideo_episode();
            MediaSource mediaSource = getMediaSource(videoEpisode.videoModel);
            VideoItem videoItem = VideoItem.createMultiStreamUrlItem(videoEpisode.hs_vid,
                    mediaSource,
                    null,
                    mediaSource.getDuration(),
                    item.getCover(),
                    item.getTitle());
            mediaSource.putExtra("extra_video_item", videoItem);
            videoItem.putExtra("extra_video_item", item);
            return videoItem;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The list must be non-null. Null entries and entries whose conversion returns null are
     * skipped, so the result can be shorter than the input and its indices need not match. Order
     * is kept.
     */
    public static List<VideoItem> getVideoList(List<RecommendDataModel> data) {
        List<VideoItem> videos = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            RecommendDataModel videoEpisode = data.get(i);
            if (videoEpisode != null) {
                VideoItem videoItem = createVideoItem(videoEpisode);
                if (videoItem == null) {
                    continue;
                }
                // createVideoItem has already stored this same entry under this key, so the extra
                // ends up unchanged.
                videoItem.putExtra("extra_video_item", videoEpisode);
                videos.add(videoItem);
            }
        }
        return videos;
    }

    /**
     * Throws JSONException when the string is not a JSON object, and both createVideoItem callers
     * turn that into a null item. Absent fields fall back to the opt defaults, so a minimal object
     * still yields a source.
     */
    private static MediaSource getMediaSource(String videoModel) throws JSONException {
        JSONObject json = new JSONObject(videoModel);
        // Duration is read as text in seconds and parsed with a fallback of 0.
        float duration = Numbers.safeParseFloat(json.optString("Duration"), 0);
        String fileType = json.optString("FileType");
        boolean enableAdaptive = json.optBoolean("EnableAdaptive");

        int totalCount = json.optInt("TotalCount");
        JSONArray thumbInfoList = json.optJSONArray("ThumbInfoList");
        JSONArray subtitleInfoList = json.optJSONArray("SubtitleInfoList");
        JSONObject barrageMaskInfo = json.optJSONObject("BarrageMaskInfo");
        // 字段未解析：
        // thumbInfoList、subtitleInfoList、barrageMaskInfo、totalCount
        MediaSource ret = new MediaSource(json.optString("Vid"), 0); // 指定视频 ID

        List<Track> tracks = parseTracks(json);
        // Tracks are parsed first because the protocol is derived from their formats; a null track
        // list gives protocol 0.
        ret.setMediaProtocol(findProtocolFromTracks(tracks));
        ret.setTracks(tracks);            // 设置 Tracks 列表
        ret.setCoverUrl(json.optString("PosterUrl"));           // 指定视频封面图片，非必须
        // Converts seconds to milliseconds with truncation, so 12.5 becomes 12500 and 0.0004
        // becomes 0.
        ret.setDuration((long) (duration * 1000));         // 设置视频时长
        ret.setMediaType(fileType2MediaType(fileType)); // 设置媒体类型
        ret.setSupportABR(enableAdaptive);     // 设置是否允许 ABR

        // A missing AdaptiveInfo, or an AdaptiveType other than "segment_base", gives segment type
        // -1.
        String adaptiveType = parseAdaptiveType(json);
        int i = adaptiveType2SegmentType(adaptiveType);
        ret.setSegmentType(i);

        return ret;
    }

    /**
     * Returns null rather than an empty list when PlayInfoList is absent. Entries that are not
     * JSON objects are logged and skipped.
     */
    private static List<Track> parseTracks(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONArray playInfoList = json.optJSONArray("PlayInfoList");
        if (playInfoList == null) {
            return null;
        }
        List<Track> tracks = new ArrayList<>();
        for (int i = 0; i < playInfoList.length(); i++) {
            JSONObject playInfo = null;
            try {
                playInfo = playInfoList.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (playInfo == null) {
                continue;
            }
            tracks.add(playInfo2Track(json, playInfo));
        }
        return tracks;
    }


    /**
     * 将 PlayInfoList 中的一项转换为 Track。
     *
     * @see MediaSource#setTracks(List)
     */
    public static Track playInfo2Track(JSONObject json, JSONObject playInfo) {
        // Every track gets the top-level Duration of the whole video rather than a per-entry
        // value, converted to milliseconds the same way as the source.
        Track track = new Track();
        track.setUrl(playInfo.optString("MainPlayUrl"));
        // BackupPlayUrl is a single string, wrapped as a one-element list.
        track.setBackupUrls(Arrays.asList(playInfo.optString("BackupPlayUrl")));
        track.setFileId(playInfo.optString("FileId"));                   // 指定 fileId，获取加密密钥时需要
        track.setFileHash(playInfo.optString("Md5"));                    // 指定 ContentHashInfo，校验文件时需要
        int trackType = fileType2TrackType(playInfo.optString("FileType"));
        track.setTrackType(trackType);
        track.setQuality(Mapper.definition2Quality(trackType,
                playInfo.optString(trackType == 2 ? "Quality" : "Definition")));
        track.setFormat(format2Format(playInfo.optString("Format")));
        track.setEncoderType(Mapper.videoModelEncodeType2TrackEncodeType(playInfo.optString("Codec")));
        track.setBitrate(playInfo.optInt("Bitrate"));
        track.setVideoWidth(playInfo.optInt("Width"));
        track.setVideoHeight(playInfo.optInt("Height"));
        track.setFileSize(playInfo.optLong("Size"));
        track.setIndexRange(playInfo.optString("IndexRange"));
        track.setInitRange(playInfo.optString("InitRange"));
        track.setEncryptedKey(playInfo.optString("PlayAuth"));
        track.setEncryptedKeyId(playInfo.optString("PlayAuthId"));
        track.setDuration((long) (Numbers.safeParseFloat(json.optString("Duration"), 0) * 1000));
        return track;
    }


    // hls → 2，dash → 1，其他 → 0
    public static int format2Format(String format) {
        if (format != null) {
            switch (format) {
                case "hls":
                    return 2;
                case "dash":
                    return 1;
            }
        }
        return 0;
    }


    /**
     * Only "audio" maps to 2. "video", null and any other value map to 1, so unknown file types
     * are treated as video.
     */
    public static int fileType2TrackType(String media) {
        if (TextUtils.equals("video", media)) {
            return 1;
        }
        if (TextUtils.equals("audio", media)) {
            return 2;
        }
        return 1;
    }

    /**
     * Only tracks of type 1 are inspected, in list order, and the first with format 1 or 2 decides
     * the result; video tracks with format 0 are passed over. [audio hls, video dash] returns 1.
     * [video hls, audio dash] returns 0 because not every track is hls. A null list, an empty list
     * or a list with no dash or hls video track returns 0.
     */
    public static int findProtocolFromTracks(List<Track> tracks) {
        if (tracks == null || tracks.isEmpty()) {
            return 0;
        }
        for (Track track : tracks) {
            if (track.getTrackType() != 1) {
                continue;
            }
            // 找到第一条 dash 或 hls 格式的视频轨道，根据其 format 类型判断
            switch (track.getFormat()) {
                case 1:
                    // found dash
                    return 1;
                case 2:
                    // 要确定 hls 协议，所有轨道的 format 必须是 HLS
                    if (isTracksAllFormat(2, tracks)) {
                        return 2;
                    }
                    return 0;

            }
        }
        return 0;
    }

    /**
     * Returns true for an empty list.
     */
    public static boolean isTracksAllFormat(int format, List<Track> tracks) {
        for (Track track : tracks) {
            if (track.getFormat() != format) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only "audio" gives 1; everything else, including null, gives 0.
     */
    public static int fileType2MediaType(String fileType) {
        if (TextUtils.equals("video", fileType)) {
            return 0;
        }
        if (TextUtils.equals("audio", fileType)) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns null when json or AdaptiveInfo is missing.
     */
    private static String parseAdaptiveType(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject adaptiveInfo = json.optJSONObject("AdaptiveInfo");
        if (adaptiveInfo == null) {
            return null;
        }

        String adaptiveType = adaptiveInfo.optString("AdaptiveType");
        return adaptiveType;
    }


    /**
     * Null and empty input are caught first because switching on a null String would throw.
     */
    private static int adaptiveType2SegmentType(String adaptiveType) {
        if (TextUtils.isEmpty(adaptiveType)) {
            return -1;
        }
        switch (adaptiveType) {
            case "segment_base":
                return 1;
            default:
                return -1;
        }
    }
}
