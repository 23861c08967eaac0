/*
 * Describes one file on disk for the document list: name, path, a stored modification time and a
 * selection flag. The time, size and list helpers read the file again on each call, so they show
 * its current state rather than the stored updateTime. A missing file gives empty text, 0B or an
 * empty array instead of an error.
 */
package com.zaltalor.mobileprint.modules.homePage.document.bean;

import android.util.Log;

import com.example.model_common.LogUtil;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileBean implements Serializable {
    private String fileName;
    private String filePath;
    private long updateTime ;

    /**
     * Selection flag read by the list adapter to choose the check image.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public FileBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
    /**
     * For an existing file the name and time come from the file itself; otherwise the time is 0
     * and the name is the text after the last slash, so a/b/c.pdf gives c.pdf and a path with no
     * slash is used whole.
     */
    public FileBean(String filePath) {
        this.filePath = filePath;

        File file = new File(filePath);
        if(file.exists()) {
            long lastModified = file.lastModified();
            this.updateTime = lastModified;
            this.fileName = file.getName();
        } else {
            this.updateTime = 0;
            String[] parts = filePath.split("/");
            if(parts.length>1) {
                this.fileName = parts[parts.length-1];
            }else {
                this.fileName = filePath;
            }
        }

    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Codes 0 to 4 follow the adapter's icon order and the restype codes in DocumentPresenter; any
     * other ending gives 99.
     */
    public int getFileType() {
        String file = this.filePath.toLowerCase();
        if (file.endsWith(".doc") || file.endsWith(".docx")){
            return 0;
        } else  if (file.endsWith(".ppt") || file.endsWith(".pptx")){
            return 1;
        } else if (file.endsWith(".xls") || file.endsWith(".xlsx")){
            return 2;
        } else  if (file.endsWith(".pdf")){
            return 3;
        } else if (file.endsWith(".txt")){
            return 4;
        }
        return 99;
    }

    /**
     * Cuts at the last dot, so a.b.pdf gives a.b and a name with no dot is returned whole.
     */
    public String getFileNameNoEx() {
        if ((fileName.lastIndexOf(".")!=-1)){
            return (fileName.substring(0, fileName.lastIndexOf(".")));
        }
        return fileName;
    }

    public String getTime(){
        File file = new File(filePath);
        if(!file.exists()) {
            return "";
        }
        long lastModified = file.lastModified();
        // Uses the default locale's date and time style, while getTimeForHms below always uses a
        // fixed pattern.
        DateFormat toDate = SimpleDateFormat.getDateTimeInstance();
        Date date = new Date(lastModified);
        return toDate.format(date);
    }

    public String getTimeForHms(){
        File file = new File(filePath);
        if(!file.exists()) {
            return "";
        }
        long lastModified = file.lastModified();
        SimpleDateFormat toDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(lastModified);
        return toDate.format(date);
    }
    public String getSize(){
        File file = new File(filePath);
        LogUtil.v(filePath);
        if(!file.exists()) {
            Log.w("ceshi", "路径不存在：" + filePath);
            return "0B";
        }
        // Sizes under 1024 bytes are shown in bytes; larger ones use whole kilobytes from integer
        // division, so 1536 bytes shows as 1 KB.
        if (file.length() < 1024) {
            return file.length() + " B";
        }
        return file.length() / 1024 + " KB";

    }

    /**
     * Returns a one-element array holding the path when the file exists, otherwise an empty array.
     */
    public String[] toList() {
        File file = new File(filePath);
        String[] result = {};
        if(file.exists()) {
            result = new String[]{filePath};
            return result;
        }

        return result;
    }

    @Override
    public String toString() {
        return "FileBean{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", updateTime=" + updateTime +
                ", isCheck=" + isCheck +
                '}';
    }
}
