/*
 * Exercises ShareActivity as the entry point for files sent from other apps, with a
 * ContentProvider under AUTHORITY playing the sending app. share builds a send intent with the
 * files in ClipData and resolves it through the manifest. It then waits for ShareActivity to
 * finish and returns the intent that ShareActivity started for MainActivity. openedFrom builds
 * MainActivity with that intent and drains its started intents until it finds the expected screen.
 * assertCopied checks each copy's bytes against the source and looks up its FileHistory row and
 * type. ShareCommon.printType is static and set on the share path, so it is checked right after
 * each share.
 */
package com.zaltalor.mobileprint.modules.homePage.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.document.DocumentActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;

import db.FileHistory;
import db.PtDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sharepresenter.ShareCommon;

/**
 * Another app shares files with this one: they are copied into shareHistory, recorded in the file
 * history, and the main screen opens the print screen (or, for a mix, the share file list).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToPrintTest {

    /**
     * Authority the provider is registered under; every shared URI uses it.
     */
    private static final String AUTHORITY = "com.example.files.provider";

    /** The sharing app's provider: serves its files by name, with the columns a FileProvider has. */
    public static class SharingAppProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance. setUp assigns it before any
         * file is written or served.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            // No setup is needed; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = new File(dir, uri.getLastPathSegment());
            List<String> columns = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            // Only DISPLAY_NAME and SIZE are answered, in the order requested, and any other
            // column is dropped. The projection must be non-null.
            for (String column : projection) {
                if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                    columns.add(column);
                    values.add(file.getName());
                } else if (OpenableColumns.SIZE.equals(column)) {
                    columns.add(column);
                    values.add(file.length());
                }
            }
            // Returns one row that matches the kept columns. For example, asking for DISPLAY_NAME
            // and SIZE of b.jpg yields the row (b.jpg, its byte length).
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            cursor.addRow(values.toArray());
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opens the file read-only, whatever mode is asked for; a missing file makes
            // the open throw FileNotFoundException.
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type comes from the provider, so the share intent's setType is the only type
            // given.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The write operations change nothing and are not used by the share path.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Source files sit in the cache dir's other-app folder, apart from the app's shareHistory
        // copies.
        SharingAppProvider.dir = new File(app.getCacheDir(), "other-app");
        // mkdirs returns false if the folder is left from an earlier test, so isDirectory accepts
        // that case.
        assertTrue(SharingAppProvider.dir.mkdirs() || SharingAppProvider.dir.isDirectory());
        Robolectric.setupContentProvider(SharingAppProvider.class, AUTHORITY);
        PrintBonjour printer = new PrintBonjour();
        printer.setPrintName("P2500W");
        printer.setPrintIp("127.0.0.1");
        BonjourUtils.getInstance().setOnLineDevice(printer);
    }

    @Test
    public void sharedFilesAreCopiedAndOpenedForPrinting() throws Exception {
        // One PDF: the print screen, as a document.
        Intent main = share("application/pdf", pdf("report.pdf"));
        // fileList in the main intent holds the paths of the copies, which PrintActivity must
        // receive unchanged.
        String[] pdf = main.getStringArrayExtra(ShareCommon.fileList);
        Intent print = openedFrom(main, PrintActivity.class);
        assertArrayEquals(pdf, print.getStringArrayExtra(ShareCommon.fileList));
        // A single PDF sets printType to "1"; the photo shares below leave it at "".
        assertEquals("1", ShareCommon.printType);
        assertCopied(pdf[0], "report.pdf", "PDF");

        // Several photos: the print screen with all of them.
        main = share("image/jpeg", photo("a.jpg"), photo("b.jpg"));
        // Two URIs make share use ACTION_SEND_MULTIPLE; photos[1] is the copy of b.jpg.
        String[] photos = main.getStringArrayExtra(ShareCommon.fileList);
        print = openedFrom(main, PrintActivity.class);
        assertArrayEquals(photos, print.getStringArrayExtra(ShareCommon.fileList));
        assertEquals("", ShareCommon.printType);
        assertCopied(photos[1], "b.jpg", "Image");

        // A photo and a PDF: the list of shared files to choose from.
        main = share("*/*", photo("c.jpg"), pdf("notes.pdf"));
        String[] mix = main.getStringArrayExtra(ShareCommon.fileList);
        Intent list = openedFrom(main, DocumentActivity.class);
        assertEquals(DocumentActivity.TYPE_FROM_SHARE, list.getIntExtra(ShareCommon.type, -1));
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class, list).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = documents.findViewById(R.id.main_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertCopied(mix[0], "c.jpg", "Image");
    }

    @Test
    public void theShareTypeChoosesTheScreen() throws Exception {
        // One photo (mode 1): the print screen as a picture.
        Intent main = share("image/png", photo("d.png"));
        assertEquals(1, main.getIntExtra(ShareCommon.type, 0));
        String[] photo = main.getStringArrayExtra(ShareCommon.fileList);
        assertArrayEquals(photo, openedFrom(main, PrintActivity.class).getStringArrayExtra(ShareCommon.fileList));
        assertCopied(photo[0], "d.png", "Image");
        assertEquals("", ShareCommon.printType);

        // Shared text, no file (mode 5): the main screen says it cannot print it.
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
        // Plain-text ClipData carries no URI, so there is no file to copy.
        text.setClipData(ClipData.newPlainText(null, "hello"));
        // start only resolves and builds the share screen. Unlike share, it neither waits for the
        // screen to finish nor checks where it goes.
        Activity share = start(text);
        main = shadowOf(share).getNextStartedActivity();
        assertEquals(5, main.getIntExtra(ShareCommon.type, 0));
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity built with type 5 gets one second of looper time, then its latest dialog
        // must carry the cannot-print title.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.textTitle);
        assertEquals(mainActivity.getString(R.string.ios_reserved_tip_print_others_error), title.getText().toString());
    }

    /** Shares the files as another app does; returns how the share opens the main screen. */
    private Intent share(String mimeType, Uri... uris) throws Exception {
        // One URI uses ACTION_SEND and more use ACTION_SEND_MULTIPLE, so share(type, a, b) sends
        // ACTION_SEND_MULTIPLE. At least one URI is required because uris[0] is read.
        Intent intent = new Intent(uris.length == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType(mimeType);
        // The streams arrive as the intent's ClipData (the system moves EXTRA_STREAM there).
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        // The first URI creates the ClipData; each further URI is appended as an item.
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        intent.setClipData(clip);
        // The read grant that a real share carries, letting ShareActivity open the provider's
        // streams.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ShareActivity share = start(intent);
        // Polls for up to 10 seconds until ShareActivity is finishing, running the looper each
        // round. If it never finishes, the loop just ends and the MainActivity check reports the
        // failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!share.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Intent main = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Resolves the share through the manifest's intent filters and starts that screen. */
    private ShareActivity start(Intent intent) {
        // Resolution goes through the package manager and the manifest's filters, so the test
        // fails if no filter matches this type or more than one activity does.
        List<ResolveInfo> apps = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, apps.size());
        assertEquals(ShareActivity.class.getName(), apps.get(0).activityInfo.name);
        // Makes the intent explicit with the resolved component before building the activity.
        intent.setClassName(RuntimeEnvironment.getApplication(), apps.get(0).activityInfo.name);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** Opens the main screen as the share did and returns the screen it opens next. */
    private Intent openedFrom(Intent mainIntent, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // One second of looper time lets MainActivity act on the share extras before its started
        // intents are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next;
        // Intents for other screens are skipped and the first one for the expected screen is
        // returned; draining every intent without a match fails.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError("the main screen did not open " + screen.getSimpleName());
    }

    /** The copy is in shareHistory with the original's bytes, and is in the file history. */
    private static void assertCopied(String copy, String name, String type) throws IOException {
        File file = new File(copy);
        assertEquals(name, file.getName());
        // Copies go into a shareHistory folder under their original names.
        assertTrue(copy, copy.contains("/shareHistory/"));
        assertArrayEquals(Files.readAllBytes(new File(SharingAppProvider.dir, name).toPath()), Files.readAllBytes(file.toPath()));
        // The file history is keyed by the copy's path, with type "PDF" or "Image" in the cases
        // here.
        FileHistory row = PtDatabase.getInstance().fileDao().getHistory(copy);
        assertNotNull(row);
        assertEquals(type, row.getFileType());
    }

    private static Uri photo(String name) throws IOException {
        // A small solid-colour 30x20 bitmap. A .png name selects PNG and any other name JPEG, so
        // the bytes match the file name.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(SharingAppProvider.dir, name))) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The provider only reads the last segment, the file name.
        return Uri.parse("content://" + AUTHORITY + "/files/" + name);
    }

    private static Uri pdf(String name) throws IOException {
        // A one-page PDF written with PDFBox, returned as the same kind of URI as photo.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(new File(SharingAppProvider.dir, name));
        }
        return Uri.parse("content://" + AUTHORITY + "/files/" + name);
    }
}
