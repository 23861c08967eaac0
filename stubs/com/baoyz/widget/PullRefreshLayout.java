// Stand-in for com.baoyz.widget.PullRefreshLayout (a pull-to-refresh container no registry serves):
// only the members the project calls. Pulling the content down past a threshold starts a refresh.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;
    private final float threshold;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) {
            getChildTarget().setTranslationY(0);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View getChildTarget() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || getChildTarget().canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        float dy = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                getChildTarget().setTranslationY(Math.min(dy / 2, threshold));
                return true;
            // Unlike the library, which shows an animated refresh drawable while refreshing, this
            // stub draws no indicator and only resets the content's offset.
            case MotionEvent.ACTION_UP:
                getChildTarget().setTranslationY(0);
                if (dy / 2 >= threshold && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getChildTarget().setTranslationY(0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
