/*
 * Gives callers a callback-style way to fetch video details. The Retrofit proxy is created once
 * per repository instance, and each request's Observable is passed to the inherited execute
 * together with the caller's callback.
 */
package com.example.api_common.http;

import com.example.api_common.http.api.VideoApiService;
import com.example.api_common.mode.VideoModel;
import com.zh.base.net.BaseRepository;
import com.zh.base.net.BaseResponse;
import com.zh.base.net.RequestCallback;
import com.zh.base.net.RetrofitManager;

public class VideoRepository extends BaseRepository {
    private final VideoApiService apiService = RetrofitManager.getInstance()
            .createService(VideoApiService.class);
    
    public void getVideoDetail(int videoId, RequestCallback<BaseResponse<VideoModel>> callback) {
        execute(apiService.getVideoDetail(videoId), callback);
    }
}
