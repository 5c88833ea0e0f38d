/*
 * Runs the app's main screen as one of two bottom-tab layouts, picked by whether the IS_TEENAGE
 * preference string is empty: a normal layout whose tabs come from four JSON configs in AppModel,
 * or a fixed two-tab layout. changeYoung picks the layout and setPageData or setYoungData builds
 * its tabs once. setCurrentTab and setTextColor then keep the selected tab and its styling in
 * step, re-reading the same preference on every call. EventBean messages switch tabs, toggle the
 * binge tab's edit bar and start a config fetch that can open an update dialog and a bound
 * download service. Back must be pressed twice within two seconds to kill the process.
 */
package com.jalneria.video.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.ad.AdManager;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.LoginEvent;
import com.jalneria.video.bean.VersionBean;
import com.jalneria.video.config.Constants;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.network.UpdateAppVersionService;
import com.jalneria.video.sdk.ConvertSDK;
import com.jalneria.video.sdk.HSVideoSDK;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.dialog.ActivityH5PopupWindow;
import com.jalneria.video.ui.dialog.UpdateDialog;
import com.jalneria.video.ui.fragment.BingeFragment;
import com.jalneria.video.ui.fragment.FirstPageFagment;
import com.jalneria.video.ui.fragment.MineFragment;
import com.jalneria.video.ui.fragment.VideoFragment2;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.young.TimeService;
import com.jalneria.video.ui.young.YoungMainFragment;
import com.jalneria.video.ui.young.YoungThearFragment;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Shared by both tab hosts. changeYoung sets it to null, and a builder reloads it from
     * getSupportFragmentManager only while its own tab list is still empty.
     */
    FragmentManager fragmentManager;
    /**
     * Assigned only in setPageData, so setCurrentTab, setTextColor and the "edit" event in normal
     * mode rely on that method having run first.
     */
    public FragmentTabHost mTabHost;//HOME
    /**
     * Assigned only in setYoungData; setCurrentTab uses it whenever the teenage preference is
     * non-empty.
     */
    public FragmentTabHost yTabHost;//HOME
    private FrameLayout adLayout;
    private AdManager adManager;
    private VersionBean versionBean;
    private UpdateDialog updateDialog;
    /**
     * Last buildID from the config response; it is written to preferences on success, in jumaMain,
     * and when the user taps update.
     */
    private int buildID;
    /**
     * Holds the result of bindService; it is checked and cleared before unbinding so unbindService
     * runs at most once per bind.
     */
    private boolean isBindService;

    private LinearLayout editLayout;
    private TextView allChooseBtn;
    private TextView deleteBtn;
    /**
     * Parallel lists: entry i of fragments, selectIcon, norIcon, proIcon, proIcon2 and
     * textViewArray describe the same tab. Each name doubles as the tab id and as the fragment tag
     * used by findFragmentByTag.
     */
    private List<Class> fragments = new ArrayList<>();
    private List<String> selectIcon = new ArrayList<>();
    private List<String> norIcon = new ArrayList<>();
    /**
     * Local mipmaps paired with the remote icons, proIcon for unselected and proIcon2 for
     * selected. setTextColor passes them as the two extra arguments to GlideUtils.loadImage.
     */
    private List<Integer> proIcon = new ArrayList<>();
    private List<Integer> proIcon2 = new ArrayList<>();
    private List<String> textViewArray = new ArrayList<>();

    /**
     * Parallel lists for the two-tab layout, filled once in setYoungData with exactly two entries.
     */
    private List<Class> yfragments = new ArrayList<>();
    private List<Integer> ydrawables = new ArrayList<>();
    private List<String> ytextViewArray = new ArrayList<>();

    private int mTextUnselectColor = Color.parseColor("#999999");
    private int mTextSelectColor = Color.parseColor("#FB6517");
    /**
     * Last index passed to setCurrentTab. It indexes whichever layout is active, so the same
     * number can name different fragments in the two modes.
     */
    private int selectIndex = 0;

    private Boolean isYoungChange = false;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The content view must exist before initView and the popup look up views by id.
        setContentView(R.layout.activity_main);

        initSDK();

        LoginManager.getInstance().initLogin(MainActivity.this);

        // Shows the notice popup one second later on the main thread rather than during creation.
        // The anchor view R.id.viewLayout is looked up only when the popup is shown.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showActivityH5PopupWindow();
        }, 1000);
    }



    /**
     * Shows the popup only when notice_pop exists, its is_show equals 1 and h5_url is non-empty;
     * each failed check returns silently. The listener callbacks are empty, so popup actions,
     * close and errors have no effect here.
     */
    private void showActivityH5PopupWindow() {
        AppModel.NoticePop noticePop = AppModel.getInstance().getNotice_pop();
        if (noticePop == null){
            return;
        }

        if (noticePop.is_show != 1){
            return;
        }

        if (TextUtils.isEmpty(noticePop.h5_url)){
            return;
        }

        String noticePopUrl = noticePop.h5_url;
        ActivityH5PopupWindow activityH5PopupWindow = new ActivityH5PopupWindow(this, noticePopUrl);
        activityH5PopupWindow.setListener(new ActivityH5PopupWindow.ActivityH5PopupWindowListener() {
            @Override
            public void onActivityAction(String content, String method) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onError(String errmsg) {

            }
        });
        activityH5PopupWindow.showAtCenter(findViewById(R.id.viewLayout));
    }


    @Override
    protected void initView() {
        // The edit bar starts hidden and appears only through the "edit" event.
        editLayout = (LinearLayout) getView(R.id.editLayout);
        editLayout.setVisibility(View.GONE);
        allChooseBtn = (TextView) getView(R.id.allChooseBtn);
        deleteBtn = (TextView) getView(R.id.deleteBtn);
        // The active layout must be built before setCurrentTab(0), because setCurrentTab
        // dereferences mTabHost or yTabHost depending on the same preference.
        changeYoung();
        setCurrentTab(0);
        allChooseBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-checks the teenage preference each time the activity is re-delivered, so a changed
        // preference swaps layouts. Tab lists already built are reused, not rebuilt.
        changeYoung();
        setCurrentTab(0);
    }


    /**
     * Builds tabs only on the first call, while fragments is empty; later calls just make the host
     * visible again. Tabs are added in the order first, video, binge, mine, and only when the
     * config string is non-empty and its is_show is 1. Hidden tabs shift the indices: with video
     * hidden, binge sits at index 1 and mine at 2. With all four hidden, no tab is added.
     */
    private void setPageData() {
        mTabHost = (FragmentTabHost) this
                .getView(R.id.mTabHost);
        mTabHost.setVisibility(View.VISIBLE);
        getView(R.id.realcontent).setVisibility(View.VISIBLE);
        if (fragments.isEmpty()) {
            fragmentManager = getSupportFragmentManager();
            mTabHost.setup(this, fragmentManager, R.id.realcontent);
            if (!TextUtils.isEmpty(AppModel.getInstance().getFirstCondig())) {
                JSONObject first = JSONObject.parseObject(AppModel.getInstance().getFirstCondig());
                if (first.getIntValue("is_show") == 1) {
                    fragments.add(FirstPageFagment.class);
                    selectIcon.add(first.getString("selectedIconPath"));//高亮
                    norIcon.add(first.getString("iconPath"));//默认
                    proIcon.add(R.mipmap.ic_bottombar_home_n);
                    proIcon2.add(R.mipmap.ic_bottombar_home_y);
                    textViewArray.add(first.getString("name"));
                }
            }

            if (!TextUtils.isEmpty(AppModel.getInstance().getVideoConfig())) {
                JSONObject video = JSONObject.parseObject(AppModel.getInstance().getVideoConfig());
                if (video.getIntValue("is_show") == 1) {
                    fragments.add(VideoFragment2.class);
                    selectIcon.add(video.getString("selectedIconPath"));
                    norIcon.add(video.getString("iconPath"));
                    proIcon.add(R.mipmap.ic_bottombar_kuaikan_n);
                    proIcon2.add(R.mipmap.ic_bottombar_kuaikan_y);
                    textViewArray.add(video.getString("name"));
                }
            }

            if (!TextUtils.isEmpty(AppModel.getInstance().getBingeConfig())) {
                JSONObject binge = JSONObject.parseObject(AppModel.getInstance().getBingeConfig());
                if (binge.getIntValue("is_show") == 1) {
                    fragments.add(BingeFragment.class);
                    selectIcon.add(binge.getString("selectedIconPath"));
                    norIcon.add(binge.getString("iconPath"));
                    proIcon.add(R.mipmap.ic_bottombar_begine_n);
                    proIcon2.add(R.mipmap.ic_bottombar_begine_y);
                    textViewArray.add(binge.getString("name"));
                }
            }

            if (!TextUtils.isEmpty(AppModel.getInstance().getMineConfig())) {
                JSONObject mine = JSONObject.parseObject(AppModel.getInstance().getMineConfig());
                if (mine.getIntValue("is_show") == 1) {
                    fragments.add(MineFragment.class);
                    selectIcon.add(mine.getString("selectedIconPath"));
                    norIcon.add(mine.getString("iconPath"));
                    proIcon.add(R.mipmap.ic_bottombar_me_n);
                    proIcon2.add(R.mipmap.ic_bottombar_me_y);
                    textViewArray.add(mine.getString("name"));
                }
            }

            // Each tab spec id is the config "name", and FragmentTabHost uses that id as the
            // fragment tag. Two configs with the same name would make the onTabChanged lookup stop
            // at the first match.
            for (int index = 0; index < fragments.size(); index++) {
                TabHost.TabSpec tabSpec = mTabHost.newTabSpec(textViewArray.get(index))
                        .setIndicator(getTabItemView(index));
                mTabHost.addTab(tabSpec, fragments.get(index), null);
                // Every cell starts white; onTabChanged later switches the backgrounds as a group.
                mTabHost.getTabWidget().getChildAt(index).setBackgroundResource(R.color.colorWhite);
            }

            // Maps the tab id back to an index with a linear search over textViewArray, falling
            // back to 0 when nothing matches. lastSelectedIndex lives in this listener instance,
            // so it starts at 0.
            TabHost.OnTabChangeListener old = new TabHost.OnTabChangeListener() {

                //上一个被选中的tab
                private int lastSelectedIndex = 0;

                @Override
                public void onTabChanged(String tabId) {
                    int currentIndex = 0;
                    for (int i = 0; i < textViewArray.size(); i++)
                        if (tabId.equals(textViewArray.get(i))) {
                            currentIndex = i;
                            break;
                        }
                    /**
                     * 点击的tab需要用户登录，还未登录时跳转登录
                     */
                    if (fragments.get(currentIndex) == MineFragment.class && !AppModel.getInstance().getUserInfoData().isLogin()) {
                        mTabHost.setCurrentTab(lastSelectedIndex);//把mainTab更新回之前一次的tab
                        LoginManager.getInstance().toLogin(MainActivity.this);
                        return;
                    }
                    // Position 1, whatever fragment holds it, turns every tab cell the dark color;
                    // any other position turns them all white.
                    if (currentIndex == 1) {
                        for (int index = 0; index < fragments.size(); index++) {
                            mTabHost.getTabWidget().getChildAt(index).setBackgroundResource(R.color.color_070707);
                        }
                    } else {
                        for (int index = 0; index < fragments.size(); index++) {
                            mTabHost.getTabWidget().getChildAt(index).setBackgroundResource(R.color.colorWhite);
                        }
                    }
                    lastSelectedIndex = currentIndex;//更新lastSelectedIndex
                    // The tab host is already on currentIndex, so its setCurrentTab returns
                    // without firing this listener again. Only the text color and icon updates
                    // take effect.
                    setCurrentTab(currentIndex);
                }
            };

            mTabHost.setOnTabChangedListener(old);

            mTabHost.getTabWidget().setDividerDrawable(null);
        }
    }

    /**
     * Builds the fixed two tabs once, guarded by yfragments being empty, and later calls only
     * re-show the host. Icons here are local drawables set in getTabItemView, so setTextColor only
     * recolors the text for this layout.
     */
    private void setYoungData() {
        yTabHost = (FragmentTabHost) this
                .getView(R.id.yTabHost);
        yTabHost.setVisibility(View.VISIBLE);
        getView(R.id.yrealcontent).setVisibility(View.VISIBLE);
        if (yfragments.isEmpty()) {
            fragmentManager = getSupportFragmentManager();
            yTabHost.setup(this, fragmentManager, R.id.yrealcontent);
            yfragments.add(YoungThearFragment.class);
            ydrawables.add(R.drawable.tab_first_drawable);
            ytextViewArray.add("少年剧场");
            yfragments.add(YoungMainFragment.class);
            ydrawables.add(R.drawable.tab_mine_drawable);
            ytextViewArray.add("关闭");
            for (int index = 0; index < yfragments.size(); index++) {
                TabHost.TabSpec tabSpec = yTabHost.newTabSpec(ytextViewArray.get(index))
                        .setIndicator(getTabItemView(index));

                yTabHost.addTab(tabSpec, yfragments.get(index), null);
                yTabHost.getTabWidget().getChildAt(index).setBackgroundResource(R.color.colorWhite);
            }

            // Maps the tab id to its index and selects it, with no login check in this layout.
            TabHost.OnTabChangeListener old = new TabHost.OnTabChangeListener() {

                @Override
                public void onTabChanged(String tabId) {
                    int currentIndex = 0;
                    for (int i = 0; i < ytextViewArray.size(); i++)
                        if (tabId.equals(ytextViewArray.get(i))) {
                            currentIndex = i;
                            break;
                        }
                    setCurrentTab(currentIndex);
                }
            };

            yTabHost.setOnTabChangedListener(old);

            yTabHost.getTabWidget().setDividerDrawable(null);
        }

    }

    //开启时间约束监听
    private void isChangeYoung() {
        // TimeService's static isRunning flag keeps repeated calls from onNewIntent from starting
        // it again. onDestroy stops it.
        if (!TimeService.isRunning) {
            startService(new Intent(MainActivity.this, TimeService.class));
            Timber.d("isChangeYoung: startService");
        }

    }


    //开启、关闭少年剧场
    private void changeYoung() {
        // Both hosts and both containers are hidden first, so only the builder that runs makes its
        // own pair visible again.
        fragmentManager = null;
        getView(R.id.mTabHost).setVisibility(View.GONE);
        getView(R.id.yTabHost).setVisibility(View.GONE);
        getView(R.id.realcontent).setVisibility(View.GONE);
        getView(R.id.yrealcontent).setVisibility(View.GONE);
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(MainActivity.this, Constants.IS_TEENAGE, ""))) {
            setPageData();
            isYoungChange = false;
        } else {
            setYoungData();
            isYoungChange = true;
            isChangeYoung();
        }
    }

    /**
     * 绘制Tab标签项
     */
    private View getTabItemView(int position) {
        // Inflated with a null parent, since the tab widget attaches the indicator itself.
        // position must be a valid index into the lists of the active mode.
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_tab_view, null);
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(MainActivity.this, Constants.IS_TEENAGE, ""))) {
            ImageView icon = view.findViewById(R.id.tab_icon);
            GlideUtils.loadImage(MainActivity.this, norIcon.get(position), icon);
            TextView textView = view.findViewById(R.id.tab_edit);
            textView.setText(textViewArray.get(position));
        } else {
            ImageView icon = view.findViewById(R.id.tab_icon);
            icon.setImageResource(ydrawables.get(position));
            TextView textView = view.findViewById(R.id.tab_edit);
            textView.setText(ytextViewArray.get(position));
        }
        return view;
    }

    /**
     * 选择相应的 Tab
     */
    private void setCurrentTab(int i) {
        selectIndex = i;
        // When a Binge or other index is -1, TabHost.setCurrentTab ignores it and setTextColor
        // highlights no tab.
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(MainActivity.this, Constants.IS_TEENAGE, ""))) {
            mTabHost.setCurrentTab(i);
        } else {
            yTabHost.setCurrentTab(i);
        }
        setTextColor(i);
    }

    private void setTextColor(int index) {
        // Normal mode reloads every tab's icon on each call. The selected tab gets the orange
        // text, selectIcon and proIcon2; the rest get grey, norIcon and proIcon.
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(MainActivity.this, Constants.IS_TEENAGE, ""))) {
            for (int i = 0; i < textViewArray.size(); i++) {
                TextView view = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_edit);
                ImageView icon = (ImageView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_icon);
                if (i == index) {
                    view.setTextColor(mTextSelectColor);
                    GlideUtils.loadImage(MainActivity.this, selectIcon.get(i), icon, proIcon2.get(i), proIcon2.get(i));
                } else {
                    view.setTextColor(mTextUnselectColor);
                    GlideUtils.loadImage(MainActivity.this, norIcon.get(i), icon, proIcon.get(i), proIcon.get(i));
                }
            }
        } else {
            for (int i = 0; i < ytextViewArray.size(); i++) {
                TextView view = (TextView) yTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_edit);
                if (i == index) {
                    view.setTextColor(mTextSelectColor);
                } else {
                    view.setTextColor(mTextUnselectColor);
                }
            }
        }
    }

    private void initSDK() {
        // Runs inside initCreate before LoginManager.initLogin. Each step is delegated to the
        // application object or an SDK wrapper.
        BaseApplication.getInstance().initUM();
        BaseApplication.getInstance().initTxSDK();
        JSONObject.parseObject(AppModel.getInstance().getCsjRegisterConfig());
        ConvertSDK.initBDSDK(this, "yingyongbao");
        HSVideoSDK.init(MainActivity.this);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Releases the share API and stops the update and time services before super.onDestroy.
        UMShareAPI.get(this).release();
        stopService(new Intent(MainActivity.this, UpdateAppVersionService.class));
        stopService(new Intent(MainActivity.this, TimeService.class));
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allChooseBtn:
                // Finds the binge tab by its position in fragments, since hidden tabs shift the
                // indices. The same lookup is used in EventMessage.
                BingeFragment bingeFragment = (BingeFragment) getSupportFragmentManager().findFragmentByTag(textViewArray.get(fragments.indexOf(BingeFragment.class)));
                // The button's label is the only record of the select-all state: it is compared,
                // flipped, and the new flag is passed with 1 to chooseOrDelete.
                if (allChooseBtn.getText().toString().equals("全选")) {
                    allChooseBtn.setText("取消全选");
                    bingeFragment.chooseOrDelete(1, true);
                } else {
                    allChooseBtn.setText("全选");
                    bingeFragment.chooseOrDelete(1, false);
                }
                break;
            case R.id.deleteBtn:
                BingeFragment bingeFragment1 = (BingeFragment) getSupportFragmentManager().findFragmentByTag(textViewArray.get(fragments.indexOf(BingeFragment.class)));
                // Deleting resets the label to the select-all text before calling chooseOrDelete
                // with 2.
                if (allChooseBtn.getText().toString().equals("取消全选")) {
                    allChooseBtn.setText("全选");
                }
                bingeFragment1.chooseOrDelete(2,true);
                break;
        }

    }

    /**
     * Index into whichever layout is active, taken from the last setCurrentTab call.
     */
    public int getCurrPageIndex() {
        return selectIndex;
    }

    /**
     * Delivered on the main thread. bean.getActon() must match one of the case strings exactly,
     * spelling included, or the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventBean bean) {
        switch (bean.getActon()) {
            case "goBeine":
                // Selects the binge tab, then waits 100 ms before looking up its fragment by tag,
                // giving the tab switch time to add the fragment.
                setCurrentTab(fragments.indexOf(BingeFragment.class));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BingeFragment bingeFragment = (BingeFragment) getSupportFragmentManager().findFragmentByTag(textViewArray.get(fragments.indexOf(BingeFragment.class)));
                        bingeFragment.setCurrentPage(bean.getType());
                    }
                }, 100);
                break;
            case "goTheater":
                // Uses fixed index 1, not a lookup by fragment class.
                setCurrentTab(1);
                break;
            case "goFirst":
                // While the edit bar is showing, btnClick(1) is sent to the binge fragment before
                // leaving it.
                if (editLayout.getVisibility() == View.VISIBLE) {
                    BingeFragment binge = (BingeFragment) getSupportFragmentManager().findFragmentByTag(textViewArray.get(fragments.indexOf(BingeFragment.class)));
                    binge.btnClick(1);
                }
                setCurrentTab(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The size check guards the get(0) used as the first tab's fragment tag.
                        if (textViewArray.size() > 0) {
                            FirstPageFagment firstPageFagment = (FirstPageFagment) getSupportFragmentManager().findFragmentByTag(textViewArray.get(0));
                            firstPageFagment.setCurrentPage(bean.getType());
                        }
                    }
                }, 100);
                break;
            case "ChangeYoung":
                isYoungChange = true;
                break;
            case "edit":
                BingeFragment bingeFragment = (BingeFragment) getSupportFragmentManager().findFragmentByTag(textViewArray.get(fragments.indexOf(BingeFragment.class)));
                // Type 0 shows the edit bar and hides the normal tab host; any other type reverses
                // this and resets the label to the select-all text.
                if (bean.getType() == 0) {//编辑状态
                    editLayout.setVisibility(View.VISIBLE);
                    mTabHost.setVisibility(View.GONE);
                    bingeFragment.setIsEdit(true);
                } else {//非编辑状态
                    editLayout.setVisibility(View.GONE);
                    mTabHost.setVisibility(View.VISIBLE);
                    bingeFragment.setIsEdit(false);
                    allChooseBtn.setText("全选");
                }
                break;
            case "changeBtn":
                // Lets the fragment sync the select-all label: type 0 shows the select-all text,
                // anything else shows the cancel text.
                if (bean.getType() == 0){
                    allChooseBtn.setText("全选");
                }else{
                    allChooseBtn.setText("取消全选");
                }
                break;
            case "Upadted":
                // Request code 91000 is checked again in onSucceed, so only a non-empty response
                // to this request is parsed.
                OkHttpManager.getInstance().doGet(HttpApi.GET_APP_CONFIG_NEW, 91000, "", MainActivity.this, new ResponseCallBack() {
                    @Override
                    public void onSucceed(String response, int requestCode) {
                        if (response != null && !Utility.isEmpty(response) && requestCode == 91000) {
                            JSONObject obj = JSONObject.parseObject(response);
                            //更新
                            buildID = obj.getIntValue("buildID");
                            PreferenceUtils.setPrefInt(BaseApplication.getContext(), Constants.BUILDID, buildID);
                            updateAppConfig(obj.getJSONObject("app"));
                        }


                    }

                    @Override
                    public void onFail(int httpCode, String message) {
                        // Both failure paths only show a toast with the code and message; no retry
                        // is made.
                        ToastUtil.showToast(BaseApplication.getContext(), "FailCode=" + httpCode + " " + message);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtil.showToast(BaseApplication.getContext(), "ErrorCode=" + errorCode + " " + message);
                    }
                });
                break;
        }
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long currentBackPressedTime = 0;
    private static final int BACK_PRESSED_INTERVAL = 2000;

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms stores it and toasts; a press at 11500 ms differs by 1500 ≤
        // 2000 and exits; a press at 12500 ms instead differs by 2500 and toasts again, resetting
        // the time. Returning false here skips super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //与上次点击返回键时刻作差
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                //大于2000ms则认为是误操作，使用Toast进行提示
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtil.showToast(this, "再按一次退出程序");
                return false;
            } else {
                //小于2000ms则认为用户确实希望退出程序-调用System.exit()方法进行退出
                OnEventExit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void OnEventExit() {
        // Reports the process kill to analytics, moves the task back, finishes and kills its own
        // process. The catch repeats the shutdown without the analytics call or moveTaskToBack.
        try {

            MobclickAgent.onKillProcess(BaseApplication.getContext());
            moveTaskToBack(false);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);// 正常退出App

        } catch (Exception e) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);//正常退出App
        }
    }

    /**
     * Expects an "app" object with a "content" string and a nested "value" object. versionBean is
     * reused across fetches, and "content" is the dialog text shown by showUpdateDialog.
     */
    private void updateAppConfig(JSONObject appVersion) {
        JSONObject value = appVersion.getJSONObject("value");
        if (versionBean == null) {
            versionBean = new VersionBean();
        }
        versionBean.setDevice(appVersion.getString("content"));
        versionBean.setType(value.getIntValue("type"));
        versionBean.setVersion(value.getString("version"));
        versionBean.setUpdateMode(value.getIntValue("update_mode"));
        versionBean.setUpdateUrl(value.getString("update_url"));
        jumaMain();
    }

    @Override
    protected void onLoginState(LoginEvent event) {
        super.onLoginState(event);
        Timber.d("onLoginState: " + event.isSuccess());
    }

    private void jumaMain() {


        if (versionBean != null) {
            // Only a compareVersion result of -1 opens the update dialog; any other result just
            // records buildID.
            int res = SystemTools.compareVersion(SystemTools.getAppVersion(this), versionBean.getVersion());
            if (res == -1) {
                showUpdateDialog();
            } else {
                PreferenceUtils.setPrefInt(BaseApplication.getContext(), Constants.BUILDID, buildID);
            }
        } else {
            // Reached only when versionBean is still null.
            ToastUtil.showLongToast(this, "服务器开小差了！ 请稍后再试！！");
        }
    }

    private void showUpdateDialog() {
        // One dialog instance is reused across fetches.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog();
        }
        updateDialog.showDialog(MainActivity.this, versionBean.getDevice(), versionBean.getType(), new UpdateDialog.UpdateDialogListener() {
            @Override
            public void update() {
                // update_mode 1 downloads inside the app once read/write permission is granted;
                // any other mode opens the store page for this package. buildID is saved as soon
                // as the user taps, in either branch.
                if (versionBean.getUpdateMode() == 1) {
                    if (checkPermissions(Constants.writeAndReadParams)) {
                        startUdate();
                    } else {
                        requestPermission(Constants.writeAndReadParams, 22222);
                    }
                } else {
                    SystemTools.shareAppShop(MainActivity.this, getPackageName());
                }//1.下载更新，其他为商店更新
                PreferenceUtils.setPrefInt(BaseApplication.getContext(), Constants.BUILDID, buildID);

            }

            @Override
            public void cancel() {
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Scales progress by 100 and caps it: 0.42 shows 42 and 1.5 shows 100. A value of exactly 2
     * shows 100 and then unbinds once, guarded by isBindService.
     */
    private ServiceConnection updateService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UpdateAppVersionService.DownloadBinder binder = (UpdateAppVersionService.DownloadBinder) service;
            UpdateAppVersionService updateAppVersionService = binder.getService();
            updateAppVersionService.setOnProgressListener(progress -> {
                if (updateDialog != null) {
                    int progress2 = (int) (progress * 100f);
                    if (progress2 > 100) {
                        progress2 = 100;
                    }
                    updateDialog.setProgressView(progress2);
                }

                if (progress == 2 && isBindService) {
                    unbindService(updateService);
                    isBindService = false;

                }


            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A dropped connection only shows a toast; no rebind is attempted.
            ToastUtil.showToast(MainActivity.this, "下载服务断开链接 请稍后重试！");
        }
    };

    private void startUdate() {
        // Starting the service before binding keeps it running after unbindService, since a
        // started service outlives its bindings.
        Intent intent = new Intent(MainActivity.this, UpdateAppVersionService.class);
        intent.putExtra("url", versionBean.getUpdateUrl());
        startService(intent);
        isBindService = bindService(intent, updateService, BIND_AUTO_CREATE);
        ToastUtil.showLongToast(MainActivity.this, "开始下载,请在下载完成后确认安装！");
    }

    @Override
    public void permissinSucceed(int requestCode) {
        // 22222 is the request code passed to requestPermission in showUpdateDialog.
        if (requestCode == 22222) {
            startUdate();
        }

    }

    @Override
    public void permissionFailing(int requestCode) {
        // A refusal shows a toast only when the version type is 1; otherwise it is ignored.
        if (requestCode == 22222 && versionBean.getType() == 1) {
            ToastUtil.showLongToast(this, "当前版本改动较大！ 为保障您使用效果！请同意并更新！");
        }

    }
}
