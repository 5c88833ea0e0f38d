/*
 * Plays a series' episodes in teenage mode as a vertical pager and sends the user to the password
 * screen when the teenage-mode state or the usage timer requires it. On creation it checks
 * Constants.Teenage and registers a TimeService callback, and both paths can open
 * TeenagePasswordActivity with type 3 or 4 and close this screen. The details request (40002)
 * fills videoListAll with every episode of the series. Episode URL requests (40003) then merge
 * play URLs and auth keys into those same objects. The isRefresh flag decides whether a URL
 * response also refreshes the adapter and moves the pager to videoConfig's current sequence, or
 * only fills data for a page being preloaded.
 */
package com.jalneria.video.ui.young;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ActivityTeenagePlayBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.NormalDailog;
import com.jalneria.video.ui.listener.OnVideoClickListener;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class TeenagePlayActivity extends BaseActivity implements ResponseCallBack {

    /**
     * Set to true before a request that should refresh the pager and to false before a preload
     * request. It is read when a 40003 response arrives, so it holds whichever value was set last.
     */
    private Boolean isRefresh = true;

    TeenageVideoPagerAdapter adapter;

    /**
     * Master episode list in server order, which mergeData updates in place and which is handed to
     * the adapter, so index i is pager page i and sequence i + 1.
     */
    List<VideoEpisode> videoListAll = new ArrayList<>();


    // 控制器
    VideoConfig videoConfig = new VideoConfig();
    /**
     * Series details from the 40002 response; the episode picker reads its title and full episode
     * list.
     */
    VideoModel videoModel;

    /**
     * Created on the first "seeAll" click and reused afterwards.
     */
    TeenageVideoDialog episodeInfoDialog;
    /**
     * Kept so that a second time callback does not stack another prompt while one is showing.
     */
    NormalDailog dialog;


    ActivityTeenagePlayBinding binding;

    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        binding = ActivityTeenagePlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and removed in onDestroy, so time-limit events reach this screen only
        // while it exists.
        timeOut();
        checkTeenage();
    }

    /**
     * When Constants.Teenage is 3 or 4, the same value goes to the password screen as the "type"
     * extra and this screen closes; any other value lets playback continue.
     */
    private void checkTeenage() {
        Intent intent = new Intent(this, TeenagePasswordActivity.class);
        switch (Constants.Teenage) {
            case 3:
                intent.putExtra("type", 3);
                startActivity(intent);
                finish();
                return;
            case 4:
                intent.putExtra("type", 4);
                startActivity(intent);
                finish();
                return;
        }
    }

    /**
     * Pauses playback, then builds a prompt that cannot be dismissed by back or outside touch. Its
     * two buttons either open the password screen with the given type or just close the activity,
     * so this screen ends either way. If a prompt is already showing, the call returns right after
     * the pause, so repeated callbacks produce only one prompt.
     */
    private void showTeenageDialog(int type) {
        if (adapter != null) {
            adapter.pauseCurrentVideo();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
        }
        dialog = new NormalDailog(TeenagePlayActivity.this, new NormalDailog.NormalDialogListener() {
            @Override
            public void agree() {
                Intent intent = new Intent(TeenagePlayActivity.this, TeenagePasswordActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        dialog.setBtn(2, "去输入密码", "退出");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("青少年模式", "开启青少年模式后，将自动为您开启时间锁，时间锁默认设置为60分钟;单日使用时长超过触发时间，需由监护人输入密码，才能继续使用");
    }

    /**
     * Type 3 is used when the time limit is reached and type 4 for onTimeNotUser; both go through
     * showTeenageDialog.
     */
    private void timeOut() {
        TimeService.registerCallback(new TimeService.TimeLimitCallback() {
            @Override
            public void onTimeLimitReached() {
                showTeenageDialog(3);
            }

            @Override
            public void onTimeNotUser() {
                showTeenageDialog(4);
            }
        });
    }

    @Override
    protected void initView() {
        // 设置返回
        binding.layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 关闭下拉刷新
        binding.swipeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        binding.swipeRefreshLayout.setEnablePureScrollMode(true);
        adapter = new TeenageVideoPagerAdapter(this);
        adapter.setOnVideoClickListener(new OnVideoClickListener() {
            @Override
            public void onVideoClick(View view, String type, Object object, int position) {
                switch (type) {
                    case "seeAll":
                        initDialogSelectEpisode();
                        break;
                }
            }
        });
        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are 0-based and sequences 1-based, so page 0 is sequence 1.
                videoConfig.setCurrentSequence(position + 1);
                // Example: selecting page 5 checks pages 7 and 3 for missing URLs.
                preloadUrl(position);
            }
        });

        // The extra is concatenated as is, so a missing "videoId" produces the query "id=null".
        String videoId = getIntent().getStringExtra("videoId");
        Timber.d("initView: " + videoId);
        httpGetDetails(videoId);
    }

    /**
     * On reuse, only the checked index is updated before the picker is shown again. On first use,
     * show() commits its fragment transaction asynchronously, so setData and setLastPosition,
     * called right after it, still run before the dialog's view is created.
     */
    private void initDialogSelectEpisode() {
        if (episodeInfoDialog != null) {
            episodeInfoDialog.setLastPosition(videoConfig.getCurrentSequence() - 1);
            episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
            return;
        }
        episodeInfoDialog = TeenageVideoDialog.newInstance();
        episodeInfoDialog.show(getSupportFragmentManager(), "seeAll");
        episodeInfoDialog.setData(videoModel);
        episodeInfoDialog.setLastPosition(videoConfig.getCurrentSequence() - 1);

        episodeInfoDialog.setOnEpisodeClickListener((view, position, type, object) -> {
            switch (type) {
                case "sequence":
                    isRefresh = true;
                    // 获取到播放的集数，如果超过最大集数，则播放第一集
                    int sequence = object.getSequence();
                    // Example: with 20 episodes loaded, a picked sequence of 25 falls back to 1.
                    if (sequence > videoListAll.size()) {
                        sequence = 1;
                    }
                    videoConfig.setCurrentSequence(sequence);
                    videoConfig.setChecked(true);
                    // The isRefresh value set above makes this response refresh the pager and jump
                    // to the chosen sequence.
                    httpGetDetailsUrl("" + object.getId());
                    episodeInfoDialog.dismiss();
                    break;
            }
        });
    }

    /**
     * Dispatches on the request code: 40002 carries the series details and 40003 a list of
     * episodes with play URLs. An empty body is passed to onError with the same code.
     */
    @Override
    public void onSucceed(String result, int code) {
        Timber.d("onSucceed: " + code + " = " + result);
        if (TextUtils.isEmpty(result)) {
            onError(code, "数据异常");
            return;
        }
        switch (code) {
            case 40002:
                videoModel = JSON.parseObject(result, VideoModel.class);
                Timber.d("onSucceed: " + videoModel);
                if (videoModel != null) {
                    List<VideoEpisode> videoModelList = videoModel.getVideo_episode();

                    Timber.d("onSucceed: size " + (videoModelList == null ? 0 : videoModelList.size()));
                    // With no episodes, the previous list and adapter are left unchanged.
                    if (videoModelList == null || videoModelList.isEmpty()) {
                        return;
                    }
                    // Cleared before adding so that a repeated details response does not duplicate
                    // episodes.
                    videoListAll.clear();
                    videoListAll.addAll(videoModelList);
                    adapter.setVideoModel(videoModel);
                    //请求第一集
                    VideoEpisode videoEpisode = videoModelList.get(0);
                    isRefresh = true;
                    // Only the first episode's URLs are requested here; the others wait for
                    // preloadUrl or the episode picker.
                    httpGetDetailsUrl("" + videoEpisode.getId());
                }
                break;

            case 40003:
                List<VideoEpisode> episodes = JSON.parseArray(result, VideoEpisode.class);
                if (isRefresh) {
                    // 预加载的集数
                    mergeData(episodes);
                    Timber.d("onSucceed: mergeData = " + videoListAll.size());

                    adapter.setData(videoListAll);
                    adapter.notifyDataSetChanged();
                    int currentSequence = videoConfig.getCurrentSequence();
                    // Example: sequence 3 with 10 episodes moves to page 2 without animation; a
                    // sequence beyond the list leaves the page where it was.
                    if (currentSequence <= videoListAll.size()) {
                        binding.viewPager2.setCurrentItem(currentSequence - 1, false);
                    }
                } else {
                    // Preload responses only fill URL fields of existing entries; the adapter is
                    // not notified here.
                    mergeData(episodes);
                }
                break;
        }
    }

    /**
     * 预加载url
     *
     * @param position
     */
    private void preloadUrl(int position) {
        // 预加载往后第二集的视频数据
        int nextPosition = position + 2;
        if (nextPosition < adapter.getItemCount()) {
            VideoEpisode videoEpisode = adapter.getVideoDataBy(nextPosition);
            if (videoEpisode != null) {
                String playurls_fd = videoEpisode.getPlayurls_fd();
                String fd_auth_key = videoEpisode.getFd_auth_key();
                // An episode is requested only when its fd URL or fd auth key is empty, so pages
                // that already have URLs are not fetched again.
                if (com.jalneria.video.utils.TextUtils.isEmpty(playurls_fd) || com.jalneria.video.utils.TextUtils.isEmpty(fd_auth_key)) {
                    isRefresh = false;
                    httpGetDetailsUrl("" + videoEpisode.getId());
                    Timber.d("onPageSelected: 加载下一集" + nextPosition);
                }
            }

        }

        // 预加载往前第二集的视频数据
        int prevPosition = position - 2;
        // The test is > 0, so position 2 gives 0 and is skipped; page 0 gets its URLs from the
        // first-episode request in the 40002 branch.
        if (prevPosition > 0) {
            VideoEpisode videoEpisode = adapter.getVideoDataBy(prevPosition);
            if (videoEpisode != null) {
                String playurls_fd = videoEpisode.getPlayurls_fd();
                String fd_auth_key = videoEpisode.getFd_auth_key();
                if (com.jalneria.video.utils.TextUtils.isEmpty(playurls_fd) || com.jalneria.video.utils.TextUtils.isEmpty(fd_auth_key)) {
                    isRefresh = false;
                    httpGetDetailsUrl("" + videoEpisode.getId());
                    Timber.d("onPageSelected: 加载上一集" + prevPosition);
                }
            }
        }

    }

    /**
     * Copies the fd and sd play URLs and auth keys from the response into the videoListAll entries
     * that have the same id. Entries missing from the response keep their values, and response
     * episodes with no matching id are dropped. For duplicate ids in the response, the last one
     * wins. Returns videoListAll itself.
     */
    private List<VideoEpisode> mergeData(List<VideoEpisode> videoEpisodes2) {
        Map<Long, VideoEpisode> map2 = new HashMap<>();
        for (VideoEpisode episode : videoEpisodes2) {
            map2.put(episode.getId(), episode);
        }

        for (VideoEpisode episode1 : videoListAll) {
            VideoEpisode episode2 = map2.get(episode1.getId());
            if (episode2 != null) {
                Timber.d("mergeData: id1 = " + episode1.getId() + "  id2 = " + episode2.getId() + "  sequence = " + episode1.getSequence());
                // 给 episode1 赋予 episode2 的值
                episode1.setPlayurls_fd(episode2.getPlayurls_fd());
                episode1.setFd_auth_key(episode2.getFd_auth_key());
                episode1.setPlayurls_sd(episode2.getPlayurls_sd());
                episode1.setSd_auth_key(episode2.getSd_auth_key());
            }
        }
        return videoListAll;
    }

    /**
     * Both failure paths only show a toast with the request code; nothing is retried and isRefresh
     * keeps its value.
     */
    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + code + " " + msg);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + code + " " + msg);
    }

    /**
     * Request code 40002 matches the details branch of onSucceed.
     */
    private void httpGetDetails(String videoId) {
        // 青少年模式接口
        OkHttpManager.getInstance().doGet(HttpApi.GET_TEENAGE_DETAIL, 40002, "id=" + videoId, this
                , TeenagePlayActivity.this);
    }

    /**
     * Request code 40003 matches the URL branch. Callers set isRefresh first so the response knows
     * whether to move the pager.
     */
    private void httpGetDetailsUrl(String episodeId) {
        OkHttpManager.getInstance().doGet(HttpApi.GET_TEENAGE_URL, 40003, "id=" + episodeId, this, TeenagePlayActivity.this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume: ");
        if (adapter != null) {
            adapter.resumeCurrentVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseCurrentVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.pauseCurrentVideo();
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.onRecycled();
        }
        // Removes the TimeService callback registered in timeOut, so no prompt is raised for a
        // destroyed activity.
        TimeService.unregisterCallback();
        super.onDestroy();
    }

}
