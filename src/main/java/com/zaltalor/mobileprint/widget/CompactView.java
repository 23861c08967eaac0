/*
 * Draws a two-by-two panel of C, M, Y and K levels, each shown as a letter, a percentage and a
 * coloured bar whose filled part is proportional to its level. onSizeChanged splits the height
 * into two rows, setProgress stores the four levels and requests a redraw, and onDraw lays
 * everything out from the current width, row height and levels. A global flag picks between two
 * layouts: rounded bars with the percentage between letter and bar, or square bars with the
 * percentage after the bar. C and M sit in the left column and Y and K in the right, in the top
 * and bottom rows.
 */
package com.zaltalor.mobileprint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import contant.Global;

public class CompactView extends View {
    private int lineHeight = 0;
    private int lineWidth = 0;
    private int textSize = 13;
    /**
     * Levels in percent, capped at 100 by setProgress; each scales the filled length of its bar.
     */
    private int progressC = 0;
    private int progressM = 0;
    private int progressY = 0;
    private int progressK = 0;
    /**
     * Corner radius in pixels, used for both axes of every rounded bar in the new layout.
     */
    private int RADIUS = 108;

    private Paint paint = new Paint();

    public CompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setDither(true);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height of one row: the top half holds C and Y, the bottom half M and K; onDraw relies on
        // a layout pass having set this.
        lineHeight = h / 2;
        lineWidth = w / 2;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.save();

        // Label size follows the view height: height in dp, minus 8, halved, then treated as sp,
        // so a 48dp view gets (48 - 8) / 2 = 20sp text.
        int textSize = (ConvertUtils.px2dp(getHeight()) - 2 * 4) / 2;
        paint.setTextSize(ConvertUtils.sp2px(textSize));
        paint.setColor(Color.parseColor("#333333"));
        Rect rectf = new Rect();
        // The letter's bounds give the label width reserved before each bar and the glyph height
        // used to centre text vertically in a row.
        paint.getTextBounds("C", 0, "C".length(), rectf);

        Rect rectfPercent = new Rect();
        // The widest percentage string sets the room kept for the number, so bar positions do not
        // depend on the level shown.
        paint.getTextBounds("100%", 0, "100%".length(), rectfPercent);


