/*
 * Gives each RecyclerView item space on both sides and doubles it at the outer edges, so the ends
 * match the 2 × space gap between neighbours. With a single item only the right side is doubled,
 * because the last-item check comes first.
 */
package com.evralia.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColumItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ColumItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }

        outRect.left = space;
        outRect.right = space;
        int position = parent.getChildAdapterPosition(view);
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = space * 2;
        } else if (position == 0) {
            outRect.left = space * 2;
        }
    }
}
