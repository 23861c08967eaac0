package com.zaltalor.mobileprint.modules.myHome.history.bean;

/**
 * One row of the print, copy or scan history: the database record id, the printer (or take-photo)
 * name, the formatted time, the file name and path, whether the job succeeded, and whether the row
 * is checked in the list. Rows are compared by identity, so a bean stays the same key in a
 * HashMap while its check flag changes.
 */
public class HistoryBean {
    private int id;
    private String type;
    private String time;
    private String fileName;
    private String path;
    private int isSuccess;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 0 means the job was cancelled or failed; any other value means it completed.
     */
    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Same as isCheck; lets Kotlin callers read and write the flag as the property "check".
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
