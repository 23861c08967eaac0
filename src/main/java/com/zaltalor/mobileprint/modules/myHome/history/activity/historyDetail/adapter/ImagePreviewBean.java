package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter;

/**
 * One page of the full-screen image preview: the image file and the angle in degrees it is shown
 * rotated by. Passed between screens as JSON, so the field names are part of that format.
 */
public class ImagePreviewBean {
    private String path;
    private int rotate;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
