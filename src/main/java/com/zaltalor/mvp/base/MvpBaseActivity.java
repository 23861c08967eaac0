package com.zaltalor.mvp.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Creates the presenter with createPresenter, attaches this activity as its view in onCreate and
 * detaches it in onDestroy.
 */
public abstract class MvpBaseActivity<V extends MvpBaseInterface, P extends MvpBasePresenter<V>> extends AppCompatActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
