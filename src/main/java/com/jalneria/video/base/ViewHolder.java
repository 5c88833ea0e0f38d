/*
 * Caches the child views of one item view so that each id is searched with findViewById only once.
 * getViewHolder is the entry point: it reuses the holder stored in the view's tag, or creates one
 * and stores it there. The get method does the lookup through a SparseArray keyed by view id, and
 * the typed getters and setTextView all go through it. The generic getView(View, int) is the only
 * member that skips the cache and searches any given view directly.
 */
package com.jalneria.video.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.weight.RoundCircleImageView;
import com.youth.banner.Banner;

public class ViewHolder {

    //存放ConvertView的子View
    private SparseArray<View> viewHolder;
    private View view;

    /*
     *获取ViewHolder，从tag中，如果tag为null，new一个
     */
    public static ViewHolder getViewHolder(View convertView) {

        // The tag must hold a ViewHolder or be null; any other object in the tag makes this cast
        // throw ClassCastException.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        if (viewHolder == null) {
            // The constructor sets the tag to its SparseArray, so the setTag on the next line must
            // run after it; otherwise the tag would stay a SparseArray and the cast above would
            // fail on the next call.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        return viewHolder;

    }

    private ViewHolder(View view) {

        this.view = view;

        this.viewHolder = new SparseArray<>();
        // Only a temporary value: getViewHolder replaces it with the holder itself right after
        // construction.
        this.view.setTag(this.viewHolder);
    }

    /**
     * 从viewHolder里取出itemView里的各个控件
     */
    public <T extends View> T get(int viewId) {

        // A miss stores whatever findViewById returns. A null result for an absent id is also
        // stored, so such an id is searched again on every call.
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = view.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        // The cast is unchecked here; a wrong type only fails with ClassCastException where the
        // caller assigns the result.
        return (T) childView;
    }

    /**
     * 返回整个itemView
     */
    public View getConvertView() {

        return view;
    }

    public TextView getTextView(int id) {

        return this.get(id);
    }

    public View getView(int id) {

        return this.get(id);
    }

    public LinearLayout getLinearLayout(int id) {

        return this.get(id);
    }

    public FrameLayout getFrameLayout(int id) {
        return this.get(id);
    }

    public RelativeLayout getRelativeLayout(int id) {

        return this.get(id);
    }

    public Button getButton(int id) {

        return this.get(id);
    }

    public CheckBox getCheckBox(int id) {

        return this.get(id);
    }

    public ImageView getImageView(int id) {

        return this.get(id);
    }

    public RoundCircleImageView getRoundImageView(int id) {

        return this.get(id);
    }


    public Banner getBanner(int id) {
        return this.get(id);

    }

    public RecyclerView getRecyclerView(int id) {
        return this.get(id);

    }


    public Switch getSwitch(int id) {
        return this.get(id);

    }


    /**
     * Throws NullPointerException if the id is absent from the item view, and ClassCastException
     * if the view is not a TextView.
     */
    public void setTextView(int id, CharSequence charSequence) {

        ((TextView) this.get(id)).setText(charSequence);
    }

    public ConstraintLayout getConstraintLayout(int viewId) {
        return (ConstraintLayout) this.get(viewId);
    }

    public ViewPager2 getViewPage2(int viewId) {
        return (ViewPager2) this.get(viewId);

    }

    /**
     * 直接从给定的View中查找子View，不经过缓存
     */
    public <T extends View> T getView(View convertView, int itemId) {
        // Unlike get, nothing is stored, so repeated calls search again each time and work on
        // views other than this holder's own.
        View view = null;
        view = convertView.findViewById(itemId);
        return (T) view;
    }

}
