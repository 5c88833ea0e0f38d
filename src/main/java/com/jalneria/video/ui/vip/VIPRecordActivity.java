/*
 * Paged list of the user's VIP purchase history, with pull-to-refresh and load-more. curPage is
 * the state that links the parts: refresh resets it to 1, load-more advances it, and each request
 * sends it as the page parameter. onSucceed and the failure path branch on it to decide whether to
 * replace the list, append to it or roll the page back. A reply of "[]" means there are no records
 * on page 1, or the end of the data on later pages.
 */
package com.jalneria.video.ui.vip;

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
    private LinearLayout emptyLayout;
    private VIPRecordListAdapter adapter;
    /**
     * The list the adapter shows. Page 1 replaces it with the newly parsed list, and later pages
     * are appended to it.
     */
    private List<VIPRecoordBean> beans = new ArrayList<>();
    /**
     * 1-based number of the page last requested.
     */
    private int curPage = 1;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_record);
    }

    @Override
    protected void initView() {
        returnBtn = (ImageView) getView(R.id.returnBtn);
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(R.id.mSwipeRefreshLayout);
        recyview = (RecyclerView) getView(R.id.recyview);
        emptyLayout = (LinearLayout) getView(R.id.emptyLayout);
        adapter = new VIPRecordListAdapter(BaseApplication.getContext(), beans);
        recyview.setAdapter(adapter);
        recyview.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), RecyclerView.VERTICAL, false));

        returnBtn.setOnClickListener(this);

        // The first page is requested right away with curPage 1.
        getVIPList();
        createSwipeRefresh();
    }

    private void createSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to page 1 and turns load-more on again, because an earlier empty page
                // may have turned it off.
                curPage = 1;
                mSwipeRefreshLayout.setEnableLoadMore(true);
                getVIPList();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request rolls it back.
                curPage += 1;
                getVIPList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.returnBtn) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The page goes out as the query "page=N", and the reply comes back in onSucceed with mType
     * 10031.
     */
    private void getVIPList () {
        OkHttpManager.getInstance().doGet(HttpApi.GET_BUY_HISTORY, 10031, "page="+curPage, this, this);
    }

    @Override
    public void onSucceed(String result, int mType) {
        if (result == null || Utility.isEmpty(result)) {
            return;
        }
        if (mType == 10031) {
            if (result.equals("[]")) {
                // With no records at all, the empty view replaces the list.
                if (curPage == 1) {     //第一页
                    emptyLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.finishRefresh();
                }else {                 //不是第一页
                    // No more pages, so load-more stays off until the next refresh turns it on.
                    mSwipeRefreshLayout.setEnableLoadMore(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }else {
                if (curPage == 1) {     //第一页
                    emptyLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the whole list, so entries from before a refresh are
                    // dropped.
                    beans = JSONArray.parseArray(result, VIPRecoordBean.class);
                    adapter.setData(beans);
                    mSwipeRefreshLayout.finishRefresh();
                }else {
                    // Later pages are appended to the list already held and the adapter gets the
                    // combined list.
                    List<VIPRecoordBean> copy = JSONArray.parseArray(result, VIPRecoordBean.class);
                    beans.addAll(copy);
                    adapter.setData(beans);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onFail(int m, String s) {
        ToastUtil.showToast(BaseApplication.getContext(), s);
        finishAfterFailure();

    }

    @Override
    public void onError(int m, String s) {
        ToastUtil.showToast(BaseApplication.getContext(), s);
        finishAfterFailure();
    }

    /**
     * Stops whichever indicator the failed request started. For pages after the first it steps
     * curPage back so the next load-more asks for the same page again. Example: page 2 is shown,
     * load-more sets curPage to 3, the request fails, curPage goes back to 2, and the next
     * load-more requests 3 again.
     */
    private void finishAfterFailure() {
        if (curPage == 1) {
            mSwipeRefreshLayout.finishRefresh();
        } else {
            curPage -= 1;
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
