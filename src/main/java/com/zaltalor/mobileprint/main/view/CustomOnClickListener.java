/*
 * Drops any click that comes no more than mClickInterval milliseconds (1500 by default) after the
 * last accepted click, and passes the others to onSingleClick.
 */
package com.zaltalor.mobileprint.main.view;

import android.view.View;

public abstract class CustomOnClickListener implements View.OnClickListener {
    private long mLastClickTime = 0;
    private long mClickInterval;
    public static final long DEFAULT_INTERVAL = 1500L;

    public CustomOnClickListener() {
        mClickInterval = DEFAULT_INTERVAL;
    }

    public CustomOnClickListener(long mClickInterval) {
        this.mClickInterval = mClickInterval;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // The comparison is strict, and only accepted clicks move mLastClickTime. With the default
        // interval and a click accepted at 10000 ms, a click at 11500 is dropped and one at 11501
        // gets through.
        if ((currentClickTime - mLastClickTime) > mClickInterval) {
            mLastClickTime = currentClickTime;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
