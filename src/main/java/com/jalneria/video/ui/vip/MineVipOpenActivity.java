/*
 * Lets the user pick a VIP plan, choose Alipay or WeChat, pay, and then see the updated membership
 * status. initView seeds the plan and privilege lists from inline JSON, then requests the real
 * ones, and every server reply comes back to onSucceed, routed by request code. A purchase runs
 * buyVip, then getVIPOrder, then aliPay or weiXinPay, which store orderId. Alipay's result returns
 * through mHandler and WeChat's through an EventBus event, and both end in getBuyStatus and a
 * user-info reload. The fields selectIndx, payType, isAgree and orderId carry state between these
 * steps.
 */
package com.jalneria.video.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalneria.video.R;
import com.jalneria.video.adapter.VIPMenuAdapter;
import com.jalneria.video.adapter.VIPPrivilegeAdapter;
import com.jalneria.video.base.BaseActivity;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.model.UserInfoData;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.model.VipPrivilegeMode;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.ConvertSDK;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.activity.WebViewActivity;
import com.jalneria.video.ui.dialog.VipPrivilegeDialog;
import com.jalneria.video.utils.PayResult;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the click listener for all its views and as the ResponseCallBack for every request it
 * sends, so onSucceed tells replies apart only by the integer request code passed to
 * OkHttpManager.
 */
public class MineVipOpenActivity extends BaseActivity implements ResponseCallBack {

    private ImageView returnBtn;
    private TextView buyBtn, autoText, timeText, vipText, vipAgreeText;
    private LinearLayout aliLayout, wxLayout,tipLayout ,recordLayout,vipCodeLayout;
    private ImageView aliImage, wxImage, agreeBtn,recordBtn,image;
    private View view;
    private RecyclerView recyView,privaRecyview;

    /**
     * Plans shown in recyView; replaced wholesale when the plan list reply arrives, and selectIndx
     * always indexes into the current list.
     */
    private List<VIPMenuData> beans = new ArrayList<>();
    private VIPMenuAdapter adapter;

