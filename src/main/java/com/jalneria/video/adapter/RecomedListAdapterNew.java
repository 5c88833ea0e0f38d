/*
 * Binds a RecyclerView whose list, inherited from AutoRVAdapter, mixes a banner marker row, a
 * horizontal VIP row and PlayletModel cards. getItemViewType chooses the kind from the element's
 * class, and onBindViewHolder switches on that kind but still checks instanceof before each cast,
 * so an element of the wrong class is not bound. addBanner and addVip keep the banner at index 0
 * and the VIP row at index 1, or at 0 in an empty list. Card column placement comes from how many
 * of the two wrapper lists are non-empty, so those lists are state shared between the mutators and
 * the card binding.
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
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.bean.EventBean;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecomedListAdapterNew extends AutoRVAdapter {


    /**
     * View-type codes shared by getItemViewType, onBindViewHolder and onCreateViewLayoutID.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * Reused wrapper instances. createRecomed reads their lists to count header rows, so the lists
     * must match which headers are actually in the list.
     */
    private BannerWrapper bannerWrapper = new BannerWrapper(new ArrayList<>());
    private VipWrapper vipWrapper = new VipWrapper(new ArrayList<>());

    private int banner_show = 2;
    private int vip_show = 2;
    /**
     * Column count for cards, used as the modulus for the column and to pick image height and top
     * margin.
     */
    private int episode_show = 3;

    private Activity mactivity;
    private Context mcontext;

    private VipRecomedAdapter vipAdapter;

    /**
     * Stores the values without notifying, so they take effect on the next bind.
     */
    public void setConfig(int banner_show, int vip_show, int episode_show) {

        this.banner_show = banner_show;
        this.vip_show = vip_show;
        this.episode_show = episode_show;
    }

    public void setData(List<String> data) {

    }

    /**
     * Keeps the banner at index 0. A non-empty list replaces or inserts it, and a null or empty
     * list drops a leading banner and refreshes all rows.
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
     * Places the VIP row at index 1, or at 0 in an empty list. An existing wrapper is looked for
     * only up to index 2 before a new one is inserted at 1.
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
                        // Stepping back rechecks the element that slid into the removed slot.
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
     * Appends a non-empty list. For a null or empty list it deletes cards from the end down to
     * index 1, so removals never shift an index still to be checked.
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
     * The context serves dp conversions and the activity is passed to player navigation.
     */
    public RecomedListAdapterNew(Context context, List<Object> beans, Activity act) {
        super(context, beans);
        mcontext=context;
        mactivity=act;

    }

    public void addRecomdeList(List<PlayletModel> recomds) {

        if (recomds == null || recomds.isEmpty()) return;

        // The old size is the first inserted position, e.g. 3 rows plus 4 gives notify(3, 4).
        int insert_pos = list.size();

        synchronized (list) {
            list.addAll(recomds);
            notifyItemRangeInserted(insert_pos, recomds.size());
        }
    }

    /**
     * Clears every row but leaves both wrapper lists as they are, and createRecomed still counts
     * those lists as headers.
     */
    public void clearList() {

        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        Object model=list.get(position);


        if(model instanceof BannerWrapper ){
            return TYPE_BANNER;

        }else if (model instanceof VipWrapper){
            return TYPE_VIP;

        }else{
            return TYPE_NORMAL;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // A bind with payloads is skipped, and only a full bind redraws the row.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Object model=list.get(position);
        // The type is recomputed here, and each case checks the class again so a mismatched
        // element is not cast.
        int type=getItemViewType(position);
        switch (type){

            case TYPE_BANNER:
                if(model instanceof BannerWrapper){
                    createBanner(holder,(BannerWrapper)model);
                }
            break;
            case TYPE_VIP:
                if(model instanceof VipWrapper){
                    createVip(holder ,(VipWrapper)model);
                }
                break;
            default:
                if(model instanceof PlayletModel){
                    createRecomed(holder,(PlayletModel) model,position);
                }
               break;
        }



    }


    private void createBanner(ViewHolder holder, BannerWrapper model) {

    }

    /**
     * Builds a new horizontal VipRecomedAdapter for the wrapper list on every bind, without the
     * margin tweak done for two-column mode in the other adapter.
     */
    private void createVip(ViewHolder holder, VipWrapper item1) {

        vipAdapter=new VipRecomedAdapter(mcontext,item1.list);
        RecyclerView rec=holder.getRecyclerView(R.id.vipRecview);
        rec.setAdapter(vipAdapter);
        rec.setFocusableInTouchMode(false);
        rec.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL,false));

        vipAdapter.addData(item1.list);
        TextView more=holder.getTextView(R.id.vipMoreBtn);
        // Posts an EventBean with action "goFirst" and type 3 on the default EventBus.
        more.setOnClickListener(v -> {
            EventBean event=new EventBean();
            event.setActon("goFirst");
            event.setType(3);
            EventBus.getDefault().post(event);
        });

        vipAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position indexes directly into the bound wrapper list.
                PlayletModel model=item1.list.get(position);
                SystemTools.jumpPlayerVideo(mactivity, model);
            }
        });
    }

    private void createRecomed(ViewHolder holder, PlayletModel model, int index) {

        // number of header rows (banner, vip) placed before the normal items
        int headerCount;
        // Each non-empty wrapper list adds one header. For example, a banner with no VIP gives 1,
        // and a card at index 4 in three columns then lands in column (4-1)%3 = 0.
        if(bannerWrapper.list!=null&&!bannerWrapper.list.isEmpty()){
            if(vipWrapper.list!=null&&!vipWrapper.list.isEmpty()){
                headerCount=2;
            }else{
                headerCount=1;
            }
        }else if(vipWrapper.list==null||vipWrapper.list.isEmpty()){
            headerCount=0;
        }else{
            headerCount=1;
        }
        int column=(index-headerCount)%episode_show;

        ConstraintLayout layout=holder.getConstraintLayout(R.id.layout);
        ViewGroup.MarginLayoutParams lyParams=(ViewGroup.MarginLayoutParams)layout.getLayoutParams();
        // Column 0 keeps 0dp left and 5dp right, column 1 uses 3dp on each side, and the last
        // column keeps 5dp left and 0dp right.
        if (column==0){
            // Only a card at list position 0 gets the top margin: 8dp in three-column mode and
            // 16dp in two-column mode.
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
            lyParams.leftMargin=Utility.dp2px(mcontext,3);
            lyParams.rightMargin=Utility.dp2px(mcontext,3);
        }else{
            lyParams.leftMargin=Utility.dp2px(mcontext,5);
            lyParams.rightMargin=Utility.dp2px(mcontext,0);
        }

        layout.setLayoutParams(lyParams);


        RoundCircleImageView  img=holder.getRoundImageView(R.id.imageView);

        ViewGroup.LayoutParams lys=img.getLayoutParams();
        // Cover height is 230dp for two columns and 160dp for any other setting.
        if(episode_show==2){
            lys.height= Utility.dp2px(mcontext,230);
        }else{
            lys.height= Utility.dp2px(mcontext,160);
        }
        img.setLayoutParams(lys);


        // Loads the cover with the seatimg resource as placeholder.
        SystemTools.setBitmapToImg(img.getContext(),model.getCover(), R.mipmap.seatimg,img,0,model.getTitle()+model.getId());


        TextView title=holder.getTextView(R.id.nameText);
        title.setText(model.getTitle());

        TextView subText=holder.getTextView(R.id.subText);
        subText.setVisibility(View.VISIBLE);


        // With a watch trace the subtitle shows its episode sequence. Otherwise it shows
        // getSubtitle, or is hidden when that is empty, and getSubtitle must not be null.
        if(model.getTrace()!=null){
            subText.setText("观看至" + model.getTrace().getSequence() + "集");
        }else{
            if(!model.getSubtitle().equals("")){
                subText.setText(model.getSubtitle());
            }else{
                subText.setVisibility(View.GONE);
            }

        }
        ImageView icImg=holder.getImageView(R.id.icImage);
        icImg.setVisibility(View.VISIBLE);

        // Compares the flags against the preference values under the NEW, HOT and ONLY keys in
        // that order. The first match picks the icon and no match hides it.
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
        // The play count is shown only when it is non-null and non-empty according to
        // Utility.isEmpty.
        if(model.getPv()==null||Utility.isEmpty(model.getPv())){
            hotNumText.setVisibility(View.GONE);
        }else {
            hotNumText.setVisibility(View.VISIBLE);
            hotNumText.setText(model.getPv());
        }

        // Tapping the card opens the player for the model bound at this bind.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SystemTools.jumpPlayerVideo(mactivity,model);
            }
        });


    }


    @Override
    public int onCreateViewLayoutID(int viewType) {

        // Banner and VIP types get their own layouts, and every other type uses the card layout.
        switch (viewType){

            case TYPE_BANNER:

                return R.layout.view_layout_banner;

            case TYPE_VIP:

                return R.layout.view_layout_vip_;

        }
        return R.layout.item_recomed_list;
    }




    /**
     * Private marker type for the banner row, recognised only through instanceof.
     */
    private static class BannerWrapper {

        public List<BannerBean> list;
        public BannerWrapper(List<BannerBean> list) {
            this.list=list;
        }
    }
    /**
     * Private marker type for the VIP row, whose list feeds the horizontal adapter and its click
     * lookups.
     */
    private static class VipWrapper {

        public List<PlayletModel> list;
        public VipWrapper(List<PlayletModel> list) {
            this.list=list;
        }
    }
}
