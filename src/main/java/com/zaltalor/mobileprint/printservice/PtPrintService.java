/*
 * Plugs into the Android print framework as a print service: each time the system asks for a
 * discovery session, a new anonymous session is built, stored in the session field and returned.
 * Starting discovery calls init on the BonjourUtils singleton and then logs every printer id in
 * the list the system hands over, while the remaining session callbacks and both print job
 * callbacks have empty bodies.
 */
package com.zaltalor.mobileprint.printservice;

import android.print.PrinterId;
import android.printservice.PrintJob;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;
import android.util.Log;

import com.zaltalor.lld.BonjourUtils;

import java.util.List;

public class PtPrintService extends PrintService {

    private PrinterDiscoverySession session;

    private String TAG = "PtPrintService_ceshi";

    @Override
    protected PrinterDiscoverySession onCreatePrinterDiscoverySession() {
        Log.w(TAG, "onCreatePrinterDiscoverySession");
        // Each call replaces the earlier session, so the field refers only to the most recently
        // created one.
        session = new PrinterDiscoverySession() {
            @Override
            public void onStartPrinterDiscovery(List<PrinterId> list) {
                BonjourUtils.getInstance().init();
                Log.w(TAG, "onStartPrinterDiscovery");
                for (int i = 0; i < list.size(); i++) {
                    Log.w(TAG, "priorityList.get(i).toString()====" + list.get(i).toString());

                }
            }

            @Override
            public void onStopPrinterDiscovery() {
            }

            @Override
            public void onValidatePrinters(List<PrinterId> list) {
            }

            @Override
            public void onStartPrinterStateTracking(PrinterId printerId) {
            }

            @Override
            public void onStopPrinterStateTracking(PrinterId printerId) {
            }

            @Override
            public void onDestroy() {
            }
        };

        return session;
    }

    @Override
    protected void onPrintJobQueued(PrintJob printJob) {

    }

    @Override
    protected void onRequestCancelPrintJob(PrintJob printJob) {

    }
}
