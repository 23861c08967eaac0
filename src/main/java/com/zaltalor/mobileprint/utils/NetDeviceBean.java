/*
 * Abstract base holding what scanned printer entries share: foreign-device flag and serial,
 * product code string, name, series and the time the device was found. setFindTime returns this so
 * calls can be chained.
 */
package com.zaltalor.mobileprint.utils;

//net名字有歧义，此bean为 扫描到的打印机设备，NetDeviceBean 相对已经添加或手动添加的打印机设备，简称 设备bean
public abstract class NetDeviceBean {
    public boolean isForiegnDevice = false;
    public String originalForiegnSN = "";
    public String pidpt;

    protected String name;
    protected String series;

    protected long findTime;

    public long getFindTime() {
        return findTime;
    }

    public NetDeviceBean setFindTime(long findTime) {
        this.findTime = findTime;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getSeries() {
        return series;
    }

    //一般固定返回 IP或BLE
    public abstract String getModel();
}
