/*
 * Declares a view contract that adds nothing to what IBaseView defines.
 */
package com.zaltalor.mobileprint.modules.homePage.document.view;

import com.zaltalor.mobileprint.base.IBaseView;

public interface IDocumentView extends IBaseView {

}
