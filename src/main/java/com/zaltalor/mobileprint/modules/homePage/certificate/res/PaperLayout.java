/*
 * RelativeLayout that keeps its measured box at a fixed width-to-height ratio, taken from XML
 * attributes or a paper-size preset, and fits that box inside the parent's limits. onMeasure
 * reshapes the size, onLayout stores the changed flag, and onDraw resets the count of measure
 * passes.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.res;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zaltalor.mobileprint.R;

import log.PrintLogCat;

import ixteMex.common.CommonFunction;

/**
 * Paper-Layout
 */
public class PaperLayout extends RelativeLayout {

    /**
     * 日志TAG
     */
    public static final String TAG = "PaperLayout";

    /**
     * 纸张长宽字典数组,下标与PAPER_SIZE_*常量一致;
     */
    public static final int[][] PAPER_SIZE = new int[][]{
            {4736, 6784},
            {3392, 4736},
            {4736, 3392},
            {4864, 6364},
    };

    /**
     * A4
     */
    public static final int PAPER_SIZE_A4 = 0;

    /**
     * A5
     */
    public static final int PAPER_SIZE_A5 = 1;

    /**
     * A5横版
     */
    public static final int PAPER_SIZE_A5L = 2;

    /**
     * LETTER
     * 8.5inx11
     */
    public static final int PAPER_SIZE_LETTER = 3;

    /**
     * LEGAL
     */
    private static final int PAPER_SIZE_LEGAL = 4;

    /**
     * 宽度的占比：宽度所占有的分数
     */
    private int widthWeight = 1;

    /**
     * 高度的占比：高度所占有的分数
     */
    private int heightWeight = 1;

    /**
     * 判断当前的layout是否有变化
     */
    private boolean changed = false;

    /**
     * 测量次数
     */
    private int measureCount = 0;

    /**
     * 当前布局状态
     */
    private int layoutStatus = 1;

    /**
     * 历史布局状态
     */
    private int historyLayoutStatus = 1;

    /**
     * 纸张大小
     */
    private int paperSize;

    /**
     * Reads the styleable by index, with index 1 as width weight and index 0 as height weight. A
     * missing attribute gives -1, replacing the field default of 1. With null attrs, as from the
     * one-argument constructor, both weights become -1.
     */
    public PaperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaperLayout,defStyleAttr,0);

        //宽度占比
        widthWeight = typedArray.getInt(1,-1);

        //高度占比
        heightWeight = typedArray.getInt(0,-1);

        //回收
        typedArray.recycle();



    }

    public PaperLayout(Context context) {
        this(context,null);
    }

    public PaperLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measured size read below is RelativeLayout's own result, which
        // is then reshaped to the ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onMeasure called");

        //获得父容器宽高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //获得模式
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);


        //按照比例设置高度和宽度
        int layoutWidth = getMeasuredWidth();
        int layoutHeight = getMeasuredHeight();

        // Both sides wrap, so the box grows along its short side. Example with A4 weights
        // 4736:6784 and a measured 400x300: 400*6784 >= 300*4736, so height = 400*6784/4736 = 572.
        if (modeWidth == MeasureSpec.AT_MOST && modeHeight == MeasureSpec.AT_MOST) {
            // 1.宽度和高度都是包裹内容
            //按照比例设置

            if (layoutWidth * heightWeight >= layoutHeight * widthWeight) {
                //宽度不变
                layoutHeight = layoutWidth * heightWeight / widthWeight;
            } else {
                //高度不变
                layoutWidth = layoutHeight * widthWeight / heightWeight;
            }

        } else if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
            // 2.精准值 和 match_parent 都是一样值

            if (layoutWidth * heightWeight >= layoutHeight * widthWeight) {  //高度铺满，宽度需要计算
                // Both sides fixed, so the side that is too long shrinks to fit; this is the
                // reverse of the wrap case.
                layoutWidth = layoutHeight * widthWeight / heightWeight;  //宽根据高度比例算
            } else { //宽度铺满，高度需要计算
                // Example: a fixed 1080x1920 with A4 weights fails the test (7326720 < 9093120),
                // so height = 1080*6784/4736 = 1547.
                layoutHeight = layoutWidth * heightWeight / widthWeight;
            }

        } else if (modeWidth == MeasureSpec.EXACTLY) { //  宽度 match_parent
            layoutHeight = layoutWidth * heightWeight / widthWeight; //高根据宽度比例算
        } else if (modeHeight == MeasureSpec.EXACTLY) { //  高度 match_parent
            layoutWidth = layoutHeight * widthWeight / heightWeight;    //宽根据高度比例算
        } else {
            // The remaining mode pairs mix UNSPECIFIED with AT_MOST or UNSPECIFIED, and in those
            // the box collapses to 0x0.
            layoutWidth = 0;
            layoutHeight = 0;
        }


        // 通过测量  如果得出的初  大于父容器
        if (modeWidth != MeasureSpec.UNSPECIFIED && layoutWidth > width) {
            // UNSPECIFIED carries no limit, so it is skipped. Otherwise an oversized width is
            // pinned to the limit and height is recomputed from it.
            layoutHeight = width * heightWeight / widthWeight;
            //layoutWidth 实际已经大于父容器大小
            layoutWidth = width;
        }

        // Runs after the width clamp, so when both sides overflow, the final box fits the height
        // limit and width can only shrink further.
        if (modeHeight != MeasureSpec.UNSPECIFIED && layoutHeight > height) {
            layoutWidth = height * widthWeight / heightWeight;
            layoutHeight = height;
        }

        //据此修正测量高度和宽度
        setMeasuredDimension(layoutWidth,layoutHeight);


        //记录测量次数
        measureCount ++;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Keeps the framework's changed flag so callers can read isChanged after each layout.
        super.onLayout(changed, left, top, right, bottom);

        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onlayout enter changed?: " + changed);
        //检测到发生变化
        setChanged(changed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getMeasureCount therefore reports the measure passes since the last draw.
        measureCount = 0;
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() + "onDraw ");
    }

    public int getWidthWeight() {
        return widthWeight;
    }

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
     * Copies the preset's PAPER_SIZE row into both weights. Any unmatched value, including
     * PAPER_SIZE_LEGAL, gets the A4 row. No new layout is requested, so the ratio applies on the
     * next measure.
     */
    public void setPaperSize(int paperSize) {

        this.paperSize = paperSize;
        switch (paperSize)
        {
            case PAPER_SIZE_A5L:
                this.widthWeight = PAPER_SIZE[2][0];
                this.heightWeight = PAPER_SIZE[2][1];
                break;

            case PAPER_SIZE_A5:
                //A5Size
                this.widthWeight = PAPER_SIZE[1][0];
                this.heightWeight = PAPER_SIZE[1][1];
                break;

            case PAPER_SIZE_LETTER:
                this.widthWeight = PAPER_SIZE[3][0];
                this.heightWeight = PAPER_SIZE[3][1];
                break;

            case PAPER_SIZE_A4:
            default:
                this.widthWeight = PAPER_SIZE[0][0];
                this.heightWeight = PAPER_SIZE[0][1];
                break;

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

    /**
     * Both status fields start at 1 and change only through these setters.
     */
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
