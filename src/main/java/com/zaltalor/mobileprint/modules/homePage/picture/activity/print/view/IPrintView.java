/*
 * Callbacks the print screen's view receives: a loaded PrintBean, print completion, and a failure
 * message.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view;

import com.zaltalor.mobileprint.base.IBaseView;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;

public interface IPrintView extends IBaseView {
    void getPrintBean(PrintBean printBean);
    void printSuccce();
    void fault(String message);
}
