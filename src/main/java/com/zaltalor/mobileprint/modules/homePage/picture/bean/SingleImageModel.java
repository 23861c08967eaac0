/*
 * Describes one gallery image: its file path, a picked flag, a modification time, an id, and the
 * parent folder path that the presenter compares to filter images by folder. Implements
 * Serializable.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.bean;

import java.io.Serializable;

public class SingleImageModel implements Serializable {
    public String path;
    public boolean isPicked;

    /**
     * The presenter fills date from MediaStore DATE_MODIFIED, which is in seconds, and its
     * fallback is also in seconds.
     */
    public long date;
    public long id;

    String parentPath;


    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public SingleImageModel(String path, boolean isPicked, long date, long id) {
        this.path = path;
        this.isPicked = isPicked;
        this.date = date;
        this.id = id;
    }

    public SingleImageModel() {

    }

    /**
     * Compares paths ignoring case, so "/A/x.JPG" matches "/a/X.jpg". It throws
     * NullPointerException if this image's own path is null.
     */
    public boolean isThisImage(String _path) {
        return path.equalsIgnoreCase(_path);
    }

    @Override
    public String toString() {
        return "SingleImageModel{" +
                "path='" + path + '\'' +
                ", isPicked=" + isPicked +
                ", date=" + date +
                ", id=" + id +
                ", parentPath='" + parentPath + '\'' +
                '}';
    }
}
