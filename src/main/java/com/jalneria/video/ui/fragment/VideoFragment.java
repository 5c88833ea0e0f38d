/*
 * Hosts a swipeable pager of child pages below a tab strip. AppModel operation mode 2 gives three
 * pages: BegineViewPage, VideosViewPage and RecomedViewPage. Any other mode gives two, with the
 * videos tab text and line hidden. Tab clicks and page swipes both go through setCurrentPage,
 * which restyles the tabs, moves the pager and marks only the selected child as shown through
 * setShow. The view is inflated once, and the fragment forwards resume and pause to the current
 * child page itself.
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
import androidx.viewpager.widget.ViewPager;

import com.jalneria.video.R;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.base.FragmentAdapter;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.playlist.RecomedViewPage;
import com.jalneria.video.ui.viewPage.BegineViewPage;
import com.jalneria.video.ui.viewPage.VideosViewPage;
import com.jalneria.video.weight.SuperViewPager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoFragment extends BaseFragment implements View.OnClickListener, ResponseCallBack {
  private View rootView;

  private SuperViewPager superViewPager;
  private FragmentAdapter mFragmentAdapter;
  private List<Fragment> mFragmentList = new ArrayList<>();
  private TextView begineText, begineLine, videosText, videoLine, recomedText, recomedLine;
  private RelativeLayout begineLayout, videosLayout, recomedLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {

    // rootView is kept across view recreation, so initView runs only once and mFragmentList is not
    // filled a second time.
    if (rootView == null) {
      getActivity().getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
      rootView = inflater.inflate(R.layout.fragment_video_page, container, false);
      initView();
    }
    return rootView;
  }

  @Override
  public void onError(int requestCode, String error) {

  }

  @Override
  public void onFail(int requestCode, String fail) {

  }

  @Override
  public void onSucceed(String data, int requestCode) {

  }

  public void initView() {
    superViewPager = (SuperViewPager) getView(rootView, R.id.viewPager);
    begineText = (TextView) getView(rootView, R.id.begineText);
    begineLine = (TextView) getView(rootView, R.id.begineLine);
    videosText = (TextView) getView(rootView, R.id.videosText);
    videoLine = (TextView) getView(rootView, R.id.videoLine);
    recomedText = (TextView) getView(rootView, R.id.recomedText);
    recomedLine = (TextView) getView(rootView, R.id.recomedLine);
    begineLayout = (RelativeLayout) getView(rootView, R.id.begineLayout);
    videosLayout = (RelativeLayout) getView(rootView, R.id.videosLayout);
    recomedLayout = (RelativeLayout) getView(rootView, R.id.recomedLayout);

    RecomedViewPage recomedViewPage = new RecomedViewPage();

    // The click listener indices must match the order in which pages are added. In mode 2 the
    // order is 0 begine, 1 videos, 2 recommend; otherwise it is 0 begine, 1 recommend, and the
    // videos tab gets no listener.
    if (AppModel.getInstance().getOperationMode() == 2) {
      begineLayout.setOnClickListener(new MyOnClickListener(0));
      videosLayout.setOnClickListener(new MyOnClickListener(1));
      recomedLayout.setOnClickListener(new MyOnClickListener(2));
      mFragmentList.add(new BegineViewPage());
      mFragmentList.add(new VideosViewPage());
      mFragmentList.add(recomedViewPage);
    } else {
      begineLayout.setOnClickListener(new MyOnClickListener(0));
      recomedLayout.setOnClickListener(new MyOnClickListener(1));
      mFragmentList.add(new BegineViewPage());
      mFragmentList.add(recomedViewPage);
      videosText.setVisibility(View.INVISIBLE);
      videoLine.setVisibility(View.INVISIBLE);
    }

    mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
    superViewPager.setAdapter(mFragmentAdapter);
    superViewPager.addOnPageChangeListener(new MyPageOnListener());
    // Starts on the last page, the recommend page: index 2 in mode 2 and index 1 otherwise.
    setCurrentPage(mFragmentList.size() - 1);
  }

  @Override
  public void onClick(View v) {

  }

  public class MyPageOnListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
      setCurrentPage(position);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  }

  /**
   * The position must be a valid index into mFragmentList. Tab styling is applied before the pager
   * moves.
   */
  public void setCurrentPage(int position) {
    Timber.d("setCurrentPage: %s", position);
    setView(position);
    superViewPager.setCurrentItem(position);
    Fragment fragment = mFragmentList.get(position);

  }

  /**
   * Resets every tab through clealView, then highlights only the selected one. Begine and videos
   * get black text, and recommend gets white text, each with its underline shown.
   */
  public void setView(int position) {
    clealView(position);
    if (AppModel.getInstance().getOperationMode() == 2) {
      switch (position) {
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
      switch (position) {
        case 0:
          begineText.setTextColor(Color.parseColor("#000000"));
          begineLine.setVisibility(View.VISIBLE);
          break;
        case 1:
          recomedText.setTextColor(Color.parseColor("#FFFFFF"));
          recomedLine.setVisibility(View.VISIBLE);
          break;
      }
    }

    // Every child page is cast to BaseFragment, so every page added in initView must extend it.
    for (int i = 0; i < mFragmentList.size(); i++) {
      BaseFragment baseFragment = (BaseFragment) mFragmentList.get(i);
      if (i == position) {
        baseFragment.setShow(true);
      } else {
        baseFragment.setShow(false);
      }
    }

  }

  /**
   * When the recommend page is selected (2 in mode 2, 1 otherwise), the other tabs get translucent
   * white text for the recommend page's styling, and setView then colours recommend itself. For
   * any other position all three tabs get translucent gray text. Every underline except
   * recommend's is hidden in both cases.
   */
  public void clealView(int position) {
    if (AppModel.getInstance().getOperationMode() == 2) {
     if (position==2){
       begineText.setTextColor(Color.parseColor("#60FFFFFF"));
       begineLine.setVisibility(View.INVISIBLE);
       videosText.setTextColor(Color.parseColor("#60FFFFFF"));
       videoLine.setVisibility(View.INVISIBLE);
     }else {
       begineText.setTextColor(Color.parseColor("#60999999"));
       begineLine.setVisibility(View.INVISIBLE);
       videosText.setTextColor(Color.parseColor("#60999999"));
       videoLine.setVisibility(View.INVISIBLE);
       recomedText.setTextColor(Color.parseColor("#60999999"));
       recomedLine.setVisibility(View.INVISIBLE);
     }

    } else {
      if (position==1){
        begineText.setTextColor(Color.parseColor("#60FFFFFF"));
        begineLine.setVisibility(View.INVISIBLE);
        videosText.setTextColor(Color.parseColor("#60FFFFFF"));
        videoLine.setVisibility(View.INVISIBLE);
      }else {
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
   * Each instance holds a fixed page index chosen in initView, and a click jumps straight to that
   * page.
   */
  public class MyOnClickListener implements View.OnClickListener {

    private int index;

    public MyOnClickListener(int index) {
      this.index = index;
    }

    @Override
    public void onClick(View v) {
      setCurrentPage(index);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    MainActivity activity = (MainActivity) getActivity();
    int currPageIndex = activity.getCurrPageIndex();
    // Child lifecycle is forwarded by calling the page's onResume directly, and only while
    // MainActivity reports page index 1. onPause below forwards without checking the page index.
    if (!mFragmentList.isEmpty()) {
      if (currPageIndex == 1) {
        mFragmentList.get(superViewPager.getCurrentItem()).onResume();
      }
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    if (!mFragmentList.isEmpty()) {
      mFragmentList.get(superViewPager.getCurrentItem()).onPause();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }



}
