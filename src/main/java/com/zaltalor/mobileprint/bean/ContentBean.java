package com.zaltalor.mobileprint.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one content template: its name, the preview image URLs shown before printing and the
 * URLs of the files that are downloaded and printed.
 */
public class ContentBean {
    private String name;
    private List<String> previewImages = new ArrayList<>();
    private List<String> uploadFiles = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<String> getPreviewImages() {
        return previewImages;
    }

    public List<String> getUploadFiles() {
        return uploadFiles;
    }
}
