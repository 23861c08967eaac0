/*
 * Shows a full-screen, transparent, undimmed connecting dialog and closes it by itself after a
 * delay. The delay is read when show runs, so setTime only takes effect if it is called before
 * show.
 */
package com.zaltalor.mobileprint.fragment.homePage;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.zaltalor.mobileprint.R;

import dialog.base.AllowStateLossDialogFragment;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ConnectingDialog extends AllowStateLossDialogFragment {

    /**
     * Delay in milliseconds before the dialog closes itself; 3000 means three seconds.
     */
    private long time = 3000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment has no dialog; the window setup is skipped when
        // the dialog has no window.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));//背景透明
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f); //去除背后的灰色蒙蔽
        }
        return inflater.inflate(R.layout.dialog_connecting, container, true);
    }

    public void setTime(long time) {
        this.time = time;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The timer runs on its own background thread and fires once, after time milliseconds.
        if (!isVisible()) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Without an attached activity nothing is dismissed, but the timer is still
                    // cancelled so its thread ends.
                    if (getActivity() != null) {
                        Objects.requireNonNull(getDialog()).dismiss();
                        cancel();
                    }
                    timer.cancel();
                }
            }, time);
        }
    }
}
