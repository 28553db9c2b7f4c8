/*
 * Adds the same spacing to every RecyclerView item, whatever its position, on the left, on the
 * bottom and optionally on the right; the top is never set.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 设置RecyclerView 的间隔
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceLeft;
    private int spaceRight;
    private int spaceBottom;

    public SpaceItemDecoration(int spaceLeft) {
        this.spaceLeft = spaceLeft;
    }

    public SpaceItemDecoration(int spaceLeft, int spaceRight, int spaceBottom) {
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.spaceBottom = spaceBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = spaceLeft;
        // A bottom of 0 falls back to spaceLeft, so the one-argument constructor gives equal left
        // and bottom gaps. A right of 0 leaves the right offset as received.
        if (spaceBottom != 0) {
            outRect.bottom = spaceBottom;
        } else {
            outRect.bottom = spaceLeft;
        }
        if (spaceRight != 0) {
            outRect.right = spaceRight;
        }
    }
}
