/*
 * Draws a circular badge: a filled circle in the backColor attribute, white by default, with the
 * text attribute centered on it in white 14sp type. The constructor reads both values once from
 * XML. onSizeChanged caches the size, and the smaller side becomes the circle's diameter.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.model_comment.R;

public class SerialDocView extends View {
    private int mColor;

    private String mText;
    private Paint mDashPaint;

    private int s_width, s_height;

    public SerialDocView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SerialDocView,
                0, 0);
        mText = styledAttributes.getString(R.styleable.SerialDocView_text);
        mColor = styledAttributes.getColor(R.styleable.SerialDocView_backColor, Color.WHITE);
        styledAttributes.recycle();

        init();
    }

    private void init() {
        mDashPaint = new Paint();
        mDashPaint.setColor(mColor);
        mDashPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        s_width = w;
        s_height = h;
    }


    /**
     * Overriding draw instead of onDraw paints the circle and text over whatever super.draw has
     * already drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int size = Math.min(s_width, s_height);

        //绘制背景
        mDashPaint.setColor(mColor);
        canvas.drawCircle(s_width / 2, s_height / 2, size / 2, mDashPaint);

        mDashPaint.setColor(getResources().getColor(R.color.white));
        mDashPaint.setTextSize(ConvertUtils.sp2px(14));
        Rect rect = new Rect();
        // Only the first character's bounds are measured, so the text must be set and non-empty.
        mDashPaint.getTextBounds(mText, 0, 1, rect);

        float textSize = mDashPaint.measureText(mText);
        // The baseline sits half the glyph height below center; e.g. height 40 with bounds top -10
        // and bottom 0 gives 20 + 5 = 25.
        canvas.drawText(mText,
                (getWidth() - textSize) / 2f,
                getHeight() / 2 + (rect.bottom - rect.top) / 2, mDashPaint);
    }
}
