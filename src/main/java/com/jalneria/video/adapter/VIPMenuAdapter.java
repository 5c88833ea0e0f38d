/*
 * Shows VIP plan options as cards, one of them highlighted as chosen. choosePosition starts at 0,
 * so the first plan is highlighted until setChooseItem picks another and redraws every row. When
 * the list holds up to three plans, each card is sized to a third of the parent's width; with more
 * plans, the layout's own size is used. setData and addData replace or merge the plans as the
 * other list adapters do.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.RVHolder;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.utils.DisplayUtils;

import java.util.List;

public class VIPMenuAdapter extends AutoRVAdapter<VIPMenuData> {
    private Context mcontext;
    private int choosePosition=0;

    public VIPMenuAdapter(Context context, List<VIPMenuData> list) {
        super(context, list);
        this.mcontext=context;
        // The caller's list is kept as the backing list that setData and addData change.
        this.list=list;
    }

    public void setData(List<VIPMenuData> list){
        this.list.clear();
        this.list .addAll(list);
        this.notifyDataSetChanged();
    }

    public void addData(List<VIPMenuData> _list){
        int pos=this.list.size();
        // Taken before the loop grows the list: with 2 plans held and 4 passed in, 2 are reported
        // inserted at position 2.
        int itemsNum=_list.size()-this.list.size();
        for(int i=0;i<_list.size();i++){
            if(i<this.list.size()){
                if(!this.list.get(i).equals(_list.get(i))) {
                    this.list.set(i, _list.get(i));
                    this.notifyItemChanged(i);
                }
            }else {
                this.list.add(_list.get(i));
            }
        }
        this.notifyItemRangeInserted(pos,itemsNum);
    }
    public void setChooseItem(int index){
        this.choosePosition=index;
        this.notifyDataSetChanged();
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.item_vip_menu, parent, false);
        if(list.size()<=3){
            // with up to three plans each item takes a third of the row width
            int width  =parent.getMeasuredWidth() / 3- DisplayUtils.dip2px(parent.getContext(),5);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width , ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
        }
        RVHolder holder = new RVHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if(payloads.isEmpty()){
            this.onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VIPMenuData data=list.get(position);
        LinearLayout bg=holder.getLinearLayout(R.id.bg);
        TextView titleText=holder.getTextView(R.id.titleText);
        TextView priceText=holder.getTextView(R.id.priceText);
        TextView origText=holder.getTextView(R.id.origText);
        TextView dayYext=holder.getTextView(R.id.dayYext);

        int textcolorId;
        // The chosen card gets the highlight background and its own text colour, and the others
        // get the normal background and the regular text colour. Only the title, price and daily
        // price change colour.
        if(choosePosition==position){
            bg.setBackgroundResource(R.mipmap.vip_bg_shooce);
            textcolorId=R.color.color_603B25;
        }else {
            bg.setBackgroundResource(R.mipmap.vip_bg_normal);
            textcolorId=R.color.color_222222;
        }
        titleText.setTextColor(mcontext.getResources().getColor(textcolorId));
        priceText.setTextColor(mcontext.getResources().getColor(textcolorId));
        dayYext.setTextColor(mcontext.getResources().getColor(textcolorId));

        titleText.setText(data.getTitle());
        priceText.setText(data.getPrice());
        // The original price is shown struck through, with a yuan sign in front.
        origText.setText(Html.fromHtml("<strike>¥"+data.getOriginal_price()+"</strike>"));
        // Reads as "as low as" the daily price "yuan per day".
        dayYext.setText("低至"+data.getDay_price()+"元/天");
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_vip_menu;
    }
}
