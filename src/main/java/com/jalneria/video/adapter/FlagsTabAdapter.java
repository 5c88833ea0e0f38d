/*
 * Renders a horizontal strip of flag tabs from item_flag_tab. The tab at choosePos gets orange
 * text and the selected background; the others get dark text and the plain background. choosePos
 * is the only selection state; setData and setChooseType update it and redraw all tabs. The first
 * tab gets a 15dp left inset, the last a 15dp right inset, and tabs in between are spaced by 8dp.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.FlagData;
import com.jalneria.video.utils.Utility;

import java.util.List;

public class FlagsTabAdapter extends AutoRVAdapter<FlagData> {
    private Context mcontext;
    private int choosePos = 0;

    public FlagsTabAdapter(Context context, List<FlagData> list,int choosePos) {
        super(context, list);
        this.mcontext = context;
        this.list = list;
        this.choosePos = choosePos;
    }

    /**
     * On null the current list is emptied and choosePos is left as it was. Otherwise the caller's
     * list is kept by reference.
     */
    public void setData(List<FlagData> list,int choosePos) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        this.choosePos = choosePos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlagData model = list.get(position);

        FrameLayout layout = holder.getFrameLayout(R.id.layout);
        TextView text = holder.getTextView(R.id.text);
        text.setText(model.getName());
        // choosePos is a position, not an id, so it must move whenever the list order changes. A
        // value outside 0 to size-1 highlights no tab.
        if(position==choosePos){
            text.setTextColor(Color.parseColor("#FB6909"));
            layout.setBackgroundResource(R.drawable.flag_selec_shape);
        }else{
            text.setTextColor(Color.parseColor("#222222"));
            layout.setBackgroundResource(R.drawable.flag_selec_shape2);
        }

        // New params are built on each bind so a recycled view takes the margins of its new
        // position. The first check wins: a lone tab is both first and last, yet gets only the
        // 15dp left margin. Example with 4 tabs: position 0 gets 15dp left, positions 1 and 2 get
        // 8dp left, and position 3 gets 8dp left and 15dp right.
        if(position==0){//第一个
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utility.dp2px(mcontext,15f),0,0,0);
            layout.setLayoutParams(layoutParams);
        }else if(position== list.size()-1){//最后一个
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utility.dp2px(mcontext,8f),0,Utility.dp2px(mcontext,15f),0);
            layout.setLayoutParams(layoutParams);
        }else{
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utility.dp2px(mcontext,8f),0,0,0);
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List list) {
        // A bind with a payload is ignored. Only an empty payload list leads to a full bind.
        if (list.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_flag_tab;
    }


    /**
     * Moves the highlight and redraws the whole strip, so both the old tab and the new one update.
     */
    public void setChooseType(int choosePos) {
        this.choosePos = choosePos;
        notifyDataSetChanged();
    }

    public int getChoosePos() {
        return choosePos;
    }
}
