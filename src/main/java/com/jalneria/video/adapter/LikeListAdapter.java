/*
 * Shows playlet items as cards with cover, title, episode number, a flag icon and a view count,
 * and lets the user tick items into a chosen list. Card height comes from a config value read once
 * in the constructor, and setConfig can override it. Selection lives in chooseDatas, which is held
 * by reference. setItemCheck toggles one item. The payload path of onBindViewHolder redraws only
 * the tick image when it gets the "selectImg" payload. Ticks appear only after
 * setCanSHowChooseBtn(true) and a refresh.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends AutoRVAdapter {
    private Context mcontext;
    private List<PlayletModel>chooseDatas;
    private Boolean canSHowChooseBtn=false;
    private Boolean canSHowFloowTag=false;
    /**
     * Layout switch from the VIP config: onBindViewHolder gives cards a height of 230dp when it is
     * 2 and 160dp for any other value.
     */
    private int episode_show = 3;

    public LikeListAdapter(Context context, List<PlayletModel> dataList) {
        super(context, dataList);
        this.mcontext=context;
        this.list=dataList;
        try {
            // Reads config.vip.episode_show from the first config JSON. If a level is missing,
            // fastjson returns null and the next call throws NullPointerException, which falls
            // back to 3. If vip exists but has no episode_show key, getIntValue gives 0 instead,
            // and 0 still gets the 160dp height.
            episode_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("vip").getIntValue("episode_show");
        }catch (NullPointerException e) {
            e.printStackTrace();
            episode_show = 3;
        }
    }
    public void setConfig( int episode_show) {
        this.episode_show = episode_show;
    }

    /**
     * Keeps the caller's list object itself, so ticks made through this adapter change that list
     * too.
     */
    public void setChooseDatas(List<PlayletModel> chooseDatas) {
        this.chooseDatas = chooseDatas;
    }

    public List<PlayletModel> getChooseDatas() {
        return chooseDatas;
    }

    /**
     * Clears and refills the same list object the constructor received, so holders of that list
     * see the new contents; then every row is redrawn.
     */
    public void setData(List<PlayletModel> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Merges a full new list by position: rows in both lists are replaced and redrawn only when
     * equals says they differ, and rows past the current end are appended. Example: 10 current and
     * 14 new items compare positions 0 to 9, append 10 to 13, and then insert a range of 4
     * starting at 10.
     */
    public void addData(List<PlayletModel> data) {
        int curSize=this.list.size();
        int difference=data.size()-list.size();//当前链表长度和新链表长度看的差距
        for (int i = 0; i <data.size(); i++) {
            if (i < this.list.size()) {
                if (!this.list.get(i).equals(data.get(i))) {
                    this.list.set(i, data.get(i));
                    notifyItemChanged(i);
                }
            } else {
                this.list.add(data.get(i));
            }
        }
        //更新差值
        notifyItemRangeInserted(curSize,difference);
    }

    /**
     * div分局部刷新，RecyleView不会跳动
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind. Otherwise only the tick image is redrawn for
        // each "selectImg" payload, and the cover is not reloaded.
        if (payloads.isEmpty()) {
            // notifyDataSetChanged
            onBindViewHolder(holder, position);
        } else {
            PlayletModel teaModel=(PlayletModel)this.list.get(position);
            for (Object o : payloads) {
                if (o.equals("selectImg")){
                    setSelectImage(holder.getImageView(R.id.selectImg),teaModel);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Sets every view of the card on each bind, because holders are recycled between rows and
        // keep what the last row put in them.
        PlayletModel teaModel=(PlayletModel)list.get(i);
        FrameLayout frameLayout=holder.getFrameLayout(R.id.frameLayout);
        ViewGroup.LayoutParams layoutParams=frameLayout.getLayoutParams();
        if (episode_show==2) {
            layoutParams.height= Utility.dp2px(mcontext,230);
        }else {
            layoutParams.height= Utility.dp2px(mcontext,160);
        }
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView=holder.getImageView(R.id.imageView);
        TextView nameTextView=holder.getTextView(R.id.nameText);
        TextView subTextView=holder.getTextView(R.id.subText);
        TextView hotnumTextView=holder.getTextView(R.id.hotNumText);
        nameTextView.setText(teaModel.getTitle());
        subTextView.setVisibility(View.VISIBLE);
        subTextView.setText("第"+teaModel.getSequence()+"集");
        SystemTools.setBitmapToImg(imageView.getContext(),teaModel.getCover(),R.mipmap.seatimg,imageView,10,teaModel.getTitle()+teaModel.getId());


        ImageView icImg=holder.getImageView(R.id.icImage);
        icImg.setVisibility(View.VISIBLE);
        // The flag icon comes from comparing the item's flags with three stored preference values,
        // in the order new, hot, only. The first match wins, and no match hides the icon.
        if (teaModel.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){
            //新
            icImg.setImageResource(R.mipmap.ic_new_flag);
        }else if (teaModel.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){
            //热
            icImg.setImageResource(R.mipmap.ic_hot_flag);
        }else if (teaModel.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){
            //独
            icImg.setImageResource(R.mipmap.ic_only_flag);
        }else {
            icImg.setVisibility(View.GONE);
        }
        // The view count is shown only when pv is non-null and not empty by Utility.isEmpty;
        // otherwise the text view is removed from the layout.
        if (teaModel.getPv()!=null&&!Utility.isEmpty(teaModel.getPv())){
            hotnumTextView.setText(teaModel.getPv());
            hotnumTextView.setVisibility(View.VISIBLE);
        }else {
            hotnumTextView.setVisibility(View.GONE);
        }
        // The follow layout is hidden on every bind in this list.
        holder.getLinearLayout(R.id.fllowLayout).setVisibility(View.GONE);
        setSelectImage(holder.getImageView(R.id.selectImg),teaModel);
    }

    /**
     * Hides the tick unless choose mode is on. In choose mode it shows the empty tick and switches
     * to the filled one if any item in chooseDatas equals this item. A null chooseDatas is
     * replaced here with a new empty list, so getChooseDatas is non-null after the first bind in
     * choose mode.
     */
    private void setSelectImage(ImageView imageView,PlayletModel teaModel){
        imageView.setVisibility(View.GONE);
        if (canSHowChooseBtn){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_select_no);
            if (chooseDatas==null){
                chooseDatas=new ArrayList<>();
            }
            for (PlayletModel model:chooseDatas){
                if (model.equals(teaModel)){
                    imageView.setImageResource(R.mipmap.ic_select);
                    break;
                }
            }
        }
    }

    public Boolean getCanSHowChooseBtn() {
        return canSHowChooseBtn;
    }

    /**
     * Only stores the flag; the caller must refresh the rows for the tick to appear or disappear.
     */
    public void setCanSHowChooseBtn(Boolean canSHowChooseBtn) {
        this.canSHowChooseBtn = canSHowChooseBtn;
    }

    /**
     * Fills chooseDatas with every item in the list when isChoose is true, and empties it
     * otherwise. Does nothing while chooseDatas is null, and does not refresh rows, so the caller
     * must notify the adapter.
     */
    public void isAllChoose(Boolean isChoose){
        if (chooseDatas==null){
            return;
        }
        if (isChoose){
            chooseDatas.clear();
            for(int i = 0 ; i < list.size() ; i++){
                chooseDatas.add((PlayletModel) list.get(i));
            }
        }else {
            chooseDatas.clear();
        }
    }

    /**
     * Toggles one item in chooseDatas by equals and then redraws all rows. chooseDatas must
     * already be set, either by setChooseDatas or by a bind in choose mode.
     */
    public void setItemCheck(PlayletModel playletPojo){
        Boolean isHased=false;
        for (PlayletModel model:chooseDatas){
            if (model.equals(playletPojo)){
                isHased=true;
                break;
            }
        }
        if (isHased){
            chooseDatas.remove(playletPojo);
        }else {
            chooseDatas.add(playletPojo);
        }
        notifyDataSetChanged();
    }

    /**
     * Same toggle, but refreshes only the given position with the "selectImg" payload, so the
     * payload bind redraws just the tick.
     */
    public void setItemCheck(PlayletModel playletPojo,int postion){
        Boolean isHased=false;
        for (PlayletModel model:chooseDatas){
            if (model.equals(playletPojo)){
                isHased=true;
                break;
            }
        }
        if (isHased){
            chooseDatas.remove(playletPojo);
        }else {
            chooseDatas.add(playletPojo);
        }
        //（notifyItemRangeChanged）局部刷新见上
        notifyItemRangeChanged(postion, 1,"selectImg");
    }

    public Boolean getCanSHowFloowTag() {
        return canSHowFloowTag;
    }

    public void setCanSHowFloowTag(Boolean canSHowFloowTag) {
        this.canSHowFloowTag = canSHowFloowTag;
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        // Every row uses one layout, so the view type is ignored.
        return R.layout.item_new_teather;
    }

}
