/*
 * Shows a paged three-column grid of items from HttpApi.GET_BROWSING_HISTORY_LIST, with
 * pull-to-refresh, bottom-edge paging and an edit mode where chosen items can be deleted through
 * HttpApi.POST_DELETE_BROWSING_HISTORY. Paging is driven by the scroll boundary decider rather
 * than a load-more listener: reaching the bottom advances curPage and calls refreshData, and the
 * loadmoreing flag holds back further requests until that page settles. Responses return to
 * onSucceed, onFail or onError, told apart by 10022 for the list and 10024 for deletion. The
 * adapter's choose list holds the selection read by isAllChoose, getBody and the delete handler,
 * and state changes go out as EventBean posts on the default EventBus.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.jalneria.video.R;
import com.jalneria.video.adapter.HistoryBrowsingAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.NormalDailog;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class HistoryBrowsingViewPage extends BaseFragment implements ResponseCallBack,View.OnClickListener {
    private View rootView;
    private RecyclerView recyView;
    private HistoryBrowsingAdapter adapter;
    /**
     * Backing list for the grid, and click positions index into it; page 1 assigns a new list
     * object, while later pages are appended to the current one.
     */
    private List<PlayletModel> beans= new ArrayList<>();
    private TextView btnTheater;
    /**
     * 1-based page number sent as the page query parameter; the bottom-edge check raises it before
     * each request, and a failed list request above page 1 lowers it again.
     */
    private int curPage=1;
    private NormalDailog dialog;
    private LinearLayout emptyLayout;
    /**
     * While true, taps toggle selection instead of opening the player, and setCanEdit has turned
     * refresh and load-more off.
     */
    private Boolean isEdit = false;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Set when a bottom-edge request is sent, and cleared 500 ms after a non-empty page is
     * appended, on a failed list request above page 1, or when canRefresh finds the list at its
     * top. An empty later page leaves it set, so paging stays blocked until the list is back at
     * the top.
     */
    private Boolean loadmoreing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so initView and its listener wiring run
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpage_history_browsing, container, false);
            initView();
        }
        return rootView;
    }

    public void initView() {
        mSwipeRefreshLayout = (SmartRefreshLayout) getView(rootView, R.id.mSwipeRefreshLayout);
        emptyLayout = (LinearLayout) getView(rootView,R.id.emptyLayout);
        btnTheater = (TextView)getView(rootView,R.id.btnTheater);
        btnTheater.setOnClickListener(this);
        recyView = (RecyclerView)getView(rootView,R.id.recyview);

        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        recyView.setLayoutManager(manager);
        // The spacing is 8dp converted to pixels, and the 3 matches the span count of the layout
        // manager above.
        recyView.addItemDecoration(new GridItemDividerDecoration(Utility.dp2px(getContext(),8),3));
        adapter=new HistoryBrowsingAdapter(getContext(),beans);
        recyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles that item's check state and then posts changeBtn with
                // 1 when every loaded item is chosen, else 0; checking the last of 6 unchecked
                // items posts 1.
                if(isEdit){
                    adapter.setItemCheck(beans.get(position),position);
                    if(isAllChoose()){
                        changeMainBtn(1);
                    }else{
                        changeMainBtn(0);
                    }
                }else{
                    SystemTools.jumpPlayerVideo(getActivity(),beans.get(position));
                }
            }
        });
        createRefAnLoad();
        curPage = 1;
        mSwipeRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Posts an EventBean with action changeBtn and the given state on the default EventBus; this
     * class passes 1 for all chosen and 0 otherwise.
     */
    private void changeMainBtn(int state){
        EventBean eventBean = new EventBean();
        eventBean.setActon("changeBtn");
        eventBean.setType(state);
        EventBus.getDefault().post(eventBean);
    }

    private void createRefAnLoad(){
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts at page 1 and turns load-more back on, which an empty page had
                // switched off.
                curPage=1;
                mSwipeRefreshLayout.setEnableLoadMore(true);
                refreshData();
            }
        });
        // Next page is requested as soon as the list reaches its bottom edge
        mSwipeRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is allowed only when the list cannot scroll further up, and that
                // check also clears loadmoreing, so paging can start again after a return to the
                // top.
                if (!content.canScrollVertically(-1)) {
                    loadmoreing = false;
                    return true;
                }
                return false;
            }

            @Override
            public boolean canLoadMore(View content) {
                // This method always returns false, so the layout's own load-more never starts.
                // Instead one request goes out per arrival at the bottom edge, and loadmoreing
                // stops repeated checks from asking for page after page.
                if(!loadmoreing && !content.canScrollVertically(1)){
                    loadmoreing = true;
                    curPage++;
                    refreshData();
                }
                return false;
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume reloads from page 1, so returning after paging replaces the list.
        curPage=1;
        // Load-more is enabled only outside edit mode, the same rule setCanEdit applies.
        mSwipeRefreshLayout.setEnableLoadMore(!isEdit);
        refreshData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnTheater:
                EventBean eventBean = new EventBean();
                eventBean.setActon("goFirst");
                eventBean.setType(0);
                EventBus.getDefault().post(eventBean);
                break;
        }
    }

    /**
     * Returns the current list object itself; after a page-1 load assigns a new list, a reference
     * taken earlier no longer tracks the grid.
     */
    public List<PlayletModel> getBeans(){
        return beans;
    }

    public void setCanEdit(Boolean isCan){
        isEdit = isCan;
        adapter.setCanSHowChooseBtn(isCan);
        // The selectImg payload is passed for every loaded position, letting the adapter rebind
        // only the selection indicator.
        adapter.notifyItemRangeChanged(0,beans.size(),"selectImg");
        mSwipeRefreshLayout.setEnableRefresh(!isCan);
        mSwipeRefreshLayout.setEnableLoadMore(!isCan);
        // Leaving edit mode empties the adapter's choose list, so the next edit session starts
        // with no selection.
        if(!isCan){
            List<PlayletModel> chooseDatas = adapter.getChooseDatas();
            if(chooseDatas != null){
                chooseDatas.clear();
                adapter.setChooseDatas(chooseDatas);
            }
        }
    }

    public void chooseAll(Boolean isAll){
        // Passes isAll to the adapter's isAllChoose and then rebinds the selection indicator of
        // every loaded item.
        adapter.isAllChoose(isAll);
        adapter.notifyItemRangeChanged(0,beans.size(),"selectImg");
    }

    /**
     * True only when the chosen count equals the loaded count and that count is above zero: 5 of 5
     * gives true, while 0 of 0 and 4 of 5 give false.
     */
    public Boolean isAllChoose(){
        if(adapter.getChooseDatas().size() == beans.size() && beans.size() == 0){
            return false;
        }else if(adapter.getChooseDatas().size() == beans.size()) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * With nothing chosen, it shows a toast and returns. Otherwise the first call builds the
     * confirm dialog, whose agree callback sends the delete request, and later calls show the
     * dialog built then.
     */
    public void deleteChoose(){
        if(adapter.getChooseDatas().isEmpty()){
            ToastUtil.showToast(getActivity(),"请选择要删除的短剧");
            return;
        }
        if (dialog == null) {
            dialog = new NormalDailog(getContext(), new NormalDailog.NormalDialogListener() {
                @Override
                public void agree() {
                    deleteBrowsing();
                }
                @Override
                public void cancel() {
                }
            });
            dialog.setMessage(getResources().getString(R.string.dialog_title), getResources().getString(R.string.delete_message));
            dialog.setBtn(2,"确定","取消");
        } else {
            dialog.show();
        }
    }

    /**
     * One indexed form field per chosen item, in choose-list order: chosen ids 3 and 8 give
     * id[0]=3 and id[1]=8.
     */
    private RequestBody getBody(){
        FormBody.Builder build = new FormBody.Builder();
        List<PlayletModel> chooseDatas = adapter.getChooseDatas();
        for (int i=0;i<chooseDatas.size();i++){
            build.add("id["+i+"]",""+chooseDatas.get(i).getId());
        }
        RequestBody body = build.build();
        return body;
    }

    private void deleteBrowsing(){
        OkHttpManager.getInstance().doPost(HttpApi.POST_DELETE_BROWSING_HISTORY, 10024,getBody(),getActivity(), this);
    }

    private void refreshData() {
        // The request code 10022 is what onSucceed and the failure callbacks use to recognise a
        // list response.
        OkHttpManager.getInstance().doGet(HttpApi.GET_BROWSING_HISTORY_LIST, 10022, "page="+curPage, getActivity(), this);
    }

    @Override
    public void onSucceed(String result, int what) {
        // A null or empty body is ignored, so in that case neither indicator is finished and
        // loadmoreing is not cleared here.
        if (result != null && !Utility.isEmpty(result)) {
            switch (what) {
                case 10022:
                    List<PlayletModel> playletModels = JSONArray.parseArray(result, PlayletModel.class);
                    // An empty page ends paging: on page 1 the empty layout replaces the grid, and
                    // load-more is turned off until a pull, a resume or an empty-after-delete
                    // reload turns it on again.
                    if(playletModels.isEmpty()){
                        if(curPage==1){
                            recyView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.finishRefresh();
                        }else{
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        mSwipeRefreshLayout.setEnableLoadMore(false);
                    }else{
                        if(curPage==1){
                            recyView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            // Page 1 replaces beans with the parsed list and hands it to the
                            // adapter, showing the grid and hiding the empty layout.
                            beans = playletModels;
                            adapter.setData(beans);
                            mSwipeRefreshLayout.finishRefresh();
                        }else{
                            // Later pages are appended to beans before the adapter is updated; in
                            // edit mode changeBtn 0 is posted because the choose list no longer
                            // covers every loaded item.
                            beans.addAll(playletModels);
                            adapter.addData(beans);
                            if(isEdit){
                                changeMainBtn(0);
                            }
                            // loadmoreing is cleared only after 500 ms, so a bottom-edge check
                            // during that time sends no new request.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadmoreing = false;
                                }
                            },500);
                        }
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    break;
                case 10024:
                    // Only a body of exactly [] counts as a completed deletion; anything else
                    // leaves the list and the selection as they were.
                    if(result.equals("[]")){
                        List<PlayletModel> chooseDatas = adapter.getChooseDatas();
                        for (PlayletModel model:chooseDatas) {
                            // For each chosen item, the list is scanned from the end and only the
                            // first id match is removed, at the same index from beans and from the
                            // adapter's list, with a removal notice for that row.
                            for (int i=beans.size()-1;i>=0;i--) {
                                if(model.getId() == beans.get(i).getId()){
                                    beans.remove(i);
                                    adapter.list.remove(i);
                                    adapter.notifyItemRemoved(i);
                                    break;
                                }
                            }
                        }
                        chooseDatas.clear();
                        adapter.setChooseDatas(chooseDatas);
                        // If the deletion left nothing loaded, page 1 is requested again, which
                        // brings in any remaining items or shows the empty layout.
                        if(beans.isEmpty()){
                            curPage=1;
                            mSwipeRefreshLayout.setEnableLoadMore(true);
                            refreshData();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onFail(int what, String result) {
        // A failed bottom-edge load steps curPage back and clears loadmoreing, so the next reach
        // of the bottom edge asks for that page again.
        if (what == 10022 && curPage > 1) {
            curPage--;
            loadmoreing = false;
        }
        ToastUtil.showToast(BaseApplication.getContext(), result);
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int what, String result) {
        // Handled exactly as onFail: a failed list page above 1 is stepped back with loadmoreing
        // cleared, the message is shown, and both indicators are finished.
        if (what == 10022 && curPage > 1) {
            curPage--;
            loadmoreing = false;
        }
        ToastUtil.showToast(BaseApplication.getContext(), result);
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }
}
