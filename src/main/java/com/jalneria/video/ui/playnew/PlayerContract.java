/*
 * Declares the two sides of the player screen: the presenter turns the launch intent, page changes
 * and user taps into HTTP requests, and the view receives the results as episode lists, show
 * details, loading state and errors tagged with an int code.
 */
package com.jalneria.video.ui.playnew;

import android.content.Intent;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.bean.VideoConfig;

import java.util.List;

public interface PlayerContract {

    /**
     * Callbacks made by the presenter; loadVideoUrls and unlockVideo receive episode lists built
     * from the show the presenter has already loaded.
     */
    interface View {

        PlayerViewActivity3 getActivityContext();

        void loadVideoUrls(List<VideoEpisode> videoUrls,int urlType);

        void updateCurrentVideoInfo(int videoUrls);

        void showLoading();

        void hideLoading();

        void showError(int codeId,String msg);

        void handleVideoAll(int codeId, VideoModel videoModel);

        void loadAD(int codeId);

        void showAdDialog(int codeId);

        void unlockVideo(List<VideoEpisode> videoUrls);
    }

    /**
     * Called by the view; loadVideoDetails has to succeed before results from loadVideoUrls or
     * unlockVideo can be merged into the loaded show.
     */
    interface Presenter {

        void attachView(View view);

        void detachView();

        void handleIntentData(Intent intent);

        void onPageSelected(VideoEpisode videoEpisode);

        void loadVideoDetails(String sn);

        void loadVideoUrls(int urlType,long videoId);

        void handleLike(VideoEpisode videoEpisode, int position, VideoRecyclerAdapter adapter);

        void handleFollow(VideoModel videoModel, int position, VideoRecyclerAdapter videoRecyclerAdapter);

        void unlockVideo(String VideoId, int episodesNumber, String montageNumber);

        void saveVideoTrace(VideoConfig videoConfig1);

        void openVip(int type);
    }
}
