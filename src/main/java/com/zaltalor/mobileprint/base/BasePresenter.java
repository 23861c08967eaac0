/*
 * Keeps the view between attachView and detachView. The cast at attach is unchecked, so a view of
 * the wrong type only fails when mView is used as T.
 */
package com.zaltalor.mobileprint.base;

public class BasePresenter<T extends IBaseView> implements IBasePresenter {
    protected T mView;

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void attachView(IBaseView baseView) {
        mView = (T) baseView;
    }
}
