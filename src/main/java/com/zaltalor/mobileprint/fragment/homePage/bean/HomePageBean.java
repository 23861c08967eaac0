/*
 * Plain data holder for a single type string, read and written through its getter and setter.
 */
package com.zaltalor.mobileprint.fragment.homePage.bean;

public class HomePageBean {
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
