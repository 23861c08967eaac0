/*
 * Declares no members of its own and only extends IBaseView.
 */
package com.zaltalor.mobileprint.main.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IMainView extends IBaseView {
}
