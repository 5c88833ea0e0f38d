/*
 * Shows a recommend page: a horizontal strip of category tabs above a three-column grid whose
 * adapter holds banners, a VIP row and a paged playlet list. Loading runs as a chain keyed by
 * request code. requestTabs (10007) leads in b to initTabs, requestBanners (10008) and
 * requestVipList (10009), and the 10009 result calls requestList (10010). categoryId, page and
 * isRefreshing are shared by the tab click handler, the refresh callbacks and b, and b reads
 * isRefreshing to choose between replacing and appending the list. Every request passes this
 * fragment as its callback, so results come back through b, onError and onFail.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.pb.f;
import com.bytedance.sdk.commonsdk.biz.proguard.sb.h;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.a;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.b;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.databinding.ViewpageRecomedListNewBinding;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.ui.viewPage.adapter.MultiTypeAdapter;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecomedListView1Page extends BaseFragment implements c, View.OnClickListener {
    public View rootView;
    public ViewpageRecomedListNewBinding binding;
    public MultiTypeAdapter adapter;

    public List<FlagData> flags  = new ArrayList<>();

    public int selectedIndex = 0;
    /**
     * categoryId changes only on a tab click, so every load before the first click, including the
     * chain after 10007, uses 0.
     */
    public int categoryId = 0;
    /**
     * page is the list page requestList sends. It is reset to 1 before a refresh or tab switch and
     * advanced only in b after a 10010 result, so a failed load-more leaves it unchanged.
     */
    public int page = 1;

    public boolean initialized = false;
    public int bannerShow = 2;
    public int vipShow = 2;
    public int episodeShow = 3;

    /**
     * isRefreshing is false only for load-more, and b checks it on the 10010 result to decide
     * between replacing and appending.
     */
    public boolean isRefreshing = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused if the fragment view is recreated, and initViews runs only when
        // the binding is first created.
        if (binding == null) {
            binding = ViewpageRecomedListNewBinding.bind(inflater.inflate(R.layout.viewpage_recomed_list_new, container, false));
            initViews();
        }
        return binding.getRoot();
    }
    /**
     * requestTabs starts the whole chain. Pull-to-refresh restarts it from the tabs, while
     * load-more skips tabs, banners and VIP data and asks only for the list.
     */
    public void initViews() {
        requestTabs();
        initGrid();

        // 设置下拉刷新和上拉加载事件
        binding.refreshLayout.n0(new h() {
            @Override
            public void l(@NonNull f refreshLayout) {
                // 刷新页面
                isRefreshing = true;
                // With page at 1 and isRefreshing set, the 10010 result replaces the list and then
                // sets page to 2.
                page = 1;
                requestTabs();
                binding.refreshLayout.e0(1000);
            }

            @Override
            public void t(@NonNull f refreshLayout) {
                // 加载下一页
                isRefreshing = false;
                // requestList sends the current page, which the last successful 10010 result has
                // already advanced.
                requestList();
                binding.refreshLayout.C(1000);
            }
        });
    }

    public final void initTabs() {
        FlagsTabAdapter tabAdapter = new FlagsTabAdapter(getContext(), flags, selectedIndex);
        binding.tabsRecycler.setAdapter(tabAdapter);
        binding.tabsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter.setData(flags, selectedIndex);
        tabAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the current tab does nothing. scrollToTab needs the old index, so it
                // runs before selectedIndex is overwritten.
                if (selectedIndex != position) {
                    scrollToTab(selectedIndex, position);
                    selectedIndex = position;
                    categoryId = flags.get(selectedIndex).getId();
                    tabAdapter.setSelectedPosition(selectedIndex);
                    isRefreshing = true;
                    page = 1;
                    requestBanners();
                    requestVipList();
                    // The list is requested here, and a 10009 response requests it again, so a tab
                    // switch can fetch the list twice. page is reset here, so the new category
                    // starts from its first page.
                    requestList();

                }
            }
        });
    }

    /**
     * The span lookup gives view types 0 and 1 all three columns and every other item one column,
     * so playlets fill the grid three to a row.
     */
    public final void initGrid() {
        adapter = new MultiTypeAdapter();

        GridItemDividerDecoration decor = new GridItemDividerDecoration(v.a(getContext(), 8), 3);
        binding.contentRecycler.addItemDecoration(decor);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                if ( viewType == 0 || viewType == 1){
                    return 3;
                }
                return 1;
            }
        });
        binding.contentRecycler.setLayoutManager(manager);
        binding.contentRecycler.setAdapter(adapter);
        // Any adapter callback, whatever its name or object, posts the same goFirst event with
        // type 3 that onClick posts for vipMoreBtn.
        adapter.setListener((name, object) -> {
            EventBean event = new EventBean();
            event.setName("goFirst");
            event.setType(3);
            com.bytedance.sdk.commonsdk.biz.proguard.fg.c.f().q(event);
        });
    }
    public final void requestTabs() {
        b.g().c(a.o, 10007, "type=recommend", getActivity(), this);
    }

    public final void requestBanners() {
        b.g().c(a.q, 10008, "id=" + categoryId, getActivity(), this);
    }

    public final void requestVipList() {
        String params = "category_id=" + categoryId + "&page=1";
        b.g().c(a.s, 10009, params, getActivity(), this);
    }

    /**
     * Example: categoryId 5 and page 3 give the query "id=5&page=3".
     */
    public final void requestList() {
        String params = "id=" + categoryId + "&page=" + page;
        b.g().c(a.u, 10010, params, getActivity(), this);
    }

    /**
     * Scrolls past the chosen tab so its neighbours stay in view. Going from 2 to 5 scrolls to 8,
     * going back from 6 to 4 scrolls to 1, and going back to 3 or lower scrolls to 0 because 3 - 3
     * is not above 0.
     */
    public final void scrollToTab(int oldPosition, int position) {
        if (position > oldPosition) {
            binding.tabsRecycler.smoothScrollToPosition(position + 3);
        } else if (position - 3 > 0) {
            binding.tabsRecycler.smoothScrollToPosition(position - 3);
        } else {
            binding.tabsRecycler.smoothScrollToPosition(0);
        }
    }

    /**
     * Null results, and those for which v.i is true, return before any state changes, so the chain
     * stops at that step.
     */
    @Override
    public void b(String diyModel, int msg) {
        if (diyModel == null || v.i(diyModel)) return;

        switch (msg) {
            case 10007:
                flags = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(diyModel, FlagData.class);
                // A new flag list rebuilds the tabs while keeping selectedIndex, then asks for
                // banners and VIP data for the current categoryId. The list follows from the 10009
                // result.
                initTabs();
                requestBanners();
                requestVipList();
                break;
            case 10008:
                List<BannerBean> bannerBeans = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(diyModel, BannerBean.class);
                Log.d("GET_THEATER_BANNER_ID", "onSucceed: bannerBeans.size() = " + bannerBeans.size());
                // An empty banner or VIP result leaves the adapter's earlier data in place.
                if (bannerBeans.size() > 0) adapter.setBanners(bannerBeans);

                
                break;
            case 10009:
                List<PlayletModel> vipListData = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(diyModel, PlayletModel.class);
                Log.d("GET_THEATER_VIP_LIST_ID", "onSucceed: vipListData.size() = " + vipListData.size());
                if (vipListData.size() > 0) adapter.setVipList(vipListData);
                
                requestList();
                break;
            case 10010:
                    List<PlayletModel> list = com.bytedance.sdk.commonsdk.biz.proguard.n0.a.x(diyModel, PlayletModel.class);
                    if (isRefreshing) {
                        adapter.clearPlaylets();
                        adapter.setPlayletList(list);
                        // 刷新完成后手动调用结束刷新
                        binding.refreshLayout.t();
                        // After a refresh, page moves to 2, so the next load-more asks for the
                        // second page.
                        page = 2;
                    } else {
                        adapter.appendPlaylets(list);
                        // 加载完成后手动调用结束加载
                        binding.refreshLayout.S();
                        page++;
                    }
                // 不足一页时标记没有更多数据
                if (list.isEmpty() || list.size() < 9) {
                    binding.refreshLayout.a(true);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onError(int i, String s) {
        // Errors only show a message built from the code and text. page, isRefreshing and the
        // adapter keep their values.
        u.b(BaseApplication.getContext(), "ErrorCode=" + i + " " + s);
    }

    @Override
    public void onFail(int i, String s) {
        u.b(BaseApplication.getContext(), "FailCode=" + i + " " + s);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vipMoreBtn) {
            EventBean event = new EventBean();
            event.setName("goFirst");
            event.setType(3);
            com.bytedance.sdk.commonsdk.biz.proguard.fg.c.f().q(event);
        }
    }
}
