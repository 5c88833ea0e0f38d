/*
 * Shows VIP playlets for one category at a time in a single list, whose adapter holds a banner,
 * titled sections and a paged "more" block. Requests run as a chain: categories, then the selected
 * category's banner-and-sections reply, which always triggers a more-list request at the current
 * page; load-more asks for further pages. Nothing is cached per category, so a tab switch or a
 * pull to refresh clears the adapter and restarts the chain at page 1. currpage and isLastPage
 * track paging for the current category, and a failed further page steps currpage back.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.jalneria.video.adapter.VIPListViewPageAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LastBottomDListener;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VIPListViewPageNew extends BaseFragment implements ResponseCallBack, View.OnClickListener {
    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private FlagsTabAdapter flagAdapter;
    private RecyclerView flagsRecview;
    private RecyclerView recyview;
    private VIPListViewPageAdapter adapter;
    /**
     * Optional; it is told to close while the list is being dragged and to open once the list
     * comes to rest.
     */
    private LastBottomDListener lastBottomListener;
    private List<FlagData> falgBeans = new ArrayList<>();
    private int seleFlagIndex = 0;
    /**
     * Count handed to the list adapter; read from the stored first config at start, with 3 as the
     * fallback.
     */
    private int episode_show = 3;
    private Boolean isLastPage = false;
    /**
     * Paging state of the selected category, reset to page 1 and not-last on every tab switch and
     * every refresh.
     */
    private int currpage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once and then reused, so the config read and the category
        // request run only on first creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_viewpage_recomed_list, container, false);
            initView();
        }
        return rootView;
    }

    public void initView(){
        flagsRecview = (RecyclerView) getView(rootView, R.id.flagsRecview);
        recyview = (RecyclerView) getView(rootView, R.id.recyview);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(rootView, R.id.mSwipeRefreshLayout);
        try {
            // Reads config.vip.episode_show; a missing object along that path throws
            // NullPointerException and leaves episode_show at 3.
            JSONObject firstconfig = JSONObject.parseObject(AppModel.getInstance().getFirstCondig());
            episode_show = firstconfig.getJSONObject("config").getJSONObject("vip").getIntValue("episode_show");
        }catch (NullPointerException e){
            e.printStackTrace();
            episode_show = 3;
        }
        seleFlagIndex = 0;
        // The refresh listeners and the list adapter exist before the category request; the tabs
        // are built only when its reply arrives.
        createRefAnLoad();
        createRecyview();
        queryFlagsList();
    }

    public void setBottomListener(LastBottomDListener listener){
        lastBottomListener = listener;
    }

    //创建分类标签
    private void creatFlags(){
        // Runs for each category reply, so the tab strip is rebuilt each time and the selected
        // category's banner request is sent at the end.
        flagAdapter = new FlagsTabAdapter(getContext(), falgBeans, seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        flagAdapter.setData(falgBeans, seleFlagIndex);
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (seleFlagIndex != position){
                    scrollFlag(seleFlagIndex, position);
                    seleFlagIndex = position;
                    flagAdapter.setChooseType(seleFlagIndex);
                    // With no cache, the new category starts again: page 1, the no-more footer
                    // reset, the list scrolled to the top and emptied, and the request chain
                    // restarted.
                    currpage = 1;
                    isLastPage = false;
                    mSwipeRefreshLayout.setNoMoreData(false);
                    recyview.scrollToPosition(0);
                    adapter.clearList();
                    queryVip();
                }
            }
        });
        // Loads the selected category once the tabs exist.
        queryVip();
    }

    /**
     * Moving right targets three tabs past the chosen one; moving left targets three before it,
     * floored at 0. Example: from 6 to 4 the strip scrolls to 1.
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

    private void createRecyview() {
        recyview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter = new VIPListViewPageAdapter(getContext(), new ArrayList<>(), getActivity());
        // The adapter is created empty, before any data arrives, and is given episode_show once.
        adapter.setConfig(episode_show);
        recyview.setAdapter(adapter);
    }

    private void createRefAnLoad(){
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh returns to page 1 and clears the adapter; the reply chain refills it
                // and closes the header on the first list page.
                currpage = 1;
                isLastPage = false;
                queryVip();
                adapter.clearList();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the last page nothing is requested. Example: page 2 becomes 3, and
                // queryList asks for page=3.
                if (!isLastPage){
                    currpage += 1;
                    queryList();
                }
            }
        });
        recyview.addOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
              super.onScrollStateChanged(recyclerView, newState);
   
              // 添加调试信息
              Timber.d("Scroll listener triggered, Fragment: " + VIPListViewPageNew.this.hashCode());
   
              // 滑动状态变化时的处理
              if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                 // RecyclerView被拖动
                 if (lastBottomListener != null) {
                    // Dragging closes the listener's view and coming to rest opens it again;
                    // settling leaves it as it is.
                    lastBottomListener.close();
                 }
              } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                 // RecyclerView惯性滑动或回弹
              } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                 // RecyclerView停止滚动，且没有惯性滚动
                 if (lastBottomListener != null) {
                    lastBottomListener.open();
                 }
              }
           }
        });
     
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the banner carousel so its timer does not keep posting to the pager after the
        // page is destroyed.
        if (adapter != null) {
            adapter.stopPush();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    private void queryFlagsList(){
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CATE, 10007, "type=vip", getActivity(), this);
    }

    private void queryVip(){

        // Falls back to category 0 when no categories are loaded, e.g. on a refresh before the
        // category reply has arrived.
        int categoryId = falgBeans.isEmpty() ? 0 : falgBeans.get(seleFlagIndex).getId();

        // 发起请求
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_THEATER_VIP_LIST, 10015,
                "category_id=" + categoryId, getActivity(), this);
   }

   private void queryList(){

        int categoryId = falgBeans.isEmpty() ? 0 : falgBeans.get(seleFlagIndex).getId();

        // Example: category_id=12&page=1 for category id 12 on the first page.
        String params = "category_id=" + categoryId + "&page=" + currpage;
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_THEATER_VIP_MORE, 10016, params, getActivity(), this);
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        if (result != null && !Utility.isEmpty(result)) {
            switch (requestCode){
                case 10007://分类标签
                    // Each category reply replaces the tab list and rebuilds the tabs, which also
                    // requests the banner.
                    falgBeans = JSONArray.parseArray(result, FlagData.class);
                    creatFlags();
                    break;
                case 10015:
                    // An empty array still passes empty titles and null lists to the banner and
                    // section slots.
                    if (result.equals("[]")){
                        adapter.addBanner("", null);
                        adapter.addVip("", null);
                    }else {
                        JSONArray jsonArray = JSONArray.parseArray(result);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Element 0 is the banner; each later element is a titled section.
                            if (i == 0){
                                JSONObject jsonToday = jsonArray.getJSONObject(0);
                                bulidTodayData(jsonToday);
                            }else {
                                JSONObject vipObject = jsonArray.getJSONObject(i);
                                List<PlayletModel> list = JSONArray.parseArray(vipObject.getString("list"), PlayletModel.class);
                                String title = jsonArray.getJSONObject(i).getString("title");
                                adapter.addVip(title, list);
                            }
                        }
                    }
                    // A more-list request follows every banner reply, whatever it held; currpage
                    // decides which page is asked for.
                    queryList();
                    break;
                case 10016:
                    JSONObject vipObject = JSONObject.parseObject(result);
                    List<PlayletModel> list = JSONArray.parseArray(vipObject.getString("list"), PlayletModel.class);
                    // An empty page ends paging and shows the no-more footer; on page 1 the more
                    // block still gets its heading, with no items.
                    if (list.isEmpty()){
                        isLastPage = true;
                        mSwipeRefreshLayout.setNoMoreData(true);
                        if (currpage == 1){
                            adapter.setMore(getResources().getString(R.string.more_video), null);
                        }
                    }else {
                        // Page 1 sets the more block; later pages append to it.
                        if (currpage == 1){
                            adapter.setMore(getResources().getString(R.string.more_video), list);
                        }
                        else {
                            adapter.addMore(list);
                        }
                    }
                    // Page 1 is closed as a refresh, since it comes from the refresh or tab-switch
                    // chain; later pages close the footer.
                    if (currpage == 1){
                        mSwipeRefreshLayout.finishRefresh();
                    }else {
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    break;
            }
        }
    }

    /**
     * An empty list string gives the banner an empty title and no items; otherwise the banner gets
     * the reply's title and parsed items.
     */
    private void bulidTodayData(JSONObject jsonToday){
        if (jsonToday.getString("list").equals("[]")){
            adapter.addBanner("", null);
        }else {
            List<PlayletModel> list = JSONArray.parseArray(jsonToday.getString("list"), PlayletModel.class);
            adapter.addBanner(jsonToday.getString("title"), list);
        }
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
        stopAfterFailure(requestCode);
    }

    /**
     * Only a further-page failure steps currpage back and closes the footer as failed, so the next
     * load-more asks for the same page again. Example: page 3 fails and currpage returns to 2. Any
     * other failure, including one on page 1, closes the header as failed.
     */
    private void stopAfterFailure(int requestCode){
        if (requestCode == 10016 && currpage > 1){
            currpage -= 1;
            mSwipeRefreshLayout.finishLoadMore(false);
        }else {
            mSwipeRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
        stopAfterFailure(requestCode);
    }
}
