/*
 * Plays one drama's episodes as vertically paged items in a short-video scene view and inserts a
 * single draw-flow ad page between episodes as the user swipes. onAttach reads the VideoModel,
 * onViewCreated binds the layout, and initView then runs initVideo (view holder factory and
 * page-change callback) before initData (episode items and resume position). On each page change
 * it updates the title and saved progress, reapplies speed, locks swiping on ad pages and moves
 * the ad. advPositionLast, videoConfig and playStartTime are shared across these steps, and
 * setNotifyCallback has to be called before the first page is selected because lockPager uses
 * notifyCallback without a null check.
 */
package com.jalneria.video.ui.play4.hsplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.bytedance.volc.vod.scenekit.data.model.DrawADItem;
import com.bytedance.volc.vod.scenekit.data.model.VideoItem;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoSceneView;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.Item;
import com.bytedance.volc.vod.scenekit.ui.widgets.adatper.ViewHolder;
import com.jalneria.video.model.Trace;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Config;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ViewPlayerPlayHsBinding;
import com.jalneria.video.model.CsjAdModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.play4.baseplay.FragmentPlayBase;
import com.jalneria.video.ui.play4.baseplay.NotifyCallback;
import com.jalneria.video.ui.play4.hsplayer.mode.VideoUtils;
import com.jalneria.video.ui.play4.hsplayer.viewholder.DramaEpisodeVideoViewHolder;
import com.jalneria.video.ui.play4.hsplayer.viewholder.DrawADItemViewHolder;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;

import timber.log.Timber;

public class FragmentHsPlayer extends FragmentPlayBase implements VideoEventListener {
    private ShortVideoSceneView mSceneView;//视频播放容器

    private VideoModel videoModel;//上一个界面传递过来的数据
    private DetailDramaVideoViewHolderFactory detailDramaVideoViewHolderFactory;
    private ViewPlayerPlayHsBinding binding;
    private NotifyCallback notifyCallback;
    private VideoConfig videoConfig = new VideoConfig();
    /**
     * With the value 3 the threshold in addDrawADItem is 3 - 2 = 1, so a new ad is placed only
     * once the selected page is at least 2 pages away from advPositionLast.
     */
    private int advInterval = 3;//广告间隔
    /**
     * Adapter index of the inserted ad item, or the resume page index before any ad exists; it is
     * used both as the distance reference and as the index to delete.
     */
    private int advPositionLast = 0;//广告当前位置
    /**
     * Main-looper handler used to defer ad insertion until after the page-change callback returns,
     * and to re-enable swiping after an ad lock.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Seconds an ad page keeps swiping disabled; it is multiplied by 1000 for postDelayed.
     */
    private int lockedTime = 3;



    public static FragmentHsPlayer newInstance(VideoModel videoModel) {
        Bundle args = new Bundle();
        // The key must match the one read back in onAttach.
        args.putSerializable("videoModel", videoModel);
        FragmentHsPlayer fragment = new FragmentHsPlayer();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoModel = (VideoModel) arguments.getSerializable("videoModel");
            // Sets the drama id on the config early, so a trace saved before any episode page is
            // selected still carries the right id.
            videoConfig.setId(videoModel.getId());
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.view_player_play_hs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ViewPlayerPlayHsBinding.bind(view);
        mContext = getActivity();
        initView();
    }

    protected void initView() {
        mSceneView = binding.shortVideoSceneView;
        binding. toBack.setOnClickListener(view -> getActivity().finish());
        videoConfig.setSpeed(Config.getSpeed());
        initVideo();
        initData();
    }

