package com.zaltalor.mobileprint.bean;

/**
 * A printable content template as listed in a category: name, icon URL, how often it was printed
 * and whether its card is drawn "vertical" or "horizontal".
 */
public class ResourceBean {
    private String id;
    private String name;
    private String icon;
    private int printCount;
    private String displayStyle = "vertical";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrintCount() {
        return printCount;
    }

    /**
     * An answer without a style keeps the default "vertical".
     */
    public String getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }
}
