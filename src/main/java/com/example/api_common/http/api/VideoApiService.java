/*
 * Declares one Retrofit endpoint, a GET to video/video/videoDetail with the id as query parameter,
 * returning an Observable of the wrapped VideoModel.
 */
package com.example.api_common.http.api;

import com.example.api_common.mode.VideoModel;
import com.zh.base.net.ApiService;
import com.zh.base.net.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApiService extends ApiService {
    // 获取视频详情
    @GET("video/video/videoDetail")
    Observable<BaseResponse<VideoModel>> getVideoDetail(@Query("id") int videoId);
}
