/*
 * Shows a recommended-drama feed in a fragment: an optional row of category tabs above a grid that
 * can hold a banner block, a VIP block and pages of episode items. Loading runs as a chain of
 * requests whose callbacks all land in onSucceed: categories (in operation mode 2), then banner,
 * then VIP, then one list page. Each stage skips its request when its config flag is not 1 and
 * moves straight to the next. Banner and VIP results are kept as wrapper objects in the shared
 * beans list, and list pages add PlayletModel items to it. Pull-to-refresh, tab changes and
 * load-more either restart the chain or request only the next page, tracked by currpage.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.RecomedListAdapter;
import com.jalneria.video.adapter.RecomedOnlyListAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.LastBottomDListener;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own network callback. Every request passes this and a request code (10007
 * categories, 10008 banner, 10009 VIP, 10010 list), and that code picks the branch in onSucceed
 * and onFail.
 */
public class RecomedListViewPage extends BaseFragment implements ResponseCallBack, View.OnClickListener {
    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView flagsRecview;
    private RecyclerView recyview;
    private FlagsTabAdapter flagAdapter;
    private RecomedListAdapter adapter;
    private RecomedOnlyListAdapter onlyAdapter;
    /**
     * Category tabs, replaced wholesale by the parsed 10007 response. seleFlagIndex indexes this
     * list to pick the category id for each request, and id 0 is sent while it is empty.
     */
    private List<FlagData> falgBeans = new ArrayList<>();
    private int seleFlagIndex = 0;
    /**
     * Mixed item list for the grid: at most one BannerWrapper and one VipWrapper, followed by
     * PlayletModel entries from the list pages.
     */
    private List<Object> beans = new ArrayList<>();

    /**
     * Feature switches read from the app config in initView. Banner and VIP are requested only
     * when their value is 1. An episode_show of 2 gives a two-column grid, and any other value
     * gives three columns.
     */
    private int banner_show = 2;
    private int vip_show = 2;
    private int episode_show = 3;


    private Boolean isLastPage = false;
    /**
     * One-based list page. Refresh and tab change reset it to 1, and the 10010 handler treats page
     * 1 as a replace and later pages as an append.
     */
    private int currpage = 1;

    private boolean ismore = false;

    private int moveY = 0;

