/*
 * Holds process-wide settings and flags as public static fields that other classes read and assign
 * directly, with no accessors or locking. Most fields are mutable and start from the defaults
 * written here on each process start, since nothing in this class persists them. The string fields
 * whose value equals their own name act as keys for extras or stored settings. The four-hex-digit
 * strings hold short forms of BLE service and characteristic UUIDs.
 */
package sharepresenter;

import base.ProductFlavorsCommonFunction;

import db.FaxHistory;

import java.util.HashMap;

public class ShareCommon {


    /**
     * Stays false unless some caller assigns it; debugChoices and the et_ colour ints are likewise
     * only filled from outside this class.
     */
    public static boolean isDebug = false;
    public static HashMap<String, Integer> debugChoices = new HashMap<String, Integer>();
    public static int et_green;
    public static int et_red;
    public static int et_yellow;
    public static int et_black;



    public static final int REQUEST_CAMERA = 3002;
    public static String fileList = "fileList";
    public static boolean share = false;
    public static String type = "type";
    public static String name = "name";
    public static String fileType = "fileType";
    public static String fileTypeScan  = "JPEG";
    //ble name
    public static volatile String deviceName="";
    public static String WebUrl = "";
    public static String WebUrlShopping = ProductFlavorsCommonFunction.WebUrlShopping;
    public static int HistorySelect = 1;//判断复印，要打印的文件，还是扫描过来要打印的文件
    /**
     * UUID.toString gives lower-case hex, so matching these upper-case forms against UUIDs built
     * by BleUtil needs a case-insensitive comparison.
     */
    public static String ServiceUuid = "1A50";//"0000xxxx-0000-1000-8000-00805f9b34fb"
    public static String GattService = "1A51";//"0000xxxx-0000-1000-8000-00805f9b34fb"
    public static String Characteristic = "1A52";
    public static String Characteristic1 = "1A54";
    public static String Characteristic2 = "1A53";//"0000xxxx-0000-1000-8000-00805f9b34fb"
    public static String ForiegnServiceUuid = "1AB1";//"0000xxxx-0000-1000-8000-00805f9b34fb"
    public static String ForiegnStatusUuid = "1AC2";//"0000xxxx-0000-1000-8000-00805f9b34fb"
    public static String ForiegnAdvertiseUuid = "1AC1";//"0000xxxx-0000-1000-8000-00805f9b34fb"
    public static String scanType = "1";//1 jpeg 2 pdf
    public static final int REQ_CAPTURE = 12;

    public static String scanResult = "";

    public static boolean isNeedTran = false;
    public static boolean needScan = true;
    public static String VERSION_NAME = "VERSION_NAME";
    public static boolean isAnimaEnd = false;

    public static String homeList = "homeList";

    /**
     * Starts at -1, a value below any zero-based page index.
     */
    public static int mCurrentPreviewPage = -1;
    public static String isfb = "fb";

    /**
     * Null until assigned elsewhere, so every reader must check for null first.
     */
    public static FaxHistory faxHistory = null;
    public static int model_type_4020 = 0;//默认非4020 1:4020 2:4200

    public static boolean isfeederLin = false;

    public static String fileNameImg = "";

    public static boolean isNeedShare = false;

    public static String PAPER_SIZE = "PAPER_SIZE";
    public static String PRINT_DUPLEX = "PRINT_DUPLEX";
    public static String PRINT_COLOR = "PRINT_COLOR";
    public static String PRINT_PIECE = "PRINT_PIECE";
    public static String PRINT_FEEDER = "PRINT_FEEDER";

    //首页菜单变量
    public static String printType ="1";

    public static String DISTRIBUTION = "Distribution";
    public static String BONJOUR ="Bonjour";

    public static boolean isAi = true;//是否是AI模式

    public static boolean isOpenScanPreviewActivity = false;//是否打开扫描预览页面，扫描打印时用来判断是否在上一级界面添加打印初始化
}
