package com.zaltalor.mobileprint.modules.homePage.printerScan;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaltalor.lld.ScanSetting;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;
import com.zaltalor.mobileprint.modules.homePage.printerScan.presenter.PrinterScanPresenter;
import com.zaltalor.mobileprint.modules.homePage.printerScan.view.IPrinterScanView;

import sharepresenter.ShareCommon;

/**
 * Presenter of PrinterScanNewActivity. The scan job, its progress popup, the result dialogs and
 * saving the pages for the preview are PrinterScanPresenter's. This adds isScanSuccess and message
 * -1, which opens the preview again for a successful scan whose preview did not open, e.g. because
 * the job ended while the app was in the background.
 */
public class PrinterScanNewPresenter extends PrinterScanPresenter {

    /**
     * True once the last started scan has ended successfully and its pages were sent to the
     * preview. Read and written on the UI thread only.
     */
    public boolean isScanSuccess = false;

    public PrinterScanNewPresenter(BaseMvpActivity<?> activity) {
        // The screen reads the printer's capabilities itself, so it only needs the progress
        // dialog hidden. The view also keeps the handler working until detachView clears it.
        super(activity, new IPrinterScanView() {
            @Override
            public void getPrintBean(PrintBean bean) {
                // init is never called for this screen, so no bean is delivered here.
            }

            @Override
            public void hideProgress() {
                activity.hideProgressDialog();
            }
        });
        // All messages still go to PrinterScanPresenter's handler; this one only records a
        // success (message 7 is sent for a successful, not cancelled job) and answers -1.
        final Handler scanHandler = handler;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        // Copies the job's pages again and opens the preview with them.
                        if (mView != null && isScanSuccess) {
                            scanHandler.sendEmptyMessage(7);
                        }
                        break;
                    case 7:
                        isScanSuccess = true;
                        // The preview sets this flag again once it opens.
                        ShareCommon.isOpenScanPreviewActivity = false;
                        scanHandler.handleMessage(msg);
                        break;
                    default:
                        scanHandler.handleMessage(msg);
                        break;
                }
            }
        };
    }

    @Override
    public void startScan(ScanSetting setting, View scan) {
        // A new job drops the outcome of the previous one until its own result arrives.
        isScanSuccess = false;
        super.startScan(setting, scan);
    }
}
