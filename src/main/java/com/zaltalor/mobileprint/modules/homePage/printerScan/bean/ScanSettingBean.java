/*
 * Holds one set of scan options as device codes (source, resolution, colour mode, paper and file
 * type) alongside a table that maps those codes to localized display labels read from Android
 * string resources. The constructor fills the table, so every instance starts with a complete set
 * of labels. toString renders the main options as a labelled text block.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.bean;

import com.zaltalor.mobileprint.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ResString;

public class ScanSettingBean {

    public String source;    //"fb", "adf", "adf_duplex"
    public String resolution;
    public String mode;      //"color", "bw", "gray"
    public String paper;      //"A4", "A5", "A6", "Legal", ...
    public String fileType;
    /**
     * Maps each option code, such as "300" or "adf_duplex", to its display label. "B5" and
     * "JIS_B5" share one label, so a reverse lookup from label to code cannot tell them apart.
     */
    public Map<String, String> map = new HashMap<String, String>();
    public Map<String, List<String>> appMap = new HashMap<String, List<String>>();

    private static ScanSettingBean instance = null;

    public synchronized static ScanSettingBean getInstance() {
        instance = new ScanSettingBean();
        return instance;
    }

    private ScanSettingBean() {
        setMap();
    }

    public Map<String, String> getMap() {
        return map;
    }


    /**
     * Clears and refills the label table, so any entries a caller has put into map are dropped.
     * The constructor runs it, and calling it again reloads every label from resources.
     */
    public void setMap() {
        map.clear();
        map.put("fb", ResString.getString(R.string.PT_PrinterOption_FileSource_BF));
        map.put("adf", ResString.getString(R.string.PT_PrinterOption_FileSource_ADF));
        map.put("adf_duplex", ResString.getString(R.string.PT_PrinterOption_FileSource_ADF_BothSides));
        map.put("75", ResString.getString(R.string.PT_PrinterOption_DPI_75));
        map.put("150", ResString.getString(R.string.PT_PrinterOption_DPI_150));
        map.put("300", ResString.getString(R.string.PT_PrinterOption_DPI_300));
        map.put("600", ResString.getString(R.string.PT_PrinterOption_DPI_600));
        map.put("1200", ResString.getString(R.string.PT_PrinterOption_DPI_1200));
        map.put("Full_Flatbed", ResString.getString(R.string.PT_PrinterOption_ScanScope_All));
        map.put("A4", ResString.getString(R.string.PT_PrinterOption_PaperSize_A4));
        map.put("A5", ResString.getString(R.string.PT_PrinterOption_PaperSize_A5));
        map.put("A6", ResString.getString(R.string.PT_PrinterOption_PaperSize_A6));
        map.put("B5", ResString.getString(R.string.PT_PrinterOption_PaperSize_B5));
        map.put("JIS_B5", ResString.getString(R.string.PT_PrinterOption_PaperSize_B5));
        map.put("Folio", ResString.getString(R.string.PT_PrinterOption_PaperSize_Folio));
        map.put("Letter", ResString.getString(R.string.PT_PrinterOption_PaperSize_Letter));
        map.put("Legal", ResString.getString(R.string.PT_PrinterOption_PaperSize_Legal));
        map.put("JPEG", ResString.getString(R.string.PT_PrinterOption_FileType_JPEG));
        map.put("PDF", ResString.getString(R.string.PT_PrinterOption_FileType_PDF));
        map.put("color", ResString.getString(R.string.PT_PrinterOption_Colour_Color));
        map.put("bw", ResString.getString(R.string.PT_PrinterOption_Colour_BlackWhite));
        map.put("gray", ResString.getString(R.string.PT_PrinterOption_Colour_Gray));
        map.put("transverse", ResString.getString(R.string.PT_PrinterOption_direction_Crosswise));//横向 transverse  portrait
        map.put("portrait", ResString.getString(R.string.PT_PrinterOption_direction_Portrait));//纵向
        map.put("print_text", ResString.getString(R.string.PT_PrinterOption_Mode_text));
        map.put("print_image", ResString.getString(R.string.PT_PrinterOption_Mode_image));

    }

    @Override
    public String toString() {
        // Includes only source, mode, resolution and paper, each written as raw text after its
        // key, so a field that was never set appears as null.
        return "\"scansetting\": {\n"
                + "\t\"source\": " + source + ",\n"
                + "\t\"mode\": " + mode + ",\n"
                + "\t\"resolution\": " + resolution + ",\n"
                + "\t\"paper\": " + paper + "\n"
                +
                "}";
    }

}
