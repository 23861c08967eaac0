/*
 * Holds app-wide print state as static members: Handler slots for passing messages, the key names
 * and current values of the print parameters, the fixed paper-size and duplex labels, rotation
 * codes, popup type codes and two global counters. All of it is mutable shared state, so a value
 * set anywhere is seen everywhere.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.bean;

import android.os.Handler;

/**
 * @ClassName: PrintVariables
 * @Description:打印系统中常量
 */
public class PrintVariables {

    //---------------消息传递标识---------------
    public static Handler gWebSiteHandler = null;//网页到App
    /**
     * Handlers start null, so a sender needs to check for null before posting.
     */
    public static Handler gAlbumHandler = null;//相册到App

    // -----------------------------------------
    public static Handler printHandler = null;//更新dialog消息

//--------------打印参数类型--------------

    public static class printParamKey {
        /**
         * Six keys, one per field of PrintParamValue and in the same order.
         */
        public static final String printerNameKey = "printerName";//当前打印机名key
        public static final String printerIpKey = "printerIP";//打印机ip地址key
        public static final String printPaperSizeKey = "printPaperSize";//打印纸张key
        public static final String printDuplexKey = "printDuplex";//打印类型（双面或单面）key
        public static final String printerTypeKey = "printerType";//打印机连接类型（有线或无线）key
        public static final String printCopiesKey = "printCopies";//打印copies
    }

    /**打印参数*/
    public static class PrintParamValue {
        /**
         * The word null held as a string, not a null reference, so a null check on it is never
         * true.
         */
        public static String printerNameValue = "null";// 当前打印机名
        public static String printerIpValue = "null";// 打印机ip地址
        /**
         * These defaults equal PRINT_PAPERSIZE.paperSize_A4 and PRINT_DUPLEX.duplex_Signle, so
         * they match those constants by equals.
         */
        public static String printPaperSizeValue = "A4";// 打印纸张
        public static String printDuplexValue = "单面打印";// 打印类型（双面或单面）
        public static String printerTypeValue = "null";// 打印机连接类型（有线或无线）
        public static String printCopiesValue = "1";// 打印copies
    }

    public static class PRINT_PAPERSIZE {
        public static final String paperSize_A4 = "A4";// 打印纸张
        public static final String paperSize_A5 = "A5";// 打印纸张
        public static final String paperSize_A5_L = "A5_Hor";// 打印纸张
        public static final String paperSize_Letter = "Letter";// 打印纸张
    }

    public static class PRINT_DUPLEX {
        public static final String duplex_Signle = "单面打印";// 单面打印
        public static final String duplex_Double = "双面打印";// 双面打印
    }

    public static class PRINT_JOB_ROTATION {
        /**
         * Rotation codes run from 0 to 3, one per listed angle.
         */
        public static final int NO_ROTATION = 0;// 0度
        public static final int CLOCKWISE_ROTATION_90 = 1;// 顺时针旋转90°
        public static final int COUNTERCLOCKWISE_ROTATION_90 = 2;// 逆时针旋转90°
        public static final int ROTATION_180 = 3;// 旋转180°
    }

    /*打印popupWindow弹窗类型*/
    public class PrintPopupWindowEnum{
        /**
         * These match the values documented for gPrintPopupWindowType: 0 for paper size and 1 for
         * duplex.
         */
        public static final int PRINTPAPERSIZE_POPUPWINDOW =0;
        public static final int PRINTDUPLEX_POPUPWINDOW =1;
    }

    //---------------相册处理--------------
    public static int gLoadTrayCount;//是否显示加载托盘的tip

    //---------------打印界面处理--------------
    public static int gPrintPopupWindowType;//打印参数页 0 打印纸张 1双面打印
}
