/*
 * Custom view that draws a circular progress indicator with centred text. The drawing has a thin
 * dashed inner circle, a dashed full background ring, a dashed progress arc starting at the top,
 * and text with the number, a percent sign and an optional tip line. The constructor reads sizes
 * and colours from the TasksCompletedView styleable attributes, then initVariable builds the
 * paints from them. setProgress and setRadius change state and request a redraw. onDraw recomputes
 * the centre from the current view size on each pass.
 */
package progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.example.model_comment.R;

public class CompletedView extends View {

    /**
     *
     * 画笔对象
     */
    private Paint mCirclePaint;

    private Paint mRingPaint;
    private Paint mRingPaintBg;
    private Paint mTextPaint;

    /**
     *
     * 圆的半径
     */
    private float mRadius;

    /**
     *
     * 圆弧的半径
     */
    private float mRingRadius;

    /**
     *
     * 圆弧的宽度
     */
    private float mStrokeWidth;

    /**
     *
     * 圆心x坐标
     */
    private int mXCenter;

    /**
     *
     * 圆心y坐标
     */
    private int mYCenter;

    /**
     *
     * 总进度
     */
    private int mTotalProgress = 100;

    /**
     *
     * 当前进度
     */
    private int mProgress;

    /**
     *
     * mCircleColor 圆形颜色
     * mRingColor 圆环颜色
     * mRingBgColor 圆环背景颜色
     * mTextColor 字体颜色
     */
    private int mCircleColor;
    private int mRingColor;
    private int mRingBgColor;
    private int mTextColor;

    private float mTxtHeight;
    private float mTxtWidth;

    private String tipText = "";

    public void setTipText(String tip) {
        tipText = tip;
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义的属性
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor, 0xFFFFFFFF);
        mTextColor = typedArray.getColor(R.styleable.TasksCompletedView_textColor, 0xFF333333);
        // The ring's centre line sits half a stroke outside mRadius; with the defaults 80 and 10
        // it lies at 85, so the stroke spans 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;
        typedArray.recycle();
    }

    public void setRadius(float radius) {
        // mTxtHeight is taken from the old radius before it is replaced, overwriting the
        // font-metric height. The stroke becomes 15% of the new radius, so radius 100 gives stroke
        // 15 and ring radius 107.5. The paints keep the stroke widths they were built with.
        mTxtHeight = mRadius * 3 / 5;
        mRadius = radius;
        mStrokeWidth = mRadius * 15 / 100;
        mRingRadius = mRadius + mStrokeWidth / 2;
        postInvalidate();
    }

    private void initVariable() {
        float[] intervals = { 10, 10 };
        // Dash pattern of 10 drawn, 10 skipped, with phase 1; the ring paints below use a finer
        // 5/5 pattern.
        DashPathEffect effects = new DashPathEffect(intervals, 1);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setPathEffect(effects);
        mCirclePaint.setColor(mRingBgColor);  // 设置圆环的颜色
        mCirclePaint.setStyle(Paint.Style.STROKE); // 设置空心
        mCirclePaint.setStrokeWidth(mStrokeWidth / 5); // 设置圆环的宽度

        float[] intervals2 = { 5, 5 };
        DashPathEffect effects2 = new DashPathEffect(intervals2, 1);
        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);  // 消除锯齿
        mRingPaintBg.setColor(mRingBgColor); // 设置背景色
        mRingPaintBg.setStyle(Paint.Style.STROKE); // 设置空心
        // Both ring paints share the 5/5 dashes and a width of 1.2 times the stroke, cast to int,
        // so stroke 10 gives width 12.
        mRingPaintBg.setStrokeWidth((int) (mStrokeWidth * 1.2)); // 设置圆环的宽度
        mRingPaintBg.setPathEffect(effects2);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);  // 消除锯齿
        mRingPaint.setColor(mRingColor); // 设置进度的颜色
        mRingPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mRingPaint.setStrokeWidth((int) (mStrokeWidth * 1.2)); // 设置圆环的宽度
        mRingPaint.setPathEffect(effects2);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);  // 消除锯齿
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mRadius / 2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        //文字高度
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取圆心的坐标
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // The inner circle's radius is mRadius minus half the stroke, 75 with the defaults, so it
        // sits inside the ring.
        canvas.drawCircle(mXCenter, mYCenter, mRadius - mStrokeWidth / 2, mCirclePaint);
        RectF ovalBg = new RectF();
        ovalBg.left = (mXCenter - mRingRadius);  // 左上角x
        ovalBg.top = (mYCenter - mRingRadius);  // 左上角y
        ovalBg.right = (mXCenter - mRingRadius) + mRingRadius * 2;
        ovalBg.bottom = (mYCenter - mRingRadius) + mRingRadius * 2;
        canvas.drawArc(ovalBg, 0, 360, false, mRingPaintBg);
        // 画圆弧 ，画圆环的进度
        if (mProgress > 0) {
            RectF oval = new RectF();
            oval.left = (mXCenter - mRingRadius);  // 左上角x
            oval.top = (mYCenter - mRingRadius);  // 左上角y
            oval.right = mXCenter - mRingRadius + mRingRadius * 2;
            oval.bottom = (mYCenter - mRingRadius) + mRingRadius * 2;
            //根据进度画圆弧
            canvas.drawArc(oval, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);
            drawText(canvas, mProgress + "");
        } else {
            // Zero or negative progress draws no arc and shows "0".
            drawText(canvas, "0");
        }

    }

    private void drawText(Canvas canvas, String progress) {
        // The number is measured at its draw size first, because the percent sign is placed just
        // after it and both are centred as one unit.
        mTextPaint.setTextSize(mRadius * 3 / 5);
        float txt_width1 = mTextPaint.measureText(progress, 0, progress.length());

        //绘制提示
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(mRadius / 8);
        if (!TextUtils.isEmpty(tipText)) {
            float txt_width3 = mTextPaint.measureText(tipText, 0, tipText.length());
            // The tip is centred horizontally and drawn below the number, its baseline 5/16 of the
            // radius plus a quarter text height under the centre.
            canvas.drawText(tipText, mXCenter - txt_width3 / 2, mYCenter + mRadius * 5 / 16 + mTxtHeight / 4, mTextPaint);
        }
        //绘制百分号 底部对齐
        mTextPaint.setTextSize(mRadius / 4);
        float txt_width2 = mTextPaint.measureText("%", 0, 1);
        // The number starts at centre minus half the combined width, and "%" starts where the
        // number ends. Both share baseline centre + mTxtHeight/4, so the smaller sign lines up
        // with the bottom of the digits.
        canvas.drawText("%", mXCenter - (txt_width1 + txt_width2) / 2 + txt_width1, mYCenter + mTxtHeight / 4, mTextPaint);

        //绘制进度数值
        mTextPaint.setTextSize(mRadius * 3 / 5);
        canvas.drawText(progress, mXCenter - (txt_width1 + txt_width2) / 2, mYCenter + mTxtHeight / 4, mTextPaint);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // postInvalidate lets progress be set from a background thread; the redraw runs later on
        // the UI thread.
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

}
