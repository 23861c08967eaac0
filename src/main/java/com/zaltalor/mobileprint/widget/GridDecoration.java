/*
 * Adds mWidth pixels of spacing around items of an mCount-column grid by layout position: the
 * first mCount positions get top spacing, multiples of mCount get left spacing, and every item
 * gets right and bottom spacing, so each gap is one mWidth wide.
 */
package com.zaltalor.mobileprint.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    private int mWidth = 0;
    private int mCount = 0;

    public GridDecoration(int width, int col) {
        mWidth = width;
        mCount = col;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int curPos = params.getViewLayoutPosition();
        if (curPos < mCount) {
            outRect.top = mWidth;
        }
        // mCount must not be zero, or this modulo throws ArithmeticException.
        if (curPos % mCount == 0) {
            outRect.left = mWidth;
        }
        outRect.right = mWidth;
        outRect.bottom = mWidth;
    }
}
