/*
 * Shows a progress dialog whose bar climbs linearly from 0 to 80 over the set time. over finishes
 * it: the bar fills from its current value to 100 in two seconds, then the dialog closes and the
 * listener is called. Title and time must be set before the view is created, since onViewCreated
 * reads both. The progress bar and animator fields are shared by the first animation and over, so
 * over needs the view to exist.
 */
package com.zaltalor.mobileprint.fragment.homePage;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;

import dialog.ActionSheetDialog;
import dialog.base.AllowStateLossDialogFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ixteMex.subscriber.SimpleSubscriber;

public class ResoureDialog extends AllowStateLossDialogFragment {


    private String title;
    /**
     * Duration in milliseconds of the first stage; by default the bar reaches 80 after five
     * seconds.
     */
    private long time = 5000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);//背景透明
        return inflater.inflate(R.layout.dialog_resoure, container, true);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private ProgressBar progressBar;
    private ValueAnimator animator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or null title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(DirectOffice.R.id.tv_title)).setText(title);
        }

        progressBar = (ProgressBar) getView().findViewById(DirectOffice.R.id.progress_bar_h);
        // With the default 5000 ms, the bar gains about 16 points per second and then waits at 80
        // until over is called.
        animator = ValueAnimator.ofInt(0, 80).setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void over(ActionSheetDialog.OnConfirmListener onConfirmListener) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                                // The single item starts the fill on the main thread at once; the
                                // sleep on the io thread holds back completion for the same two
                                // seconds as that animation.
                                e.onNext(1);
                                Thread.sleep(2000);
                                e.onComplete();
                            }
                        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer item) {
                        animator.cancel();
                        // Starts from wherever the first stage reached, so 50 fills to 100 in two
                        // seconds; no interpolator is set here, so the default easing of
                        // ValueAnimator applies.
                        animator = ValueAnimator.ofInt(progressBar.getProgress(), 100).setDuration(2000);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                progressBar.setProgress((int) animation.getAnimatedValue());
                            }
                        });
                        animator.start();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The listener is called with an empty string and null even when the
                        // dialog is already gone.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm("", null);
                        }
                    }
                });
    }


}
