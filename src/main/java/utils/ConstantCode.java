/*
 * Groups string constants for scan, print and fax options, paper sizes, file extensions, MIME
 * types and file-type labels, nested by topic. Only the top-level MIME_ and fileType fields are
 * final. The arrays and nested-class strings are plain public statics, so any assignment elsewhere
 * changes them for every reader. Values are exact, case-sensitive strings, so comparisons with
 * equals must match them as written.
 */
package utils;

public class ConstantCode {


    /**
     * The three values are listed in ascending order.
     */
    public static int[] pingOver = {1, 5, 10};

    public static class ScanFileTypeString {
        /**
         * Lists the same two literals as JPEGType and PDFType, and JPEGType equals
         * ShareCommon.fileTypeScan.
         */
        public static String[] supportScanFileType = {"JPEG", "PDF"};
        public static String JPEGType = "JPEG";
        public static String PDFType = "PDF";
    }


    public static class PaperTypeString {
        public static String paperA4 = "A4";
        public static String paperA5 = "A5";
        public static String paperA5Hor = "A5_Hor";
        public static String paperJIS_B5 = "JIS_B5";
        public static String paperA6 = "A6";
        public static String paperB5 = "B5";
        public static String paperLetter = "Letter";
        public static String paperLegal = "Leger";
        public static String paperFolio = "Folio";
        public static String paperFullFlatbed = "Full_Flatbed";
    }

    public static class ColorTypeString {
        public static String color = "color";
        public static String gray = "gray";
        public static String bw = "bw";
    }


    /**
     * fb holds the same literal as ShareCommon.isfb.
     */
    public static class scanSourceString {
        public static String fb = "fb";
        public static String adf = "adf";
        public static String adfDuplex = "adf_duplex";
    }

    public static class printSingleOrDuplexString {
        public static String simplex = "simplex";
        public static String duplexLongEdge = "duplex_long_edge";
        public static String duplexShortEdge = "duplex_short_edge";
    }

    public static class printSourceString {
        public static String auto = "auto";
        public static String autoTray = "auto_tray";
        public static String mpfTray = "mpf_tray";
        public static String manualTray = "manual_tray";
        public static String tray1 = "tray_1";
        public static String tray2 = "tray_2";
    }

    public static class printCollateString {
        public static String collate = "collate";
        public static String nonCollate = "non-collate";
    }

    /**
     * Resolutions are kept as strings, not ints, so callers compare or send them as text.
     */
    public static class dpiString {
        public static String dpi75 = "75";
        public static String dpi150 = "150";
        public static String dpi300 = "300";
        public static String dpi600 = "600";
        public static String dpi1200 = "1200";
    }

    public static class faxResolution {
        public static String standard200x100 = "200x100";
        public static String fine200x200 = "200x200";
        public static String superFine200x400 = "200x400";
        public static String picture300x300 = "300x300";
    }


    /**
     * 各种文件格式后缀名
     */
    public static class FileExtensionString {
        /**
         * Array entries are lower case with no leading dot, while the single-extension strings
         * below include the dot, so a check must strip or add the dot to match the chosen form.
         */
        public static String[] officeExtensions = {"doc", "docx", "xls", "xlsx", "ppt", "pptx"};
        public static String[] imageExtensions = {"jpg","jpeg","png","bmp","dng","webp","heif","heic"};
        /**
         * Holds the 6 office and 8 image extensions plus pdf and txt, 16 in all; editing one array
         * does not update the others.
         */
        public static String[] supportAllExtensions = {"doc", "docx", "xls", "xlsx", "ppt", "pptx","jpg","jpeg","png","bmp","dng","webp","heif","heic","pdf","txt"};
        public static String docExtension = ".doc";
        public static String docxExtension = ".docx";
        public static String xlsExtension = ".xls";
        public static String xlsxExtension = ".xlsx";
        public static String pptExtension = ".ppt";
        public static String pptxExtension = ".pptx";

        /**
         * Only some image types have dotted forms here; heif and heic appear only in the arrays.
         */
        public static String jpegExtension = ".jpeg";
        public static String jpgExtension = ".jpg";
        public static String webpExtension = ".webp";
        public static String dngExtension = ".dng";
        public static String pngExtension = ".png";
        public static String bmpExtension = ".bmp";

        public static String pdfExtension = ".pdf";

        public static String txtExtension = ".txt";
    }
    /**
     * A wildcard covering every image subtype.
     */
    public final static String MIME_IMAGE = "image/*";
    public final static String MIME_PDF = "application/pdf";

    public final static String MIME_TXT = "text/plain";
    public final static String MIME_TXT2 = "text/html";

    public final static String MIME_DOC = "application/msword";
    public final static String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public final static String MIME_XLS = "application/vnd.ms-excel";
    public final static String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public final static String MIME_PPT = "application/vnd.ms-powerpoint";
    public final static String MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    /**
     * fileTypeAll is lower case while the other labels are capitalized, which matters for
     * case-sensitive matching.
     */
    public final static String fileTypeAll = "all";
    public final static String fileTypeWord = "Word";
    public final static String fileTypeExcel = "Excel";
    public final static String fileTypePPT = "PPT";
    public final static String fileTypeTXT = "TXT";
    public final static String fileTypeImage = "Image";
    public final static String fileTypePDF = "PDF";

    /**
     * Identifier strings compared as written; reassigning one changes every comparison that reads
     * it.
     */
    public static class AppIdType {
        static public String HGOA = "hgoa";
        static public String ICSP = "icsp";
        static public String MG = "mg";
        static public String KM = "konicaminolta";
        static public String GG = "gg";
    }
}
