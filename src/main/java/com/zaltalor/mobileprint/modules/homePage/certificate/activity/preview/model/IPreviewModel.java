/*
 * Empty marker interface for the preview screen's model layer.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.model;

public interface IPreviewModel {
}
