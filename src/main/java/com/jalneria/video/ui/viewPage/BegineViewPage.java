/*
 * Shows a paged two-column grid of items loaded from HttpApi.GET_FOLLOW_List, with
 * pull-to-refresh, load-more and an edit mode where chosen items can be deleted through
 * HttpApi.POST_DELETE_FOLLOW_LIST. refreshData asks for the page held in curPage. Every response
 * comes back to onSucceed, onFail or onError, tagged 10003 for the list or 10023 for deletion, and
 * curPage decides whether a list response replaces beans or is appended to it. The public
 * setCanEdit switches edit mode, and the selection lives in the adapter's choose list, which
 * chooseAll, isAllChoose, getBody and the delete handler all read. State changes are announced by
 * posting EventBean objects on the default EventBus.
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalneria.video.R;
import com.jalneria.video.adapter.BegineVideoListAdapter;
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

public class BegineViewPage extends BaseFragment implements ResponseCallBack,View.OnClickListener {

    private View rootView;
    private RecyclerView recyView;
    private BegineVideoListAdapter adapter;
    /**
     * Backing list for the grid, and click positions index into it; a page-1 response assigns a
     * new list object here, while later pages are appended to the current one.
     */
    private List<PlayletModel> beans= new ArrayList<>();
    private TextView btnTheater;
    /**
     * 1-based page number sent as the page query parameter; onFail and onError step it back only
     * when it is above 1, so page 1 is never lowered to 0.
     */
    private int curPage=1;
    private NormalDailog dialog;
    private LinearLayout emptyLayout;
    /**
     * While true, item taps toggle selection instead of opening the player, and setCanEdit has
     * turned refresh and load-more off.
     */
    private Boolean isEdit = false;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private Boolean loadmoreing = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the view is created again, so
        // initView and its listener wiring run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewpage_begine, container, false);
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
        recyView.setNestedScrollingEnabled(false);

        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        recyView.setLayoutManager(manager);
        // The spacing is 16dp converted to pixels, and the 2 matches the span count of the layout
        // manager above.
        recyView.addItemDecoration(new GridItemDividerDecoration(Utility.dp2px(getContext(),16),2));
        adapter=new BegineVideoListAdapter(getContext(),beans);
        recyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles that item's check state and then posts changeBtn with
                // type 1 when every loaded item is chosen, else type 0; for example, checking the
                // last of 4 unchecked items posts 1.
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
     * Posts an EventBean with action changeBtn and the given state on the default EventBus; the
     * states used in this class are 1 for all chosen and 0 otherwise.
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
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; a failed load-more steps
                // curPage back, so the next load-more asks for that page again.
                curPage++;
                refreshData();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume restarts from page 1, so the list is replaced rather than appended to.
        curPage = 1;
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
     * Returns the current list object itself; because a page-1 load assigns a new list to the
     * field, a reference taken before that load no longer tracks the grid.
     */
    public List<PlayletModel> getBeans(){
        return beans;
    }

    public void setCanEdit(Boolean isCan){
        isEdit = isCan;

        adapter.setCanSHowChooseBtn(isCan);
        // The selectImg payload is passed for every loaded position, letting the adapter rebind
        // only the selection indicator instead of whole rows.
        adapter.notifyItemRangeChanged(0,beans.size(),"selectImg");
        mSwipeRefreshLayout.setEnableRefresh(!isCan);
        mSwipeRefreshLayout.setEnableLoadMore(!isCan);
        // Leaving edit mode empties the adapter's choose list, so the next edit session starts
        // with nothing selected.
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
     * True only when the chosen count equals the loaded count and that count is above zero: 3
     * chosen of 3 gives true, while 0 of 0 and 2 of 3 give false.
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
                   deleteBinge();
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

    private void refreshData() {
        // The request code 10003 is what onSucceed and the failure callbacks use to tell a list
        // response from a deletion response.
        OkHttpManager.getInstance().doGet(HttpApi.GET_FOLLOW_List, 10003, "page="+curPage, getActivity(), this);
    }

    /**
     * Builds one indexed form field per chosen item, in choose-list order; chosen ids 7 and 12
     * give id[0]=7 and id[1]=12. deleteChoose returns before a request when nothing is chosen, so
     * the body sent is never empty.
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

    private void deleteBinge(){
        OkHttpManager.getInstance().doPost(HttpApi.POST_DELETE_FOLLOW_LIST, 10023,getBody(),getActivity(), this);
    }

    @Override
    public void onSucceed(String result, int what) {
        // A null or empty body is ignored, so in that case neither the refresh nor the load-more
        // indicator is finished here.
        if (result != null && !Utility.isEmpty(result)) {
            switch (what) {
                case 10003:
                    List<PlayletModel> playletModels = JSONArray.parseArray(result, PlayletModel.class);
                    // An empty page ends paging: on page 1 the empty layout replaces the grid, and
                    // in both cases load-more stays off until a pull, a resume or an
                    // empty-after-delete reload turns it on again.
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
                            // Page 1 replaces beans with the parsed list and hands that list to
                            // the adapter, showing the grid and hiding the empty layout.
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
                case 10023:
                    // Only a body of exactly [] counts as a completed deletion; any other body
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
                        // either brings in remaining items or shows the empty layout.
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
        // Failure and error both stop either indicator without telling refresh from load-more; a
        // failed list request past page 1 steps curPage back.
        if (what == 10003 && curPage > 1) {
            curPage--;
        }
        ToastUtil.showToast(BaseApplication.getContext(), result);
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int what, String result) {
        // Handled exactly as onFail: a failed list page above 1 is stepped back, the message is
        // shown, and both indicators are finished.
        if (what == 10003 && curPage > 1) {
            curPage--;
        }
        ToastUtil.showToast(BaseApplication.getContext(), result);
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }
}
