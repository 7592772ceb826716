/*
 * A grid spacing variant that gives every item the full column spacing on its right and, from the
 * second row on, the row spacing on top. Unlike the parent class, it sets no left offset.
 */
package com.evralia.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NewSpaceItemDecoration extends SpaceItemDecoration{

    public NewSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        super(spanCount, rowSpacing, columnSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 设置右间距
        outRect.right = mColumnSpacing;

        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
