package com.zaltalor.mobileprint.base;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ixteMex.subscriber.SimpleSubscriber;

/**
 * SimpleSubscriber with a deadline: it shows the loading dialog over the given screen, and if the
 * stream has neither completed nor failed when the time is up, it cancels the stream and calls
 * onError with a TimeoutException on the main thread.
 */
public abstract class TimeOutSubscriber<T> extends SimpleSubscriber<T> {

    private final long timeout;
    private final TimeUnit unit;
    private Disposable timer;
    private volatile boolean finished;

    public TimeOutSubscriber(Context context, long timeout, TimeUnit unit) {
        super(context);
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    protected void onStart() {
        super.onStart();
        timer = AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (finished || isDisposed()) {
                    return;
                }
                // Cancelling first keeps a late result from arriving after the timeout error.
                dispose();
                onError(new TimeoutException("no result within " + timeout + " " + unit));
            }
        }, timeout, unit);
    }

    @Override
    public void onError(Throwable e) {
        stopTimer();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        stopTimer();
        super.onComplete();
    }

    private void stopTimer() {
        finished = true;
        if (timer != null) {
            timer.dispose();
        }
    }
}
