/*
 * Shows a drama's episodes as pages in a vertical pager, mixes in feed ad pages, and links the
 * pager to playback, likes, follows, speed and play history. When the view is created, it reads
 * the ad settings, registers the page callbacks, and turns the model's episodes into pager items.
 * For non-VIP users it then inserts ad items at configured or default spacing and jumps to the
 * episode saved in the trace. Play URLs are fetched lazily by position and written into every
 * matching item, and paging onto an ad locks swiping for lockedTime seconds. The shared
 * videoConfig carries speed and current sequence to every video holder, and saveVideoTrace saves
 * it locally and posts it to the server; item type 1 marks an episode and type 2 an ad.
 */
package com.jalneria.video.ui.play4.txplaynew;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.model.Trace;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.event.EventFollow;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ViewPlayerPlayTxxBinding;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.model.CsjAdModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.play4.baseplay.FragmentPlayBase;
import com.jalneria.video.ui.play4.baseplay.NotifyCallback;
import com.jalneria.video.ui.play4.playview.AdInfo;
import com.jalneria.video.ui.play4.playview.TxVideViewPage;
import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.play4.playview.pageview.AdapterItem;
import com.jalneria.video.ui.play4.playview.pageview.OnPageChangeCallbackCompat;
import com.jalneria.video.ui.play4.playview.pageview.ViewHolder;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements the holder's event listener, so each TxxVideoViewHolder made by the factory reports
 * its clicks back to this fragment.
 */
public class FragmentTxxPlayer extends FragmentPlayBase implements TxxVideoViewHolder.VideoEventListener {
    private ViewPlayerPlayTxxBinding binding;
    private VideoModel videoModel;
    /**
     * Starts as a fresh instance so speed and sequence have a target even without arguments.
     * onAttach replaces it, and onDestroyView sets it to null.
     */
    private VideoConfig videoConfig = new VideoConfig();
    private DetailDramaVideoViewHolderFactory factory;
    private TxVideViewPage txVideViewPage;
    /**
     * Spacing, in pager positions, used by the default ad rule. With the current item at 5 and a
     * list of 10, ads go before original indexes 2 and 8.
     */
    private int advInterval = 3;


    private NotifyCallback notifyCallback;
    private OnPageChangeCallbackCompat pageChangeCallback;
    /**
     * Bound to the main looper, so the delayed re-enable of swiping runs on the UI thread.
     * onDestroyView removes its pending callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 锁定时间
     */
    private int lockedTime = 3; // 单位秒
    /**
     * Sets lockedTime from ad_stay_time, then decides isShowFlowAd. Both the first draw-flow
     * entry's status and the model's message_flow_ad_is_show must equal 1. When draw_flow is null
     * or empty, isShowFlowAd keeps its current value.
     */
    private void initAdConfig() throws Exception {
        CSJADBeans csjadBeans = AppModel.getInstance().getCsjadBeans();
            // A missing or non-numeric ad_stay_time keeps the current lockedTime.
            try {
                lockedTime = Integer.parseInt(csjadBeans.getAd_stay_time());
            } catch (NumberFormatException e) {
                Timber.e(e, "ad_stay_time: %s", csjadBeans.getAd_stay_time());
            }

            // Only the first entry of this list is checked for its status. getIdByString later
            // picks ad ids from the whole list.
            List<CsjAdModel> list = csjadBeans.getDraw_flow();
            if (list != null && !list.isEmpty()) {
                CsjAdModel csjAdModel = list.get(0);
                if (csjAdModel != null) {
                    // Any status other than 1 switches ads off and skips the model-level check. A
                    // null first entry skips this check entirely.
                    if (csjAdModel.getStatus() == 1) {  //1=开启,0=关闭

                    } else {
                        isShowFlowAd = false;
                        return;
                    }
                }
                // The per-drama switch is checked only when the first entry is null or enabled.
                if (videoModel.getMessage_flow_ad_is_show() == 1) { //0-不开启 1-开启

                } else {
                    isShowFlowAd = false;
                    return;
                }
                // Reached only when neither switch turned ads off.
                isShowFlowAd = true;

            }
        }

