/*
 * Requests details for video id 6804 through a Retrofit-built VideoApiService and subscribes with
 * an RxJava observer. The request runs on the IO scheduler and results arrive on the Android main
 * thread. A successful response has its payload read through getData, while subscription, error
 * and completion callbacks take no action.
 */
package com.example.api_common;

import com.example.api_common.http.api.VideoApiService;
import com.example.api_common.mode.VideoModel;
import com.zh.base.net.BaseResponse;
import com.zh.base.net.RetrofitManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class Test {
    public static void test(){
        // subscribeOn moves the network call off the calling thread, and observeOn switches the
        // callbacks to the main thread, so code added to onNext may touch views.
        RetrofitManager.getInstance().createService(VideoApiService.class).getVideoDetail(6804)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<VideoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VideoModel> videoModelBaseResponse) {
                        // The success check comes first so the payload is read only for responses
                        // that report success.
                        if(videoModelBaseResponse.isSuccess()){
                            videoModelBaseResponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
