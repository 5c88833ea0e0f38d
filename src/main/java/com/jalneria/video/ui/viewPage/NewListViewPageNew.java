/*
 * Shows a tabbed list of new videos with a banner section, a new-video section and a paged "more"
 * list below them, refreshed by pull-down and extended by pull-up. initView reads two display
 * flags from the app config, wires the refresh layout and the list, then either fetches category
 * tabs (operation mode 2) or goes straight to the new-video request. Each successful new-video
 * reply (request code 10012) fills the banner and new sections and then requests page currpage of
 * the more list (10013), so the chain runs tabs, then new sections, then more list. currpage,
 * isLastPage and seleFlagIndex are shared by the listeners and callbacks and are reset together on
 * refresh and tab change.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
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
import com.jalneria.video.adapter.NewListViewPageAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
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

import org.greenrobot.eventbus.EventBus;

public class NewListViewPageNew extends BaseFragment implements ResponseCallBack, View.OnClickListener {

    private RecyclerView recyview;
    private NewListViewPageAdapter adapter;
    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private RecyclerView flagsRecview;

    /**
     * Category tabs from the server; while this list is empty every query sends id=0.
     */
    private List<FlagData> falgBeans = new ArrayList<>();
    private int seleFlagIndex = 0;
    private FlagsTabAdapter flagAdapter;
    /**
     * Read from config in initView; the value 2 makes bulidPushData add the banner section empty
     * even when the reply has items.
     */
    private int follow_show = 1;            // 2不显示
    private int episode_show = 3;
    /**
     * Set once a more-page reply is empty; onLoadMore then sends no more requests until a refresh
     * or tab change resets it.
     */
    private Boolean isLastPage = false;//是否是最后一页了
    /**
     * Page of the more list; the more request that follows a new-section reply uses the value
     * current then, which is 1 after a refresh or tab change.
     */
    private int currpage = 1;//页数

    private LastBottomDListener lastBottomListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the life of the fragment instance, so initView and its
        // network requests run only on the first onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_viewpage_recomed_list, container, false);
            initView();
        }
        return rootView;
    }

    public void initView(){
        flagsRecview = (RecyclerView) getView(rootView,R.id.flagsRecview);
        recyview = (RecyclerView) getView(rootView,R.id.recyview);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(rootView,R.id.mSwipeRefreshLayout);

        try{
            // A missing config string or a missing config or new_video object throws
            // NullPointerException and the fallbacks below apply; a missing key inside new_video
            // instead gives 0 from getIntValue.
            follow_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("new_video").getIntValue("follow_show");
            episode_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("new_video").getIntValue("episode_show");
        }catch (NullPointerException e){
            e.printStackTrace();
            follow_show = 2;
            episode_show = 3;
        }

        seleFlagIndex = 0;
        // The adapter must exist before any reply arrives, because queryFlagsList may send the
        // new-video request at once and onSucceed writes into the adapter.
        createRefAnLoad();
        createRecyview();
        queryFlagsList();
    }

    public void setBottomListener(LastBottomDListener lastBottomListener){this.lastBottomListener = lastBottomListener;}

    /**
     * Called only from the tab reply; builds the horizontal tab strip and then sends the first
     * new-video request for tab 0.
     */
    private void creatFlags(){
        flagAdapter = new FlagsTabAdapter(getContext(),falgBeans,seleFlagIndex);
        flagsRecview.setAdapter(flagAdapter);
        flagsRecview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        flagAdapter.setData(falgBeans,seleFlagIndex);
        flagAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Tapping the selected tab does nothing; any other tab resets paging and clears
                // the list before fetching new sections for that category.
                if(seleFlagIndex != position){
                    scrollFlag(seleFlagIndex,position);
                    seleFlagIndex = position;
                    flagAdapter.setChooseType(seleFlagIndex);
                    currpage = 1;
                    isLastPage = false;
                    recyview.scrollToPosition(0);
                    adapter.clearList();
                    queryNew();
                }
            }
        });

        queryNew();
    }

    /**
     * Scrolls the tab strip so a few tabs beyond the chosen one come into view. Moving right from
     * 2 to 5 scrolls to position 8; moving left from 9 to 6 scrolls to 3; moving left to 2 gives
     * -1, so it scrolls to 0.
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

    private void createRecyview(){
        recyview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new NewListViewPageAdapter(getContext(),new ArrayList<>(),getActivity());
        adapter.setConfig(follow_show,episode_show);
        recyview.setAdapter(adapter);
    }

    private void createRefAnLoad(){
        //加载更多
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down resets paging and clears the items, then reloads the new sections,
                // whose reply in turn requests the first more page.
                currpage = 1;
                isLastPage = false;
                adapter.clearList();
                queryNew();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(!isLastPage){
                    // currpage is advanced before the request so the reply is handled as a later
                    // page; onFail and onError step it back if the request fails.
                    currpage = currpage + 1;
                    queryMore();
                }
            }
        });


        recyview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging closes the bottom element through the listener, and it is opened again
                // only once the list stops; settling changes nothing.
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
        // Posts an EventBus event with action goFirst and type 3 for whichever subscriber handles
        // it.
        switch (view.getId()){
            case R.id.btnTheater:
                EventBean eventBean = new EventBean();
                eventBean.setActon("goFirst");
                eventBean.setType(3);
                EventBus.getDefault().post(eventBean);
                break;
        }
    }

    //-------------------------------------------------网络请求部分--------------------------------------------------------
    private void queryFlagsList(){
        // In mode 2 the tab list is fetched first and creatFlags then sends the new-video request;
        // otherwise no tabs are loaded and queryNew sends id=0.
        if(AppModel.getInstance().getOperationMode() == 2){
            OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_CATE,10007,"type=new",getActivity(),this);
        }else{
            queryNew();
        }
    }

    private void queryNew(){
        int cate_id = 0;
        // cate_id is the id of the selected tab, or 0 when no tabs were loaded; a tab with id 12
        // gives id=12.
        if(!falgBeans.isEmpty()){
            cate_id = falgBeans.get(seleFlagIndex).getId();
        }

        String ext = "id=" + cate_id;
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_NEW,10012,ext,getActivity(),this);
    }

    private void queryMore(){
        String ext = "page=" + currpage;
        int cate_id = 0;
        if(!falgBeans.isEmpty()){
            cate_id = falgBeans.get(seleFlagIndex).getId();
        }
        // Puts the category first, then the page: tab id 12 on page 3 gives id=12&page=3.
        ext = "id=" + cate_id + "&" + ext;
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_MORE_LIST,10013,ext,getActivity(),this);
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        if(result == null || Utility.isEmpty(result)){
            return;
        }

        switch (requestCode){
            case 10007:
                // Replaces the tab list with the server categories, then builds the strip, which
                // also sends the new-video request.
                falgBeans = JSONArray.parseArray(result, FlagData.class);
                creatFlags();
                break;
            case 10012:
            {
                // A reply of "[]" leaves both sections empty; otherwise element 0 holds the banner
                // section and element 1 the new section, each with a title and a list.
                if(result.equals("[]")){
                    adapter.addBanner("",null);
                    adapter.addNew("",null);
                }else{
                    JSONArray array = JSONArray.parseArray(result);
                    JSONObject pushData = array.getJSONObject(0);
                    bulidPushData(pushData);
                    JSONObject newData = array.getJSONObject(1);
                    bulidNewData(newData);
                }
                // Every new-section reply is followed by a more-list request for the current page.
                queryMore();
            }
                break;
            case 10013:
            {
                List<PlayletModel> tempList = JSONArray.parseArray(result, PlayletModel.class);
                // An empty page marks the end and tells the layout there is no more data; a
                // non-empty page 1 sets the list under its heading string, while later pages are
                // appended.
                if(tempList.isEmpty()){
                    isLastPage = true;
                    mSwipeRefreshLayout.setNoMoreData(true);
                }else{
                    if(currpage == 1){
                        adapter.setMore(getResources().getString(R.string.more_video),tempList);
                    }else{
                        adapter.addMore(tempList);
                    }
                }

                // The indicator to finish follows currpage: page 1 comes from the initial load, a
                // refresh or a tab change, and later pages come from load-more.
                if(currpage == 1){
                    mSwipeRefreshLayout.finishRefresh();
                }else{
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
                break;
        }
    }

    private void bulidPushData(JSONObject pushData){
        if(follow_show == 2){
            adapter.addBanner("",null);
            return;
        }
        // Compares the raw list string with "[]"; anything else is parsed into models and shown
        // under the section title.
        if(!pushData.getString("list").equals("[]")){
            List<PlayletModel> beans = JSONArray.parseArray(pushData.getString("list"), PlayletModel.class);
            adapter.addBanner(pushData.getString("title"),beans);
        }else{
            adapter.addBanner("",null);
        }
    }

    private void bulidNewData(JSONObject newData){
        if(!newData.getString("list").equals("[]")){
            List<PlayletModel> beans = JSONArray.parseArray(newData.getString("list"), PlayletModel.class);
            adapter.addNew(newData.getString("title"),beans);
        }else{
            adapter.addNew("",null);
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        // Steps back a failed more page so the next pull-up asks for the same page again; page 3
        // failing returns currpage to 2. Both indicators are finished because either may be
        // running.
        if (requestCode == 10013 && currpage > 1) {
            currpage = currpage - 1;
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int requestCode, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        // Handled the same way as onFail.
        if (requestCode == 10013 && currpage > 1) {
            currpage = currpage - 1;
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }
}
