package com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.bean;

/**
 * One row of the document-type list: the display name and a type value ("1" for every entry
 * BaseData builds).
 */
public class DocumentTypeBean {
    private String name;
    private String type;

    public DocumentTypeBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
