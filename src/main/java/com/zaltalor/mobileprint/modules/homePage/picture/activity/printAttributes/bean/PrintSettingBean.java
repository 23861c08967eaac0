/*
 * Maps option keys to display labels and carries the choices for one print job. The label map is
 * filled from string resources in the constructor, and each job field is public and set directly
 * by callers. toString writes those fields as a JSON-style fragment under a printsetting key.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.bean;

import com.zaltalor.mobileprint.R;

import java.util.HashMap;
import java.util.Map;

import utils.ResString;

public class PrintSettingBean {
    private static PrintSettingBean instance;

    // a fresh instance every call so the labels are re-read from resources
    public static synchronized PrintSettingBean getInstance() {
        return instance = new PrintSettingBean();
    }

    public Map<String,String> map=new HashMap<>();

    private PrintSettingBean() {
        setMap();
    }

    /**
     * Clears first so that calling setMap again refreshes the labels without stale entries. Keys
     * are option values such as color, duplex_long_edge, A4 or 200x200, which
     * PrintAttributesAdapter uses to label its list items.
     */
    public void setMap() {
        map.clear();
        map.put("color", ResString.getString(R.string.PT_PrinterOption_Colour_Color));
        map.put("bw", ResString.getString(R.string.PT_PrinterOption_Colour_BlackWhite));
        map.put("gray", ResString.getString(R.string.PT_PrinterOption_Colour_Gray));
        map.put("simplex", ResString.getString(R.string.PT_PrinterOption_SingleSide));
        map.put("duplex_short_edge", ResString.getString(R.string.PT_PrinterOption_BothSides_Short));
        map.put("duplex_long_edge", ResString.getString(R.string.PT_PrinterOption_BothSides_Long));
        map.put("manual_duplex_short_edge", ResString.getString(R.string.PT_PrinterOption_Manual_Duplex_Short_Edge));
        map.put("manual_duplex_long_edge", ResString.getString(R.string.PT_PrinterOption_Manual_Duplex_Long_Edge));
        map.put("collate", ResString.getString(R.string.PT_PrinterOption_Per_Yes));
        map.put("non-collate", ResString.getString(R.string.PT_PrinterOption_Per_No));
        map.put("A4", ResString.getString(R.string.PT_PrinterOption_PaperSize_A4));
        map.put("A5", ResString.getString(R.string.PT_PrinterOption_PaperSize_A5));
        map.put("A5_Hor", ResString.getString(R.string.PT_PrinterOption_PaperSize_A5_Long));
        map.put("Letter", ResString.getString(R.string.PT_PrinterOption_PaperSize_Letter));
        map.put("auto", ResString.getString(R.string.PT_PrinterDetail_PrinterAutoSelect_Tips));
        map.put("mpf_tray", ResString.getString(R.string.PT_PrinterDetail_Mpf_Tray_Title));
        map.put("auto_tray", ResString.getString(R.string.PT_PrinterDetail_Auto_Tray_Title));
        map.put("manual_tray", ResString.getString(R.string.PT_PrinterDetail_Manual_Tray_Title));
        // A hard-coded literal rather than a resource, so this label stays the same in every
        // locale.
        map.put("standard_tray", "标准进纸盒");
        map.put("tray_1", ResString.getString(R.string.PT_PrinterDetail_Tray_One_Title));
        map.put("tray_2", ResString.getString(R.string.PT_PrinterDetail_Tray_Two_Title));
        // Resolution keys are two numbers joined by x, and each maps to a named quality label
        // rather than to the numbers themselves.
        map.put("200x100", ResString.getString(R.string.PT_PrinterOption_DPI_Standard));
        map.put("200x200", ResString.getString(R.string.PT_PrinterOption_DPI_Fine));
        map.put("200x400", ResString.getString(R.string.PT_PrinterOption_DPI_Hyperfine));
        map.put("300x300", ResString.getString(R.string.PT_PrinterOption_DPI_Image));
        map.put("Legal", ResString.getString(R.string.PT_PrinterOption_PaperSize_Legal));
        map.put("Folio", ResString.getString(R.string.PT_PrinterOption_PaperSize_Folio));
    }

    public Map<String,String> getMap(){
        return map;
    }

    /**
     * Job choices live on the instance, and getInstance returns a new one on each call, so a
     * caller must keep the instance it filled instead of calling getInstance again.
     */
    public int numOfCopies;
    public String mode;
    public String duplex;
    public String collate;
    public String paper;
    public String feeder;
    public String fileType;
    public int fileSize;
    public int printPageRangeStart;
    public int printPageRangeEnd;

    @Override
    public String toString() {
        // Builds a text dump of the job fields, one per line, under a "printsetting" key. String
        // values are quoted, and null fields print as null.
        return "\"printsetting\": {\n" +
                "\t\"numOfCopies\": "+numOfCopies+",\n" +
                "\t\"mode\": "+quote(mode)+",\n" +
                "\t\"duplex\": "+quote(duplex)+",\n" +
                "\t\"collate\": "+quote(collate)+",\n" +
                "\t\"paper\": "+quote(paper)+",\n" +
                "\t\"feeder\": "+quote(feeder)+",\n" +
                "\t\"fileType\": "+quote(fileType)+",\n" +
                "\t\"fileSize\": "+fileSize+",\n" +
                "\t\"printPageRangeStart\": "+printPageRangeStart+",\n" +
                "\t\"printPageRangeEnd\": "+printPageRangeEnd+"\n" +
                "}";
    }

    /**
     * Wraps a value in double quotes, or returns bare null so that a missing field reads as a null
     * literal; for example, mode color is written as "color" with the quotes.
     */
    private static String quote(String s) {
        return s == null ? "null" : "\"" + s + "\"";
    }
}
