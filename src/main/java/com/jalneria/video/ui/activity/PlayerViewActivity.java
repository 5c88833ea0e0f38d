/*
 * Plays a series' episodes as ViewPager2 pages and drives their loading through tagged network
 * requests whose results arrive in b(data, tag). The intent's VideoConfig starts a details request
 * (30002). applyVideoModel fills episodes and requests play URLs (30003), and mergeEpisodes copies
 * those URLs into the existing episode objects. When seekOnMerge is true, the merge also resets
 * the adapter and jumps to videoConfig's sequence. playConfig, viewingDuration, speed and
 * seekOnMerge are shared with PageChangeCallback, AdRewardCallback and SpeedSelectListener through
 * the static accessors.
 */
package com.jalneria.video.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.id.b;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.t;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.n0.a;
import com.bytedance.sdk.commonsdk.biz.proguard.n0.d;
import com.bytedance.sdk.commonsdk.biz.proguard.pb.f;
import com.bytedance.sdk.commonsdk.biz.proguard.sb.h;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.bean.VideoModel;
import com.jalneria.video.model.Trace;
import com.jalneria.video.ui.viewPage.EpisodeInfoDialog;
import com.jalneria.video.ui.viewPage.adapter.VideoPagerDesAdapter;
import com.jalneria.video.weight.DialogUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PlayerViewActivity extends BaseActivity implements c, b<VideoEpisode>, h {

    public static final String LOG_TAG = "PlayerViewActivity_123";
    public static final int REQUEST_CODE = 1001;

    public Activity hostActivity;

    public SmartRefreshLayout refreshLayout;
    public ViewPager2 viewPager;

    public LinearLayout titleLayout;
    public TextView titleText;
    public LinearLayout speedLayout;
    public TextView speedText;

    public VideoPagerDesAdapter pagerAdapter;
    public VideoModel videoModel;
    public VideoConfig videoConfig;
    public EpisodeInfoDialog episodeDialog;

    public com.bytedance.sdk.commonsdk.biz.proguard.uc.c adManager;
    /**
     * This flag is read when a 30003 response arrives, not when the request is sent. True makes
     * the merge reset the adapter and seek; false only merges URLs. t and preloadAdjacent clear
     * it, while l and a dialog pick set it.
     */
    public Boolean seekOnMerge = true;

    /**
     * Holds the current series' episodes. applyVideoModel clears and refills it, while
     * mergeEpisodes and unlockEpisodes change its elements in place without adding or removing
     * any.
     */
    public List<VideoEpisode> episodes = new ArrayList<>();
    /**
     * Holds a truncated whole number (see updateViewingTime). onPause and a drag start compare it
     * against 5, and every page selection resets it to 0.
     */
    public float viewingDuration;

    /**
     * Created at field initialisation. AdRewardCallback posts its delayed resume here, and
     * onDestroy empties its queue.
     */
    public Handler handler = new Handler();
    /**
     * Live play state, kept separate from videoConfig: the id from the intent, the sequence set on
     * page selection, the current time from updateViewingTime, and the speed. Traces, unlock
     * requests and the back-press call all use this object.
     */
    public VideoConfig playConfig = new VideoConfig();

    public String lastVid = "";
    /**
     * 1.0 doubles as "not chosen yet": initView then labels speedText with the result of xc.a.b()
     * instead.
     */
    public float speed = 1.f;
    /**
     * Filled with the series id, type and title in applyVideoModel; onPause adds video_play_time
     * before passing c() on.
     */
    public d statsParams = new d();

    // 供回调类访问的方法
    public static VideoPagerDesAdapter getPagerAdapter(PlayerViewActivity activity) {
        return activity.pagerAdapter;
    }

    public static float getViewingDuration(PlayerViewActivity activity) {
        return activity.viewingDuration;
    }

    public static float setViewingDuration(PlayerViewActivity activity, float viewingDuration) {
        activity.viewingDuration = viewingDuration;
        return viewingDuration;
    }

    public static void preloadAround(PlayerViewActivity activity, int position) {
        activity.preloadAdjacent(position);
    }

    public static VideoConfig getPlayConfig(PlayerViewActivity activity) {
        return activity.playConfig;
    }

    public static ViewPager2 getViewPager(PlayerViewActivity activity) {
        return activity.viewPager;
    }

    public static com.bytedance.sdk.commonsdk.biz.proguard.uc.c getAdManager(PlayerViewActivity activity) {
        return activity.adManager;
    }

    public static VideoModel getVideoModel(PlayerViewActivity activity) {
        return activity.videoModel;
    }

    public static void saveTrace(PlayerViewActivity activity, VideoConfig config) {
        activity.saveTraceRemote(config);
    }

    public static void unlockEpisode(PlayerViewActivity activity, VideoConfig config, String cmp) {
        activity.requestUnlock(config, cmp);
    }

    public static float getSpeed(PlayerViewActivity activity) {
        return activity.speed;
    }

    public static float setSpeed(PlayerViewActivity activity, float speed) {
        activity.speed = speed;
        return speed;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.act_player_viewpage);
        // Paired with clearFlags in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pairs with the i call in onDestroy, which uses the same simple class name as the key.
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().h(getClass().getSimpleName(), this);
        hostActivity = this;
        com.bytedance.sdk.commonsdk.biz.proguard.uc.d.c().m(null);
        // One instance per activity, released through o() in onDestroy.
        adManager = new com.bytedance.sdk.commonsdk.biz.proguard.uc.c(this, 1);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.mSwipeRefreshLayout);
        refreshLayout.V(new MaterialHeader(this).x(false));
        refreshLayout.y(true);
        refreshLayout.n0(this);

        viewPager = (ViewPager2) findView(R.id.viewPager2);
        viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new VideoPagerDesAdapter(hostActivity);
        pagerAdapter.setOnItemClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        // pageChangeCallback is declared further down but is initialised at construction, so it is
        // already set here.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        titleLayout = findViewById(R.id.layout_title);
        titleText = findViewById(R.id.tv_title_top);
        titleLayout.setOnClickListener(this::onBackClick);

        speedLayout = findViewById(R.id.layout_speed);
        speedText = findViewById(R.id.tv_speed);
        // On a new activity speed is still 1.0, so the label normally comes from xc.a.b().
        if (speed != 1.f) {
            speedText.setText(speed + "X");
        } else {
            speedText.setText(com.bytedance.sdk.commonsdk.biz.proguard.xc.a.b() + "X");
        }
        speedLayout.setOnClickListener(this::onSpeedClick);

        // Runs after pagerAdapter exists, because readIntentData calls its setters.
        loadIntentData();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSpeedClick(View v) {
        DialogUtils.getDialogUtils().initBottomDialogSpeed(hostActivity, new SpeedSelectListener(this));
    }

    @Override
    public void t(@NonNull f refreshLayout) {
        // This path sends no request; it only makes the next 30003 response merge without seeking.
        seekOnMerge = false;
        refreshLayout.C(1000);
    }

    @Override
    public void l(@NonNull f refreshLayout) {
        // Re-requests details for playConfig's id. The chain 30002 → applyVideoModel → 30003 then
        // ends in a seeking merge, unless a preload clears the flag first.
        seekOnMerge = true;
        // 加载详情
        requestVideoInfo("" + playConfig.getId());

        refreshLayout.e0(1000);
    }

    // 出错后关闭页面
    private void finishAfterError() {
        finish();
    }

    // 请求失败后关闭页面
    private void finishAfterFail() {
        finish();
    }

    /**
     * 从意图中读取数据
     */
    public final void readIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        videoConfig = bundle != null ? (VideoConfig) bundle.getSerializable("info") : null;
        // A missing extras bundle or "info" extra leaves videoConfig null and reaches the else
        // branch.
        Log.d(LOG_TAG, "videoInfo getDataFormIntent3 : " + (videoConfig != null ? videoConfig.getId() : null));
        if (videoConfig != null) {
            Log.d(LOG_TAG, "videoConfig: " + a.k0(videoConfig));
            // 查询视频信息
            requestVideoInfo("" + videoConfig.getId());
        } else {
            u.b(this, "数据异常...");
            finish();
            return;
        }
        // 设置播放倍速
        playConfig.setSpeed(com.bytedance.sdk.commonsdk.biz.proguard.xc.a.b());
        // playConfig takes only the id (and speed) from the intent config. The start sequence for
        // the merge is read from videoConfig, and the same playConfig instance is given to the
        // adapter as both configs.
        playConfig.setId(videoConfig.getId());
        pagerAdapter.setCurrentConfig(playConfig);
        pagerAdapter.setVideoConfig(playConfig);
    }

    /**
     * 初始化短剧详情
     */
    public final void requestVideoInfo(String id) {
        // Tag 30002 is what b() and onFail use to recognise this request.
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                .c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.k0, 30002, "id=" + id, this, this);
    }

    /**
     * 请求播放地址网络请求
     *
     * @param id 剧集ID
     */
    public final void requestPlayUrl(String id) {
        // The 30003 response is merged into episodes. Whether it also seeks depends on seekOnMerge
        // when the response arrives.
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                .c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.m0, 30003, "id=" + id, hostActivity, this);
    }

    /**
     * 请求追剧网络请求
     *
     * @param model 短剧数据
     */
    public final void toggleFollow(VideoModel model) {
        // An is_follow of 1 picks s0 with tag 30006 and field id. Any other value picks u0 with
        // tag 30007 and the array-style field id[0].
        if (model.getIs_follow() == 1) {
            // 追剧post请求
            FormBody requestBody1 = new FormBody.Builder()
                    .add("id", "" + model.getId())
                    .build();
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                    .d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.s0, 30006, requestBody1, this, this);
        } else {
            // 取消追剧post请求
            FormBody requestBody1 = new FormBody.Builder()
                    .add("id[0]", "" + model.getId())
                    .build();
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                    .d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.u0, 30007, requestBody1, this, this);
        }
    }

    @Override
    public void b(String data, int tag) {
        Log.d(LOG_TAG, tag + " = " + data);
        // Every successful response is routed here by its request tag, and unknown tags are
        // ignored.
        switch (tag) {
            case 30002:  // 短剧详情
                // A null model goes to applyVideoModel's else branch, which reports onError.
                videoModel = a.G(data, VideoModel.class);
                applyVideoModel(videoModel, tag);
                break;
            case 30003: // 查询播放地址
                // 合并地址
                List<VideoEpisode> videoEpisodes1 = a.x(data, VideoEpisode.class);

                // Only a user-driven load rebuilds the adapter and seeks. Sequence numbers start
                // at 1, and a value outside [1, size] falls back to episode 1. For example, with
                // 10 episodes a sequence of 10 targets the last episode.
                if (seekOnMerge) {
                    mergeEpisodes(videoEpisodes1);
                    Log.d("JSON", tag + "合并完成" + a.k0(episodes));
                    pagerAdapter.setEpisodes(episodes);
                    pagerAdapter.notifyDataSetChanged();
                    // videoConfig holds the requested sequence, which comes from the intent, from
                    // the trace in applyVideoModel, or from a dialog pick.
                    int targetIndex = videoConfig.getCurrentSequence();
                    if (targetIndex < 1 || targetIndex > episodes.size()) {
                        targetIndex = 1;
                    }
                    // The jump is not animated. If the position changes,
                    // PageChangeCallback.onPageSelected then resets time, sets the title and
                    // preloads neighbours.
                    viewPager.setCurrentItem(targetIndex - 1, false);
                } else {
                    // Preload path: URLs land in the episode objects, but the adapter is not
                    // notified.
                    mergeEpisodes(videoEpisodes1);
                }

                break;
            case 30004:// 取消点赞动作的网络请求
                u.b(hostActivity, "取消点赞");
                break;
            case 30005: // 点赞动作的网络请求
                u.b(hostActivity, "点赞成功");
                break;
            case 30006: // 追剧动作的网络请求
                u.b(hostActivity, "追剧成功");
                break;
            case 30007: // 取消追剧动作的网络请求
                u.b(hostActivity, "取消追剧");
                break;
            case 30009:
                //请求历史已保存
                Log.d("JSON", tag + " = 观看历史已保存");
                break;
            case 30014:
                // 更新解锁的剧集数据
                unlockEpisodes(data);
                break;
        }
    }

    public final void toggleLike(VideoEpisode episode) {
        FormBody requestBody1 = new FormBody.Builder()
                .add("id", "" + episode.getVid())
                .add("sequence", "" + episode.getSequence())
                .build();
        // An is_like of 1 sends to q0 with tag 30005, and any other value sends to o0 with 30004.
        // The id field carries the episode's vid.
        if (episode.getIs_like() == 1) {
            // 点赞
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                    .d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.q0, 30005, requestBody1, this, this);
        } else {
            // 取消点赞
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                    .d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.o0, 30004, requestBody1, this, this);
        }
    }

    /**
     * 保存集数信息到服务器
     *
     * @param videoConfig
     */
    public final void saveTraceRemote(VideoConfig videoConfig) {
        // Sends the config's id, current sequence and current time as point. The 30009 response is
        // only logged.
        FormBody requestBody1 = new FormBody.Builder()
                .add("id", "" + videoConfig.getId())
                .add("sequence", "" + videoConfig.getCurrentSequence())
                .add("point", "" + videoConfig.getCurrentTime())
                .build();
        Log.d(LOG_TAG, "httpSetVideoTrace: id = " + videoConfig.getId() + "  sequence = " + videoConfig.getCurrentSequence() + "  point = " + videoConfig.getCurrentTime());
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                .d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.y0, 30009, requestBody1, this, this);

    }

    /**
     * 请求解锁当前剧集
     *
     * @param videoConfig
     * @param cmp
     */
    public final void requestUnlock(VideoConfig videoConfig, String cmp) {
        // vid is the series id from the config, and sequence is its current sequence. The 30014
        // response lists sequences for unlockEpisodes.
        FormBody requestBody1 = new FormBody.Builder()
                .add("vid", "" + videoConfig.getId())
                .add("sequence", "" + videoConfig.getCurrentSequence())
                .add("cmp", cmp)
                .build();
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g()
                .d(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.I0, 30014, requestBody1, this, this);

    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        readIntentData(intent);
    }

    public final void showEpisodeDialog(String data, int index) {
        // The dialog is created on the first call and reused afterwards. selectedIndex is 0-based,
        // so sequence 3 selects index 2.
        if (episodeDialog != null) {
            episodeDialog.setSelectedIndex(playConfig.getCurrentSequence() - 1);
            episodeDialog.setCurrentTab(index);
            episodeDialog.show(getSupportFragmentManager(), "seeAll");
        } else {
            episodeDialog = EpisodeInfoDialog.newInstance(data);
            episodeDialog.show(getSupportFragmentManager(), "seeAll");
            episodeDialog.setVideoModel(videoModel);
            episodeDialog.setCurrentTab(index);
            episodeDialog.setSelectedIndex(playConfig.getCurrentSequence() - 1);
            episodeDialog.setOnEpisodeClickListener(this::onEpisodeSelected);
        }
    }

    private void onEpisodeSelected(View view, int position, String tabKey, VideoEpisode episode) {
        // The "tag" tab does nothing. A "sequence" pick sets seekOnMerge and videoConfig's
        // sequence before requesting that episode's URL, so its 30003 response seeks there.
        // setChecked(true) also makes any later applyVideoModel request this episode instead of
        // the server trace.
        switch (tabKey) {
            case "tag":
                break;
            case "sequence":
                seekOnMerge = true;
                videoConfig.setCurrentSequence(episode.getSequence());
                videoConfig.setChecked(true);
                titleText.setText("第 " + episode.getSequence() + " 集");

                requestPlayUrl("" + episode.getId());
                episodeDialog.dismiss();
                break;
        }
    }

    /**
     * 合并数据，把新的剧集数据参数保存
     *
     * @param videoEpisodes1
     * @return
     */
    public final List<VideoEpisode> mergeEpisodes(List<VideoEpisode> videoEpisodes1) {
        // Indexes the response by episode id; if two entries share an id, the later one wins.
        Map<Integer, VideoEpisode> dataMap1 = new HashMap<>();

        for (VideoEpisode episode : videoEpisodes1) {
            dataMap1.put(episode.getId(), episode);
        }

        // Only episodes already in the list are updated, so the list's size and order never change
        // here. For example, with existing ids [11, 12, 13] and a response of [12, 99], only 12
        // gets new URLs and 99 is dropped.
        for (VideoEpisode episode1 : episodes) {
            VideoEpisode episode = dataMap1.get(episode1.getId());
            if (episode != null) {
                Log.d(LOG_TAG, "mergeData: id1 = " + episode1.getId() + "  id2 = " + episode.getId() + "  sequence = " + episode1.getSequence());
                episode1.setPlayurls_fd(episode.getPlayurls_fd());
                episode1.setFd_auth_key(episode.getFd_auth_key());
                episode1.setPlayurls_sd(episode.getPlayurls_sd());
                episode1.setSd_auth_key(episode.getSd_auth_key());
            }
            // Series-level fields are copied onto every episode, whether or not it matched the
            // response.
            if (videoModel != null) {
                episode1.setIs_follow(videoModel.getIs_follow());
                episode1.setSale_type_show(videoModel.getSale_type_show());
                episode1.setMarket_ad(videoModel.getMarket_ad());
                episode1.setCover(videoModel.getCover());
            }
        }
        return episodes;
    }

    @Override
    public void a(View view, String key, VideoEpisode episode, int currentPosition) {
        // Item actions keyed by string; unknown keys are ignored. "title" opens the dialog on tab
        // 1, and "seeAll" opens it on tab 0.
        switch (key) {
            case "like":
                toggleLike(episode);
                break;
            case "follow"://追剧
                toggleFollow(videoModel);
                break;
            case "title":
                showEpisodeDialog("" + episode.getVid(), 1);
                break;
            case "seeAll":
                showEpisodeDialog("" + episode.getVid(), 0);
                break;
            case "share":
                s.i0(this, episode.getId());
                break;
            case "pause":
                pagerAdapter.deactivateAll();
                break;
            case "resume":
                pagerAdapter.activateCurrent();
                break;
        }
    }


    /**
     * Initialised with this at construction, before any lifecycle method runs.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new PageChangeCallback(this);


    /**
     * 预加载上下2集的剧集地址
     */
    public final void preloadAdjacent(int position) {
        // 下一集
        if (position + 2 < pagerAdapter.getItemCount()) {
            // Looks two positions ahead. At position 3 of 10 items it checks 5; at position 8
            // nothing is checked, since 10 is not below 10.
            VideoEpisode nextEpisode = pagerAdapter.getEpisode(position + 2);
            if (nextEpisode != null) {
                String fdFd = nextEpisode.getPlayurls_fd();
                String fdAuthKey = nextEpisode.getFd_auth_key();
                // When t.c is true for the fd URL or its key, the URL is fetched with seekOnMerge
                // cleared, so the response only merges.
                if (t.c(fdFd) || t.c(fdAuthKey)) {
                    seekOnMerge = false;
                    requestPlayUrl("" + nextEpisode.getId());
                    Log.d(LOG_TAG, "onPageSelected: 加载下一集" + (position + 2));
                }
            }
        }

        // 上一集
        if (position - 2 >= 0) {
            // Looks two positions back, so positions 0 and 1 skip this check.
            VideoEpisode lastEpisode = pagerAdapter.getEpisode(position - 2);
            if (lastEpisode != null) {
                String fdFd = lastEpisode.getPlayurls_fd();
                String fdAuthKey = lastEpisode.getFd_auth_key();
                if (t.c(fdFd) || t.c(fdAuthKey)) {
                    seekOnMerge = false;
                    requestPlayUrl("" + lastEpisode.getId());
                    Log.d(LOG_TAG, "onPageSelected: 加载上一集" + (position - 2));
                }
            }
        }
    }

    @Override
    public void onError(int tag, String msg) {
        Log.e(LOG_TAG, tag + " = onError: " + msg);
        // 请求失败，3秒后退出播放
        u.a(hostActivity, "该短剧已下架");
        // A fresh Handler is used rather than the handler field, so onDestroy's queue clearing
        // does not remove this delayed finish.
        Handler handler = new Handler();
        handler.postDelayed(this::finishAfterError, 3000);
    }

    @Override
    public void onFail(int tag, String msg) {
        Log.e(LOG_TAG, tag + " = onFail: " + msg);
        // Only detail (30002) and play-URL (30003) failures close the page. Failed likes, follows,
        // traces and unlocks are only logged.
        if (tag != 30002 && tag != 30003) {
            return;
        }
        // 请求失败，3秒后退出播放
        u.a(hostActivity, "该短剧已下架");
        Handler handler = new Handler();
        handler.postDelayed(this::finishAfterFail, 3000);
    }

    public void playNextEpisode() {
        Log.d(LOG_TAG, "setNextVideo: next");
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // With 10 items and the current item at 8, this animates to 9. At 9 it shows the
            // last-episode message instead.
            if (viewPager.getAdapter().getItemCount() - 1 > currentItem) {
                viewPager.setCurrentItem(currentItem + 1, true);
            } else {
                u.b(hostActivity, "已经是最后一集了");
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(LOG_TAG, "onBackPressed: ");
        com.bytedance.sdk.commonsdk.biz.proguard.fg.c.f().q(playConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the h call in initContentView under the same key.
        com.bytedance.sdk.commonsdk.biz.proguard.wc.a.f().i(getClass().getSimpleName());
        DialogUtils.getDialogUtils().onRecycled();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UMShareAPI.get(this).release();

        // 取消请求
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().a();

        // 清理消息队列
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // 释放播放器资源
        if (pagerAdapter != null) {
            pagerAdapter.releaseAll();
        }

        // 移除ViewPager监听器
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }

        // 释放广告管理器
        if (adManager != null) {
            adManager.o();
        }

        // 清理对话框引用
        if (episodeDialog != null) {
            episodeDialog.onDestroy();
            episodeDialog = null;
        }

        // 释放集数数据
        episodes = null;

        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here: onBackPressed runs, which hands playConfig on, then finish()
            // is called. Returning true skips the default key handling.
            onBackPressed();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    
    /**
     * 生命周期
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(LOG_TAG, "onNewIntent: ");
        // Reuses the same adapter, playConfig and episodes list. applyVideoModel later clears and
        // refills episodes for the new series.
        readIntentData(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter != null) {
            // Playback is deactivated before the trace is saved. The trace is sent only when
            // viewingDuration exceeds 5.
            pagerAdapter.deactivateAll();
        }
        if (viewingDuration > 5) {
            // 保存观看记录
            Log.d(LOG_TAG, "onPause: 保存观看记录 viewingDuration = " + viewingDuration);
            saveTraceRemote(playConfig);
        }
        // startTime is set in onResume, so this covers one resume-to-pause span in milliseconds.
        // Dividing by 1000 truncates, so 65400 ms gives 65.
        long duration = System.currentTimeMillis() - startTime;
        statsParams.put("video_play_time", duration / 1000);
        com.bytedance.sdk.commonsdk.biz.proguard.ad.a.d("video_play", statsParams.c());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.activateCurrent();
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * Wall-clock milliseconds of the last onResume; 0 before the first one.
     */
    public long startTime = 0;

    public void updateViewingTime(float viewingDuration) {
        // The field keeps the truncated value (7.9 becomes 7.0) for the > 5 checks, while
        // playConfig keeps the exact time as the trace point.
        this.viewingDuration = (int) viewingDuration;
        playConfig.setCurrentTime(viewingDuration);
    }

    public void setTitleVisible(boolean isLand) {
        if (titleLayout != null) {
            titleLayout.setVisibility(isLand ? View.VISIBLE : View.GONE);
        }
    }

    public final void applyVideoModel(VideoModel model, int tag) {
        if (model != null) {
            List<VideoEpisode> videoEpisodes = model.getVideo_episode();
            if (videoEpisodes == null || videoEpisodes.size() == 0) {
                onError(tag, "ID错误...");
                return;
            }
            // The model reaches the adapter and episodes is refilled before any URL request, so
            // the 30003 merge has entries to fill.
            pagerAdapter.setModel(model);
            episodes.clear();
            episodes.addAll(videoEpisodes);
            statsParams.put("id", String.valueOf(model.getId()));
            statsParams.put("type", String.valueOf(model.getType()));
            statsParams.put("title", String.valueOf(model.getTitle()));
            int configuredSequence = videoConfig.getCurrentSequence();
            // configuredSequence is 1-based. A value above the size, or 0 or a negative value,
            // falls back to 1.
            if (configuredSequence < 1 || episodes.size() < configuredSequence) {
                configuredSequence = 1;
            }
            // The start episode is taken from videoConfig's sequence and gets its time even when
            // the trace branch below then picks another episode.
            VideoEpisode targetEpisode = episodes.get(configuredSequence - 1);
            targetEpisode.setCurrentTime(videoConfig.getCurrentTime());
            // A checked config (a dialog pick) skips the server trace and requests the chosen
            // episode directly.
            if (videoConfig.isChecked()) {
                requestPlayUrl("" + targetEpisode.getId());
                return;
            }
            // When unchecked, the server trace overrides the intent's sequence. For example, a
            // trace sequence of 4 with 3 episodes falls back to 1. With no trace, the first
            // episode's URL is requested, but the 30003 handler still seeks to videoConfig's
            // sequence.
            Trace trace = model.getTrace();
            if (trace != null) {
                int sequence = trace.getSequence();
                // The clamped value goes into videoConfig and is also used for the lookup below.
                if (sequence < 1 || sequence > videoEpisodes.size()) {
                    sequence = 1;
                }
                videoConfig.setCurrentSequence(sequence);
                videoConfig.setCurrentTime(trace.getPoint());
                targetEpisode = videoEpisodes.get(sequence - 1);
                targetEpisode.setCurrentTime(trace.getPoint());
                requestPlayUrl("" + targetEpisode.getId());
            } else {
                requestPlayUrl("" + videoEpisodes.get(0).getId());
            }
        } else {
            onError(tag, "ID错误...");
        }
    }

    public final void unlockEpisodes(String response) {
        Log.d(LOG_TAG, "unLockVideo: " + response);
        List<Integer> unlockSequences = new ArrayList<>();
        // Each item that is a String or a Number becomes a sequence, and other types are skipped.
        // A non-numeric String throws NumberFormatException.
        List<Object> list = a.x(response, Object.class);
        for (Object item : list) {
            if (item instanceof String) {
                unlockSequences.add(Integer.parseInt((String) item));
            } else if (item instanceof Number) {
                unlockSequences.add(((Number) item).intValue());
            }
        }
        // The stored list positions are never read, so the map only serves as a set, and duplicate
        // sequences collapse.
        Map<Integer, Integer> unlockMap = new HashMap<>();
        for (int i = 0; i < unlockSequences.size(); i++) {
            unlockMap.put(unlockSequences.get(i), i);
        }
        // Listed sequences get access 1, which updateLockState treats as unlocked. For example, a
        // response of ["3", 4] unlocks sequences 3 and 4. Access is only raised here, never
        // cleared.
        for (VideoEpisode episode : episodes) {
            int sequence = episode.getSequence();
            Integer position = unlockMap.get(sequence);
            if (position != null) {
                Log.d(LOG_TAG, "unLockVideo: sequence = " + sequence);
                episode.setAccess(1);
            }
        }
        // A full notify so that every bound page sees its new access value.
        pagerAdapter.notifyDataSetChanged();
        Log.d(LOG_TAG, "unLockVideo: 合并完成");
    }

}