    /**
     * Puts both objects in the arguments bundle under the keys that onAttach reads back.
     */
    public static FragmentTxxPlayer newInstance(VideoModel videoModel, VideoConfig videoConfig) {
        Bundle args = new Bundle();
        args.putSerializable("videoModel", videoModel);
        args.putSerializable("videoConfig", videoConfig);
        FragmentTxxPlayer fragment = new FragmentTxxPlayer();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // A null videoConfig falls back to a new instance, but videoModel is taken as stored,
            // so initData expects it to be present.
            videoModel = (VideoModel) getArguments().getSerializable("videoModel");
            videoConfig = (VideoConfig) getArguments().getSerializable("videoConfig");
            if (videoConfig == null) {
                videoConfig = new VideoConfig();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_player_play_txx;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view that was already created. Handlers and network calls use mContext,
        // which is cleared again in onDestroyView.
        binding = ViewPlayerPlayTxxBinding.bind(view);
        mContext = getActivity();
        initView();
    }


    /**
     * Runs initVideo before initData, so the holder factory and page callbacks exist before any
     * items are handed to the pager.
     */
    protected void initView() {
        txVideViewPage = binding.txVideViewPage;
        binding.toBack.setOnClickListener(currentView -> {
            getActivity().finish();
        });
        // Copies the global speed into the shared config before any holder is created, so new
        // episode holders receive it.
        videoConfig.setSpeed(Config.getSpeed());
        initVideo();
        initData();
    }



    /**
     * Any failure while reading the ad config is rethrown unchecked, which ends the view setup
     * instead of continuing without ads.
     */
    protected void initVideo() {
        try {
            initAdConfig();
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // Each call makes a new factory, so updateUI, setSpeed and clearHolder reach only holders
        // that this latest factory created.
        factory = new DetailDramaVideoViewHolderFactory();
        txVideViewPage.setLifeCycle(getLifecycle());
        txVideViewPage.setViewHolderFactory(factory);
        // The whole episode list is set in one go, so the pager does not ask for more pages.
        txVideViewPage.setLoadMoreEnabled(false);

        // The pager asks for a URL by position, and only episode items start a request; ad
        // positions are ignored. The full item list is passed so that one response can fill the
        // URL of every episode it contains.
        txVideViewPage.setLoadUrlListener(position -> {
            Timber.d("setLoadUrlListener:  "+position);
            AdapterItem adapterItem = txVideViewPage.getItems().get(position);
            if (adapterItem.itemType() == 1) {
                VideoInfo videoInfo = (VideoInfo) adapterItem;
                httpGetDetailsUrl(txVideViewPage.getItems(), videoInfo.id + "", position);
            }
        });


        //页面切换逻辑
        if (pageChangeCallback != null) {
            // Removes the old callback so repeated calls from updateVideo don't stack several
            // listeners on the same pager.
            txVideViewPage.viewPager().unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new OnPageChangeCallbackCompat(txVideViewPage.viewPager()) {

            @Override
            public void onPageSelected(@NonNull ViewPager2 viewPager2, int position) {
                super.onPageSelected(viewPager2, position);
                Timber.d("onPageSelected:  "+position);
                // On each selected page, the current speed is applied to the bound holder and the
                // title bar follows the item type.
                AdapterItem adapterItem = txVideViewPage.getItem(position);
                upDateSpeed();
                setTitle(adapterItem);

            }

            @Override
            public void onPagePeekEnd(@NonNull ViewPager2 viewPager2, int position, int peekPosition) {
                super.onPagePeekEnd(viewPager2, position, peekPosition);
                Timber.d("onPagePeekEnd:  position = %s, peekPosition = %s", position, peekPosition);
                // Runs when a swipe settles. An ad page locks swiping, and the trace is saved,
                // subject to the three-second minimum in saveVideoTrace.
                lockPager();
                //保存播放记录
                saveVideoTrace();
            }
        };
        txVideViewPage.viewPager().registerOnPageChangeCallback(pageChangeCallback);
    }


    /**
     * 锁定pager
     */
    private void lockPager() {
        // notifyCallback is used here without a null check, so setNotifyCallback must have been
        // called before the first swipe settles. The first argument is 1 for an episode page and 0
        // for an ad page.
        if (txVideViewPage.getCurrentItemModel().itemType() != 2) {
            notifyCallback.switchAdsBy(1, lockedTime);
        } else {
            notifyCallback.switchAdsBy(0, lockedTime);
            // A lockedTime of 0 means an ad page is reported but never locked.
            if (lockedTime == 0) {
                return;
            }
            //广告页禁止滑动，lockedTime 秒后恢复
            txVideViewPage.viewPager().setUserInputEnabled(false);
            // With lockedTime 3 the pager accepts input again after 3000 ms.
            mHandler.postDelayed(() -> txVideViewPage.viewPager().setUserInputEnabled(true), lockedTime * 1000);
        }

    }

    /**
     * 随机获取广告ID
     *
     * @return ID
     */
    private String getIdByString() {
        // Picks a uniformly random entry on every call, so different ad slots can get different
        // ids. An empty list returns an empty string, and callers skip the slot for that, as they
        // do for a null id.
        List<CsjAdModel> list = AppModel.getInstance().getCsjadBeans().getDraw_flow();
        if (list != null && !list.isEmpty()) {
            int position = new Random().nextInt(list.size());
            CsjAdModel csjAdModel = list.get(position);
            return csjAdModel.getAd_id();
        }
        return "";
    }

    /**
     * 设置标题
     *
     * @param adapterItem 当前item
     */
    private void setTitle(AdapterItem adapterItem) {
        try {
            // Ad pages hide the title. INVISIBLE keeps the bar's space so the layout doesn't
            // shift.
            if (adapterItem.itemType() == 2) {
                binding.tvTitleTop.setText("");
                binding.layoutTitle.setVisibility(View.INVISIBLE);
            } else {
                binding.layoutTitle.setVisibility(View.VISIBLE);
                // The episode data is read from the item's extras. If it is missing, the exception
                // is only logged and the title stays unchanged.
                VideoEpisode videoEpisode = ((VideoInfo) adapterItem).getExtra("TYPE_DATA_VIDEO", VideoEpisode.class);
                binding.tvTitleTop.setText("第 " + videoEpisode.getSequence() + " 集");
                // Keeps the shared current sequence in step with the page on screen;
                // saveVideoTrace sends this value to the server.
                videoConfig.setCurrentSequence(videoEpisode.getSequence());
            }
        } catch (Exception exception) {
            Timber.e(exception, "setTitle:   " + exception.getMessage());
        }

    }


    /**
     * Only the currently bound holder gets the new speed. Holders created later read it from the
     * shared videoConfig they are given.
     */
    private void upDateSpeed() {
        ViewHolder tempViewHolder = txVideViewPage.getCurrentViewHolder();
        if (tempViewHolder instanceof TxxVideoViewHolder) {
            ((TxxVideoViewHolder) tempViewHolder).setSpeed(videoConfig.getSpeed());
        }
    }

    /**
     * Builds one item per episode, turns the trace's 1-based sequence into a list index, inserts
     * ads around that index, and then schedules the jump to the adjusted position.
     */
    protected void initData() {
        //解析videoModel
        List<AdapterItem> trans = handVideoModelData(videoModel);

        //跳转到播放历史记录的集数
        Trace trace = videoModel.getTrace();
        int position = 0;
        if (trace != null) {
            // A trace sequence of 4 gives index 3 and sets currentSequence to 4. Without a trace
            // the index is 0 and currentSequence keeps its earlier value.
            position = trace.getSequence() - 1;
            videoConfig.setCurrentSequence(position + 1);
        }

        //处理广告position并且移动到当前播放位置
        int setCurrentItem = handleADToIndex(trans, position);

        txVideViewPage.setItems(trans, false);

        // A result of 0 falls back to currentSequence - 1, used directly as a pager index. After
        // updateVideo this is 0.
        if (setCurrentItem != 0) {
            int finalSetCurrentItem = setCurrentItem;
            // Posted so that the jump runs after the pager has applied the new items.
            txVideViewPage.post(() -> txVideViewPage.setCurrentItem(finalSetCurrentItem, false));
            Timber.d("initData:  setCurrentItem = %s", setCurrentItem);

        } else {
            int finalPosition = videoConfig.getCurrentSequence() - 1;
            txVideViewPage.post(() -> txVideViewPage.setCurrentItem(finalPosition, false));
        }
    }


    /**
     * Set by initAdConfig and read by handleADToIndex; if the draw-flow list is empty, it stays at
     * its current value.
     */
    boolean isShowFlowAd = true;

    /**
     * 如果是VIP，就不显示广告
     *
     * @param list 数组
     * @param at   当前选中索引
     * @return 改变后的当前索引
     */
    private int handleADToIndex(List<AdapterItem> list, int at) {
        // Returns at unchanged when ads are off, the user is VIP, at is out of range, or the item
        // at that index isn't an episode. Otherwise it inserts ads and returns the episode's new
        // index. Example: 10 episodes, at 5, default spacing 3: ads are inserted before original
        // indexes 8 and then 2, so that episode moves to index 6.
        boolean isVip = AppModel.getInstance().isVip();
        if (isShowFlowAd && !isVip) {
            if (list != null && !list.isEmpty() && at >= 0 && at < list.size()) {
                AdapterItem adapterItem = list.get(at);

                VideoInfo videoInfo = null;
                if (adapterItem.itemType() == 1) {
                    videoInfo = (VideoInfo) adapterItem;
                }
                // The id of this episode is kept so that its position can be found again after the
                // insertions have shifted the list.
                if(videoInfo == null) return at;
                List<VideoModel.AdConfigRule> adConfigRules = videoModel.getAdConfigRules();
                if (adConfigRules != null && !adConfigRules.isEmpty()) {
                    // Configured rules take precedence; the fixed advInterval spacing is used only
                    // when the model has no rules.
                    insertAdsWithConfigRules(list, at, adConfigRules);
                } else {
                    insertAdsWithDefaultRule(list, at);
                }

                //插入广告后重新定位当前播放的索引，并输出调试信息
                List<String> indexStr = new ArrayList<>();
                // Also stores each ad's final index, because later inserts and the head/tail
                // removal shift the index that each AdInfo was created with.
                for (int it = 0; it < list.size(); it++) {
                    AdapterItem tempInfo = list.get(it);
                    if (tempInfo.itemType() == 1) {
                        VideoInfo tmpVideoInfo = (VideoInfo) tempInfo;
                        // Ids are compared as strings; the matching episode gives the new value of
                        // at.
                        if (videoInfo.id.equals(tmpVideoInfo.id)) {
                            indexStr.add("当前播放：" + it);
                            at = it;
                        } else {
                            indexStr.add(it + " ");
                        }
                    } else {
                        //记录广告所在位置
                        AdInfo adInfo = (AdInfo) tempInfo;
                        adInfo.adIndex = it;
                        indexStr.add("ad:" + adInfo.adIndex + " ");
                    }
                }
                Timber.d("indexStr %s", indexStr.toString());

            }
        }
        return at;
    }

    /**
     * 默认的插入广告逻辑，每隔 advInterval 集插入一个广告
     *
     * @param list 数组
     * @param at   当前选中索引
     */
    private void insertAdsWithDefaultRule(List<AdapterItem> list, int at) {
        // Steps outward from at in both directions by advInterval, using indexes from the list
        // before any insertion, so at itself never gets an ad. A spacing of 0 or less would make
        // these loops run without end.
        int count = this.advInterval;
        List<Integer> adIndexes = new ArrayList<>();
        int index = at - count;
        while (index >= 0) {
            adIndexes.add(index);
            index -= count;
        }
        index = at + count;
        while (index < list.size()) {
            adIndexes.add(index);
            index += count;
        }

        // Inserting at the highest index first keeps every smaller index valid, since an insertion
        // only shifts the items at and after it.
        Collections.sort(adIndexes, Collections.reverseOrder());
        //插入广告
        for (Integer adIndex : adIndexes) {
            String idByString = getIdByString();
            if (!TextUtils.isEmpty(idByString)) {
                AdInfo tem = new AdInfo(idByString, adIndex);
                // List.add accepts an index up to size, meaning after the last item; a larger
                // index would throw.
                if (adIndex <= list.size()) {
                    list.add(adIndex, tem);
                }
            }
        }
        // At most one ad is removed from each end.
        removeHeadTailAds(list);
    }

    /**
     * 按配置规则插入广告
     *
     * @param list        数组
     * @param at          索引
     * @param adConfigRules 配置信息
     */
    private void insertAdsWithConfigRules(List<AdapterItem> list, int at, List<VideoModel.AdConfigRule> adConfigRules) {
        // Each rule gives a 1-based start and end, both inclusive, and a spacing pop. An end of 0
        // or less means the last item. Indexes refer to the list before insertion, and an index
        // that several rules produce is kept once. Example: 10 items, rule start 1, end 10, pop 3,
        // at 5: ads go before indexes 2 and 8.
        List<Integer> adIndexes = new ArrayList<>();

        for (VideoModel.AdConfigRule rule : adConfigRules) {
            int start = rule.getStart();
            int end = rule.getEnd();
            int pop = rule.getPop();
            // A pop of 0 or less would never move the loop counters below, so the rule is skipped.
            if (pop <= 0) {
                continue; // 跳过无效的弹窗间隔
            }

            // 调整起始和结束索引，确保在有效范围内
            start = Math.max(0, start - 1); // 转换为零基索引
            // With 30 items, an end of 0 becomes 29 and an end of 50 is clamped to 29; an end of
            // 12 becomes 11.
            end = end <= 0 ? list.size() - 1 : Math.min(list.size() - 1, end - 1);
            //如果当前位置处于规则区间内，以当前位置为基准向两侧插入
            if (at >= start && at <=end){
                int adIndex;
                //向左拔动
                int currentIndex = at;
                while (currentIndex - pop >= start) {
                    adIndex = currentIndex - pop;
                    if (adIndex >= 0 && !adIndexes.contains(adIndex)) {
                        adIndexes.add(adIndex);
                    }
                    currentIndex -= pop;
                }
                currentIndex = at;
                //向右拔动
                while (currentIndex + pop <= end) {
                    adIndex = currentIndex + pop;
                    if (adIndex < list.size() && !adIndexes.contains(adIndex)) {
                        adIndexes.add(adIndex);
                    }
                    currentIndex += pop;
                }
            }else{
                // Outside the range, the first ad follows pop items from the start. With start
                // index 0 and pop 3, ads go before indexes 2, 5 and 8.
                int adIndex = start + pop - 1; // 从 start 开始，按照 pop 间隔插入广告索引
                while (adIndex <= end) {
                    if (adIndex >= 0 && adIndex < list.size() && !adIndexes.contains(adIndex)) {
                        adIndexes.add(adIndex);
                    }
                    adIndex += pop; // 按照 pop 的间隔插入广告
                }
            }
        }

        // 排序广告索引，以便在插入时正确处理索引偏移
        Collections.sort(adIndexes, Collections.reverseOrder());

        // 插入广告项
        for (Integer index : adIndexes) {
            String adId = getIdByString();
            if (!TextUtils.isEmpty(adId)) {
                AdInfo adInfo = new AdInfo(adId, index);
                // Same bound as List.add; these indexes come from the unshifted list.
                if (index <= list.size()) {
                    list.add(index, adInfo);
                }
            }
        }
        // Removes an ad left at either end, for example one placed at index 0 by a rule.
        removeHeadTailAds(list);
    }

    /**
     * 移除头和尾部的广告
     *
     * @param list 列表
     */
    private void removeHeadTailAds(List<AdapterItem> list) {
        //删除头尾部的广告
        if (!list.isEmpty() && list.get(0).itemType() == 2) {
            // Only the first and then the last item are checked, once each.
            list.remove(0);
        }
        if (!list.isEmpty() && list.get(list.size() - 1).itemType() == 2) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * 异步获取视频播放地址
     *
     * @param items    列表
     * @param id       视频id
     * @param position 当前位置
     */
    private void httpGetDetailsUrl(List<AdapterItem> items, String id, int position) {
        // Sends a GET request with request code 30003 for the episode details of this id. The
        // response is read as a JSON array of episodes and mapped by id. Every episode item found
        // in the map gets its URL, not just the one at position.
        OkHttpManager.getInstance().doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id=" + id, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String json, int id) {
                List<VideoEpisode> list = JSON.parseArray(json, VideoEpisode.class);
                Map<Long, VideoEpisode> videoEpisodeIntegerMap = new HashMap<>();
                for (VideoEpisode episode : list) {
                    videoEpisodeIntegerMap.put(episode.getId(), episode);
                }
                for (AdapterItem item : items) {
                    if (item.itemType() == 1) {
                        VideoInfo vInfo = (VideoInfo) item;
                        // Each item id must parse as a long, or the parse throws inside the
                        // success callback.
                        VideoEpisode vi = videoEpisodeIntegerMap.get(Long.parseLong(vInfo.id));

                        if (vi != null) {
                            // The play URL is the SD address with the auth key appended directly.
                            vInfo.videoUrl = vi.getPlayurls_sd() + vi.getSd_auth_key();
                        }
                    }
                }
                // The holder is refreshed only if the user is still on the requested page. Other
                // items keep the URL until they are bound.
                if (txVideViewPage.getCurrentItem() == position) {
                    txVideViewPage.notifyItemChanged(position, "upDateUrl");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Timber.e(code + " onFail:  " + msg);
            }

            @Override
            public void onError(int id, String response) {
                Timber.e(id + "  onFail:  " + response);
            }
        });
    }

    /**
     * videoModel 转换成APPViewPage通用数据
     *
     * @param videoModel videoModel
     * @return list
     */
    private List<AdapterItem> handVideoModelData(VideoModel videoModel) {
        // Keeps episode order, so before ads are inserted index i holds the i-th episode.
        List<VideoEpisode> get = videoModel.getVideo_episode();
        List<VideoInfo> tem = new ArrayList<>();
        for (VideoEpisode it : get) {
            tem.add(VideoInfo.createVideoInfo(it));
        }
        return new ArrayList<>(tem);
    }

    /**
     * 设置当前位置  -  参数为集数索引（集数 - 1）
     */
    @Override
    public void setCurrentItem(int sequence) {
        try {
            if (sequence >= txVideViewPage.getItemCount()) return;

            //查找集数索引与参数相同的item
            for (int i = sequence; i < txVideViewPage.getItemCount(); i++) {
                AdapterItem adapterItem = txVideViewPage.getItem(i);
                if (adapterItem.itemType() == 1) {
                    VideoInfo model = (VideoInfo) adapterItem;
                    VideoEpisode videoEpisode = model.getExtra("TYPE_DATA_VIDEO", VideoEpisode.class);
                    if (videoEpisode.getSequence() - 1 == sequence) {
                        txVideViewPage.setCurrentItem(i, false);
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            Timber.e(exception, "setCurrentItem:   " + exception.getMessage());
        }
    }

    /**
     * Redraws every episode holder the factory still tracks, for example after the like or follow
     * counts change.
     */
    @Override
    public void updateUI() {
        //更新收藏，爱心数量的状态
        factory.updateUI();
    }

    /**
     * 设置速度
     *
     * @param checkSpeed 速度
     */
    @Override
    public void checkSpeed(float checkSpeed) {
        // Stored in the shared config first, so holders created later start at this speed, then
        // applied to the visible holder.
        videoConfig.setSpeed(checkSpeed);
        upDateSpeed();
    }


    @Override
    public int getIndex() {
        AdapterItem item = txVideViewPage.getCurrentItemModel();
        if (item.itemType() == 2) {
            return txVideViewPage.getCurrentItem() - 1;
        } else {
            VideoEpisode videoEpisode = ((VideoInfo) item).getExtra("TYPE_DATA_VIDEO", VideoEpisode.class);
            if (videoEpisode != null) {
                return videoEpisode.getSequence() - 1;
            }
            return txVideViewPage.getCurrentItem();
        }
    }

    /**
     * 刷新页面
     *
     * @param videoModel 刷新
     */
    @Override
    public void updateVideo(VideoModel videoModel) {
        this.videoModel = videoModel;
        // Rebuilds ad config, pager callbacks and the item list for the new model; each call
        // replaces the previous page-change callback.
        videoConfig.setCurrentSequence(1);
        initVideo();
        initData();
    }

    /**
     * 回调
     *
     * @param notifyCallback 回调
     */
    @Override
    public void setNotifyCallback(NotifyCallback notifyCallback) {
        // Needed before any page swipe settles, because lockPager uses the callback without a null
        // check.
        this.notifyCallback = notifyCallback;
    }

    /**
     * 点赞回调
     */
    @Override
    public void onLikeClick(TxxVideoViewHolder viewHolder, int position) {

        // The current like state is read before the request and decides both the endpoint and what
        // happens on success. Liking uses request code 30005, and unliking uses the unlike
        // endpoint with 30004.
        VideoEpisode data = viewHolder.getDataModel();
        FormBody formBody = new FormBody.Builder().add("id", data.getVid() + "").add("sequence", data.getSequence() + "").build();
        final int isLike = data.getIs_like();
        String sRUl = HttpApi.THEATER_LIKE;
        int code = 30005;

        if (isLike == 1) {
            sRUl = HttpApi.THEATER_UNLIKE;
            code = 30004;
        }

        OkHttpManager.getInstance().doPost(sRUl, code, formBody, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String json, int id) {
                // On success, the flag flips and the count changes by exactly one in the matching
                // direction, then the holder redraws. Failures are only logged and leave the local
                // state unchanged.
                if (isLike == 1) {
                    ToastUtil.showToast(mContext, "取消点赞");
                    data.setIs_like(0);
                    data.setLikes(data.getLikes() - 1);
                } else {
                    ToastUtil.showToast(mContext, "点赞成功");
                    data.setIs_like(1);
                    data.setLikes(data.getLikes() + 1);
                }
                viewHolder.upDataToUI();
            }

            @Override
            public void onFail(int code, String msg) {
                Timber.e("onFail codeId = " + code + "   message = " + msg);
            }

            @Override
            public void onError(int id, String response) {
                Timber.e("onError codeId = " + id + "   message = " + response);
            }
        });
    }

    /**
     * 追剧
     */
    @Override
    public void onFollowClick(TxxVideoViewHolder viewHolder, int position) {
        // A drama that isn't followed is followed at once with the field "id". A followed one
        // builds an unfollow body with the field "id[0]", and that request is sent only from the
        // FollowDialog's agree callback.
        VideoModel theater = viewHolder.getVideoModel();
        ResponseCallBack callBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String json, int id) {
                // is_follow is still the value from before the request, so it tells which action
                // just succeeded. The flag and count flip, an EventFollow with the drama id is
                // posted on EventBus, and all tracked holders redraw.
                if (theater.getIs_follow() == 1) {
                    theater.setIs_follow(0);
                    theater.setFollows(theater.getFollows() - 1);
                    ToastUtil.showToast(mContext, "已取消追剧");

                    EventFollow eventFollow = new EventFollow();
                    eventFollow.isFollow = false;
                    eventFollow.id = viewHolder.getVideoModel().getId();
                    EventBus.getDefault().post(eventFollow);
                } else {
                    theater.setIs_follow(1);
                    theater.setFollows(theater.getFollows() + 1);
                    ToastUtil.showToast(mContext, "追剧成功");

                    EventFollow eventFollow = new EventFollow();
                    eventFollow.isFollow = true;
                    eventFollow.id = viewHolder.getVideoModel().getId();
                    EventBus.getDefault().post(eventFollow);
                }
                factory.updateUI();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onError(int id, String response) {
                ToastUtil.showToast(mContext, response);
            }
        };
        FormBody.Builder builder = new FormBody.Builder();
        if(theater.getIs_follow() == 0){
            builder.add("id",""+theater.getId());
            FormBody request = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, request, mContext, callBack);
        }else{
            builder.add("id[0]",""+theater.getId());
            FormBody request = builder.build();
            FollowDialog followDialog = new FollowDialog(mContext);
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, request, mContext, callBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
        }
    }

    /**
     * 分享
     */
    @Override
    public void onShareClick(TxxVideoViewHolder holder, int position) {
        // Shares the fragment's drama id, not data taken from the holder.
        SystemTools.videoShare(mContext, videoModel.getId());
    }

    @Override
    public void onTitleClick(int position) {
        //查看视频简介
        if(notifyCallback!=null){
            notifyCallback.viewVideoDetails(position);
        }
    }

    @Override
    public void onSeekAllClick(int position) {
        //查看所有集数
        if(notifyCallback!=null){
            notifyCallback.checkedEpisode(position);
        }

    }

    @Override
    public void onSpeedClick(int position) {
        //切换速度
        if(notifyCallback!=null){
            notifyCallback.checkedSpeed(position);
        }

    }

    /**
     * 下一集点击
     *
     * @param position 位置
     */
    @Override
    public void onNext(int position) {
        // The position argument is ignored. The pager advances one item, which may be an ad page,
        // and on the last item a toast is shown instead.
        int nextItem = txVideViewPage.getCurrentItem() + 1;
        if (nextItem >= txVideViewPage.getItemCount()) {
            ToastUtil.showToast(mContext, "已经是最后一集了");
        } else {
            txVideViewPage.setCurrentItem(nextItem, true);
        }
    }

    @Override
    public void opnVipClick(TxxVideoViewHolder holder) {
        // Only episode items are forwarded; clicks from an ad holder are dropped.
        if (notifyCallback != null) {
            AdapterItem item = holder.getBindingItem();
            if (item.itemType() == 1) {
                VideoInfo videoInfo = (VideoInfo) item;
                notifyCallback.openVipClick(videoInfo);
            }
        }
    }


    @Override
    public void updateUrl(TxxVideoViewHolder holder, VideoInfo videoInfo) {

        // Posts the drama's source and the item's current URL with request code 31003. The
        // response body is taken as the new URL only if it contains "http", and the time of the
        // refresh is stored with it.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("source", videoModel.getSource());
        builder.add("url", videoInfo.videoUrl);
        FormBody request = builder.build();
        OkHttpManager.getInstance().doPost(HttpApi.GET_UPDATE_URL, 31003, request, getActivity(), new ResponseCallBack() {
            @Override
            public void onSucceed(String videoUrl, int codeId) {
                if (videoUrl.contains("http")) {
                    videoInfo.videoUrl = videoUrl;
                    videoInfo.videoUrlTime = System.currentTimeMillis();
                    // The holder is redrawn only while it is still the current page, just as after
                    // the detail fetch.
                    if (txVideViewPage.getCurrentItem() == holder.getAdapterPosition()) {
                        txVideViewPage.notifyItemChanged(holder.getAdapterPosition(), "upDateUrl");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Timber.d("onFail: " + msg);
            }

            @Override
            public void onError(int id, String response) {
                Timber.d("onError: " + response);
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        // Leaving the screen also saves the trace, under the same three-second rule.
        super.onPause();
        //记录播放记录
        saveVideoTrace();
    }

    /**
     * Set when the fragment is constructed and reset only after a successful server save, so the
     * three-second check measures time since creation or since the last successful save.
     */
    long playStartTime = System.currentTimeMillis();

    /**
     * Skips saving when less than 3000 ms have passed; for example, 2500 ms saves nothing.
     * Otherwise it stores the config as JSON under LASTPLAY plus the user's sn, then posts the
     * drama id and current sequence with a point of 0.
     */
    public void saveVideoTrace() {
        long time = System.currentTimeMillis() - playStartTime;
        Timber.d("play :time " + time);
        if (time < 3000) {  // 停留不足3秒不保存
            Timber.d("保存浏览记录 :停留时长 time = %s  不够三秒", time);
            return;
        }
        if (videoModel == null) {
            Timber.d("保存浏览记录 :videoModel  == null");
            return;
        }

        // The type and id are set before the config is serialized, so the local record names the
        // drama now playing.
        videoConfig.setType(0);
        videoConfig.setId(videoModel.getId());
        if (videoModel != null) {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        } else {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        }
        //记录本地播放信息
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(), JSON.toJSONString(videoConfig));

        // The sequence comes from the shared config, which setTitle updates on every episode page.
        FormBody formBody = new FormBody.Builder()
                .add("id", videoModel.getId() + "")
                .add("sequence", videoConfig.getCurrentSequence() + "")
                .add("point", "0")
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, formBody, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String json, int id) {
                Timber.d("保存播放记录成功");
                // The timer restarts only on success, so a failed save can be retried on the next
                // swipe or pause without waiting three seconds.
                playStartTime = System.currentTimeMillis();
            }

            @Override
            public void onFail(int code, String msg) {
                Timber.d("onFail 保存播放记录失败 " + msg);
            }

            @Override
            public void onError(int id, String response) {
                Timber.d("onError 保存播放记录失败 " + response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pending unlock callbacks are removed first so they can't run against a pager that is
        // gone. The holder registry is cleared and references are dropped.
        super.onDestroyView();
        Timber.d("onDestroyView: " + this.getClass().getName());
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (factory != null) {
            factory.clearHolder();
        }
        //清除
        mContext = null;
        notifyCallback = null;
        videoModel = null;
        videoConfig = null;
        binding = null;
    }

    /**
     * Creates holders by view type: 2 for ads, 1 for episodes. Episode holders are kept in a
     * SparseArray keyed by their hashCode, so updateUI and setSpeed can reach each one; ad holders
     * are not tracked.
     */
    public class DetailDramaVideoViewHolderFactory implements ViewHolder.Factory {
        SparseArray<TxxVideoViewHolder> arrayHolder = new SparseArray<>();
        /**
         * Created together with the factory in initVideo, after the view exists. One AdManager is
         * shared by every ad holder that this factory creates.
         */
        AdManager adManager = new AdManager(FragmentTxxPlayer.this.getActivity(), 1);

        public void updateUI() {
            for (int index = 0; index < arrayHolder.size(); index++) {
                TxxVideoViewHolder videoViewHolder = arrayHolder.valueAt(index);
                Timber.e("DramaEpisodeVideoViewHolder: updateUI = " + index);
                if (videoViewHolder != null) {
                    videoViewHolder.upDataToUI();
                }
            }
        }

        public void setSpeed(float speed) {
            for (int index = 0; index < arrayHolder.size(); index++) {
                TxxVideoViewHolder videoViewHolder = arrayHolder.valueAt(index);
                Timber.e("DramaEpisodeVideoViewHolder: updateUI = " + index);
                if (videoViewHolder != null) {
                    videoViewHolder.setSpeed(speed);
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Timber.e("onCreateViewHolder: parent = " + parent.toString());
            switch (viewType) {
                case 2:
                    // Ad holders get a bare FrameLayout and the shared AdManager.
                    TxxADItemViewHolder itemViewHolder = new TxxADItemViewHolder(new FrameLayout(mContext), adManager);
                    Timber.e("onCreateViewHolder: 广告");
                    return itemViewHolder;
                case 1:
                    // Each episode holder gets the fragment's videoModel and shared videoConfig as
                    // they are at creation time, and reports its clicks to this fragment.
                    TxxVideoViewHolder tempViewHolder = new TxxVideoViewHolder(new FrameLayout(mContext), videoModel, videoConfig);
                    tempViewHolder.setListeners(FragmentTxxPlayer.this);
                    //记录viewHolder对象
                    arrayHolder.put(tempViewHolder.hashCode(), tempViewHolder);
                    return tempViewHolder;
                default:
                    // Any view type other than 1 or 2 throws.
                    throw new IllegalArgumentException("unsupported type!");
            }
        }

        public void clearHolder() {
            // Called from onDestroyView; afterwards updateUI and setSpeed reach no holder.
            arrayHolder.clear();
        }
    }
}
