/*
 * Runs a search screen that opens with saved history, a batch of suggested titles and one ranking
 * strip per rank tab, then switches to a results list or a guess grid. Every request uses this
 * activity as its callback, so onSucceed, onFail and onError route replies by request code, and
 * rank replies carry the tab type inside the code. Three areas take turns: the scroll layout with
 * history, suggestions and ranks; the results list; and the guess grid, which replaces results
 * when a search returns nothing. Clearing the input restores the first area and resets searchKey.
 */
package com.jalneria.video.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.jalneria.video.R;
import com.jalneria.video.adapter.SearchGuessVideoAdapter;
import com.jalneria.video.adapter.SearchRankAdapter;
import com.jalneria.video.adapter.ThearVideoMoreAdapter;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.SearchRankBeans;
import com.jalneria.video.model.TopConfigData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.FlowLayoutTag;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchVideoActivity extends BaseActivity implements ResponseCallBack {

    private EditText searchEdit;
    private TextView searthBtn;


    private FlowLayoutTag historyflow;  //历史搜索
    private LinearLayout historyLayout;

    private TextView changeBtn; //换一批
    private LinearLayout changeLayout;
    private FlowLayoutTag allflow; //全部数据的搜索
    private ImageView deleteBtn;
    private LinearLayout otherLayout;

    private RecyclerView rankRecyView;
    private NestedScrollView layout;

    private RecyclerView sechRecyview; //搜索完后返回
    /**
     * Latest suggestion batch; its first title becomes the input hint that searchVideo falls back
     * to when the box is empty.
     */
    private List<PlayletModel> allsearthBeans = new ArrayList<>(); //所有predata
    /**
     * Search history, newest first, stored in preferences as one comma-joined string.
     */
    private List<String> hisArr = new ArrayList<>(); //历史记录
    private List<PlayletModel> searthBeans = new ArrayList<>();
    private List<PlayletModel> guessBeans = new ArrayList<>();
    private ThearVideoMoreAdapter searchAdapter;
    /**
     * Last submitted keyword; searchVideo skips the request while the input still equals it.
     */
    private String searchKey = "";


    private List<SearchRankBeans> rankBeans = new ArrayList<>();
    private SearchRankAdapter rankAdapter;

    private LinearLayout guessLayout;
    private SearchGuessVideoAdapter guessAdapter;
    private RecyclerView guessRecyView;

    private ImageView returnBtn;
    private TextView changeSearchBtn;


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_video);
    }

    @Override
    protected void initView() {

        //        初始化组件
        returnBtn = (ImageView) getView(R.id.returnBtn);
        searchEdit = (EditText) getView(R.id.searchEdit);
        searthBtn = (TextView) getView(R.id.searthBtn);
        changeBtn = (TextView) getView(R.id.changeBtn);
        changeSearchBtn = (TextView) getView(R.id.changeSearchBtn);
        historyLayout = (LinearLayout) getView(R.id.historyLayout);
        historyflow = (FlowLayoutTag) getView(R.id.historyflow);
        changeLayout = (LinearLayout) getView(R.id.changeLayout);
        otherLayout = (LinearLayout) getView(R.id.otherLayout);
        allflow = (FlowLayoutTag) getView(R.id.allflow);
        deleteBtn = (ImageView) getView(R.id.deleteBtn);
        rankRecyView = (RecyclerView) getView(R.id.rankRecyView);
        layout = (NestedScrollView) getView(R.id.layout);
        sechRecyview = (RecyclerView) getView(R.id.sechRecyview);
        sechRecyview.setVisibility(View.GONE);

        guessLayout = (LinearLayout) getView(R.id.guessLayout);
        guessLayout.setVisibility(View.GONE);
        guessRecyView = (RecyclerView) getView(R.id.guessRecyView);

        returnBtn.setOnClickListener(this);
        searthBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        changeBtn.setOnClickListener(this);
        changeSearchBtn.setOnClickListener(this);

        historyflow.setOnTabClickListener(new FlowLayoutTag.IOnTabClickListener() {
            @Override
            public void onTabClick(int index, TextView textView) {
                searchHistoey(textView.getText().toString());
            }
        });

        allflow.setOnTabClickListener(new FlowLayoutTag.IOnTabClickListener() {
            @Override
            public void onTabClick(int index, TextView textView) {
                searchHistoey(textView.getText().toString());
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a fully cleared box changes anything: the default area returns and
                // searchKey is reset, so re-entering the previous word sends a fresh search.
                if (editable.toString().equals("")) {
                    layout.setVisibility(View.VISIBLE);
                    sechRecyview.setVisibility(View.GONE);
                    guessLayout.setVisibility(View.GONE);
                    searchKey = "";
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action takes the same path as the search button.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){


                    searchVideo();
                    return true;
                }
                return false;
            }
        });

        // Startup sends the suggestion request and one rank request per tab; the results list and
        // guess grid are only wired up here and fill later.
        createSearchHistory();
        changeSearthData();
        createRank();
        createSearch();
        createguess();
    }

    private void createSearchHistory() {
        String string = PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.SEARCH_HISTORY, "");
        if (string.equals("")) {
//            没有历史记录
            historyLayout.setVisibility(View.GONE);
        } else {
//            有历史记录
            historyLayout.setVisibility(View.VISIBLE);
            // Stored entries are split on commas, so a keyword that itself contains a comma comes
            // back as several entries.
            hisArr = new ArrayList<>(Arrays.asList(string.split(",")));
            historyflow.initData(hisArr);
        }
    }

    private void addSearchHistory() {
        if (historyLayout.getVisibility() == View.GONE) {
            historyLayout.setVisibility(View.VISIBLE);
        }
        // A keyword already in the history keeps its place; only new ones go to the front.
        if (!hisArr.contains(searchKey)) {
//            没包含
            hisArr.add(0, searchKey);
        }
        // The cap removes index 8 once the list exceeds nine: ten entries lose the ninth and keep
        // nine, with the oldest staying last.
        if (hisArr.size() > 9) {
            hisArr.remove(8);
        }
        historyflow.initData(hisArr);

        // The whole list is rewritten to preferences; onSucceed calls this only after a search
        // that returned results.
        String string = String.join(",", hisArr);
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SEARCH_HISTORY, string);

    }

    private void createRank() {

        rankAdapter = new SearchRankAdapter(BaseApplication.getContext(), rankBeans);
        rankAdapter.setActivity(this);
        rankRecyView.setAdapter(rankAdapter);
        rankRecyView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Each rank tab gets an entry in the horizontal strip and its own first-page request;
        // replies may come back in any order and are matched by request code in onSucceed.
        List<TopConfigData> configDatas = AppModel.getInstance().getRankTabs();
        for (int i = 0; i < configDatas.size(); i++) {
            SearchRankBeans bean = new SearchRankBeans();
            bean.setData(configDatas.get(i));
            rankBeans.add(bean);
            getRankDatas(configDatas.get(i).getValueInt());
        }
    }

    private void createSearch() {
        searchAdapter = new ThearVideoMoreAdapter(SearchVideoActivity.this, searthBeans, 1);
        sechRecyview.setAdapter(searchAdapter);
        sechRecyview.setLayoutManager(new LinearLayoutManager(SearchVideoActivity.this, LinearLayoutManager.VERTICAL, false));
        searchAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemTools.jumpPlayerVideo(SearchVideoActivity.this, searthBeans.get(position));

            }
        });
    }

    private void createguess() {
        // Three columns with an 8 dp divider.
        GridLayoutManager layoutManager = new GridLayoutManager(BaseApplication.getContext(), 3);
        GridItemDividerDecoration itemDecoration = new GridItemDividerDecoration(Utility.dp2px(BaseApplication.getContext(), 8), 1);
        guessRecyView.addItemDecoration(itemDecoration);
        guessRecyView.setLayoutManager(layoutManager);
        guessAdapter = new SearchGuessVideoAdapter(SearchVideoActivity.this, guessBeans, this);
        guessRecyView.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemTools.jumpPlayerVideo(SearchVideoActivity.this, guessBeans.get(position));
            }
        });

    }

    /**
     * Tapping a history or suggestion tag fills the box and searches directly, without
     * searchVideo's unchanged-keyword check, so a tag equal to the last search still sends a
     * request.
     */
    private void searchHistoey(String key) {
        searchEdit.setText(key);
        searchKey = key;
        searthData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.returnBtn:
                // Back first clears a non-empty box, which the text watcher turns into the default
                // area; only with an empty box does it close the screen.
                if (Utility.isEmpty(searchEdit.getText().toString())) {
                    finish();
                } else {
                    searchEdit.setText("");
                }
                break;
            //            搜索
            case R.id.searthBtn:
                searchVideo();
                break;
//                删除历史
            case R.id.deleteBtn:
                // Clears both the stored string and the in-memory list, then hides the history
                // area.
                PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.SEARCH_HISTORY, "");
                hisArr.clear();
                historyLayout.setVisibility(View.GONE);
                break;
            case R.id.changeBtn:
                // The current batch is dropped before a new one is requested; the hint is replaced
                // only when the reply arrives.
                allsearthBeans.clear();
                changeSearthData();
                break;
            case R.id.changeSearchBtn:
                queryGuess();
                break;
        }
    }

    private void searchVideo() {
        // An empty box takes the hint as its text, so pressing search with nothing typed searches
        // the first suggested title once a batch has loaded; the toast appears only when the hint
        // is empty too.
        if (Utility.isEmpty(searchEdit.getText().toString())) {
            searchEdit.setText(searchEdit.getHint().toString());
        }
        if (!Utility.isEmpty(searchEdit.getText().toString())) {
//                        请求数据
            if (!searchKey.equals(searchEdit.getText().toString())) {
                searchKey = searchEdit.getText().toString();
                searthData();
            }
        } else {
            ToastUtil.showToast(SearchVideoActivity.this, "请输入搜索内容！");
        }
        SystemTools.hideKeyBoard(this.searchEdit);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void changeSearthData() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_SEARTH_ALL, 10018, "", this, this);
    }

    private void searthData() {
        // The progress dialog opened here is closed by the search reply, by the guess reply that
        // follows an empty search, or by a failure of either request.
        showProgressDialog(this, true);
        // The keyword is appended as typed, e.g. key=love.
        String parms = "key=" + searchKey;
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_SEARTH, 10021, parms, this, this);
    }

    private void getRankDatas(int type) {
        String parms = "type=" + type + "&page=" + 1;
        // The request code packs the tab type above the base code: type 3 gives 10014 + 300000 =
        // 310014, so replies for different tabs can be told apart.
        OkHttpManager.getInstance().doGet(HttpApi.GET_THEATER_RANK_LIST, 10014 + type * 100000, parms, this, this);
    }

    private void queryGuess() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_GUESS_VIDEO, 10036, "", this, this);
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        if (result == null || Utility.isEmpty(result)) {
            return;
        }


        if (requestCode == 10018) {
//            换一批
            allsearthBeans = JSONArray.parseArray(result, PlayletModel.class);
            // A non-empty batch fills the suggestion tags, sets the hint to its first title and
            // shows the area; an empty batch clears the hint and hides the area.
            if (!allsearthBeans.isEmpty()) {
                allflow.initData2(allsearthBeans);
                searchEdit.setHint(allsearthBeans.get(0).getTitle());
                otherLayout.setVisibility(View.VISIBLE);
            } else {
                searchEdit.setHint("");
                otherLayout.setVisibility(View.GONE);
            }

        } else if (requestCode == 10036) {
//            猜你想看
            guessBeans = JSONArray.parseArray(result, PlayletModel.class);
            // The guess grid replaces both other areas; this path serves the change button and an
            // empty search alike.
            guessAdapter.setData(guessBeans);
            guessLayout.setVisibility(View.VISIBLE);
            sechRecyview.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            stopProgressDialog();
        } else if (requestCode == 10021) {
//            搜索，无结果时改为展示猜你想看
            if (result.equals("[]")){
                queryGuess();
            }else {
                searthBeans = JSONArray.parseArray(result, PlayletModel.class);
                // History is recorded only when a search has results.
                addSearchHistory();
                searchAdapter.setData(searthBeans);
                layout.setVisibility(View.GONE);
                guessLayout.setVisibility(View.GONE);
                sechRecyview.setVisibility(View.VISIBLE);
                stopProgressDialog();
            }

        } else {
            // Any other code is treated as a rank reply: the bean whose type produces this code
            // gets the parsed list, and the whole strip is refreshed after each reply.
            for (SearchRankBeans bean : rankBeans) {

                if (requestCode == 10014 + bean.getData().getValueInt() * 100000) {
                    bean.setRankBeans(JSONArray.parseArray(result, PlayletModel.class));
                }
            }
            rankAdapter.setData(rankBeans);

        }
    }


    @Override
    public void onFail(int requestCode, String msg) {
        // Only search and guess requests open the progress dialog, so only their failures close
        // it; every failure shows the message.
        if (requestCode == 10021 || requestCode == 10036) {
            stopProgressDialog();
        }
        ToastUtil.showToast(BaseApplication.getContext(), msg);
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        if (requestCode == 10021 || requestCode == 10036) {
            stopProgressDialog();
        }
        ToastUtil.showToast(BaseApplication.getContext(), errorMsg);
    }


}
