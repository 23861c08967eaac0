/*
 * Draws a row of size short rounded horizontal strokes at the vertical centre, coloured text_e3 at
 * the index equal to select and gray_e8 elsewhere. onSizeChanged records the dimensions, setSize
 * and setSelect supply the count and highlighted index, and onDraw lays out the strokes.
 */
package com.zaltalor.mobileprint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltalor.mobileprint.R;

public class DocLineView extends View {

    private int width;
    private int height;
    private int size = 0;
    private int mode = 0; // 0 center,1 left, 2 right
    private int select = 0;

    private Paint paint;

    private int lineW;
    private int lineH;


    /**
     * This constructor uses 14dp strokes; the others go through initPaint and use 16dp.
     */
    public DocLineView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        lineW = ConvertUtils.dp2px(14f);
        lineH = ConvertUtils.dp2px(4f);
        paint.setStrokeWidth(lineH);
        // Round caps extend each stroke half the 4dp stroke width past both ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public DocLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DocLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public DocLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        lineW = ConvertUtils.dp2px(16f);
        lineH = ConvertUtils.dp2px(4f);
        paint.setStrokeWidth(lineH);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    /**
     * No invalidate here; a new count appears on the next redraw, such as the one setSelect
     * triggers.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setSelect(int i) {
        select = i;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero or negative count draws nothing; a select outside 0..size-1 leaves every stroke
        // gray.
        if (size <= 0) return;

        // At density 1 with width 100, size 3 and 16px strokes: (100 - 72 - 8) / 2 = 10, placing
        // strokes at 10, 34 and 58.
        int startX = (width - (lineW + ConvertUtils.dp2px(8)) * size - ConvertUtils.dp2px(8)) / 2;
        // Mode 1 starts at the left edge, mode 2 at width minus the same total; any other value
        // keeps the centred start.
        switch (mode) {
            case 1:
                startX = 0;
                break;
            case 2:
                startX = width - (lineW + ConvertUtils.dp2px(8)) * size - ConvertUtils.dp2px(8);
                break;
        }

        for (int i = 0; i < size; i++) {
            if (i == select) {
                paint.setColor(getContext().getResources().getColor(R.color.text_e3));
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.gray_e8));
            }
            canvas.drawLine(startX, height / 2, startX + lineW, height / 2, paint);
            startX += lineW + ConvertUtils.dp2px(8);
        }
    }
}
