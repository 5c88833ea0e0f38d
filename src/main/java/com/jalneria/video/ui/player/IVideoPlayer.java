package com.jalneria.video.ui.player;

import com.example.api_common.mode.VideoEpisode;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频播放器抽象接口
 */
public interface IVideoPlayer {

    /**
     * 初始化
     */
    void init();

    /**
     * 设置播放事件监听
     */
    void setOnPlayEventChangedListener(TxPlayListener listener);

    /**
     * 播放器渲染画面的View
     */
    void setPlayerView(TXCloudVideoView playerView);

    /**
     * 播放视频
     * @param result 视频地址
     */
    void play(String result);

    /**
     * 播放视频
     */
    void play(VideoEpisode episode);

    /**
     * 设置播放速度
     */
    void setRate(float rate);


    /**
     * 设置是否进来就播放视频
     */
    void setAutoPlay(boolean autoPlay);


    /**
     * 销毁播放器
     * @param clearLastFrame 是否清除界面
     */
    void onDestroy(boolean clearLastFrame);

    /**
     * 跳到指定位置
     * @param position （秒）
     */
    void seek(float position);

    /**
     * 暂停播放视频
     */
    void pause();

    /**
     * 继续播放暂停视频
     */
    boolean resume();


    /**
     * 停止视频
     * @param clearLastFrame 是否清除界面
     */
    void stopPlay(boolean clearLastFrame);

    /**
     * 设置画面是否充满
     * @param isFill false 画面会显示全。true 画面会充满。这是裁剪过的，建议为false
     */
    void setRenderIsFill(boolean isFill);

    /**
     * 当前视频的总时长
     */
    float getDuration();

    /**
     * 当前视频是否正在播放
     */
    boolean isPlaying();

}
