/*
 * Adds nothing to MvpBasePresenter; its constructor only hands the LifecycleOwner to the
 * superclass for the EmptyInterface view.
 */
package com.zaltalor.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.zaltalor.mvp.base.MvpBasePresenter;
import com.zaltalor.mvp.viewinterface.EmptyInterface;

/**
 * Presenter for screens without presenter logic.
 */
public class EmptyPresenter extends MvpBasePresenter<EmptyInterface> {

    public EmptyPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
