/*
 * Lists the series the user has liked in a grid with pull-to-refresh and paging, and lets the user
 * select entries in an edit mode and remove the likes in one request. httpList requests a page
 * tagged 30012, and onSucceed uses isRefresh to decide whether to replace or extend the list.
 * httpDel posts the selection tagged 30004, and when that succeeds the list reloads from page one.
 * The isEdit and isAll flags are shared by the handlers: in edit mode, taps toggle selection and
 * the swipe listeners skip their requests. An error on the list request closes the screen.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.adapter.LikeListAdapter;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.databinding.ActivityMyLikeBinding;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.play4.PlayActivity;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyLikeActivity extends BaseActivity implements ResponseCallBack {

    ActivityMyLikeBinding binding;

    /**
     * List given to the adapter; load-more pages are appended here, and taps look items up in it
     * by position.
     */
    private List<PlayletModel> modelList;

    /**
     * Page for the next load-more; it is reset to 1 on refresh and incremented only in onSucceed,
     * so a failed page is requested again.
     */
    private int curPage = 1;
    /**
     * Chooses between replacing and appending in onSucceed; refreshData and loadMoreData set it
     * right before they request.
     */
    private boolean isRefresh = true;


    LikeListAdapter adapter;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        binding = ActivityMyLikeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        modelList = new ArrayList<>();
        adapter = new LikeListAdapter(this,modelList);
        adapter.setConfig(2);
        binding.recyclerView.addItemDecoration(new GridItemDividerDecoration(Utility.dp2px(MyLikeActivity.this, 16), 2));
        binding.recyclerView.setAdapter(adapter);
        binding.mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!isEdit) {
                refreshData();
            }
            // Ends the swipe animation immediately, whether or not a request was started, without
            // waiting for the response.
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
            // The edit-mode reset runs only when httpDel actually posted something; with nothing
            // selected, the user stays in edit mode.
            if (httpDel(adapter.getChooseDatas())) {
                isEdit();
                isAll = false;
                binding.bottomAll.setText("全选");
            }
        });
        // While editing, a tap flips the item's check mark. Otherwise it starts PlayActivity with
        // the series id as a string and the item's stored sequence.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            if (isEdit) {
                adapter.setItemCheck(modelList.get(position), position);
            } else {
                PlayletModel playletModel = modelList.get(position);
                PlayActivity.startPlayActivity(this,playletModel.getId()+"",playletModel.getSequence());
            }
        });


        // Fetches page 1 once the views are ready.
        refreshData();
    }

    /**
     * Both flags start false: the screen opens in browse mode with no items selected.
     */
    boolean isEdit = false;
    boolean isAll = false;

    /**
     * Switches edit mode on or off: toggles the bottom select/delete bar, the title text and icon,
     * and the adapter's choice buttons.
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

        // Relies on the old value, since the flip comes after: entering edit mode (false) turns
        // refresh and load-more off, and leaving it (true) turns them back on.
        binding.mSwipeRefreshLayout.setEnableRefresh(isEdit);
        binding.mSwipeRefreshLayout.setEnableLoadMore(isEdit);
        isEdit = !isEdit;
    }


    private void refreshData() {
        curPage = 1;
        isRefresh = true;
        httpList(1);
    }

    private void loadMoreData() {
        isRefresh = false;
        httpList(curPage);
    }


    @Override
    public void onSucceed(String result, int code) {
        // An empty response marks both refresh and load-more as having no more data.
        if (result == null || Utility.isEmpty(result)) {
            binding.mSwipeRefreshLayout.finishRefreshWithNoMoreData();
            binding.mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        if (code == 30012) {
            //喜欢列表
            List<PlayletModel> infoList = JSON.parseArray(result, PlayletModel.class);
            // Example: a refresh fetches page 1 and sets curPage to 2; a following load-more
            // fetches page 2, appends it, and sets curPage to 3.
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
                binding.mSwipeRefreshLayout.finishRefresh();
                curPage++;
            }
        } else if (code == 30004) {
            //取消喜欢
            ToastUtil.showToast(BaseApplication.getContext(), "取消喜欢成功");
            // Starts again from page 1 so the removed likes drop off the list.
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
        // Only a failed list load closes the screen; an error on the unlike request just shows the
        // toast.
        if (code == 30012) {
            finish();
        }
    }

    /**
     * 获取喜欢列表
     *
     * @param page 页码
     */
    private void httpList(int page) {
        // The page number goes out as the request parameter, e.g. page=3.
        String param = "page=" + page;
        OkHttpManager.getInstance().
                doGet(HttpApi.GET_THEATER_LIKE_LIST, 30012, param, this, this);
    }


    /**
     * 取消喜欢
     *
     * @param infoList 剧集List
     */
    private boolean httpDel(List<PlayletModel> infoList) {
        // With nothing selected, the method only prompts and returns false without a request.
        if (infoList == null || infoList.size() == 0) {
            ToastUtil.showToast(BaseApplication.getContext(), "请选择要取消喜欢的剧集");
            return false;
        } else {
            // Each selected series becomes an object holding its id and sequence, so one series
            // can be unliked per episode position.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < infoList.size(); i++) {
                PlayletModel historyInfo = infoList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",historyInfo.getId());
                jsonObject.put("sequence", historyInfo.getSequence());
                jsonArray.add(jsonObject);
            }
            FormBody.Builder formBuilder = new FormBody.Builder();
            // The whole array is sent as one JSON string in the ids field, e.g.
            // ids=[{"id":5,"sequence":3}].
            formBuilder.add("ids",jsonArray.toJSONString());
            FormBody form = formBuilder.build();
            OkHttpManager.getInstance().
                    doPost(HttpApi.THEATER_UNLIKE, 30004,
                            form, MyLikeActivity.this, this);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
