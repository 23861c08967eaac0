package com.zaltalor.mvp.viewinterface;

import com.zaltalor.mvp.base.MvpBaseInterface;

/**
 * View contract for screens that need nothing beyond MvpBaseInterface.
 */
public interface EmptyInterface extends MvpBaseInterface {
}
