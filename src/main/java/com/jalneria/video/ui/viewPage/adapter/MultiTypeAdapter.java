/*
 * Feeds one RecyclerView with up to two header rows, a banner carousel and a VIP strip, followed
 * by recommended playlets. All rows live in one items list of mixed objects. getItemViewType picks
 * the row kind from each object's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the object to the matching holder. setBanners and setVipList fill or drop
 * the header objects. setPlayletList and clearPlaylets rebuild the list, keeping only header
 * objects found in its first two slots, and appendPlaylets adds rows at the end. Tapping a banner,
 * VIP entry or recommendation builds a VideoConfig with that item's id and passes it to s.U.
 */
package com.jalneria.video.ui.viewPage.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.t;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.sunzn.banner.library.Banner;
import com.jalneria.video.R;
import com.jalneria.video.adapter.VipRecomedAdapter;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.databinding.ItemRecomedListBinding;
import com.jalneria.video.databinding.ViewLayoutVipBinding;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.PlayletModel;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MultiTypeAdapter";

    /**
     * These are the values returned by getItemViewType and switched on when creating and binding;
     * any other type falls to the recommendation layout.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_NORMAL = 2;

    // Banner and Vip objects are wrapped in a single list along with other items
    public List<Object> items = new ArrayList<>();

    /**
     * Single instances kept for the adapter's life; setBanners and setVipList swap the lists
     * inside them, and setBanners re-inserts this same bannerItem after removing it.
     */
    public BannerData bannerItem;
    public VipData vipItem;

    public com.bytedance.sdk.commonsdk.biz.proguard.id.a listener;

    /**
     * Both header rows start with empty lists, and their holders hide themselves while a list is
     * empty.
     */
    public MultiTypeAdapter() {
        // Add Banner and Vip items to the list
        bannerItem = new BannerData(new ArrayList<>());
        vipItem = new VipData(new ArrayList<>());

        items.add(0, bannerItem);
        items.add(1,  vipItem);

    }

    // 添加 Banner
    public void setBanners(List<BannerBean> banners) {
        // Removing the banner moves the VIP block to index 0. setPlayletList and clearPlaylets
        // keep only the banner and VIP items as fixed rows.
        if (banners == null || banners.isEmpty()){
            // The loop stops at the first BannerData, so the shifted indices after the removal are
            // never visited; if no banner is present, items is left unchanged.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BannerData) {
                    items.remove(i);
                    break;
                }
            }

            notifyDataSetChanged();
            return;
        }
        synchronized (items) {
            // banners 大于0
            Log.d(TAG, "addBanner: size: " + banners.size());
            // If the banner item was removed before, it is added back at index 0.
            if (!items.contains(bannerItem)) {
                // Index 0 puts the banner back ahead of the VIP row and the recommendations.
                items.add(0, bannerItem);
            }
            // The caller's list is stored as is; the banner holder reads it on the next bind.
            bannerItem.banners = banners;
        }

        notifyDataSetChanged();
    }

    // 设置推荐列表
    public void setPlayletList(List<PlayletModel> list) {
        // A null or empty list leaves the current recommendations in place; clearPlaylets is the
        // method that empties them.
        if (list == null || list.isEmpty()){
            return;
        }
        synchronized (items) {
            List<Object> newList = new ArrayList<>();
            // 1. 保留前 2 个 Banner 和 Vip 项
            int reserveCount = Math.min(2, items.size());
            for (int i = 0; i < reserveCount; i++) {
                Object fixed = items.get(i);
                if (fixed instanceof BannerData || fixed instanceof VipData) {
                    newList.add(fixed);
                }
            }


            // 2. 追加新的推荐项
            newList.addAll(list);

            // 3. 更新数据并通知适配器
            items = newList;
            // Old and new rows may differ at every index, so the whole list is reported as
            // changed.
            notifyDataSetChanged();
        }
    }

    // 设置会员列表，为空时移除会员项
    public void setVipList(List<PlayletModel> vips) {
        if (vips == null || vips.isEmpty()){
            // The loop stops at the first VipData, so no shifted element is skipped or checked
            // twice.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof VipData) {
                    items.remove(i);
                    break;
                }
            }

            notifyDataSetChanged();
            return;
        }
        synchronized (items) {
            Log.d(TAG, "addVipList: size: " + vips.size());
            // Updates the shared vipItem in place; the notify below makes the VIP holder rebind
            // and build a new inner adapter.
            vipItem.playlets = vips;
        }

        notifyDataSetChanged();
    }

    // Banner ViewHolder
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public Banner<BannerBean> banner;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }

        /**
         * Builds a VideoConfig from the banner's data id and passes it, with the row's context, to
         * s.U.
         */
        private void onBannerClick(int position, BannerBean data){
            VideoConfig config = new VideoConfig();
            config.setId(data.getData_id());
            s.U(itemView.getContext(), config);
        }


        /**
         * Runs for each banner image; FIT_XY stretches the image to the view's bounds before s.c0
         * is called with the cover, a placeholder and the view.
         */
        public static void loadBannerImage(int p, BannerBean data, ImageView view) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            s.c0(view.getContext(), data.getCover_show(), R.mipmap.banner_seat_img, view, 10,
                    data.getTitle() + data.getData_id());
        }

        public void bind(BannerData data){
            Log.d(TAG, "ViewHolder: banner" + data.banners.size());
            // An empty list hides the row; the next non-empty bind sets it VISIBLE again, which
            // matters because holders are recycled.
            if (data.banners.size() == 0){
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            banner.setBannerData(data.banners);
            // Both callbacks are reinstalled on every bind and cast the library's items to
            // BannerBean and ImageView.
            banner.setOnItemClickListener((p, d) -> this.onBannerClick(p, (BannerBean) d));
            banner.setOnItemBindListener((p, bannerBean, imageView) -> loadBannerImage(p, (BannerBean) bannerBean, (ImageView) imageView));
        }
    }


    // Vip ViewHolder
    public class VipViewHolder extends RecyclerView.ViewHolder{

        public ViewLayoutVipBinding binding;
        public com.bytedance.sdk.commonsdk.biz.proguard.id.a listener;




        public VipRecomedAdapter adapter;
        public VipViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = ViewLayoutVipBinding.bind(itemView);

        }

        public void setListener(com.bytedance.sdk.commonsdk.biz.proguard.id.a listener) {
            this.listener = listener;
        }
        /**
         * Sends the fixed key "more" with an empty value to the listener pushed in by
         * onBindViewHolder, if one is set.
         */
        private void onMoreClick(View view){
            if (listener != null) {
                listener.a("more", "");
            }
        }

        public void bind(VipData vipData){
            Log.d(TAG, "ViewHolder: vip" + vipData.playlets.size());
            if (vipData.playlets.size() == 0){
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            // A new VipRecomedAdapter is built on every bind and stored in the field the click
            // handler below reads.
            adapter = new VipRecomedAdapter(itemView.getContext(), vipData.playlets);
            binding.vipList.setAdapter(adapter);


            adapter.setPlaylets(vipData.playlets);

            // 点击更多会员专享
            binding.moreView.setOnClickListener(i->this.onMoreClick(i));

            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the holder field when the click happens, so index i resolves against
                    // the adapter from the most recent bind.
                    PlayletModel model = adapter.getPlaylet(i);
                    VideoConfig config = new VideoConfig();
                    config.setId(model.getId());
                    s.U(itemView.getContext(), config);
                }
            });


        }

    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public ItemRecomedListBinding binding;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRecomedListBinding.bind(itemView);
        }

        /**
         * The default 3 takes the 160 branch in bind; only 2 gives the taller cover.
         */
        public int layoutType = 3;
        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public void bind(PlayletModel playlet){

            ViewGroup.LayoutParams params = binding.ivCover.getLayoutParams();

            // The cover height is 230 for layout type 2 and 160 otherwise, each converted through
            // v.a with the row's context.
            if (layoutType == 2){
                params.height = v.a(itemView.getContext(), 230);

            }else{
                params.height = v.a(itemView.getContext(),
                        160
                );
            }

            binding.ivCover.setLayoutParams(params);
            binding.tvTitle.setText(playlet.getTitle());

            // 加载封面
            s.c0(itemView.getContext(), playlet.getCover(), R.mipmap.seatimg, binding.ivCover,
                    0, playlet.getTitle() +playlet.getId());

            // 设置标签
            binding.ivFlag.setVisibility(View.VISIBLE);
            // The flag is compared with three constants in order, and the first match picks the
            // badge; any other value hides it. Calling equals on getFlags needs a non-null value.
            if (playlet.getFlags().equals(com.bytedance.sdk.commonsdk.biz.proguard.xc.b.h)) {
                // 新剧
                binding.ivFlag.setImageResource(R.mipmap.ic_new_flag);
            } else if (playlet.getFlags().equals(com.bytedance.sdk.commonsdk.biz.proguard.xc.b.g)) {
                // 热播
                binding.ivFlag.setImageResource(R.mipmap.ic_hot_flag);
            } else if (playlet.getFlags().equals(com.bytedance.sdk.commonsdk.biz.proguard.xc.b.i)) {
                binding.ivFlag.setImageResource(R.mipmap.ic_only_flag );
            } else{
                // 无标签
                binding.ivFlag.setVisibility(View.GONE );
            }

            // When t.c returns true for the view count, the heat label is hidden; otherwise the
            // count is shown followed by 热度.
            if (t.c(playlet.getPv())){
                binding.tvHeat.setVisibility(View.GONE);
            }else{
                binding.tvHeat.setVisibility(View.VISIBLE);
                binding.tvHeat.setText(playlet.getPv() + "热度");
            }

          // 点击事件：跳到目标页面
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the playlet captured at this bind; the listener is replaced on each
                    // bind, so a recycled row opens the item it currently shows.
                    VideoConfig config = new VideoConfig();
                    config.setId(playlet.getId());
                    s.U(itemView.getContext(), config);
                }
            });
        }
    }

    /**
     * A mutable wrapper, so the single banner row object can keep its place in items while its
     * list changes.
     */
    public static class BannerData {
        public List<BannerBean> banners;

        public BannerData(List<BannerBean> banner) {
            this.banners = banner;
        }

    }

    public static class VipData {
        public List<PlayletModel> playlets;

        public VipData(List<PlayletModel> vip) {
            this.playlets = vip;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is neither BannerData nor VipData, such as a PlayletModel, is treated as
        // a normal row.
        Object item = items.get(position);
        if (item instanceof BannerData) {
            return TYPE_BANNER;
        } else if (item instanceof VipData) {
            return TYPE_VIP;
        } else {
            return TYPE_NORMAL;
        }
    }


    public void setListener(com.bytedance.sdk.commonsdk.biz.proguard.id.a listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Object item = items.get(position);

        // 根据当前位置的视图类型（TYPE_BANNER、TYPE_VIP或其他）进行不同的处理。
        switch (getItemViewType(position)) {
            // The instanceof checks repeat what getItemViewType decided; an object that does not
            // match is left unbound.
            case TYPE_BANNER:
                // Bind Banner data
                if (item instanceof BannerData){
                    Log.d(TAG, "onBindViewHolder: TYPE_BANNER");
                    ((BannerViewHolder) holder).bind((BannerData) item);
                }
                break;
            case TYPE_VIP:
                // Bind Vip data
                if (item instanceof VipData){
                    Log.d(TAG, "onBindViewHolder: TYPE_VIP");
                    VipViewHolder vipHolder = (VipViewHolder) holder;
                    // The adapter's listener is pushed into the holder on every bind, so a
                    // listener set after the holder was created still reaches the more button.
                    vipHolder.setListener(listener);
                    vipHolder.bind((VipData) item);
                    Log.d(TAG, "onBindViewHolder: : " + ((VipData) item).playlets.size()  );
                }
                break;
            case TYPE_NORMAL:
                // Bind normal items
                Log.d(TAG, "onBindViewHolder: TYPE_NORMAL");
                if (item instanceof PlayletModel){
                    PlayletModel playlet = (PlayletModel) item;

                    ((RecommendViewHolder)holder).bind(playlet);
                }
                break;
        }

    }


    // 根据不同的类型加载不同的布局。
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_BANNER:
                // Inflate layout for Banner
                view = inflater.inflate(R.layout.view_layout_banner, parent, false);
                Log.d(TAG, "onCreateViewHolder: TYPE_BANNER");
                return new BannerViewHolder(view);
            case TYPE_VIP:
                // Inflate layout for Vip
                view = inflater.inflate(R.layout.view_layout_vip_, parent, false);
                Log.d(TAG, "onCreateViewHolder: TYPE_VIP");
                return new VipViewHolder(view);
            // Every type other than 0 and 1 gets the recommendation layout and holder.
            default:
                // Inflate layout for other items
                view = inflater.inflate(R.layout.item_recomed_list, parent, false);
                return new RecommendViewHolder(view);
        }
    }

    public void appendPlaylets(List<PlayletModel> newPlaylets) {
        if (newPlaylets == null || newPlaylets.isEmpty()) {
            return;
        }
        synchronized (items) {

            // Example: with 5 rows and 3 new playlets, insertion is reported at positions 5 to 7,
            // so existing rows are not rebound.
            int originalSize = items.size();
            items.addAll(newPlaylets);
            // 只通知新增项的插入
            notifyItemRangeInserted(originalSize, newPlaylets.size());
        }
    }

    // 清空推荐列表的数据，保留前两项
    public void clearPlaylets() {
        synchronized (items) {
            // The size is captured before the list is replaced so that the removed count can be
            // computed afterwards.
            int originalSize = items.size();
            // Only the banner and VIP items among the first two are kept.
            List<Object> newPlaylets = new ArrayList<>();
            for (int i = 0; i < Math.min(2, items.size()); i++) {
                Object fixed = items.get(i);
                if (fixed instanceof BannerData || fixed instanceof VipData) {
                    newPlaylets.add(fixed);
                }
            }
            // Example: [banner, vip, p1, p2, p3] keeps 2 rows and reports 3 rows removed starting
            // at position 2.
            items = newPlaylets;
            // Reports the rows after the kept fixed rows as removed.
            notifyItemRangeRemoved( newPlaylets.size(), originalSize - newPlaylets.size()  );
        }
    }
}
