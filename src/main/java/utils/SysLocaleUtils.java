/*
 * Reads the system locale and decides from its region which features to hide. Each doesShield
 * method returns false outright for a Chinese-only build; otherwise it compares the region code.
 * Network configuration is hidden in JP and US, fax in US, and ID card copy everywhere except CN,
 * TW and HK.
 */
package utils;

import android.os.Build;
import android.os.LocaleList;

import base.ProductFlavorsCommonFunction;

import java.util.Locale;

/**
 * 获取系统语言 工具类
 * 判断国家
 */

public class SysLocaleUtils {
    public static Locale getSysLocale() {
        Locale locale;
        // From API 24 the first entry of the user's locale list is used; older versions fall back
        // to the default locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault(); // API 23
        }
        return locale;
    }

    /**
     * 获取系统语言
     */
    public static String getSysLocaleLanguage() {
        return getSysLocale().getLanguage();
    }

    /**
     * 获取系统国家/地区
     */
    public static String getSysLocaleRegion() {
        return getSysLocale().getCountry();
    }

    public static boolean doesShieldConfigNet() {
        if (ProductFlavorsCommonFunction.getIsOnlySupportChinese()) {
            return false;
        }
        boolean shouldShield = false;
        String language = getSysLocaleRegion();
        if (language.equals("JP")) {//屏蔽日本地区
            shouldShield = true;
        } else if (language.equals("US")) {//屏蔽美国地区
            shouldShield = true;
        }
        return shouldShield;
    }

    /**
     * Never hides content, whatever the locale or build.
     */
    public static boolean doesShieldContent() {
        return false;
    }

    public static boolean doesShieldFax() {
        if (ProductFlavorsCommonFunction.getIsOnlySupportChinese()) {
            return false;
        }
        boolean shouldShield = false;
        String language = getSysLocaleRegion();
        if (language.equals("US")) {//屏蔽美国地区
            shouldShield = true;
        }
        return shouldShield;
    }

    public static boolean doesShieldIDCardCopy() {
        if (ProductFlavorsCommonFunction.getIsOnlySupportChinese()) {
            return false;
        }
        // The flag marks the regions that keep the feature and is inverted on return, so a region
        // such as FR, or a locale with no region, is shielded.
        boolean shouldNotShield = false;
        String language = getSysLocaleRegion();
        if (language.equals("CN") || language.equals("TW") || language.equals("HK")) {
            shouldNotShield = true;
        }
        return !shouldNotShield;
    }
}
