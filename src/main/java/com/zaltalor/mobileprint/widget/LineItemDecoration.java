/*
 * Divides rows of a vertical RecyclerView with strips of a fixed height. getItemOffsets reserves
 * the space below each item, and above the item at adapter position 0 when mIsTop is set. onDraw
 * then fills exactly those strips, so both methods must agree on mDividerHeight and on which item
 * counts as first.
 */
package com.zaltalor.mobileprint.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical-list divider: leaves a gap of the given height below each item and paints it in the
 * given colour, inset by the left and right margins. With isTop the first item also gets the gap
 * above it.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final int mMarginLeft;
    private final int mMarginRight;
    private final boolean mIsTop;
    /**
     * Left null when the colour is 0, and onDraw treats null as "draw nothing".
     */
    private Paint mPaint;

    public LineItemDecoration(int dividerHeight, int dividerColor, boolean isTop) {
        this(dividerHeight, dividerColor, 0, 0, isTop);
    }

    public LineItemDecoration(int dividerHeight, int dividerColor, int marginLeft, int marginRight) {
        this(dividerHeight, dividerColor, marginLeft, marginRight, false);
    }

    private LineItemDecoration(int dividerHeight, int dividerColor, int marginLeft, int marginRight, boolean isTop) {
        mDividerHeight = dividerHeight;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        mIsTop = isTop;
        // A colour of 0 (fully transparent) paints nothing; the gap is only an offset.
        if (dividerColor != 0) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(dividerColor);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom is set, so a height of 10 pushes the next row 10 pixels down, and the
        // sides keep what the super call gave them.
        outRect.bottom = mDividerHeight;
        // Uses the adapter position rather than the child index, so after scrolling only the view
        // bound to item 0 gets the top gap, not whichever view happens to be first on screen.
        if (mIsTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mPaint == null) {
            return;
        }
        int left = parent.getPaddingLeft() + mMarginLeft;
        // Example: a width of 1080, zero padding and margins of 32 and 16 give a strip from x 32
        // to x 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        // Only attached children are visited, so rows scrolled off screen get their strips once
        // they are laid out again.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starting below the child's bottom margin puts the strip in the gap that
            // getItemOffsets reserved, not over the child.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
            if (mIsTop && parent.getChildAdapterPosition(child) == 0) {
                // Mirrors the bottom strip: it ends at the child's top edge less its top margin
                // and reaches mDividerHeight upward into the space reserved above position 0.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                c.drawRect(left, bottom - mDividerHeight, right, bottom, mPaint);
            }
        }
    }
}
