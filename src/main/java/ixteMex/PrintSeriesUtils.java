package ixteMex;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixteMex.bean.PrintSeriesBean;

/**
 * Finds the printer series in a name that contains a model code: a printer's Wi-Fi Direct SSID,
 * its Bluetooth name ("M6700DW Plus-1A2B3C"), its Bonjour service name or model string.
 */
public class PrintSeriesUtils {

    /**
     * A model code such as M6700DW, P2500W, CM1100ADW or L99A, not glued to a preceding letter or
     * digit, optionally followed by "Plus", and ending before the next letter.
     */
    private static final Pattern MODEL_PATTERN = Pattern.compile(
            "(?<![A-Za-z0-9])((?:BP|BM|CP|CM|M|P|L)[0-9]{2,4}[A-Za-z]{0,5}?)(?:[\\s_-]*(Plus))?(?![A-Za-z])",
            Pattern.CASE_INSENSITIVE);

    /**
     * Returns the series of the printer named, e.g. "DIRECT-5E-M6700DW Plus" and
     * "m6700dw plus series" both give "M6700DW Plus SERIES" (callers rewrite "SERIES" as they
     * need). Returns null when the name holds no model code.
     */
    public static PrintSeriesBean getSeries(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Matcher matcher = MODEL_PATTERN.matcher(name);
        // The first model code wins.
        if (!matcher.find()) {
            return null;
        }
        String model = matcher.group(1).toUpperCase(Locale.ROOT);
        if (matcher.group(2) != null) {
            model += " Plus";
        }
        return new PrintSeriesBean(model + " SERIES");
    }
}
