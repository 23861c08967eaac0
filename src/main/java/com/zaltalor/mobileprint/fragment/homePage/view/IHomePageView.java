/*
 * Declares the view callbacks that a home-page presenter drives: a status title with its color,
 * and delivery of a PrintBonjour result.
 */
package com.zaltalor.mobileprint.fragment.homePage.view;

import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.base.IBaseView;

public interface IHomePageView extends IBaseView {
     void setStatusTitle(String title, int color);

     void getPrintBonjour(PrintBonjour printBonjour);
}
