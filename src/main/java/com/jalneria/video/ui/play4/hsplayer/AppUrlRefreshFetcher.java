package com.jalneria.video.ui.play4.hsplayer;

import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.volcengine.VolcSourceRefreshStrategy;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;

import okhttp3.FormBody;

/**
 * Gets a fresh play url from the server when the player kit finds a source's url expired, in the
 * same way as the TX feed's updateUrl: the item's source and its old url go to GET_UPDATE_URL.
 */
public class AppUrlRefreshFetcher implements VolcSourceRefreshStrategy.VolcUrlRefreshFetcher {

    /**
     * Every path ends in exactly one callback call. onError is called when the item has no feed
     * source or the request fails; otherwise onSuccess or onError is chosen from the reply.
     */
    @Override
    public void fetch(MediaSource source, String expiredUrl, Callback callback) {
        // VideoUtils links the source to its item, and the item to the feed model, under this key.
        VideoItem videoItem = source.getExtra("extra_video_item", VideoItem.class);
        RecommendDataModel model = videoItem == null ? null : videoItem.getExtra("extra_video_item", RecommendDataModel.class);
        // Without the feed's source value the server cannot be asked, so the refresh fails at once
        // with the media id.
        if (model == null || model.getSource() == null) {
            callback.onError("no source for " + source.getMediaId());
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("source", model.getSource())
                .add("url", expiredUrl)
                .build();
        // 31003 tags this request. A successful reply body is passed to the player kit as the new
        // url unchanged.
        OkHttpManager.getInstance().doPost(HttpApi.GET_UPDATE_URL, 31003, formBody, BaseApplication.getContext(), new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int resultCode) {
                // As in the TX feed, only a reply containing "http" is a new url.
                if (result.contains("http")) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                callback.onError(message);
            }

            @Override
            public void onError(int resultCode, String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Hands the player kit a new fetcher on each call; a fetcher holds no fields.
     */
    public static class Factory implements VolcSourceRefreshStrategy.VolcUrlRefreshFetcher.Factory {
        @Override
        public VolcSourceRefreshStrategy.VolcUrlRefreshFetcher create() {
            return new AppUrlRefreshFetcher();
        }
    }
}
