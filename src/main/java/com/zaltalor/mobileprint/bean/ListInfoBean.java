package com.zaltalor.mobileprint.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a content-service list, e.g. the resources of a category.
 */
public class ListInfoBean<T> {
    private List<T> resources = new ArrayList<>();

    /**
     * An answer without the list keeps the empty default.
     */
    public List<T> getResources() {
        return resources;
    }
}
