/*
 * Extends Tencent's TXVodPlayer into a reusable single-video player that also serves as its own
 * SDK event listener. init applies buffering, render, audio and decode settings, and play stops
 * any current stream before starting a URL. isPlayNow records whether playback is wanted, so a
 * video that becomes prepared is resumed or paused to match. onPlayEvent forwards statuses to one
 * TxPlayListener, but only after addPlayListener has registered this object with the SDK. onReset
 * stops playback for reuse, while onDestroy also detaches the listeners and the view.
 */
package com.jalneria.video.ui.playnew;

import android.content.Context;
import android.os.Bundle;

import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.player.TxPlayListener;
import com.jalneria.video.utils.TextUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TxxPlayer extends TXVodPlayer implements ITXVodPlayListener {

    private TXVodPlayConfig txConfig;

    protected TXCloudVideoView playerView;

    private VideoInfo videoInfo;

    private String videoUrl;

    public TxxPlayer(Context context) {
        super(context);
        // Static count of created instances across all players, logged for debugging; it is only
        // ever incremented.
        count += 1;
        Timber.d("TxxPlayer1  新建  player  , count = %d", count);
    }

    public void init() {

        txConfig = new TXVodPlayConfig();
        txConfig.setEnableAccurateSeek(false);// 关闭精准 seek
        // Progress events arrive at this 300 ms interval and drive TxPlayListener.onProgress.
        txConfig.setProgressInterval(300);
        txConfig.setMaxBufferSize(10);
        txConfig.setMaxPreloadSize(10);
        txConfig.setConnectRetryCount(1);

        txConfig.setTimeout(3);
        txConfig.setMediaType(1);
        // 将 config 与 播放器关联
        setConfig(txConfig);


        // 画面的旋转方向，支持 Portrait(0), LandScape(Home 在右边，手机横放), Reverse LandScape(Home 在左边，手机横放)
        setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);

        // RENDER_MODE_FULL_FILL_SCREEN;  将图像等比例铺满整个屏幕，多余部分裁剪掉，此模式下画面不会留黑边，但可能因为部分区域被裁剪而显示不全。
        // RENDER_MODE_ADJUST_RESOLUTION; 将图像等比例缩放，适配最长边，缩放后的宽和高都不会超过显示区域，居中显示，画面可能会留有黑边。
        setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // 设置标准化音频的比例，单位为 db
        setAudioNormalization(-17f);


        //  自适应码率
        setBitrateIndex(-1);

        // 是否循环播放
        setLoop(false);

        // 是否启用可硬解码
        enableHardwareDecode(true);
    }

    /**
     * @return true 播放空
     * false 播放正常
     */
    public boolean isNullUrl() {
        // Treats both a missing URL and the literal text null, which concatenating a null
        // reference yields, as no video.
        return TextUtils.isEmpty(videoUrl) || videoUrl.equals("null");
    }

    /**
     * 播放
     */
    public void play(String videoUrl) {
        Timber.d("play : url = " + videoUrl);
        this.videoUrl = videoUrl;
        // The current source is stopped first, so a reused player drops it before loading the new
        // one.
        stopPlay(true);
        this.startVodPlay(videoUrl);
    }


    /**
     * 播放
     */
    public void play(VideoInfo videoInfo) {
        Timber.d("play : url = " + videoInfo.videoUrl);
        this.videoInfo = videoInfo;
        // Keeps the url field in step with videoInfo so that isNullUrl also works on this path.
        videoUrl = videoInfo.videoUrl;
        stopPlay(true);
        this.startVodPlay(videoInfo.videoUrl);
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    @Override
    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
        super.setPlayerView(playerView);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // isPlayNow mirrors the wanted state; the PREPARED branch of onPlayEvent reads it to
        // resume or pause.
        isPlayNow = autoPlay;
        super.setAutoPlay(autoPlay);
    }

    @Override
    public void pause() {
        isPlayNow = false;
        super.pause();
    }

    public void pauseAndClear() {
        isPlayNow = false;
        // Rewinds to position 0 before pausing, so a later resume starts from the beginning.
        seek(0);
        pause();
    }

    @Override
    public void resume() {
        isPlayNow = true;
        super.resume();
    }

    /**
     * 复用播放器的释放
     */
    public void onReset() {
        // Unlike onDestroy, this keeps the listeners and the view attached, so the player can be
        // reused with play.
        pause();
        stopPlay(false);
    }

    /**
     * 销毁播放器
     */
    public void onDestroy(boolean isClean) {
        pause();
        stopPlay(isClean);
        // Detaches from the SDK callbacks and drops the view, so addPlayListener must be called
        // again before any further events arrive.
        setVodListener(null);
        onPlayListeners.clear();
        playerView = null;
    }


    private List<TxPlayListener> onPlayListeners = new ArrayList<>();

    TxPlayListener txPlayListener;

    public void addPlayListener(TxPlayListener onPlayListener) {
        // Only one listener is kept, and a second call replaces the first. Registering this object
        // with the SDK here is what makes onPlayEvent run.
        this.txPlayListener = onPlayListener;

        setVodListener(this);
    }

    private static int count = 0;


    private boolean isPlayNow = false;

    /**
     * ITXVodPlayListener 实现类 start ❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤❤ *
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int status, Bundle events) {

        // Every status goes to onEvent first; the selected statuses below then reach their own
        // callbacks.
        if (txPlayListener != null)
            txPlayListener.onEvent(status, txVodPlayer);

        switch (status) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                Timber.d("onPlayEvent: PLAY_EVT_PLAY_BEGIN");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            // Status 6001 is handled the same way as play end and moves on through onNext.
            case 6001:
                Timber.d("onPlayEvent: PLAY_EVT_PLAY_END");
                if (txPlayListener != null)
                    txPlayListener.onNext(txVodPlayer);
                break;
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                // A prepared stream follows isPlayNow, so a player prepared while paused stays
                // paused.
                if (isPlayNow) {
                    resume();
                } else {
                    pause();
                }
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME: //收到首个视频数据包(IDR)
                Timber.d("onPlayEvent: VOD_PLAY_EVT_RCV_FIRST_I_FRAME");
                if (txPlayListener != null)
                    txPlayListener.onRcvFirstFrame(txVodPlayer);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS://视频播放进度
                if (txPlayListener != null)
                    txPlayListener.onProgress(txVodPlayer);
                break;
            default:

                break;
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }


    public int getPlayerId() {
        return -1;
    }
}
