package sharepresenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.zaltalor.mobileprint.BuildConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import log.PrintLogCat;

/**
 * Shares local files (scans, documents, pictures) with other apps through the system share sheet.
 * Files are handed out as content:// URIs of the app's FileProvider with read permission granted.
 */
public class ShareManager {
    private static final String TAG = "ShareManager";
    private static final String CHOOSER_TITLE = "分享";

    /**
     * Authority of the app's FileProvider; the manifest must declare the provider with this
     * authority.
     */
    public static String pageName = BuildConfig.APPLICATION_ID + ".fileprovider";

    private static class Holder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    public static ShareManager getInstance() {
        return Holder.INSTANCE;
    }

    private ShareManager() {
    }

    /**
     * Shares the given files together. Paths that are empty or do not name an existing file are
     * skipped; nothing happens if none is left. The MIME type is the files' common type, their
     * common top-level type ("image/*") or the any-type wildcard.
     */
    public void shareFiles(Context context, String[] paths) {
        if (context == null || paths == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<Uri>();
        String mimeType = null;
        for (String path : paths) {
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                PrintLogCat.w(TAG, "skip missing file: " + path);
                continue;
            }
            Uri uri = getUri(context, path);
            if (uri == null) {
                continue;
            }
            uris.add(uri);
            mimeType = mergeMimeType(mimeType, getMimeType(path));
        }
        if (uris.isEmpty()) {
            return;
        }

        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(mimeType);
        // The clip data carries the grant to the receiving app for every URI, not only the first.
        ClipData clipData = ClipData.newRawUri("", uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clipData.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    /**
     * Shares one PDF file.
     */
    public void shareSinglePDF(Context context, String path) {
        shareSingle(context, path, "application/pdf");
    }

    /**
     * Shares one image file.
     */
    public void shareSingleImage(Context context, String path) {
        String type = getMimeType(path);
        shareSingle(context, path, type.startsWith("image/") ? type : "image/*");
    }

    private void shareSingle(Context context, String path, String mimeType) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            PrintLogCat.w(TAG, "nothing to share: " + path);
            return;
        }
        Uri uri = getUri(context, path);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    private Uri getUri(Context context, String path) {
        try {
            return FileProvider.getUriForFile(context, pageName, new File(path));
        } catch (IllegalArgumentException e) {
            // The file lies outside the paths the provider exposes.
            PrintLogCat.w(TAG, "cannot share " + path + ": " + e.getMessage());
            return null;
        }
    }

    private void startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, CHOOSER_TITLE);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * MIME type from the file extension, the any-type wildcard when unknown.
     */
    private static String getMimeType(String path) {
        String type = null;
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && dot < path.length() - 1) {
            String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? "*/*" : type;
    }

    /**
     * Narrowest type covering both: "image/png" and "image/jpeg" give "image/*", "image/png" and
     * "application/pdf" give the any-type wildcard.
     */
    private static String mergeMimeType(String current, String next) {
        if (current == null || current.equals(next)) {
            return next;
        }
        String currentTop = current.substring(0, current.indexOf('/'));
        String nextTop = next.substring(0, next.indexOf('/'));
        return currentTop.equals(nextTop) && !"*".equals(currentTop) ? currentTop + "/*" : "*/*";
    }
}
