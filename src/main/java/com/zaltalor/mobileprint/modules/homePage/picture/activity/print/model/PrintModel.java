/*
 * Model for the print screen whose one helper decides, by substring match, whether a string names
 * one of a fixed group of CP11xx and CM11xx series models.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.model;

import android.text.TextUtils;

import com.zaltalor.mobileprint.base.BaseModel;

public class PrintModel extends BaseModel implements IPrintModel {

    /**
     * Returns false for null or empty input, otherwise true when sn contains any listed model name
     * followed by series. contains is case-sensitive, which is why most names appear with both
     * series and Series; "cp1100 series" gives false, while "Printer CM1100ADW Series" gives true.
     */
    public static boolean isSN1820(String sn) {
        if (TextUtils.isEmpty(sn)) return false;
        //CP1100 and CM1100 series SN
        if (sn.contains("CP1100 series") ||  sn.contains("CP1100 Series") ||
                sn.contains("CP1100W series") ||  sn.contains("CP1100W Series") ||
                sn.contains("CP1100DN series") || sn.contains("CP1100DN Series") ||
                sn.contains("CP1100DW series") || sn.contains("CP1100DW Series") ||
                sn.contains("CM1100 series") ||  sn.contains("CM1100 Series") ||
                sn.contains("CM1100A series") || sn.contains("CM1100A Series") ||
                sn.contains("CM1100DN series") || sn.contains("CM1100DN Series") ||
                sn.contains("CM1100DW series") || sn.contains("CM1100DW Series") ||
                sn.contains("CM1100ADN series") || sn.contains("CM1100ADN Series") ||
                sn.contains("CM1100ADW series") || sn.contains("CM1100ADW Series") ||
                sn.contains("CP1108DN Series") ||
                sn.contains("CM1108ADN Series") ||
                sn.contains("CP1105DN Series") ||
                sn.contains("CM1105ADN Series") ||
                sn.contains("CP1108DN series") ||
                sn.contains("CM1108ADN series") ||
                sn.contains("CP1105DN series") ||
                sn.contains("CM1105ADN series")
        ) {
            return true;
        } else {
            return false;
        }
    }
}
