/*
 * Holds fax settings in a single, lazily built instance: the chosen paper, resolution and phone
 * list, plus a map from option codes to localised display labels. The private constructor fills
 * the map once through setMap. getInstance hands the same object to every caller, so its public
 * fields and map are shared by everyone who reads or writes them.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.bean;

import com.zaltalor.mobileprint.R;

import java.util.HashMap;
import java.util.Map;

import utils.ResString;

public class FaxSettingBean {

    /**
     * Selected values; nothing in this class sets them, so they stay null until a caller assigns
     * them on the shared instance.
     */
    public  String paper;
    public  String resolution;
    public  String[] phones;
    /**
     * Keys are option codes such as "adf" or "300"; values are label strings read from resources
     * at the last setMap call.
     */
    public Map<String,String> map = new HashMap<String,String>();

    private static FaxSettingBean instance = null;
    private FaxSettingBean(){
        setMap();
    }
    /**
     * Synchronized so that two first-time callers cannot each build an instance; every later call
     * returns the cached one.
     */
    public synchronized static FaxSettingBean getInstance(){
        if (instance == null) {
            instance = new FaxSettingBean();
        }
        return instance;
    }
    public Map<String,String> getMap(){
        return  map;
    }

    public void setMap(){
        // Clearing first means a repeat call rebuilds every label from the current resources
        // instead of mixing old and new entries.
        map.clear();
        map.put("fb", ResString.getString(R.string.PT_PrinterOption_FileSource_BF));
        map.put("adf",ResString.getString(R.string.PT_PrinterOption_FileSource_ADF));
        map.put("adf_duplex", ResString.getString(R.string.PT_PrinterOption_FileSource_ADF_BothSides));
        map.put("75", ResString.getString(R.string.PT_PrinterOption_DPI_75));
        map.put("150",ResString.getString(R.string.PT_PrinterOption_DPI_150));
        map.put("300",ResString.getString(R.string.PT_PrinterOption_DPI_300));
        map.put("600",ResString.getString(R.string.PT_PrinterOption_DPI_600));
        map.put("1200",ResString.getString(R.string.PT_PrinterOption_DPI_1200));
        map.put("Full_Flatbed",ResString.getString(R.string.PT_PrinterOption_ScanScope_All));
        map.put("A4",ResString.getString(R.string.PT_PrinterOption_PaperSize_A4));
        map.put("A5",ResString.getString(R.string.PT_PrinterOption_PaperSize_A5));
        map.put("A6",ResString.getString(R.string.PT_PrinterOption_PaperSize_A6));
        map.put("B5",ResString.getString(R.string.PT_PrinterOption_PaperSize_B5));
        // JIS_B5 maps to the same resource as B5, so the two codes display identically.
        map.put("JIS_B5",ResString.getString(R.string.PT_PrinterOption_PaperSize_B5));
        map.put("Folio",ResString.getString(R.string.PT_PrinterOption_PaperSize_Folio));
        map.put("Letter",ResString.getString(R.string.PT_PrinterOption_PaperSize_Letter));
        map.put("Legal",ResString.getString(R.string.PT_PrinterOption_PaperSize_Legal));
        map.put("JPEG", ResString.getString(R.string.PT_PrinterOption_FileType_JPEG));
        map.put("PDF", ResString.getString(R.string.PT_PrinterOption_FileType_PDF));
        map.put("color", ResString.getString(R.string.PT_PrinterOption_Colour_Color));
        map.put("bw", ResString.getString(R.string.PT_PrinterOption_Colour_BlackWhite));
        map.put("gray", ResString.getString(R.string.PT_PrinterOption_Colour_Gray));
    }
}
