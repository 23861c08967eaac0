package com.qualcomm.OfficeRenderer.sdkapi;

/**
 * Mutable holder of rendering options. Most int fields take codes from the nested constant classes
 * below.
 */
public class IPSSettings {

    /**
     * Codes for nupOrientation (BESTFIT, LANDSCAPE, PORTRAIT) and, below, for nupOrder.
     */
    public static final int NUPORIENTATION_BESTFIT = 0;
    public static final int NUPORIENTATION_LANDSCAPE = 1;
    public static final int NUPORIENTATION_PORTRAIT = 2;
    public static final int NUPORDER_DOWNLEFT = 0;
    public static final int NUPORDER_DOWNRIGHT = 1;
    public static final int NUPORDER_LEFTDOWN = 2;
    public static final int NUPORDER_RIGHTDOWN = 3;
    /**
     * This one is static, so it is shared by every instance, and the copy constructor does not
     * copy it.
     */
    public static int nUpOrientation;

    /**
     * This flag defines format for output file
     */
    public int outputFileFormat = IPSOutputFileFormat.PNG;

    /**
     * This flag sets one file output per page
     */
    public boolean isFilePerPage = false;
    /**
     * This flag sets resolution when scan document to images
     */
    public boolean useDraftMode = true;
    /**
     * if use to get image feature for file paper size ,please set need file path;
     */
    public String inputFilePath = "";
    /**
     * This value sets output directory
     */
    public String outputFileDirectory = "";
    /**
     * This value should be destination of unpacked archive with rendering resources.
     */
    public String resourcesDirectory = "";
    /**
     * This flag sets use of RGB or Mono color mode
     */
    public int colorMode = IPSColorMode.RGB;
    /**
     * This value sets paper orientation
     */
    public int pageOrientation = 2;
    /**
     * This value sets multiple pages in one sheet and must be equal to one of supported values
     */
    @Deprecated
    public int nup = NUPORIENTATION_BESTFIT;
    /**
     * This value sets multiple pages in one sheet and must be equal to one of supported values
     */
    public int nupNumber = 0;
    /**
     * This flag defines orientation of multiply page
     */
    public int nupOrientation = NUPORIENTATION_BESTFIT;// default 0
    /**
     * This flag defines order of print on multiply page
     */
    public int nupOrder = NUPORDER_RIGHTDOWN;// default is 3
    /**
     * This flag defines if printer should draw border between multiply pages
     */
    public boolean nupBorder = false;
    /**
     * This flag allows or disable omitting of printer margins
     */
    public boolean ignorePrintArea = false;
    /**
     * This value sets on how many pages output image should be fit
     */
    public int fitPagesHigh = 0;
    /**
     * This value sets on how many pages output image should be fit
     */
    public int fitPagesWide = 0;
    /**
     * This value sets image scale
     */
    public int resolution = 300;
    /**
     * This flag sets if rendering of drawing objects should be performed
     */
    public int doScanMode = DOScanMode.AsNeed;
    /**
     * This value sets pages should be printed
     */
    public String pageRange = "";
    /**
     * This value sets excel sheet name to print
     */
    public String excelSheetName = "";
    /**
     * This value allows user to set amount of memory in MB that is used by IPS
     */
    public int memoryAllocation = 256;
    /**
     * This flag allows user to set global print mode for all excel sheets
     */
    public boolean selectAllSheets = false;
    /**
     * This flag allows user to set disable/enable custom font resources
     */
    public boolean enableCustomFonts = false;
    /**
     * This value allows user to set disable/enable hardware acceleration(e.g. GPU).
     */
    public int hardwareAcceleration = 0;

    /**
     * This value should be used for watermark.
     */
    public String watermark = "";
    /**
    * This flag allows user to set thumbnails flag for their usecases.
    * By default this flag is DISABLED
    **/
    public boolean thumbnails = false;
    /**
     * this value for user input password, and the default value is empty
     */
    public String password = "";
    /**
     * this value for localeIdentifier rendering data
     */
    public String localeIdentifier = "";
    /**
     * This instance should contain input stream with document intended for
     * rendering if stream input is used.
     */
    public IInputStream inputStream;

    /**
     * Leaves every field at its declared default.
     */
    public IPSSettings() {
    }

