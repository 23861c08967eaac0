package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution;

import android.net.wifi.ScanResult;

/**
 * One row of the Wi-Fi list in DistrbutionWifiActivity. The item type is the row's layout id;
 * Wi-Fi rows carry the ScanResult they show, tip rows a name.
 */
public class MultiItemBeanEx {
    private final int itemType;
    private String name;
    private ScanResult scanResult;

    public MultiItemBeanEx(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public MultiItemBeanEx setName(String name) {
        this.name = name;
        return this;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public MultiItemBeanEx setBean(ScanResult scanResult) {
        this.scanResult = scanResult;
        return this;
    }

    /**
     * True for a network on the 2.4 GHz band (2400-2500 MHz).
     */
    public boolean is24G() {
        return scanResult != null && scanResult.frequency > 2400 && scanResult.frequency < 2500;
    }

    /**
     * True for a network on the 5 GHz band (4900-5900 MHz).
     */
    public boolean is5G() {
        return scanResult != null && scanResult.frequency > 4900 && scanResult.frequency < 5900;
    }
}