    private LastBottomDListener lastBottomListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and initialised only once. If the fragment's view is recreated, the
        // same rootView is returned and the listeners and first requests are not set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_viewpage_recomed_list, container, false);
            initView();
        }
        return rootView;
    }

    /**
     * 初始化
     */
    public void initView() {
        flagsRecview = getView(rootView, R.id.flagsRecview);
        recyview = getView(rootView, R.id.recyview);
        mSwipeRefreshLayout = getView(rootView, R.id.mSwipeRefreshLayout);
        try {
            // The three reads walk config.picked in the stored config JSON. If the string or any
            // object on that path is absent, the resulting NullPointerException lands in the
            // catch, which resets all three values to their defaults.
            banner_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("picked").getIntValue("banner_show");
            vip_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("picked").getIntValue("vip_show");
            episode_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("picked").getIntValue("episode_show");
        } catch (NullPointerException e) {
            e.printStackTrace();
            // default
            banner_show = 2;
            vip_show = 2;
            episode_show = 3;
        }
        seleFlagIndex = 0;
        createRefAnLoad();
        // Starts the load chain; from here on, everything is driven by request callbacks.
        queryFlagsList();
    }

    /**
     * The listener is opened when the grid stops scrolling and closed when the user drags it;
     * while it is null, scroll changes are ignored.
     */
    public void setBottomListener(LastBottomDListener lastBottomListener) {
        this.lastBottomListener = lastBottomListener;
    }

    private void creatFlags() {
        // Runs after each category response. It builds a horizontal tab strip with the current
        // selection highlighted, then starts the banner stage for that category.
        flagAdapter = new FlagsTabAdapter(getContext(), falgBeans, seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        flagAdapter.setData(falgBeans, seleFlagIndex);
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the tab that is already selected is ignored, so it triggers no reload.
                if (seleFlagIndex != position) {
                    scrollFlag(seleFlagIndex, position);
                    seleFlagIndex = position;
                    flagAdapter.setChooseType(seleFlagIndex);

                    currpage = 1;
                    isLastPage = false;
                    // Lifts the no-more-data state that an empty page of the old category may have
                    // set, so load-more works again for the new one.
                    mSwipeRefreshLayout.setNoMoreData(false);
                    recyview.scrollToPosition(0);
                    if (adapter != null) {
                        adapter.clearList();
                    }
                    // Restarts the banner, VIP, list chain with the newly selected category id.
                    queryBanner();
                }
            }
        });
        queryBanner();
    }

    /**
     * Scrolls the tab strip so that neighbours of the new tab show in the direction of travel.
     * Moving right from 2 to 5 scrolls to 8; moving left from 6 to 4 scrolls to 1, and a move to 2
     * gives -1, which ends at 0.
     */
    private void scrollFlag(int oldIndex, int newIndex) {
        if (newIndex > oldIndex) {
            flagsRecview.smoothScrollToPosition(newIndex + 3);
        } else {
            int moveF = newIndex - 3;
            if (moveF > 0) {
                flagsRecview.smoothScrollToPosition(moveF);
            } else {
                flagsRecview.smoothScrollToPosition(0);
            }
        }

    }

    private void createRecyview() {
        // The adapter is chosen once, on the first list response. After that this returns at once,
        // so a later change in banner or VIP presence does not switch adapters.
        if (null != adapter || onlyAdapter != null) {
            return;
        }

        // If beans holds no banner or VIP wrapper when the first page arrives,
        // RecomedOnlyListAdapter is used, with no span lookup.
        if (beans.size() == 0) {
            GridLayoutManager gridLayoutManager;
            GridItemDividerDecoration divider;
            // Two columns with 16 dp spacing when episode_show is 2; otherwise three columns with
            // 8 dp spacing.
            if (episode_show == 2) {
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
                divider = new GridItemDividerDecoration(Utility.dp2px(getContext(), 16), 2);
            } else {
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                divider = new GridItemDividerDecoration(Utility.dp2px(getContext(), 8), 3);
            }
            recyview.addItemDecoration(divider);
            recyview.setLayoutManager(gridLayoutManager);
            onlyAdapter = new RecomedOnlyListAdapter(getContext(), beans, getActivity());
            onlyAdapter.setConfig(banner_show, vip_show, episode_show);
            recyview.setAdapter(onlyAdapter);
            return;
        }
        GridLayoutManager gridLayoutManager;
        GridItemDividerDecoration divider;
        if (episode_show == 2) {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            divider = new GridItemDividerDecoration(Utility.dp2px(getContext(), 16), 2);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
            divider = new GridItemDividerDecoration(Utility.dp2px(getContext(), 8), 1);
        }
        recyview.addItemDecoration(divider);
        recyview.setLayoutManager(gridLayoutManager);
        adapter = new RecomedListAdapter(getContext(), beans, getActivity());
        adapter.setConfig(banner_show, vip_show, episode_show);
        recyview.setAdapter(adapter);

        // banner(0) 和 vip(1) 占满整行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 0 || type == 1) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 刷新和加载监听
     */
    private void createRefAnLoad() {
        // Refresh reloads through the full banner, VIP, list chain. The list is replaced rather
        // than appended because currpage is 1 when the 10010 response arrives.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currpage = 1;
                isLastPage = false;
                queryBanner();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currpage goes up before the request. If the request fails, onFail steps it back.
                ismore = true;
                currpage++;
                queryList();
            }
        });
        // Idle opens lastBottomListener and dragging closes it; settling after a fling leaves it
        // unchanged.
        recyview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 停止滑动
                        if (lastBottomListener != null) {
                            lastBottomListener.open();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 拖拽
                        if (lastBottomListener != null) {
                            lastBottomListener.close();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }


            }
        });
    }

    // 恢复banner轮播
    @Override
    public void onResume() {
        super.onResume();

        // The banner is restarted only on RecomedListAdapter. Nothing happens while the grid is
        // unbuilt or uses RecomedOnlyListAdapter.
        if (null != adapter) {
            adapter.startBanner();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the VIP more button is handled: it posts an EventBean with action goFirst and type
        // 3 on the default EventBus, for subscribers elsewhere to act on.
        switch (view.getId()) {
            case R.id.vipMoreBtn:
                EventBean eventBean = new EventBean();
                eventBean.setActon("goFirst");
                eventBean.setType(3);
                EventBus.getDefault().post(eventBean);
                break;
        }
    }

    /**
     * 获取分类
     */
    private void queryFlagsList() {
        // Categories are fetched only in operation mode 2, and their response builds the tabs and
        // continues the chain. Other modes go straight to the banner stage with no tabs and
        // category id 0.
        if (AppModel.getInstance().getOperationMode() == 2) {
            OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CATE,
                    10007, "type=recommend", getActivity(), this);
            return;
        }
        // 隐藏分类后，直接查询banner
        queryBanner();
    }

    /**
     * 查询banner
     */
    private void queryBanner() {
        // With banners off, an already built adapter is given null for its banner, and the chain
        // moves to VIP without a request.
        if (banner_show == 1) {
            int cateId = 0;
            if (!falgBeans.isEmpty()) {
                cateId = falgBeans.get(seleFlagIndex).getId();
            }
            OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_BANNER,
                    10008, "id=" + cateId, getActivity(), this);
        } else {
            if (null != adapter) {
                adapter.addBanner(null);
            }
            queryVip();
        }
    }

    /**
     * 查询vip
     */
    private void queryVip() {
        String params;
        // Same pattern as queryBanner. The VIP request always asks for page 1, whatever currpage
        // is.
        if (vip_show == 1) {
            int cateId = 0;
            if (!falgBeans.isEmpty()) {
                cateId = falgBeans.get(seleFlagIndex).getId();
            }
            params = "category_id=" + cateId + "&page=" + 1;
            OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_VIP_LIST,
                    10009, params, getActivity(), this);
        } else {
            if (null != adapter) {
                adapter.addVip(null);
            }
            queryList();
        }
    }

    /**
     * 查询列表
     */
    private void queryList() {
        int cateId = 0;
        if (!falgBeans.isEmpty()) {
            cateId = falgBeans.get(seleFlagIndex).getId();
        }
        String params = "id=" + cateId + "&page=" + currpage;
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_LIST,
                10010, params, getActivity(), this);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSucceed(final String response, int requestCode) {
        // A null or empty body returns without changing beans, continuing the chain or closing an
        // indicator.
        if (response == null || Utility.isEmpty(response)) {
            return;
        }
        switch (requestCode) {
            case 10007:// 分类
                // The parsed list replaces falgBeans outright, and seleFlagIndex keeps its value
                // when the tabs are rebuilt.
                falgBeans = JSONArray.parseArray(response, FlagData.class);
                creatFlags();
                break;
            case 10009:// vip
                // An empty VIP array removes the existing VipWrapper if one is present; either
                // way, the list stage runs next.
                if (response.equals("[]")) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) instanceof RecomedListAdapter.VipWrapper){
                            beans.remove(i);
                            break;
                        }
                    }
                }else{
                    List<PlayletModel> vipList = JSONArray.parseArray(response, PlayletModel.class);
                    // A VipWrapper already in beans is replaced in place, keeping its position;
                    // otherwise the new wrapper is appended.
                    RecomedListAdapter.VipWrapper vipWrapper = new RecomedListAdapter.VipWrapper(new ArrayList<>());
                    vipWrapper.list = vipList;

                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) instanceof RecomedListAdapter.VipWrapper){
                            beans.set(i, vipWrapper);
                            // 列表
                            queryList();
                            return;
                        }
                    }

                    beans.add(vipWrapper);
                }


                // 列表
                queryList();
                break;
            case 10008:// banner
                // Mirrors the VIP branch. An empty array drops the BannerWrapper, a non-empty one
                // replaces it in place or appends it, and either way the VIP stage runs next.
                if (response.equals("[]")) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) instanceof RecomedListAdapter.BannerWrapper){
                            beans.remove(i);
                            break;
                        }
                    }
                }else{
                    List<BannerBean> list = JSONArray.parseArray(response, BannerBean.class);
                    RecomedListAdapter.BannerWrapper bannerWrapper = new RecomedListAdapter.BannerWrapper(new ArrayList<>());
                    bannerWrapper.list = list;
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i) instanceof RecomedListAdapter.BannerWrapper){
                            beans.set(i, bannerWrapper);
                            // 查询vip
                            queryVip();
                            return;
                        }
                    }

                    beans.add(bannerWrapper);
                }


                // 查询vip
                queryVip();
                break;
            case 10010:// 列表
                List<PlayletModel> list = JSONArray.parseArray(response, PlayletModel.class);
                // The grid is built only now, after the banner and VIP stages have had the chance
                // to add wrappers, because their presence decides which adapter createRecyview
                // picks.
                createRecyview();
                // Page 1 comes from the first load, a refresh or a tab change, so it closes the
                // refresh indicator; later pages close the load-more indicator.
                if (currpage == 1) {
                    mSwipeRefreshLayout.finishRefresh();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if(list.isEmpty()) {
                    isLastPage = true;
                    mSwipeRefreshLayout.setNoMoreData(true);
                    // An empty first page removes only the PlayletModel items and keeps the
                    // wrappers. The scan runs from the end so that removals do not shift indexes
                    // still to be checked.
                    if (currpage == 1) {
                        // 第一页没数据，清空列表数据
                        for (int i = beans.size() - 1; i >= 0; i--) {
                            if (beans.get(i) instanceof PlayletModel) {
                                beans.remove(i);
                            }
                        }
                        if (null != adapter) {
                            adapter.setData(beans);
                        }
                        if (onlyAdapter != null) {
                            onlyAdapter.setData(beans);
                        }
                    }
                } else {
                    // Page 1 replaces all earlier episodes but keeps the wrappers. For example,
                    // beans holding a banner wrapper and 12 episodes becomes the wrapper plus the
                    // 9 items of a 9-item page.
                    if (currpage == 1) {
                        for (int i = beans.size() - 1; i >= 0; i--) {
                            if (beans.get(i) instanceof PlayletModel) {
                                beans.remove(i);
                            }
                        }
                        beans.addAll(list);
                        if (null != adapter) {
                            adapter.setData(beans);
                        }
                        if (onlyAdapter != null) {
                            onlyAdapter.setData(beans);
                        }
                    } else {
                        // Later pages go straight to the adapter's addData instead of being added
                        // to beans here.
                        if (null != adapter) {
                            adapter.addData(list);
                        }
                        if (onlyAdapter != null) {
                            onlyAdapter.addData(list);
                        }
                    }
                }
                // Clears the ismore flag set by load-more one second after a list response is
                // handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ismore = false;
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String fail) {
        // Failures show a toast and finish the refresh or load-more indicator.
        ToastUtil.showToast(BaseApplication.getContext(), fail);
        // Only a failed list page beyond the first counts as a load-more failure, and currpage 3
        // drops back to 2 so the next load-more asks for page 3 again. Any other failure,
        // including a category, banner or VIP request, closes the refresh indicator, and the chain
        // goes no further.
        if (requestCode == 10010 && currpage > 1) {
            currpage--;
            ismore = false;
            mSwipeRefreshLayout.finishLoadMore(false);
        } else {
            mSwipeRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onError(int requestCode, String errorCode) {
        // Errors take the same path as failures, so the error code is shown in the toast.
        onFail(requestCode, errorCode);
    }
}