    /**
     * Shallow copy. A null argument throws NullPointerException. A null path, pageRange or
     * excelSheetName keeps the default "" here. watermark, password and localeIdentifier are
     * copied unchecked, so null passes through. The deprecated nup is not copied and stays 0.
     */
    public IPSSettings(IPSSettings ipsSettings) {

        if (null == ipsSettings) {
            throw new NullPointerException("User-supplied IPS settings are null");
        }

        // The same stream object is shared by both instances, not duplicated.
        this.inputStream = ipsSettings.inputStream;
        this.outputFileFormat = ipsSettings.outputFileFormat;
        this.isFilePerPage = ipsSettings.isFilePerPage;
        this.useDraftMode = ipsSettings.useDraftMode;

        String temp = ipsSettings.inputFilePath;
        if(null != temp)
        {
            this.inputFilePath = temp;
        }

        temp = ipsSettings.outputFileDirectory;
        if (null != temp) {
            this.outputFileDirectory = temp;
        }

        temp = ipsSettings.resourcesDirectory;
        if (null != temp) {
            this.resourcesDirectory = temp;
        }

        this.colorMode = ipsSettings.colorMode;
        this.pageOrientation = ipsSettings.pageOrientation;
        this.nupNumber = ipsSettings.nupNumber;
        this.nupOrientation = ipsSettings.nupOrientation;
        this.nupOrder = ipsSettings.nupOrder;
        this.nupBorder = ipsSettings.nupBorder;
        this.ignorePrintArea = ipsSettings.ignorePrintArea;
        this.fitPagesHigh = ipsSettings.fitPagesHigh;
        this.fitPagesWide = ipsSettings.fitPagesWide;
        this.resolution = ipsSettings.resolution;
        this.doScanMode = ipsSettings.doScanMode;

        temp = ipsSettings.pageRange;
        if (null != temp) {
            this.pageRange = temp;
        }

        temp = ipsSettings.excelSheetName;
        if (temp != null) {
            this.excelSheetName = temp;
        }

        this.memoryAllocation = ipsSettings.memoryAllocation;
        this.selectAllSheets = ipsSettings.selectAllSheets;
        this.enableCustomFonts = ipsSettings.enableCustomFonts;
        this.hardwareAcceleration = ipsSettings.hardwareAcceleration;
        // Unlike the path fields above, these strings are copied without a null check.
        this.watermark = ipsSettings.watermark;
        this.thumbnails = ipsSettings.thumbnails;
        this.password = ipsSettings.password;
        this.localeIdentifier = ipsSettings.localeIdentifier;
    }

    /**
     * Lists only the three paths, the draft flag and the stream. No other field, password
     * included, appears.
     */
    public String toString() {
        StringBuilder desc = new StringBuilder("Settings: ");
        desc.append("resourceDirectory: " + this.resourcesDirectory + ";");
        desc.append("outputFileDirectory: " + this.outputFileDirectory + ";");
        desc.append("inputFilePath: " + this.inputFilePath + ";");
        String dtemp = this.useDraftMode ? "true" : "false";
        desc.append("useDraftMode: " + dtemp + ";");
        if (inputStream != null) {
            desc.append("iiputStream: " + inputStream.toString() + ";");
        }
        return desc.toString();
    }

    /**
     * Codes for outputFileFormat. The default is PNG (0).
     */
    public class IPSOutputFileFormat {
        public static final int PNG = 0;
        public static final int TIFF = 1;
        public static final int PDF = 2;
        public static final int PS = 3;
        public static final int RAW = 4;
        public static final int NULL = 5;
    }

    /**
     * Codes for colorMode. The default is RGB (1).
     */
    public class IPSColorMode {
        public static final int Mono = 0;
        public static final int RGB = 1;
    }

    /**
     * Paper size codes 0 to 8. No field in this class is initialised with them.
     */
    public class IPSPaperSize {
        public static final int A4 = 0;
        public static final int A5 = 1;
        public static final int A3 = 2;
        public static final int B4 = 3;
        public static final int B5 = 4;
        public static final int Statement = 5;
        public static final int Letter = 6;
        public static final int Legal = 7;
        public static final int SuperB = 8;
    }

    /**
     * Codes for pageOrientation. Its default of 2 equals Skip.
     */
    public class IPSOrientation {
        public static final int Portrait = 0;
        public static final int Landscape = 1;
        public static final int Skip = 2;
    }

    /**
     * Codes for doScanMode. The default is AsNeed (2).
     */
    public class DOScanMode {
        public static final int NotSet = 0;
        public static final int Never = 1;
        public static final int AsNeed = 2;
        public static final int Always = 3;
    }
}