        int startX = 0;
        // Bar length is half the width (integer division) less the label, the percentage text and
        // 16dp of gaps. At density 1 with width 400, a 10px label and a 40px "100%": 200 - 10 - 6
        // - 40 - 10 = 134.
        float progessWidh = (getWidth() - startX) / 2 - rectf.width() - ConvertUtils.dp2px(6) - rectfPercent.width() - ConvertUtils.dp2px(10);
        if (Global.INSTANCE.isUseNewUI()) {
            // The new layout caps bar length at 84dp, so wide views get fixed-length bars.
            progessWidh = Math.min(progessWidh, ConvertUtils.dp2px(84));
            paint.setColor(Color.parseColor("#666666"));

            float startXLeftC = startX;
            // The right column start is chosen so its bar ends at 2 * (width / 2): start + label +
            // percentage + 10dp + bar length lands on the right edge, one pixel short for odd
            // widths.
            float startXRightC = startX + 2 * ((getWidth() - startX) / 2) - progessWidh - rectf.width() - rectfPercent.width() - ConvertUtils.dp2px(10);

            // Baselines that centre a glyph of height h in each row: with lineHeight 40 and h 14,
            // the C row baseline is 27 and the M row 67.
            float cTextStartY = (lineHeight + rectf.height()) / 2;
            float mTextStartY = (3 * lineHeight + rectf.height()) / 2;
            canvas.drawText("C", startXLeftC, cTextStartY, paint);
            canvas.drawText("M", startXLeftC, mTextStartY, paint);
            canvas.drawText("Y", startXRightC, cTextStartY, paint);
            canvas.drawText("K", startXRightC, mTextStartY, paint);



            // Percentages sit 5dp after the letter; the bar begins at letter + "100%" width +
            // 10dp, leaving room for any value up to 100%.
            canvas.drawText(progressC + "%", startXLeftC + rectf.width() + ConvertUtils.dp2px(5), cTextStartY, paint);
            canvas.drawText(progressY + "%", startXRightC + rectf.width() + ConvertUtils.dp2px(5), cTextStartY, paint);
            canvas.drawText(progressM + "%", startXLeftC + rectf.width() + ConvertUtils.dp2px(5), mTextStartY, paint);
            canvas.drawText(progressK + "%", startXRightC + rectf.width() + ConvertUtils.dp2px(5), mTextStartY, paint);


            paint.setColor(Color.parseColor("#A9DFEC"));
            paint.setStyle(Paint.Style.STROKE);
            // Each bar here is a full-length outline followed by a fill of progessWidh * level /
            // 100 in the same colour, both inset 5dp from the top and bottom of their row. With a
            // 134px bar, C at 50 fills 67px.
            float cyanStrokeStartX = startXLeftC + rectf.width() + rectfPercent.width() + ConvertUtils.dp2px(10);
            RectF leftCStroke = new RectF(cyanStrokeStartX, ConvertUtils.dp2px(5), cyanStrokeStartX+ progessWidh, lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(leftCStroke, RADIUS, RADIUS,paint);
            paint.setStyle(Paint.Style.FILL);

            RectF leftCFill = new RectF(cyanStrokeStartX, ConvertUtils.dp2px(5), cyanStrokeStartX + progessWidh  * progressC / 100, lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(leftCFill, RADIUS, RADIUS,paint);

            // The M bar reuses the C bar's x start, shifted down one row.
            paint.setColor(Color.parseColor("#FEAEC9"));
            paint.setStyle(Paint.Style.STROKE);
            RectF leftMStroke = new RectF(cyanStrokeStartX, lineHeight + ConvertUtils.dp2px(5), cyanStrokeStartX + progessWidh, lineHeight * 2 - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(leftMStroke, RADIUS, RADIUS,paint);
            paint.setStyle(Paint.Style.FILL);
            RectF leftMFill = new RectF(cyanStrokeStartX, lineHeight + ConvertUtils.dp2px(5), cyanStrokeStartX + progessWidh * progressM / 100, lineHeight * 2 - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(leftMFill, RADIUS, RADIUS,paint);

            paint.setColor(Color.parseColor("#FFF200"));
            paint.setStyle(Paint.Style.STROKE);
            // Right column bars start past the Y/K letter and the reserved percentage width,
            // matching the left column.
            float yellowStrokeStartX = startXRightC + rectf.width() + rectfPercent.width() + ConvertUtils.dp2px(10);
            RectF rightCStroke = new RectF(yellowStrokeStartX, ConvertUtils.dp2px(5), yellowStrokeStartX + progessWidh, lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(rightCStroke, RADIUS, RADIUS,paint);
            paint.setStyle(Paint.Style.FILL);
            RectF rightCFill = new RectF(yellowStrokeStartX, ConvertUtils.dp2px(5), yellowStrokeStartX + progessWidh * progressY / 100, lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(rightCFill, RADIUS, RADIUS,paint);

            // The K bar is black; the paint is left in FILL style, which the next frame's text
            // drawing inherits because onDraw does not set a style before drawing text.
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);

            RectF rightMStroke = new RectF(yellowStrokeStartX, lineHeight + ConvertUtils.dp2px(5), yellowStrokeStartX + progessWidh, 2 * lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(rightMStroke, RADIUS, RADIUS,paint);
            paint.setStyle(Paint.Style.FILL);
            RectF rightMFill = new RectF(yellowStrokeStartX, lineHeight + ConvertUtils.dp2px(5), yellowStrokeStartX + progessWidh * progressK / 100, 2 * lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRoundRect(rightMFill, RADIUS, RADIUS,paint);
        } else {
            // Old layout: letters at x 0 and at half the width, on the same row baselines as the
            // new layout but as ints.
            int lineCStartY = (lineHeight + rectf.height()) / 2;
            int lineMStartY = (3 * lineHeight + rectf.height()) / 2;
            canvas.drawText("C", startX, lineCStartY, paint);
            canvas.drawText("M", startX, lineMStartY, paint);
            canvas.drawText("Y", startX + (getWidth() - startX) / 2, lineCStartY, paint);
            canvas.drawText("K", startX + (getWidth() - startX) / 2, lineMStartY, paint);


            int cStartX = startX + 0;
            int yStartX = startX + (getWidth() - startX) / 2;
            // Percentage text goes after the bar, at letter + 10dp + bar length, 4dp past the
            // bar's end at letter + 6dp + bar length.
            canvas.drawText(progressC + "%", cStartX + rectf.width() + ConvertUtils.dp2px(10) + progessWidh, lineCStartY, paint);
            canvas.drawText(progressY + "%", yStartX + rectf.width() + ConvertUtils.dp2px(10) + progessWidh, lineCStartY, paint);
            canvas.drawText(progressM + "%", cStartX + rectf.width() + ConvertUtils.dp2px(10) + progessWidh, lineMStartY, paint);
            canvas.drawText(progressK + "%",    yStartX + rectf.width() + ConvertUtils.dp2px(10) + progessWidh, lineMStartY, paint);


            paint.setColor(Color.parseColor("#A9DFEC"));
            paint.setStyle(Paint.Style.STROKE);
            // Square bars on integer Rects: the full length and each filled length are truncated
            // to whole pixels, so C at 33 on a 134px bar fills 44px.
            Rect leftCStroke = new Rect(cStartX + rectf.width() + ConvertUtils.dp2px(6), ConvertUtils.dp2px(5), cStartX + rectf.width() + ConvertUtils.dp2px(6) +  (((int) progessWidh)), lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(leftCStroke, paint);
            paint.setStyle(Paint.Style.FILL);
            Rect leftCFill = new Rect(cStartX + rectf.width() + ConvertUtils.dp2px(6), ConvertUtils.dp2px(5), cStartX + rectf.width() + ConvertUtils.dp2px(6) + (int) (progessWidh * progressC / 100), lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(leftCFill, paint);

            paint.setColor(Color.parseColor("#FEAEC9"));
            paint.setStyle(Paint.Style.STROKE);
            Rect m = new Rect(cStartX + rectf.width() + ConvertUtils.dp2px(6), lineHeight + ConvertUtils.dp2px(5), cStartX + rectf.width() + ConvertUtils.dp2px(6) +  (((int) progessWidh)), 2 * lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(m, paint);
            paint.setStyle(Paint.Style.FILL);
            Rect leftMFill = new Rect(cStartX + rectf.width() + ConvertUtils.dp2px(6), lineHeight + ConvertUtils.dp2px(5), cStartX + rectf.width() + ConvertUtils.dp2px(6) + (int) (progessWidh * progressM / 100), 2 * lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(leftMFill, paint);

            paint.setColor(Color.parseColor("#FFF200"));
            paint.setStyle(Paint.Style.STROKE);
            Rect rightCStroke = new Rect(yStartX + rectf.width() + ConvertUtils.dp2px(6), ConvertUtils.dp2px(5), yStartX + rectf.width() + ConvertUtils.dp2px(6) +  (((int) progessWidh)), lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(rightCStroke, paint);
            paint.setStyle(Paint.Style.FILL);
            Rect rightCFill = new Rect(yStartX + rectf.width() + ConvertUtils.dp2px(6), ConvertUtils.dp2px(5), yStartX + rectf.width() + ConvertUtils.dp2px(6) + (int) (progessWidh * progressY / 100), lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(rightCFill, paint);

            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // This right edge is built from cStartX plus half the width; since cStartX is 0 and
            // yStartX is width / 2, it lands where the Y bar one row up ends.
            Rect rightMStroke = new Rect(yStartX + rectf.width() + ConvertUtils.dp2px(6), lineHeight + ConvertUtils.dp2px(5), cStartX + rectf.width() + ConvertUtils.dp2px(6) +  (((int) (progessWidh + (getWidth() - startX) / 2 ))), 2 * lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(rightMStroke, paint);
            paint.setStyle(Paint.Style.FILL);
            Rect rightMFill = new Rect(yStartX + rectf.width() + ConvertUtils.dp2px(6), lineHeight + ConvertUtils.dp2px(5), cStartX + rectf.width() + ConvertUtils.dp2px(6) + (int) (progessWidh * progressK / 100 + (getWidth() - startX) / 2), 2 * lineHeight - ConvertUtils.dp2px(5));
            canvas.drawRect(rightMFill, paint);
        }
    }

    /**
     * Values above 100 are stored as 100; smaller values, including negatives, are kept as given.
     * invalidate schedules onDraw to redraw all four bars.
     */
    public void setProgress(int c, int m, int y, int k) {
        this.progressC = Math.min(c, 100);
        this.progressM = Math.min(m, 100);
        this.progressY = Math.min(y, 100);
        this.progressK = Math.min(k, 100);

        invalidate();
    }
}
