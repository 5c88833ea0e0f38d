/*
 * Feeds one RecyclerView with up to two header sections, a banner and a VIP list, followed by
 * plain PlayletModel items. mData holds the header wrappers at its front and the items after them.
 * getItemViewType picks the row type by each object's class, and onBindViewHolder hands each
 * object to its matching holder. The add methods for the banner and the VIP list replace the list
 * held by a wrapper, or remove the wrapper when the list is empty. clearNormalList,
 * appendNormalList and addNormalList change only the items that follow the leading headers, which
 * headerCount locates. VIP and normal rows open the player by model id when tapped, and the VIP
 * "more" button goes through MyCallBack.
 */
package com.jalneria.video.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.adapter.VipRecomedAdapter;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.databinding.ItemRecomedListBinding;
import com.jalneria.video.databinding.ViewLayoutVipBinding;
import com.jalneria.video.model.BannerBean;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.ui.listener.MyCallBack;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MultiTypeAdapter";
    /**
     * Handed to each VIP row on bind and called with ("more", "") when that row's more button is
     * tapped.
     */
    private MyCallBack myCallBack;
    /**
     * Mixed row objects: the wrapper instances come first, then PlayletModel items.
     */
    private List<Object> mData = new ArrayList<>(); // 数据列表
    // Banner和VIP列表的自定义类
    private BannerWrapper bannerWrapper = new BannerWrapper(new ArrayList<>());
    /**
     * The same wrapper instances are used for the adapter's whole life, so updates only replace
     * their list. The contains check below finds a wrapper by identity, because the wrappers do
     * not override equals.
     */
    private VipWrapper vipWrapper = new VipWrapper(new ArrayList<>());

    public MultiTypeAdapter() {
        // clearNormalList and addNormalList keep the leading header entries, so these must stay first
        // for that split to hold.
        mData.add(0, bannerWrapper);
        mData.add(1, vipWrapper);

    }

    /**
     * A non-empty list replaces the banner data and puts the banner wrapper back at index 0 if it
     * was removed.
     */
    public void addBanner(List<BannerBean> list) {
        if (list == null || list.isEmpty()) {
            // An empty or null list removes the section from mData, and a later call with
            // data puts the wrapper back at the top.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) instanceof BannerWrapper) {
                    mData.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        } else {
            synchronized (mData) {
                Timber.d("addBanner: size: " + list.size());
                bannerWrapper.list = list;
                if (!mData.contains(bannerWrapper)) {
                    mData.add(0, bannerWrapper);
                }
            }
            notifyDataSetChanged();

        }
    }

    /**
     * An empty or null list removes the VIP wrapper from mData. A non-empty list only replaces the
     * list held by the shared vipWrapper, and the VIP row picks it up on the full refresh.
     */
    public void addVipList(List<PlayletModel> list) {
        if (list == null || list.isEmpty()) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) instanceof VipWrapper) {
                    mData.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        } else {
            synchronized (mData) {
                Timber.d("addVipList: size: " + list.size());
                vipWrapper.list = list;
            }
            notifyDataSetChanged();
        }

    }

    // 清空普通项
    public void clearNormalList() {
        synchronized (mData) {
            // For [banner, vip, a, b, c]: startSize is 5 and headers is 2, so rows 2 to 4 are
            // reported as removed, a count of 3.
            int startSize = mData.size();
            // Keeps only the leading header sections that are still present.
            int headers = headerCount();
            List<Object> subList = mData.subList(0, headers);
            // Copied into a new list so mData no longer depends on the old list that the view was
            // taken from.
            mData = new ArrayList<>(subList);
            // The removed range starts right after the header rows that remain.
            notifyItemRangeRemoved(headers, startSize - headers);
        }
    }

    // 添加普通项到列表（线程安全）
    public void appendNormalList(List<PlayletModel> list) {
        // Null or empty input leaves the list and the view untouched.
        if (list != null && !list.isEmpty()) {
            synchronized (mData) {
                // With 12 rows, adding 10 items reports an insert of 10 rows starting at 12.
                int startPosition = mData.size();
                mData.addAll(list);
                // 通知从startPosition开始插入list.size()个项目
                notifyItemRangeInserted(startPosition, list.size());
            }
        }
    }
    /**
     * Replaces every normal item with the given list while keeping the leading headers; [banner,
     * vip, a, b] with [c] becomes [banner, vip, c]. Null or empty input changes nothing.
     */
    public void addNormalList(List<PlayletModel> list) {
        if (list != null && !list.isEmpty()) {
            synchronized (mData) {
                List<Object> newAdd = new ArrayList<>( mData.subList(0, headerCount()));
                newAdd.addAll(list);
                mData = newAdd;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts wrappers only at the front of mData and stops at the first other object; [vip, a, b]
     * gives 1, and an empty list gives 0.
     */
    private int headerCount() {
        int count = 0;
        while (count < mData.size()
                && (mData.get(count) instanceof BannerWrapper || mData.get(count) instanceof VipWrapper)) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof BannerWrapper) {
            return TYPE_BANNER;
        } else if (item instanceof VipWrapper) {
            return TYPE_VIP;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Any unknown type falls through to the normal item layout.
        switch (viewType) {
            case TYPE_BANNER:
                view = inflater.inflate(R.layout.view_layout_banner, parent, false);
                Timber.d("onCreateViewHolder: TYPE_BANNER");
                return new BannerViewHolder(view);
            case TYPE_VIP:
                view = inflater.inflate(R.layout.view_layout_vip_, parent, false);
                Timber.d("onCreateViewHolder: TYPE_VIP");
                return new VipViewHolder(view);
            case TYPE_NORMAL:
            default:
                view = inflater.inflate(R.layout.item_recomed_list, parent, false);
                return new NormalViewHolder(view);
        }
    }

    public void setMyCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case checks the object's class before casting, so an object that does not fit
        // leaves the holder unbound.
        Object item = mData.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_BANNER:
                if (item instanceof BannerWrapper) {
                    Log.d(TAG, "onBindViewHolder: TYPE_BANNER");
                    BannerWrapper banner = (BannerWrapper) item;
                    BannerViewHolder viewHolder = (BannerViewHolder) holder;
                    viewHolder.bind(banner);
                }
                break;
            case TYPE_VIP:
                if (item instanceof VipWrapper) {
                    Log.d(TAG, "onBindViewHolder: TYPE_VIP");
                    VipWrapper vipList = (VipWrapper) item;
                    VipViewHolder viewHolder = (VipViewHolder) holder;
                    // Set on every bind so a callback assigned after the holder was created still
                    // reaches the more button.
                    viewHolder.setMyCallBack(myCallBack);
                    viewHolder.bind(vipList);
                    Log.d(TAG, "onBindViewHolder: : " + vipList.list.size());
                }
                break;
            case TYPE_NORMAL:
            default:
                Log.d(TAG, "onBindViewHolder: TYPE_NORMAL");
                if (item instanceof PlayletModel) {
                    PlayletModel model = (PlayletModel) item;
                    NormalViewHolder viewHolder = (NormalViewHolder) holder;
                    viewHolder.bind(model);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_NORMAL = 2;

    private static class BannerWrapper {
        List<BannerBean> list;

        BannerWrapper(List<BannerBean> list) {
            this.list = list;
        }
    }

    private static class VipWrapper {
        List<PlayletModel> list;

        VipWrapper(List<PlayletModel> list) {
            this.list = list;
        }
    }

    // Banner ViewHolder
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Only shows or hides the row from the list size; no banner content is set here.
         */
        void bind(BannerWrapper wrapper) {
            Timber.d("ViewHolder: banner" + wrapper.list.size());
            if (wrapper.list.size() == 0) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    // VIP ViewHolder
    class VipViewHolder extends RecyclerView.ViewHolder {
        VipRecomedAdapter adapter;

        ViewLayoutVipBinding binding;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ViewLayoutVipBinding.bind(itemView);
        }

        public void setMyCallBack(MyCallBack myCallBack) {
            this.myCallBack = myCallBack;
        }

        MyCallBack myCallBack;

        void bind(VipWrapper wrapper) {

            Timber.d("ViewHolder: vip" + wrapper.list.size());
            // An empty list hides the row and skips building the inner adapter.
            if (wrapper.list.size() == 0) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            // 更新RecyclerView的数据

            adapter = new VipRecomedAdapter(itemView.getContext(), wrapper.list);
            // A new VipRecomedAdapter is built and attached on every bind, so the item click
            // listener below belongs to that adapter.
            binding.vipRecview.setAdapter(adapter);
            adapter.addData(wrapper.list);

            //添加更多
            binding.vipMoreBtn.setOnClickListener(v -> {
                if (myCallBack != null) {
                    myCallBack.onCallBack("more", "");
                }
            });

            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the player with only the tapped model's id set in the config.
                    PlayletModel playletModel = adapter.getItem(position);
                    VideoConfig videoConfig = new VideoConfig();
                    videoConfig.setId(playletModel.getId());
                    SystemTools.jumpPlayerVideo(itemView.getContext(),videoConfig);
                }
            });

        }
    }

    // Normal ViewHolder
    class NormalViewHolder extends RecyclerView.ViewHolder {
        // 普通项专属View
        int episode_show = 3;
        ItemRecomedListBinding binding;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRecomedListBinding.bind(itemView);

        }


        public void setEpisode_show(int episode_show) {
            this.episode_show = episode_show;
        }

        /**
         * episode_show starts at 3, which gives an image height of 160 dp; only the value 2 gives
         * 230 dp.
         */
        void bind(PlayletModel model) {
            ViewGroup.LayoutParams params = binding.imageView.getLayoutParams();
            if (episode_show == 2) {
                params.height = Utility.dp2px(itemView.getContext(), 230);
            } else {
                params.height = Utility.dp2px(itemView.getContext(), 160);

            }
            binding.imageView.setLayoutParams(params);
            binding.nameText.setText(model.getTitle());
            SystemTools.setBitmapToImg(itemView.getContext(), model.getCover(), R.mipmap.seatimg, binding.imageView, 0, model.getTitle() + model.getId());
            // 复用的item可能之前被隐藏
            binding.icImage.setVisibility(View.VISIBLE);
            // A known flag picks the matching corner icon; any other flag hides the icon.
            if (model.getFlags().equals(Constants.NEW)) {
                binding.icImage.setImageResource(R.mipmap.ic_new_flag);
            } else if (model.getFlags().equals(Constants.HOT)) {
                binding.icImage.setImageResource(R.mipmap.ic_hot_flag);
            } else if (model.getFlags().equals(Constants.ONLY)) {
                binding.icImage.setImageResource(R.mipmap.ic_only_flag);
            } else {
                binding.icImage.setVisibility(View.GONE);
            }

            // An empty play count hides the sub text so no blank line shows.
            if (TextUtils.isEmpty(model.getPv())) {
                binding.subText.setVisibility(View.GONE);
            } else {
                binding.subText.setVisibility(View.VISIBLE);
                binding.subText.setText(model.getPv());
            }
            // Tapping the row opens the player with this model's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoConfig videoConfig = new VideoConfig();
                    videoConfig.setId(model.getId());
                    SystemTools.jumpPlayerVideo(itemView.getContext(),videoConfig);
                }
            });

        }
    }
}
