/*
 * Adds vertical space around each list item: space above and below, doubled on the outer edge of
 * the first and last items.
 */
package com.evralia.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RowItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no adapter, the item count is unknown, so no offsets are set.
        if (parent.getAdapter() == null) {
            return;
        }
        outRect.top = space;
        outRect.bottom = space;

        int itemCount = parent.getAdapter().getItemCount();

        int position = parent.getChildAdapterPosition(view);
        // Checked before position 0, so with a single item only the bottom is doubled. For
        // example, a space of 8 gives top 8 and bottom 16.
        if (position == itemCount - 1) {
            outRect.bottom = space * 2;
        } else if (position == 0) {
            outRect.top = space * 2;
        }
    }
}
