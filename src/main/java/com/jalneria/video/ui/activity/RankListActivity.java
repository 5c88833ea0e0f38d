/*
 * Shows ranking lists: a horizontal strip of flags, one per rank tab, sits above a vertical list
 * of the selected tab's entries. Each tab keeps its own page number, last-page flag and cached
 * entries in beans. The flag passed in the launching intent picks the starting tab, and switching
 * tabs shows that tab's cached entries or fetches its current page. Pull-to-refresh restarts the
 * selected tab at page one, and the scroll boundary decider requests the next page when the list
 * bottom is reached. Every list request goes through refreshData, whose wrapper records the
 * requesting tab in replyTab before the shared onSucceed, onFail or onError handles the reply.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.RankListAdapter;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.TagAndListBean;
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

public class RankListActivity extends BaseActivity implements ResponseCallBack {

    private TextView title;
    private ImageView returnBtn;
    private RecyclerView flagsRecview; //旗帜列表
    private RecyclerView rankRecyView; //排行榜列表
    private TextView ruleText;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the intent's TopConfigData extra; its valueInt is compared with each flag id to
     * choose the starting tab.
     */
    private TopConfigData topConfigData; //跳转过来的榜单数据类型
    /**
     * Per-tab state in the same order as falgBeans: tab config, current page, last-page flag and
     * entries loaded so far; seleFlagIndex and replyTab are indexes into this list.
     */
    private List<TagAndListBean> beans = new ArrayList<>();
    private List<FlagData> falgBeans = new ArrayList<>();
    private int seleFlagIndex = 0; //点中的旗帜的下标
    private FlagsTabAdapter flagAdapter;
    private RankListAdapter rankAdapter;
    /**
     * Keeps canLoadMore from requesting another page while one is pending; cleared when the list
     * reaches its top, 500 ms after a non-empty page arrives, and on a failed request.
     */
    private Boolean loadmoreing = false; //正在加载
    private int replyTab = 0; // tab that the list reply now being handled was requested for

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_list);
    }

    @Override
    protected void initView() {

        //        获取跳转传入的榜单类型
        Intent intent = getIntent();
        if (intent != null) {
            topConfigData = (TopConfigData) intent.getSerializableExtra("TopConfigData");
        }

        //        初始化组件
        returnBtn = (ImageView) getView(R.id.returnBtn);
        title = (TextView) getView(R.id.title);
        flagsRecview = (RecyclerView) getView(R.id.flagsRecview);
        rankRecyView = (RecyclerView) getView(R.id.rankRecyView);
        ruleText = (TextView) getView(R.id.ruleText);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(R.id.mSwipeRefreshLayout);

        ruleText.setOnClickListener(this);
        returnBtn.setOnClickListener(this);

        // Order matters: getFlagsList calls flagAdapter.setData, so creatFlags must run first, and
        // createRank reads beans at seleFlagIndex, which exists only after getFlagsList has filled
        // it.
        createSwipeRefresh();
        creatFlags();
        getFlagsList();
        createRank();
    }

    private void createSwipeRefresh() {

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts the selected tab at page 1 and clears its last-page
                // flag, so the reply replaces the cached entries instead of appending.
                beans.get(seleFlagIndex).setCurPage(1);
                beans.get(seleFlagIndex).setLastPage(false);
                mSwipeRefreshLayout.setEnableLoadMore(true);
                refreshData();
            }
        });
        mSwipeRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the content cannot scroll further up; reaching the
                // top also clears loadmoreing.
                if (!content.canScrollVertically(-1)) {
                    loadmoreing = false;
                    return true;
                }
                return false;
            }

            @Override
            public boolean canLoadMore(View content) {
                // The next page is requested from inside this decider rather than from a load-more
                // listener: with no page pending, the tab not on its last page and the list unable
                // to scroll down, the page is bumped (for example 2 to 3) before refreshData, so
                // the request carries the new number. The value returned is the tab's last-page
                // flag.
                if (loadmoreing == false && !beans.get(seleFlagIndex).getLastPage()
                        && !content.canScrollVertically(1)) {
                    loadmoreing = true;
                    int page = beans.get(seleFlagIndex).getCurPage() + 1;
                    beans.get(seleFlagIndex).setCurPage(page);
                    refreshData();
                }
                return beans.get(seleFlagIndex).getLastPage();
            }
        });
    }

    //    创建排行榜旗帜
    private void creatFlags() {

        flagAdapter = new FlagsTabAdapter(BaseApplication.getContext(), falgBeans, seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//                切换selebtn
                if (seleFlagIndex != position) {
                    seleFlagIndex = position;
                    flagAdapter.setChooseType(seleFlagIndex);
                    changeView();
                    mSwipeRefreshLayout.setEnableLoadMore(!beans.get(seleFlagIndex).getLastPage());
                }
            }
        });
    }

    private void getFlagsList() {
        List<TopConfigData> configDatas = AppModel.getInstance().getRankTabs();
        for (int i = 0; i < configDatas.size(); i++) {
            FlagData bean = new FlagData();
            bean.setName(configDatas.get(i).getName());
            bean.setId(configDatas.get(i).getValueInt());
            falgBeans.add(bean);
        }
        for (int i = 0; i < falgBeans.size(); i++) {
            TagAndListBean bean = new TagAndListBean();
            bean.setTabCofig(falgBeans.get(i));
            beans.add(bean);
            //            判断点击选中的下表
            if (beans.get(i).getTabCofig().getId() == topConfigData.getValueInt()) {
                seleFlagIndex = i;
            }
        }

        flagAdapter.setData(falgBeans, seleFlagIndex);
        changeView();
    }

    //    切换view 和 请求数据
    private void changeView() {
        // An empty cache sends a request for the tab's current page and the reply fills the list;
        // a non-empty cache is shown without any request.
        if (beans.get(seleFlagIndex).getPlayletBeansOne().isEmpty()) {
            refreshData(); //刷新或者加载数据
        } else {
            rankAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
            //                让垂直列表滑到顶部
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rankRecyView.scrollToPosition(0);
                }
            }, 100);
        }
    }

    //    创建排行列表
    private void createRank() {
        // The adapter starts with the list object of the tab selected at this point; later tab
        // switches hand it other lists through setData.
        rankAdapter = new RankListAdapter(BaseApplication.getContext(), beans.get(seleFlagIndex).getPlayletBeansOne());
        rankRecyView.setAdapter(rankAdapter);
        rankRecyView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        rankAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SystemTools.jumpPlayerVideo(RankListActivity.this, beans.get(seleFlagIndex).getPlayletBeansOne().get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.ruleText:
                if (ViewClickUtils.isFastClick(v)) {
                    return;
                }
                NormalDailog namDialog = new NormalDailog(this, null);
                namDialog.setMessage("榜单规则", "1.更新时间基于短剧热度排行，每天更新一次。\n" +
                        "2.短剧热度基于平台用户行为数据，通过用户近期观看量、互动行为(点赞、收藏、分享等数据)短剧质量等指标综合计算，反应短剧当前的受欢迎程度。");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void refreshData() {
        // Builds the query from the selected tab's flag id and page, e.g. type=5&page=2.
        String parms = "type=" + beans.get(seleFlagIndex).getTabCofig().getId() + "&page=" + beans.get(seleFlagIndex).getCurPage();
        // The index is captured now because the user may switch tabs before the reply arrives.
        // Each callback copies it into replyTab, so the shared handlers update the tab that asked,
        // not the one now shown.
        final int tab = seleFlagIndex;
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_RANK_LIST, 10014, parms, this, new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int requestCode) {
                replyTab = tab;
                RankListActivity.this.onSucceed(result, requestCode);
            }

            @Override
            public void onFail(int requestCode, String msg) {
                replyTab = tab;
                RankListActivity.this.onFail(requestCode, msg);
            }

            @Override
            public void onError(int requestCode, String errorMsg) {
                replyTab = tab;
                RankListActivity.this.onError(requestCode, errorMsg);
            }
        });
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        // A null or empty body returns here, before any refresh or load-more indicator is
        // finished.
        if (result == null || Utility.isEmpty(result)) {
            return;
        }
        if (requestCode == 10014) {

            List<PlayletModel> list = JSONArray.parseArray(result, PlayletModel.class);
            TagAndListBean bean = beans.get(replyTab);
            boolean shown = replyTab == seleFlagIndex;
            // An empty reply for page 2 or later marks the tab as finished, and the no-more-data
            // footer is set only if that tab is on screen. An empty page 1 instead stores an empty
            // list below and leaves the flag unset.
            if (list.isEmpty() && bean.getCurPage() > 1) {
                bean.setLastPage(true); //到底了
                if (shown) {
                    mSwipeRefreshLayout.setNoMoreData(true);
                }
            }
            // The response is stored in the tab that sent the request and shown only if that
            // tab is still selected.
            if (bean.getCurPage() == 1) {
                // Page 1 replaces the tab's entries, dropping anything loaded before a refresh.
                bean.setPlayletBeansOne(list);
                if (shown) {
                    rankAdapter.setData(bean.getPlayletBeansOne());
                }
                mSwipeRefreshLayout.finishRefresh();
            } else {
                // Later pages append to the cached list; an empty later page appends nothing and
                // only finishes the load-more indicator.
                if (!list.isEmpty()) {
                    bean.getPlayletBeansOne().addAll(list);
                    if (shown) {
                        rankAdapter.addData(bean.getPlayletBeansOne());
                    }
                    // Clearing loadmoreing after 500 ms means the decider, polled as the user
                    // scrolls, cannot request yet another page within that window.
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadmoreing = false;
                        }
                    }, 500);
                }
                mSwipeRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        if (requestCode == 10014) {
            onRankRequestFailed();
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
        if (requestCode == 10014) {
            onRankRequestFailed();
        }
    }

    private void onRankRequestFailed() {
        // Undoes the page bump made before a load-more request: a failed page 3 sets the tab back
        // to 2, so the next scroll asks for 3 again, while page 1 stays 1. Both indicators are
        // finished because the failed request may have been either kind.
        int page = beans.get(replyTab).getCurPage();
        if (page > 1) {
            beans.get(replyTab).setCurPage(page - 1);
        }
        loadmoreing = false;
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }
}
