/*
 * Defines the contract between the player screen and its presenter. The View side is called by the
 * presenter to show or hide loading, report errors, refresh unlocked episodes or loaded URLs and
 * prompt for ads. The Presenter side is driven by the view for data setup, unlocking, URL loading,
 * likes, follows, page changes and trace saving.
 */
package com.jalneria.video.ui.play4.txplay;

import android.app.Activity;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.bean.VideoConfig;

import java.util.List;

public interface PlayerContract2 {
    interface View {
        void showLoading();
        Activity getActivityContext();

        void hideLoading();
        void showError(int code, String msg);

        void unlockVideo(List<VideoEpisode> videoEpisode);
        void loadVideoUrls(List<VideoEpisode> videoEpisode,int position);

        void showAdDialog(int sequence);
        void loadAD(int sequence);

        void updateCurrentVideoInfo(int position);
    }

    interface Presenter {
        void attachView(View view);
        void detachView();

        void setData(VideoModel videoModel, VideoConfig videoConfig);

        void openVip(int position);
        void unlockVideo(String videoId,int sequence , String adSource);

        void loadVideoUrls(int position, long videoId);

        /**
         * The adapter is passed in so that the presenter can refresh the affected item itself.
         */
        void handleLike(VideoEpisode video, int  position, VideoTxPlayAdapter adapter);
        void handleFollow(VideoModel videoModel,int position, VideoTxPlayAdapter adapter);

        void onPageSelected(VideoEpisode videoEpisode);
        void saveVideoTrace(VideoConfig videoConfig);
    }
}
