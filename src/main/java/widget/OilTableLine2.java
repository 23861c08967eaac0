/*
 * Draws a loading spinner made of twelve short radial strokes, 30 degrees apart around the view's
 * center, each in its own color resource. A repeating linear animator is started in the
 * constructor. On each update it turns its value into a start angle and invalidates, so onDraw
 * rotates the whole ring of colors one 30-degree step at a time. Detaching cancels the animator
 * and reattaching restarts it.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.model_comment.R;

public class OilTableLine2 extends View {

    private static final String TAG = "OilTableLine2";

    private int lineLength = ConvertUtils.dp2px(8);
    private int lineWidth = ConvertUtils.dp2px(4);
    /**
     * Outer and inner stroke radii stay 0 until the first size change, so any draw before that
     * collapses every stroke onto the center.
     */
    private int startRadius = 0;
    private int endRadius = 0;

    private int centerX, centerY;
    /**
     * Start angle in degrees; -90 points straight up because canvas y grows downward.
     */
    private int aPadding = -90;   //开始旋转默认角度

    private Paint mPaint;

    private ValueAnimator mAnimator;

    public OilTableLine2(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        startAnimator();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Pulls the outer end in by half the stroke width so the round cap fits inside the width;
        // e.g. w = 100, lineWidth = 8 and lineLength = 16 give startRadius 46 and endRadius 30.
        startRadius = w / 2 - lineWidth / 2;
        endRadius = startRadius - lineLength;

        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //根据角度和半径求圆上坐标
    private int[] getRoundXY(int aPadding, int radius) {
        // Converts degrees to radians and truncates to int; at -90 degrees and radius 46 this
        // yields (centerX, centerY - 46).
        int[] iXY = new int[2];

        iXY[0] = (int) (centerX + radius * Math.cos(aPadding * Math.PI / 180));
        iXY[1] = (int) (centerY + radius * Math.sin(aPadding * Math.PI / 180));

        return iXY;
    }

    private void draw(Canvas canvas, int aPadding) {
        int startX = getRoundXY(aPadding, startRadius)[0];
        int startY = getRoundXY(aPadding, startRadius)[1];
        int endX = getRoundXY(aPadding, endRadius)[0];
        int endY = getRoundXY(aPadding, endRadius)[1];
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        // Stroke i always keeps colors[i] while its angle moves with aPadding, so the color
        // pattern turns as a whole.
        int[] colors = new int[12];
        colors[0] = getContext().getResources().getColor(R.color.load1_1);
        colors[1] = getContext().getResources().getColor(R.color.load1_2);
        colors[2] = getContext().getResources().getColor(R.color.load1_3);
        colors[3] = getContext().getResources().getColor(R.color.load1_4);
        colors[4] = getContext().getResources().getColor(R.color.load1_5);
        colors[5] = getContext().getResources().getColor(R.color.load1_6);
        colors[6] = getContext().getResources().getColor(R.color.load1_7);
        colors[7] = getContext().getResources().getColor(R.color.load1_8);
        colors[8] = getContext().getResources().getColor(R.color.load1_9);
        colors[9] = getContext().getResources().getColor(R.color.load1_10);
        colors[10] = getContext().getResources().getColor(R.color.load1_11);
        colors[11] = getContext().getResources().getColor(R.color.load1_12);
        mPaint.setColor(colors[0]);
        for (int i = 0, j = 0; i < 12; i++, j++) {
            mPaint.setColor(colors[j]);
            draw(canvas, 30 * i + aPadding);
        }

    }

    public void startAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Runs 0 to 12 each second; intValue floors it, so the angle changes about every 83 ms,
        // and a final 12 wraps to 0 through the modulo.
        mAnimator = ValueAnimator.ofFloat(0, 12);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(-1);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            //每一步旋转30度
            int value = ((Float) animation.getAnimatedValue()).intValue();
            // E.g. value 3 gives 3 * 30 - 90 = 0, so the first stroke points right.
            aPadding = ((value % 12) * 30 - 90);
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling on detach leaves isStarted false, so a reattached view resumes spinning here.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
