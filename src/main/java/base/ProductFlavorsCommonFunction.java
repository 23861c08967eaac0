/*
 * Holds the per-flavor constants and checks used elsewhere: an app id, a shop page address,
 * storage paths, a Wi-Fi name test, and fixed language settings that allow Chinese only.
 */
package base;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 不同产品之间的差异内容，在这里进行管理.
 */
public class ProductFlavorsCommonFunction {
    public static final String AppID ="mg";

    public static String WebUrlShopping = "https://mall.example/index-shop.html" ;

    public static String customAppPath = "/MG/";
    public static String fileUtilMainPath = "/MG";
    /**
     * 判断 ssid 是否包含 "DIRECT-" 以及产品标识
     */
    public static boolean isPrintSsid(String ssid) {
        // Case-insensitive: the name must contain "direct-" and also "mg" or "m&g", so
        // "DIRECT-xy-M&G" passes. A null ssid throws.
        return ssid.toLowerCase().contains("DIRECT-".toLowerCase())
                && (ssid.toLowerCase().contains("mg")
                    || ssid.toLowerCase().contains("m&g"));
    }


    /** 只支持中文
     */
    public static Boolean getIsOnlySupportChinese(){
        return true;
    }

    /**
     * 支持的语言
     */
    public static ArrayList<String> getSupportLanguage() {
        return new ArrayList<String>(Arrays.asList("zh"));
    }
}
