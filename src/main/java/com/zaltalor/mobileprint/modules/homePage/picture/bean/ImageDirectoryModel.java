package com.zaltalor.mobileprint.modules.homePage.picture.bean;

import java.util.ArrayList;

/**
 * The images of one album folder, each with its picked flag.
 */
public class ImageDirectoryModel {

    private final ArrayList<SingleImageModel> images = new ArrayList<>();

    public ArrayList<SingleImageModel> getImages() {
        return images;
    }

    /**
     * Adds an image to this folder, not picked.
     */
    public void addImage(String path, long date, long id) {
        images.add(new SingleImageModel(path, false, date, id));
    }

    /**
     * Flips the picked flag of the first image whose path matches, ignoring case.
     */
    public void toggleSetImage(String path) {
        for (SingleImageModel image : images) {
            if (image.isThisImage(path)) {
                image.isPicked = !image.isPicked;
                break;
            }
        }
    }

    public int getImageCounts() {
        return images.size();
    }
}
