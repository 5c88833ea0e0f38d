package com.jalneria.video.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the columns of a grid: spacingPx between neighbours and below each item, no
 * gap at the outer edges. Rows spanning the whole grid get no side gaps.
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridItemDividerDecoration(int spacingPx, int spanCount) {
        this.spacing = spacingPx;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without grid params, the adapter position stands in for the column and each item spans
        // one.
        int column = parent.getChildAdapterPosition(view), size = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            size = lp.getSpanSize();
        }
        if (size < spanCount) {
            // max(..., 0) covers NO_POSITION (-1) for a view being removed.
            column = Math.max(column, 0) % spanCount;
            // With spacing 30 and 3 columns, left/right are 0/20, 10/10 and 20/0. Every neighbour
            // gap is 30 and each item gives up 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Every item gets the bottom gap, the last row included.
        outRect.bottom = spacing;
    }
}