    /**
     * 0 means no method chosen, and buyVip refuses to order while it is 0; only changePayType sets
     * it.
     */
    private int payType =  0 ;//1 支付宝  2 微信
    /**
     * Starts at 0, matching the adapter's first item, and is reset to 0 whenever initData reloads
     * the plans.
     */
    private int selectIndx;//当前选中的位置
    private Boolean isAgree = false;//是否同意协议
    private Boolean hasWeiXin = false;//手机是否安装微信
    private TextView tipText;
    /**
     * Both come from the config object of the plan list reply; empty tips hides tipLayout, and
     * codeTips is forwarded to the code-redemption screen.
     */
    private String tips = "",codeTips = "";
    /**
     * Set from order_num when an order is created, sent by getBuyStatus, and cleared only after a
     * successful status reply.
     */
    private String orderId = "";//订单号
    private List<VipPrivilegeMode> privilegeBeans = new ArrayList<>();
    /**
     * Full privilege list for the dialog, filled by the type 1 query; privilegeBeans holds the
     * short grid list from the type 0 query.
     */
    private List<VipPrivilegeMode> privilegeListBeans = new ArrayList<>();
    private VIPPrivilegeAdapter privilegeAdapter;
    /**
     * Tap gate for the last privilege item: false for 2000 ms after a tap so repeated taps send
     * one query.
     */
    private Boolean isSHowDialog = true;




    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_vipopen);
    }

    @Override
    protected void initView() {

        // Lets content draw under a transparent status bar with dark icons, so the header image
        // fills the top of the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制状态栏背景
            //设置颜色
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        returnBtn = findViewById(R.id.returnBtn);
        recordBtn = findViewById(R.id.recordBtn);
        image = findViewById(R.id.image);

        recordLayout = findViewById(R.id.recordLayout);
        vipCodeLayout = findViewById(R.id.vipCodeLayout);

        timeText = findViewById(R.id.timeText);
        vipText = findViewById(R.id.vipText);
        aliImage = findViewById(R.id.aliImage);
        wxImage = findViewById(R.id.wxImage);
        aliImage.setImageResource(R.mipmap.icon_choose_normal);
        wxImage.setImageResource(R.mipmap.icon_choose_normal);

        aliLayout = findViewById(R.id.aliLayout);
        wxLayout = findViewById(R.id.wxLayout);
        view = findViewById(R.id.view);

        privaRecyview = findViewById(R.id.privaRecyview);
        recyView = findViewById(R.id.recyView);

        tipText = findViewById(R.id.tipText);
        tipLayout = findViewById(R.id.tipLayout);
        buyBtn = findViewById(R.id.buyBtn);
        agreeBtn = findViewById(R.id.agreeBtn);
        vipAgreeText = findViewById(R.id.vipAgreeText);
        autoText = findViewById(R.id.autoText);

        returnBtn.setOnClickListener(this);

        recordBtn.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        vipAgreeText.setOnClickListener(this);
        autoText.setOnClickListener(this);
        vipCodeLayout.setOnClickListener(this);


        // Checked once here; setPayLayout hides the WeChat option when it is false, whatever the
        // plan allows.
        hasWeiXin = SystemTools.isWeixinAvilible(BaseApplication.getContext());//判断是否安装了微信

        // Seed data so the screen has plans before GET_VIP_LIST replies; initData rebuilds the
        // list from the reply.
        beans = JSONArray.parseArray("[{\"id\":16,\"title\":\"7天VIP\",\"icon\":\"\",\"first_price\":0,\"price\":\"8\",\"original_price\":\"9.9\",\"type\":6,\"product_id\":\"\",\"market_text\":\"\",\"vip_time\":7,\"pay_type\":\"alipay,weixin\",\"day_price\":\"1.14\"},{\"id\":17,\"title\":\"1个月VIP\",\"icon\":\"\",\"first_price\":0,\"price\":\"28\",\"original_price\":\"30\",\"type\":7,\"product_id\":\"\",\"market_text\":null,\"vip_time\":30,\"pay_type\":\"alipay,weixin\",\"day_price\":\"0.93\"},{\"id\":18,\"title\":\"3个月VIP\",\"icon\":\"\",\"first_price\":0,\"price\":\"68\",\"original_price\":\"88\",\"type\":8,\"product_id\":\"\",\"market_text\":null,\"vip_time\":90,\"pay_type\":\"alipay,weixin\",\"day_price\":\"0.75\"},{\"id\":19,\"title\":\"12个月VIP\",\"icon\":\"\",\"first_price\":0,\"price\":\"168\",\"original_price\":\"198\",\"type\":9,\"product_id\":\"\",\"market_text\":null,\"vip_time\":365,\"pay_type\":\"alipay,weixin\",\"day_price\":\"0.46\"}]", VIPMenuData.class);
        privilegeBeans = JSONArray.parseArray("[{\"name\":\"看剧少广告\",\"icon\":\"https://cdn.example/uploads/images/20250515/202505151657516a20f9074.png\",\"remark\":\"\",\"type\":0},{\"name\":\"新剧抢先看\",\"icon\":\"https://cdn.example/uploads/images/20250515/202505151657519fd2d5862.png\",\"remark\":\"\",\"type\":0},{\"name\":\"超高清晰度\",\"icon\":\"https://cdn.example/uploads/images/20250515/202505151657511c6b08001.png\",\"remark\":\"\",\"type\":0},{\"name\":\"更多特权\",\"icon\":\"https://cdn.example/uploads/images/20250515/20250515165751f2a603119.png\",\"remark\":\"\",\"type\":0}]", VipPrivilegeMode.class);

        //钱数设置
        adapter = new VIPMenuAdapter(BaseApplication.getContext(),beans);
        recyView.setAdapter(adapter);
        // Horizontal list for the seed data; initData may swap it for a 3-column grid.
        recyView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the plan already selected do nothing, so the payment rows are not
                // rechecked needlessly.
                if (selectIndx != position) {
                    selectIndx = position;
                    adapter.setChooseItem(selectIndx);
                    if (beans.get(selectIndx).getMarket_text().isEmpty()) {
                        vipText.setVisibility(View.GONE);
                    } else {
                        vipText.setVisibility(View.VISIBLE);
                        vipText.setText(beans.get(selectIndx).getMarket_text());
                    }
                    // Plans can allow different methods, so the rows are rechecked and a chosen
                    // method the new plan lacks is cleared.
                    setPayLayout();
                }
            }
        });


        // Both requests are asynchronous; their replies arrive in onSucceed as codes 10026 and
        // 10034.
        getVIPList();

        queryPrivilege(0);
    }

    /**
     * Runs after each plan list reply: resets plan selection, payment method and agreement, then
     * rebuilds the plan list and header. Three or fewer plans use a 3-column grid, more use a
     * horizontal list; for example 4 plans give the horizontal list.
     */
    private void initData() {

        payType = 0;
        isAgree = false;
        selectIndx = 0;
        if(beans.size() <=  3){
            // 固定每行显示3列的网格布局
            recyView.setLayoutManager(new GridLayoutManager(this, 3));
            recyView.addItemDecoration(new GridItemDividerDecoration(Utility.dp2px(this,3),3));
        }else{
            recyView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        }
        // The first plan is marked chosen before the new data is handed to the adapter.
        adapter.setChooseItem(selectIndx);
        adapter.setData(beans);

        if (beans.get(selectIndx).getMarket_text().isEmpty()) {
            vipText.setVisibility(View.GONE);
        } else {
            vipText.setVisibility(View.VISIBLE);
            vipText.setText(beans.get(selectIndx).getMarket_text());
        }
        // tips comes from the config object; when it is empty the whole tip row is hidden rather
        // than shown blank.
        if(tips.isEmpty()){
            tipLayout.setVisibility(View.GONE);
        }else{
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(tips);
        }

        String url = AppModel.getInstance().getVipActivityImage();
        // With an empty URL the image view keeps whatever the layout gives it.
        if(!url.isEmpty()){
            GlideUtils.loadImage(this, url, image);
        }


        changeData();//更新到期日期
        setPayLayout();
    }

    /**
     * Chooses one of three texts from the cached user info: is_vip 1 shows the expiry date;
     * otherwise buy 0 means never purchased, and any other buy value means the membership has
     * lapsed.
     */
    private void changeData(){

        if (AppModel.getInstance().getUserInfoData().getIs_vip() == 1) {
            timeText.setText("将于" + AppModel.getInstance().getUserInfoData().getExpiration_show() + "到期");
        } else {
            if (AppModel.getInstance().getUserInfoData().getBuy() == 0 ){
                timeText.setText("您还未开通会员");
            }else{
                timeText.setText("您会员已到期");
            }
        }
    }
    /**
     * Builds a 4-column grid with 15 dp spacing for the privileges; it runs on each type 0 reply,
     * after privilegeBeans is replaced.
     */
    private void setPrivilege(){


        GridLayoutManager girdLayoutManager = new GridLayoutManager(BaseApplication.getContext(), 4);
        GridItemDividerDecoration decoration = new GridItemDividerDecoration(Utility.dp2px(BaseApplication.getContext() , 15),4);
        privaRecyview.addItemDecoration(decoration);
        privaRecyview.setLayoutManager(girdLayoutManager);

        privilegeAdapter = new VIPPrivilegeAdapter(BaseApplication.getContext(),privilegeBeans);
        privaRecyview.setAdapter(privilegeAdapter);
        privilegeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //位置进行判断
                if (position == privilegeBeans.size() - 1) {
                    if(isSHowDialog){//请求间隔防抖
                        isSHowDialog = false;
                        queryPrivilege(1);
                        // Handler on the main thread restores the flag after 2000 ms; taps within
                        // that window are ignored.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSHowDialog = true;
                            }
                        },2000);
                    }
                }

            }
        });
    }
    private void showPrivilegeDialog(){
        // Built from privilegeListBeans, which the type 1 reply has just filled.
        new VipPrivilegeDialog(this,privilegeListBeans);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.returnBtn:
                finish();
                break;
            case R.id.wxLayout:
                // pay_type is a comma-separated string such as "alipay,weixin" matched by
                // substring; an empty string means the plan cannot be bought at all.
                if(!beans.get(selectIndx).getPay_type().isEmpty()){
                    if(beans.get(selectIndx).getPay_type().contains("weixin")){
                        changePayType(2);
                    }else{
                        ToastUtil.showToast(this,"该会员服务不能使用微信支付");
                    }
                }else{
                    ToastUtil.showToast(this,"该会员服务暂时无法购买！");
                }
                break;
            case R.id.aliLayout:
                if(!beans.get(selectIndx).getPay_type().isEmpty()){
                    if(beans.get(selectIndx).getPay_type().contains("alipay")){
                        changePayType(1);
                    }else{
                        ToastUtil.showToast(this,"该会员服务不能使用支付宝支付");
                    }
                }else{
                    ToastUtil.showToast(this,"该会员服务暂时无法购买！");
                }
                break;
            case R.id.buyBtn:
                buyVip();
                break;
            case R.id.agreeBtn:
                // buyVip checks this flag, so the icon and the flag must stay in step.
                isAgree = !isAgree;
                if(isAgree){
                    agreeBtn.setImageResource(R.mipmap.icon_choose);
                }else{
                    agreeBtn.setImageResource(R.mipmap.icon_choose_normal);
                }
                break;
            // Both agreement texts open the same web page.
            case R.id.vipAgreeText:
            case R.id.autoText:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 14);
                intent.putExtra("titleStr", "会员服务协议");
                startActivity(intent);
                break;
            case R.id.recordBtn:
                // buy 0 means the user has never purchased, so a toast is shown instead of the
                // record screen.
                if(AppModel.getInstance().getUserInfoData().getBuy() == 0){
                    ToastUtil.showToast(this,"您还没有购买记录");
                }else{
                    Intent vipIntent = new Intent(this,VIPRecordActivity.class);
                    startActivity(vipIntent);
                }
                break;
            // Passes on the invite tips from the plan list config; it stays empty until that reply
            // arrives.
            case R.id.vipCodeLayout:
                Intent intentCode = new Intent(this, VIPCodeOpenActivity.class);
                intentCode.putExtra("codeTips", codeTips);
                startActivity(intentCode);
                break;
        }

    }

    /**
     * Shows each payment row only when the selected plan lists that method, and WeChat also needs
     * the app installed. A hidden method that was chosen is reset to 0, so buyVip asks again. For
     * example, pay_type "alipay" with WeChat installed hides wxLayout, clears payType 2 and shows
     * the separator view.
     */
    private void setPayLayout() {
        view.setVisibility(View.GONE);
        if (beans.get(selectIndx).getPay_type().contains("alipay")) {
            aliLayout.setVisibility(View.VISIBLE);
        } else {
            if (payType == 1) {
                changePayType(0);//重置
            }
            aliLayout.setVisibility(View.GONE);
        }
        if (beans.get(selectIndx).getPay_type().contains("weixin") && hasWeiXin) {
            wxLayout.setVisibility(View.VISIBLE);
        } else {
            if (payType == 2) {
                changePayType(0);//重置
            }
            wxLayout.setVisibility(View.GONE);
        }
        // The separator appears when at least one row is hidden.
        if (wxLayout.getVisibility() == View.GONE || aliLayout.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both marks first so at most one method is marked; type 0 leaves both unmarked.
     */
    private void changePayType(int type) {
        aliImage.setImageResource(R.mipmap.icon_choose_normal);
        wxImage.setImageResource(R.mipmap.icon_choose_normal);
        payType = type;
        if (type == 1) {
            aliImage.setImageResource(R.mipmap.icon_choose);
        }
        if (type == 2) {
            wxImage.setImageResource(R.mipmap.icon_choose);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the status text from cached user info each time the screen returns to the
        // front.
        changeData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //购买
    private void buyVip() {

        // The agreement is checked before the method, so the user sees the agreement prompt first.
        if (!isAgree) {
            ToastUtil.showToast(this,"请先阅读并同意《会员服务协议》");
            return;
        }
        if(payType == 0){
            ToastUtil.showToast(this, "请选择支付方式");
            return;
        }
        if (payType == 1) {
            // The server-side names sent here differ from the tokens in the plan's pay_type
            // string.
            getVIPOrder("alipay_app");
        }
        if (payType == 2) {
            getVIPOrder("wechat_app");
        }
    }
    //会员列表
    private void getVIPList() {
        OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_LIST, 10026, "", this, this);
    }

    //会员订单
    private void getVIPOrder(String payType) {

        // Orders the currently selected plan by its id; the reply is handled under code 10027.
        FormBody build = new FormBody.Builder()
                .add("id", beans.get(selectIndx).getId() + "")
                .add("pay_type", payType)
                .build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_VIP_BUY, 10027, build, this, this);
    }

    //获取购买状态
    private void getBuyStatus(Boolean isSuccess) {
        // Failure only shows a toast and leaves orderId set; success asks the server to confirm
        // the order, with the reply under code 10030.
        if (isSuccess) {
            FormBody build = new FormBody.Builder()
                    .add("order_num", orderId)
                    .build();
            OkHttpManager.getInstance().doPost(HttpApi.POST_BUY_STATUS, 10030, build, this, this);
        } else {
            ToastUtil.showToast(this,"VIP购买失败");
        }
    }

    /**
     * 查询用户权益
     */
    private void queryPrivilege(int type){
        // type goes to the server as a query parameter and also picks the request code: 0 goes to
        // 10034 and the grid, any other value to 10035 and the dialog.
        String params = "type="+type;
        if(type == 0){//首页特权
            OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_PRIVILEGE, 10034, params, this, this);
        }else{//列表权益
            OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_PRIVILEGE, 10035, params, this, this);
        }
    }
    //查询个人信息
    private void queryUser() {
        String param = "";
        OkHttpManager.getInstance().doGet(HttpApi.GET_USER_INFO, 10001, param, this, this);
    }

    /**
     * msg.what values for mHandler: aliPay posts SDK_PAY_FLAG; SDK_AUTH_FLAG is only logged.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public void onSucceed(String result, int requestCode) {


        // Null or empty replies are dropped before any branch, so those requests cause no UI
        // change.
        if(result == null || Utility.isEmpty(result)){
            return;
        }
        switch (requestCode) {
            case 10001://用户信息
                UserInfoData data = JSON.parseObject(result, UserInfoData.class);
                AppModel.getInstance().setUserInfoData(data);
                changeData();
                break;
            case 10027://下单
                // The reply is read according to payType at the time it arrives, since the two
                // methods return different fields.
                if (payType == 1) {
                    aliPay(result);
                }
                if (payType == 2) {
                    weiXinPay(result);
                }
                break;
            case 10030://购买状态
                ToastUtil.showToast(this,"会员购买成功！");
                // Reports the purchase using the plan selected when the status reply arrives.
                ConvertSDK.onEventPurchase(beans.get(selectIndx).getTitle(),beans.get(selectIndx).getTitle(),beans.get(selectIndx).getId()+"",1,payType == 1 ? "aliPay" : "weiXinPay","¥",true,9);

                orderId = "";
                // Reloads user info so changeData can show the new expiry date.
                queryUser();
                break;
            case 10026://会员列表

               // Expects an object with a vip array of plans and a config object holding tips and
               // invite_tips.
               JSONObject jsonObject = JSONObject.parseObject(result);
               beans = JSONArray.parseArray(jsonObject.getString("vip"), VIPMenuData.class);
               JSONObject config =  jsonObject.getJSONObject("config");
                tips = config.getString("tips");
                codeTips = config.getString("invite_tips");
               initData();

                break;
            case 10034://权益列表
                if(!result.isEmpty()){
                    privilegeBeans = JSONArray.parseArray(result, VipPrivilegeMode.class);
                    setPrivilege();
                }
                break;
            case 10035://权益弹框
                if(!result.isEmpty()){
                    privilegeListBeans = JSONArray.parseArray(result, VipPrivilegeMode.class);
                    showPrivilegeDialog();
                }
                break;
        }

    }

    @Override
    public void onFail(int failCode, String errorMsg) {

        // Failures and errors only show the message; payType, orderId and selection keep their
        // values.
        ToastUtil.showToast(BaseApplication.getContext(),errorMsg);
    }

    @Override
    public void onError(int i, String str) {

        ToastUtil.showToast(BaseApplication.getContext(),str);
    }

    //微信支付
    private void weiXinPay(String result) {
        // The order reply carries both the order number and the fields needed for the WeChat
        // payment request.
        JSONObject json = JSONObject.parseObject(result);
        orderId = json.getString("order_num");

        PayReq request = new PayReq();
        request.appId = json.getString("appId");
        request.partnerId = json.getString("mchid");
        request.prepayId = json.getString("prepay_id");
        // Fixed package value that WeChat app payment requires.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = json.getString("nonceStr");
        request.timeStamp = json.getString("timeStamp");
        request.sign = json.getString("paySign");
        // sendReq returning false means the request could not be handed to WeChat; the result of a
        // sent request arrives later as an event.
        boolean send = BaseApplication.getInstance().wxApi.sendReq(request);
        if (!send) {
            ToastUtil.showToast(this,"请确认您是否安装微信并登录！");
        }
    }

    /**
     * WeChat payment results arrive as an EventBean with action "wxBuy" on the main thread; type 0
     * is success and any other value is failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventBean event) {
        String action = event.getActon();
        switch (action) {
            //微信支付
            case "wxBuy":
                if (event.getType() == 0) {//支付成功
                    getBuyStatus(true);
                } else {
                    getBuyStatus(false);
                }
                break;
        }
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there; it receives the
     * Alipay result posted by the payment thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Any status other than "9000" goes to the failure toast.
                            getBuyStatus(resultStatus.equals("9000"));
                        }
                    });

                    break;
                }
                case SDK_AUTH_FLAG:{
                    Timber.d("SDK_AUTH_FLAG");
                    break;
                }
                default:
                    Timber.d("default");
                    break;
            }
        }
    };

    //阿里支付
    private void aliPay(String JSONResult) {

        // orderId is saved before payment starts so the status check can send it afterwards.
        JSONObject json = JSONObject.parseObject(JSONResult);
        orderId = json.getString("order_num");

        // The data field holds the order string passed unchanged to the Alipay SDK.
        final String orderInfo = json.getString("data");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MineVipOpenActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread; true asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back to the main thread as SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
