package com.zaltalor.mobileprint.login.view;

import com.zaltalor.mobileprint.base.IBaseView;

/**
 * View of the consent screens. Declares no members beyond those of IBaseView.
 */
public interface ILoginView extends IBaseView {
}
