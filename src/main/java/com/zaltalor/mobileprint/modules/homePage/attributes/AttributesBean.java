package com.zaltalor.mobileprint.modules.homePage.attributes;

/**
 * One row of the attributes list: the name shown for the option.
 */
public class AttributesBean {
    private String name;

    public AttributesBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
