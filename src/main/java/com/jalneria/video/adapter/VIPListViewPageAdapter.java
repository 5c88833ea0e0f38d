/*
 * Drives a screen whose outer list mixes a banner pager kept at index 0, titled VIP sections, and
 * a "more" section meant to stay last. Each row is a private wrapper object, and its class alone
 * decides the view type and which create method binds it. The banner turns every five seconds on a
 * Timer whose ticks read the pushView and pushAdapter fields, so they follow the most recently
 * bound banner. VIP and more rows each hold an inner NewTeatherAdapter grid, and addMore's "more"
 * payload sends new rows only to the inner grid.
 */
package com.jalneria.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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

public class VIPListViewPageAdapter extends AutoRVAdapter<Object> {
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_More = 2;

    private Context mcontext;
    private Activity mactivity;
    /**
     * At most one Timer is kept here: pushPlay creates it and stopPush cancels it.
     */
    private Timer timer;
    private ViewPager2 pushView;
    private int currentIndex=0;
    private VipTodayListAdapter pushAdapter;

    private NewTeatherAdapter moreAdapter;
    /**
     * Inner adapters of VIP sections, found again by title when a section row is rebound.
     */
    private List<NewTeatherAdapter> adapters=new ArrayList<>();

    /**
     * Column setting for inner grids: 2 gives two columns, and any other value gives three.
     */
    private int episode_show=3;
    GridLayoutManager gridLayoutManager=null;
    GridItemDividerDecoration gridItemDividerDecoration=null;

    public VIPListViewPageAdapter(Context context, List<Object> list,Activity activity) {
        super(context, list);
        this.mcontext=context;
        this.mactivity=activity;
    }

    /**
     * Only grids created after this call use the new value; grids already set up keep their
     * columns.
     */
    public void setConfig(int _episode_show){
        this.episode_show=_episode_show;
    }

    public void addBanner(String title,List<PlayletModel> list){
        // The running timer is stopped before the banner row changes, and a later bind of the
        // banner starts a new one.
        stopPush();
        BannerWrapper bannerWrapper =new BannerWrapper(new ArrayList<PlayletModel>());
        bannerWrapper.list=list;
        bannerWrapper.title=title;
        // With no banner items, a banner at index 0 is removed and the whole list redrawn.
        // Otherwise the banner is inserted at 0, either into an empty list or in front of other
        // rows, or it replaces an existing banner in place.
        if(list==null||list.isEmpty()){
            if(this.list.size()!=0) {
                if ((this.list.get(0) instanceof BannerWrapper)) {
                    this.list.remove(0);
                }
            }
            this.notifyDataSetChanged();
        }else {
            if(this.list.size()==0) {
                this.list.add(0,bannerWrapper);
                this.notifyItemInserted(0);
            }else if((this.list.get(0) instanceof BannerWrapper)){
                this.list.set(0,bannerWrapper);
                this.notifyItemChanged(0);
            }else {
                this.list.add(0,bannerWrapper);
                this.notifyItemInserted(0);
            }
        }
    }

    public void addVip(String title,List<PlayletModel> list){
        VipWrapper videoWrapper=new VipWrapper(new ArrayList<PlayletModel>());
        videoWrapper.list=list;
        videoWrapper.title=title;
        // With no items, every VIP section with this title is removed. A removal shifts later rows
        // down, so i is stepped back to recheck the same index; for [banner, A, A, more] and title
        // A, index 1 is removed twice.
        if(list==null||list.isEmpty()) {
            for (int i=0;i<this.list.size();i++) {
                if ((this.list.get(i) instanceof VipWrapper)) {
                    if(((VipWrapper)this.list.get(i)).title.equals(title)) {
                        this.list.remove(i);
                        this.notifyItemRemoved(i);
                        i--;
                    }
                }
            }
        }else {
            // New sections go to the end, after any more section already present, so VIP sections
            // are added before setMore to keep the more section last.
            this.list.add(videoWrapper);
            this.notifyItemInserted(this.list.size()-1);
        }
    }

    public void setMore(String title,List<PlayletModel> list){
        // Only a trailing more section is removed; if the last row is of another kind, nothing
        // changes.
        if(list==null||list.isEmpty()) {
            if(this.list.size()>0) {
                if ((this.list.get(this.list.size()-1) instanceof MoreWrapper)) {
                    this.list.remove(this.list.size()-1);
                    this.notifyDataSetChanged();
                }
            }
        }else {
            MoreWrapper moreWrapper =new MoreWrapper(new ArrayList<PlayletModel>());
            moreWrapper.list=list;
            moreWrapper.title=title;
            this.list.add(moreWrapper);
            this.notifyItemInserted(this.list.size()-1);
        }
    }

