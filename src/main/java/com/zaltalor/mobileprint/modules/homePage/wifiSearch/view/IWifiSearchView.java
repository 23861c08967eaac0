/*
 * Lets the presenter hand the view its filtered list of discovered printers.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.view;

import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.base.IBaseView;

import java.util.List;

public interface IWifiSearchView extends IBaseView {
    void getDataList(List<PrintBonjour> list);
}
