/*
 * Ranking page that first requests its tab list (code 10007), puts the rank tabs from AppModel in
 * front of it, and builds one TagAndListBean per tab so flags and tabs line up by index. Each
 * tab's playlets are fetched page by page (code 10014) and cached in its bean, so switching back
 * to a loaded tab reuses the cache. Replies for 10014 go through a wrapper that records the
 * requesting tab in replyTab, letting b() store late results in the right bean and touch the
 * adapter only while that tab is still selected.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.pb.f;
import com.bytedance.sdk.commonsdk.biz.proguard.sb.e;
import com.bytedance.sdk.commonsdk.biz.proguard.sb.g;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.a;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.b;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.RankListAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.TagAndListBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.TopConfigData;

import java.util.ArrayList;
import java.util.List;

public class RankLiskViewPage1 extends BaseFragment implements c, View.OnClickListener {

    public View rootView; // 声明一个全局变量来存放inflate后的根视图
    public RecyclerView flagsRecView;
    public FlagsTabAdapter flagsAdapter;
    public RecyclerView rankRecView;
    public TextView ruleText;
    public SmartRefreshLayout refreshLayout;
    public RankListAdapter rankAdapter;
    public List<TagAndListBean> tabs = new ArrayList<>();
    public List<FlagData> flags = new ArrayList<>();
    public int currentTab = 0;
    public int page = 1;
    public Boolean loadingMore = false;
    // Tab that the list reply now being handled was requested for.
    private int replyTab = 0;

    /**
     * A request is sent only when the selected tab's cached list is empty; a tab that already
     * holds results is redrawn from its bean without a network call until it is refreshed.
     */
    public final void updateRankList() {
        // 当前标签没有数据时发起请求，否则直接刷新列表
        if (tabs.get(currentTab).getPlayletBeansOne().isEmpty()) {
            requestPlaylets();
        } else {
            rankAdapter.setData(tabs.get(currentTab).getPlayletBeansOne());
        }
    }

    public final void initFlagsList() {
        flagsRecView.setNestedScrollingEnabled(false);
        // flags is still empty here; it is replaced and handed to the adapter through setData once
        // the 10007 reply arrives.
        flagsAdapter = new FlagsTabAdapter(getContext(), flags, currentTab);
        flagsRecView.setAdapter(flagsAdapter);
        flagsRecView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        flagsAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicking the tab that is already selected does nothing. Otherwise the strip
                // scrolls, the list switches, and refreshLayout.O receives the negation of the new
                // tab's lastPage flag, the same value the refresh handler restores with O(true).
                if (currentTab != i) {
                    smoothScrollFlagsTo(currentTab, i);
                    currentTab = i;
                    updateRankList();
                    flagsAdapter.setSelected(currentTab);
                    refreshLayout.O(!tabs.get(currentTab).getLastPage());
                }
            }
        });
    }

    /**
     * Precondition: tabs must already hold an entry for currentTab, or get throws; in the shown
     * code it is called only after the 10007 reply fills tabs.
     */
    public final void initRankList() {
        // 设置适配器
        rankAdapter = new RankListAdapter(getContext(), tabs.get(currentTab).getPlayletBeansOne());
        rankRecView.setAdapter(rankAdapter);

        // 设置布局管理器
        rankRecView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        rankAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                s.T(getActivity(), tabs.get(currentTab).getPlayletBeansOne().get(i));
            }
        });
    }

    public final void initRefresh() {
        refreshLayout.W(new g() {
            @Override
            public void l(@NonNull f layout) {
                // This handler restarts the selected tab from page 1 and clears its lastPage flag,
                // so the reply replaces the cached list instead of appending to it.
                tabs.get(currentTab).setCurPage(1);
                tabs.get(currentTab).setLastPage(false);
                refreshLayout.O(true);
                requestPlaylets();
                refreshLayout.e0(1000);
            }
        });

        refreshLayout.q0(new e() {
            @Override
            public void t(@NonNull f layout) {
                // This handler advances the selected tab's page counter before requesting, so the
                // 10014 reply appends; an empty page then marks the tab as finished.
                int curpage = tabs.get(currentTab).getCurPage();
                curpage++;
                tabs.get(currentTab).setCurPage(curpage);
                requestPlaylets();
                refreshLayout.C(1000);
            }
        });
    }

    public final void requestRankTabs() {
        b.g().c(
                a.o,
                10007,
                "type=" + "rank",
                getActivity(),
                this);
    }

    @Override
    public void b(String json, int k) {
        if (json != null) {
            if (v.i(json)) {
                return;
            }
            switch (k) {
                case 10007: {
                    // flags is replaced by the parsed list, and the rank tabs are inserted at
                    // indexes 0, 1, 2 and so on, in order. Example: server tabs [X, Y] with rank
                    // tabs [R0, R1] give [R0, R1, X, Y].
                    flags = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(json, FlagData.class);
                    List<TopConfigData> topTabs = AppModel.getInstance().getRankTabs();
                    for (int i = 0; i < topTabs.size(); i++) {
                        FlagData flagData = new FlagData();
                        flagData.setName(topTabs.get(i).getName());
                        flagData.setId(topTabs.get(i).getValueInt());
                        flags.add(i, flagData);
                    }
                    for (int i = 0; i < flags.size(); i++) {
                        TagAndListBean bean = new TagAndListBean();
                        bean.setTabCofig(flags.get(i));
                        tabs.add(bean);
                    }
                    flagsAdapter.setData(flags, currentTab);
                    initRankList();
                    updateRankList();
                    break;
                }
                case 10014: {
                    // 请求成功
                    List<PlayletModel> playletModels = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(json, PlayletModel.class);
                    // Uses replyTab rather than currentTab, so a page that returns after the user
                    // switched tabs is stored in the bean that requested it.
                    TagAndListBean bean = tabs.get(replyTab);
                    boolean shown = replyTab == currentTab;
                    // An empty reply past page 1 means there are no more pages. Example: page 3
                    // returns [], so lastPage becomes true and nothing is appended.
                    if (playletModels.isEmpty() && bean.getCurPage() > 1) {
                        bean.setLastPage(true);
                        if (shown) {
                            refreshLayout.a(true);
                        }
                    }
                    // Page 1 replaces the cached list, both on the first load and after a refresh
                    // has reset the page.
                    if (bean.getCurPage() == 1) {
                        bean.setPlayletBeansOne(playletModels);
                        if (shown) {
                            rankAdapter.setData(bean.getPlayletBeansOne());
                        }
                        refreshLayout.t();
                    } else {
                        if (!playletModels.isEmpty()) {
                            bean.getPlayletBeansOne().addAll(playletModels);
                            if (shown) {
                                rankAdapter.setMoreData(bean.getPlayletBeansOne());
                            }
                            // 延迟一段时间后重置 loadingMore
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingMore = false;
                                }
                            }, 500);
                        }
                        refreshLayout.S();
                    }
                    break;
                }
            }
        }
    }

    public void initViews() {
        flagsRecView = (RecyclerView) findChildView(rootView, R.id.flagsRecview);
        rankRecView = (RecyclerView) findChildView(rootView, R.id.rankRecyView);
        ruleText = (TextView) findChildView(rootView, R.id.ruleText);
        refreshLayout = (SmartRefreshLayout) findChildView(rootView, R.id.mSwipeRefreshLayout);
        ruleText.setOnClickListener(this);
        initFlagsList();
        initRefresh();
        requestRankTabs();
    }

    public final void requestPlaylets() {
        // Example: tab index 5 with id 37 on page 2 sends type=0&page=2&category_id=37; indexes
        // below 4 instead send their id as type, such as type=12&page=1.
        String params = "type=0&page=" + tabs.get(currentTab).getCurPage() + "&category_id=" + flags.get(currentTab).getId();
        if (currentTab < 4) {
            params = "type=" + flags.get(currentTab).getId() + "&page=" + tabs.get(currentTab).getCurPage();
        }
        // currentTab is copied before the asynchronous call so the wrapper reports the tab that
        // issued the request, even if the selection changes before the reply.
        final int tab = currentTab;
        b.g().c(
                a.A,
                10014,
                params,
                getActivity(),
                new c() {
                    @Override
                    public void b(String json, int k) {
                        // replyTab is set just before delegating, so case 10014 reads the tab of
                        // this request.
                        replyTab = tab;
                        RankLiskViewPage1.this.b(json, k);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        RankLiskViewPage1.this.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        RankLiskViewPage1.this.onFail(code, message);
                    }
                }
        );
    }

    public final void smoothScrollFlagsTo(int oldSelect, int newSelect) {
        // Scrolls three items past the target in the direction of travel, clamped at 0 when moving
        // left. Example: 2 to 6 scrolls to 9; 6 to 4 scrolls to 1; 4 to 1 computes -2 and scrolls
        // to 0.
        if (newSelect > oldSelect) {
            flagsRecView.smoothScrollToPosition(newSelect + 3);
        } else {
            int position = newSelect - 3;
            if (position > 0) {
                flagsRecView.smoothScrollToPosition(position);
            } else {
                flagsRecView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ruleText:
                com.bytedance.sdk.commonsdk.biz.proguard.dd.b alertDialog = new com.bytedance.sdk.commonsdk.biz.proguard.dd.b(getContext(), null);
                alertDialog.c("榜单规则",
                        "1.更新时间基于短剧热度排行，每天更新一次。\n" +
                                "2.短剧热度基于平台用户行为数据，通过用户近期观看量、互动行为(点赞、收藏、分享等数据)短剧质量等指标综合计算，反应短剧当前的受欢迎程度。");
                break;
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        u.b(BaseApplication.getContext(), "ErrorCode=" + errorCode + " " + errorMessage);
    }

    @Override
    public void onFail(int code, String message) {
        u.b(BaseApplication.getContext(), "FailCode=" + code + " " + message);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so initViews and the tab request run once per
        // fragment instance, and later calls return the same view.
        if (rootView == null) {
            // 首次加载, 加载布局
            rootView = inflater.inflate(R.layout.viewpage_rank_list1, container, false);
            // 初始化UI组件或数据
            initViews();
        }
        // 返回根视图
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
