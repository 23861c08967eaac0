package com.zaltalor.mobileprint.modules.homePage.printerScan.view;

import com.zaltalor.mobileprint.base.IBaseView;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;

/**
 * Printer scan screen callbacks: the online printer's capabilities and hiding the progress dialog.
 */
public interface IPrinterScanView extends IBaseView {

    /**
     * Receives the print bean of the online printer, whose scan settings list the offered sources.
     */
    void getPrintBean(PrintBean bean);

    void hideProgress();
}
