/*
 * Shows the newest-release page: a horizontal row of category tabs and, for the chosen tab, a
 * swiping recommendation carousel, a grid of latest titles and a paged grid of more titles. The
 * tab list is fetched first (request 10007). Its reply builds one TagAndListBean per tab, at the
 * same index as falgBeans, and creates the three adapters. Each tab's lists and page number are
 * cached in its bean, so switching tabs reuses loaded data and only requests what is empty.
 * Section requests (10012 for carousel and latest, 10013 for paged more) go through forTag, so
 * only replies for the still-selected tab reach onSucceed.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.NewTeatherAdapter;
import com.jalneria.video.adapter.PushTeaterAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.TagAndListBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 最新发布
 */
public class NewListViewPage extends BaseFragment implements View.OnClickListener, ResponseCallBack {

    /**
     * Inflated once and kept when the fragment's view is rebuilt, so the views and loaded data
     * survive.
     */
    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private NestedScrollView scrollview;
    private RecyclerView flagsRecview,newRecyview,moreRecyview;

    private FlagsTabAdapter  flagAdapter;
    private PushTeaterAdapter pushAdapter;
    private NewTeatherAdapter newAdapter,moreAdapter;

    private ViewPager2 pushView;
    private LinearLayout pushLayout, newLayout, moreLayout;
    private TextView pushText, newText, moreText;
    /**
     * One entry per tab, in the same order as falgBeans; holds that tab's three lists, its current
     * page and its last-page flag.
     */
    private List<TagAndListBean> beans = new ArrayList<>();
    private List<FlagData> falgBeans = new ArrayList<>();
    /**
     * Index into both beans and falgBeans; every query, reply handler and click handler reads it
     * to pick the tab.
     */
    private int seleFlagIndex = 0;//选择的标签
    private int currentIndex = 0;//推荐轮播当前位置
    private int follow_show      = 1;//为 2 时隐藏推荐区
    private int episode_show     = 3;//列表列数:2 为两列,其余为三列
    /**
     * Stops canLoadMore from sending a second page request while one is pending; cleared on
     * reaching the top, when a page request fails, and 500 ms after a page is appended.
     */
    private Boolean loadmoreing  = false;
    private Timer  timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initView, so the tab request is sent once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpage_new_list, container, false);
            initView();
        }
        return rootView;
    }

    public void initView() {
        mSwipeRefreshLayout = getView(rootView, R.id.mSwipeRefreshLayout);
        scrollview          = getView(rootView, R.id.scrollview);
        flagsRecview    = getView(rootView, R.id.flagsRecview);
        pushLayout      = getView(rootView, R.id.pushLayout);
        newLayout       = getView(rootView, R.id.newLayout);
        moreLayout      = getView(rootView, R.id.moreLayout);
        pushView        = getView(rootView, R.id.pushviewPage);
        newRecyview     = getView(rootView, R.id.newRecyview);
        moreRecyview    = getView(rootView, R.id.moreRecyview);
        pushText        = getView(rootView, R.id.pushText);
        newText         = getView(rootView, R.id.newText);
        moreText        = getView(rootView, R.id.moreText);

        try{
            // Reads the new_video block of the cached startup config; a missing level yields a
            // null that the chained call dereferences, landing in the catch below.
            JSONObject newVideo =JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("new_video");
            follow_show         = newVideo.getIntValue("follow_show");
            episode_show        = newVideo.getIntValue("episode_show");
        }
        catch (NullPointerException e){
            e.printStackTrace();
            follow_show     = 2;
            episode_show    = 3;
        }

        // The tab adapter and refresh listeners are set up before the tab request; its reply then
        // builds the per-tab state those listeners index into.
        creatFlags();
        createRefAnLoad();
        getFlagsList();
    }

    /**
     * 标签
     */
    private void creatFlags(){
        flagAdapter = new FlagsTabAdapter(getContext(), falgBeans, seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        flagAdapter.setData(falgBeans, seleFlagIndex);
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-tapping the selected tab does nothing. The tab strip is scrolled using the
                // old index, then the selection is updated before changeView, which reads
                // seleFlagIndex.
                if (seleFlagIndex != position){
                    scrollFlag(seleFlagIndex,position);
                    seleFlagIndex = position;
                    changeView();

                    flagAdapter.setChooseType(seleFlagIndex);
                    // Load more is allowed unless the new tab has already reached its last page;
                    // its cached page number is kept.
                    mSwipeRefreshLayout.setEnableLoadMore(!beans.get(seleFlagIndex).getLastPage());
                    scrollview.smoothScrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 标签移动
     */
    private void scrollFlag(int oldIndex,int newIndex){
        // Scrolls a few tabs past the target in the direction of travel. Example: from tab 2 to 5
        // scrolls to 8; from 5 to 4 scrolls to 1; from 3 to 2 gives -1, which becomes 0.
        if (newIndex > oldIndex ){
            flagsRecview.smoothScrollToPosition(newIndex + 3);
        }
        else {
            int index = newIndex - 3;
            if (index > 0){
                flagsRecview.smoothScrollToPosition(index);
            }else {
                flagsRecview.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 刷新和加载的设置
     */
    private void createRefAnLoad(){
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the selected tab at page 1 and refetches both the
                // carousel/latest pair and the first page of more; the 10013 reply at page 1
                // replaces the list and ends the refresh animation.
                beans.get(seleFlagIndex).setCurPage(1);
                beans.get(seleFlagIndex).setLastPage(false);
                mSwipeRefreshLayout.setEnableLoadMore(true);
                queryNew();
                queryMore();
            }
        });

        mSwipeRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // At the top of the content refresh is allowed, and the loading guard is cleared.
                if (!content.canScrollVertically(-1)){
                    loadmoreing = false;
                    return true;
                }
                return false;
            }
            @Override
            public boolean canLoadMore(View content) {
                // Paging is started here rather than by the layout's footer. When the bottom is
                // reached, no request is pending and pages remain, the page number is advanced
                // before queryMore reads it. Example: with page 1 loaded, reaching the bottom sets
                // page 2 and requests page=2. Returning false keeps the layout from starting its
                // own load-more gesture.
                if (!loadmoreing && !content.canScrollVertically(1) && !beans.get(seleFlagIndex).getLastPage()){
                    loadmoreing = true;
                    int index  = beans.get(seleFlagIndex).getCurPage() + 1;
                    beans.get(seleFlagIndex).setCurPage(index);
                    queryMore();
                }
                return false;
            }
        });
    }


    private void changeView(){
        // The carousel and latest lists come from one request, so if either is empty both are
        // refetched; otherwise the cached lists are shown without a network call. All three
        // adapters must exist, which the 10007 reply ensures before calling this.
        if (beans.get(seleFlagIndex).getPlayletBeansOne().isEmpty() || beans.get(seleFlagIndex).getPlayletBeansTwo().isEmpty()){
            queryNew();
        }else {
            pushAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
            newAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansTwo());
        }

        // The more list is requested, at the tab's stored page, only while nothing is cached;
        // later pages come from canLoadMore.
        if (beans.get(seleFlagIndex).getPlayletBeansThree().isEmpty()){
            queryMore();
        }else {
            moreAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansThree());
        }
    }

    /**
     * 初始化推荐ViewPage
     */
    private void createPush(){
        // Starts with the selected tab's carousel list; later replies replace the data through
        // setData.
        pushAdapter = new PushTeaterAdapter(beans.get(seleFlagIndex).getPlayletBeansOne(),new PushTeaterAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(PlayletModel bean) {
                SystemTools.jumpPlayerVideo(getActivity(),bean);
            }
        });
        pushView.setAdapter(pushAdapter);
    }

    /**
     * 推荐位置轮播
     */
    private void pushPlay(){
        // Only one timer runs; repeated calls from each carousel reply are ignored until stopPush
        // clears it.
        if (timer == null){
            timer  = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so the page change is posted
                    // to the ViewPager2 to run on the UI thread.
                    pushView.post(new Runnable() {
                        public void run() {
                            // Advances one page and wraps: with 4 items, from index 3 the next is
                            // 4, which is >= 4, so it goes back to 0.
                            currentIndex = pushView.getCurrentItem() + 1;
                            if (currentIndex >= pushAdapter.getItemCount()){
                                currentIndex = 0;
                            }
                            pushView.setCurrentItem(currentIndex);
                        }
                    });
                }
            },5000,5000);
        }
    }

    private void stopPush(){
        // A cancelled Timer cannot be scheduled again; nulling it lets pushPlay create a new one.
        if (timer != null){
            timer.cancel();
            timer  = null;
        }
    }

    /**
     * 初始化最新内容列表
     */
    private void createNew(){
        GridLayoutManager  layoutManager;
        GridItemDividerDecoration decoration;

        // episode_show 2 gives two columns with 16dp gaps; any other value gives three columns
        // with 8dp gaps.
        if (episode_show == 2){
            layoutManager                   = new GridLayoutManager(getContext(),2);
            decoration    = new GridItemDividerDecoration(Utility.dp2px(getContext(),16.0f),2);
        }else {
            layoutManager                   = new GridLayoutManager(getContext(),3);
            decoration    = new GridItemDividerDecoration(Utility.dp2px(getContext(),8.0f),3);
        }

        newRecyview.setLayoutManager(layoutManager);
        newRecyview.addItemDecoration(decoration);
        newAdapter = new NewTeatherAdapter(getContext(), beans.get(seleFlagIndex).getPlayletBeansTwo());
        newRecyview.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the clicked item in the selected tab's list at click time, the same
                // list the adapter was last given.
                SystemTools.jumpPlayerVideo(getActivity(),beans.get(seleFlagIndex).getPlayletBeansTwo().get(position));
            }
        });
    }

    /**
     * 初始化大家都想看内容列表
     */
    private void createMore(){
        GridLayoutManager  layoutManager;
        GridItemDividerDecoration decoration;

        if (episode_show == 2){
            layoutManager                   = new GridLayoutManager(getContext(),2);
            decoration    = new GridItemDividerDecoration(Utility.dp2px(getContext(),16.0f),2);
        }else {
            layoutManager                   = new GridLayoutManager(getContext(),3);
            decoration    = new GridItemDividerDecoration(Utility.dp2px(getContext(),8.0f),3);
        }

        moreRecyview.setLayoutManager(layoutManager);
        moreRecyview.addItemDecoration(decoration);
        // Same grid setup as createNew, filled from the tab's paged list.
        moreAdapter = new NewTeatherAdapter(getContext(), beans.get(seleFlagIndex).getPlayletBeansThree());
        moreRecyview.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemTools.jumpPlayerVideo(getActivity(),beans.get(seleFlagIndex).getPlayletBeansThree().get(position));
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel timer so it no longer posts to pushView after the fragment is
        // destroyed.
        stopPush();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Posts an EventBean with action "goTheater" and type 1 on the default EventBus; no other
        // view id is handled.
        switch (v.getId()){
            case R.id.btnTheater:
                EventBean goBeanTheater = new EventBean();
                goBeanTheater.setActon("goTheater");
                goBeanTheater.setType(1);
                EventBus.getDefault().post(goBeanTheater);
                break;
        }
    }

    private void getFlagsList(){
        // The tab-list reply comes straight to this fragment rather than through forTag, since
        // there are no tabs to select yet.
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CATE,10007,"type=new",getActivity(),this);
    }

    private void queryNew(){
        // Uses the selected tab's server id; the callback is bound to the tab index at send time.
        String params   = "id="+falgBeans.get(seleFlagIndex).getId();
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_NEW,10012,params,getActivity(),forTag(seleFlagIndex));
    }
    private void queryMore(){
        // Example: a tab with id 7 on page 2 sends id=7&page=2.
        String params   = "id="+falgBeans.get(seleFlagIndex).getId()+"&page="+beans.get(seleFlagIndex).getCurPage();
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_MORE_LIST,10013,params,getActivity(),forTag(seleFlagIndex));
    }

    /**
     * A reply that comes after the user moved to another tag is not stored into the selected
     * tag; its page is given back to the tag it was asked for.
     */
    private ResponseCallBack forTag(final int tag){
        return new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int requestType) {
                // The index captured when the request was sent is compared with the selection when
                // the reply arrives.
                if (tag == seleFlagIndex){
                    NewListViewPage.this.onSucceed(result, requestType);
                }else {
                    restorePaging(tag, requestType);
                }
            }

            @Override
            public void onFail(int requestType, String status) {
                if (tag == seleFlagIndex){
                    NewListViewPage.this.onFail(requestType, status);
                }else {
                    restorePaging(tag, requestType);
                }
            }

            @Override
            public void onError(int requestType, String status) {
                if (tag == seleFlagIndex){
                    NewListViewPage.this.onError(requestType, status);
                }else {
                    restorePaging(tag, requestType);
                }
            }
        };
    }

    @Override
    public void onSucceed(String result, int requestType) {
        // An empty reply returns early, leaving page counters and the refresh and load-more
        // indicators as they are.
        if (result == null || Utility.isEmpty(result)) {
            return;
        }
        switch (requestType) {
            case 10007:
                // Replaces the tab list and adds one bean per tab to beans, so index i in both
                // lists is the same tab.
                falgBeans   = JSONArray.parseArray(result,FlagData.class);
                flagAdapter.setData(falgBeans,seleFlagIndex);
                for (int i = 0; i < falgBeans.size(); i++) {
                    TagAndListBean beanData = new TagAndListBean();
                    beanData.setTabCofig(falgBeans.get(i));
                    beans.add(beanData);
                }
                // The adapters are created before changeView, which either fills them from cache
                // or sends queries.
                createPush();
                createNew();
                createMore();
                changeView();
                break;
            case 10012:
                // "[]" means this tab has neither section, so both are hidden. Otherwise element 0
                // holds the carousel and element 1 the latest list, each with a title and a list.
                if (result.equals("[]")){
                    pushLayout.setVisibility(View.GONE);
                    newLayout.setVisibility(View.GONE);
                }else {
                    JSONArray array = JSONArray.parseArray(result);
                    bulidPushData(array.getJSONObject(0));
                    bulidNewData(array.getJSONObject(1));
                }
                break;
            case 10013:
                List<PlayletModel> list = JSONArray.parseArray(result,PlayletModel.class);
                // An empty page after the first marks the tab finished and disables load more; an
                // empty first page only clears the list.
                if (list.isEmpty() && beans.get(seleFlagIndex).getCurPage() > 1){
                    beans.get(seleFlagIndex).setLastPage(true);
                    mSwipeRefreshLayout.setEnableLoadMore(false);
                }
                // Page 1 comes from a first load or a refresh: it replaces the list and ends the
                // refresh animation.
                if (beans.get(seleFlagIndex).getCurPage() == 1){
                    beans.get(seleFlagIndex).setPlayletBeansThree(list);
                    moreAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansThree());
                    mSwipeRefreshLayout.finishRefresh();
                }else {
                    if (!list.isEmpty()){
                        // Later pages are appended to the cached list, and the adapter then gets
                        // the whole list. loadmoreing stays set for 500 ms after appending, so
                        // canLoadMore cannot request the next page at once.
                        beans.get(seleFlagIndex).getPlayletBeansThree().addAll(list);
                        moreAdapter.addData(beans.get(seleFlagIndex).getPlayletBeansThree());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadmoreing = false;
                            }
                        },500);
                    }
                    mSwipeRefreshLayout.finishLoadMore();
                }
                break;
        }
    }


    /**
     * 绑定推荐数据
     */
    private void bulidPushData(JSONObject object){
        // With follow_show 2 the carousel stays hidden and its cached list is left unchanged.
        if (follow_show == 2){
            pushLayout.setVisibility(View.GONE);
            return;
        }
        // An empty list hides the section and clears the cached list so the adapter shows nothing;
        // a non-empty list shows the section and starts the carousel timer.
        if (object.getString("list").equals("[]")){
            pushLayout.setVisibility(View.GONE);
            beans.get(seleFlagIndex).getPlayletBeansOne().clear();
            pushAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
        }else {
            pushLayout.setVisibility(View.VISIBLE);
            pushText.setText(object.getString("title"));
            beans.get(seleFlagIndex).setPlayletBeansOne(JSONArray.parseArray(object.getString("list"), PlayletModel.class));
            pushAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
            pushPlay();
        }
    }

    /**
     * 绑定最新内容
     */
    private void bulidNewData(JSONObject object){
        // Same as the carousel, except the adapter is updated after either branch.
        if (object.getString("list").equals("[]")){
            newLayout.setVisibility(View.GONE);
            beans.get(seleFlagIndex).getPlayletBeansTwo().clear();
        }else {
            newLayout.setVisibility(View.VISIBLE);
            newText.setText(object.getString("title"));
            beans.get(seleFlagIndex).setPlayletBeansTwo(JSONArray.parseArray(object.getString("list"), PlayletModel.class));
        }
        newAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansTwo());
    }

    @Override
    public void onFail(int requestType, String status) {
        ToastUtil.showToast(BaseApplication.getContext(), status);
        // A failed page request steps the page back through restorePaging.
        restorePaging(seleFlagIndex, requestType);
    }

    /**
     * Only paged more requests (10013) have page state to undo. A failed page above 1 steps the
     * counter back, so the next bottom hit asks for the same page again. Example: page 3 fails,
     * the counter returns to 2, and the next request is page=3. At page 1 the pending refresh is
     * ended instead.
     */
    private void restorePaging(int tag, int requestType){
        if (requestType != 10013){
            return;
        }
        int page = beans.get(tag).getCurPage();
        if (page > 1){
            beans.get(tag).setCurPage(page - 1);
            mSwipeRefreshLayout.finishLoadMore();
            loadmoreing = false;
        }else {
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int requestType, String status) {
        ToastUtil.showToast(BaseApplication.getContext(), status);
        // Handled the same way as onFail: a toast with the status, then page rollback for the
        // selected tab.
        restorePaging(seleFlagIndex, requestType);
    }
}
