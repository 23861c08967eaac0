/*
 * RelativeLayout that sizes itself to a width-to-height ratio and fits that ratio inside the space
 * its parent offers. The ratio comes from the widthWeight and heightWeight XML attributes, from
 * the setters, or from a paper preset chosen with setPaperSize. onMeasure starts from
 * RelativeLayout's own measured size, fixes one side from the other by the ratio, then clamps to
 * the spec limits. The view also records the last layout's changed flag and counts measure passes
 * since the last draw. The layoutStatus values are only stored and returned.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltalor.mobileprint.R;

import log.PrintLogCat;

import ixteMex.common.CommonFunction;

public class PaperLayout extends RelativeLayout {
    public static final String TAG = "PaperLayout";

    public static final int PAPER_SIZE_A4 = 0;
    public static final int PAPER_SIZE_A5 = 1;
    public static final int PAPER_SIZE_A5L = 2;
    public static final int PAPER_SIZE_LETTER = 3;
    private static final int PAPER_SIZE_LEGAL = 4;
    /**
     * Rows are {widthWeight, heightWeight} pairs indexed by the PAPER_SIZE_* constants; the A5L
     * row is the A5 row swapped. PAPER_SIZE_LEGAL has no row.
     */
    public static final int[][] PAPER_SIZE = {
            {4736, 6784},//A4
            {3392, 4736},//A5
            {4736, 3392},//A5l
            {4864, 6364}//letter
    };


    /**
     * Replaced in the constructor by the XML attribute, or by -1 when it is absent. Both weights
     * must be nonzero, because onMeasure divides by them.
     */
    private int widthWeight = 1;
    private int heightWeight = 1;
    private int paperSize;
    private boolean changed = false;
    /**
     * Number of onMeasure calls since the last onDraw.
     */
    private int measureCount = 0;
    /**
     * The class itself only stores and returns this and historyLayoutStatus.
     */
    private int layoutStatus = 1;
    private int historyLayoutStatus = 1;

    public PaperLayout(Context context) {
        this(context, null);
    }

    public PaperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.PaperLayout, defStyleAttr, 0);
        widthWeight = a.getInt(R.styleable.PaperLayout_widthWeight, -1);
        heightWeight = a.getInt(R.styleable.PaperLayout_heightWeight, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first fills getMeasuredWidth/Height with RelativeLayout's own result,
        // which is the starting size adjusted below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onMeasure called");

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // With loose bounds, the side that is short for the ratio is enlarged. For A4 weights,
        // 1000x500 gives 1000*6784 >= 500*4736, so height = 6784000/4736 = 1432, with integer
        // division dropping the fraction.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            //如果宽和高都不确定
            if (width * heightWeight >= height * widthWeight) {
                //按宽度计算高度
                height = width * heightWeight / widthWeight;
            } else {
                //按高度计算宽度
                width = height * widthWeight / heightWeight;
            }
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            //如果宽和高都确定
            if (width * heightWeight < height * widthWeight) {
                //如果更接近需要的的寬度
                height = width * heightWeight / widthWeight;
            } else {
                //如果更接近需要的的高度
                width = height * widthWeight / heightWeight;
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            //如果宽确定
            height = width * heightWeight / widthWeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            //如果高确定
            width = height * widthWeight / heightWeight;
        } else {
            // Reached when both modes are UNSPECIFIED, or when one is AT_MOST and the other
            // UNSPECIFIED; the view then measures 0x0.
            width = 0;
            height = 0;
        }

        // Clamps to the width limit and rederives height so the ratio is kept; UNSPECIFIED specs
        // carry no usable limit.
        if (widthMode != MeasureSpec.UNSPECIFIED && width > widthSize) {
            width = widthSize;
            height = width * heightWeight / widthWeight;
        }

        // Runs after the width clamp. Rederiving width here can only shrink it, so both limits
        // hold afterwards. For example, a height of 1432 against a limit of 800 gives width
        // 800*4736/6784 = 558.
        if (heightMode != MeasureSpec.UNSPECIFIED && height > heightSize) {
            height = heightSize;
            width = height * widthWeight / heightWeight;
        }

        setMeasuredDimension(width, height);
        measureCount += 1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onlayout enter changed?: " + changed);
        // Stores the flag from the latest layout pass for isChanged.
        setChanged(changed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resets the count so that getMeasureCount reports measures since this draw.
        measureCount = 0;
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onDraw ");
    }

    public int getWidthWeight() {
        return widthWeight;
    }

    /**
     * Neither weight setter requests a new layout; the new ratio applies on the next measure pass.
     */
    public void setWidthWeight(int widthWeight) {
        this.widthWeight = widthWeight;
    }

    public int getHeightWeight() {
        return heightWeight;
    }

    public void setHeightWeight(int heightWeight) {
        this.heightWeight = heightWeight;
    }

    /**
     * Unknown codes, including PAPER_SIZE_LEGAL, get the A4 weights, while paperSize keeps the
     * code that was passed. No relayout is requested here.
     */
    public void setPaperSize(int size) {
        paperSize = size;
        switch (paperSize) {
            case PAPER_SIZE_A5: {
                widthWeight = PAPER_SIZE[PAPER_SIZE_A5][0];
                heightWeight = PAPER_SIZE[PAPER_SIZE_A5][1];
                break;
            }
            case PAPER_SIZE_A5L: {
                widthWeight = PAPER_SIZE[PAPER_SIZE_A5L][0];
                heightWeight = PAPER_SIZE[PAPER_SIZE_A5L][1];
                break;
            }
            case PAPER_SIZE_LETTER: {
                widthWeight = PAPER_SIZE[PAPER_SIZE_LETTER][0];
                heightWeight = PAPER_SIZE[PAPER_SIZE_LETTER][1];
                break;
            }
            case PAPER_SIZE_A4:
            default: {
                widthWeight = PAPER_SIZE[PAPER_SIZE_A4][0];
                heightWeight = PAPER_SIZE[PAPER_SIZE_A4][1];
                break;
            }

        }
    }

    public int getPaperSize() {
        return paperSize;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public int getLayoutStatus() {
        return layoutStatus;
    }

    public void setLayoutStatus(int layoutStatus) {
        this.layoutStatus = layoutStatus;
    }

    public int getHistoryLayoutStatus() {
        return historyLayoutStatus;
    }

    public void setHistoryLayoutStatus(int historyLayoutStatus) {
        this.historyLayoutStatus = historyLayoutStatus;
    }
}
