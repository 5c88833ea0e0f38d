/*
 * Binds PlayletModel items into cover cards for a RecyclerView through the AutoRVAdapter base,
 * which holds the shared list field and the ViewHolder view lookups. setConfig stores a
 * cover-height mode and a title that getTitle hands back. setData replaces the contents, and
 * addData merges a longer list into the rows by position. Each bind sets the cover height, the
 * title, a subtitle line that prefers watch progress, a flag badge matched against strings kept in
 * preferences, and a view-count text, and it hides the follow layout and the selection image.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.List;

/**
 * 描述：最新剧集
 */
public class NewTeatherAdapter extends AutoRVAdapter<PlayletModel> {

    /**
     * Kept for the dp-to-px conversion of the cover height in each bind.
     */
    private Context mcontext;
    //为2时使用较高的封面，其他值使用较矮的封面
    private int episode_show=3;

    /**
     * Returns whatever setConfig last stored, or "" until setConfig is called.
     */
    public String getTitle() {
        return title;
    }

    //标题
    private String title="";

    /**
     * The caller's list object is stored as list, so the clear, set and add calls in setData and
     * addData change that same object.
     */
    public NewTeatherAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        this.mcontext=context;
        this.list=list;
    }

    /**
     * Nothing is notified here, so rows already on screen keep their old height until they are
     * bound again.
     */
    public void setConfig(int episode_show,String title){
        this.episode_show=episode_show;
        this.title=title;
    }

    public void setData(List<PlayletModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Expects the whole list so far. Example: the adapter holds 10 items and gets 15, so items 0–9
     * are compared with equals and only the differing ones are replaced and marked changed, then
     * items 10–14 are appended and announced as inserted at start 10 with count 5.
     */
    public void addData(List<PlayletModel> list) {
        int start = this.list.size();
        int count = list.size() - this.list.size();
        for (int i = 0; i < list.size(); i++) {
            if (i < this.list.size()) {
                if (!this.list.get(i).equals(list.get(i))) {
                    this.list.set(i, list.get(i));
                    notifyItemChanged(i);
                }
            } else {
                this.list.add(list.get(i));
            }
        }
        notifyItemRangeInserted(start, count);
    }



    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_new_teather;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Any non-empty payload leaves the row untouched.
        if (payloads.isEmpty()) {
            // An empty payload means a full bind, so the work is handed to the two-argument
            // overload.
            onBindViewHolder(holder, position);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlayletModel model=list.get(position);
        FrameLayout frameLayout = holder.getFrameLayout(R.id.frameLayout);
        ViewGroup.LayoutParams params=frameLayout.getLayoutParams();
        // The height in dp is converted for the device each time: 230dp for mode 2, 160dp for any
        // other mode.
        if (episode_show == 2){
            params.height= Utility.dp2px(mcontext,230);
        }else{
            params.height= Utility.dp2px(mcontext,160);
        }
        // Setting the params again makes the new height take effect on a recycled view that was
        // bound in the other mode before.
        frameLayout.setLayoutParams(params);
        RoundCircleImageView imageView = holder.getRoundImageView(R.id.imageView);
        TextView nameText = holder.getTextView(R.id.nameText);
        TextView subText = holder.getTextView(R.id.subText);
        nameText.setText(model.getTitle());
        // Visibility is reset first because holders are reused, and a row hidden by the last
        // branch would otherwise stay GONE.
        subText.setVisibility(View.VISIBLE);
        // When a trace is present, the text shows how far the user has watched ("watched to
        // episode N"), and this wins over the subtitle.
        if (model.getTrace()!=null){
            subText.setText("观看至"+model.getTrace().getSequence()+"集");
        }else if (!model.getSubtitle().equals("")){
            subText.setText(model.getSubtitle());
        }else{
            subText.setVisibility(View.GONE);
        }
        // The cover goes through SystemTools with the seatimg resource, the value 10 and a key
        // made of title plus id, for example title "A" and id 7 give "A7".
        SystemTools.setBitmapToImg(imageView.getContext(),model.getCover(), R.mipmap.seatimg,imageView,10,model.getTitle()+model.getId());
        ImageView icImg=holder.getImageView(R.id.icImage);
        icImg.setVisibility(View.VISIBLE);
        // Preference values are read on every bind, and the checks run in the order NEW, HOT,
        // ONLY, so the first match picks the badge and no match hides it.
        if (model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW,""))){
            icImg.setImageResource(R.mipmap.ic_new_flag);
        }else if (model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT,""))){
            icImg.setImageResource(R.mipmap.ic_hot_flag);
        }else if (model.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY,""))){
            icImg.setImageResource(R.mipmap.ic_only_flag);
        }else{
            icImg.setVisibility(View.GONE);
        }
        //展示热度
        TextView hotNumText=holder.getTextView(R.id.hotNumText);
        hotNumText.setVisibility(View.VISIBLE);
        // The pv string is shown as it stands, with no number formatting.
        if (model.getPv()!=null && !Utility.isEmpty(model.getPv())){
            hotNumText.setText(model.getPv());
        }else{
            hotNumText.setVisibility(View.GONE);
        }
        // These two views are not used by this list, so they are hidden on every bind.
        holder.getLinearLayout(R.id.fllowLayout).setVisibility(View.GONE);
        holder.getImageView(R.id.selectImg).setVisibility(View.GONE);
    }
}
