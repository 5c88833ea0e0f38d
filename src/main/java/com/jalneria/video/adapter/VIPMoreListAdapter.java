/*
 * Lists VIP sections, each a title over an inner grid of its videos built by
 * VipMoreListItemAdapter. The column count is read once, in the constructor, from the app's
 * first-config JSON at config.vip.episode_show: 2 gives two columns with 16 dp spacing, and any
 * other value gives three with 8 dp. Every bind builds a fresh layout manager, decoration and
 * inner adapter for the row. Clicks open the player through the activity passed to setActivity.
 */
package com.jalneria.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.VIPListData;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.List;

public class VIPMoreListAdapter extends AutoRVAdapter<VIPListData> {
    private Context mcontext;
    private Activity mActivity;
    private GridLayoutManager gridLayoutManager=null;
    private GridItemDividerDecoration decs;
    private int episode_show=3;

    public VIPMoreListAdapter(Context context, List<VIPListData> list) {
        super(context,list);
        this.mcontext= context;
        this.list=list;
        // A null object anywhere on the config path makes the next call throw a
        // NullPointerException, which falls back to three columns. fastjson's getIntValue gives 0
        // for a missing key, which also leads to three columns.
        try{
            JSONObject firstCond=JSONObject.parseObject(AppModel.getInstance().getFirstCondig());
            JSONObject config= firstCond.getJSONObject("config");
            JSONObject vip=config.getJSONObject("vip");
            episode_show=vip.getIntValue("episode_show");
        }catch (NullPointerException e){
            e.printStackTrace();
            episode_show=3;
        }
    }

    /**
     * Must be called before any click, since the listener reads mActivity when the click happens.
     */
    public void setActivity(Activity activity){
        this.mActivity=activity;
    }
    public void setData(List<VIPListData> list){
        this.list.clear();
        this.list .addAll(list);
        this.notifyDataSetChanged();
    }
    public void addData(List<VIPListData> _list){
        int pos=this.list.size();
        // As in the other adapters, sizes are taken before the loop: with 4 sections held and 6
        // passed in, 2 are reported inserted at position 4.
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
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Payload binds leave the row as it is.
        if(payloads.isEmpty()){
            this.onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VIPListData data=list.get(position);
        holder.getTextView(R.id.title).setText(data.getTitle());
        RecyclerView recyclerView = holder.getRecyclerView(R.id.recyview);
        // The shared fields are overwritten on every bind, and each row's RecyclerView gets its
        // own new instances.
        if(episode_show==2){
            gridLayoutManager=new GridLayoutManager(mcontext,2);
            decs=new GridItemDividerDecoration(Utility.dp2px(mcontext,16),2);
        }else {
            gridLayoutManager=new GridLayoutManager(mcontext,3);
            decs=new GridItemDividerDecoration(Utility.dp2px(mcontext,8),3);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // A recycled row still holds the decoration of its earlier bind; it is removed first so
        // the spacing does not stack.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decs);

        // The inner adapter is given data.getList() directly.
        VipMoreListItemAdapter vipMoreListItemAdapter=new VipMoreListItemAdapter(mcontext,data.getList());
        recyclerView.setAdapter(vipMoreListItemAdapter);
        vipMoreListItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data.getList(), the list the inner adapter shows, and the
                // item is cast to PlayletModel.
                SystemTools.jumpPlayerVideo(mActivity,(PlayletModel) data.getList().get(position));
            }
        });
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_vip_list;
    }
}
