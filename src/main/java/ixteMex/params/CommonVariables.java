package ixteMex.params;

import java.util.ArrayList;
import java.util.HashMap;

import base.ProductFlavorsCommonFunction;

import db.FaxHistory;

/**
 * Process-wide state shared between screens: the selected print/fax job paths, the document
 * search results, the fax recipient list, the screen size and the values read from a printer QR
 * code. Nothing here is persisted.
 */
public class CommonVariables {

    /**
     * App folder names used when building storage paths.
     */
    public static class GlobalPath {
        /**
         * Folder of this product under the app storage, e.g. "/MG/".
         */
        public static String customAppPath = ProductFlavorsCommonFunction.customAppPath;
    }

    /**
     * Screen size in pixels, set by MainActivity at start; the defaults only keep the image
     * scaling in CommonFunction from dividing by zero before that.
     */
    public static int currentScreenSizeWidth = 720;
    public static int currentScreenSizeHeight = 1280;

    /**
     * Original files of the current print/fax job.
     */
    public static ArrayList<String> gPrintFaxJobPath = new ArrayList<String>();
    /**
     * Files shown in the print preview; an entry may be replaced by an edited copy.
     */
    public static ArrayList<String> gPrintFaxPreviewJobPath = new ArrayList<String>();
    /**
     * Scanned files chosen on the scan result screen.
     */
    public static ArrayList<String> scanImageFileChoosePath = new ArrayList<String>();

    /**
     * Recipients of the fax being prepared.
     */
    public static ArrayList<FaxHistory> faxHistories = new ArrayList<FaxHistory>();

    /**
     * Documents found on the storage, keyed by full path, valued by file name.
     */
    public static HashMap<String, String> gDOCFileList = new HashMap<String, String>();
    public static HashMap<String, String> gPPTFileList = new HashMap<String, String>();
    public static HashMap<String, String> gXLSFileList = new HashMap<String, String>();
    public static HashMap<String, String> gPDFFileList = new HashMap<String, String>();
    public static HashMap<String, String> gTXTFileList = new HashMap<String, String>();
    /**
     * Result of the last document name search, same layout as the lists above.
     */
    public static HashMap<String, String> gSearchFileList = new HashMap<String, String>();
    /**
     * Document search state: 0 not started, 1 started, 2 reading folders, 3 finished.
     */
    public static int gSearchFileStatus = 0;

    /**
     * Values decoded from a printer QR code by CommonFunction.decodeQRcode.
     */
    public static String qRCodeModel = "";
    public static String qRCodeFW = "";
    public static String qRCodeSN = "";
    public static String qRCodeWifiSSID = "";
    public static String qRCodeWifiPassword = "";
}
