/*
 * Arranges its children as a two-column grid of cells with a fixed 35dp height and equal widths,
 * with a spacing gap around and between them. onMeasure sets each child's exact size and adds one
 * spacing plus height per row to its own height. onLayout places the children with the same width
 * formula and row step, so the two methods must change together.
 */
package com.zaltalor.mobileprint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ConvertUtils;

public class LineGroup extends RadioGroup {

    private int spacing = 0;
    private int height = ConvertUtils.dp2px(35);

    public LineGroup(Context context) {
        super(context);
    }

    public LineGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(int spacing){
        this.spacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.w("ceshi","widthMeasureSpec:" + MeasureSpec.getSize(widthMeasureSpec));
        int count = getChildCount();
        // Three gaps fit across the width: the left edge, between the columns, and the right edge.
        // For example, width 300px and spacing 10 give 135px cells at x 10 and 155.
        int w = (MeasureSpec.getSize(widthMeasureSpec) - 3 * spacing)/2;
        int totalHeight = 0;
        for (int i = 0; i < count; i++){
            View childAt = getChildAt(i);
            childAt.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Height grows when a row is completed by its second child or ends with the last child.
            if((i + 1) % 2 == 0 || i == count - 1){
                totalHeight += spacing + height;
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int w = (r - l - 3 * spacing)/2,left = 0,top=0;
        for (int i = 0; i < count; i++){
            int L = left + spacing;
            View childAt = getChildAt(i);
            childAt.layout(L,top,L+w,top+height);
            Log.w("ceshi",String.format("l:%d,t:%d,r:%d,b:%d",L,top,L+w,top + height));
            // After a row's second child, move down one row and reset left; otherwise the next
            // child starts one gap past this cell's right edge.
            if((i + 1) % 2 == 0){
                top += spacing + height;
                left = 0;
            }else{
                left = L + w;
            }
        }
    }
}
