package fileUtils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * Storage helpers for file lists: the removable SD card root and telling the media store about new
 * images.
 */
public class FileListUtils {

    /**
     * Asks the media scanner to index the file at path, so a saved photo shows up in the gallery.
     * The scan runs asynchronously.
     */
    public static void ablumUpdate(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * Root directory of a mounted removable SD card, such as "/storage/1234-ABCD", or null when
     * there is none. It is derived from the app's external files directory on that card.
     */
    public static String getExtendedMemoryPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir == null || !Environment.isExternalStorageRemovable(dir)
                    || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            return index > 0 ? path.substring(0, index) : path;
        }
        return null;
    }
}
