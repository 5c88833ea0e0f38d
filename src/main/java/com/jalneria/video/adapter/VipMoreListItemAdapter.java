/*
 * Shows a grid of dramas with a cover, title, progress or description, a new/hot/only badge, a
 * play count and an optional selection mark. The card height follows episode_show, which is read
 * at construction from the vip part of the app config and can be overridden with setConfig.
 * Selection is kept in chooseDatas. setCanSHowChooseBtn turns the marks on, setItemCheck toggles
 * one drama and refreshes one row or all rows, and isAllChoose fills or empties the selection. The
 * "selectImg" payload redraws only the mark of a row.
 */
package com.jalneria.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.R;
import com.jalneria.video.base.AutoRVAdapter;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.base.ViewHolder;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class VipMoreListItemAdapter extends AutoRVAdapter<PlayletModel> {

    /**
     * Starts false, so selection marks stay hidden until setCanSHowChooseBtn(true) is called and
     * rows are rebound.
     */
    private Boolean canSHowChooseBtn = false;
    /**
     * Only the getter and setter touch this flag; the bind hides the follow layout either way.
     */
    private Boolean canSHowFloowTag = false;
    //子集个数
    private int episode_show = 3;
    /**
     * Stays null until it is set or until a bind with marks shown creates an empty list.
     * isAllChoose does nothing while it is null, and both setItemCheck overloads need it non-null.
     */
    private List<PlayletModel> chooseDatas;


    public VipMoreListItemAdapter(Context context, List<PlayletModel> list) {
        super(context, list);
        this.mcontext = context;
        this.list = list;
        try {
            // Walks config.vip.episode_show in the parsed first config. A missing level throws
            // NullPointerException and falls back to 3, while a vip object without the key yields
            // fastjson's getIntValue default of 0.
            episode_show = JSONObject.parseObject(AppModel.getInstance().getFirstCondig()).getJSONObject("config").getJSONObject("vip").getIntValue("episode_show");
        } catch (NullPointerException e) {
            e.printStackTrace();
            episode_show = 3;
        }
    }

    public void setConfig(int is_show) {
        this.episode_show = is_show;
    }

    public void setChooseDatas(List<PlayletModel> chooseDatas) {
        this.chooseDatas = chooseDatas;
    }

    public List<PlayletModel> getChooseDatas() {
        return this.chooseDatas;
    }

    public void setData(List<PlayletModel> list) {
        // The held list is cleared before the copy, so passing the held list itself leaves the
        // adapter empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same positional merge as elsewhere: differing items are replaced, extras appended, and
     * data_size (new minus old count) rows are announced as inserted.
     */
    public void addData(List<PlayletModel> list) {
        int data_sizes = this.list.size();
        int data_size = list.size() - this.list.size();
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
        notifyItemRangeInserted(data_sizes, data_size);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_new_teather;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //执行刷新
            PlayletModel seatModel = this.list.get(position);
            // Each payload is checked in turn. Only "selectImg", which the positional setItemCheck
            // sends, is acted on, and it redraws just the selection mark without reloading the
            // cover.
            for (Object o_key : payloads) {
                if (o_key.equals("selectImg")) {
                    setSelectImage(holder.getImageView(R.id.selectImg), seatModel);
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlayletModel bean = list.get(position);
        FrameLayout frameLayout = holder.getFrameLayout(R.id.frameLayout);
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        // An episode_show of 2 makes the card 230dp tall. Any other value, including the fallback
        // 3 and a config value of 0, gives 160dp.
        if (episode_show == 2) {
            lp.height = Utility.dp2px(mcontext, 230);
        } else {
            lp.height = Utility.dp2px(mcontext, 160);
        }
        frameLayout.setLayoutParams(lp);
        ImageView imageView = holder.getImageView(R.id.imageView);
        TextView nameText = holder.getTextView(R.id.nameText);
        TextView subtext = holder.getTextView(R.id.subText);
        TextView hotNumText = holder.getTextView(R.id.hotNumText);
        nameText.setText(bean.getTitle());
        subtext.setVisibility(View.VISIBLE);
        // The subtext follows a fixed priority. A watch trace shows the episode reached, for
        // example 观看至5集 for sequence 5. Otherwise a non-empty description is shown, and with
        // neither the line is hidden.
        if (bean.getTrace() != null) {
            subtext.setText("观看至" + bean.getTrace().getSequence() + "集");
        } else if (bean.getDescription() != null && !bean.getDescription().equals("")) {
            subtext.setText(bean.getDescription());
        } else {
            subtext.setVisibility(View.GONE);
        }
        SystemTools.setBitmapToImg(imageView.getContext(), bean.getCover(), R.mipmap.seatimg, imageView, 10,
                bean.getTitle() + bean.getId());
        ImageView icImage = holder.getImageView(R.id.icImage);
        icImage.setVisibility(View.VISIBLE);
        // The flags are compared with the NEW, HOT and ONLY strings stored in preferences, in that
        // order. The first match picks the badge, and no match hides it.
        if (bean.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.NEW, ""))) {
            icImage.setImageResource(R.mipmap.ic_new_flag);
        } else if (bean.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.HOT, ""))) {
            icImage.setImageResource(R.mipmap.ic_hot_flag);
        } else if (bean.getFlags().equals(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.ONLY, ""))) {
            icImage.setImageResource(R.mipmap.ic_only_flag);
        } else {
            icImage.setVisibility(View.GONE);
        }
        hotNumText.setVisibility(View.VISIBLE);
        // A null or empty pv hides the count; otherwise the raw string is shown.
        if (bean.getPv() == null || Utility.isEmpty(bean.getPv())) {
            hotNumText.setVisibility(View.GONE);
        } else {
            hotNumText.setText(bean.getPv());
        }
        LinearLayout fllowLayout = holder.getLinearLayout(R.id.fllowLayout);
        // The follow layout is always hidden here, whatever canSHowFloowTag holds.
        fllowLayout.setVisibility(View.GONE);
        ImageView selectImg = holder.getImageView(R.id.selectImg);
        //选择按钮
        setSelectImage(selectImg, bean);
    }


    /**
     * The mark is hidden unless marks are on. When they are on, it shows the unselected image and
     * switches to the selected one if chooseDatas holds an equal drama. chooseDatas is created
     * here on first need, after which isAllChoose and setItemCheck find a list.
     */
    private void setSelectImage(ImageView selectImg, PlayletModel bean) {
        selectImg.setVisibility(View.GONE);
        if (canSHowChooseBtn) {
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setImageResource(R.mipmap.ic_select_no);
            if (chooseDatas == null) chooseDatas = new ArrayList<>();
            for (PlayletModel item : chooseDatas) {
                if (item.equals(bean)) {
                    //存在
                    selectImg.setImageResource(R.mipmap.ic_select);
                    break;
                }
            }
        }
    }

    public Boolean getCanSHowChooseBtn() {
        return canSHowChooseBtn;
    }

    public void setCanSHowChooseBtn(Boolean canSHowChooseBtn) {
        this.canSHowChooseBtn = canSHowChooseBtn;
    }

    /**
     * True replaces the selection with every held item, and false empties it. Nothing happens
     * while chooseDatas is null, and no redraw is sent, so the caller must notify for the marks to
     * change.
     */
    public void isAllChoose(Boolean canChoose_check) {
        if (chooseDatas == null) return;
        if (canChoose_check) {
            //全选
            chooseDatas.clear();
            for (int i = 0; i < list.size(); i++) {
                chooseDatas.add(list.get(i));
            }
        } else {
            //全反选
            chooseDatas.clear();
        }
    }

    /**
     * Toggles by equals: a chosen equal drama is removed, otherwise the bean is added. Then only
     * this position is rebound with the "selectImg" payload, which goes through the partial bind.
     * chooseDatas must already exist.
     */
    public void setItemCheck(PlayletModel bean, int position) {
        Boolean isExist = false;
        for (PlayletModel tXBean : chooseDatas) {
            if (tXBean.equals(bean)) {
                //存在一集一样的情况
                isExist = true;
                break;
            }
        }
        if (isExist) {
            //存在
            chooseDatas.remove(bean);
        } else {
            chooseDatas.add(bean);
        }
        notifyItemRangeChanged(position, 1, "selectImg");
    }

    //选集
    public void setItemCheck(PlayletModel bean) {
        // This is the same toggle as the positional overload, but without a position it redraws
        // every row.
        Boolean isExist = false;
        for (PlayletModel tXBean : chooseDatas) {
            if (tXBean.equals(bean)) {
                //存在一集一样的情况
                isExist = true;
                break;
            }
        }
        if (isExist) {
            //存在
            chooseDatas.remove(bean);
        } else {
            chooseDatas.add(bean);
        }
        notifyDataSetChanged();
    }

    public Boolean getCanSHowFloowTag() {
        return canSHowFloowTag;
    }

    public void setCanSHowFloowTag(Boolean canSHowFloowTag) {
        this.canSHowFloowTag = canSHowFloowTag;
    }

    /**
     * Set in the constructor and used for the dp-to-px conversion of the card height.
     */
    private Context mcontext;
}
