package fileUtils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

/**
 * Turns a file or content Uri, such as one shared from another app, into a file path.
 */
public class UriUtils {

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    private static final String DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents";
    private static final String MEDIA_AUTHORITY = "com.android.providers.media.documents";

    /**
     * The file path behind uri. file: Uris give their path; document and content Uris are
     * resolved through their provider. When a provider exposes no path (for example a
     * FileProvider or cloud document), the file's display name is returned instead, so the last
     * segment still names the file; the content then has to be read through the Uri. Returns null
     * for a null Uri or when nothing can be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        if (path == null) {
            path = getDisplayName(context, uri);
        }
        return path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        String[] split = docId.split(":", 2);
        if (EXTERNAL_STORAGE_AUTHORITY.equals(authority)) {
            String relative = split.length > 1 ? split[1] : "";
            // "primary:Download/a.pdf" is on the built-in storage; other volumes are named by id.
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + relative;
            }
            return "/storage/" + split[0] + "/" + relative;
        } else if (DOWNLOADS_AUTHORITY.equals(authority)) {
            if (docId.startsWith("raw:")) {
                return docId.substring("raw:".length());
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                // Newer ids such as "msf:42" have no public downloads entry.
                return null;
            }
        } else if (MEDIA_AUTHORITY.equals(authority) && split.length > 1) {
            Uri contentUri;
            switch (split[0]) {
                case "image":
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    contentUri = MediaStore.Files.getContentUri("external");
                    break;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    /**
     * Reads the _data column, or null when the provider has none or refuses the query.
     */
    @SuppressWarnings("deprecation")
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
