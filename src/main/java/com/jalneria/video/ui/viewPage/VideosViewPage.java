/*
 * Shows a vertical list of recommended video groups that is fetched page by page from the server
 * and reloaded by pulling down. A pull-down resets paging to page 1. Reaching the bottom of the
 * list advances curPage and requests the next page, with loadmoreing allowing one such request at
 * a time. Replies come back through the ResponseCallBack methods: onSucceed parses the JSON and
 * either replaces the list or adds to it, while onFail and onError undo the page step and end the
 * layout's spinner. The listeners and the callbacks share the paging fields of this fragment.
 */
package com.jalneria.video.ui.viewPage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.jalneria.video.R;
import com.jalneria.video.adapter.VideoDramaListAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.model.RecomedVideoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideosViewPage extends BaseFragment implements ResponseCallBack {

    private View rootView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyView;
    private VideoDramaListAdapter adapter;
    /**
     * The list of groups now on screen; page 1 replaces it and later pages are added to it.
     */
    private List<RecomedVideoData> beans = new ArrayList<>();
    /**
     * One-based number of the page last requested; it is raised before a next-page request is
     * sent, so a failed request must lower it again.
     */
    private int curPage = 1;
    private Boolean isLastPage = false;
    private Boolean loadmoreing = false ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance, so views, adapter and listeners
        // are not set up again and page 1 is not fetched again when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpage_vidos, container, false);
            initView();
        }
        return rootView;
    }

    public void initView() {
        mSwipeRefreshLayout = getView(rootView,R.id.mSwipeRefreshLayout);
        recyView = getView(rootView, R.id.recyview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyView.setLayoutManager(linearLayoutManager);

        adapter = new VideoDramaListAdapter(getContext(), beans);
        adapter.setActivity(getActivity());
        recyView.setAdapter(adapter);

        createRefAnLoad();

        // Loads page 1 once the listeners are in place.
        refreshData();


    }

    private void createRefAnLoad() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                curPage = 1;
                isLastPage = false;
                loadmoreing = false;
                // Turns load-more back on, since it is turned off when an empty later page marks
                // the end.
                mSwipeRefreshLayout.setEnableLoadMore(true);
                refreshData();
            }
        });

        mSwipeRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // A pull-down only starts a refresh when the list is already scrolled to its top.
                return !content.canScrollVertically(-1);
            }
            @Override
            public boolean canLoadMore(View content) {
                Timber.d("loadmoreing = " + loadmoreing);
                // The flag lets only one next-page request start per load; it clears 500 ms after
                // a non-empty page arrives, when a request fails, or when a pull-to-refresh begins.
                if(!loadmoreing && !content.canScrollVertically(1)) {
                    loadmoreing = true;
                    curPage++;
                    refreshData();
                }
                // Returning false stops the layout from running its own load-more, because the
                // next page has already been requested just above.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshData() {
        String params = "page="+curPage ;
        // Request code 10004 is the only code onSucceed accepts, so a reply with any other code is
        // ignored.
        OkHttpManager.getInstance().doGet(HttpApi.GET_RECOMED_VIDEO_List, 10004, params, getActivity(), this);
    }


    @Override
    public void onSucceed(String content, int requestCode) {
        if (content != null && !Utility.isEmpty(content) && requestCode == 10004) {
            List<RecomedVideoData> tempList = JSONArray.parseArray(content, RecomedVideoData.class);
            /**过滤掉没有视频数据的item*/
            for (int i= tempList.size()-1; i>=0; i--){
                if (tempList.get(i).getList().size() ==0){
                    tempList.remove(i);
                }
            }
            // An empty later page marks the end. For example, if page 3 comes back empty,
            // load-more is turned off and curPage stays at 3 until the next pull-down.
            if (tempList.isEmpty()&&curPage>1) {
                isLastPage = true;
                mSwipeRefreshLayout.setEnableLoadMore(false);
            }
            if (curPage == 1) {
                beans = tempList;
                adapter.setData(tempList);
                mSwipeRefreshLayout.finishRefresh();
            } else {
                 // After an empty later page loadmoreing is not cleared, but load-more is already
                 // off by then.
                 if (!tempList.isEmpty()) {
                     beans.addAll(tempList);
                     adapter.addData(beans);
                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             loadmoreing = false;
                         }
                     },500);
                 }
                mSwipeRefreshLayout.finishLoadMore();
            }


        }
    }

    @Override
    public void onFail(int statusCode, String content) {
        ToastUtil.showToast(BaseApplication.getContext(), content);
        onRequestFailed();
    }

    private void onRequestFailed() {
        // Lowering curPage undoes the step taken in canLoadMore, so a failed page 3 sets it back
        // to 2 and the next bottom reach asks for page 3 again.
        if (curPage > 1) {
            curPage--;
            loadmoreing = false;
            mSwipeRefreshLayout.finishLoadMore(false);
        } else {
            mSwipeRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
        onRequestFailed();
    }
}
