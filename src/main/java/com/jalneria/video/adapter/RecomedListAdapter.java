/*
 * Feeds a RecyclerView from one mixed list, inherited from AutoRVAdapter, that holds a banner
 * marker row, a horizontally scrolling VIP row and PlayletModel cards. getItemViewType picks the
 * row kind from each element's runtime class, and onCreateViewLayoutID and onBindViewHolder turn
 * that kind into a layout and a bind routine. The mutators keep the banner at index 0 and put the
 * VIP row at index 1, or at 0 when the list is empty, so every bind reads positions from the same
 * list these methods change. episode_show, set through setConfig, drives card margins and image
 * height. Taps open the player through SystemTools.jumpPlayerVideo, and the VIP "more" button
 * posts an EventBus event.
 */
package com.jalneria.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.RVHolder;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.RoundCircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RecomedListAdapter extends AutoRVAdapter {


    /**
     * View-type codes returned by getItemViewType and turned into layouts by onCreateViewLayoutID.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * The same two wrapper objects are reused: addBanner and addVip swap their inner list and
     * insert the same instance, which the instanceof checks then find.
     */
    private BannerWrapper bannerWrapper = new BannerWrapper(new ArrayList<>());
    private VipWrapper vipWrapper = new VipWrapper(new ArrayList<>());

    private int banner_show = 2;
    private int vip_show = 2;
    /**
     * Column count for cards: 3 turns on the three-column margin logic and 160dp images, 2 gives
     * 230dp images.
     */
    private int episode_show = 3;

    private Map<Integer, ViewHolder> viewMap = new HashMap<>();

    private Activity mactivity;
    private Context mcontext;

    private VipRecomedAdapter vipAdapter;

    /**
     * Stores the values only and does not notify, so they apply from the next bind onward.
     */
    public void setConfig(int banner_show, int vip_show, int episode_show) {

        this.banner_show = banner_show;
        this.vip_show = vip_show;
        this.episode_show = episode_show;
    }

    /**
     * Adopts the caller's list object as the backing list, so later mutations by this adapter also
     * change the caller's list.
     */
    public void setData(List<Object> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<PlayletModel> list) {

        // The old size is read before addAll so the inserted range starts right after the old last
        // row, e.g. 5 rows plus 3 gives positions 5 to 7.
        int listSize = this.list.size();
        int itemCount = list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(listSize, itemCount);

    }
    /**
     * The banner row always lives at index 0. A non-empty list replaces an existing banner there
     * or inserts one, and a null or empty list drops a leading banner and refreshes everything.
     */
    public void addBanner(List<BannerBean> list) {

        bannerWrapper.list=list;
        if(list!=null&&!list.isEmpty()){
            if(this.list.size()==0){
                this.list.add(0,bannerWrapper);
                notifyItemInserted(0);
            }else{
                if(this.list.get(0) instanceof BannerWrapper){
                    this.list.set(0,bannerWrapper);
                    notifyItemChanged(0);
                }else{
                    this.list.add(0,bannerWrapper);
                    notifyItemInserted(0);
                }
            }
        }else{
            if(this.list.size()!=0){
                if(this.list.get(0) instanceof BannerWrapper){
                    this.list.remove(0);
                }
            }
            notifyDataSetChanged();
        }
    }
    /**
     * The VIP row goes at index 1 when the list has rows and at 0 when it is empty. The search for
     * an existing VipWrapper stops after checking index 2, so with no wrapper in the first three
     * rows it is inserted at 1, whatever sits at index 0.
     */
    public void addVip(List<PlayletModel> list) {

        vipWrapper.list=list;
        if(list!=null&&!list.isEmpty()){
            if(this.list.size()!=0) {
                for(int i=0;i<this.list.size();i++){
                    if(this.list.get(i) instanceof  VipWrapper){
                        this.list.set(i,vipWrapper);
                        notifyItemChanged(i);
                        return;
                    }
                    if(i>1){
                        break;
                    }
                }
                this.list.add(1,vipWrapper);
                notifyItemInserted(1);
            }else{
                this.list.add(0,vipWrapper);
                notifyItemInserted(0);
            }
        }else{
            if(this.list.size()!=0) {
                for(int i=0;i<this.list.size();i++){
                    if(this.list.get(i) instanceof  VipWrapper){
                        this.list.remove(i);
                        notifyItemRemoved(i);
                        // Stepping back after a removal rechecks the element that shifted into
                        // this slot.
                        i--;
                    }
                    if(i>1){
                        return;
                    }
                }
            }
        }
    }
    /**
     * A non-empty list is appended. A null or empty list removes cards by walking down from the
     * end to index 1, so removals do not shift indices still to be visited, and index 0 is never
     * examined.
     */
    public void setRecomdeData(List<PlayletModel> list) {

        if(list!=null&&!list.isEmpty()){
            this.list.addAll(list);
        }else{
            for (int i=this.list.size()-1;i>0;i--){
                if(!(this.list.get(i) instanceof  BannerWrapper)&&!(this.list.get(i) instanceof  VipWrapper)){
                    this.list.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The context serves dp conversions and the banner indicator, and the activity is the one
     * handed to the player navigation.
     */
    public RecomedListAdapter(Context context, List<Object> beans, Activity act) {
        super(context, beans);
        mcontext=context;
        mactivity=act;

    }

    public void addRecomdeList(List<PlayletModel> recomds) {

        // A null or empty batch returns early, before any notify.
        if (recomds == null || recomds.isEmpty()) return;

        // The insert position is taken before the lock. The lock on the list only orders this
        // addAll and notify against other code that locks the same list object.
        int insert_pos = list.size();
        synchronized (list) {
            list.addAll(recomds);
            notifyItemRangeInserted(insert_pos, recomds.size());
        }
    }

    public void clearList() {

        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Anything that is not a wrapper counts as a normal row, and onBindViewHolder later casts
        // it to PlayletModel.
        Object model=list.get(position);

        if(model instanceof BannerWrapper ){
            return TYPE_BANNER;
        }else if (model instanceof VipWrapper){
            return TYPE_VIP;
        }
        return TYPE_NORMAL;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Only payload-free binds redraw. A bind that carries payloads leaves the row unchanged.
        if(payloads.isEmpty()){

            onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Object model=list.get(position);

        // Dispatch by runtime class, matching getItemViewType.
        if(model instanceof BannerWrapper){
            createBanner(holder,(BannerWrapper)model);

        }else if(model instanceof VipWrapper){
           createVip(holder ,(VipWrapper)model);
        }else {
            createRecomed(holder,(PlayletModel) model,position);
        }
    }

    @Override
    public void onViewRecycled(RVHolder holder) {
        super.onViewRecycled(holder);
    }
    /**
     * The Banner view from the most recent createBanner call, which startBanner restarts.
     */
    Banner banner;

    /**
     * Restarts the carousel only when index 0 is a banner row and a Banner view has already been
     * bound.
     */
    public void startBanner() {
        if(!list.isEmpty()){
            Object model=list.get(0);
            if(model instanceof BannerWrapper&&banner!=null){
                banner.start();
            }
        }
    }

    private void createBanner(ViewHolder holder, BannerWrapper model) {

          // Captured before the empty check so the field points at the bound view even when it is
          // stopped.
          banner= holder.getBanner(R.id.banner);
        if(model.list==null||model.list.isEmpty()){
            banner.stop();
            return;
        }

        // A new image adapter is built on every bind from the wrapper's current list.
        BannerImageAdapter bannerimgad=new BannerImageAdapter(model.list);
        banner.setAdapter(bannerimgad)
                .setIndicator(new CircleIndicator(mcontext))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                        // Each banner item is a BannerBean, and its data id becomes the
                        // VideoConfig id passed to the player.
                        BannerBean bean = (BannerBean) data;
                        VideoConfig config=new VideoConfig();
                        config.setId(bean.getData_id());
                        SystemTools.jumpPlayerVideo(mactivity,config);
                        Timber.d("position：" + position);
                    }
                });


    }

    private void createVip(ViewHolder holder, VipWrapper item1) {

        ConstraintLayout layout=holder.getConstraintLayout(R.id.layout);
        ViewGroup.MarginLayoutParams lyParams=(ViewGroup.MarginLayoutParams)layout.getLayoutParams();

        // In two-column mode the VIP block gets a 16dp top margin and an 8dp negative left margin.
        if(episode_show==2){
            lyParams.topMargin= Utility.dp2px(mcontext,16);
            lyParams.leftMargin=Utility.dp2px(mcontext,-8);
            layout.setLayoutParams(lyParams);
        }

        // A new horizontal VipRecomedAdapter is created on each bind and handed the wrapper list
        // both in its constructor and through addData.
        vipAdapter=new VipRecomedAdapter(mcontext,item1.list);
        RecyclerView rec=holder.getRecyclerView(R.id.vipRecview);
        rec.setAdapter(vipAdapter);
        rec.setFocusableInTouchMode(false);
        rec.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL,false));

        vipAdapter.addData(item1.list);
        TextView more=holder.getTextView(R.id.vipMoreBtn);
        // The "more" button posts an EventBean with action "goFirst" and type 3 on the default
        // EventBus, for subscribers elsewhere to handle.
        more.setOnClickListener(v -> {
            EventBean event=new EventBean();
            event.setActon("goFirst");
            event.setType(3);
            EventBus.getDefault().post(event);
        });

        vipAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position indexes straight into the wrapper list bound here.
                PlayletModel model=item1.list.get(position);
                SystemTools.jumpPlayerVideo(mactivity, model);
            }
        });
    }

    private void createRecomed(ViewHolder holder, PlayletModel model, int index) {

        ConstraintLayout layout=holder.getConstraintLayout(R.id.layout);
        // Margins are adjusted only in three-column mode, and other modes keep whatever the layout
        // params already hold.
        if(episode_show==3){

            // Column of a normal item, counted after the banner and VIP rows at the top.
            int headers=0;
            // Counts the leading non-card rows before this position. For example, in [banner, vip,
            // c, c, c, c], index 5 gives headers 2 and column (5-2)%3 = 0.
            while(headers<index&&!(this.list.get(headers) instanceof PlayletModel)){
                headers++;
            }
            int column=(index-headers)%episode_show;
            ViewGroup.MarginLayoutParams lyParams=(ViewGroup.MarginLayoutParams)layout.getLayoutParams();

            // Column 0 hugs the left edge (0dp left, 5dp right), column 1 gets 5dp on both sides,
            // and column 2 hugs the right edge (5dp left, 0dp right).
            if (column==0){
                // The extra top margin applies only when a card is the very first row of the list.
                if(index==0){

                    if(episode_show==3){
                        lyParams.topMargin=Utility.dp2px(mcontext,8);
                    }
                    if(episode_show==2){
                        lyParams.topMargin=Utility.dp2px(mcontext,16);
                    }
                }

                lyParams.leftMargin=Utility.dp2px(mcontext,0);
                lyParams.rightMargin=Utility.dp2px(mcontext,5);
            }else if (column==1){
                lyParams.leftMargin=Utility.dp2px(mcontext,5);
                lyParams.rightMargin=Utility.dp2px(mcontext,5);
            }else{
                lyParams.leftMargin=Utility.dp2px(mcontext,5);
                lyParams.rightMargin=Utility.dp2px(mcontext,0);
            }
            layout.setLayoutParams(lyParams);
        }

        RoundCircleImageView  img=holder.getRoundImageView(R.id.imageView);

        ViewGroup.LayoutParams lys=img.getLayoutParams();
        // Cover height follows the column mode: 230dp for two columns, 160dp otherwise.
        if(episode_show==2){
            lys.height= Utility.dp2px(mcontext,230);
        }else{
            lys.height= Utility.dp2px(mcontext,160);
        }
        img.setLayoutParams(lys);


        // Loads the cover into the rounded image, with the seatimg resource as placeholder.
        SystemTools.setBitmapToImg(img.getContext(),model.getCover(), R.mipmap.seatimg,img,0,model.getTitle()+model.getId());

        TextView title=holder.getTextView(R.id.nameText);
        title.setText(model.getTitle());

        TextView subText=holder.getTextView(R.id.subText);
        subText.setVisibility(View.VISIBLE);


        // The subtitle shows the watched-episode sequence from the trace when there is one, and
        // otherwise the tags joined by getTags.
        if(model.getTrace()!=null){
            subText.setText("观看至" + model.getTrace().getSequence() + "集");
        }else{
            if(!"".equals(model.getTags())){
                subText.setText( getTags(model.getTags()));

            }else{
                subText.setVisibility(View.GONE);
            }
        }
        ImageView icImg=holder.getImageView(R.id.icImage);
        icImg.setVisibility(View.VISIBLE);

        // The flag icon is chosen by comparing the model's flags with the values saved in
        // preferences under the NEW, HOT and ONLY keys. The first match wins and no match hides
        // the icon, and getFlags must not be null.
        if(model.getFlags().equals( PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){
            icImg.setImageResource(R.mipmap.ic_new_flag);
        }else if(model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){
            icImg.setImageResource(R.mipmap.ic_hot_flag);
        }else if(model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){
            icImg.setImageResource(R.mipmap.ic_only_flag);
        }else {
            icImg.setVisibility(View.GONE);
        }




        TextView hotNumText=holder.getTextView(R.id.hotNumText);
        // The play-count text is hidden when the value is null or empty according to
        // Utility.isEmpty.
        if(model.getPv()==null||Utility.isEmpty(model.getPv())){
            hotNumText.setVisibility(View.GONE);
        }else {
            hotNumText.setVisibility(View.VISIBLE);
            hotNumText.setText(model.getPv());
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SystemTools.jumpPlayerVideo(mactivity,model);
            }
        });


    }

    /**
     * Adds a space after every tag, e.g. {"a","b"} gives "a b ", and returns "" for a null or
     * empty array.
     */
    public String getTags(String tags[]){

        StringBuffer buffer=new StringBuffer();


        if(tags==null||tags.length==0){
            return "";
        }


        if(tags.length> 0){
            for (String tag:tags){
              buffer.append(tag).append(" ");
            }
        }


        return buffer.toString();

    }



    @Override
    public int onCreateViewLayoutID(int viewType) {

        // Any view type other than banner or VIP falls through to the card layout.
        switch (viewType){

            case TYPE_BANNER:

                return R.layout.view_layout_banner;

            case TYPE_VIP:

                return R.layout.view_layout_vip_;
        }
        return R.layout.item_recomed_list;
    }




    /**
     * Marker type for the banner row, whose public list is read directly when the banner is bound.
     */
    public static class BannerWrapper {

        public List<BannerBean> list;
        public BannerWrapper(List<BannerBean> list) {
            this.list=list;
        }
    }
    /**
     * Marker type for the VIP row, whose public list backs the horizontal adapter and its click
     * lookups.
     */
    public static class VipWrapper {

        public List<PlayletModel> list;
        public VipWrapper(List<PlayletModel> list) {
            this.list=list;
        }
    }
}
