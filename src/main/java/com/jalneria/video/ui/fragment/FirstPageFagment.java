/*
 * Runs the home tab: four list pages sit in a ViewPager, and a label tap or a swipe selects one,
 * restyling the labels and telling each page whether it is shown. The search box rolls hot titles
 * fetched once under request code 10018. The last-played bar is filled from preferences on each
 * resume. It is hidden when the user taps close, or when a page calls close() through the bottom
 * listener. open() shows it again only while a record exists and the user has not closed it.
 */
package com.jalneria.video.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.base.FragmentAdapter;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.LastBottomDListener;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.FragmentFirstPageBinding;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.activity.SearchVideoActivity;
import com.jalneria.video.ui.viewPage.NewListViewPageNew;
import com.jalneria.video.ui.viewPage.RankLiskViewPage;
import com.jalneria.video.ui.viewPage.RecomedListViewPage;
import com.jalneria.video.ui.viewPage.VIPListViewPageNew;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 首页: search box rolling the hot titles, labels recommend / rank / new / VIP over their pages,
 * and the last-played bar, which the pages hide while their list is dragged.
 */
public class FirstPageFagment extends BaseFragment implements ResponseCallBack, LastBottomDListener {
    /**
     * The binding outlives view recreation, so the setup in onCreateView, including the hot-title
     * request, runs only once per fragment instance.
     */
    private FragmentFirstPageBinding binding;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Null when no record is saved; the play button hands it to jumpPlayerVideo as it is.
     */
    private VideoConfig lastPlay;
    /**
     * Set only by the close button and never cleared here, so after the user closes the bar,
     * open() keeps it hidden for the rest of this fragment's life.
     */
    private boolean isClose = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated (back to this tab), the same root is returned and the
        // status-bar flags are not set again.
        if (binding == null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            binding = FragmentFirstPageBinding.inflate(inflater, container, false);
            initView();
        }
        return binding.getRoot();
    }

    private void initView() {
        binding.recomText.setOnClickListener(v -> setCurrentPage(0));
        binding.rankText.setOnClickListener(v -> setCurrentPage(1));
        binding.newText.setOnClickListener(v -> setCurrentPage(2));
        binding.vipText.setOnClickListener(v -> setCurrentPage(3));
        RecomedListViewPage recomedListViewPage = new RecomedListViewPage();
        recomedListViewPage.setBottomListener(this);
        RankLiskViewPage rankLiskViewPage = new RankLiskViewPage();
        rankLiskViewPage.setBottomListener(this);
        NewListViewPageNew newListViewPage = new NewListViewPageNew();
        newListViewPage.setBottomListener(this);
        VIPListViewPageNew vipListViewPage = new VIPListViewPageNew();
        vipListViewPage.setBottomListener(this);
        mFragmentList.add(recomedListViewPage);
        mFragmentList.add(rankLiskViewPage);
        mFragmentList.add(newListViewPage);
        mFragmentList.add(vipListViewPage);
        // The list order must match the label indexes 0 to 3 that setCurrentPage and setView use.
        binding.superViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList));
        binding.superViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setView(position);
            }
        });
        // setCurrentPage also calls setView directly, since selecting item 0 while it is already
        // current does not raise onPageSelected, so the labels would stay unstyled.
        setCurrentPage(0);

        View.OnClickListener toSearch = v -> startActivity(new Intent(getContext(), SearchVideoActivity.class));
        binding.searchLayout.setOnClickListener(toSearch);
        binding.searthLayout.setOnClickListener(toSearch);
        binding.playBtn.setOnClickListener(v -> SystemTools.jumpPlayerVideo(getActivity(), lastPlay));
        binding.closeBtn.setOnClickListener(v -> {
            isClose = true;
            close();
        });
        // 10018 is the code onSucceed matches; no query string is sent.
        OkHttpManager.getInstance().doGet(HttpApi.GET_FIRST_SEARTH_ALL, 10018, "", getActivity(), this);
    }

    /** Page 0 recommend, 1 rank, 2 new, 3 VIP ("goFirst" type). */
    public void setCurrentPage(int page) {
        Timber.d("setCurrentPage: %s", page);
        binding.superViewPager.setCurrentItem(page);
        // On a swipe, setView runs from onPageSelected instead; running it twice only resets the
        // same colours and flags.
        setView(page);
    }

    public void setView(int index) {
        // The array index matches mFragmentList, and the loop runs to the list size, so four
        // labels serve four pages.
        TextView[] texts = {binding.recomText, binding.rankText, binding.newText, binding.vipText};
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Selected label black at 18, others grey at 15; for example, index 2 makes only
            // newText large and black.
            texts[i].setTextColor(Color.parseColor(i == index ? "#000000" : "#999999"));
            texts[i].setTextSize(i == index ? 18 : 15);
            ((BaseFragment) mFragmentList.get(i)).setShow(i == index);
        }
    }

    /** The players save the last drama played under LASTPLAY + the user's sn. */
    @Override
    public void onResume() {
        super.onResume();
        // The key is LASTPLAY followed by the user's sn, so each user has a separate record; an
        // empty string means no record and gives null.
        String last = PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(), "");
        lastPlay = TextUtils.isEmpty(last) ? null : JSON.parseObject(last, VideoConfig.class);
        if (lastPlay != null) {
            GlideUtils.loadImage(getContext(), lastPlay.getUrl(), binding.image);
            binding.titleText.setText(lastPlay.getTitle());
            // For example, currentSequence 5 shows "观看至5集".
            binding.tagText.setText("观看至" + lastPlay.getCurrentSequence() + "集");
        }
        // Called even with no record, so a bar left from an earlier resume is hidden when the
        // record is gone.
        open();
    }

    @Override
    public void open() {
        binding.LastPlayDialog.setVisibility(lastPlay != null && !isClose ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        // Unlike the close button, this leaves isClose false, so the next open() from a page
        // brings the bar back.
        binding.LastPlayDialog.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(String result, int requestCode) {
        // Other codes and empty replies are ignored; the reply is a JSON array of PlayletModel
        // whose titles go to the rolling box in server order.
        if (requestCode == 10018 && !Utility.isEmpty(result)) {
            List<String> words = new ArrayList<>();
            for (PlayletModel model : JSONArray.parseArray(result, PlayletModel.class)) {
                words.add(model.getTitle());
            }
            binding.searchEdit.setDatas(words);
        }
    }

    /**
     * A failed request leaves the search box without rolling words.
     */
    @Override
    public void onFail(int requestCode, String resultMsg) {

    }

    @Override
    public void onError(int requestCode, String resultMsg) {

    }
}
