/*
 * Hosts a vertically paging feed of recommended dramas. It loads pages of recommendations, hands
 * them to a VideoPagerAdapter shown in a ViewPager2, and handles the adapter's item actions in
 * a(...). Selecting a page records the current drama id and episode sequence in videoConfig and
 * starts a watch timer. A drag, onPause or reaching the last item drives saveWatchRecord and the
 * next page load. Network replies arrive in b(String, int), which switches on the numeric request
 * code each http method passes; PageNum, isRefresh and isFinish are shared between the page
 * callback and that reply.
 */
package com.jalneria.video.ui.viewPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.id.b;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.a;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.RecommendDataModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.bean.VideoEpisode;
import com.jalneria.video.ui.activity.EpisodeInfoActivity;
import com.jalneria.video.ui.viewPage.adapter.VideoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class RecomedViewPage extends BaseFragment implements c, b<RecommendDataModel> {


    public static final String TAG = "RecomedViewPage";
    public View view;
    public SmartRefreshLayout mSwipeRefreshLayout;
    public ViewPager2 viewPager2;
    public VideoPagerAdapter videoPagerAdapter;
    public List<RecommendDataModel> recommendDataModels =new ArrayList<>();
    public Context context;
    public VideoConfig videoConfig;
    /**
     * Next page to request. It starts at 1 and advances only when a list reply brings a non-empty
     * list, so after an empty or failed reply the same number is asked for again.
     */
    public int PageNum =1;
    /**
     * True until the user first reaches the last item; while true, a list reply replaces the
     * adapter data instead of appending it. Nothing in this class sets it back to true.
     */
    public boolean isRefresh =true;
    /**
     * Set when a list reply comes back empty; paging past the end then shows a toast instead of
     * sending another request.
     */
    public boolean isFinish =false;
    /**
     * Time watching of the current page started or was last reported; 0 means nothing has been watched yet, and
     * saveWatchRecord skips reporting in that case.
     */
    public long startTime =0;

    @Override
    public void onFail(int status, String message) {

    }

    @Override
    public void onError(int status, String message) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context =getContext();
        // The inflated view is kept across onCreateView calls, so setup and the first page request
        // happen once per fragment instance and later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.viewpage_recomed, container, false);
            initEvent();
            //获取推荐列表
            httpGetRecommendList(PageNum);
        }
        Log.d(TAG, "onCreateView: ");
        return view;
    }

    public void initEvent() {
        videoConfig = new VideoConfig();
        //刷新控件
        mSwipeRefreshLayout = (SmartRefreshLayout) findView(view, R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.V(new MaterialHeader(getContext()).x(false));
        mSwipeRefreshLayout.y(true);

        viewPager2 = (ViewPager2) findView(view, R.id.viewPager2);
        videoPagerAdapter = new VideoPagerAdapter(getContext(), recommendDataModels);
        // Passing this makes a(...) below receive the adapter's item actions.
        videoPagerAdapter.setListener(this);
        viewPager2.setAdapter(videoPagerAdapter);
        // 注册页面切换回调
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The start of a drag is treated as leaving the current item, so the time watched
                // so far is reported before the page changes; onPageSelected then restarts the
                // timer.
                if (state ==ViewPager2.SCROLL_STATE_DRAGGING){
                    Log.d(TAG, "onPageScrollStateChanged: videoConfig = "+ com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(videoConfig));
                    saveWatchRecord();

                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //记录开始观看的时间
                startTime =System.currentTimeMillis();
                //页面切换
                if (recommendDataModels != null && recommendDataModels.size() > 0) {
                    // Only the id and sequence are updated here; the watched time is filled in
                    // later by saveWatchRecord.
                    RecommendDataModel recommendDataModel = recommendDataModels.get(position);
                    if (recommendDataModel != null && recommendDataModel.getVideo_episode() != null) {
                        VideoEpisode videoEpisode = recommendDataModel.getVideo_episode();
                        //更新当前播放的剧集id 和 集序号
                        videoConfig.setId(recommendDataModels.get(position).getId());
                        videoConfig.setCurrentSequence(videoEpisode.getSequence());
                        Log.d(TAG, "onPageSelected: videoConfig = "+ com.bytedance.sdk.commonsdk.biz.proguard.n0.a.k0(videoConfig));


                    }

                }
                // Reaching the last item asks for the next page: with 10 items, selecting position
                // 9 gives 10 >= 10. isRefresh is cleared first so the reply is appended rather
                // than replacing the list.
                if ((position + 1 ) >= videoPagerAdapter.getItemCount()) {
                    isRefresh =false;
                    if (!isFinish) {
                        httpGetRecommendList(PageNum);
                    } else {
                        u.b(getContext(), "没有更多数据了");
                    }
                }
            }


        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (videoPagerAdapter != null) {
            videoPagerAdapter.pause();
        }

        //记录
        saveWatchRecord();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // A non-zero startTime restarts so time spent away is not counted; while it is 0 nothing
        // has been selected yet, and it stays 0 so saveWatchRecord keeps skipping.
        if (startTime !=0) startTime =System.currentTimeMillis();
        if (videoPagerAdapter != null) {
            // Playback resumes only if the base class reports the fragment as visible;
            // setUserVisibleHint handles visibility changes that come later.
            if (isFragmentVisible()){
                videoPagerAdapter.resume();
            }

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "onHiddenChanged:1 " + isVisibleToUser);
        // The adapter is null until initEvent runs, so visibility changes that arrive before the
        // view exists are only logged.
        if (videoPagerAdapter != null) {
            if (isVisibleToUser) {
                videoPagerAdapter.resume();
            } else {
                videoPagerAdapter.pause();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void a(View v,String action, RecommendDataModel data,int position) {
        Bundle bundle =new Bundle();
        // A new VideoConfig is built for each action and shadows the field, so navigating away
        // does not alter the config used for watch reports.
        VideoConfig videoConfig =new VideoConfig();
        // Actions are matched by string; an unrecognised action does nothing.
        switch (action) {
            case "seeAll":
                videoConfig.setId(data.getId());
                Log.d(TAG, "videoInfo onVideoClick2 : "+videoConfig.getId());
                if (data.getVideo_episode() != null) {
                    // Copies the episode's recorded playback time into the config passed along.
                    videoConfig.setCurrentTime(data.getVideo_episode().getCurrentTime());
                }
                s.U(context, videoConfig);
                break;
            case "like":
                //点赞
                httpSetVideoLike(data);
                break;
            case "follow":
                //追剧
                httpFollowing(data);
                break;
            case "share":
                //分享
                s.i0(getActivity(), data.getId());
                break;
            case "title":
                Intent intent = new Intent(context, EpisodeInfoActivity.class);
                videoConfig.setId(data.getId());
                bundle.putSerializable("info", videoConfig);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "pause":
                videoPagerAdapter.pause();
                break;
            case "resume":
                videoPagerAdapter.resume();
                break;
            default:
                break;
        }
    }

    /**
     * Reports only after more than 5 whole seconds: with startTime 10,000 ms and now 16,500 ms,
     * time is 6, so it is sent and the timer restarts at now; 5,900 ms elapsed gives 5 by integer
     * division and nothing is sent. The value sent as the point is this elapsed span in seconds.
     */
    public final void saveWatchRecord() {
        if (startTime !=0 && videoConfig!=null){
            long time = (System.currentTimeMillis() - startTime)/1000;
            if ((float) time > 5) {
                Log.d(TAG, "onPause: 保存观看记录 time = " + time);
                videoConfig.setCurrentTime((float) time);
                httpSetVideoTrace(videoConfig);
                startTime =System.currentTimeMillis();
            }
        }
    }


    /**
     * 获取推荐列表
     *
     * @param pageNum 页数
     */
    public final void httpGetRecommendList(int pageNum) {
        String url = a.i0;
        String param = "page="+pageNum ;
        // Request code 30001 matches the case in b that parses the list.
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().c(url, 30001, param ,getActivity(), this);
    }
    /**
     * 点赞剧集
     */
    public final void httpSetVideoLike(RecommendDataModel recommendDataModel) {
        String url = a.o0;
        FormBody formBody = new FormBody.Builder()
                .add("id", recommendDataModel.getId() +"")
                .add("sequence", 1 +"")
                .build();
        // The current like flag picks the URL and request code: is_like 1 uses the second URL with
        // 30005, any other value or a null episode uses the first with 30004. The form always
        // sends sequence 1.
        if (recommendDataModel.getVideo_episode() != null && recommendDataModel.getVideo_episode().getIs_like() ==1){
            url = a.q0;
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().d(url, 30005, formBody, getActivity(), this);
        }
        else {
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().d(url, 30004, formBody, getActivity(), this);
        }
    }

    /**
     * 上报播放记录
     *
     * @param videoConfig 当前播放的剧集、集序号和观看时长
     */
    public final void httpSetVideoTrace(VideoConfig videoConfig) {
        String url = a.y0;
        FormBody formBody = new FormBody.Builder()
                .add("id", videoConfig.getId() +"")
                .add("sequence",   videoConfig.getCurrentSequence() +"")
                .add("point", videoConfig.getCurrentTime() +"")
                .build();
        Log.d(TAG, "httpSetVideoTrace: id = "+videoConfig.getId()+"  sequence = "+videoConfig.getCurrentSequence()+"  point = "+videoConfig.getCurrentTime());
        com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().d(url, 30009, formBody, getActivity(), this);
    }


    /**
     * 操作追剧
     *
     * @param recommendDataModel 追剧
     */
    public final void httpFollowing(RecommendDataModel recommendDataModel) {

        // is_follow 1 posts the id under "id" with code 30006; any other value posts it as "id[0]"
        // with code 30007. b shows a different toast for each code.
        if (recommendDataModel.getIs_follow() ==1){
            //追剧
            FormBody formBody = new FormBody.Builder()
                    .add("id",recommendDataModel.getId()  +"")
                    .build();
            String url = a.s0;
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().d(url, 30006, formBody, getActivity(), this);
        }
        else {
            //取消追剧
            FormBody formBody = new FormBody.Builder()
                    .add("id[0]", recommendDataModel.getId() +"")
                    .build();
            String url = a.u0;
            com.bytedance.sdk.commonsdk.biz.proguard.zc.b.g().d(url, 30007, formBody, getActivity(), this);
        }

    }



    @Override
    public void b(String data, int where) {
        Log.d("JSON", where+" = "+data);
        // Each case matches a request code passed by one of the http methods above; 30009 from
        // httpSetVideoTrace has no case and is only logged.
        switch (where) {
            case 30001:
                List<RecommendDataModel> recommendDataModels1 = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(data, RecommendDataModel.class);
                // A null or empty page marks the end of data and leaves PageNum unchanged; a
                // non-empty page advances PageNum so the next request asks for the following page.
                if (recommendDataModels1 == null || recommendDataModels1.size() <= 0) {
                    isFinish = true;
                } else {
                    PageNum++;
                    isFinish = false;
                }
                // While isRefresh is still true the reply replaces the adapter data; after that,
                // pages are appended. An empty page is handed to the adapter as well.
                if (isRefresh) {
                    videoPagerAdapter.setData(recommendDataModels1);
                    videoPagerAdapter.notifyDataSetChanged();
                } else {
                    videoPagerAdapter.addData(recommendDataModels1);
                    videoPagerAdapter.notifyDataSetChanged();
                }
                break;
            case 30004:
                u.b(context, "取消点赞成功");
                break;
            case 30005:
                u.b(context, "点赞成功");
                break;
            case 30006:
                u.b(context, "追剧成功");
                break;
            case 30007:
                u.b(context, "取消追剧成功");
                break;
            default:
                break;
        }
    }
}
