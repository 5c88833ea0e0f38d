/*
 * Bottom-sheet dialog for buying a VIP plan. It lists the plans passed to setData and lets the
 * user pick a plan, a payment method (Alipay, or WeChat when that app is installed) and accept the
 * agreement. The buy button then asks the payment service to create an order. setData must run
 * before buying, because it creates paymentService, preselects the first plan and sets orderId
 * from it. The callback given to setPaymentCallback is read when payStart runs and goes straight
 * to the service, so it must be set before the user buys.
 */
package com.jalneria.video.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalneria.video.R;
import com.jalneria.video.adapter.VIPMenuAdapter;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.databinding.ViewPayVipBinding;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.ui.login.LoginManager;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PayDialog extends BottomSheetDialog {
    private Context mContext;
    /**
     * The adapter created in initView shares this list, and item clicks read the chosen plan from
     * it by position.
     */
    private List<VIPMenuData> beans = new ArrayList<>();
    private VIPMenuAdapter adapter;
    private ViewPayVipBinding binding;
    /**
     * The plan that payStart orders. setData sets it to the first plan and each item click
     * replaces it.
     */
    private VIPMenuData menuData;
    /**
     * 0 means no method has been picked yet, and the buy button refuses to continue until one is.
     */
    private int payType = 0;                            //1:支付宝支付  2：微信支付
    /**
     * Stays 0 until setData runs, which blocks buying. payStart overwrites it with the selected
     * plan's id just before the order is created.
     */
    private int orderId = 0;                            //订单号
    /**
     * Toggled by agreeBtn. Buying is refused while it is false.
     */
    private boolean checked = false;
    PaymentCallback paymentCallback;
    PaymentService paymentService;


    /**
     * Opens the sheet fully expanded rather than at its peek height. The null check skips this if
     * the sheet container view is not found.
     */
    private void initStyle() {
        @SuppressWarnings("ConstantConditions") final FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    public PayDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PayDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    protected PayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * All three constructors call this. The list starts horizontal and empty, and both method
     * marks start unselected, so payType 0 matches what is shown. setData may later swap the
     * layout manager.
     */
    private void initView(Context context) {
        initStyle();
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_vip,null);
        binding = ViewPayVipBinding.bind(view);
        setContentView(view);
        adapter = new VIPMenuAdapter(mContext, beans);
        binding.recyView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyView.setAdapter(adapter);
        binding.aliImage.setImageResource(R.mipmap.icon_choose_normal);
        binding.wxImage.setImageResource(R.mipmap.icon_choose_normal);
        addListener();

    }

    private void addListener() {
        binding.closeImage.setOnClickListener(view -> PayDialog.this.dismiss());
        // Highlights the tapped plan and makes it the one payStart will order.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Timber.d("支付名称：%s   订单号：%s  支付金额: %s  ", beans.get(position).getTitle(), beans.get(position).getProduct_id(), beans.get(position).getPrice());
            adapter.setChooseItem(position);
            menuData = beans.get(position);
        });
        binding.aliLayout.setOnClickListener(view -> {
            binding.aliImage.setImageResource(R.mipmap.icon_choose);
            binding.wxImage.setImageResource(R.mipmap.icon_choose_normal);
            payType = 1;
        });
        // INVISIBLE keeps the row's space but the row takes no taps, so payType 2 can only be
        // chosen when WeChat is installed.
        if (SystemTools.isWeixinAvilible(getContext())) {
            binding.wxLayout.setVisibility(View.VISIBLE);
        }else {
            binding.wxLayout.setVisibility(View.INVISIBLE);
        }
        binding.wxLayout.setOnClickListener(view -> {
            binding.aliImage.setImageResource(R.mipmap.icon_choose_normal);
            binding.wxImage.setImageResource(R.mipmap.icon_choose);
            payType = 2;
        });
        binding.agreeBtn.setOnClickListener(view -> {
            checked = !checked;
            if (checked) {
                binding.agreeBtn.setImageResource(R.mipmap.icon_choose);
            }else {
                binding.agreeBtn.setImageResource(R.mipmap.icon_choose_normal);
            }
        });
        // The checks run in this order and stop at the first failure with a toast: agreement,
        // payment method, orderId, then login.
        binding.buyBtn.setOnClickListener(view -> {
            if (!checked) {                                                     //未勾选
                ToastUtil.showToast(mContext, "请先阅读并同意《会员服务协议》");
                return;
            }
            if (payType == 0){                                                //未选择支付类型
                ToastUtil.showToast(mContext, "请选择支付方式");
                return;
            }
            if (orderId == 0){                                                //订单号id错误
                ToastUtil.showToast(mContext, "订单号，不正确...");
                return;
            }
            //判断是否登录
            if (!AppModel.getInstance().isLogin()) {
                ToastUtil.showToast(mContext, "你还未登录，请先登录");
                // mContext is cast to Activity, so the dialog must be built with an Activity
                // context for this branch. The dialog closes so the login screen takes over.
                LoginManager.getInstance().toLogin((Activity) mContext);
                PayDialog.this.dismiss();
            }else {
                //发起支付
                payStart();
            }

        });
    }


    public void setPaymentCallback(PaymentCallback callback) {
        this.paymentCallback = callback;
    }

    /**
     * Reads the id again from the current menuData so a plan picked after setData is the one
     * ordered. payType 2 maps to "wechat_app"; the only other value that gets here, 1, stays
     * "alipay_app". The id is sent as a string.
     */
    private void payStart() {
        orderId = menuData.getId();
        String type = "alipay_app";
        if (payType == 2) {
            type = "wechat_app";
        }
        paymentService.createOrder(orderId + "", type, this.paymentCallback);
    }

    /**
     * A null or empty list only shows a toast, which leaves paymentService null and orderId 0. Up
     * to three plans use a 3-column grid with 3dp spacing: for example, 2 plans fill two cells of
     * one row. Four or more plans use a horizontal row with dividers: for example, 5 plans scroll
     * sideways.
     */
    public void setData(List<VIPMenuData> list, Activity activity) {
        if (list==null || list.size() == 0) {
            ToastUtil.showToast(mContext, "ViP列表 没有数据");
        } else {
            // A new service is made on each call and tied to the given activity, which the payment
            // SDKs use.
            paymentService = PaymentManager.getInstance().createVipPaymentService(activity);
            if (list.size() <= 3) {
                binding.recyView.setLayoutManager(new GridLayoutManager(mContext, 3));
                binding.recyView.addItemDecoration(new GridItemDividerDecoration(Utility.dp2px(mContext, 3), 3));
            }else {
                binding.recyView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
                binding.recyView.addItemDecoration(itemDecoration);
            }
            menuData = list.get(0); //默认选择第一个
            orderId = menuData.getId();
            adapter.setChooseItem(0);
            adapter.addData(list);
        }
    }
}
