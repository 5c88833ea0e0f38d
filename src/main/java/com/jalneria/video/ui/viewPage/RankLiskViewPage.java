/*
 * Shows a ranking list under a horizontal tab strip, with pull-down refresh and pull-up paging.
 * initView builds the tab strip, the refresh listeners and the list, then requests the server
 * categories. On that reply the ranking tabs from AppModel are put in front of the categories and
 * the first ranking page is requested for the selected tab. The ranking request wraps the
 * fragment's callbacks so that replies for a tab no longer selected are dropped. beans holds every
 * loaded item in display order and is what a list tap opens, while currpage and isLastPage track
 * paging across the listeners and callbacks.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.RankListAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LastBottomDListener;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.TopConfigData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.NormalDailog;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class RankLiskViewPage extends BaseFragment implements ResponseCallBack, View.OnClickListener {

    private RecyclerView flagsRecview,rankRecyView;
    /**
     * Ranking tabs from AppModel take the first positions, followed by the server categories.
     */
    private List<FlagData> falgBeans = new ArrayList<>();
    private int seleFlagIndex = 0;
    private FlagsTabAdapter flagAdapter;
    private RankListAdapter rankAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * All loaded ranking items in display order; the item click handler indexes into this list by
     * adapter position.
     */
    private List<PlayletModel> beans = new ArrayList<>();
    private Boolean isLastPage = false;//是否是最后一页了
    private int currpage = 1;//页数

    private View rootView;
    private TextView ruleText;

    private LastBottomDListener lastBottomListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance, so the setup and the tab request are
        // not repeated when the view is shown again.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.viewpage_rank_list,container, false);
            initView();
        }
        return rootView;
    }

    public void initView(){
        flagsRecview = (RecyclerView)getView(rootView,R.id.flagsRecview);
        rankRecyView = (RecyclerView)getView(rootView,R.id.rankRecyView);
        ruleText = (TextView)getView(rootView,R.id.ruleText);
        mSwipeRefreshLayout = (SmartRefreshLayout)getView(rootView,R.id.mSwipeRefreshLayout);
        ruleText.setOnClickListener(this);

        // The strip, the listeners and the list are all built before the tab request is sent, so
        // its reply finds flagAdapter and rankAdapter in place.
        creatFlags();
        createRefAnLoad();
        createRank();
        getFlagsList();
    }

    public void setBottomListener(LastBottomDListener lastBottomListener){this.lastBottomListener = lastBottomListener;}

    private void creatFlags(){
        flagsRecview.setNestedScrollingEnabled(false);
        flagAdapter = new FlagsTabAdapter(getContext(), falgBeans, seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a different tab resets paging, clears the list and loads page 1 of that
                // tab; tapping the current tab does nothing.
                if(seleFlagIndex != position){
                    scrollFlag(seleFlagIndex,position);
                    seleFlagIndex = position;
                    flagAdapter.setChooseType(seleFlagIndex);
                    currpage = 1;
                    isLastPage = false;
                    rankRecyView.scrollToPosition(0);
                    rankAdapter.clearList();
                    queryRank();
                }
            }
        });
    }

    /**
     * Same strip scroll rule: moving right to index 5 scrolls to 8, moving left to 6 scrolls to 3,
     * and moving left to 3 or lower scrolls to 0.
     */
    private void scrollFlag(int nowIndex, int moveIndex){
        if(moveIndex > nowIndex){
            flagsRecview.smoothScrollToPosition(moveIndex + 3);
        }else{
            if(moveIndex - 3 > 0){
                flagsRecview.smoothScrollToPosition(moveIndex - 3);
            }else{
                flagsRecview.smoothScrollToPosition(0);
            }
        }
    }

    private void createRefAnLoad(){
        //加载更多
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh does not clear the list first; the page-1 reply replaces beans and the
                // adapter data.
                currpage = 1;
                isLastPage = false;
                queryRank();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currpage is advanced before the request so the reply is treated as a later page;
                // rankRequestFailed steps it back on failure.
                currpage = currpage + 1;
                queryRank();
            }
        });


        // Dragging closes the bottom element through the listener, and an idle list opens it
        // again.
        rankRecyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始滑动
                    if(lastBottomListener != null){
                        lastBottomListener.close();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 惯性滑动时不处理
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滑动
                    if(lastBottomListener != null){
                        lastBottomListener.open();
                    }
                }
            }
        });

    }

    private void createRank(){
        rankAdapter = new RankListAdapter(getContext(),new ArrayList<PlayletModel>());
        rankRecyView.setAdapter(rankAdapter);
        rankRecyView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rankAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes beans, which onSucceed fills in the order the items are
                // loaded.
                SystemTools.jumpPlayerVideo(getActivity(),beans.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ruleText:
                // isFastClick skips repeated taps; the dialog shows a title and the ranking rule
                // text.
                if (!ViewClickUtils.isFastClick(view)) {
                    NormalDailog dailog = new NormalDailog(getContext(),null);
                    dailog.setMessage("榜单规则","1.更新时间基于短剧热度排行，每天更新一次。\n2.短剧热度基于平台用户行为数据，通过用户近期观看量、互动行为(点赞、收藏、分享等数据)短剧质量等指标综合计算，反应短剧当前的受欢迎程度。");
                }
                break;
        }
    }

    //-------------------------------------------------网络请求部分--------------------------------------------------------
    private void getFlagsList(){
        // Asks for the categories of the ranking screen; the reply is handled under request code
        // 10007 in onSucceed.
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CATE,10007,"type=rank",getActivity(),this);
    }

    // 前四个标签按榜单类型查询，其余标签按分类查询
    private void queryRank(){
        String ext = "";
        // Tab index 1 with id 7 on page 2 gives type=7&page=2; tab index 5 with category id 12 on
        // page 1 gives type=0&page=1&category_id=12.
        if(seleFlagIndex < 4){
            int curId = 0;
            if(falgBeans != null && !falgBeans.isEmpty()){
                curId = falgBeans.get(seleFlagIndex).getId();
            }
            ext = "type=" + curId + "&page=" + currpage;
        }else{
            ext = "type=0&page=" + currpage + "&category_id=" + falgBeans.get(seleFlagIndex).getId();
        }
        // A reply that comes after the user moved to another tab is dropped; only its footer is
        // closed.
        final int tab = seleFlagIndex;
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_RANK_LIST,10014,ext,getActivity(),new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int requestCode) {
                if(tab == seleFlagIndex){
                    RankLiskViewPage.this.onSucceed(result, requestCode);
                }else{
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(int requestCode, String msg) {
                if(tab == seleFlagIndex){
                    RankLiskViewPage.this.onFail(requestCode, msg);
                }else{
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int requestCode, String msg) {
                if(tab == seleFlagIndex){
                    RankLiskViewPage.this.onError(requestCode, msg);
                }else{
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        if(result == null || Utility.isEmpty(result)){
            return;
        }

        if(requestCode == 10007){
            falgBeans = JSONArray.parseArray(result, FlagData.class);
            // Each ranking tab is inserted at index i, so the ranking tabs keep their own order
            // ahead of the categories: ranking tabs A and B with categories X and Y give A, B, X,
            // Y. The local beans list shadows the field of the same name.
            List<TopConfigData> beans = AppModel.getInstance().getRankTabs();
            for(int i = 0; i < beans.size(); i++ ){
                TopConfigData bean = beans.get(i);
                FlagData tempData = new FlagData();
                tempData.setName(bean.getName());
                tempData.setId(bean.getValueInt());
                falgBeans.add(i,tempData);
            }

            flagAdapter.setData(falgBeans,seleFlagIndex);
            // The first ranking request is sent only here, after the tab list is known.
            queryRank();
        }else if(requestCode == 10014){
            List<PlayletModel> tempBeans = JSONArray.parseArray(result, PlayletModel.class);
            // An empty reply marks the end only for later pages; an empty page 1 just shows an
            // empty list.
            if(tempBeans.isEmpty() && currpage > 1){
                isLastPage = true;
                mSwipeRefreshLayout.setNoMoreData(true);
            }

            // Page 1 replaces beans with the reply; a later non-empty page is appended to beans
            // before the adapter is updated.
            if(currpage == 1){
                beans = tempBeans;
                rankAdapter.setData(beans);
                mSwipeRefreshLayout.finishRefresh();
            }else{
                if(!tempBeans.isEmpty()){
                    beans.addAll(tempBeans);
                    rankAdapter.addData(beans);
                }
                mSwipeRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        rankRequestFailed(requestCode);
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        rankRequestFailed(requestCode);
    }

    private void rankRequestFailed(int requestCode){
        // Only ranking requests touch paging; a failed tab request shows only the toast.
        if(requestCode != 10014){
            return;
        }
        // A failed later page steps currpage back so the next pull-up asks for it again (page 3
        // failing returns to 2); a failed page 1 only ends the refresh.
        if(currpage > 1){
            currpage = currpage - 1;
            mSwipeRefreshLayout.finishLoadMore();
        }else{
            mSwipeRefreshLayout.finishRefresh();
        }
    }
}
