/*
 * Lists payment records. Each row shows a title built from the payment method and amount, the
 * hour, and the VIP time. setData either clears the held list when given null or swaps in the
 * given list. Payload binds are ignored.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.VIPRecoordBean;

import java.util.List;

public class VIPRecordListAdapter extends AutoRVAdapter<VIPRecoordBean> {

    private Context mcontext;

    public VIPRecordListAdapter(Context context, List<VIPRecoordBean> list) {
        super(context, list);
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_vip_record_list;
    }

    public void setData(List<VIPRecoordBean> list) {
        // A null argument empties the list held now, which is the object last passed in by a
        // caller, so that caller's list is cleared too.
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VIPRecoordBean bean = list.get(position);
        TextView titleTExt = holder.getTextView(R.id.titleText);
        TextView timeText = holder.getTextView(R.id.timeText);
        TextView typeText = holder.getTextView(R.id.typeText);
        // The title prefix is chosen by pay method: apple_pay, the two wechat values and the two
        // alipay values each have their own prefix. For example, wechat_h5 with amount 30 gives
        // 微信充值30元. Any other method sets no title, so the view keeps the text it held before.
        if (bean.getPay_method().equals("apple_pay")) {
            titleTExt.setText("苹果充值" + bean.getPayment_amount() + "元");
        }
        if (bean.getPay_method().equals("wechat_app") || bean.getPay_method().equals("wechat_h5")) {
            titleTExt.setText("微信充值" + bean.getPayment_amount() + "元");
        }
        if (bean.getPay_method().equals("alipay_app") || bean.getPay_method().equals("alipay_h5")) {
            titleTExt.setText("支付宝充值" + bean.getPayment_amount() + "元");
        }
        timeText.setText(bean.getHour());
        typeText.setText(bean.getVip_time());

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }
}
