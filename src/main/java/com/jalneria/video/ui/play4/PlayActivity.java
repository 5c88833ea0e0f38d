/*
 * Hosts a video player screen. It reads a video id and an optional VideoConfig from the launching
 * intent and posts them to the details endpoint. On success it builds a player fragment chosen by
 * the returned type, and wires the fragment's NotifyCallback back to the episode dialog, the speed
 * dialog and the VIP purchase flow. A non-VIP user gets a banner ad in ad_container; when the ad
 * is closed, the VIP layout is shown and a new ad is posted on mAdHandler after AD_RELOAD_DELAY.
 * mAdHandler is shared by the ad reload and the VIP countdown, so clearing its callbacks in one
 * path also cancels the other.
 */
package com.jalneria.video.ui.play4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.CsjAdModel;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.LoadingDialog;
import com.jalneria.video.ui.dialog.SpeedDialog;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.play4.baseplay.FragmentPlayBase;
import com.jalneria.video.ui.play4.baseplay.NotifyCallback;
import com.jalneria.video.ui.play4.csjplay.FragmentCSJPlay;
import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.play4.txplaynew.FragmentTxxPlayer;
import com.jalneria.video.ui.vip.PayDialog;
import com.jalneria.video.ui.vip.PaymentCallback;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.weight.DialogUtils;

