package fileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time strings for file names and file lists.
 */
public class TimeUtils {

    /**
     * Safe inside file names (no slashes or colons), e.g. "20240305_143012".
     */
    private static final String FILE_NAME_PATTERN = "yyyyMMdd_HHmmss";
    private static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time for use in a file name, e.g. "20240305_143012".
     */
    public static String getTimeString() {
        return new SimpleDateFormat(FILE_NAME_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * The given time for display, e.g. "2024-03-05 14:30:12".
     */
    public static String getTimeString(Date date) {
        return new SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault()).format(date);
    }
}
