/*
 * Spaces items of a horizontal list by mDividerWidth pixels and, when a non-zero colour is given,
 * paints the gaps. getItemOffsets gives every item a right gap and the item at layout position 0 a
 * left gap as well. onDraw fills a strip to the right of each attached child and one at x 0 before
 * the first attached child, each running from the top to that child's bottom.
 */
package com.zaltalor.mobileprint.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDecoration extends RecyclerView.ItemDecoration {

    private int mDividerWidth = 0;
    private Paint mPint;

    public HorizontalDecoration(int dividerWidth, int dividerColor, boolean isLeft){
        init(dividerWidth, dividerColor);
    }

    public void init(int width, int color) {
        mDividerWidth = width;
        // A colour of 0 leaves mPint null, so onDraw paints nothing and only the spacing remains.
        if (color != 0){
            mPint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPint.setColor(color);
            mPint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.right = mDividerWidth;
        if (isFirstRow(adapterPosition)) {
            outRect.left = mDividerWidth;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mPint != null){
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                //获取的view为RecyclerView的直接子View
                View view = parent.getChildAt(i);
                // Index 0 is the first attached child, not necessarily layout position 0, so this
                // left strip is drawn at x 0 even when the list is scrolled.
                if (i == 0){
                    c.drawRect(0, 0, mDividerWidth, view.getBottom(), mPint);
                }
                c.drawRect(view.getRight(),0, view.getRight() + mDividerWidth, view.getBottom(), mPint);
            }
        }

    }

    private boolean isFirstRow(int i) {
        return i == 0;
    }
}
