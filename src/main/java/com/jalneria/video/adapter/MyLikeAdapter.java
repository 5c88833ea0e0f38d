/*
 * Adapts a list of PlayletModel items to item_my_like rows showing cover, title, episode number, a
 * flag badge and a pv count, with an edit mode in which each row also shows a select icon.
 * Selection is kept in selectedList and matched by equals. toggleSelect redraws every row, while
 * toggleSelectAt posts a "selectImg" payload so bindItemPayloads redraws only that row's icon
 * through updateSelectImage. replaceData swaps the whole list; mergeData patches it in place and
 * appends new tail items.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.kd.q;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.s;
import com.bytedance.sdk.commonsdk.biz.proguard.kd.v;
import com.bytedance.sdk.commonsdk.biz.proguard.n0.a;
import com.bytedance.sdk.commonsdk.biz.proguard.wc.e;
import com.bytedance.sdk.commonsdk.biz.proguard.xc.b;
import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.model.PlayletModel;

import java.util.ArrayList;
import java.util.List;

public class MyLikeAdapter extends AutoRVAdapter<PlayletModel> {
    /**
     * Items chosen in edit mode, compared by equals. It is created empty on the first edit-mode
     * bind if still null; toggleSelect, toggleSelectAt and applySelectAll need it to be non-null.
     */
    public List<PlayletModel> selectedList;
    public Boolean editMode = false;//编辑模式
    public Boolean selectAll = false;//全选
    public Context context;

    public MyLikeAdapter(Context context,List<PlayletModel> dataList) {
        super(context, dataList);
        this.context = context;
        // Keeps the caller's list object itself, so replaceData and mergeData change that same
        // list.
        this.dataList = dataList;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_my_like;
    }

    @Override
    public void bindItem(e holder, final int position) {
        PlayletModel model = dataList.get(position);

        FrameLayout frameLayout = holder.g(R.id.frameLayout);
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        //按剧集展示方式设置封面高度
        int episode_show = a.z(AppModel.getInstance().getFirstCondig()).c1("config").c1("picked").Z0("episode_show");

        // An episode_show value of 2 gives the taller 230 height and any other value gives 160;
        // the config is read again on every bind.
        if (episode_show == 2){
            params.height = v.a(context,230.0F);
        }else {
            params.height = v.a(context,160.0F);
        }

        frameLayout.setLayoutParams(params);

        ImageView cardImage = holder.h(R.id.imageView);
        TextView titleText = holder.n(R.id.nameText);
        TextView episode = holder.n(R.id.subText);
        TextView releaseTime = holder.n(R.id.hotNumText);


        titleText.setText(model.getTitle());
        episode.setVisibility(View.VISIBLE);
        episode.setText("第"+model.getSequence()+"集");

        s.c0(cardImage.getContext(), model.getCover(), R.mipmap.seatimg, cardImage, 10, model.getTitle() + model.getId());

        ImageView icImage = holder.h(R.id.icImage);
        // Reset to VISIBLE first because rows are recycled and an earlier bind may have hidden the
        // badge.
        icImage.setVisibility(View.VISIBLE);
        // The flags are compared with three stored values in the order new, hot, only, and the
        // first match picks the badge; with no match the badge is hidden. getFlags must be
        // non-null here.
        if (model.getFlags().equals( q.f(BaseApplication.getContext(), b.h,""))) {
            icImage.setImageResource(R.mipmap.ic_new_flag);
        } else  if (model.getFlags().equals( q.f(BaseApplication.getContext(), b.g,""))) {
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        } else  if (model.getFlags().equals( q.f(BaseApplication.getContext(), b.i,""))) {
            icImage.setImageResource(R.mipmap.ic_only_flag);
        } else {
            icImage.setVisibility(View.GONE);
        }


        // The hot-number text is hidden when pv is null or rejected by v.i.
        if (model.getPv() == null || v.i(model.getPv())){
            releaseTime.setVisibility(View.GONE);
        }else {
            releaseTime.setVisibility(View.VISIBLE);
            releaseTime.setText(model.getPv()+"热度");
        }
        // The follow block is never shown in this list.
        holder.i(R.id.fllowLayout).setVisibility(View.GONE);



        //更新选中图片
        ImageView selectImg = holder.h(R.id.selectImg);
        updateSelectImage(selectImg, model);
    }


    @Override
    public void bindItemPayloads(e holder, int position, List payloads) {
        // An empty payload list means a full bind. Otherwise only the "selectImg" payload sent by
        // toggleSelectAt is handled, and any other payload leaves the row unchanged.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            PlayletModel model = dataList.get(position);
            for (Object item : payloads) {
                if (item.equals("selectImg")) {
                    ImageView selectImg = holder.h(R.id.selectImg);
                    updateSelectImage(selectImg, model);
                }
            }
        }
    }

    /**
     * 合并数据，更新 dataList
     * @param dataList
     */
    public void mergeData(List<PlayletModel> dataList) {
        // Entries are matched by index. With 3 old and 5 new items, indexes 0 to 2 are replaced
        // and notified only where equals fails, items 3 and 4 are appended, and the insert notice
        // covers start 3 and count 2.
        int start = this.dataList.size();
        int itemCount = dataList.size() - this.dataList.size();
        for (int i=0; i<dataList.size(); i++) {
            if (i < this.dataList.size()) {
                if (!this.dataList.get(i).equals(dataList.get(i))) {
                    this.dataList.set(i, dataList.get(i));
                    notifyItemChanged(i);
                }
            } else {
                this.dataList.add(dataList.get(i));
            }
        }
        notifyItemRangeInserted(start, itemCount);
    }

    public Boolean getEditMode() {
        return editMode;
    }

    public Boolean getSelectAll() {
        return selectAll;
    }

    public List<PlayletModel> getSelectedList() {
        return selectedList;
    }

    public void applySelectAll(Boolean selectAll) {

        // Only selectedList changes here. The selectAll flag is not set and no rows are refreshed,
        // so callers must do both.
        if (selectAll) {
            selectedList.clear();
            for (int i=0; i<dataList.size(); i++) {
                selectedList.add(dataList.get(i));
            }
        } else {
            selectedList.clear();
        }
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectAll(Boolean selectAll) {
        this.selectAll = selectAll;
    }

    public void setSelectedList(List<PlayletModel> selectedList) {
        this.selectedList = selectedList;
    }

    public void replaceData(List<PlayletModel> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }



    /**
     * Redraws every row after the change; toggleSelectAt redraws just one row.
     */
    public void toggleSelect(PlayletModel item) {
        Boolean isExist = false;
        for (PlayletModel model : selectedList) {
            if (model.equals(item)) {
                isExist = true;
                break;
            }
        }
        // remove also matches by equals, so it takes out the first equal entry, which is the same
        // entry the loop found.
        if (isExist) {
            selectedList.remove(item);
        } else {
            selectedList.add(item);
        }
        notifyDataSetChanged();
    }

    public void toggleSelectAt(PlayletModel item, int position) {
        Boolean isExist = false;
        for (PlayletModel model : selectedList) {
            if (model.equals(item)) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            selectedList.remove(item);
        } else {
            selectedList.add(item);
        }
        // A one-item change carrying the "selectImg" payload, which bindItemPayloads turns into a
        // redraw of only the select icon.
        notifyItemRangeChanged(position, 1, "selectImg");
    }

    public final void updateSelectImage(ImageView selectImage, PlayletModel item) {
        // Hidden by default so recycled rows lose the icon once edit mode is off. In edit mode it
        // starts as the unselected image and switches to the selected one if the item is in
        // selectedList.
        selectImage.setVisibility(View.GONE);
        if (editMode) {
            selectImage.setVisibility(View.VISIBLE);
            selectImage.setImageResource(R.mipmap.ic_select_no);

            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            for (PlayletModel model : selectedList) {
                if (model.equals(item)) {
                    selectImage.setImageResource(R.mipmap.ic_select);
                    break;
                }
            }
        }
    }
}
