/*
 * Shows browsing history as playlets with a rounded cover, title, progress or description, flag
 * badge, view count and a follow control, plus an edit mode in which rows show selection marks.
 * canSHowChooseBtn drives both controls: in edit mode the mark shows and the follow control hides,
 * otherwise the reverse. The selection in chooseDatas is toggled by setItemCheck and filled or
 * emptied by isAllChoose. The two-argument setItemCheck sends a "selectImg" payload that rebinds
 * only the mark and the follow control. setCanSHowChooseBtn and isAllChoose do not redraw, so
 * callers notify afterwards.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

public class HistoryBrowsingAdapter extends AutoRVAdapter<PlayletModel> {
    private Context mcontext;
    private Boolean canSHowChooseBtn = false;//是否显示选择按钮

    //选择的集合
    private List<PlayletModel> chooseDatas = new ArrayList<>();
    /**
     * Only stored and returned. Binding in this adapter does not read it.
     */
    private Boolean canSHowFloowTag;

    public HistoryBrowsingAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        this.canSHowFloowTag = false;
        this.mcontext = context;
        this.list = list;
    }

    /**
     * The list is shared, not copied, so later clears and toggles change the caller's list too. A
     * null value is replaced with an empty list only when a row is bound in edit mode.
     */
    public void setChooseDatas(List<PlayletModel> chooseDatas) {
        this.chooseDatas = chooseDatas;
    }

    public List<PlayletModel> getChooseDatas() {
        return chooseDatas;
    }

    /**
     * Copies into the existing list, keeping the constructor's list as the backing list. The
     * argument must not be null.
     */
    public void setData(List<PlayletModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Treats the argument as the whole new list. Existing positions that differ by equals are
     * replaced and notified one at a time, and positions past the old size are appended. Example:
     * with 2 old items and 4 new ones, indices 0 and 1 are compared, 2 and 3 are appended, and
     * notifyItemRangeInserted(2, 2) follows.
     */
    public void addData(List<PlayletModel> list) {
        int originalItems = this.list.size();
        int diff = list.size() - this.list.size();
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
        // Expects the new list to be at least as long as the current one, so that diff counts only
        // the appended tail.
        notifyItemRangeInserted(originalItems, diff);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List list) {
        if (list.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            PlayletModel playletModel = this.list.get(position);

            for (Object reource : list) {
                if (reource.equals("selectImg")) {//选择操作的改变
                    ImageView selectImg = holder.getImageView(R.id.selectImg);

                    setSelectImage(selectImg, playletModel);
                    LinearLayout fllowLayout = holder.getLinearLayout(R.id.fllowLayout);
                    ImageView fllowIcon = holder.getImageView(R.id.fllowIcon);
                    TextView fllowText = holder.getTextView(R.id.fllowText);
                    setFllowLayout(playletModel, fllowLayout, fllowIcon, fllowText);
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PlayletModel playletModel = list.get(position);
        RoundCircleImageView imageView = holder.getRoundImageView(R.id.imageView);
        TextView nameText = holder.getTextView(R.id.nameText);
        TextView subText = holder.getTextView(R.id.subText);
        TextView hotNumText = holder.getTextView(R.id.hotNumText);

        nameText.setText(playletModel.getTitle());
        subText.setVisibility(View.VISIBLE);
        // Watch progress takes precedence over the description, and with neither the line is
        // hidden. For example, a trace with sequence 3 shows "观看至3集".
        if (playletModel.getTrace() != null) {
            subText.setText("观看至" + playletModel.getTrace().getSequence() + "集");
        } else if (playletModel.getDescription() != null && !playletModel.getDescription().equals("")) {
            subText.setText(playletModel.getDescription());
        } else {
            subText.setVisibility(View.GONE);
        }
        SystemTools.setBitmapToImg(imageView.getContext(), playletModel.getCover(), R.mipmap.seatimg, imageView, 0, playletModel.getTitle() + playletModel.getId());

        // Flags are compared in the order NEW, HOT, ONLY against values stored in preferences
        // under those keys. The first match picks the badge and no match hides it, so recycled
        // rows never keep an old badge. getFlags must not return null.
        if (playletModel.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW, ""))) {//flag_value NEW-新剧、HOT-热播、ONLY-独家
            ImageView icImage = holder.getImageView(R.id.icImage);
            icImage.setVisibility(View.VISIBLE);
            icImage.setImageResource(R.mipmap.ic_new_flag);
        } else if (playletModel.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT, ""))) {
            ImageView icImage = holder.getImageView(R.id.icImage);
            icImage.setVisibility(View.VISIBLE);
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        } else if (playletModel.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY, ""))) {
            ImageView icImage = holder.getImageView(R.id.icImage);
            icImage.setVisibility(View.VISIBLE);
            icImage.setImageResource(R.mipmap.ic_only_flag);
        } else {
            holder.getImageView(R.id.icImage).setVisibility(View.GONE);
        }

        // The count shows only when getPv is non-null and not empty by Utility.isEmpty. Otherwise
        // it is hidden for recycled rows.
        if (playletModel.getPv() != null && !Utility.isEmpty(playletModel.getPv())) {
            hotNumText.setVisibility(View.VISIBLE);
            hotNumText.setText(playletModel.getPv());
        } else {
            hotNumText.setVisibility(View.GONE);
        }

        LinearLayout fllowLayout = holder.getLinearLayout(R.id.fllowLayout);
        ImageView fllowIcon = holder.getImageView(R.id.fllowIcon);
        TextView fllowText = holder.getTextView(R.id.fllowText);
        setFllowLayout(playletModel, fllowLayout, fllowIcon, fllowText);

        ImageView selectImg = holder.getImageView(R.id.selectImg);
        setSelectImage(selectImg, playletModel);
    }

    /**
     * Hides the mark first so that rows outside edit mode never show one. In edit mode the mark
     * starts unselected and turns selected when any chosen item has the same id. A null
     * chooseDatas is replaced with an empty list here.
     */
    private void setSelectImage(ImageView selectImg, PlayletModel playletModel) {
        selectImg.setVisibility(View.GONE);
        if (canSHowChooseBtn) {//编辑状态 显示选择按钮
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setImageResource(R.mipmap.ic_select_no);
            if (chooseDatas == null) {
                chooseDatas = new ArrayList<>();
            }
            for (PlayletModel pModel : chooseDatas) {
                if (pModel.getId() == playletModel.getId()) {
                    selectImg.setImageResource(R.mipmap.ic_select);
                    break;
                }
            }
        }
    }

    /**
     * In edit mode the follow control is hidden. Otherwise is_follow 0 shows "追剧" in white with
     * the empty icon, and any other value shows "已追" in the hot color with the filled icon. Every
     * branch sets text, color and icon so recycled rows stay consistent.
     */
    private void setFllowLayout(PlayletModel playletModel, LinearLayout fllowLayout, ImageView fllowIcon, TextView fllowText) {
        if (canSHowChooseBtn) {
            fllowLayout.setVisibility(View.GONE);
        } else {
            fllowLayout.setVisibility(View.VISIBLE);
            if (playletModel.getIs_follow() == 0) {
                fllowText.setText("追剧");
                fllowText.setTextColor(mcontext.getResources().getColor(R.color.colorWhite));
                fllowIcon.setImageResource(R.mipmap.ic_fllow_no);
            } else {
                fllowText.setText("已追");
                fllowText.setTextColor(mcontext.getResources().getColor(R.color.color_hot));
                fllowIcon.setImageResource(R.mipmap.ic_fllow);
            }
        }
    }


    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_new_teather3;
    }


    public Boolean getCanSHowChooseBtn() {
        return canSHowChooseBtn;
    }

    public void setCanSHowChooseBtn(Boolean canSHowChooseBtn) {
        this.canSHowChooseBtn = canSHowChooseBtn;
    }

    /**
     * Fills chooseDatas with every current item, or empties it. This also changes a list passed in
     * through setChooseDatas, and nothing is redrawn here.
     */
    public void isAllChoose(Boolean isAllChoose) {
        if (isAllChoose) {
            chooseDatas.clear();
            for (int i = 0; i < list.size(); i++) {
                chooseDatas.add(list.get(i));
            }
        } else {
            chooseDatas.clear();
        }
    }

    /**
     * Toggles membership by equals: an item already chosen is removed, and any other item is
     * added. Every row is then rebound. The mark itself is drawn by id match in setSelectImage, so
     * equals and id should agree for the mark to reflect the list.
     */
    public void setItemCheck(PlayletModel playletModel) {
        Boolean isCheck = true;
        for (PlayletModel model : chooseDatas) {
            if (model.equals(playletModel)) {
                isCheck = false;
                break;
            }
        }
        if (isCheck) {
            chooseDatas.add(playletModel);
        } else {
            chooseDatas.remove(playletModel);
        }
        notifyDataSetChanged();
    }

    /**
     * Same toggle, but only the row at pos is notified with the "selectImg" payload, so the cover
     * is not reloaded. pos must be the adapter position of playletModel.
     */
    public void setItemCheck(PlayletModel playletModel, int pos) {
        Boolean isCheck = true;
        for (PlayletModel model : chooseDatas) {
            if (model.equals(playletModel)) {
                isCheck = false;
                break;
            }
        }
        if (isCheck) {
            chooseDatas.add(playletModel);
        } else {
            chooseDatas.remove(playletModel);
        }
        notifyItemRangeChanged(pos,1,"selectImg");
    }


    public Boolean getCanSHowFloowTag() {
        return canSHowFloowTag;
    }

    public void setCanSHowFloowTag(Boolean canSHowFloowTag) {
        this.canSHowFloowTag = canSHowFloowTag;
    }
}
