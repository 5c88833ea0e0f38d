/*
 * Shows a recommend page whose sections are switched by configuration. bannerShow, vipShow and
 * episodeShow come from AppModel's first config, and getOperationMode() decides whether tabs are
 * fetched at all. Loading is a chain in which each step either sends its request or, if its
 * section is off, clears that section and calls the next step: requestTabs, requestBanners
 * (10008), requestVipList (10009), requestList (10010). In mode 2 the category id is read from
 * flags at selectedIndex on every request, and it is 0 otherwise. page and noMore are shared by
 * the refresh and load-more callbacks, b and the error handlers.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.u;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.n0.a;
import com.bytedance.sdk.commonsdk.biz.proguard.pb.f;
import com.bytedance.sdk.commonsdk.biz.proguard.sb.g;
import com.bytedance.sdk.commonsdk.biz.proguard.sb.j;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.b;
import com.bytedance.sdk.commonsdk.biz.proguard.zc.c;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.RecomedListAdapterNew;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.TagAndListBean;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecomedListeViewPageNew extends BaseFragment implements c, View.OnClickListener {
    public View rootView;

    public RecyclerView flagsRecycler;
    public FlagsTabAdapter tabAdapter;
    public RecyclerView contentRecycler;
    public RecomedListAdapterNew contentAdapter;
    public SmartRefreshLayout refreshLayout ;
    /**
     * Each 10007 result adds one entry per flag, each wrapping that flag.
     */
    public List<TagAndListBean> tagBeans = new ArrayList<>();
    public List<FlagData> flags  = new ArrayList<>();

    public int selectedIndex = 0;
    public int bannerShow = 2;
    public int vipShow = 2;
    public int episodeShow = 3;
    /**
     * noMore is set when a list page comes back empty and cleared on refresh and tab switch. While
     * it is set, load-more sends nothing.
     */
    public Boolean noMore = false;
    /**
     * page is the list page requestList sends. Load-more raises it before the request, and onError
     * and onFail lower it again for code 10010.
     */
    public int page = 1;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and wired only once, then reused when the view is recreated.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.new_viewpage_recomed_list, container, false);
            initViews();
        }
        return rootView;
    }

    public void initViews(){
        flagsRecycler = (RecyclerView) findView(rootView, R.id.flagsRecview);
        contentRecycler = (RecyclerView) findView(rootView, R.id.recyview);
        refreshLayout = (SmartRefreshLayout) findView(rootView, R.id.mSwipeRefreshLayout);
        // Each show setting is the result of the a.z chain over getFirstCondig() with the keys
        // "config", "picked" and its own name. They are read before initGrid and requestTabs
        // because both branch on them.
        bannerShow = a.z(AppModel.getInstance().getFirstCondig()).c1("config").c1("picked").Z0("banner_show");
        vipShow = a.z(AppModel.getInstance().getFirstCondig()).c1("config").c1("picked").Z0("vip_show");
        episodeShow = a.z(AppModel.getInstance().getFirstCondig()).c1("config").c1("picked").Z0("episode_show");
        episodeShow = a.z(AppModel.getInstance().getFirstCondig()).c1("config").c1("picked").Z0("episode_show");
        selectedIndex = 0;
        // initGrid must run before requestTabs. Outside mode 2, or with a section off, the chain
        // reaches contentAdapter during the call itself, before any result arrives.
        initRefresh();
        initGrid();
        requestTabs();

    }

    public final void initTabs() {
        tabAdapter = new FlagsTabAdapter(getContext(), flags, selectedIndex);
        flagsRecycler.setAdapter(tabAdapter);
        flagsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter.setData(flags, selectedIndex);
        tabAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedIndex != position) {
                    scrollToTab(selectedIndex, position);
                    selectedIndex = position;
                    tabAdapter.setSelectedPosition(selectedIndex);
                    page = 1;
                    noMore=false;
                    // A tab switch resets paging, jumps to the top and empties the content before
                    // requestBanners refills it.
                    contentRecycler.scrollToPosition(0);
                    contentAdapter.clear();
                    requestBanners();
                }
            }
        });
        // In mode 2, banners, VIP data and the list wait for the tab result, because the content
        // chain starts only here.
        requestBanners();

    }

    public final void initGrid() {
        RecyclerView.LayoutManager mLayoutManager;
        // episodeShow 2 gives two columns with a divider built from 16 and 2. Any other value
        // gives three columns with 8 and 1. Both branches build a GridLayoutManager, so the cast
        // below holds.
        if(episodeShow==2){
             mLayoutManager = new GridLayoutManager(getContext(), 2);
            GridItemDividerDecoration decor = new GridItemDividerDecoration(v.a(getContext(), 16), 2);
            contentRecycler.addItemDecoration(decor);
        }else{
            mLayoutManager = new GridLayoutManager(getContext(), 3);
            GridItemDividerDecoration decor = new GridItemDividerDecoration( v.a(getContext(), 8), 1);
            contentRecycler.addItemDecoration(decor);
        }
        contentRecycler.setLayoutManager(mLayoutManager);
        contentAdapter = new RecomedListAdapterNew(getContext(), new ArrayList<PlayletModel>(), getActivity());
        contentAdapter.setShowConfig(bannerShow, vipShow, episodeShow);
        contentRecycler.setAdapter(contentAdapter);

        GridLayoutManager manager = (GridLayoutManager) mLayoutManager;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = contentAdapter.getItemViewType(position);
                if ( viewType == 0 || viewType == 1){
                    // Full-width rows (view types 0 and 1) span all of the grid's columns.
                    return manager.getSpanCount();
                }
                return 1;
            }
        });
    }

    /**
     * Pull-to-refresh restarts at requestBanners rather than requestTabs, so the tab list and
     * selectedIndex are kept. The page-1 10010 result then calls t() on the layout.
     */
    public final void initRefresh() {
        refreshLayout.W(new g() {
            @Override
            public void l(f refreshLayout) {
                // 刷新页面
                page = 1;
                noMore = false;
                contentAdapter.clear();
                requestBanners();
            }
            
        });
        refreshLayout.c(new j() {
            @Override
            public boolean b(View v) {
                // page is advanced before the request, and a failed request steps it back. If
                // noMore is already set, nothing is requested and true is returned.
                if (!noMore){
                    page++;
                    requestList();
                }
                return noMore;
            }
            @Override
            public boolean a(View v) {
                return true;
            }
        });

    }

    public final void requestTabs() {
        // Only operation mode 2 fetches tabs. In any other mode the chain starts at banners with
        // category 0, initTabs never runs, and flags stays empty.
        if(AppModel.getInstance().getOperationMode()==2)
            b.g().c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.o, 10007, "type=recommend", getActivity(), this);
        else
            requestBanners();
    }

    public final void requestBanners() {
        // When bannerShow is not 1, banners are set to null and the chain moves on to VIP data
        // without a request.
        if(bannerShow==1) {
            int categoryId = 0;
            if (AppModel.getInstance().getOperationMode() == 2 && !flags.isEmpty()) {
                // This assumes flags has an entry at selectedIndex. An empty tab response in mode
                // 2 keeps category id 0.
                categoryId = flags.get(selectedIndex).getId();
            }
            b.g().c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.q, 10008, "id=" + categoryId, getActivity(), this);
        }else {
            contentAdapter.setBanners(null);
            requestVipList();
        }
    }

    public final void requestVipList() {
        // When vipShow is not 1, the VIP section is set to null and the list is requested at once.
        if(vipShow==1){
            int categoryId = 0;
            if(AppModel.getInstance().getOperationMode()==2 && !flags.isEmpty())
                categoryId = flags.get(selectedIndex).getId();
            String params = "category_id=" + categoryId + "&page=1";
            b.g().c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.s, 10009, params, getActivity(), this);
        }else {
            contentAdapter.setVipList(null);
            requestList();
        }
    }

    public final void requestList() {
        int categoryId = 0;
        if(AppModel.getInstance().getOperationMode()==2 && !flags.isEmpty())
            categoryId = flags.get(selectedIndex).getId();
        // Example: mode 2 with the flag at selectedIndex having id 7 and page 2 gives
        // "id=7&page=2". In any other mode the query is "id=0&page=2".
        String params = "id=" + categoryId + "&page=" + page;
        b.g().c(com.bytedance.sdk.commonsdk.biz.proguard.zc.a.u, 10010, params, getActivity(), this);
    }

    /**
     * Going from 1 to 4 scrolls to 7, and going back from 5 to 2 scrolls to 0 because 2 - 3 is not
     * above 0.
     */
    public final void scrollToTab(int oldPosition, int position) {
        if (position > oldPosition) {
            flagsRecycler.smoothScrollToPosition(position + 3);
        } else if (position - 3 > 0) {
            flagsRecycler.smoothScrollToPosition(position - 3);
        } else {
            flagsRecycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public void b(String diyModel, int msg) {
        // Null results, and those for which v.i is true, are dropped, which stops the chain there
        // and leaves page as it was.
        if (diyModel == null || v.i(diyModel)) return;
        List<PlayletModel> list;
        switch (msg) {
            case 10007:
                flags = a.x(diyModel, FlagData.class);
                for (int i = 0; i < flags.size(); i++){
                    TagAndListBean tagAndListBean = new TagAndListBean();
                    tagAndListBean.setTabCofig(flags.get(i));
                    tagBeans.add(tagAndListBean);
                }
                initTabs();
                break;
            case 10008:
                // A literal "[]" clears the section without calling a.x. Any other result goes to
                // the adapter whatever its size, and in both cases the chain continues.
                if(diyModel.equals("[]"))
                    contentAdapter.setBanners(null);
                else {
                    List<BannerBean> contentTabContentList = a.x(diyModel, BannerBean.class);
                    contentAdapter.setBanners(contentTabContentList);
                }
                requestVipList();

                break;
            case 10009:

                if(diyModel.equals("[]"))
                    contentAdapter.setVipList(null);
                else {
                    List<PlayletModel> playletModels = a.x(diyModel, PlayletModel.class);
                    contentAdapter.setVipList(playletModels);
                }
                requestList();
                break;
            case 10010:
                list = a.x(diyModel, PlayletModel.class);
                // Page 1 covers the first load, refreshes and tab switches. Only then is t()
                // called and the list replaced rather than appended.
                if(page==1)
                    refreshLayout.t();
                // Only an empty page sets noMore, and on page 1 it also sets the playlets to null.
                // A short but non-empty page leaves noMore false, so load-more still sends one
                // more request.
                if (list.isEmpty()) {
                    noMore = true;
                    refreshLayout.a(true);
                    if (page == 1)
                        contentAdapter.setPlaylets(null);
                } else if (page == 1) {
                    contentAdapter.setPlaylets(list);
                } else
                    contentAdapter.addPlaylets(list);

                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onError(int i, String s) {
        u.b(BaseApplication.getContext(), "ErrorCode=" + i + " " + s);
        // Only a failed list request above page 1 steps back, undoing the load-more increment. For
        // example, if page 3 fails it returns to 2, so the next load-more asks for 3 again.
        if (i == 10010 && page > 1) page--;
    }

    @Override
    public void onFail(int i, String s) {
        u.b(BaseApplication.getContext(), "FailCode=" + i + " " + s);
        if (i == 10010 && page > 1) page--;
    }

    @Override
    public void onClick(View view) {
        // Views other than vipMoreBtn are ignored. vipMoreBtn posts a goFirst EventBean with type
        // 3 through c.f().q.
        if (view.getId() == R.id.vipMoreBtn) {
            EventBean event = new EventBean();
            event.setName("goFirst");
            event.setType(3);
            com.bytedance.sdk.commonsdk.biz.proguard.fg.c.f().q(event);
        }
    }
}
