/*
 * Groups one folder's images: a display name, the folder path that the presenter uses as its
 * lookup key, and an ImageDirectoryModel holding that folder's images.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.bean;

public class SingleImageDirectories {
    public String directoryName;
    public ImageDirectoryModel images;
    public String directoryPath;


    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    /**
     * Package-private, unlike the other accessors, so code outside this package reads the public
     * field instead.
     */
    String getDirectoryPath() {
        return directoryPath;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    public ImageDirectoryModel getImages() {
        return images;
    }

    public void setImages(ImageDirectoryModel images) {
        this.images = images;
    }
}
