/*
 * Draws a spinner of twelve radial ticks 30 degrees apart around the view's centre, coloured
 * load1_1 to load1_12 in ascending order. The ticks rotate in 30-degree steps. startAnimator
 * replaces any running animator, and that animator's updates set angleOffset and invalidate.
 * onSizeChanged supplies the centre and radii that onDraw uses through getRoundXY. The animator is
 * cancelled on detach and restarted on attach if it is not running.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltalor.mobileprint.R;

public class OilTableLine2 extends View {

    private int centerX;
    private int centerY;
    /**
     * Both sizes are converted from dp, so the spinner scales with screen density.
     */
    private int lineLength = ConvertUtils.dp2px(10);//线长度
    private int lineWidth = ConvertUtils.dp2px(6);//线宽
    private int outerRadius = 0;//外部半径
    private int innerRadius = 0;//内部半径
    private int angleOffset = -90;

    private Paint mPaint = new Paint();
    private ValueAnimator mAnimator;

    public OilTableLine2(Context context, AttributeSet attrs) {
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
        // Pulling the outer end in by half the stroke width keeps the round cap inside the view
        // horizontally. With w=200px and lineWidth 18px, outer is 91 and the cap reaches 100.
        outerRadius = w / 2 - lineWidth / 2;
        innerRadius = outerRadius - lineLength;
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled animator reports that it is not started, so a reattached view resumes
        // spinning.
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


    /**
     * 计算角度上的x,y
     */
    private int[] getRoundXY(int angle, int r) {
        int[] xyArray = new int[2];
        // Degrees are converted to radians and the results are truncated to whole pixels. With y
        // pointing down, a growing angle moves clockwise.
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
        // Tick i takes colour load1_(i+1) and is drawn at 30*i + angleOffset, so the colour order
        // travels round with the rotation.
        int[] color = new int[12];
        color[n++] = getContext().getResources().getColor(R.color.load1_1);
        color[n++] = getContext().getResources().getColor(R.color.load1_2);
        color[n++] = getContext().getResources().getColor(R.color.load1_3);
        color[n++] = getContext().getResources().getColor(R.color.load1_4);
        color[n++] = getContext().getResources().getColor(R.color.load1_5);
        color[n++] = getContext().getResources().getColor(R.color.load1_6);
        color[n++] = getContext().getResources().getColor(R.color.load1_7);
        color[n++] = getContext().getResources().getColor(R.color.load1_8);
        color[n++] = getContext().getResources().getColor(R.color.load1_9);
        color[n++] = getContext().getResources().getColor(R.color.load1_10);
        color[n++] = getContext().getResources().getColor(R.color.load1_11);
        color[n] = getContext().getResources().getColor(R.color.load1_12);
        n = 0;
        mPaint.setColor(color[0]);
        for (int i = 0; i < 12; i++) {
            mPaint.setColor(color[n]);
            n++;
            draw(canvas,30 * i + angleOffset);
        }
    }

    public void startAnimator(){
        // Cancelling first means a repeated call leaves only the new animator updating this view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0, 12);
        mAnimator = anim;
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(valueAnimator -> {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            // Truncating the animated float yields steps 0 to 11, with 12 wrapping to 0, so there
            // are twelve 30-degree jumps per second. For example, step 2 gives offset -30.
            angleOffset = ((int)animatedValue % 12) * 30 - 90;
            invalidate();
        });
        anim.start();
    }
}
