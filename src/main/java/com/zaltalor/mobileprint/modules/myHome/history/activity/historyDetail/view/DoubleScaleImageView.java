/*
 * Two matrices drive the picture: baseMatrix fits the drawable into the view, suppMatrix holds the
 * user's zoom and pan, and every change passes through applyMatrix, which clamps the result and
 * combines the two into the image matrix. Touch events feed both a ScaleGestureDetector and a
 * GestureDetector, while onTouchEvent and the listeners decide when the parent may take the
 * gesture. A new drawable or view size resets suppMatrix and refits baseMatrix. Double-tap zoom
 * runs as a ValueAnimator, and any new gesture, reset or detach cancels it first.
 */
package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen preview image that can be zoomed. The picture starts fitted to the view and centred;
 * pinching zooms between 1x and 4x around the fingers, a double tap toggles between the fitted size
 * and 2.5x at the tapped point, and a zoomed picture can be dragged. While the picture is at its
 * fitted size, or dragged against its left or right edge, horizontal swipes are left to a parent
 * ViewPager.
 */
public class DoubleScaleImageView extends AppCompatImageView {

    /**
     * Scales are relative to the fitted size, since getScale reads suppMatrix only.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final long ZOOM_DURATION = 200;

    /** Fits the drawable into the view, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan, applied after baseMatrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused for every applyMatrix call instead of allocating a new matrix each frame.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;

    public DoubleScaleImageView(Context context) {
        super(context);
        init(context);
    }

    public DoubleScaleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // MATRIX scale type is required, or setImageMatrix would have no effect on drawing.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // A pinch stops a running double-tap animation, so that the two do not both post
                // scales to suppMatrix.
                cancelZoomAnimation();
                disallowParentIntercept(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                // The clamp caps the result, not the step: at 3.5x a pinch factor of 1.5 would
                // give 5.25x, so the target is 4x and the applied factor is 4 / 3.5, about 1.14.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, current * detector.getScaleFactor()));
                float factor = target / current;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector tracking the gesture, so double taps
                // and scrolls are reported.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin absorbs float drift after zooming out; anything above the fitted
                // size returns to 1x, otherwise it zooms to 2.5x.
                float target = getScale() > MIN_SCALE + 0.01f ? MIN_SCALE : DOUBLE_TAP_SCALE;
                animateZoom(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so click listeners never see the
                // first tap of a double tap.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size the picture does not pan, and the parent was allowed to
                // intercept on the down event, so a pager swipe can proceed.
                if (scaleDetector.isInProgress() || getScale() <= MIN_SCALE + 0.01f) {
                    return false;
                }
                RectF rect = getDisplayRect();
                // Against the edge the drag is scrolling toward, hand the gesture to the pager.
                if (rect != null && Math.abs(distanceX) > Math.abs(distanceY)) {
                    // distanceX is the previous x minus the current x, so a negative value means
                    // the finger moves right, toward the picture's left edge. The 0.5 px margin
                    // counts a rounded edge as reached.
                    boolean atLeft = rect.left >= -0.5f && distanceX < 0;
                    boolean atRight = rect.right <= getWidth() + 0.5f && distanceX > 0;
                    if (atLeft || atRight) {
                        disallowParentIntercept(false);
                    }
                }
                // The pan is still applied; applyMatrix pulls back any overshoot past an edge.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also reached from the super constructor, before the matrices exist.
        if (suppMatrix != null) {
            resetZoom();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize drops the user's zoom and refits.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelZoomAnimation();
                // Only a zoomed picture keeps the gesture from the pager.
                disallowParentIntercept(getScale() > MIN_SCALE + 0.01f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, which the pager must never steal, even at the
                // fitted size.
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
        // The scale detector runs first, so isInProgress is current by the time onScroll checks it
        // for this event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Back to the fitted, centred picture.
     */
    private void resetZoom() {
        cancelZoomAnimation();
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is 0 and baseMatrix stays identity; onSizeChanged refits it once
        // the size is known.
        if (d == null || viewW <= 0 || viewH <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, dw, dh);
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewW, getPaddingTop() + viewH);
        // CENTER keeps the aspect ratio: a 2000x1000 drawable in a 1000x1600 view scales by 0.5 to
        // 1000x500 and sits 550 px from the top.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // suppMatrix only receives uniform scales and translations, so its X scale is the zoom
        // level.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture on screen (centred along an axis where it is smaller than the view,
     * otherwise with no gap at either edge) and shows the result.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int viewW = getWidth();
            int viewH = getHeight();
            // Example: in a 1000 px wide view, a picture 600 px wide is centred with dx = 200 -
            // left, and a 1500 px picture whose left edge is at 50 gets dx = -50.
            if (rect.width() <= viewW) {
                dx = (viewW - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewW) {
                dx = viewW - rect.right;
            }
            if (rect.height() <= viewH) {
                dy = (viewH - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewH) {
                dy = viewH - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        // suppMatrix is applied after baseMatrix, so gesture focus points and translations are in
        // view coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Where the drawable currently lands in view coordinates, or null without a sized drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        // The returned rect is the shared displayRect field, so a caller must read it before the
        // next call.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(displayRect);
        return displayRect;
    }

    private void animateZoom(float targetScale, final float focusX, final float focusY) {
        cancelZoomAnimation();
        zoomAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Each frame scales by the ratio to the current scale, so the accumulated postScale
            // calls land on the target: a frame value of 1.6 at scale 1.3 gives a factor of about
            // 1.23.
            float factor = value / getScale();
            suppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        });
        zoomAnimator.start();
    }

    private void cancelZoomAnimation() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from updating the matrix of a view that is no longer attached.
        cancelZoomAnimation();
        super.onDetachedFromWindow();
    }
}
