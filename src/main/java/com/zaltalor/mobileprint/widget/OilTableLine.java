/*
 * Draws a spinner of twelve radial ticks spaced 30 degrees apart around the view's centre, each
 * tick taking its own colour resource. The spinner rotates in 30-degree steps. The animator
 * created in the constructor updates angleOffset and invalidates. onDraw reads angleOffset and the
 * radii that onSizeChanged derives from the view's size. Attaching the view restarts a stopped
 * animator, and detaching cancels it so no redraws are requested off screen.
 */
package com.zaltalor.mobileprint.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zaltalor.mobileprint.R;

public class OilTableLine extends View {

    private int centerX;
    private int centerY;
    private int lineLength = 13;//线长度
    private int lineWidth = 6;//线宽
    private int outerRadius = 0;//外部半径
    private int innerRadius = 0;//内部半径
    /**
     * This is the first tick's angle in degrees; -90 points straight up because screen y grows
     * downward.
     */
    private int angleOffset = -90;

    private Paint mPaint = new Paint();
    private ValueAnimator mAnimator;

    public OilTableLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线头
        startAnimator();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius follows only the width and sits 2px inside the edge. lineLength is in raw
        // pixels, so w=100 gives outer 48 and inner 35.
        outerRadius = w / 2 - 2;
        innerRadius = outerRadius - lineLength;
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 计算角度上的x,y
     */
    private int[] getRoundXY(int angle, int r) {
        int[] xyArray = new int[2];
        // Degrees are converted to radians and the coordinates are truncated to int. With y
        // pointing down, a growing angle moves clockwise on screen.
        xyArray[0] = (int) (centerX + r * Math.cos(angle * Math.PI / 180));
        xyArray[1] = (int) (centerY + r * Math.sin(angle * Math.PI / 180));
        return xyArray;
    }

    private void draw(Canvas canvas,int angle){
        int[] outside = getRoundXY(angle, outerRadius);
        int[] inside = getRoundXY(angle, innerRadius);
        canvas.drawLine(outside[0],outside[1],inside[0],inside[1],mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        mPaint.setStyle(Paint.Style.STROKE);//空芯
        mPaint.setStrokeWidth(lineWidth);
        int n = 0;
        // Colours are read as load_1, then load_12 down to load_2. Index i colours the tick at
        // 30*i + angleOffset, so load_1 always marks the rotating lead position and the rest
        // follow clockwise.
        int[] color = new int[12];
        color[n++] = getContext().getResources().getColor(R.color.load_1);
        color[n++] = getContext().getResources().getColor(R.color.load_12);
        color[n++] = getContext().getResources().getColor(R.color.load_11);
        color[n++] = getContext().getResources().getColor(R.color.load_10);
        color[n++] = getContext().getResources().getColor(R.color.load_9);
        color[n++] = getContext().getResources().getColor(R.color.load_8);
        color[n++] = getContext().getResources().getColor(R.color.load_7);
        color[n++] = getContext().getResources().getColor(R.color.load_6);
        color[n++] = getContext().getResources().getColor(R.color.load_5);
        color[n++] = getContext().getResources().getColor(R.color.load_4);
        color[n++] = getContext().getResources().getColor(R.color.load_3);
        color[n] = getContext().getResources().getColor(R.color.load_2);
        n = 0;
        mPaint.setColor(color[0]);
        for (int i = 0; i < 12; i++) {
            mPaint.setColor(color[n]);
            n++;
            draw(canvas,30 * i + angleOffset);
        }
    }

    public void startAnimator(){
        ValueAnimator anim = ValueAnimator.ofFloat(0, 12);
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(valueAnimator -> {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            // Truncating the float from 0 to 12 gives a step index, making twelve 30-degree jumps
            // per second. For example, 3.7 gives step 3 and offset 0 (pointing right), and 12
            // wraps to step 0 (up).
            angleOffset = ((int)animatedValue % 12) * 30 - 90;
            invalidate();
        });
        anim.start();
        // The previous animator is cancelled only after the new one has started, and the field
        // then holds the new one.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = anim;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After onDetachedFromWindow cancels the animator, isStarted is false, so reattaching
        // resumes the spin.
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