    public void addMore(List<PlayletModel> list){
        // The cast needs the last row to be a MoreWrapper, so setMore must have added one and
        // nothing may have been appended after it. The items are added to that wrapper's own list,
        // and the "more" payload routes the bind to the payload branch instead of a full rebind.
        MoreWrapper wrapper=(MoreWrapper)this.list.get(this.list.size()-1);
        wrapper.list.addAll(list);
        this.list.set(this.list.size()-1,wrapper);
        this.notifyItemChanged(this.list.size()-1,"more");
    }

    public void clearList(){
        list.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public int onCreateViewLayoutID(int viewType) {
        // VIP and more rows share one layout; only the banner has its own.
        switch (viewType){
            case TYPE_BANNER:
                return R.layout.view_layout_push_baner;
            default:
                return R.layout.view_layout_more_video;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);
        // Any row that is neither a banner nor a VIP wrapper is typed as more.
        if (object instanceof BannerWrapper) {
            return TYPE_BANNER;
        }else if(object instanceof VipWrapper){
            return TYPE_VIP;
        }
        return TYPE_More;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if(payloads.isEmpty()){
            this.onBindViewHolder(holder,position);
        }else {
            MoreWrapper moreWrapper = (MoreWrapper) list.get(position);
            // moreAdapter holds its own copy, so addData appends the rows that addMore added.
            moreAdapter.addData(moreWrapper.list);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object object = list.get(position);
        int viewType=getItemViewType(position);
        switch (viewType){
            case TYPE_VIP:
                // The instanceof checks skip rows whose object does not match the view type.
                if (object instanceof VipWrapper) {
                    createVip(holder,(VipWrapper)object);
                }
                break;
            case TYPE_BANNER:
                if (object instanceof BannerWrapper) {
                    createBanner(holder,(BannerWrapper)object);
                }
                break;
            default:
                if(object instanceof MoreWrapper){
                    createOther(holder,(MoreWrapper) object);
                }
                break;
        }
    }
    private void createBanner(ViewHolder holder,BannerWrapper bannerWrapper){
        holder.getTextView(R.id.pushText).setText(bannerWrapper.title);
        // Each bind replaces the pager and adapter fields, so the running timer moves to this
        // banner on its next tick.
        pushView = holder.getViewPage2(R.id.pushviewPage);
        pushAdapter = new VipTodayListAdapter(bannerWrapper.list, new VipTodayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlayletModel item) {
                SystemTools.jumpPlayerVideo(mactivity,item);
            }
        });
        pushView.setAdapter(pushAdapter);
        // A timer that is already running is kept, not restarted.
        pushPlay();
    }

