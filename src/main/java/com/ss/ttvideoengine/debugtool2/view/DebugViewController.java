/*
 * Builds and drives a debug panel for a video engine. The constructor inflates the panel into the
 * given container, creates three info providers, and wires the buttons, a ViewPager2 with one tab
 * per provider, and a timer. start() shows the info area and starts the timer, whose callback
 * updates each provider and refreshes the tabs' error markers; stop() hides the area and shows a
 * total error count. Engines reach the providers through setVideoEngine or the enginePlay
 * callback. The provider list is shared with the pager adapter, and tabs are tracked by index
 * alongside it, so both lists must keep the same order.
 */
package com.ss.ttvideoengine.debugtool2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ss.ttvideoengine.TTVideoEngineInterface;
import com.ss.ttvideoengine.debug.DebugListener;
import com.ss.ttvideoengine.debug.DebugManager;
import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.provider.DebugInfo;
import com.ss.ttvideoengine.debugtool2.provider.InfoProvider;
import com.ss.ttvideoengine.debugtool2.provider.InitInfoProvider;
import com.ss.ttvideoengine.debugtool2.provider.MediaInfoProvider;
import com.ss.ttvideoengine.debugtool2.provider.PlayLogProvider;
import com.ss.ttvideoengine.debugtool2.utils.FileHelper;
import com.ss.ttvideoengine.debugtool2.utils.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DebugViewController implements DebugListener {
    private final View mDebugView;
    private ViewGroup mContainerView;
    private final View mDebugInfoView;
    private final View mLlShowInfo;
    private final TextView mTvErrorInfo;
    private final List<InfoProvider> mInfoProviders = new ArrayList<>();
    /**
     * Tabs in the order the mediator created them; updateTabs pairs entry i with provider i, and
     * weak references let a dropped tab be skipped instead of kept alive.
     */
    private final List<WeakReference<TabLayout.Tab>> mTableLayouts = new ArrayList<>();
    private final Timer mTimer;
    /**
     * True between start() and stop(); setVideoEngine reads it to decide whether to restart the
     * timer.
     */
    private boolean mStart;

    public DebugViewController(@NonNull ViewGroup view) {
        Context context = view.getContext();
        FileHelper.getInstance().init(context);
        // The order of adding fixes the tab and page order, and with it the index that updateTabs
        // relies on.
        mInfoProviders.add(new PlayLogProvider(context));
        mInfoProviders.add(new MediaInfoProvider(context));
        mInfoProviders.add(new InitInfoProvider(context));

        DebugManager.setListener(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly, so setContainerView can later move
        // the same view.
        mDebugView = inflater.inflate(R.layout.debug_tool, view, false);
        mContainerView = view;
        mContainerView.addView(mDebugView);
        mDebugInfoView = mDebugView.findViewById(R.id.ll_info);
        mLlShowInfo = mDebugView.findViewById(R.id.ll_showinfo);
        mTvErrorInfo = mDebugView.findViewById(R.id.tv_errorinfo);
        // Tapping the error count, or the show icon, reopens the panel.
        mTvErrorInfo.setOnClickListener((v) -> start());
        mDebugView.findViewById(R.id.iv_showinfo).setOnClickListener((v) -> start());
        mDebugView.findViewById(R.id.iv_closeinfo).setOnClickListener((v) -> stop());
        mDebugView.findViewById(R.id.bt_save_info).setOnClickListener((v) ->
                saveInfo((isSuccess) -> mDebugView.post(() -> {
                    StringBuilder toast = new StringBuilder();
                    if (isSuccess) {
                        toast.append(context.getString(R.string.save_success)).append(" ")
                                .append(FileHelper.getInstance().getLogPath());
                    } else {
                        toast.append(context.getString(R.string.save_fail));
                    }
                    Toast.makeText(context, toast.toString(), Toast.LENGTH_LONG).show();
                })));
        ViewPager2 pager = mDebugView.findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter(mInfoProviders));
        TabLayout tabLayout = mDebugView.findViewById(R.id.tab_layout);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager,
                (tab, position) -> {
                    InfoProvider infoProvider = mInfoProviders.get(position);
                    tab.setCustomView(R.layout.layout_tab);
                    View customView = tab.getCustomView();
                    if (infoProvider != null && customView != null) {
                        TextView tabTextView = customView.findViewById(R.id.tab_title);
                        tabTextView.setText(infoProvider.geTitle());
                    }
                    mTableLayouts.add(new WeakReference(tab));
                });
        tabLayoutMediator.attach();
        // Each tick updates every non-null provider and refreshes the tab error markers after each
        // one.
        mTimer = new Timer(() -> {
            for (InfoProvider provider : mInfoProviders) {
                if (provider != null) {
                    provider.update();
                    updateTabs();
                }
            }
        });
    }

    /**
     * Nothing happens if the panel is already a child of this view. The panel is removed from its
     * old parent first because a view that still has a parent cannot be added elsewhere.
     */
    public void setContainerView(@NonNull ViewGroup view) {
        if (mDebugView != null && view != null) {
            ViewGroup parent = (ViewGroup) mDebugView.getParent();
            if (parent == view) {
                return;
            }
            if (parent != null) {
                parent.removeView(mDebugView);
            }
            mContainerView = view;
            mContainerView.addView(mDebugView);
        }
    }

    /**
     * If the panel is open, the timer is stopped and started again for the new engine; a closed
     * panel keeps the timer stopped until start().
     */
    public synchronized void setVideoEngine(TTVideoEngineInterface engineInterface) {
        for (InfoProvider provider : mInfoProviders) {
            if (provider != null) {
                provider.setTTVideoEngine(engineInterface);
            }
        }
        if (mStart) {
            if (mTimer != null) {
                mTimer.stop();
                mTimer.start();
            }
        }
    }

    /**
     * stop() halts the timer and resets the views before the providers are released. Clearing
     * mInfoProviders also empties the pager adapter, which holds this same list.
     */
    public synchronized void release() {
        FileHelper.getInstance().release();
        stop();
        for (InfoProvider provider : mInfoProviders) {
            if (provider != null) {
                provider.release();
            }
        }
        mInfoProviders.clear();
        mTableLayouts.clear();
        if (mContainerView != null && mDebugView != null) {
            mContainerView.removeView(mDebugView);
            mContainerView = null;
        }
    }

    @Override
    public void enginePlay(TTVideoEngineInterface engineInterface) {
        setVideoEngine(engineInterface);
    }

    /**
     * Returns without changing state if the layout has no info view.
     */
    private synchronized void start() {
        if (mDebugInfoView == null) {
            return;
        }
        mStart = true;
        mLlShowInfo.setVisibility(View.GONE);
        mDebugInfoView.setVisibility(View.VISIBLE);
        if (mTimer != null) {
            mTimer.start();
        }
    }

    private synchronized void stop() {
        mStart = false;
        // The timer is stopped before the view check, so it halts even when the info view is
        // missing.
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mDebugInfoView == null) {
            return;
        }
        mLlShowInfo.setVisibility(View.VISIBLE);
        mDebugInfoView.setVisibility(View.GONE);
        // Errors are summed over providers; counts 2, 0 and 1 give the label text followed by (3),
        // and a total of 0 hides the label.
        int errorNum = 0;
        for (InfoProvider provider : mInfoProviders) {
            if (provider != null) {
                errorNum += provider.getErrorNum();
            }
        }
        if (errorNum > 0) {
            mTvErrorInfo.setVisibility(View.VISIBLE);
            String error = mTvErrorInfo.getContext().getString(R.string.show_error);
            mTvErrorInfo.setText(error + "(" + errorNum + ")");
        } else {
            mTvErrorInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Gathers every provider's data into one list in provider order; FileHelper reports success or
     * failure to the listener.
     */
    private void saveInfo(FileHelper.SaveInfoListener listener) {
        List<DebugInfo> info = new ArrayList<>();
        for (InfoProvider provider : mInfoProviders) {
            info.addAll(provider.getData());
        }
        FileHelper.getInstance().saveInfo(info, listener);
    }

    private void updateTabs() {
        // Cleared tabs, missing entries and null providers are skipped.
        for (int i = 0; i < mTableLayouts.size(); i++) {
            WeakReference<TabLayout.Tab> tabWeakReference = mTableLayouts.get(i);
            if (tabWeakReference == null) {
                continue;
            }
            TabLayout.Tab tab = tabWeakReference.get();
            if (tab == null) {
                continue;
            }
            InfoProvider provider = mInfoProviders.get(i);
            if (provider == null) {
                continue;
            }
            View customView = tab.getCustomView();
            if (customView != null) {
                View tabError = customView.findViewById(R.id.tab_error);
                tabError.setVisibility(provider.getErrorNum() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
