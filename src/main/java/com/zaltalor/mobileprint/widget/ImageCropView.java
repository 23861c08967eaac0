package com.zaltalor.mobileprint.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Shows a picture fitted to the view, turned by 0, 90, 180 or 270 degrees clockwise, with a
 * quadrilateral whose four corners can be dragged to mark the area to correct. Corners are read
 * and written in pixel coordinates of the full-size picture as turned by the current rotation
 * (the frame of the rotated copy the crop screen writes). Internally they are kept in the
 * unrotated picture, so turning the picture keeps them on the same content.
 */
public class ImageCropView extends View {

    private static final int MAX_DISPLAY_SIDE = 2048;

    /** Full-size picture dimensions, unrotated. */
    private int srcWidth;
    private int srcHeight;
    /** Down-sampled, unrotated picture. */
    private Bitmap sourceBitmap;
    /** sourceBitmap turned by displayRotate; what onDraw paints. */
    private Bitmap displayBitmap;
    private int rotate = 0;
    private int displayRotate = -1;

    /** The four corners in full-size pixels of the unrotated picture, in the order they were set. */
    private final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};

    /** Rotated full-size picture -> view: uniform scale, then offset. */
    private float scale = 1f;
    private float offsetX = 0f;
    private float offsetY = 0f;
    private final RectF imageRect = new RectF();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final float handleRadius = ConvertUtils.dp2px(9);
    private final float touchRadius = ConvertUtils.dp2px(28);
    /** Room kept around the picture so corner handles on its border stay visible and touchable. */
    private final float edgeInset = ConvertUtils.dp2px(16);

    private int dragIndex = -1;
    private float dragOffsetX;
    private float dragOffsetY;

    public ImageCropView(Context context) {
        super(context);
        init();
    }

    public ImageCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#1E88E5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ConvertUtils.dp2px(2));
        handleFillPaint.setColor(Color.WHITE);
        handleFillPaint.setStyle(Paint.Style.FILL);
        handleStrokePaint.setColor(Color.parseColor("#1E88E5"));
        handleStrokePaint.setStyle(Paint.Style.STROKE);
        handleStrokePaint.setStrokeWidth(ConvertUtils.dp2px(2));
    }

    /**
     * Loads the picture at path (down-sampled for display) and selects all of it.
     */
    public void setImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        srcWidth = Math.max(0, options.outWidth);
        srcHeight = Math.max(0, options.outHeight);
        int sample = 1;
        while (Math.max(srcWidth, srcHeight) / sample > MAX_DISPLAY_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        releaseBitmaps();
        sourceBitmap = srcWidth > 0 && srcHeight > 0 ? BitmapFactory.decodeFile(path, options) : null;
        resetPoint();
        initBitmap();
    }

    /**
     * Sets the clockwise turn in degrees (taken modulo 360, in 90 degree steps). Corners passed to
     * setTempPoints and returned by getPoints use the frame of this rotation.
     */
    public void setRotate(int rotate) {
        int r = ((rotate % 360) + 360) % 360;
        this.rotate = (r / 90) * 90;
        invalidate();
    }

    /**
     * Rebuilds the displayed bitmap for the current rotation and refits it to the view.
     */
    public void initBitmap() {
        if (displayBitmap != null && displayBitmap != sourceBitmap) {
            displayBitmap.recycle();
        }
        displayBitmap = null;
        if (sourceBitmap != null) {
            if (rotate == 0) {
                displayBitmap = sourceBitmap;
            } else {
                Matrix m = new Matrix();
                m.setRotate(rotate);
                displayBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                        sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);
            }
        }
        displayRotate = rotate;
        computeLayout();
        invalidate();
    }

    /**
     * Selects the whole picture: top-left, top-right, bottom-right, bottom-left of the current
     * rotation's frame.
     */
    public void resetPoint() {
        int w = Math.max(0, frameWidth() - 1);
        int h = Math.max(0, frameHeight() - 1);
        setTempPoints(new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h));
    }

    /**
     * Sets the four corners, in pixels of the picture as turned by the current rotation. They are
     * kept in the given order and clamped to the picture.
     */
    public void setTempPoints(Point p1, Point p2, Point p3, Point p4) {
        Point[] in = {p1, p2, p3, p4};
        for (int i = 0; i < 4; i++) {
            float fx = clamp(in[i].x, 0, Math.max(0, frameWidth() - 1));
            float fy = clamp(in[i].y, 0, Math.max(0, frameHeight() - 1));
            frameToSource(fx, fy, corners[i]);
        }
        invalidate();
    }

    /**
     * The four corners in the order they were set, in pixels of the picture as turned by the
     * current rotation.
     */
    public List<Point> getPoints() {
        List<Point> list = new ArrayList<>(4);
        PointF f = new PointF();
        for (PointF c : corners) {
            sourceToFrame(c.x, c.y, f);
            list.add(new Point(Math.round(f.x), Math.round(f.y)));
        }
        return list;
    }

    // ---- coordinate frames ----

    private int frameWidth() {
        return rotate % 180 == 0 ? srcWidth : srcHeight;
    }

    private int frameHeight() {
        return rotate % 180 == 0 ? srcHeight : srcWidth;
    }

    /** Unrotated pixel -> pixel of the picture turned clockwise by rotate. */
    private void sourceToFrame(float x, float y, PointF out) {
        switch (rotate) {
            case 90:
                out.set(srcHeight - 1 - y, x);
                break;
            case 180:
                out.set(srcWidth - 1 - x, srcHeight - 1 - y);
                break;
            case 270:
                out.set(y, srcWidth - 1 - x);
                break;
            default:
                out.set(x, y);
                break;
        }
    }

    /** Inverse of sourceToFrame. */
    private void frameToSource(float fx, float fy, PointF out) {
        switch (rotate) {
            case 90:
                out.set(fy, srcHeight - 1 - fx);
                break;
            case 180:
                out.set(srcWidth - 1 - fx, srcHeight - 1 - fy);
                break;
            case 270:
                out.set(srcWidth - 1 - fy, fx);
                break;
            default:
                out.set(fx, fy);
                break;
        }
    }

    /** Fits the rotated full-size frame into the view, centred, leaving edgeInset all round. */
    private void computeLayout() {
        int fw = frameWidth();
        int fh = frameHeight();
        float availW = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * edgeInset;
        float availH = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * edgeInset;
        if (fw <= 0 || fh <= 0 || availW <= 0 || availH <= 0) {
            scale = 1f;
            imageRect.setEmpty();
            return;
        }
        scale = Math.min(availW / fw, availH / fh);
        offsetX = getPaddingLeft() + edgeInset + (availW - fw * scale) / 2f;
        offsetY = getPaddingTop() + edgeInset + (availH - fh * scale) / 2f;
        imageRect.set(offsetX, offsetY, offsetX + fw * scale, offsetY + fh * scale);
    }

    /** View positions of the corners, in the order they were set. */
    private PointF[] cornersInView() {
        PointF[] out = new PointF[4];
        for (int i = 0; i < 4; i++) {
            PointF f = new PointF();
            sourceToFrame(corners[i].x, corners[i].y, f);
            out[i] = new PointF(offsetX + f.x * scale, offsetY + f.y * scale);
        }
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (displayRotate != rotate) {
            // setRotate without initBitmap: build the turned bitmap before painting.
            initBitmap();
        }
        if (displayBitmap == null || displayBitmap.isRecycled() || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(displayBitmap, null, imageRect, bitmapPaint);

        PointF[] quad = drawOrder(cornersInView());
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(imageRect, Path.Direction.CW);
        path.moveTo(quad[0].x, quad[0].y);
        for (int i = 1; i < 4; i++) {
            path.lineTo(quad[i].x, quad[i].y);
        }
        path.close();
        canvas.drawPath(path, maskPaint);

        path.reset();
        path.moveTo(quad[0].x, quad[0].y);
        for (int i = 1; i < 4; i++) {
            path.lineTo(quad[i].x, quad[i].y);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (PointF p : quad) {
            canvas.drawCircle(p.x, p.y, handleRadius, handleFillPaint);
            canvas.drawCircle(p.x, p.y, handleRadius, handleStrokePaint);
        }
    }

    /**
     * The corners sorted by angle around their centroid, so the outline is drawn as a simple
     * polygon whatever order the caller supplied them in.
     */
    private static PointF[] drawOrder(PointF[] pts) {
        float cx = 0;
        float cy = 0;
        for (PointF p : pts) {
            cx += p.x / pts.length;
            cy += p.y / pts.length;
        }
        final float fcx = cx;
        final float fcy = cy;
        PointF[] sorted = pts.clone();
        Arrays.sort(sorted, new Comparator<PointF>() {
            @Override
            public int compare(PointF a, PointF b) {
                return Double.compare(Math.atan2(a.y - fcy, a.x - fcx), Math.atan2(b.y - fcy, b.x - fcx));
            }
        });
        return sorted;
    }

    /**
     * True when the corners, taken in angular order, bound a convex area of non-zero size: every
     * turn along the outline has the same direction.
     */
    private static boolean isConvex(PointF[] pts) {
        PointF[] q = drawOrder(pts);
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            PointF a = q[i];
            PointF b = q[(i + 1) % 4];
            PointF c = q[(i + 2) % 4];
            float cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
            if (Math.abs(cross) < 1e-3f) {
                return false;
            }
            int s = cross > 0 ? 1 : -1;
            if (sign == 0) {
                sign = s;
            } else if (s != sign) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (displayBitmap == null || imageRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                PointF[] view = cornersInView();
                dragIndex = -1;
                float best = touchRadius;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(view[i].x - x, view[i].y - y);
                    if (d <= best) {
                        best = d;
                        dragIndex = i;
                    }
                }
                if (dragIndex < 0) {
                    return false;
                }
                dragOffsetX = view[dragIndex].x - x;
                dragOffsetY = view[dragIndex].y - y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragIndex < 0) {
                    return false;
                }
                float fx = clamp((x + dragOffsetX - offsetX) / scale, 0, frameWidth() - 1);
                float fy = clamp((y + dragOffsetY - offsetY) / scale, 0, frameHeight() - 1);
                PointF moved = new PointF();
                frameToSource(fx, fy, moved);
                PointF[] candidate = new PointF[4];
                for (int i = 0; i < 4; i++) {
                    candidate[i] = i == dragIndex ? moved : corners[i];
                }
                // A move that would fold the outline over itself is refused, unless the outline
                // is already folded (e.g. a poor detection) and has to be straightened by hand.
                if (isConvex(candidate) || !isConvex(corners)) {
                    corners[dragIndex].set(moved);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private void releaseBitmaps() {
        if (displayBitmap != null && displayBitmap != sourceBitmap && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        displayBitmap = null;
        sourceBitmap = null;
        displayRotate = -1;
    }
}
