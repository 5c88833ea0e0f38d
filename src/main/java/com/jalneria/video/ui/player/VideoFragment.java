/*
 * Shows one episode in a page, plays it through a player taken from a pool shared by every
 * instance, and overlays controls for like, follow, share, progress and a lock panel. The host
 * activity must supply the series data through setVideoModel before the view is built, and it may
 * supply speed settings through setVideoConfigs. The episode and the page index arrive as
 * arguments. Lifecycle callbacks drive playback: on resume the episode plays only if it has a play
 * URL, an auth key and an unlocked access value, and on pause a watch record is saved locally and
 * posted to the server. Most user actions and player events go back to the host activity together
 * with the page index.
 */
package com.jalneria.video.ui.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActPlayerItemFragmentBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.ViewClickUtils;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.ref.WeakReference;

import okhttp3.FormBody;

import timber.log.Timber;

/**
 * 播放Video
 */
public class VideoFragment extends Fragment implements ResponseCallBack, DefaultLifecycleObserver {
  /**
   * Bundle keys that newInstance writes and onCreate reads back for the serialized episode and the
   * page index.
   */
  private static final String ARG_VIDEO_EPISODE = "video_episode";
  private static final String ARG_POSITION = "position";

  /**
   * Static, so one pool serves every instance; each fragment takes a player from it in initPlayer.
   */
  private static final PlayerPool playerPool = new PlayerPool();

  private VideoEpisode videoEpisode;
  private VideoModel videoModel;
  private Context mContext;
  private ActPlayerItemFragmentBinding binding;
  /**
   * Page index from the arguments; it is passed back with each listener call so the host can tell
   * which page is calling.
   */
  private int position = 0;
  /**
   * Null until initPlayer runs and again after releasePlayer; pauseVideo, isPlaying, setSpeed and
   * releasePlayer check it for null first.
   */
  private IVideoPlayer videoPlayer;
  private VideoConfig videoConfig;
  /**
   * Becomes true only after play() was called with both URL fields present; while it is false,
   * playVideo will not resume.
   */
  private boolean isPlayerPrepared = false; // 播放器准备状态
  /**
   * True only between the start and the end of a SeekBar drag, so progress updates that come from
   * playback do not cause seeks.
   */
  private boolean isSeeking = false; // 播放器拖拽状态

