/*
 * Shows the user's purchase history as a paged pull-to-refresh list. The first page loads in
 * initView, a pull-down reloads page 1, and load-more requests the next page. curPage is shared by
 * the listeners, the request and the reply handler, which uses it to decide whether a reply
 * replaces the list or is appended to it. An empty "[]" reply on page 1 switches to the empty
 * view, and on a later page it turns load-more off. On failure the page counter steps back, so the
 * next load-more asks for the same page again.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalneria.video.R;
import com.jalneria.video.adapter.VIPRecordListAdapter;
import com.jalneria.video.base.ActivityTaskManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.model.VIPRecoordBean;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class VIPRecordActivity extends BaseActivity implements ResponseCallBack {

    private ImageView returnBtn;

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyview;
    private VIPRecordListAdapter adapter;
    /**
     * Holds every loaded row and is handed to the adapter; page 1 swaps in a freshly parsed list,
     * and later pages append to it.
     */
    private List<VIPRecoordBean> beans = new ArrayList<>();
    private LinearLayout emptyLayout;

    /**
     * The 1-based page of the most recent request, sent as the "page" query parameter.
     */
    private int curPage = 1;

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_vip_record);
        ActivityTaskManager.getInstance().putActivity("VIPRecordActivity", this);
    }

    @Override
    protected void initView() {

        returnBtn = (ImageView) getView(R.id.returnBtn);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(R.id.mSwipeRefreshLayout);
        recyview = (RecyclerView) getView(R.id.recyview);
        emptyLayout = (LinearLayout) getView(R.id.emptyLayout);

        adapter = new VIPRecordListAdapter(BaseApplication.getContext(), beans);
        recyview.setAdapter(adapter);
        recyview.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.VERTICAL, false));

        returnBtn.setOnClickListener(this);

        // The first page is requested before the refresh listeners are attached.
        getVIPList();

        createSwipeRefresh();
    }

    private void createSwipeRefresh() {

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSucceed replace the list instead of appending to it.
                // Load-more is switched back on because an earlier empty page may have disabled
                // it.
                curPage = 1;
                mSwipeRefreshLayout.setEnableLoadMore(true);
                getVIPList();
            }
        });

        // 加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and finishAfterFailure undoes
                // this on failure: for example, curPage 3 becomes 4, and a failed request returns
                // it to 3.
                curPage++;
                getVIPList();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        ActivityTaskManager.getInstance().removeActivity("VIPRecordActivity");
        super.onDestroy();
    }

    private void getVIPList() {
        // 10031 is the request code that onSucceed matches on.
        OkHttpManager.getInstance().doGet(HttpApi.GET_BUY_HISTORY, 10031, "page=" + curPage, this, VIPRecordActivity.this);
    }

    @Override
    public void onSucceed(String result, int code) {
        if (result==null || Utility.isEmpty(result)) return;

        switch (code) {
            case 10031:
                // "[]" means the requested page has no rows.
                if (result.equals("[]")) {

                    if (curPage == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.finishRefresh();
                    } else {
                        // An empty page after the first marks the end of the history, so load-more
                        // stays off until the next pull-down refresh re-enables it.
                        mSwipeRefreshLayout.setEnableLoadMore(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                } else {

                    if (curPage == 1) {
                        emptyLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        // Reassigning beans drops the rows of earlier pages, so a refresh never
                        // duplicates them.
                        beans = JSONArray.parseArray(result, VIPRecoordBean.class);
                        adapter.setData(beans);
                        mSwipeRefreshLayout.finishRefresh();
                    } else {
                        List<VIPRecoordBean> list = JSONArray.parseArray(result, VIPRecoordBean.class);
                        beans.addAll(list);
                        adapter.setData(beans);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        finishAfterFailure();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(), msg);
        finishAfterFailure();
    }

    /**
     * Ends whichever indicator the failed request started, judged by whether curPage is 1. Only a
     * load-more failure rolls the page back.
     */
    private void finishAfterFailure() {
        if (curPage == 1) {
            mSwipeRefreshLayout.finishRefresh();
        } else {
            curPage--;
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
