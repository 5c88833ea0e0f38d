/*
 * Hosts two child pages in a ViewPager, a follow list and a browsing history, with tab labels that
 * track the selected page. Edit mode is not set here directly: the edit and return buttons post an
 * EventBus event, and MainActivity replies through setIsEdit and chooseOrDelete. currentIndex
 * records the page that edit, select-all and delete calls act on. When the page changes, setView
 * hands edit mode from one page to the other.
 */
package com.jalneria.video.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.base.FragmentAdapter;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.databinding.FragmentBingePageBinding;
import com.jalneria.video.ui.viewPage.BegineViewPage;
import com.jalneria.video.ui.viewPage.HistoryBrowsingViewPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 追剧: labels follow / history over their pages. Edit mode runs through MainActivity: the edit
 * button posts "edit", MainActivity shows its select-all/delete bar and calls setIsEdit back.
 */
public class BingeFragment extends BaseFragment {
    private FragmentBingePageBinding binding;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private BegineViewPage begineViewPage;
    private HistoryBrowsingViewPage historyBrowsingViewPage;
    private boolean isEdit = false;
    private int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept when the view is recreated, so the layout, pages and listeners are
        // set up only once per fragment instance.
        if (binding == null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            binding = FragmentBingePageBinding.inflate(inflater, container, false);
            initView();
        }
        return binding.getRoot();
    }

    private void initView() {
        binding.bingeText.setOnClickListener(v -> setCurrentPage(0));
        binding.historyText.setOnClickListener(v -> setCurrentPage(1));
        // The button only asks for the opposite mode; isEdit changes only when MainActivity calls
        // setIsEdit.
        binding.editBtn.setOnClickListener(v -> btnClick(isEdit ? 1 : 0));
        binding.returnLayout.setOnClickListener(v -> btnClick(1));
        begineViewPage = new BegineViewPage();
        historyBrowsingViewPage = new HistoryBrowsingViewPage();
        mFragmentList.add(begineViewPage);
        mFragmentList.add(historyBrowsingViewPage);
        binding.superViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragmentList));
        binding.superViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setView(position);
            }
        });
        setCurrentPage(0);
    }

    /** Page 0 follow, 1 history ("goBeine" type). */
    public void setCurrentPage(int page) {
        // setCurrentItem also fires onPageSelected when the page actually changes, so setView may
        // run twice. The second call sees index equal to currentIndex and repeats only the
        // styling.
        binding.superViewPager.setCurrentItem(page);
        setView(page);
    }

    /** Edit mode moves along with the page; the new page starts with nothing chosen. */
    public void setView(int index) {
        // Example: in edit mode on page 0, swiping to page 1 turns editing off for follow and on
        // for history, and posts changeBtn with type 0.
        if (isEdit && index != currentIndex) {
            setCanEdit(currentIndex, false);
            setCanEdit(index, true);
            post("changeBtn", 0);
        }
        // Updated only after the comparison above, which needs the old page.
        currentIndex = index;
        binding.bingeText.setTextColor(Color.parseColor(index == 0 ? "#000000" : "#999999"));
        binding.historyText.setTextColor(Color.parseColor(index == 1 ? "#000000" : "#999999"));
        binding.bingeText.setTextSize(index == 0 ? 18 : 15);
        binding.historyText.setTextSize(index == 1 ? 18 : 15);
        // Each child page learns whether it is the visible one.
        for (int i = 0; i < mFragmentList.size(); i++) {
            ((BaseFragment) mFragmentList.get(i)).setShow(i == index);
        }
    }

    /** 0 enters edit mode, 1 leaves it; MainActivity answers with setIsEdit. */
    public void btnClick(int type) {
        post("edit", type);
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        binding.editBtn.setText(isEdit ? "完成" : "编辑");
        binding.returnLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        setCanEdit(currentIndex, isEdit);
    }

    /** type 1 chooses all (isAll) or none, type 2 deletes the chosen items of the current page. */
    public void chooseOrDelete(int type, boolean isAll) {
        // Any type other than 1 or 2 is ignored.
        if (type == 1) {
            if (currentIndex == 0) {
                begineViewPage.chooseAll(isAll);
            } else {
                historyBrowsingViewPage.chooseAll(isAll);
            }
        } else if (type == 2) {
            if (currentIndex == 0) {
                begineViewPage.deleteChoose();
            } else {
                historyBrowsingViewPage.deleteChoose();
            }
        }
    }

    /**
     * Any index other than 0 is treated as the history page.
     */
    private void setCanEdit(int index, boolean isCan) {
        if (index == 0) {
            begineViewPage.setCanEdit(isCan);
        } else {
            historyBrowsingViewPage.setCanEdit(isCan);
        }
    }

    /**
     * Every edit request leaves through the default EventBus as an EventBean carrying an action
     * and a type.
     */
    private void post(String action, int type) {
        EventBean bean = new EventBean();
        bean.setActon(action);
        bean.setType(type);
        EventBus.getDefault().post(bean);
    }
}
