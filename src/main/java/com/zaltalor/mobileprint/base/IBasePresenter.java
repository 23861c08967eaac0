package com.zaltalor.mobileprint.base;

/**
 * What every presenter of a BaseMvpActivity offers: taking and dropping its view.
 */
public interface IBasePresenter {

    void attachView(IBaseView baseView);

    void detachView();
}
