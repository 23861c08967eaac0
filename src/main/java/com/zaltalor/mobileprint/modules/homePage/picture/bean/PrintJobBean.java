/*
 * Holds one print job entry: an image path, a second path kept in hightPath, a rotation in degrees
 * and a selected flag that starts true. toString prints all four fields.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.bean;

/**
 * 组装 print job 所需要的一些信息 bean
 */
public class PrintJobBean {
    private String path;
    private String hightPath;
    /**
     * Rotation in degrees, 0 by default; setRotate stores any value unchanged, and only the getter
     * reduces it.
     */
    private int rotate=0;
    private boolean select=true;

    public PrintJobBean() {
    }

    public PrintJobBean(String path) {
        this.path = path;
    }

    public String getHightPath() {
        return hightPath;
    }

    public void setHightPath(String hightPath) {
        this.hightPath = hightPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRotate() {
        // Values of 360 or more are reduced and written back to the field, so 450 becomes 90 and
        // 720 becomes 0. Negative values pass through unchanged.
        if (rotate>=360){
           rotate=rotate%360;
        }
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "PrintJobBean{" +
                "path='" + path + '\'' +
                ", hightPath='" + hightPath + '\'' +
                ", rotate=" + rotate +
                ", select=" + select +
                '}';
    }
}
