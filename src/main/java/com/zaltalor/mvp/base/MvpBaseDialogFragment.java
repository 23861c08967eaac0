package com.zaltalor.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment counterpart of MvpBaseActivity: the presenter is made in onCreate, with this
 * fragment as its view, and detached in onDestroy.
 */
public abstract class MvpBaseDialogFragment<V extends MvpBaseInterface, P extends MvpBasePresenter<V>> extends DialogFragment {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
