/*
 * Builds a page as a vertical list of section rows: an auto-scrolling banner pager, a grid of new
 * items, and further grid sections at the end. Each row is a wrapper object with a title and
 * items, and getItemViewType picks the layout from the wrapper's class. addBanner keeps the banner
 * at position 0, and addNew puts its section at 0 or 1. setMore appends a section, and addMore
 * grows the last one and sends a "more" payload so only its inner grid updates. createBanner
 * starts the banner timer, and stopPush cancels it; addBanner always calls stopPush first.
 */
package com.jalneria.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.GridItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewListViewPageAdapter extends AutoRVAdapter {
    public static final int TYPE_BANNER =0;
    private ViewPager2 pushView;
    private PushTeaterAdapter pushAdapter;
    private NewTeatherAdapter newAdapter;
    private NewTeatherAdapter moreAdapter;
    private Timer timer;
    private Activity mactivity;
    /**
     * Page the banner timer moves to; it is recomputed from the pager's current item on every
     * tick.
     */
    private int currentIndex=0;
    private Context mcontext;
    public static final int TYPE_New =1;
    public static final int TYPE_More =2;
    private int follow_show=1;
    /**
     * Passed to the inner adapters. A value of 2 picks a 2-column grid with 16dp spacing, and any
     * other value picks 3 columns with 8dp.
     */
    private int episode_show = 3;

    /**
     * One wrapper of each kind is made in the constructor and reused: the add and set methods
     * change its fields and put the same object back in the list.
     */
    private BannerWrapper bannerWrapper;
    private NewWrapper videoWrapper;
    private MoreWrapper moreWrapper;

    public NewListViewPageAdapter(Context context, List<Object> dataList, Activity activity) {
        super(context, dataList);
        bannerWrapper=new BannerWrapper(new ArrayList<>());
        videoWrapper=new NewWrapper(new ArrayList<>());
        moreWrapper=new MoreWrapper(new ArrayList<>());
        this.mcontext=context;
        this.mactivity=activity;
    }

    public void setConfig( int follow_show, int episode_show) {
        this.follow_show = follow_show;
        this.episode_show = episode_show;
    }

    /**
     * Reassigned each time an inner grid is built. Each RecyclerView keeps the manager and
     * decoration it was given, so these fields hold only the last ones made.
     */
    GridLayoutManager gridLayoutManager=null;
    GridItemDividerDecoration gridItemDividerDecoration=null;

    /**
     * Stops the timer first, so the next banner bind starts a fresh one. Null or empty data
     * removes a banner found at position 0. Otherwise the banner is inserted at 0, or replaced and
     * rebound if one is already there.
     */
    public void addBanner(String title,List<PlayletModel> data){
        stopPush();
        bannerWrapper.list=data;
        bannerWrapper.title=title;
        if(data==null||data.isEmpty()){
            if (this.list.size()!=0){
                if (this.list.get(0) instanceof BannerWrapper){
                    this.list.remove(0);
                    notifyDataSetChanged();
                }
            }
            return;
        }
        if (this.list.size()==0){
            this.list.add(0, bannerWrapper);
            notifyItemInserted(0);
        }else{
            if (this.list.get(0) instanceof BannerWrapper) {
                this.list.set(0, bannerWrapper);
                notifyItemChanged(0);
            }else {
                this.list.add(0, bannerWrapper);
                notifyItemInserted(0);
            }
        }
    }

    /**
     * Null or empty data removes the first NewWrapper found. Otherwise it looks for a NewWrapper
     * at positions 0, 1 and 2 (the loop breaks at i = 2 on a miss) and replaces it in place. If
     * none is found, it is inserted at 1, right after the first row. An empty page puts it at 0.
     */
    public void addNew(String title,List<PlayletModel> data){
        videoWrapper.list=data;
        videoWrapper.title=title;
        if(data==null||data.isEmpty()){
            if (this.list.size()!=0){
                for (int i=0;i<this.list.size();i++){
                    if (this.list.get(i) instanceof NewWrapper){
                        //移除
                        this.list.remove(i);
                        notifyItemRemoved(i);
                        return;
                    }
                }
            }
            return;
        }
        //当为空刷新的时候
        if (this.list.size()==0){
            this.list.add(0, videoWrapper);
            notifyItemInserted(0);
        }else{
            for (int i = 0; i < this.list.size(); i++) {
                if (this.list.get(i) instanceof NewWrapper) {
                    this.list.set(i, videoWrapper);
                    notifyItemChanged(i);
                    return;
                } else {
                    if (i > 1) {
                        break;
                    }
                }
            }
            this.list.add(1, videoWrapper);
            notifyItemInserted(1);
        }
    }

    /**
     * Appends the shared moreWrapper as the last row without checking whether it is already in the
     * list.
     */
    public void setMore(String title,List<PlayletModel> data){
        moreWrapper.list=data;
        moreWrapper.title=title;
        this.list.add(moreWrapper);
        //只加了一个，所以count不包含他的时候，直接加，只加了一条，下标count=this.list.size()
        notifyItemInserted(this.list.size()-1);
    }

    /**
     * Expects the last row to be a MoreWrapper, as setMore leaves it; any other last row throws
     * ClassCastException. The items are added to that wrapper's own list, and the row is refreshed
     * with the "more" payload.
     */
    public void addMore(List<PlayletModel>data){
        MoreWrapper moreWrapper=(MoreWrapper) this.list.get(this.list.size()-1);
        moreWrapper.list.addAll(data);
        this.list.set(this.list.size()-1,moreWrapper);
        notifyItemChanged((this.list.size()-1),"more");
    }

    /**
     * Empties every section but leaves the banner timer running until stopPush or addBanner is
     * called.
     */
    public void clearList(){
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither a banner nor a new-items wrapper is treated as a more section.
        Object object=list.get(position);
        if (object instanceof BannerWrapper){
            return TYPE_BANNER;
        }else if (object instanceof NewWrapper){
            return TYPE_New;
        }else {
            return TYPE_More;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            // notifyDataSetChanged
            onBindViewHolder(holder, position);
        } else {
            // Any non-empty payload is taken as the "more" update. The row must be a MoreWrapper,
            // and moreAdapter must hold the grid built by createOther. The wrapper's whole list
            // goes to moreAdapter.addData instead of rebinding the row.
            MoreWrapper listModel=(MoreWrapper) this.list.get(position);
            moreAdapter.addData(listModel.list);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Object object=list.get(i);
        int viewType=getItemViewType(i);
        switch (viewType){
            case TYPE_BANNER:
                //banner
                if (object instanceof BannerWrapper){
                    createBanner(holder,(BannerWrapper) object);
                }
                break;
            case TYPE_New:
                //最新的点播列表
                if (object instanceof NewWrapper){
                    createNew(holder,(NewWrapper) object);
                }
                break;
            default:
                //其他列表
                if (object instanceof MoreWrapper){
                    createOther(holder,(MoreWrapper) object);
                }
        }
    }

    private void createBanner(ViewHolder holder,BannerWrapper bannerModel){
        holder.getTextView(R.id.pushText).setText(bannerModel.title);
        // pushView and pushAdapter are fields because the timer task reads them. Each banner bind
        // replaces both, with a new adapter built from the banner items.
        pushView=holder.getViewPage2(R.id.pushviewPage);
        pushAdapter=new PushTeaterAdapter(bannerModel.list, new PushTeaterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlayletModel bean) {
                SystemTools.jumpPlayerVideo(mactivity,bean);
            }
        });
        pushView.setAdapter(pushAdapter);
        // pushPlay does nothing while a timer exists, so a running timer moves the newest pushView
        // through these fields.
        pushPlay();
    }

    /**
     * 自动轮播
     */
    private void pushPlay(){
        if (timer==null){
            timer = new Timer();
            // After a first delay of 5000 ms, every 5000 ms the task posts to the pager's UI
            // thread and moves forward one page. It wraps to 0 past the last page: with 4 pages,
            // page 3 goes to 0.
            timer.schedule(new TimerTask() {
            @Override
            public void run() {
                pushView.post(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex = pushView.getCurrentItem()+1;
                        if (currentIndex>=pushAdapter.getItemCount()){
                            currentIndex=0;
                        }
                        pushView.setCurrentItem(currentIndex);
                    }
                });
            }
        }, 5000, 5000);
        }
    }

    public void stopPush(){
        //当有新数据、刷新数据重设时候停止定时器
        if (timer!=null) {
            //关闭定时器
            timer.cancel();
            // Clearing the reference lets the next pushPlay create a new timer, since a cancelled
            // java.util.Timer cannot schedule again.
            timer = null;
        }
    }

    private void createNew(ViewHolder holder,NewWrapper videoWrapper){
        ConstraintLayout constraintLayout=holder.getConstraintLayout(R.id.conslayout);
        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();
        layoutParams.topMargin= Utility.dp2px(mcontext,8);
        constraintLayout.setLayoutParams(layoutParams);
        holder.getTextView(R.id.titleText).setText(videoWrapper.title);
        RecyclerView newRecyView=holder.getRecyclerView(R.id.recyView);
        // The inner adapter, layout manager and divider are made once for each inner list, so
        // later changes to episode_show are not applied. Binds after that only replace the data of
        // that list's own adapter, which avoids stacking one more divider on each bind.
        if (newRecyView.getAdapter()==null){
            // The inner adapter gets a copy of the items, so later changes reach it only through
            // setData on a later bind.
            newAdapter=new NewTeatherAdapter(mcontext,new ArrayList<>(videoWrapper.list));
            newAdapter.setConfig(episode_show,videoWrapper.title);
            if (episode_show==2) {
                gridLayoutManager=new GridLayoutManager(mcontext,2);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,16), 2);
            }else {
                gridLayoutManager=new GridLayoutManager(mcontext,3);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,8), 3);
            }
            newRecyView.setLayoutManager(gridLayoutManager);
            newRecyView.addItemDecoration(gridItemDividerDecoration);
            //设置点击事件和页面
            newAdapter.setConfig(episode_show,videoWrapper.title);
            newRecyView.setAdapter(newAdapter);
            newRecyView.setFocusableInTouchMode(false);
            newAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tap looks up the item in the wrapper's current list, not in the inner
                    // adapter's copy, so the two are expected to be in the same order.
                    SystemTools.jumpPlayerVideo(mactivity,videoWrapper.list.get(position));
                }
            });
        }else {
            // A row that already has an adapter only gets new data, and newAdapter is pointed at
            // that row's adapter.
            newAdapter=(NewTeatherAdapter) newRecyView.getAdapter();
            newAdapter.setData(videoWrapper.list);
        }
    }

    private void createOther(ViewHolder holder,MoreWrapper videoWrapper){
        ConstraintLayout constraintLayout=holder.getConstraintLayout(R.id.conslayout);
        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();
        layoutParams.topMargin= Utility.dp2px(mcontext,8);
        constraintLayout.setLayoutParams(layoutParams);
        holder.getTextView(R.id.titleText).setText(videoWrapper.title);
        RecyclerView newRecyView=holder.getRecyclerView(R.id.recyView);
        // This uses the same rules as createNew, including being built once for each inner list.
        if (newRecyView.getAdapter()==null){
            // Same copy as in createNew. addMore later adds items to the wrapper's list, and the
            // "more" payload carries them into this adapter.
            moreAdapter=new NewTeatherAdapter(mcontext,new ArrayList<>(videoWrapper.list));
            moreAdapter.setConfig(episode_show,videoWrapper.title);
            if (episode_show==2) {
                gridLayoutManager=new GridLayoutManager(mcontext,2);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,16), 2);
            }else {
                gridLayoutManager=new GridLayoutManager(mcontext,3);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,8), 3);
            }
            newRecyView.setLayoutManager(gridLayoutManager);
            newRecyView.addItemDecoration(gridItemDividerDecoration);
            newRecyView.setAdapter(moreAdapter);
            newRecyView.setFocusableInTouchMode(false);
            //设置点击事件和页面
            moreAdapter.setConfig(episode_show,videoWrapper.title);
            moreAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the wrapper's list, which addMore grows, so taps on appended positions
                    // find their items.
                    SystemTools.jumpPlayerVideo(mactivity,videoWrapper.list.get(position));
                }
            });
        }else {
            moreAdapter=(NewTeatherAdapter) newRecyView.getAdapter();
            moreAdapter.setData(videoWrapper.list);
        }
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        // The banner has its own layout. New and more sections share one layout and differ only in
        // how they are bound.
        switch (viewType){
            case TYPE_BANNER:
                return R.layout.view_layout_push_baner;
            default:
                return R.layout.view_layout_more_video;
        }
    }

    /**
     * The class of each wrapper marks its section type for getItemViewType; all three carry a
     * title and a list of items.
     */
    private static class BannerWrapper{
        List<PlayletModel>list;
        String title;
        BannerWrapper(List<PlayletModel> data){
            this.list=data;
        }
    }

    private static class NewWrapper{
        List<PlayletModel>list;
        String title;
        NewWrapper(List<PlayletModel> data){
            this.list=data;
        }
    }

    private static class MoreWrapper{
        List<PlayletModel>list;
        String title;
        MoreWrapper(List<PlayletModel> data){
            this.list=data;
        }
    }

}
