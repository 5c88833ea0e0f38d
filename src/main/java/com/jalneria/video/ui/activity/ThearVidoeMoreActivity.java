/*
 * Shows a paged, vertically scrolling list of videos for one recommendation group passed in the
 * launching intent, and opens the player when an item is tapped. Each page is fetched by a GET
 * carrying the group id and curPage, tagged with request code 10017; the reply replaces the list
 * for page 1 and is appended for later pages. Pull-to-refresh resets paging to page 1, while
 * load-more is started by the scroll boundary decider whenever the list can't scroll further down,
 * guarded by the loadmoreing flag. A failed page request steps curPage back and ends the pending
 * refresh or load-more animation.
 */
package com.jalneria.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.jalneria.video.R;
import com.jalneria.video.adapter.ThearVideoMoreAdapter;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.RecomedVideoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ThearVidoeMoreActivity extends BaseActivity implements ResponseCallBack {

    private ImageView returnBtn;
    private TextView title;
    private RecyclerView recyView;
    private ThearVideoMoreAdapter adapter;
    private RecomedVideoData data;
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Backs the adapter and item clicks; after a page-1 reply it is replaced by the parsed list,
     * and later pages are appended to it.
     */
    private List<PlayletModel> beans = new ArrayList<>();
    private int curPage = 1;
    /**
     * Set while a load-more request is in flight so repeated boundary checks don't fetch the same
     * page twice; cleared 500 ms after a non-empty page arrives, or at once on failure.
     */
    private Boolean loadmoreing = false;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_thear_video_more);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null) {
            data = (RecomedVideoData) intent.getSerializableExtra("data");
        }
        returnBtn = getView(R.id.returnBtn);
        title = getView(R.id.title);
        recyView = getView(R.id.recyview);
        mSwipeRefreshLayout = getView(R.id.mSwipeRefreshLayout);
        // data comes from the "data" extra; its title is read here and its id by refreshData, so
        // the screen relies on that extra being present.
        title.setText(data.getTitle());
        returnBtn.setOnClickListener(this);
        adapter = new ThearVideoMoreAdapter(this,beans,0);
        recyView.setAdapter(adapter);
        recyView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemTools.jumpPlayerVideo(ThearVidoeMoreActivity.this,beans.get(position));
            }
        });
        createRefAnLoad();
        // Loads page 1 straight away, without waiting for a pull.
        refreshData();
    }

    private void createRefAnLoad() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and flag and re-enabling load-more lets paging restart after
                // an earlier empty page disabled it.
                curPage = 1;
                loadmoreing = false;
                mSwipeRefreshLayout.setEnableLoadMore(true);
                refreshData();
            }
        });
        mSwipeRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the list is at the top and can't scroll up.
                return !content.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore(View content) {
                Timber.d("loadmoreing = "+ String.valueOf(loadmoreing));
                // Paging is started here rather than by the layout: returning false reports that
                // no pull-up load-more is possible, so this call is what fetches pages. Example:
                // at the bottom on page 2 with loadmoreing false, the flag becomes true, curPage
                // becomes 3 and page 3 is requested.
                if (!loadmoreing && !content.canScrollVertically(1)) {
                    loadmoreing = true;
                    curPage++;
                    refreshData();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.returnBtn) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void refreshData(){
        // Parameters go out as a query string, e.g. group id 5 on page 2 gives "id=5&page=2".
        String params = "id="+data.getId()+"&page="+curPage;
        OkHttpManager.getInstance().doGet(HttpApi.GET_RECOMED_MORE_VIDEO_List,10017,params,this,this);
    }

    @Override
    public void onSucceed(String data, int code) {
        if (data!=null&&!Utility.isEmpty(data)) {
            if (code==10017) {
                JSONObject object = (JSONObject) JSONObject.parse(data);
                List<PlayletModel> datas = JSONArray.parseArray(object.getString("list"),PlayletModel.class);
                // An empty page beyond the first marks the end, so load-more is disabled until the
                // next pull-to-refresh turns it back on.
                if (datas.isEmpty()&&curPage>1) {
                    mSwipeRefreshLayout.setEnableLoadMore(false);
                }
                if (curPage==1) {
                    beans = datas;
                    adapter.setData(datas);
                    mSwipeRefreshLayout.finishRefresh();
                }else {
                    if (!datas.isEmpty()) {
                        beans.addAll(datas);
                        adapter.addData(beans);
                        // The flag is cleared only after a 500 ms delay, so the boundary check
                        // that runs as new rows appear can't request another page at once; after
                        // an empty page it stays set.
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
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(),msg);
        onRequestFailed(code);
    }

    private void onRequestFailed(int code) {
        // Only the paging request is rolled back; for other codes the caller's toast is all that
        // happens.
        if (code!=10017) {
            return;
        }
        // A failed later page undoes the increment made in canLoadMore so the next attempt asks
        // for the same page, e.g. failing on page 3 sets curPage back to 2.
        if (curPage>1) {
            curPage--;
            mSwipeRefreshLayout.finishLoadMore(false);
        }else {
            mSwipeRefreshLayout.finishRefresh(false);
        }
        loadmoreing = false;
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(),msg);
        onRequestFailed(code);
    }

}