    private void pushPlay(){
        if(timer==null) {
            timer = new Timer();
            // The timer thread is not the UI thread, so each tick posts its page change to the
            // pager. The index wraps to 0 past the end: with 3 pages, current page 2 gives 3,
            // which becomes 0. The first tick comes 5000 ms after scheduling, then one every 5000
            // ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    pushView.post(new Runnable() {
                        @Override
                        public void run() {
                            currentIndex = pushView.getCurrentItem() + 1;
                            if (currentIndex >= pushAdapter.getItemCount()) {
                                currentIndex = 0;
                            }
                            pushView.setCurrentItem(currentIndex);
                        }
                    });
                }
            }, 5000, 5000);
        }
    }

    public void stopPush(){
        if(timer!=null){
            // A cancelled Timer cannot take new tasks, so the field is cleared and pushPlay builds
            // a fresh one.
            timer.cancel();
            timer=null;
        }
    }


    private void createVip(ViewHolder holder,VipWrapper videoWrapper){
        ConstraintLayout conslayout=  holder.getConstraintLayout(R.id.conslayout);
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) conslayout.getLayoutParams();
        // Each section row gets an 8 dp top margin.
        params2.topMargin= Utility.dp2px(mcontext,8);
        conslayout.setLayoutParams(params2);
        holder.getTextView(R.id.titleText).setText(videoWrapper.title);
        RecyclerView recyclerView = holder.getRecyclerView(R.id.recyView);
        NewTeatherAdapter vipMoreListItemAdapter=null;
        // Adapters are matched by title, and the loop keeps the last match, which is the most
        // recently added one.
        for(int i=0;i<adapters.size();i++){
            if(adapters.get(i).getTitle().equals(videoWrapper.title)){
                vipMoreListItemAdapter=adapters.get(i);
            }
        }
        // Layout manager and decoration are set only when the adapter is new or the inner list has
        // no grid yet. A recycled RecyclerView that gets a cached adapter keeps the grid it has,
        // and the cached adapter takes this section's items.
        if(vipMoreListItemAdapter==null||recyclerView.getLayoutManager()==null){
            // The inner adapter gets a copy of the section's items. Two columns use 16 dp spacing
            // and three use 8 dp. A new adapter is also made when a cached one exists but the
            // inner list has no layout manager, so the cache can hold several adapters under one
            // title, and the lookup above then finds the newest.
            vipMoreListItemAdapter=new NewTeatherAdapter(mcontext,new ArrayList<>(videoWrapper.list));
            vipMoreListItemAdapter.setConfig(episode_show,videoWrapper.title);
            if(episode_show==2){
                gridLayoutManager=new GridLayoutManager(mcontext,2);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,16),2);
            }else {
                gridLayoutManager=new GridLayoutManager(mcontext,3);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,8),3);
            }
            recyclerView.removeItemDecoration(gridItemDividerDecoration);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(gridItemDividerDecoration);

            adapters.add(vipMoreListItemAdapter);
        }else {
            // A cached adapter is refilled with the section's current items.
            vipMoreListItemAdapter.setData(videoWrapper.list);
        }
        recyclerView.setAdapter(vipMoreListItemAdapter);
        recyclerView.setFocusableInTouchMode(false);
        vipMoreListItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions index videoWrapper.list, whose items the inner adapter holds.
                SystemTools.jumpPlayerVideo(mactivity,videoWrapper.list.get(position));
            }
        });
    }


    private void createOther(ViewHolder holder,MoreWrapper videoWrapper) {
        ConstraintLayout conslayout=  holder.getConstraintLayout(R.id.conslayout);
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) conslayout.getLayoutParams();
        params2.topMargin= Utility.dp2px(mcontext,8);
        conslayout.setLayoutParams(params2);
        holder.getTextView(R.id.titleText).setText(videoWrapper.title);
        RecyclerView recyclerView = holder.getRecyclerView(R.id.recyView);
        // One "more" adapter serves every inner list that already has a grid. Later binds give it
        // this row's items, update its title and reattach it.
        if(moreAdapter==null||recyclerView.getLayoutManager()==null){
            // The payload branch of onBindViewHolder feeds new rows to whichever adapter this
            // field holds at that moment.
            moreAdapter= new NewTeatherAdapter(mcontext,new ArrayList<>(videoWrapper.list));
            moreAdapter.setConfig(episode_show,videoWrapper.title);
            if(episode_show==2){
                gridLayoutManager=new GridLayoutManager(mcontext,2);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,16),2);
            }else {
                gridLayoutManager=new GridLayoutManager(mcontext,3);
                gridItemDividerDecoration=new GridItemDividerDecoration(Utility.dp2px(mcontext,8),3);
            }
            recyclerView.removeItemDecoration(gridItemDividerDecoration);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(gridItemDividerDecoration);
        }else {
            moreAdapter.setData(videoWrapper.list);
        }
        // setConfig runs on both paths so that a reused adapter takes this row's title.
        moreAdapter.setConfig(episode_show,videoWrapper.title);
        recyclerView.setAdapter(moreAdapter);
        recyclerView.setFocusableInTouchMode(false);
        moreAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemTools.jumpPlayerVideo(mactivity,videoWrapper.list.get(position));
            }
        });
    }

    /**
     * The three wrappers carry the same title and item list; only their class tells the row kinds
     * apart.
     */
    private  static class VipWrapper {
        List<PlayletModel> list;
        String title;
        VipWrapper(List<PlayletModel> _list){
            this.list=_list;
        }
    }

    private static class MoreWrapper {
        List<PlayletModel> list;
        String title;
        MoreWrapper(List<PlayletModel> _list){
            this.list=_list;
        }
    }

    private static class BannerWrapper {
        List<PlayletModel> list;
        String title;
        BannerWrapper(List<PlayletModel> _list){
            this.list=_list;
        }
    }


}
