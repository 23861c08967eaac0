/*
 * An empty interface that serves as the upper bound for BasePresenter's view type.
 */
package com.zaltalor.mobileprint.base;

public interface IBaseView {
}
