/*
 * Shows VIP playlets split into category tabs, each with an auto-advancing banner pager and a
 * paged list of titled sections. The category request comes first, and its reply builds one
 * TagAndListBean per tab in beans, in the same order as falgBeans, then the banner and list
 * adapters for the selected tab. Each tab keeps its own banner items, sections, page number and
 * last-page flag, so switching tabs redraws from that cache and requests only what is still empty.
 * Banner and list requests go through forTag, so only replies for the tab still selected are
 * stored, and into that tab. A timer advances the banner every five seconds while one is shown.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalneria.video.R;
import com.jalneria.video.adapter.FlagsTabAdapter;
import com.jalneria.video.adapter.VIPMoreListAdapter;
import com.jalneria.video.adapter.VipTodayListAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.TagAndListBean;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.VIPListData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VIPListViewPage extends BaseFragment implements ResponseCallBack, View.OnClickListener {
    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private NestedScrollView scrollview;
    private FlagsTabAdapter flagAdapter;
    private RecyclerView flagsRecview;
    private VipTodayListAdapter todayAdapter;
    private LinearLayout todaylayout;
    private TextView todayText;
    private ViewPager2 todayviewpage;
    /**
     * Non-null only while the banner carousel runs; todayPlay creates it and stopPush cancels and
     * clears it.
     */
    private Timer timer;
    private RecyclerView recyView;
    private VIPMoreListAdapter listAdapter;
    /**
     * Per-tab cache, one entry per category in the same order as falgBeans. It stays empty until
     * the category reply arrives, which is the case onRefresh and onLoadMore check for.
     */
    private List<TagAndListBean> beans = new ArrayList<>();
    private List<FlagData> falgBeans = new ArrayList<>();
    /**
     * Index of the chosen tab into both falgBeans and beans; every query and every reply handler
     * reads or writes the tab at this index.
     */
    private int seleFlagIndex = 0;
    /**
     * Scratch copy of the banner pager position, written only on the UI thread by the carousel
     * step.
     */
    private int currentIndex = 0;
    private Boolean loadmoreing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once and then reused when the fragment recreates its
        // view, so initView and the category request run only on first creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpage_vip_list, container, false);
            initView();
        }
        return rootView;
    }

    public void initView(){
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(rootView, R.id.mSwipeRefreshLayout);
        scrollview = (NestedScrollView) getView(rootView, R.id.scrollview);
        flagsRecview = (RecyclerView) getView(rootView, R.id.flagsRecview);
        todaylayout = (LinearLayout) getView(rootView, R.id.todaylayout);
        todayText = (TextView) getView(rootView, R.id.todayText);
        todayviewpage = (ViewPager2) getView(rootView, R.id.todayviewpage);
        recyView = (RecyclerView) getView(rootView, R.id.recyView);
        // The tab adapter and the refresh listeners are set up before the category request is
        // sent; its reply fills the tab adapter and builds the rest.
        creatFlags();
        createRefAnLoad();
        getFlagsList();
    }
    
    //创建分类标签
    private void creatFlags(){
        // Starts on the still-empty falgBeans; the category reply later hands the parsed list in
        // through setData.
        flagAdapter = new FlagsTabAdapter(getContext(), falgBeans, seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        flagAdapter.setData(falgBeans, 0);
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the tab that is already chosen does nothing.
                if (seleFlagIndex != position){
                    scrollFlag(seleFlagIndex, position);
                    seleFlagIndex = position;
                    // changeView runs after seleFlagIndex has moved, so it reads the new tab's
                    // cache and stops the old tab's banner timer.
                    changeView();
                    flagAdapter.setChooseType(seleFlagIndex);
                    // Load-more follows the new tab's own last-page flag, so a tab that has
                    // reached its end stays closed to further pages.
                    mSwipeRefreshLayout.setEnableLoadMore(beans.get(seleFlagIndex).getLastPage() ? false : true);
                    scrollview.smoothScrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Scrolls the tab strip so some neighbours of the chosen tab show. Moving right targets three
     * past it; moving left targets three before it, floored at the first tab. Example: from tab 2
     * to 5 it scrolls to 8; from 5 to 1 the index is -2, so it scrolls to 0.
     */
    private void scrollFlag(int befor, int current){
        if (current > befor){
            flagsRecview.smoothScrollToPosition(current + 3);
        }else {
            int index = current - 3;
            if (index > 0){
                flagsRecview.smoothScrollToPosition(index);
            }else {
                flagsRecview.smoothScrollToPosition(0);
            }
        }
    }

    private void createRefAnLoad(){
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No tabs yet means the category request never succeeded. A pull therefore asks
                // for the categories again and closes the header at once, and the category reply
                // does the rest.
                if (beans.isEmpty()){
                    getFlagsList();
                    mSwipeRefreshLayout.finishRefresh();
                    return;
                }
                // A pull restarts the selected tab at page 1 and reopens load-more, then requests
                // both the banner reply and the first list page.
                beans.get(seleFlagIndex).setCurPage(1);
                beans.get(seleFlagIndex).setLastPage(false);
                mSwipeRefreshLayout.setEnableLoadMore(true);
                queryVip();
                queryList();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without tabs there is nothing to page, so the footer is closed straight away.
                if (beans.isEmpty()){
                    mSwipeRefreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request is sent, and restorePaging steps it back
                // if the reply lands after a tab switch. Example: page 2 becomes 3, and queryList
                // asks for page=3.
                int total = beans.get(seleFlagIndex).getCurPage() + 1;
                beans.get(seleFlagIndex).setCurPage(total);
                queryList();
            }
        });
    }

    //切换标签后更新数据
    private void changeView(){
        // The previous tab's carousel stops first; it restarts below only if this tab has cached
        // banner items.
        stopPush();
        // Empty banner items together with empty sections means the tab was never loaded, so its
        // banner request runs. Sections with no banner items means the banner reply already came
        // back empty, so the block stays hidden.
        if (beans.get(seleFlagIndex).getPlayletBeansOne().isEmpty()){
            if (beans.get(seleFlagIndex).getVipListBeans().isEmpty()){
                queryVip();
            }else {
                todaylayout.setVisibility(View.GONE);
            }
        }else {
            todaylayout.setVisibility(View.VISIBLE);
            todayAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
            todayPlay();
        }
        // Sections are fetched only for a tab with none cached; otherwise the cached sections are
        // shown without a request.
        if (beans.get(seleFlagIndex).getVipListBeans().isEmpty()){
            queryList();
        }else {
            listAdapter.setData(beans.get(seleFlagIndex).getVipListBeans());
        }

    }

    //首屏banner的逻辑start
    private void createToday() {
        // Built once and bound to the selected tab's banner list at that moment; other tabs' items
        // are shown later through setData.
        todayAdapter = new VipTodayListAdapter(beans.get(seleFlagIndex).getPlayletBeansOne(), new VipTodayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlayletModel model) {
                // A tapped banner item opens the player for that playlet.
                SystemTools.jumpPlayerVideo(getActivity(), model);

            }
        });
        todayviewpage.setAdapter(todayAdapter);
        todayviewpage.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
    }

    /**
     * Only one timer runs, so a call while it is running is ignored. After a 5000 ms delay, and
     * every 5000 ms after that, it moves the pager on by one item.
     */
    private void todayPlay(){
        if (timer == null){
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //获取被选中的Item
                    todayviewpage.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread through post, because the timer's own thread
                            // must not touch views. It reads the live position, so manual swipes
                            // are kept. Example: with item 4 showing, the pager is set to item 5.
                            currentIndex = todayviewpage.getCurrentItem();
                            //选中下一个Item
                            currentIndex++;
                            todayviewpage.setCurrentItem(currentIndex);
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    /**
     * Cancels and clears the timer so that todayPlay can start a fresh one; does nothing when no
     * timer is running.
     */
    private void stopPush(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
    //首屏banner的逻辑end

    //创建list的逻辑start

    private void createList() {
        LinearLayoutManager manager =  new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyView.setLayoutManager(manager);
        // The list adapter starts on the selected tab's section list; changeView and each reply
        // later push other lists into it.
        listAdapter = new VIPMoreListAdapter(getContext(), beans.get(seleFlagIndex).getVipListBeans());
        listAdapter.setActivity(getActivity());
        recyView.setAdapter(listAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel so the timer no longer posts to the pager once the fragment is
        // destroyed.
        stopPush();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Posts a goTheater event of type 1 on the default EventBus for subscribers to act on.
        if (view.getId() == R.id.btnTheater) {
            EventBean eventBean = new EventBean();
            eventBean.setActon("goTheater");
            eventBean.setType(1);
            EventBus.getDefault().post(eventBean);
        }
    }
    
    private void getFlagsList(){
        // The category reply goes straight to this fragment rather than through forTag, because it
        // does not belong to any tab.
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CATE, 10007, "type=vip", getActivity(), this);
    }

    private void queryVip(){
        // Needs the categories to be loaded, since it reads falgBeans at the selected index;
        // forTag binds the reply to that index.
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_THEATER_VIP_LIST, 10015, "category_id=" + falgBeans.get(seleFlagIndex).getId(), getActivity(), forTag(seleFlagIndex));
   }

   private void queryList(){
        // Asks for the selected tab's current page, e.g. category_id=7&page=2 for category id 7 on
        // page 2.
        String params = "category_id=" + falgBeans.get(seleFlagIndex).getId() + "&page=" + beans.get(seleFlagIndex).getCurPage();
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_THEATER_VIP_MORE, 10016, params, getActivity(), forTag(seleFlagIndex));
    }

    /**
     * A reply that comes after the user moved to another tag is not stored into the selected
     * tag; a further page is given back to the tag it was asked for.
     */
    private ResponseCallBack forTag(final int tag){
        return new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int requestCode) {
                if (tag == seleFlagIndex){
                    VIPListViewPage.this.onSucceed(result, requestCode);
                }else {
                    restorePaging(tag, requestCode);
                }
            }

            @Override
            public void onFail(int requestCode, String errorMsg) {
                if (tag == seleFlagIndex){
                    VIPListViewPage.this.onFail(requestCode, errorMsg);
                }else {
                    restorePaging(tag, requestCode);
                }
            }

            @Override
            public void onError(int requestCode, String errorMsg) {
                if (tag == seleFlagIndex){
                    VIPListViewPage.this.onError(requestCode, errorMsg);
                }else {
                    restorePaging(tag, requestCode);
                }
            }
        };
    }

    /**
     * Only a further-page list reply needs undoing here. Its page was advanced in onLoadMore but
     * its data is dropped, so the tab goes back one page and the footer is closed. Example: tab 1
     * asked for page 3 and the user moved to tab 2; tab 1 returns to page 2, so its next load-more
     * asks for page 3 again. Page-1 and banner replies change nothing.
     */
    private void restorePaging(int tag, int requestCode){
        int page = beans.get(tag).getCurPage();
        if (requestCode == 10016 && page > 1){
            beans.get(tag).setCurPage(page - 1);
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        // Null or empty bodies are ignored for every request code.
        if (result != null && !Utility.isEmpty(result)) {
            switch (requestCode){
                case 10007://分类标签
                    // Replaces the tab list and appends one cache entry per tab, in the same
                    // order, so cache indexes match tab indexes.
                    falgBeans = JSONArray.parseArray(result, FlagData.class);
                    flagAdapter.setData(falgBeans, seleFlagIndex);
                    for (int i = 0; i < falgBeans.size(); i++) {
                        TagAndListBean bean = new TagAndListBean();
                        bean.setTabCofig(falgBeans.get(i));
                        beans.add(bean);
                    }
                    // The adapters are built only once the cache exists, since both read the
                    // selected entry; changeView then loads the selected tab.
                    createToday();
                    createList();
                    changeView();
                    break;
                case 10015:
                    // An empty array hides the banner block and stores nothing for the tab.
                    if (result.equals("[]")){
                        todaylayout.setVisibility(View.GONE);
                    }else {
                        JSONArray jsonArray = JSONArray.parseArray(result);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Element 0 is the banner block; every later element is one titled
                            // section, handled like a list page.
                            if (i == 0){
                                JSONObject jsonToday = jsonArray.getJSONObject(0);
                                bulidTodayData(jsonToday);
                            }else {
                                JSONObject vipObject = jsonArray.getJSONObject(i);
                                bullidVipData(vipObject);
                            }
                        }
                    }
                    break;
                case 10016:
                    // A further-list reply is a single object with a title and a list, the same
                    // shape as one section of the banner reply.
                    JSONObject vipObject = JSONObject.parseObject(result);
                    bullidVipData(vipObject);
                    break;
            }
        }
    }

    /**
     * Checks the raw list string for an empty array. In that case the tab's banner cache is
     * cleared and the block is hidden. Otherwise the block shows the reply's title, the parsed
     * items become the tab's banner cache, and the carousel starts. It writes to the selected tab,
     * which forTag has checked is the tab that asked.
     */
    private void bulidTodayData(JSONObject jsonToday){
        if (jsonToday.getString("list").equals("[]")){
            todaylayout.setVisibility(View.GONE);
            beans.get(seleFlagIndex).getPlayletBeansOne().clear();
            todayAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
        }else {
            todaylayout.setVisibility(View.VISIBLE);
            todayText.setText(jsonToday.getString("title"));
            beans.get(seleFlagIndex).setPlayletBeansOne(JSONArray.parseArray(jsonToday.getString("list"), PlayletModel.class));
            todayAdapter.setData(beans.get(seleFlagIndex).getPlayletBeansOne());
            todayPlay();
        }
    }

    /**
     * Adds one section's worth of items to the selected tab's cache. On page 1, a non-empty
     * section is appended and the header closes. On later pages, items join the last section when
     * the titles match, otherwise a new section is added, and the footer closes. An empty list
     * past page 1 marks the tab finished and disables load-more. Example: with sections [A], a
     * page-2 reply titled A gives [A with more items], while one titled B gives [A, B].
     */
    private void bullidVipData(JSONObject vipObject){
        List<PlayletModel> list = JSONArray.parseArray(vipObject.getString("list"), PlayletModel.class);
        if (list.isEmpty()){
            if (beans.get(seleFlagIndex).getCurPage() > 1){
                beans.get(seleFlagIndex).setLastPage(true);
                mSwipeRefreshLayout.setEnableLoadMore(false);
            }
        }
        List<VIPListData> vipListBeans = beans.get(seleFlagIndex).getVipListBeans();
        if (beans.get(seleFlagIndex).getCurPage() == 1){
            VIPListData vipListData = new VIPListData();
            vipListData.setTitle(vipObject.getString("title"));
            vipListData.setList(JSONArray.parseArray(vipObject.getString("list"), PlayletModel.class));
            if (vipListData.getList().size() > 0){
                vipListBeans.add(vipListData);
            }
            beans.get(seleFlagIndex).setVipListBeans(vipListBeans);
            mSwipeRefreshLayout.finishRefresh();
        }else {
            if (!list.isEmpty()){
                VIPListData vipListData = new VIPListData();
                vipListData.setTitle(vipObject.getString("title"));
                vipListData.setList(JSONArray.parseArray(vipObject.getString("list"), PlayletModel.class));
                // When a page continues the last section's title, its items are appended to that
                // section instead of repeating the heading.
                if (vipListData.getTitle().equals(vipListBeans.get(vipListBeans.size() - 1).getTitle())){
                    List<PlayletModel> model = vipListBeans.get(vipListBeans.size() - 1).getList();
                    model.addAll(vipListData.getList());
                    vipListBeans.get(vipListBeans.size() - 1).setList(model);
                }else {
                    vipListBeans.add(vipListData);
                }

                beans.get(seleFlagIndex).setVipListBeans(vipListBeans);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadmoreing = false;
                    }
                }, 500);
            }
            mSwipeRefreshLayout.finishLoadMore();
        }
        // The adapter is always handed the selected tab's whole section list, not only the new
        // part.
        listAdapter.addData(beans.get(seleFlagIndex).getVipListBeans());
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        // Shows the message for a reply to the selected tab; replies for other tabs are routed to
        // restorePaging by forTag instead.
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
    }
}
