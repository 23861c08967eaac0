/*
 * Keeps IPS's own copy of the caller's settings. copy merges the fields in, keeps existing values
 * where the caller gives a null path, range or sheet name, and turns a blank watermark or password
 * into null; toString gives a short summary for logging.
 */
package com.qualcomm.OfficeRenderer.ips;

import com.qualcomm.OfficeRenderer.sdkapi.IPSSettings;

import java.util.Objects;

/**
 * Class that contains the internal IPS settings
 *
 */
class IPSSettingsInternal extends IPSSettings {
    /**
     * Copies the fields from settings into this object; path, range and sheet
     * name fields are only copied when non-null
     */
    void copy(IPSSettings settings) {
        // A null argument throws before any field changes, so a copy is never left half done.
        Objects.requireNonNull(settings, "User-supplied IPS settings are null");

        // The stream is copied even when null, unlike the path fields below, so a null stream
        // clears the previous one.
        inputStream = settings.inputStream;
        outputFileFormat = settings.outputFileFormat;
        isFilePerPage = settings.isFilePerPage;
        useDraftMode = settings.useDraftMode;

        // Because null paths keep their earlier values, a second copy with no inputFilePath reuses
        // the previous job's path.
        if (settings.inputFilePath != null) {
            inputFilePath = settings.inputFilePath;
        }
        if (settings.outputFileDirectory != null) {
            outputFileDirectory = settings.outputFileDirectory;
        }
        if (settings.resourcesDirectory != null) {
            resourcesDirectory = settings.resourcesDirectory;
        }

        colorMode = settings.colorMode;
        pageOrientation = settings.pageOrientation;
        nupNumber = settings.nupNumber;
        nupOrder = settings.nupOrder;
        nupBorder = settings.nupBorder;
        nupOrientation = settings.nupOrientation;
        ignorePrintArea = settings.ignorePrintArea;
        fitPagesHigh = settings.fitPagesHigh;
        fitPagesWide = settings.fitPagesWide;
        resolution = settings.resolution;
        doScanMode = settings.doScanMode;
        if (settings.pageRange != null) {
            pageRange = settings.pageRange;
        }
        if (settings.excelSheetName != null) {
            excelSheetName = settings.excelSheetName;
        }
        memoryAllocation = settings.memoryAllocation;
        selectAllSheets = settings.selectAllSheets;
        enableCustomFonts = settings.enableCustomFonts;
        hardwareAcceleration = settings.hardwareAcceleration;
        watermark = settings.watermark;
        // A blank value such as "   " becomes null, so later code sees a single form for "no
        // watermark".
        if (watermark == null || watermark.trim().isEmpty()) {
            watermark = null;
        }
        thumbnails = settings.thumbnails;
        password = settings.password;
        // A blank password is normalized to null in the same way as the watermark.
        if (password == null || password.trim().isEmpty()) {
            password = null;
        }
        localeIdentifier = settings.localeIdentifier;
    }

    /**
     * Lists only the directories, input path, draft flag and stream, so the password and watermark
     * never reach the log through this method.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("Settings: ");

        buffer.append("resourceDirectory: " + resourcesDirectory + ";");
        buffer.append("outputFileDirectory: " + outputFileDirectory + ";");
        buffer.append("inputFilePath: " + inputFilePath + ";");
        buffer.append("useDraftMode: " + (useDraftMode ? "true" : "false") + ";");

        if (inputStream != null) {
            buffer.append("iiputStream: " + inputStream.toString() + ";");
        }

        return buffer.toString();
    }
}
