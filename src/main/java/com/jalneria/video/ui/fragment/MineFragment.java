/*
 * Builds the profile tab from three network responses: user info, watch history and a grid of
 * extra buttons. The binding is inflated once and reused. All three requests use this fragment as
 * their callback, and onSucceed tells them apart by request code: 10002 is user info, 10005 is
 * history and 10033 is buttons. The requests are sent from onResume only when MainActivity reports
 * page index 3. They are sent again when the settings screen returns RESULT_OK. A mine config
 * string held by AppModel decides whether the VIP card is shown.
 */
package com.jalneria.video.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalneria.video.adapter.MineHistoryAdapter;
import com.jalneria.video.adapter.OtherBtnListAdapter;
import com.jalneria.video.base.BaseFragment;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.databinding.FragmentMinePageBinding;
import com.jalneria.video.listener.AdapterItemOnClickListener;
import com.jalneria.video.model.OtherBtnModel;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.MainActivity;
import com.jalneria.video.ui.activity.MinSpeedSetActivity;
import com.jalneria.video.ui.activity.MineSetPersonalActivity;
import com.jalneria.video.ui.activity.MineSetSystemActivity;
import com.jalneria.video.ui.activity.MyFollowActivity;
import com.jalneria.video.ui.activity.MyLikeActivity;
import com.jalneria.video.ui.activity.WebViewJSActivity;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.ui.vip.MineVipOpenActivity;
import com.jalneria.video.ui.vip.VIPCodeOpenActivity;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MineFragment extends BaseFragment implements ResponseCallBack {

  private static final String TAG = "MineFragment_123";
  private Context mContext;

  private UserInfoData userInfoData;
  private OtherBtnListAdapter btnAdapter;
  private List<OtherBtnModel> btnLists = new ArrayList<>();
  private MineHistoryAdapter mineHistoryAdapter;
  private ActivityResultLauncher<Intent> systemActivityResult;
  private int vip_show = 1;
  /**
   * Set to this in onCreateView, and not read anywhere else in this class.
   */
  MineFragment mineFragment;
  private FragmentMinePageBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding survives view recreation, so listeners, adapters and the result launcher are set
    // up only on the first call. Later calls return the same root view.
    if (binding == null) {
      getActivity().getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
      binding = FragmentMinePageBinding.inflate(inflater, container, false);
      mContext = getActivity();
      mineFragment = this;
      initOnClick();
      initView();
    }
    return binding.getRoot();
  }

  private void initView() {

    // The adapter starts with the empty field list declared further down. History responses later
    // replace its data through setData rather than through this list.
    mineHistoryAdapter = new MineHistoryAdapter(getContext(), modelList);
    mineHistoryAdapter.setAdapterItemOnClickListener(new AdapterItemOnClickListener<PlayletModel>() {
      @Override
      public void onItemClick(View view, String label, PlayletModel model, int position) {
        SystemTools.jumpPlayerVideo(getActivity(), model);
      }
    });
    binding.history.recyclerView.setAdapter(mineHistoryAdapter);

    // When the config string is non-empty, config.vip_show is read. A value of 2 hides the VIP
    // card; any other value, including the default 1, shows it.
    String mineConfig = AppModel.getInstance().getMineConfig();
    if (!TextUtils.isEmpty(mineConfig)) {
      JSONObject jsonObject = JSONObject.parseObject(mineConfig);
      JSONObject config = jsonObject.getJSONObject("config");
      vip_show = config.getIntValue("vip_show");
    }


    if (vip_show == 2) {
      binding.vipCard.setVisibility(View.GONE);
    } else {
      binding.vipCard.setVisibility(View.VISIBLE);
    }

    // The divider decoration is given the same span count, 4, as the grid, with 15dp spacing
    // converted to pixels.
    GridLayoutManager manager = new GridLayoutManager(getContext(), 4);

    GridItemDividerDecoration decoration = new GridItemDividerDecoration(Utility.dp2px(getContext(), 15),
      4);
    binding.otherrecyView.addItemDecoration(decoration);
    binding.otherrecyView.setLayoutManager(manager);

    btnAdapter = new OtherBtnListAdapter(getContext(), btnLists);
    binding.otherrecyView.setAdapter(btnAdapter);
    btnAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes btnLists, which onSucceed replaces with each new button list and
        // also hands to the adapter, so the index matches what is displayed. The types like,
        // follow and speed open local screens, and activate first fetches VIP tips. Any other type
        // opens the web view, using the item name as the title and its href as the url.
        OtherBtnModel model = btnLists.get(position);
        String type = model.getType();
        switch (type) {
          case "like":
            Intent intent = new Intent(getContext(), MyLikeActivity.class);
            startActivity(intent);
            break;
          case "follow":
            Intent follow = new Intent(getContext(), MyFollowActivity.class);
            startActivity(follow);
            break;
          case "speed":
            Intent speed = new Intent(getContext(), MinSpeedSetActivity.class);
            startActivity(speed);
            break;
          case "activate":
            getCodeTps();
            break;
          default:
            Intent webIntent = new Intent(getActivity(), WebViewJSActivity.class);
            webIntent.putExtra("type", 0);
            webIntent.putExtra("titleStr", model.getName());
            webIntent.putExtra("url", model.getHref());
            startActivity(webIntent);
            break;
        }
      }
    });

    // Only the settings screen is launched through this, from the settings icon. On RESULT_OK it
    // reloads user info, buttons and history, then posts a "goFirst" EventBean with type 0 on the
    // default EventBus. Any other result code only logs.
    systemActivityResult =
      registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), result -> {

          Timber.d("ActivityResultLauncher : 回调成功");

          if (result.getResultCode() == Activity.RESULT_OK) {

            refreshData();
            httpHistory();

            EventBean bean = new EventBean();
            bean.setActon("goFirst");
            bean.setType(0);
            EventBus.getDefault().post(bean);

          }

        });
  }


  /**
   * Sends a separate request (code 10026) with its own callback. On success it opens
   * VIPCodeOpenActivity, passing config.invite_tips as "codeTips"; if the response has no config
   * object, nothing opens. Failure and error messages are shown as toasts.
   */
  private void getCodeTps() {
    OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_LIST, 10026, "", getActivity(),
      new ResponseCallBack() {


        @Override
        public void onSucceed(String data, int requestCode) {
          JSONObject jsonObject = JSONObject.parseObject(data);
          JSONObject config = jsonObject.getJSONObject("config");

          if (config != null) {
            String codeTips = config.getString("invite_tips");

            Intent intent = new Intent(mContext, VIPCodeOpenActivity.class);
            intent.putExtra("codeTips", codeTips);
            startActivity(intent);
          }

        }

        @Override
        public void onFail(int code, String fail) {
          ToastUtil.showToast(mContext, fail);
        }

        @Override
        public void onError(int code, String error) {
          ToastUtil.showToast(mContext, error);
        }
      });
  }


  /**
   * The last avatar URL loaded, so Glide reloads the head image only when the URL changes.
   */
  String headUrl = "";
  /**
   * The size of the last applied history list. -1 means none has been applied yet, so the first
   * response is applied even when it is empty, because -1 differs from 0.
   */
  int listSize = -1;


  /**
   * The name falls back to "立即登录" when the nickname is empty. VIP state is read from the user data
   * stored in AppModel rather than from the parameter. onSucceed stores the same object just
   * before calling this. An is_vip of 1 shows the expiry text; any other value shows the upgrade
   * prompt.
   */
  public void upDataLayout(UserInfoData userInfoData) {

    if (!headUrl.equals(userInfoData.getHeadimg())) {
      GlideUtils.loadImage(mContext, userInfoData.getHeadimg(), binding.mineImgHead, 200);
      headUrl = userInfoData.getHeadimg();
    }

    String loginId = userInfoData.getSn();
    String loginName = TextUtils.isEmpty(userInfoData.getNickname()) ? "立即登录"
      : userInfoData.getNickname();
    binding.mineTvLoginname.setText(loginName);
    binding.mineTvLoginid.setText("ID:" + loginId);

    if (AppModel.getInstance().getUserInfoData().getIs_vip() == 1) {
      binding.vip.mineVipOpen.setText("已开通");
      binding.vip.mineTvMore.setText(userInfoData.getExpiration_show() + "到期");
    } else {
      binding.vip.mineVipOpen.setText("去开通");
      binding.vip.mineTvMore.setText("开通VIP会员，解锁更多特权");
    }

    binding.vip.markText.setText(userInfoData.getMarket_text());

    Glide.with(getContext()).load(userInfoData.getVip_right()).into(binding.vip.vipGainImage);
  }

  List<PlayletModel> modelList = new ArrayList<>();

  /**
   * Requests user info (10002) and the button grid (10033); history is requested separately by
   * httpHistory.
   */
  private void refreshData() {
    //个人信息
    OkHttpManager.getInstance()
      .doGet(HttpApi.GET_USER_INFO, 10002, "", getActivity(), this);

    //获取底部其他按钮
    queryOtherBtn();
  }


  private void httpHistory() {
    //历史记录
    OkHttpManager.getInstance().doGet(HttpApi.GET_VIDEOTRACE_List, 10005, "",
      getActivity(),
      this);
  }

  private void queryOtherBtn() {
    OkHttpManager.getInstance().doGet(HttpApi.GET_MAIN_OTHER_BTN_LIST, 10033, "",
      getActivity(), this);
  }

  @Override
  public void onSucceed(String data, int requestCode) {
    // A null or empty payload is routed to onError, which does nothing in this class.
    if (data == null || Utility.isEmpty(data)) {
      onError(requestCode, "数据错误");
    } else {
      switch (requestCode) {
        case 10002:

          userInfoData = JSON.parseObject(data, UserInfoData.class);
          AppModel.getInstance().setUserInfoData(userInfoData);
          upDataLayout(userInfoData);

          break;

        case 10005://历史记录
          // This local variable shadows the field of the same name, so the field keeps the initial
          // list that was handed to the adapter.
          List<PlayletModel> modelList = JSON.parseArray(data, PlayletModel.class);
          // Any non-empty history updates the list. An empty history is only applied when the
          // previous one was not empty.
          if (listSize != modelList.size() || listSize > 0) {

            // Example: with 3 previous items and an empty response, the condition holds, the
            // section is hidden and listSize becomes 0. A second empty response then fails the
            // condition and is skipped.
            if (modelList.size() > 0) {
              binding.history.getRoot().setVisibility(View.VISIBLE);
            } else {
              binding.history.getRoot().setVisibility(View.GONE);
            }

            mineHistoryAdapter.setData(modelList);

            listSize = modelList.size();
          }
          break;

        case 10033:
          // btnLists is replaced by the new list rather than filled in place, so the item click
          // handler reads the same list the adapter shows.
          btnLists = JSON.parseArray(data, OtherBtnModel.class);
          btnAdapter.setData(btnLists);
          break;
      }
    }
  }

  /**
   * Errors and failures on this fragment's own requests are dropped without feedback.
   */
  @Override
  public void onError(int requestCode, String error) {


  }

  @Override
  public void onFail(int requestCode, String fail) {

  }

  private void toLogin() {
    LoginManager.getInstance().toLogin(getActivity());
  }

  private void initOnClick() {

    // userInfoData stays null until the first user-info response succeeds, so until then taps on
    // the name or avatar go to login.
    binding.mineTvLoginname.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (userInfoData != null && userInfoData.isLogin()) {
          Intent intent = new Intent(getContext(), MineSetPersonalActivity.class);
          startActivity(intent);
        } else {
          toLogin();
        }

      }
    });

    // This handler only sends users who are not logged in to login; for logged-in users a tap does
    // nothing.
    binding.layoutLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (userInfoData == null || !userInfoData.isLogin()) {
          toLogin();
        }
      }
    });

    binding.mineImgSet.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), MineSetSystemActivity.class);
        // Launched through the result launcher so that a RESULT_OK return refreshes the page.
        systemActivityResult.launch(intent);
      }
    });

    // The message icon has an empty handler.
    binding.mineImgMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    binding.mineImgHead.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (userInfoData != null && userInfoData.isLogin()) {
          Intent intent = new Intent(getContext(), MineSetPersonalActivity.class);
          startActivity(intent);
        } else {
          toLogin();
        }
      }
    });

    binding.vip.mineVipOpen.setOnClickListener(view -> {
      Intent intent = new Intent(getContext(), MineVipOpenActivity.class);
      startActivity(intent);
    });

    binding.history.mineMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Posts "goBeine" with type 1 on the default EventBus; the handling is left to whichever
        // subscriber receives it.
        EventBean bean = new EventBean();
        bean.setActon("goBeine");
        bean.setType(1);
        EventBus.getDefault().post(bean);
      }
    });

  }

  @Override
  public void onResume() {
    super.onResume();
    Timber.d("MineFragment onResume");
    // The cast requires this fragment to be hosted by MainActivity. onResume also runs while
    // another tab is showing, which is why the page index is checked.
    MainActivity activity = (MainActivity) getActivity();
    int currPageIndex = activity.getCurrPageIndex();
    if (currPageIndex == 3) {//只在当前显示"我的"页面时才请求接口
      refreshData();
      httpHistory();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


}
