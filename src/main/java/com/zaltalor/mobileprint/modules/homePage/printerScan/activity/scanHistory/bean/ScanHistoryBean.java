package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.bean;

/**
 * One row of the scan history list: the stored record's id, file path and update time, plus
 * whether the row is checked on screen.
 */
public class ScanHistoryBean {
    private int id;
    private String scanPath;
    private long updateTime;
    /**
     * A new row starts unchecked.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScanPath() {
        return scanPath;
    }

    public void setScanPath(String scanPath) {
        this.scanPath = scanPath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
