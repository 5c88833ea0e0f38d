/*
 * Shows the user's followed series in a grid with pull-to-refresh and paged loading, and lets the
 * user pick entries in an edit mode and unfollow them in one request. Page requests go out through
 * httpFollowList and come back to onSucceed tagged with request code 10003, where isRefresh
 * decides whether the page replaces or extends the list. The unfollow request comes back tagged
 * 30007 and triggers a reload from page one. The isEdit and isAll flags are shared by the click
 * handlers: while editing, item taps toggle selection instead of opening playback, and the swipe
 * listeners skip their requests.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.adapter.VipMoreListItemAdapter;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.databinding.ActivityMyFollowBinding;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyFollowActivity extends BaseActivity implements ResponseCallBack {

    ActivityMyFollowBinding binding;

    /**
     * Backing list handed to the adapter; load-more pages are appended here and item clicks read
     * from it by position.
     */
    private List<PlayletModel> modelList;

    /**
     * Next page to request; refreshData resets it to 1, and it advances only after a page arrives,
     * so a failed load-more asks for the same page again.
     */
    private int curPage = 1;
    /**
     * Tells onSucceed whether the incoming page replaces the list (true) or is appended (false);
     * it is set just before each request.
     */
    private boolean isRefresh = true;

    VipMoreListItemAdapter adapter;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityMyFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        modelList = new ArrayList<>();
        adapter = new VipMoreListItemAdapter(this,modelList);
        // Adds 16dp of item spacing, converted to pixels for this screen's density.
        binding.recyclerView.addItemDecoration(new GridItemDividerDecoration(Utility.dp2px(MyFollowActivity.this, 16), 2));
        binding.recyclerView.setAdapter(adapter);
        adapter.setConfig(2);
        binding.mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!isEdit) {
                refreshData();
            }
            // Closes the refresh indicator right away, even in edit mode when no request was made,
            // instead of waiting for the response.
            refreshLayout.finishRefresh();
        });

        binding.mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isEdit) {
                loadMoreData();
            }
            refreshLayout.finishLoadMore();
        });

        binding.returnBtn.setOnClickListener(v -> finish());
        binding.titleRightLayout.setOnClickListener(v -> {
            isEdit();
        });
        binding.bottomAll.setOnClickListener(v -> {
            //全选按钮
            if (!isAll) {
                adapter.isAllChoose(true);
            } else {
                adapter.isAllChoose(false);
            }
            adapter.notifyDataSetChanged();
            isAll = !isAll;
            if (isAll) {
                binding.bottomAll.setText("取消全选");
            } else {
                binding.bottomAll.setText("全选");
            }
        });

        binding.bottomDelete.setOnClickListener(v -> {
            // httpDelFollow returns true only after a request has been sent, so an empty selection
            // leaves edit mode and the select-all label untouched.
            if (httpDelFollow(adapter.getChooseDatas())) {
                isEdit();
                isAll = false;
                binding.bottomAll.setText("全选");
            }
        });


        // In edit mode a tap toggles the item's check state; otherwise it opens playback for that
        // series.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            if (isEdit) {
                adapter.setItemCheck(modelList.get(position), position);
            } else {
                SystemTools.jumpPlayerVideo(MyFollowActivity.this,modelList.get(position));
            }
        });

        // Loads the first page as soon as the views and listeners are wired.
        refreshData();
    }

    /**
     * Both flags start false, so the screen opens in browse mode with nothing selected.
     */
    boolean isEdit = false;
    boolean isAll = false;

    /**
     * Toggles edit mode: shows or hides the bottom select/delete bar, swaps the title button's
     * text and icon, and turns the adapter's choice buttons on or off.
     */
    private void isEdit() {
        //是编辑状态按钮
        if (!isEdit) {
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.titleRightText.setText("退出");
            binding.titleRightImage.setImageResource(R.mipmap.ic_close);
            adapter.setCanSHowChooseBtn(true);
            adapter.notifyDataSetChanged();
        } else {
            //退出编辑按钮
            binding.layoutBottom.setVisibility(View.GONE);
            binding.titleRightText.setText("编辑");
            binding.titleRightImage.setImageResource(R.mipmap.ic_edit);
            adapter.setCanSHowChooseBtn(false);
            adapter.notifyDataSetChanged();
        }

        // Reads the value before the flip below: entering edit mode (isEdit still false) disables
        // pull-to-refresh and load-more, and leaving it re-enables them. Moving these lines after
        // the toggle would invert that.
        binding.mSwipeRefreshLayout.setEnableRefresh(isEdit);
        binding.mSwipeRefreshLayout.setEnableLoadMore(isEdit);
        isEdit = !isEdit;
    }


    private void refreshData() {
        curPage = 1;
        isRefresh = true;
        httpFollowList(1);
    }

    private void loadMoreData() {
        isRefresh = false;
        httpFollowList(curPage);
    }


    @Override
    public void onSucceed(String result, int code) {
        // An empty body is treated as the end of the data for both refresh and load-more, so the
        // footer stops offering more pages.
        if (result == null || Utility.isEmpty(result)) {
            binding.mSwipeRefreshLayout.finishRefreshWithNoMoreData();
            binding.mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        if (code == 10003) {
            //列表
            List<PlayletModel> infoList = JSON.parseArray(result, PlayletModel.class);

            // Example: a refresh asks for page 1 and bumps curPage to 2; the next load-more asks
            // for page 2, appends it, and leaves curPage at 3.
            if (!isRefresh) {
                //加载更多
                modelList.addAll(infoList);
                binding.mSwipeRefreshLayout.finishLoadMore();
                adapter.notifyDataSetChanged();
                curPage++;
            } else {
                //刷新
                adapter.setData(infoList);
                if (adapter.getItemCount() > 0) {
                    binding.tvNoData.setVisibility(View.GONE);
                } else {
                    binding.tvNoData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                binding.mSwipeRefreshLayout.finishRefresh();
                curPage++;
            }
        } else if (code == 30007) {
            //取消追剧
            ToastUtil.showToast(BaseApplication.getContext(), "取消追剧成功");
            // Reloads from page 1, so the removed series disappear and paging restarts.
            refreshData();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(),
                "FailCode=" + code + " " + msg);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(BaseApplication.getContext(),
                "ErrorCode=" + code + " " + msg);
    }

    /**
     * 获取剧集列表
     *
     * @param page 页码
     */
    private void httpFollowList(int page) {
        // Sends the page number as the request parameter, e.g. page=2.
        String param = "page=" + page;
        OkHttpManager.getInstance().
                doGet(HttpApi.GET_FOLLOW_List, 10003, param, this, this);
    }


    /**
     * 取消追剧
     *
     * @param infoList 剧集List
     */
    private boolean httpDelFollow(List<PlayletModel> infoList) {
        // A null or empty selection only shows a prompt and sends nothing.
        if (infoList == null || infoList.size() == 0) {
            ToastUtil.showToast(BaseApplication.getContext(), "请选择要取消追剧的剧集");
            return false;
        } 
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (int i = 0; i < infoList.size(); i++) {
            PlayletModel historyInfo = infoList.get(i);
            // Indexed keys build an array-style form. For example, two selected series with ids 5
            // and 9 give id[0]=5 and id[1]=9.
            formBuilder.add("id[" + i + "]", historyInfo.getId() + "");
        }

        FormBody form = formBuilder.build();

        OkHttpManager.getInstance().
                doPost(HttpApi.THEATER_UNFOLLOW, 30007,
                        form, MyFollowActivity.this, this);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
