package com.zaltalor.mvp.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of live activities: BaseActivity pushes each one in onCreate and pops it in
 * onDestroy.
 */
public class AtyManager {

    private static final AtyManager INSTANCE = new AtyManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AtyManager() {
    }

    public static AtyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pushAty(Activity activity) {
        activityStack.push(activity);
    }

    public synchronized void popAty(Activity activity) {
        activityStack.remove(activity);
    }
}
