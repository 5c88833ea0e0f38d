/*
 * Lists the server's teen dramas in a 3-column grid under request code 40001. Pull to refresh asks
 * for page 1, and load more asks for the page after the last one loaded. Page 1 replaces the list,
 * and later pages are appended. A tap opens TeenagePlayActivity with the drama's id.
 */
package com.jalneria.video.ui.young;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.databinding.FragmentYoungThearthBinding;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.ToastUtil;

import java.util.List;

/**
 * Teen-mode "少年剧场" tab: the server's teen dramas, page by page (40001); a tap plays one in
 * TeenagePlayActivity.
 */
public class YoungThearFragment extends BaseFragment implements ResponseCallBack {
    private FragmentYoungThearthBinding binding;
    private TeenageAdapter adapter;
    /**
     * The last page loaded with results; it moves only on success.
     */
    private int curPage = 1;
    /**
     * The page of the request in flight; a newer request overwrites it, and onSucceed reads it to
     * place the reply.
     */
    private int requestPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once, so the first load and the listeners are set up a single time per fragment
        // instance.
        if (binding == null) {
            binding = FragmentYoungThearthBinding.inflate(inflater, container, false);
            adapter = new TeenageAdapter(getContext());
            adapter.setMyCallBack((type, model) -> {
                Intent intent = new Intent(getActivity(), TeenagePlayActivity.class);
                // The id is sent as a string extra.
                intent.putExtra("videoId", model.getId() + "");
                startActivity(intent);
            });
            binding.recyclerViewTeenage.setLayoutManager(new GridLayoutManager(getContext(), 3));
            binding.recyclerViewTeenage.setAdapter(adapter);
            binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> httpList(1));
            // After pages 1 and 2 have loaded, load more asks for page 3.
            binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> httpList(curPage + 1));
            httpList(1);
        }
        return binding.getRoot();
    }

    private void httpList(int page) {
        requestPage = page;
        OkHttpManager.getInstance().doGet(HttpApi.GET_TEENAGE_LIST, 40001, "page=" + page, getContext(), this);
    }

    @Override
    public void onSucceed(String result, int code) {
        // The request code is not checked, so any reply here is taken as the list.
        List<PlayletModel> list = JSON.parseArray(result, PlayletModel.class);
        binding.smartRefreshLayout.finishRefresh();
        // Page 1 replaces the list, even when it is empty.
        if (requestPage == 1) {
            adapter.setData(list);
        } else if (list == null || list.isEmpty()) {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            adapter.addData(list);
        }
        curPage = requestPage;
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFail(int code, String msg) {
        // Both refresh and load more are finished as failed, since the failing call could be
        // either one.
        binding.smartRefreshLayout.finishRefresh(false);
        binding.smartRefreshLayout.finishLoadMore(false);
        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + code + " " + msg);
    }

    @Override
    public void onError(int code, String msg) {
        binding.smartRefreshLayout.finishRefresh(false);
        binding.smartRefreshLayout.finishLoadMore(false);
        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + code + " " + msg);
    }
}
