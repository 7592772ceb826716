/*
 * A grid spacing variant that gives every item the full column spacing on its right and the row
 * spacing on top, whatever its position or column, including items in the first row.
 */
package com.evralia.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VirtualKeySpaceItemDecoration extends SpaceItemDecoration {

    public VirtualKeySpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        super(spanCount, rowSpacing, columnSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        // 设置右间距
        outRect.right = mColumnSpacing;
        outRect.top = mRowSpacing;
    }
}
