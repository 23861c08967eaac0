package com.zaltalor.mobileprint.modules.homePage.searchDevice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Device list of the search screen. Besides scrolling like a RecyclerView it tells its callback
 * when a finger goes down on it and when the gesture ends (lift or cancel), so the screen can
 * hold its header animation while the user is touching the list.
 */
public class SearchDeviceList extends RecyclerView {

    private SearchDeviceListCallBack callBack;

    public SearchDeviceList(@NonNull Context context) {
        super(context);
    }

    public SearchDeviceList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(SearchDeviceListCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Watched at dispatch time so the events are seen even when a child row or the parent
     * refresh layout takes over the gesture (the parent stealing it arrives here as CANCEL).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callBack != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callBack.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callBack.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives the start and end of each touch gesture on the list.
     */
    public interface SearchDeviceListCallBack {
        void onTouchDown();

        void onTouchUp();
    }
}
