/*
 * View contract extending IBaseView with callbacks that receive a PrintBean, report success, and
 * report a failure with a hint message.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.view;

import com.zaltalor.mobileprint.base.IBaseView;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;

public interface IFaxView extends IBaseView{
    void getPrintBean(PrintBean printBean);
    void printSuccce();
    void fault(String hint);
}
