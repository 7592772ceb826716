package com.evralia.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap of space pixels around every item (half on each side, so neighbours add up to one
 * gap).
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public MyItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = mSpace / 2;
        outRect.set(half, half, half, half);
    }
}
