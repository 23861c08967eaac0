/*
 * Draws a centred, rounded badge holding text wrapped to a fixed width, with a small down-pointing
 * chevron near its right edge. setText splits the string into lines in strList. calcBounds sizes
 * the badge from the first line's width and the number of lines. onDraw shifts that box down by
 * padValue plus overValue before painting. setText must run before the view draws and before
 * setOverValue, because calcBounds reads the first line.
 */
package com.zaltalor.mobileprint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class MorePrinterView extends View {

    private List<String> strList = new ArrayList<>();
    private int padValue = 0;//偏移value
    private int overValue = 0;//额外的竖直偏移
    private Paint bgPaint;
    public MorePrinterView(Context context) {
        super(context);
        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#F8ECEB"));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.parseColor("#E65C50"));
        textPaint.setTextSize(ConvertUtils.sp2px(13));
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(2));
    }
    
    public void setText(String textStr){
        calcText(textStr);
    }
    
    private Paint textPaint;
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = calcBounds();
        // Both edges move by the same amount, so the badge keeps its height while sliding down.
        rectF.top = rectF.top + padValue + overValue;
        rectF.bottom = rectF.bottom + padValue + overValue;
        canvas.drawRoundRect(rectF,ConvertUtils.dp2px(15),ConvertUtils.dp2px(15),bgPaint);
        for (int i = 0; i < strList.size(); i++) {
            textPaint.measureText(strList.get(i));
            // Baselines step by the 13sp text size: line i sits at top + 5dp + 13sp*(i+1),
            // indented 25dp from the badge's left edge.
            canvas.drawText(strList.get(i),rectF.left + ConvertUtils.dp2px(25),
                    rectF.top + ConvertUtils.dp2px(5) + ConvertUtils.sp2px(13) * (i+1),textPaint);
        }
        //竖直方向中间位置
        int cy = (int) (rectF.bottom - rectF.top) / 2;
        // Strokes start 30dp and 16dp left of the right edge, 4dp above the middle, and meet 23dp
        // in, 4dp below it, forming a V.
        canvas.drawLine(rectF.right -ConvertUtils.dp2px(30),rectF.top + cy - ConvertUtils.dp2px(4),
                rectF.right -ConvertUtils.dp2px(23),rectF.top + cy + ConvertUtils.dp2px(4),textPaint);
        canvas.drawLine(rectF.right -ConvertUtils.dp2px(16),rectF.top + cy - ConvertUtils.dp2px(4),
                rectF.right -ConvertUtils.dp2px(23),rectF.top + cy + ConvertUtils.dp2px(4),textPaint);
    }

    public RectF calcBounds(){
        // Only the first line's width counts, plus 70dp for margins and the chevron. Halving the
        // leftover width centres the box: a 1080px view and a 400px total give left 340 and right
        // 740.
        int width = (int) textPaint.measureText(strList.get(0), 0, strList.get(0).length());
        int space = ConvertUtils.dp2px(70);
        int totalWidth = width + space;//计算文字的总宽度,文字宽度+文字边距+箭头宽度；

        RectF rectF = new RectF();
        rectF.left = (getWidth() - totalWidth) >> 1;
        rectF.top = ConvertUtils.dp2px(22);

        rectF.right = (getWidth() + totalWidth) >> 1;
        rectF.bottom = ConvertUtils.dp2px(36) + (ConvertUtils.sp2px(13) * strList.size());
        return rectF;
    }

    /**
     * 按固定宽度把文字拆分成多行
     */
    private void calcText(String text){
        strList.clear();
        // Each line must measure under 120dp. Empty text still yields one empty line, since
        // getTextIndex returns 0 and the loop stops at once.
        int measureWidth = ConvertUtils.dp2px(120);
        String dTextStr = text;
        while (true){
            int index = getTextIndex(measureWidth, dTextStr);
            String substring = dTextStr.substring(0, index);
            strList.add(substring);
            if(index == dTextStr.length()){
                break;
            }else{
                dTextStr = dTextStr.substring(index);
                Log.w("ceshi","index:" + index + "," + dTextStr);
            }
        }
    }

    private int getTextIndex(int measureWidth,String text){
        for (int i = 0; i < text.length(); i++) {
            // Scans from the full string downward and returns the longest prefix narrower than
            // measureWidth. If not even one character fits, the whole text is returned as one
            // line.
            if(measureWidth > textPaint.measureText(text,0,text.length() - i)){
                return text.length() - i;
            }
        }
        return text.length();
    }
    
    public void setPadValue(int padValue){
        this.padValue = padValue;
        invalidate();
    }

    public int getOverValue() {
        return overValue;
    }

    public void setOverValue(int overValue) {
        // Resizes the view to the badge bottom plus the new offset plus 12dp. getLayoutParams must
        // be non-null, so the view needs a parent first.
        padValue = 0;
        getLayoutParams().height = ((int) calcBounds().bottom + overValue) + ConvertUtils.dp2px(12);
        this.overValue = overValue;
        requestLayout();
    }
}
