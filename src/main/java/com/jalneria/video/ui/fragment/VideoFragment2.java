/*
 * Builds a tabbed screen whose pages are child fragments in a ViewPager2 with swiping turned off,
 * so pages change only through the tab layouts' click listeners. The page set depends on
 * AppModel's operation mode. Mode 2 gives three pages: BegineViewPage, VideosViewPage and a video
 * list. Any other mode gives two pages and hides the middle tab. The video list is
 * HsVideoListFragment when the video config's hs_is_show is 1, otherwise TxVideoListFragment.
 * Every page change goes through setCurrentPage, which restyles the tabs through clealView and
 * setView, marks only the chosen fragment as shown, then moves the pager.
 */
package com.jalneria.video.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.play4.play4list.VideoListBaseFragment;
import com.jalneria.video.ui.play4.play4list.hsvideo.HsVideoListFragment;
import com.jalneria.video.ui.play4.play4list.txvideo.TxVideoListFragment;
import com.jalneria.video.ui.viewPage.BegineViewPage;
import com.jalneria.video.ui.viewPage.VideosViewPage;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoFragment2 extends BaseFragment implements View.OnClickListener, ResponseCallBack {
    private View rootView;
    /**
     * Holds the page fragments in tab order. The adapter hands these same instances to ViewPager2,
     * and setView casts each entry to BaseFragment, so every entry must be a BaseFragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private ViewPager2 viewPager2;
    private RelativeLayout begineLayout, videosLayout, recomedLayout;
    private TextView begineText, videosText, recomedText, begineLine, recomedLine, videoLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so setup runs only once per fragment instance. Running
        // initData again would append a second set of pages to mFragmentList.
        if (rootView == null) {
            // Lays content out behind a transparent status bar with dark status bar icons.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            rootView = inflater.inflate(R.layout.fragment_video_page2, container, false);
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops ViewPager2 from saving and restoring its own state across view recreation.
        if (viewPager2 != null)
            viewPager2.setSaveEnabled(false);
    }

    private void initData() {
        AppModel.VideoConfig videoConfig = AppModel.getInstance().getVideo();
        VideoListBaseFragment videoListTXFragment;
        // A null config also falls back to TxVideoListFragment.
        if (videoConfig != null && videoConfig.getHs_is_show() == 1) {
            videoListTXFragment = new HsVideoListFragment();
        } else {
            videoListTXFragment = new TxVideoListFragment();
        }
        // Each click listener carries the page index it opens. In the two-page mode recomedLayout
        // maps to index 1 because the videos page is absent, and videosLayout gets no listener.
        if (AppModel.getInstance().getOperationMode() == 2) {
            begineLayout.setOnClickListener(new MyOnClickListener(0));
            videosLayout.setOnClickListener(new MyOnClickListener(1));
            recomedLayout.setOnClickListener(new MyOnClickListener(2));
            mFragmentList.add(new BegineViewPage());
            mFragmentList.add(new VideosViewPage());
            mFragmentList.add(videoListTXFragment);
        } else {
            begineLayout.setOnClickListener(new MyOnClickListener(0));
            recomedLayout.setOnClickListener(new MyOnClickListener(1));

            mFragmentList.add(new BegineViewPage());
            mFragmentList.add(videoListTXFragment);
            // INVISIBLE rather than GONE keeps the hidden tab's space in the layout, so the other
            // two tabs keep their positions.
            videosText.setVisibility(View.INVISIBLE);
            videoLine.setVisibility(View.INVISIBLE);
        }
        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than to the activity.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle());
        viewPager2.setAdapter(mFragmentAdapter);
        // With user input off, swipes are ignored and only setCurrentPage changes the page.
        viewPager2.setUserInputEnabled(false);
        // Opens on the last page, which is the video list: index 2 in mode 2, index 1 otherwise.
        setCurrentPage(mFragmentList.size() - 1);
    }

    public void initView() {
        // Looks up every tab view in the inflated root. This must run before initData, which
        // attaches listeners to these views.
        viewPager2 = getView(rootView, R.id.viewPager2);
        begineText = getView(rootView, R.id.begineText);
        begineLine = getView(rootView, R.id.begineLine);
        videosText = getView(rootView, R.id.videosText);
        videoLine = getView(rootView, R.id.videoLine);
        recomedText = getView(rootView, R.id.recomedText);
        recomedLine = getView(rootView, R.id.recomedLine);
        begineLayout = getView(rootView, R.id.begineLayout);
        videosLayout = getView(rootView, R.id.videosLayout);
        recomedLayout = getView(rootView, R.id.recomedLayout);

    }

    public class FragmentAdapter extends FragmentStateAdapter {

        public FragmentAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }

    public class MyPageOnListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            setCurrentPage(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Tab styles and show flags are set first, then the pager jumps without animation. An index
     * with no matching page leaves every fragment marked hidden.
     */
    public void setCurrentPage(int page) {
        Timber.d("setCurrentPage: " + page);
        setView(page);
        viewPager2.setCurrentItem(page, false);

    }

    public void setView(int index) {
        // clealView resets the other tabs first, so only the selected tab ends up highlighted.
        clealView(index);
        if (AppModel.getInstance().getOperationMode() == 2) {
            // The selected tab gets opaque text and its underline. The video list tab uses white
            // text while the others use black, matching the white or grey scheme clealView applies
            // around it.
            switch (index) {
                case 0:
                    begineText.setTextColor(Color.parseColor("#000000"));
                    begineLine.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    videosText.setTextColor(Color.parseColor("#000000"));
                    videoLine.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    recomedText.setTextColor(Color.parseColor("#FFFFFF"));
                    recomedLine.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            if (index == 0) {
                begineText.setTextColor(Color.parseColor("#000000"));
                begineLine.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                recomedText.setTextColor(Color.parseColor("#FFFFFF"));
                recomedLine.setVisibility(View.VISIBLE);
            }
        }
        // Tells each fragment whether it is the selected page. For example, index 1 in mode 2 sets
        // true only on VideosViewPage. The cast fails for any entry that is not a BaseFragment.
        for (int i = 0; i < mFragmentList.size(); i++) {
            BaseFragment baseFragment = (BaseFragment) mFragmentList.get(i);
            if (i == index) {
                baseFragment.setShow(true);
            } else {
                baseFragment.setShow(false);
            }
        }
    }

    /**
     * Dims the unselected tabs and hides their underlines. When the video list page is chosen
     * (index 2 in mode 2, index 1 otherwise), the others become translucent white with alpha 0x60.
     * For any other page all three become translucent grey, and setView then recolours the chosen
     * tab.
     */
    public void clealView(int index) {
        if (AppModel.getInstance().getOperationMode() == 2) {
            if (index == 2) {
                begineText.setTextColor(Color.parseColor("#60FFFFFF"));
                begineLine.setVisibility(View.INVISIBLE);
                videosText.setTextColor(Color.parseColor("#60FFFFFF"));
                videoLine.setVisibility(View.INVISIBLE);
            } else {
                begineText.setTextColor(Color.parseColor("#60999999"));
                begineLine.setVisibility(View.INVISIBLE);
                videosText.setTextColor(Color.parseColor("#60999999"));
                videoLine.setVisibility(View.INVISIBLE);
                recomedText.setTextColor(Color.parseColor("#60999999"));
                recomedLine.setVisibility(View.INVISIBLE);
            }
        } else {
            // In the two-page mode index 1 is the video list, so this branch mirrors the index 2
            // branch above. videosText is restyled too, although it stays invisible.
            if (index == 1) {
                begineText.setTextColor(Color.parseColor("#60FFFFFF"));
                begineLine.setVisibility(View.INVISIBLE);
                videosText.setTextColor(Color.parseColor("#60FFFFFF"));
                videoLine.setVisibility(View.INVISIBLE);
            } else {
                begineText.setTextColor(Color.parseColor("#60999999"));
                begineLine.setVisibility(View.INVISIBLE);
                videosText.setTextColor(Color.parseColor("#60999999"));
                videoLine.setVisibility(View.INVISIBLE);
                recomedText.setTextColor(Color.parseColor("#60999999"));
                recomedLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Click listener bound to one page index, which it passes to setCurrentPage when its tab is
     * tapped.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            setCurrentPage(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onSucceed(String result, int requestCode) {

    }

    @Override
    public void onFail(int requestCode, String resultMsg) {

    }

    @Override
    public void onError(int requestCode, String resultMsg) {

    }
}
