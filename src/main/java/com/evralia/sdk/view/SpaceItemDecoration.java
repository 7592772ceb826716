/*
 * Spaces grid items evenly by splitting each column gap between the left and right offsets of
 * neighbouring items, so every column gets the same total inset. Items after the first row also
 * get the row spacing on top.
 */
package com.evralia.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    //item列数
    protected final int mSpanCount;
    //行间距
    protected final int mRowSpacing;
    //列间距
    protected final int mColumnSpacing;

    public SpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 设置左间距
        int left = (position % mSpanCount);
        outRect.left = mColumnSpacing * left / mSpanCount;
        // 设置右间距
        outRect.right = mColumnSpacing - (left + 1) * mColumnSpacing / mSpanCount;

        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
