/*
 * Watches the lifecycle of the whole process and turns start and stop into string events on RxBus.
 * For example, onStart posts "ON_START" and onStop posts "ON_STOP", so subscribers can react when
 * the app enters the foreground or background. Destroy only writes a log line.
 */
package com.zaltalor.mobileprint.base;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import log.PrintLogCat;

import utils.RxBus;

public class ApplicationObserver implements LifecycleObserver {
    private static String TAG="ApplicationObserver";
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        PrintLogCat.log(TAG,"APP进入前台");
        RxBus.getInstance().post(Lifecycle.Event.ON_START.name());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        PrintLogCat.log(TAG,"APP进入后台");
        RxBus.getInstance().post(Lifecycle.Event.ON_STOP.name());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.w("ceshi", "APP被销毁了");
    }
}