  /**
   * The data goes through the arguments Bundle so the system can recreate the fragment with the
   * same episode and index; this is why VideoEpisode is stored as a Serializable.
   */
  public static VideoFragment newInstance(VideoEpisode videoEpisode, int position) {
    Timber.d("newInstance videoEpisode = %d position = %d", videoEpisode.getId(), videoEpisode.getSequence());
    VideoFragment fragment = new VideoFragment();
    Bundle args = new Bundle();

    args.putSerializable(ARG_VIDEO_EPISODE, videoEpisode);
    args.putInt(ARG_POSITION, position);

    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Held weakly so the fragment does not keep its activity reachable; it stays null when the host
   * does not implement VideoEventListener.
   */
  private WeakReference<VideoEventListener> modelUpdateListenerRef;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof VideoEventListener) {
      modelUpdateListenerRef = new WeakReference<>((VideoEventListener) context);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.d("onCreate ");
    startTime = System.currentTimeMillis();
    // 注册生命周期监听
    getLifecycle().addObserver(lifecycleObserver);
    // 获取传入的数据
    if (getArguments() != null) {
      videoEpisode = (VideoEpisode) getArguments().getSerializable(ARG_VIDEO_EPISODE);
      position = getArguments().getInt(ARG_POSITION);
      Timber.d("onCreate " + videoEpisode.getSequence());
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // 加载布局
    Timber.d("onCreateView " + videoEpisode.getSequence());
    // The host activity serves as the context for acquiring the player, for toasts and for the
    // follow dialog.
    mContext = getActivity();

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    binding = ActPlayerItemFragmentBinding.inflate(inflater, container, false);
    // initView reads videoModel, so setVideoModel must have been called before the view is
    // created.
    initView();
    initData();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 视图创建完成
    Timber.d("onViewCreated  " + videoEpisode.getSequence());
  }

  /**
   * Each click handler reads the fields when it fires, so later changes to videoEpisode or
   * videoModel are picked up without rewiring.
   */
  private void initView() {
    // 设置免费标签
    binding.tvFree.setText(videoModel.getSale_type_show());
    binding.tvTitle.setText(videoEpisode.getTitle());
    binding.tvSn.setText(videoEpisode.getIspn());
    binding.layoutPlayMange.setVisibility(View.VISIBLE);

    // 设置简介（支持展开收起）
    String sn = formatString(videoEpisode.getDescription());
    String summary = formatString(videoModel.getDescription());
    binding.theaterInfo.setExpandableText(sn, summary);

    // 点赞
    binding.ivLike.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (ViewClickUtils.isFastClick(view)) {
          return;
        }
        // 是否已经点过赞
        httpIsLike(videoEpisode);
      }
    });

    // 追这部剧
    binding.icBinge.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (ViewClickUtils.isFastClick(view)) {
          return;
        }
        // The host is told about the tap first, and then the follow or unfollow request starts
        // here.
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().onClickFollow(position, videoEpisode.getId() + "", binding.icBinge);
        }
        // 是否关注过这部剧
        httpIsFollow(videoModel);
      }
    });

    binding.icShare.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (ViewClickUtils.isFastClick(view)) {
          return;
        }
        // 分享
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().onViewClick(position, "share");
          pauseVideo();
        }
      }
    });

    // 跳转
    binding.tvSeeAll.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().onViewClick(position, "seeAll");
        }
      }
    });
    // 跳转
    binding.layoutTitle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (ViewClickUtils.isFastClick(view)) {
          return;
        }
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().onViewClick(position, "title");
        }
      }
    });

    // A tap on the page toggles playback; playVideo can still refuse when the page is not resumed
    // or the episode is locked.
    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (videoPlayer.isPlaying()) {
          pauseVideo();
        } else {
          playVideo();
        }
      }
    });

    // 拦截点击，避免穿透到根布局
    binding.layoutLock.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

      }
    });
  }

  private void initData() {
    // 初始化播放器
    initPlayer();
  }

  /**
   * 暂停视频
   */
  public void pauseVideo() {
    // Shows the play icon so that a tap can resume; does nothing when the player was never
    // acquired or has been released.
    if (videoPlayer != null) {
      Timber.d("play pauseVideo: 暂停播放 = " + videoEpisode.getSequence());
      videoPlayer.pause();
      binding.icPlayer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 初始化播放器
   */
  public void initPlayer() {
    // A later call keeps the existing player and only reapplies rate, source and listeners, so it
    // can run again after the episode's URL fields change.
    if (videoPlayer != null) {
      setupPlayerWithCurrentData();
      return;
    }

    // The player comes from the shared pool and is bound to this page's video view before any
    // source is set.
    videoPlayer = playerPool.acquirePlayer(mContext);
    videoPlayer.setPlayerView(binding.videoView);
    // 设置播放数据
    setupPlayerWithCurrentData();
  }

  /**
   * 设置播放数据
   */
  private void setupPlayerWithCurrentData() {
    // Speed from a stored config is applied before play starts; without a config the player keeps
    // its current rate.
    if (videoConfig != null) {
      videoPlayer.setRate(videoConfig.getSpeed());
    }
    String playurls_sd = videoEpisode.getPlayurls_sd();
    String sd_auth_key = videoEpisode.getSd_auth_key();
    // Both the URL and the auth key are required; if either is null or empty, the host is asked
    // for a play URL and the player stays unprepared.
    if (playurls_sd == null || playurls_sd.isEmpty() || sd_auth_key == null || sd_auth_key.isEmpty()) {
      Timber.d("initPlayer : 视频地址为空 id = %d", videoEpisode.getId());
      if (modelUpdateListenerRef.get() != null) {
        modelUpdateListenerRef.get().getPlayUrl(position, videoEpisode.getId() + "");
      }
      isPlayerPrepared = false;
    } else {
      videoPlayer.play(videoEpisode);
      isPlayerPrepared = true;
    }
    // 设置播放器监听
    setupPlayerListeners();
  }

  /**
   * 恢复播放视频（仅在可见时）
   */
  public void playVideo() {
    // Returns unless the lifecycle observer has marked the page resumed, so background calls never
    // start playback.
    if (!isResume) {
      return;
    }
    // 显示模块未解锁
    if (videoEpisode.getAccess() == 0) {
      showLockType(true);
    } else {
      showLockType(false);
    }
    // 播放视频
    if (videoPlayer != null && isPlayerPrepared && videoEpisode.getAccess() == 1) {
      Timber.d("play playVideo: 恢复播放 = " + videoEpisode.getSequence());
      // 恢复播放
      videoPlayer.resume();
      binding.icPlayer.setVisibility(View.GONE);
      // 更新UI状态
      updateUI();
    }
  }

  /**
   * 判断是否在播放
   *
   * @return 是否正在播放
   */
  public boolean isPlaying() {
    return videoPlayer != null && videoPlayer.isPlaying();
  }

  /**
   * Changes the rate of the current player only; the value is not stored, so a newly acquired
   * player takes its speed from videoConfig instead.
   */
  public void setSpeed(final float speed) {
    if (videoPlayer != null) {
      videoPlayer.setRate(speed);
    }
  }

  /**
   * Runs on every setupPlayerWithCurrentData, so the handlers are set again whenever the source is
   * reset.
   */
  private void setupPlayerListeners() {
    videoPlayer.setOnPlayEventChangedListener(new TxPlayListener() {
      @Override
      public void onProgress(TXVodPlayer player) {
        // 播放进度
        float time = player.getCurrentPlaybackTime();
        float totalTime = player.getDuration();
        if (videoEpisode != null) {
          videoEpisode.setCurrentTime(time);
        }
        // Scales the position to a percentage, e.g. 30 of 120 gives 25; a zero duration gives NaN
        // or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        int progress = (int) (time / totalTime * 100);
        binding.seekBar.setProgress(progress);
        binding.icPlayer.setVisibility(View.GONE);
      }

      // At the end of the episode the host is asked to move on, and then the final position is
      // saved.
      @Override
      public void onNext(TXVodPlayer player) {
        // 视频结束了
        Timber.d("onNext: ");
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().onViewClick(position, "next");
        }

        // 保存播放记录
        httpSetVideoTrace();
      }

      // The host hears "start" once the first frame has arrived.
      @Override public void onRcvFirstFrame(TXVodPlayer player) {
        Timber.d("onRcvFirstFrame: ");
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().onViewClick(position, "start");
        }
      }

      @Override
      public void onEvent(int event, TXVodPlayer player) {
        // Only the loading spinner reacts here; every other event code is ignored.
        switch (event) {
          case 2004:
            // 开始播放
            binding.progressBar.setVisibility(View.GONE);
            break;
          case 2007:
            // 加载中
            binding.progressBar.setVisibility(View.VISIBLE);
            break;
          case 2014:
            // 加载结束
            binding.progressBar.setVisibility(View.GONE);
            break;
        }
      }
    });

    // 设置 SeekBar 的监听器，用于用户拖动进度条
    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeks only during a drag, because setProgress in onProgress also fires this callback
        // with fromUser false; e.g. 25 on a duration of 120 seeks to 30.
        if (isSeeking) {
          float time = (videoPlayer.getDuration() * progress) / 100.0f;
          videoPlayer.seek(time);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        Timber.d("onStartTrackingTouch: ");
        isSeeking = true;
        videoPlayer.pause();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        Timber.d("onStopTrackingTouch: ");
        isSeeking = false;
        // Playback restarts after every drag, even one that began while the video was paused.
        videoPlayer.resume();
      }
    });

    // 设置进度条可拖动
    binding.seekBar.setTag(true);

  }

  /**
   * 关注状态更新UI
   *
   * @param isFollow 1 表示已关注
   */
  public void updateFollowStatus(int isFollow) {
    // Only 1 counts as followed and any other value shows the plain icon; the count always comes
    // from videoModel, whatever the argument.
    if (isFollow == 1) {
      binding.icBinge.setImageResource(R.mipmap.ic_video_binge_p);
    } else {
      binding.icBinge.setImageResource(R.mipmap.ic_video_binge);
    }
    String follows = "" + videoModel.getFollows();
    binding.tvBinge.setText(follows);
  }

  /**
   * 点赞状态更新UI
   *
   * @param isLike 1 表示已点赞
   */
  public void updateLikeStatus(int isLike) {
    // Only 1 counts as liked; the count shown always comes from the episode.
    if (isLike == 1) {
      binding.ivLike.setImageResource(R.mipmap.ic_video_like_p);
    } else {
      binding.ivLike.setImageResource(R.mipmap.ic_video_like);
    }
    String likes = "" + videoEpisode.getLikes();
    binding.tvLike.setText(likes);
  }

  /**
   * 各种按钮状态更新
   */
  public void updateUI() {
    // The like and follow icons are refreshed only for objects that are set; the lock panel is
    // then updated from the episode's access value.
    if (videoEpisode != null) {
      // 是否点过赞
      updateLikeStatus(videoEpisode.getIs_like());
    }
    if (videoModel != null) {
      // 是否关注过
      updateFollowStatus(videoModel.getIs_follow());
    }
    // 显示模块是否解锁
    if (videoEpisode.getAccess() == 0) {
      showLockType(true);
    } else {
      showLockType(false);
    }
  }

  /**
   * The host is told the lock state on every call, including when the panel is hidden. When the
   * panel is shown, non-VIP users first get both options; sale type 1 shows both, type 2 shows
   * only VIP, and other types keep the visibility set before. For example, a VIP user on sale type
   * 2 sees only the VIP option.
   */
  private void showLockType(boolean isShow) {
    // 通知锁定状态
    if (modelUpdateListenerRef.get() != null) {
      modelUpdateListenerRef.get().unlockVideo(position, isShow);
    }

    if (!isShow) {
      // 隐藏
      binding.layoutLock.setVisibility(View.GONE);
    } else {
      binding.layoutLock.setVisibility(View.VISIBLE);
      if (!AppModel.getInstance().isVip()) {
        binding.layoutLockVip.setVisibility(View.VISIBLE);
        binding.layoutLockAD.setVisibility(View.VISIBLE);
      }
      int sale_type = videoModel.getSale_type();
      if (sale_type == 1) {
        binding.layoutLockVip.setVisibility(View.VISIBLE);
        binding.layoutLockAD.setVisibility(View.VISIBLE);
      } else if (sale_type == 2) {
        binding.layoutLockVip.setVisibility(View.VISIBLE);
        binding.layoutLockAD.setVisibility(View.GONE);
      }
      // 看广告
      binding.layoutLockAD.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (modelUpdateListenerRef.get() != null) {
            modelUpdateListenerRef.get().onViewClick(position, "ad");
          }
        }
      });
      // 开通vip
      binding.layoutLockVip.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (modelUpdateListenerRef.get() != null) {
            modelUpdateListenerRef.get().onViewClick(position, "vip");
          }
        }
      });
    }
  }

  /**
   * 释放播放器资源
   */
  public void releasePlayer() {
    // 销毁播放器
    if (videoPlayer != null) {
      // Destroys the player and clears the reference, so the next initPlayer takes a new one from
      // the pool; a repeated call finds null and only resets the flag.
      videoPlayer.onDestroy(false);
      videoPlayer = null;
    }
    isPlayerPrepared = false;
  }

  /**
   * 设置播放配置
   *
   * @param videoConfig 播放配置
   */
  public void setVideoConfigs(VideoConfig videoConfig) {
    // A null config is ignored and any earlier one is kept; the stored config is also reused by
    // httpSetVideoTrace when it saves a record.
    if (videoConfig != null) {
      Timber.d("setVideoConfig id = %d speed = %f time = %s", videoConfig.getId(), videoConfig.getSpeed(),
        videoConfig.getCurrentTime());
      this.videoConfig = videoConfig;
      if (videoPlayer != null) {
        videoPlayer.setRate(videoConfig.getSpeed());
      }
    }
  }

  /**
   * 设置视频相关数据
   *
   * @param videoModel 视频数据
   */
  public void setVideoModel(VideoModel videoModel) {
    // Must run before onCreateView; the model also feeds the lock panel, the follow request and
    // the saved record.
    Timber.d("setVideoModel id = %d ", videoModel.getId());
    this.videoModel = videoModel;
  }

  /**
   * 生命周期管理
   */
  private DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onCreate(owner);
      Timber.d("Lifecycle :onCreate " + position);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStart(owner);
      Timber.d("Lifecycle :onStart " + position);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
      // Marks the start of the viewing window that onPause measures.
      playStartTime = System.currentTimeMillis();
      DefaultLifecycleObserver.super.onResume(owner);
      Timber.d("Lifecycle :onResume " + position);
      // Set before playVideo, which returns early while this is false.
      isResume = true;
      // 恢复播放
      if (videoEpisode != null) {
        updateUI();
      }
      playVideo();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onPause(owner);
      Timber.d("Lifecycle :onPause " + position);
      isResume = false;
      // 暂停播放
      pauseVideo();

      // Milliseconds since resume or the last save; e.g. a resume at 10000 and a pause at 14500
      // give 4500, which is 3000 or more, so a record is saved and the window restarts, while 2000
      // would skip the save.
      long l = System.currentTimeMillis();
      long time = l - playStartTime;
      Timber.d("play :time " + time);
      if (videoEpisode != null) {
        if (time >= 3000) {
          Timber.d("play :time %s  %s", time + "", "保存记录");
          httpSetVideoTrace();
          playStartTime = System.currentTimeMillis();
        }
      }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStop(owner);
      Timber.d("Lifecycle :onStop " + position);
      // Cleared here as well, so nothing plays again until the next onResume.
      isResume = false;
      // 暂停播放
      pauseVideo();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
      Timber.d("Lifecycle :onDestroy " + position);
      // 暂停播放并释放资源
      pauseVideo();
      releasePlayer();
    }
  };

  /**
   * 记录播放记录
   */
  private void httpSetVideoTrace() {
    // Position last stored by onProgress; below 3, nothing is saved or sent.
    float currentTime = videoEpisode.getCurrentTime();
    Timber.d("httpSetVideoTrace id = %d currentTime = %f", videoEpisode.getId(), currentTime);
    if (currentTime < 3) {
      return;
    }
    // Reuses the host's config so its speed stays in the saved JSON, while id, sequence, time and
    // type 0 overwrite the other fields.
    if (videoConfig == null) {
      videoConfig = new VideoConfig();
    }
    videoConfig.setId(videoEpisode.getVid());
    videoConfig.setCurrentSequence(videoEpisode.getSequence());
    videoConfig.setCurrentTime(currentTime);
    videoConfig.setType(0);

    // 设置封面图
    if (videoModel != null) {
      videoConfig.setUrl(videoModel.getCover());
      videoConfig.setTitle(videoModel.getTitle());
    } else {
      videoConfig.setUrl(videoModel.getCover());
      videoConfig.setTitle(videoEpisode.getTitle());
    }

    // Stored as JSON under LASTPLAY plus the user's sn, one key per user, before the network call,
    // so the local record does not depend on the request succeeding.
    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(),
      JSON.toJSONString(videoConfig));

    // 上报播放记录
    FormBody.Builder builder = new FormBody.Builder();
    // The series id comes from getVid, not from the episode's own id.
    builder.add("id", videoEpisode.getVid() + "");
    builder.add("sequence", videoEpisode.getSequence() + "");
    builder.add("point", currentTime + ""); // 当前播放时间
    FormBody body = builder.build();
    // Tag 30009 lets this fragment's onSucceed recognise the reply to the trace request.
    OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, body, getActivity(), this);
  }

  /**
   * 点赞视频
   */
  private void httpIsLike(VideoEpisode videoEpisode) {
    // The action follows is_like as read now: 1 sends an unlike with tag 30004, any other value
    // sends a like with tag 30005. The same captured value decides in the reply whether the count
    // drops or rises by one; failures are only logged and leave the state unchanged.
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("id", videoEpisode.getVid() + "");
    builder.add("sequence", videoEpisode.getSequence() + "");
    FormBody body = builder.build();
    String path = HttpApi.THEATER_LIKE;
    int codeId = 30005;
    int isLike = videoEpisode.getIs_like();
    if (isLike == 1) {
      // 已经点过赞  取消点赞
      path = HttpApi.THEATER_UNLIKE;
      codeId = 30004;
    }
    OkHttpManager.getInstance().doPost(path, codeId, body, getActivity(), new ResponseCallBack() {
      @Override
      public void onSucceed(String data, int codeId) {

        if (isLike == 1) {
          // 已经点过赞  取消点赞
          ToastUtil.showToast(mContext, "取消点赞");
          // Updates the field rather than the parameter; from the like button they are the same
          // object.
          VideoFragment.this.videoEpisode.setIs_like(0);
          VideoFragment.this.videoEpisode.setLikes(VideoFragment.this.videoEpisode.getLikes() - 1);
          updateLikeStatus(0);
        } else {
          // 点赞
          ToastUtil.showToast(mContext, "点赞成功");
          VideoFragment.this.videoEpisode.setIs_like(1);
          VideoFragment.this.videoEpisode.setLikes(VideoFragment.this.videoEpisode.getLikes() + 1);
          updateLikeStatus(1);
        }
      }

      @Override
      public void onFail(int codeId, String message) {
        Timber.e("onFail codeId = " + codeId + "   message = " + message);
      }

      @Override
      public void onError(int codeId, String message) {
        Timber.e("onError codeId = " + codeId + "   message = " + message);
      }
    });
  }

  /**
   * 追这部剧，已追剧时确认后取消追剧
   */
  private void httpIsFollow(VideoModel videoModel) {
    // On success the callback reads is_follow before changing it, so it flips whichever state is
    // current when the reply arrives, then tells the host; failures show the server message.
    ResponseCallBack callBack = new ResponseCallBack() {
      @Override
      public void onSucceed(String data, int codeId) {
        if (videoModel.getIs_follow() == 1) {
          // 已经关注过 取消追剧
          VideoFragment.this.videoModel.setIs_follow(0);
          VideoFragment.this.videoModel.setFollows(VideoFragment.this.videoModel.getFollows() - 1);
          updateFollowStatus(0);
          ToastUtil.showToast(mContext, "已取消追剧");
        } else {
          // 关注
          VideoFragment.this.videoModel.setIs_follow(1);
          VideoFragment.this.videoModel.setFollows(VideoFragment.this.videoModel.getFollows() + 1);
          updateFollowStatus(1);
          ToastUtil.showToast(mContext, "追剧成功");
        }

        // 视频被更新
        if (modelUpdateListenerRef.get() != null) {
          modelUpdateListenerRef.get().updateUI(position, "follow");
        }
      }

      @Override
      public void onFail(int codeId, String message) {
        ToastUtil.showToast(mContext, message);
      }

      @Override
      public void onError(int codeId, String message) {
        ToastUtil.showToast(mContext, message);
      }
    };

    FormBody.Builder builder = new FormBody.Builder();
    // A follow sends the field "id", while an unfollow sends the indexed field "id[0]" and posts
    // only after the dialog's agree.
    if (videoModel.getIs_follow() == 0) {
      // 没有关注过这部剧
      builder.add("id", videoModel.getId() + "");
      FormBody body = builder.build();
      OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, body, getActivity(), callBack);
    } else {
      // 已经关注过 需要询问是否确认取消追剧 然后请求接口
      builder.add("id[0]", videoModel.getId() + "");
      FormBody body = builder.build();
      FollowDialog followDialog = new FollowDialog(mContext);
      followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
        @Override
        public void agree() {
          OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, body, getActivity(), callBack);
          followDialog.dismiss();
        }

        @Override
        public void cancel() {
          followDialog.dismiss();
        }
      });
    }

  }

  @Override
  public void onSucceed(String data, int codeId) {
    // Handles replies to requests that passed this fragment as the callback; among the calls here
    // that is the trace post, tagged 30009.
    switch (codeId) {
      // 取消点赞
      case 30004:
        ToastUtil.showToast(mContext, "取消点赞");
        break;
      // 点赞
      case 30005:
        ToastUtil.showToast(mContext, "点赞成功");
        break;
      case 30009:
        Timber.d(codeId + " = 观看历史已保存");
        break;
    }
  }

  @Override
  public void onFail(int codeId, String message) {
    Timber.e("onFail codeId = " + codeId + "   message = " + message);
  }

  @Override
  public void onError(int codeId, String message) {
    Timber.e("onError codeId = " + codeId + "   message = " + message);
  }

  /**
   * 播放控制参数
   */
  public boolean isResume = false;
  long startTime = 0;
  /**
   * Time in ms of the last resume or the last saved record; onPause compares the time elapsed
   * since then with 3000.
   */
  long playStartTime = 0;

  private String formatString(String str) {
    return TextUtils.isEmpty(str) ? "" : str;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The player is released together with the view because it is bound to binding.videoView, and
    // the fragment object can outlive its view.
    releasePlayer();
  }
}
