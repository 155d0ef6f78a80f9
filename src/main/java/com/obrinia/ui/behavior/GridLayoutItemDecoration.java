package com.obrinia.ui.behavior;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.ui.utils.DensityUtils;

/**
 * Spacing of a grid, all values in dp: hItemSpacing between columns, marginVer at the left and
 * right edges, firstTopSpacing above the first row and restHeightSpacing above every other row.
 * Every column gets the same width.
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hItemSpacing;
    private final int firstTopSpacing;
    private final int restHeightSpacing;
    private final int marginVer;

    public GridLayoutItemDecoration(int spanCount, int hItemSpacing, int firstTopSpacing, int restHeightSpacing, int marginVer) {
        this.spanCount = spanCount;
        this.hItemSpacing = DensityUtils.dp2px(hItemSpacing);
        this.firstTopSpacing = DensityUtils.dp2px(firstTopSpacing);
        this.restHeightSpacing = DensityUtils.dp2px(restHeightSpacing);
        this.marginVer = DensityUtils.dp2px(marginVer);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spanCount;
        // Each item takes the same share of the edges and gaps, so the columns stay equal.
        int share = (2 * marginVer + (spanCount - 1) * hItemSpacing) / spanCount;
        outRect.left = marginVer + column * (hItemSpacing - share);
        outRect.right = share - outRect.left;
        outRect.top = position < spanCount ? firstTopSpacing : restHeightSpacing;
    }
}