import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PlayActivity extends BaseActivity {
  private FragmentPlayBase fragmentPlay;
  /**
   * Last rendered banner, set in onStarShow; it is destroyed before each reload, in clearAD and in
   * onDestroy.
   */
  TTNativeExpressAd mBannerAd;
  private VideoInfoDialog videoInfoDialog;
  private Handler mAdHandler = new Handler(Looper.getMainLooper());
  private FrameLayout ad_container;
  private RelativeLayout layout_vip;
  private FrameLayout frame_vip;
  private RelativeLayout layout_vip_open;
  private TextView tv_vip_time;
  private PayDialog payDialog;
  /**
   * Replaced on every getVidByIntent call; its checked flag decides whether loadVideoDetails sends
   * a sequence.
   */
  VideoConfig videoConfig;
  /**
   * Seconds still to show in the VIP countdown, decremented once per tick by startCountDown.
   */
  private int mCountDownSeconds = 3;
  /**
   * Milliseconds between a banner closing and the next load; static, so a value set by initAd
   * carries over to later instances of this screen.
   */
  private static long AD_RELOAD_DELAY = 3000;
  private AdManager adManager;
  private SpeedDialog speedDialog;  //倍速dialog
  /**
   * 隐藏底部导航栏
   */
  private void hideNavigationBar() {
    View decorView = getWindow().getDecorView();
    // Lays content out behind the navigation bar with sticky immersive mode, so the bars show only
    // for a moment when the user swipes.
    int uiOptions =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    decorView.setSystemUiVisibility(uiOptions);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Reapplied every time the window regains focus, for example after a dialog closes.
    if (hasFocus) {
      hideNavigationBar();
    }
  }

  @Override
  protected void initCreate(Bundle savedInstanceState) {
    // Keeps the screen awake during playback; onDestroy clears the flag again.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setNavigationBarColor(Color.TRANSPARENT);
    setContentView(R.layout.activity_player);
  }

  @Override
  protected void initView() {
    //获取剧集id
    getVidByIntent(getIntent());
    layout_vip_open = findViewById(R.id.layout_vip_open);
    layout_vip = findViewById(R.id.layout_vip);
    frame_vip = findViewById(R.id.frame_vip);
    tv_vip_time = findViewById(R.id.tv_vip_time);
    ad_container = findViewById(R.id.ad_container);
    frame_vip.setOnClickListener(view -> openVip());
    layout_vip_open.setOnClickListener(view -> openVip());
    // Failures here, such as a non-numeric ad_fresh_time, are logged and the screen carries on
    // without a banner.
    try {
      initAd();
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e(e, e.getMessage());
    }
  }

  private void initAd() throws Exception {
    CSJADBeans csjadBeans = AppModel.getInstance().getCsjadBeans();
    List<CsjAdModel> banners = csjadBeans.getBanner();
    // Only the first banner entry is used, and only when its status is 1.
    if (banners == null || banners.isEmpty()) {
      return;
    }
    CsjAdModel csjAdModel = banners.get(0);
    if (csjAdModel == null) {
      return;
    }
    if (csjAdModel.getStatus() != 1) {
      return;
    }
    // The server value is in seconds; for example "5" gives 5000 ms.
    AD_RELOAD_DELAY = Integer.parseInt(csjadBeans.getAd_fresh_time()) * 1000;
    // VIP users get no AdManager, so later showLoadBannerAd calls return early on the null
    // manager.
    if (!AppModel.getInstance().isVip()) {
      adManager = new AdManager(this, 2);
      showLoadBannerAd(adManager);
    }
  }

  private void showLoadBannerAd(AdManager adManager) {
    // The old banner is destroyed before any check, so even an early return for a VIP user removes
    // the previous ad.
    if (mBannerAd != null) {
      mBannerAd.destroy();
    }
    if (adManager == null) {
      return;
    }
    // Second VIP check reads the user-info flag, which also catches a user who turned VIP after
    // initAd, such as after a payment sets is_vip to 1.
    if (AppModel.getInstance().getUserInfoData().getIs_vip() == 1) {
      return;
    }
    //加载广告 PlayActivity
    adManager.showLoadBannerAd(ad_container, new AdManager.RenderBannerCallback() {
      @Override
      public void onStarShow(TTNativeExpressAd mBannerAd) {
        // Once a banner starts showing, any pending reload or countdown tick is dropped.
        mAdHandler.removeCallbacksAndMessages(null);
        PlayActivity.this.mBannerAd = mBannerAd;
      }

      @Override
      public void onClose(TTNativeExpressAd ad) {
        // The reload uses a fresh AdManager rather than the field, and the isFinishing check stops
        // a load into a closing activity; meanwhile the VIP layout takes the ad's place.
        mAdHandler.postDelayed(() -> {
          if (!isFinishing()) {
            showLoadBannerAd(new AdManager(PlayActivity.this, 2));
          }
        }, AD_RELOAD_DELAY);
        layout_vip.setVisibility(View.VISIBLE);
        LoginManager.getInstance().initLogin(PlayActivity.this);
      }
    });
  }

  private void startCountDown(int sMaxCount) {
    // The runnable reposts itself every 1000 ms. With sMaxCount 3 it shows 3, 2 and 1 a second
    // apart, then the final text at the third second.
    mCountDownSeconds = sMaxCount;
    tv_vip_time.setVisibility(View.VISIBLE);
    // Cancels any earlier countdown or pending ad reload so two tick chains never run at once.
    mAdHandler.removeCallbacksAndMessages(null);
    mAdHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mCountDownSeconds > 0) {
          tv_vip_time.setText(String.format("%ds上滑继续观看短剧", mCountDownSeconds));
          mCountDownSeconds--;
          mAdHandler.postDelayed(this, 1000);
        } else {
          tv_vip_time.setText("上滑继续观看短剧");
        }
      }
    });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stored so later reloads through getIntent, after login or payment, use the new video instead
    // of the one that first opened the screen.
    setIntent(intent);
    getVidByIntent(intent);
    showLoadBannerAd(adManager);
  }

  @Override
  protected void onLoginState(LoginEvent event) {
    super.onLoginState(event);
    if (event.isSuccess()) {
      boolean isVip = AppModel.getInstance().isVip();
      // Only when a player already exists and the user is now VIP is the current video reloaded
      // and every ad removed.
      if (fragmentPlay != null && isVip) {
        getVidByIntent(getIntent());
        clearAD();
      }
    }
  }

  /**
   * 从intent中获取视频id和播放配置
   */
  private void getVidByIntent(Intent intent) {
    Bundle arguments = intent.getExtras();
    // A missing vid falls back to 0.
    long vid = arguments.getLong("vid", 0);//视频id
    videoConfig = (VideoConfig) arguments.getSerializable("data");
    // Without a serialized config, a new one is built carrying only the id.
    if (videoConfig == null) {
      videoConfig = new VideoConfig();
      videoConfig.setId(vid);
    }
    //请求数据，初始化UI
    loadVideoDetails(vid + "");
  }

  /**
   * 填充数据 初始化播放器
   */
  private void initVideoDetails(VideoModel videoModel) {
    // The previous fragment's view is torn down before the new fragment replaces it in the
    // container.
    if (fragmentPlay != null) {
      fragmentPlay.onDestroyView();
      fragmentPlay = null;
    }
    // Types 0 and 4 get FragmentTxxPlayer, which also receives the config and so the starting
    // sequence; type 1 gets FragmentCSJPlay; type 5 closes the screen.
    switch (videoModel.getType()) {
      case 0:
      case 4:
        fragmentPlay = FragmentTxxPlayer.newInstance(videoModel, videoConfig);
        break;
      case 1:
        fragmentPlay = FragmentCSJPlay.newInstance(videoModel);
        break;
      case 5:
        finish();
        return;
      default:
        break;
    }

    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, fragmentPlay)
        .commit();

    // The episode dialog is reset to type 0 at position 0, and a new speed dialog is created on
    // every load.
    initEpisodeDialog(videoModel, 0, 0);
    initSpeedDialog();
    setNotifyCallback(videoModel);
  }

  /**
   * 初始化倍速弹窗
   */
  private void initSpeedDialog() {
    speedDialog = new SpeedDialog(mContext);
    speedDialog.setClickListener((DialogUtils.onClickListener<String>) (view, position, data) -> {
      Timber.d("onClick: data = " + data);
      // Labels such as "1.5X" lose the trailing X and become 1.5f; labels without an X are
      // ignored.
      if (data != null && data.endsWith("X")) {
        Timber.d("onClick: data = " + data);
        String substring = data.substring(0, data.length() - 1);
        float speed = Float.parseFloat(substring);
        if (fragmentPlay!=null){
          fragmentPlay.checkSpeed(speed);
        }
      }
    });
  }

  /**
   * 设置回调
   */
  private void setNotifyCallback(VideoModel videoModel) {
    // updateVideoById reloads details for another id; checkedEpisode opens the episode dialog as
    // type 0 and viewVideoDetails opens it as type 1.
    fragmentPlay.setNotifyCallback(new NotifyCallback() {
      @Override
      public void updateVideoById(long id, boolean isFollow) {
        loadVideoDetails(id + "");
      }

      @Override
      public void checkedEpisode(int position) {
        showEpisodeDialog(0);
      }

      @Override
      public void viewVideoDetails(int position) {
        showEpisodeDialog(1);
      }

      @Override
      public void checkedSpeed(int position) {
        speedDialog.show();
      }

      @Override
      public void openVipClick(VideoInfo videoInfo) {
        openVip();
      }

      @Override
      public void switchAdsBy(int type, int maxDur) {
        // Type 0 hides the banner and the VIP layout and shows the open-VIP bar with a
        // maxDur-second countdown. Any other type restores the banner, loading a new one only if
        // the container was hidden, so repeated calls do not reload it.
        if (type == 0) {
          layout_vip_open.setVisibility(View.VISIBLE);
          ad_container.setVisibility(View.GONE);
          layout_vip.setVisibility(View.GONE);
          startCountDown(maxDur);
        } else {
          layout_vip_open.setVisibility(View.GONE);
          if (ad_container.getVisibility() != View.VISIBLE) {
            ad_container.setVisibility(View.VISIBLE);
            showLoadBannerAd(adManager);
          }
        }
      }
    });

  }

  /**
   * 请求接口 获取播放信息
   */
  private void loadVideoDetails(String id) {
    //创建form表单
    FormBody.Builder params = new FormBody.Builder();
    params.add("id", id + "");
    //判断是否有带第几集过来
    if (videoConfig.isChecked()) {
      params.add("sequence", videoConfig.getCurrentSequence() + "");
    }
    OkHttpManager.getInstance()
        .doPost(
            HttpApi.THEATER_DETAILS,
            30002,
            params.build(),
            this,
            new ResponseCallBack() {
              @Override
              public void onSucceed(String response, int codeId) {
                // On failure or error the message is shown and the screen finishes, since there is
                // nothing to play.
                VideoModel videoModel = JSON.parseObject(response, VideoModel.class);
                initVideoDetails(videoModel);
              }

              @Override
              public void onFail(int codeId, String message) {
                Timber.d("请求错误 onFail ：%s = %s", codeId, message);
                ToastUtil.showToast(mContext, message);
                finish();
              }

              @Override
              public void onError(int codeId, String message) {
                Timber.d("请求错误 onError：%s = %s", codeId, message);
                ToastUtil.showToast(mContext, message);
                finish();
              }
            });
  }

  /**
   * 显示剧集的弹窗 并选择播放第几集
   */
  private void showEpisodeDialog(int type) {
    // Nothing happens if the dialog is already added; otherwise it opens at the player's current
    // index.
    if (videoInfoDialog != null && videoInfoDialog.isAdded()) {
      return;
    }
    int position = fragmentPlay.getIndex();
    Timber.d("showEpisodeDialog: type = %s index = %s", type, position);
    videoInfoDialog.setLastPosition(position);
    videoInfoDialog.showType(type);
    videoInfoDialog.show(getSupportFragmentManager(), "seeAll");
  }

  /**
   * 初始化剧集弹窗
   */
  private void initEpisodeDialog(VideoModel videoModel, int type, int position) {
    Timber.d("initEpisodeDialog: type = %s index = %s", type, position);
    // The dialog is created once and reused, while its data, type, position and listener are
    // replaced on every load.
    if (videoInfoDialog == null) {
      videoInfoDialog = VideoInfoDialog.newInstance();
    }
    videoInfoDialog.setData(videoModel);
    videoInfoDialog.showType(type);
    videoInfoDialog.setLastPosition(position);
    videoInfoDialog.setOnEpisodeClickListener(
        (view, type1, s, sequence) -> {
          switch (s) {
            case "sequence":
              Timber.d("onClick: sequence = " + sequence.getSequence());
              // Sequences are 1-based and anything past the episode count falls back to 1; with 6
              // episodes, sequence 7 plays index 0.
              int posi = sequence.getSequence();
              if (posi > videoModel.getVideo_episode().size()) {
                posi = 1;
              }
              fragmentPlay.setCurrentItem(posi - 1);
              videoInfoDialog.dismiss();
              break;
            // Following only refreshes the player's UI, and the dialog stays open.
            case "follow":
              Timber.d("onClick: follow  ");
              fragmentPlay.updateUI();
              break;
          }
        });
  }

  /**
   * 物理按键返回
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back always finishes the screen and skips the default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Releases the fragment, the dialog, the banner and the handler's pending posts.
    if (fragmentPlay != null) {
      fragmentPlay.onDestroyView();
      fragmentPlay = null;
    }
    if (videoInfoDialog != null) {
      videoInfoDialog.onDestroyView();
      videoInfoDialog = null;
    }
    if (mBannerAd != null) {
      mBannerAd.destroy();
    }
    if (mAdHandler != null) {
      mAdHandler.removeCallbacksAndMessages(null);
      mAdHandler = null;
    }
  }


  /**
   * 展示加载提示
   */
  private void showLoading() {
    // Skipped while finishing so no dialog is shown or dismissed on a closing activity.
    if (isFinishing()) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.show();
  }

  /**
   * 隐藏加载提示
   */
  private void hideLoading() {
    if (isFinishing()) {
      return;
    }
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**清除广告*/
  private void clearAD() {
    // Cancels pending posts, hides all three ad and VIP views, and destroys the manager and the
    // banner; the null adManager then stops any later banner load.
    mAdHandler.removeCallbacksAndMessages(null);
    ad_container.setVisibility(View.GONE);
    layout_vip.setVisibility(View.GONE);
    layout_vip_open.setVisibility(View.GONE);
    if (adManager != null) {
      adManager.destroy();
      adManager = null;
    }
    if (mBannerAd != null) {
      mBannerAd.destroy();
    }
  }

  /**打开会员 会员弹窗*/
  private void openVip() {
    // The loading dialog stays up until the VIP list responds or a payment outcome arrives.
    showLoading();
    // Created once; a successful payment marks the user VIP locally, clears the ads and reloads
    // the current video.
    if (payDialog == null) {
      payDialog = new PayDialog(mContext);
      payDialog.setPaymentCallback(new PaymentCallback() {
        @Override
        public void onPaymentSuccess(String orderId, String payWay) {
          hideLoading();
          payDialog.dismiss();
          AppModel.getInstance().getUserInfoData().setIs_vip(1);
          clearAD();
          getVidByIntent(getIntent());
        }

        @Override
        public void onPaymentFailed(int codeId, String message) {
          hideLoading();
          ToastUtil.showToast(mContext, "支付失败，请重试");
        }

        @Override
        public void onPaymentCancelled() {
          hideLoading();
          ToastUtil.showToast(mContext, "支付取消");
        }
      });
    }

    // VIP plans are fetched on every open, and the "vip" field is parsed as a VIPMenuData array
    // for the dialog; on failure or error they are only logged.
    OkHttpManager.getInstance().
        doGet(HttpApi.GET_VIP_LIST, 10026, "", mContext, new ResponseCallBack() {
          @Override
          public void onSucceed(String response, int codeId) {
            hideLoading();
            JSONObject jsonObject = JSONObject.parseObject(response);
            String vip = jsonObject.getString("vip");
            List<VIPMenuData> menuDataList = JSONArray.parseArray(vip, VIPMenuData.class);
            payDialog.setData(menuDataList, PlayActivity.this);
            payDialog.show();
          }

          @Override
          public void onFail(int codeId, String message) {
            hideLoading();
            Timber.d("onFail codeId = " + codeId + "   message = " + message);
          }

          @Override
          public void onError(int codeId, String message) {
            hideLoading();
            Timber.d("onError codeId = " + codeId + "   message = " + message);
          }
        });
  }

  /**
   * 打开播放页，携带配置信息
   */
  public static void startPlayActivity(Context context, String vid, String sequence) {
    try {
      VideoConfig videoConfig = new VideoConfig();
      // A non-numeric vid or sequence throws and is caught, so nothing is launched; only a
      // sequence above 0 marks the config as checked.
      videoConfig.setId(Long.parseLong(vid));
      int s = Integer.parseInt(sequence);
      if (s > 0) {
        videoConfig.setCurrentSequence(s);
        videoConfig.setChecked(true);
      }
      Intent intent = new Intent(context, PlayActivity.class);
      Bundle bundle = new Bundle();
      bundle.putLong("vid", videoConfig.getId());
      bundle.putSerializable("data", videoConfig);
      intent.putExtras(bundle);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e(e, "startPlayActivity e = " + e.getMessage());
    }

  }

  /**
   * Being sticky, a matching event posted before this subscriber registers is still delivered on
   * registration; type 10001 opens the VIP dialog on the main thread.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBean eventBean) {
    if (eventBean.getType() == 10001) {
      openVip();
    }
  }
}
