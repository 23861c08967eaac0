/*
 * Wraps one Wi-Fi access point as a NetDeviceBean, with the SSID as name. The series comes from
 * PrintSeriesUtils when the SSID is a printer SSID, else "UNKNOW". The String constructor leaves
 * scanResult null, while getLevel and getData in SearchDeviceUtils read the scan result of every
 * WIFI entry in netMap.
 */
package com.zaltalor.mobileprint.utils;

import android.net.wifi.ScanResult;

import ixteMex.PrintSeriesUtils;
import ixteMex.bean.PrintSeriesBean;
import ixteMex.printUtils.PrintUtils;

public class WifiDeviceBean extends NetDeviceBean {
    private ScanResult scanResult;
    public ScanResult getScanResult() {
        return scanResult;
    }

    @Override
    public String getModel() {
        return "WIFI";
    }

    public WifiDeviceBean(ScanResult scanResult) {
        this.scanResult = scanResult;
        // SSIDs may arrive wrapped in double quotes; these are stripped before the printer-name
        // check.
        this.name = scanResult.SSID.replace("\"", "");
        if (PrintUtils.isPrintSsid(this.name)){
            PrintSeriesBean p = PrintSeriesUtils.getSeries(name);
            if (p != null){
                // A series name such as "X SERIES" is shown as "X Series".
                this.series = p.getName().replace("SERIES","Series");
            } else{
                this.series = "UNKNOW";
            }
        }else{
            this.series = "UNKNOW";

        }

    }

    public WifiDeviceBean(String name) {
        this.name = name;
        if (PrintUtils.isPrintSsid(this.name)){
            PrintSeriesBean p = PrintSeriesUtils.getSeries(name);
            if (p != null){
                this.series = p.getName().replace("SERIES","Series");
            } else{
                this.series = "UNKNOW";
            }
        }else{
            this.series = "UNKNOW";

        }

    }
}
