package com.zaltalor.mobileprint.fragment.homePage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Home-page tile grid. A long press on a tile switches the DragAdapter into delete mode (and posts
 * an empty HomePageBean so the home page shows its add/back panel), lifts a floating copy of the
 * tile and hides the original cell. While the finger moves, the copy follows it and the tile is
 * moved to whichever cell lies under the finger through DragAdapter.exchange, which also saves the
 * new order. Lifting the finger drops the tile there and shows the cell again.
 */
public class DragGrid extends GridView {

    private static final float DRAG_SCALE = 1.1f;

    /** Where the current gesture last was, in grid coordinates. */
    private float lastX;
    private float lastY;

    private Bitmap dragBitmap;
    private final Paint dragPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /** Finger position inside the lifted tile, so the copy does not jump under the finger. */
    private float dragOffsetX;
    private float dragOffsetY;
    /** Current list position of the dragged tile; INVALID_POSITION when nothing is dragged. */
    private int dragPosition = INVALID_POSITION;

    private final int autoScrollEdge = ConvertUtils.dp2px(48);
    private final int autoScrollStep = ConvertUtils.dp2px(12);

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dragPaint.setAlpha(204);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    private DragAdapter getDragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
    }

    private boolean startDrag(View view, int position) {
        DragAdapter adapter = getDragAdapter();
        if (adapter == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        dragOffsetX = lastX - view.getLeft();
        dragOffsetY = lastY - view.getTop();
        dragPosition = position;

        if (!adapter.isDelete()) {
            adapter.setisDelete(true);
            EventBus.getDefault().post(new HomePageBean());
        }
        // Also refreshes the cells, so the delete marks set above appear.
        adapter.setHidePosition(position);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragBitmap != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragMove((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragMove((int) ev.getX(), (int) ev.getY());
                stopDrag();
                // Lets the grid reset its own gesture state; no click follows a long press.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the floating copy and, when the finger is over another cell, moves the dragged tile
     * into that cell.
     */
    private void onDragMove(int x, int y) {
        DragAdapter adapter = getDragAdapter();
        if (adapter == null) {
            return;
        }
        int target = pointToPosition(x, y);
        if (target != INVALID_POSITION && target != dragPosition && target < adapter.getCount()) {
            adapter.exchange(dragPosition, target);
            dragPosition = target;
            adapter.setHidePosition(target);
        }
        // Scrolls when the finger nears the top or bottom edge of a grid taller than the view.
        if (y < autoScrollEdge) {
            smoothScrollBy(-autoScrollStep, 0);
        } else if (y > getHeight() - autoScrollEdge) {
            smoothScrollBy(autoScrollStep, 0);
        }
        invalidate();
    }

    private void stopDrag() {
        DragAdapter adapter = getDragAdapter();
        if (adapter != null) {
            adapter.setHidePosition(-1);
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        dragPosition = INVALID_POSITION;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            // Drawn slightly enlarged around the finger's grip point.
            float left = lastX - dragOffsetX * DRAG_SCALE;
            float top = lastY - dragOffsetY * DRAG_SCALE;
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(DRAG_SCALE, DRAG_SCALE);
            canvas.drawBitmap(dragBitmap, 0, 0, dragPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (dragBitmap != null) {
            stopDrag();
        }
        super.onDetachedFromWindow();
    }
}