    /**
     * 初始化视频容器
     */
    protected void initVideo() {
        detailDramaVideoViewHolderFactory = new DetailDramaVideoViewHolderFactory();
        mSceneView.pageView().setLifeCycle(getLifecycle());
        mSceneView.pageView().setViewHolderFactory(detailDramaVideoViewHolderFactory);
        mSceneView.setRefreshEnabled(false);
        mSceneView.setLoadMoreEnabled(false);
        // For each selected page the steps run in this order: title and trace, speed, lock state,
        // then ad placement, which is posted and so runs last.
        mSceneView.pageView().viewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Timber.d("onPageSelected:  " + position);
                Item currentItem = mSceneView.pageView().getCurrentItemModel();
                setTitle(currentItem);
                upDateSpeed();
                lockPager(currentItem);
                addDrawADItem(position);
            }
        });
    }

    /**
     * 添加广告
     */
    private void addDrawADItem(int position) {
        // Posting defers the insert and delete on the pager's item list until after ViewPager2 has
        // finished dispatching onPageSelected.
        mHandler.post(() -> {
            Timber.d("addDrawADItem: position = %s, advPositionLast = %s ",position,advPositionLast);
            // Example: advPositionLast 4, position 5 gives a distance of 1, which is not greater
            // than 1, so nothing happens; position 6 gives 2, so the old ad at 4 is removed if
            // present, a new one goes in at 7 and advPositionLast becomes 7.
            if (Math.abs(position - advPositionLast) > ((this.advInterval - 2))) {
                String idByString = getIdByString();
                DrawADItem drawADItem = new DrawADItem(idByString, position);
                Timber.d("addDrawADItem: drawADItem = %s,",drawADItem.dump());
                // When advPositionLast still holds the resume page index, that item is an episode
                // and deleteAdItem leaves it untouched.
                deleteAdItem(advPositionLast);
                int addItemPosition = position + 1;
                mSceneView.pageView().insertItem(addItemPosition, drawADItem);
                Timber.d("addDrawADItem: position = %s  insertItem",position );
                advPositionLast = addItemPosition;
            }
        });
    }

    /**
     * 删除广告
     */
    private void deleteAdItem(int position) {
        // Removes the item only if it is an ad (type 1), so a stale index that now points at an
        // episode is left alone.
        Item itemTemp = mSceneView.pageView().getItem(position);
        if(itemTemp==null){
            return;
        }
        if(itemTemp.itemType()==1){
            mSceneView.pageView().deleteItem(position);
            Timber.d("addDrawADItem: position = %s  deleteItem  %s,  ",position,advPositionLast );
        }
    }



    /**
     * Ad pages send switchAdsBy(0, lockedTime) and disable swiping for lockedTime * 1000 ms (3000
     * ms at the default). Every other page sends switchAdsBy(1, lockedTime) and leaves input as it
     * is.
     */
    private void lockPager(Item item){
        if (item.itemType() != 1) {
            notifyCallback.switchAdsBy(1, lockedTime);
            return;
        }

        notifyCallback.switchAdsBy(0,lockedTime);
        mSceneView.pageView().viewPager().setUserInputEnabled(false);
        mHandler.postDelayed(() -> {
            mSceneView.pageView().viewPager().setUserInputEnabled(true);
        }, lockedTime*1000);
    }

    /**
     * Picks a random ad id from the draw_flow list, or returns an empty string when that list is
     * null or empty.
     */
    private String getIdByString() {
        String id = "";

        List<CsjAdModel> draw_flow = AppModel.getInstance().getCsjadBeans().getDraw_flow();
        if (draw_flow == null || draw_flow.isEmpty()) {
            return id;
        }
        Random random = new Random();
        CsjAdModel csjAdModel = draw_flow.get(random.nextInt(draw_flow.size()));

        return csjAdModel.getAd_id();
    }


    /**
     * Ad pages clear the title and make it INVISIBLE, which keeps its layout space. Episode pages
     * show the episode number, record the sequence and save a trace. Any exception, such as a null
     * episode extra, is only logged.
     */
    private void setTitle(Item item) {
        try {
            if (item.itemType() == 1) {
                binding. tvTitleTop.setText("");
                binding. layoutTitle.setVisibility(View.INVISIBLE);
                return;
            }
            binding. layoutTitle.setVisibility(View.VISIBLE);
            VideoItem videoItem = (VideoItem) item;
            VideoEpisode videoEpisode = videoItem.getExtra("extra_video_item", VideoEpisode.class);
            binding. tvTitleTop.setText("第 " + videoEpisode.getSequence() + " 集");
            videoConfig.setCurrentSequence(videoEpisode.getSequence());
            saveVideoTrace(videoConfig);
        } catch (Exception e) {
            Timber.e(e, "setTitle:   " + e.getMessage());
        }
    }


    /**
     * 切换速度
     */
    private void upDateSpeed() {
        // Only episode holders get the speed; ad holders are skipped.
        ViewHolder currentViewHolder = mSceneView.pageView().getCurrentViewHolder();
        if (currentViewHolder instanceof DramaEpisodeVideoViewHolder) {
            ((DramaEpisodeVideoViewHolder) currentViewHolder).setSpeed(videoConfig.getSpeed());
        }
    }


    /**
     * 初始化数据
     */
    protected void initData() {
        // Trace sequences are 1-based. A trace at sequence 5 opens page 4 and sets advPositionLast
        // to 4, so the first ad waits until the user is 2 pages away.
        List<Item> itemsSource = handVideoModelData(videoModel);
        mSceneView.pageView().setItems(itemsSource, false);
        Trace trace = videoModel.getTrace();
        if (trace != null) {
            int sequence = trace.getSequence();
            videoConfig.setCurrentSequence(sequence);
            advPositionLast = sequence - 1;
            mSceneView.pageView().setCurrentItem(advPositionLast, false);
        }
    }

    /**
     * 转换视频数据
     */
    private List<Item> handVideoModelData(VideoModel videoModel) {
        // Builds one VideoItem per episode, in list order, and returns a fresh list. Ads are added
        // later, one at a time, by addDrawADItem.
        List<VideoEpisode> video_episode = videoModel.getVideo_episode();
        List<Item> itemsSourceTemp = new ArrayList<>();
        for (VideoEpisode bean : video_episode) {
            itemsSourceTemp.add(VideoUtils.createVideoItem(bean));
        }

        //添加视频
        List<Item> itemsSource=itemsSourceTemp;

        return new ArrayList<>(itemsSource);
    }


    /**
     * Removes the current ad first so that page indices line up with episode order again. For an
     * episode item it jumps to sequence - 1, for example sequence 4 goes to page 3; for any other
     * item it jumps to index - 1. An index at or past the item count does nothing.
     */
    @Override
    public void setCurrentItem(int index) {
        deleteAdItem(advPositionLast);

        int itemCount = mSceneView.pageView().getItemCount();
        if (index < itemCount) {
            Item item = mSceneView.pageView().getItem(index);
            if (item.itemType() == 0) {
                VideoItem videoItem = (VideoItem) item;
                VideoEpisode videoEpisode = videoItem.getExtra("extra_video_item", VideoEpisode.class);
                int sequence = videoEpisode.getSequence();
                mSceneView.pageView().setCurrentItem(sequence - 1, false);
            } else {
                mSceneView.pageView().setCurrentItem(index - 1, false);
            }
        }
    }



    @Override
    public void updateUI() {
        detailDramaVideoViewHolderFactory.updateUI();
    }

    @Override
    public void checkSpeed(float value) {
        videoConfig.setSpeed(value);
        upDateSpeed();
    }

    /**
     * Returns the 0-based episode index. On an ad page it returns the page before the ad, because
     * ads are inserted right after the episode where they were triggered. If the episode extra is
     * null it falls back to the raw page index.
     */
    @Override
    public int getIndex() {
        int sequence = 0;
        Item currentItem = mSceneView.pageView().getCurrentItemModel();

        if (currentItem.itemType()  == 1) {
            return mSceneView.pageView().getCurrentItem() - 1;
        }
        VideoItem videoItem = (VideoItem) currentItem;
        VideoEpisode videoEpisode = videoItem.getExtra("extra_video_item", VideoEpisode.class);
        if (videoEpisode != null) {
            sequence = videoEpisode.getSequence();
            return sequence - 1;
        }
        return mSceneView.pageView().getCurrentItem();
    }


    /**
     * Rebuilds the factory and reloads the items for the new model. advPositionLast is reset only
     * if the new model has a trace.
     */
    @Override
    public void updateVideo(VideoModel videoModel) {
        this.videoModel = videoModel;
        initVideo();
        initData();
    }

    @Override
    public void setNotifyCallback(NotifyCallback notifyCallback) {
        this.notifyCallback = notifyCallback;
    }



    /**
     * Episode holders (type 0) are cached in a SparseArray keyed by their hashCode, so updateUI
     * and setSpeed reach every holder created. Ad holders (type 1) share one AdManager. Any other
     * type throws.
     */
    public class DetailDramaVideoViewHolderFactory implements ViewHolder.Factory {
        SparseArray<DramaEpisodeVideoViewHolder> arrayHolder = new SparseArray<>();
        /**
         * Created together with the factory in initVideo, so getActivity() is taken once the view
         * exists.
         */
        AdManager  adManager=new AdManager(getActivity(),1);

        public void updateUI() {
            for (int i = 0; i <arrayHolder.size() ;i ++) {
                DramaEpisodeVideoViewHolder dramaEpisodeVideoViewHolder = arrayHolder.valueAt(i);
                Timber.e("DramaEpisodeVideoViewHolder: updateUI = " +i);
                if (dramaEpisodeVideoViewHolder != null) {
                    dramaEpisodeVideoViewHolder.updateUI();
                }
            }
        }

        public void setSpeed(float speed) {

            for (int i = 0; i < arrayHolder.size(); i++) {
                DramaEpisodeVideoViewHolder dramaEpisodeVideoViewHolder = arrayHolder.valueAt(i);
                Timber.e("DramaEpisodeVideoViewHolder: updateUI = " + i);
                if (dramaEpisodeVideoViewHolder != null) {
                    dramaEpisodeVideoViewHolder.setSpeed(speed);
                }
            }
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            Timber.e( "onCreateViewHolder: parent = " + parent.toString());
            switch (type) {
                case 0:
                    DramaEpisodeVideoViewHolder.getView(parent.getContext());
                    DramaEpisodeVideoViewHolder videoViewHolder = new DramaEpisodeVideoViewHolder(new FrameLayout(getContext()), mSceneView.pageView(), videoModel, videoConfig);
                    videoViewHolder.setVideoEventListener(FragmentHsPlayer.this);
                    arrayHolder.put(videoViewHolder.hashCode(), videoViewHolder);
                    return videoViewHolder;
                case 1:
                    DrawADItemViewHolder drawADItemViewHolder = new DrawADItemViewHolder(new FrameLayout(mContext),adManager );
                    Timber.e( "onCreateViewHolder: 广告"  );
                    return drawADItemViewHolder;

            }
            throw new IllegalArgumentException("unsupported type!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen saves progress, subject to the 3-second rule in saveVideoTrace.
        saveVideoTrace(videoConfig);
    }



    /**
     * Skips the save if fewer than 3000 ms have passed since playStartTime or if there is no
     * model. Otherwise it stores the config as JSON locally and posts the id and sequence with
     * point 0. Example: a page change 2 s after the last successful save is skipped.
     */
    public  void saveVideoTrace(VideoConfig config ){
        long time = System.currentTimeMillis() - playStartTime;
        Timber.d("play :time "+time);
        if(time<3000){
            Timber.d("保存浏览记录 :停留时长 time = %s  不够三秒",time);
            return;
        }
        if(videoModel==null){
            Timber.d("保存浏览记录 :videoModel  == null");
            return;
        }
        videoConfig.setCurrentSequence(videoConfig.getCurrentSequence());
        videoConfig.setType(0);
        videoConfig.setId(videoModel.getId());
        if (videoModel != null) {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());

        } else {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        }
        // The preference key is LASTPLAY followed by the user's sn, so each user keeps a separate
        // last-played record.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(), (JSON.toJSONString(videoConfig)));

        FormBody formBody = new FormBody.Builder().add("id", "" + videoModel.getId())
                .add("sequence", "" + videoConfig.getCurrentSequence())
                .add("point", "" + 0)
                .build();

        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, formBody, mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String s, int codeId) {
                Timber.d("保存播放记录成功");
                // Resetting the start time only on success means that after a failed post the next
                // save is not held back by the 3-second check.
                playStartTime=System.currentTimeMillis();
            }

            @Override
            public void onFail(int i, String s) {
                Timber.d("onFail 保存播放记录失败 " + s);
            }

            @Override
            public void onError(int i, String s) {
                Timber.d("onError 保存播放记录失败 " + s);
            }
        });

    }


    /**
     * Initialized when the fragment is constructed, so the first save needs 3 s from creation.
     */
    long playStartTime=System.currentTimeMillis();




    /**
     * The is_like value read before the request chooses both the endpoint and what success does.
     * On success the flag flips, the like count moves by 1, and only this holder is refreshed. On
     * failure or error the event is only logged.
     */
    @Override
    public void onLikeClick(VideoEpisode data, DramaEpisodeVideoViewHolder viewHolder, int position) {
        FormBody formBody = new FormBody.Builder().add("id", data.getVid() + "")
                .add("sequence", data.getSequence() + "")
                .build();
        int isLike = data.getIs_like();
        String url = HttpApi.THEATER_LIKE;
        int codeId = 30005;
        if (isLike == 1) {//点过赞,需要取消
            url = HttpApi.THEATER_UNLIKE;
            codeId = 30004;
        }

        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String s, int codeId) {
                if (isLike == 1) {//点过赞,需要取消
                    ToastUtil.showToast(mContext, "取消点赞");
                    data.setIs_like(0);//更新数据
                    data.setLikes(data.getLikes() -1);//更新数据
                } else {
                    ToastUtil.showToast(mContext, "点赞成功");
                    data.setIs_like(1);
                    data.setLikes(data.getLikes()+1);
                }
                viewHolder. updateUI();
            }

            @Override
            public void onFail(int codeId, String message) {
                Timber.e("onFail codeId = " + codeId + "   message = " + message);
            }

            @Override
            public void onError(int codeId, String message) {
                Timber.e("onError codeId = " + codeId + "   message = " + message);
            }
        };
        OkHttpManager.getInstance().doPost(url, codeId, formBody, mContext, responseCallBack);
    }



    /**
     * Following posts at once under "id". Unfollowing uses "id[0]" and posts only from the
     * dialog's agree. On success the flag and follow count flip, and all cached holders refresh
     * because follow state belongs to the whole drama.
     */
    @Override
    public void onFollowClick(VideoModel data, DramaEpisodeVideoViewHolder viewHolder, int position) {
        //视频追剧
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String s, int codeId) {
                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    data.setFollows(data.getFollows() -1 );
                    ToastUtil.showToast(mContext, "已取消追剧");
                } else {
                    data.setIs_follow(1);
                    data.setFollows(data.getFollows() +1);
                    ToastUtil.showToast(mContext, "追剧成功");
                }
                detailDramaVideoViewHolderFactory. updateUI();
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
        if (data.getIs_follow() == 0) {//需要追剧
            builder.add("id", data.getId() + "");
            FormBody formBody = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, formBody, mContext, responseCallBack);

        } else {//需要取消追剧
            builder.add("id[0]", data.getId() + "");
            FormBody formBody = builder.build();
            FollowDialog followDialog = new FollowDialog(mContext);
            // cancel only dismisses the dialog; no request is sent.
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, formBody, mContext, responseCallBack);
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
     * Shares the drama id, not the episode passed in.
     */
    @Override
    public void onShareClick(VideoEpisode data, int position) {
        //分享
        SystemTools.videoShare(mContext, videoModel.getId());
    }

    /**
     * This handler and the other navigation ones below send the event to notifyCallback only if
     * one has been set.
     */
    @Override
    public void onTitleClick(int position) {
        if (notifyCallback != null) {
            notifyCallback.viewVideoDetails(position);
        }
    }


    @Override
    public void onSeekAllClick(int position) {
        if (notifyCallback != null) {
            notifyCallback.checkedEpisode(position);
        }
    }

    /**
     * 切换速度
     */
    @Override
    public void onSpeedClick(int speed) {
        if (notifyCallback != null) {
            notifyCallback.checkedSpeed(speed);
        }
    }

}
