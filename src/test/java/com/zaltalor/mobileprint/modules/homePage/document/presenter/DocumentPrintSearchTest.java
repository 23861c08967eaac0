/*
 * Tests for the singleton search model in two setups: a folder tree written to disk, and a content
 * provider registered under the media store authority. Each test builds its input, hands the model
 * a source with setSearchFile, and calls run(). It then compares the recorded file names page by
 * page, filtered by type and search text. Because setUp makes RxJava's new-thread scheduler run
 * work in place, the search has finished by the time run() returns. tearDown undoes that hook and
 * gives the shared singleton nulls for its source.
 */
package com.zaltalor.mobileprint.modules.homePage.document.presenter;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import db.FileHistory;

import fileUtils.FileUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The document list is filled by SearchFileModel: it records the supported files it finds, by
 * type, and the list screens page through the records by type and search text.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPrintSearchTest {

    /**
     * The model is a singleton, so both tests fill the same instance. Each test gives its files
     * its own prefix (q7, m5) and every query filters on it, so rows from the other test never
     * enter the asserted lists.
     */
    private final SearchFileModel search = SearchFileModel.getInstance();
    private File root;

    @Before
    public void setUp() {
        // The search runs where it is started, so the test sees it end.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Nothing is created here; file() makes each parent folder as it writes a file.
        root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
    }

    @After
    public void tearDown() {
        // The two-argument form, the one the media test uses, is called with nulls so the next
        // test does not inherit this test's source.
        search.setSearchFile(null, null);
        // Removes the trampoline handler so other test classes get the normal new-thread
        // scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void theFolderSearchRecordsSupportedFilesByTypeAndThePagesFollowTheNewestFirst() throws IOException {
        // The second argument is the minute of the modification time, so the files run a (oldest)
        // through g; newest first they read g, f, e, d, c, b, a.
        file("docs/q7-a.docx", 1);
        // A file two folders down checks that the search descends into subfolders.
        file("docs/deep/q7-b.xlsx", 2);
        file("q7-c.pptx", 3);
        file("q7-d.pdf", 4);
        file("q7-e.txt", 5);
        // The extension is upper case, yet the file is still listed as an Image.
        file("q7-f.PNG", 6);
        // The zip has the newest minute-stamped time but appears in no list, because it is not a
        // supported type.
        file("q7-g.zip", 7);
        // This file is written to the share folder, not under root, yet the root search still
        // lists it.
        File shared = new File(FileUtil.getSharePath(), "q7-shared.pdf");
        Files.write(shared.toPath(), new byte[] {1});
        // 8_000_000 ms is about 133 minutes, later than every minute-stamped file, so this file
        // heads the newest-first list.
        shared.setLastModified(8_000_000);

        search.setSearchFile(root);
        run();

        assertEquals(List.of("q7-shared.pdf", "q7-f.PNG", "q7-e.txt", "q7-d.pdf", "q7-c.pptx", "q7-b.xlsx", "q7-a.docx"),
                names(search.getFileHistoryList("all", "q7", 0, 100)));
        // With the third argument as offset and the fourth as count: rows 0..6 are shared, f, e,
        // d, c, b, a. Skipping 4 leaves c, b, a, and a count of 4 only shortens the page to the 3
        // rows left.
        assertEquals(List.of("q7-c.pptx", "q7-b.xlsx", "q7-a.docx"), names(search.getFileHistoryList("all", "q7", 4, 4)));
        assertEquals(List.of("q7-a.docx"), names(search.getFileHistoryList("Word", "q7", 0, 100)));
        assertEquals(List.of("q7-b.xlsx"), names(search.getFileHistoryList("Excel", "q7", 0, 100)));
        assertEquals(List.of("q7-c.pptx"), names(search.getFileHistoryList("PPT", "q7", 0, 100)));
        // Both PDFs match, and the shared one comes first because it is newer.
        assertEquals(List.of("q7-shared.pdf", "q7-d.pdf"), names(search.getFileHistoryList("PDF", "q7", 0, 100)));
        assertEquals(List.of("q7-e.txt"), names(search.getFileHistoryList("TXT", "q7", 0, 100)));
        assertEquals(List.of("q7-f.PNG"), names(search.getFileHistoryList("Image", "q7", 0, 100)));
        // The text "q7-d" leaves one name, so the search text narrows the rows by file name.
        assertEquals(List.of("q7-d.pdf"), names(search.getFileHistoryList("all", "q7-d", 0, 100)));
        // Imported files are the ones under the share folder.
        assertEquals(List.of("q7-shared.pdf"), names(search.getShareFileHistoryList("all", "q7", 0, 100)));
    }

    @Test
    public void theMediaSearchRecordsDocumentsTextAndImagesByMimeType() {
        // Registering under MediaStore.AUTHORITY sends resolver calls on media store URIs to
        // MediaFiles.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        Uri files = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Only rows are inserted and no file exists at these paths, so the model must classify
        // each row by its mime type.
        media(resolver, files, "/media/m5-report.pdf", "application/pdf");
        media(resolver, files, "/media/m5-letter.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        media(resolver, files, "/media/m5-notes.txt", "text/plain");
        media(resolver, files, "/media/m5-photo.jpg", "image/jpeg");
        media(resolver, files, "/media/m5-scan.png", "image/png");
        // Six rows go in; the zip is unsupported, so "all" is expected to hold five.
        media(resolver, files, "/media/m5-archive.zip", "application/zip");

        search.setSearchFile(files, RuntimeEnvironment.getApplication());
        run();

        // No row sets date_modified, so the two images have no fixed order between them; sorting
        // the names makes the check independent of order.
        assertEquals(List.of("m5-photo.jpg", "m5-scan.png"), sorted(search.getFileHistoryList("Image", "m5", 0, 100)));
        assertEquals(List.of("m5-report.pdf"), names(search.getFileHistoryList("PDF", "m5", 0, 100)));
        assertEquals(List.of("m5-letter.docx"), names(search.getFileHistoryList("Word", "m5", 0, 100)));
        assertEquals(List.of("m5-notes.txt"), names(search.getFileHistoryList("TXT", "m5", 0, 100)));
        assertEquals(5, search.getFileHistoryList("all", "m5", 0, 100).size());
    }

    /**
     * startSearchFile runs in place because of the scheduler hook. Idling the main looper then
     * runs anything the search queued there before the asserts read the records.
     */
    private void run() {
        search.startSearchFile();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a one-byte file and stamps its time minute * 60_000L ms after the epoch; for example,
     * minute 3 gives 180000. The L makes the product a long.
     */
    private void file(String path, int minute) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1});
        file.setLastModified(minute * 60_000L);
    }

    /**
     * Sets only _data and mime_type; SQLite assigns _id, and _size and date_modified stay null.
     */
    private static void media(ContentResolver resolver, Uri uri, String path, String mime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        resolver.insert(uri, values);
    }

    /**
     * Keeps row order, so the asserts also check the order the model returns.
     */
    private static List<String> names(List<FileHistory> rows) {
        List<String> names = new ArrayList<>();
        for (FileHistory row : rows) {
            names.add(row.getFileName());
        }
        return names;
    }

    /**
     * A null comparator sorts the names in natural String order.
     */
    private static List<String> sorted(List<FileHistory> rows) {
        List<String> names = names(rows);
        names.sort(null);
        return names;
    }

    /** The media provider's files table, queried with the SQL, order and paging arguments it is given. */
    public static class MediaFiles extends ContentProvider {
        /**
         * An in-memory database, created again each time Robolectric creates the provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null as the cursor factory to create gives a private in-memory SQLite
            // database.
            db = SQLiteDatabase.create(null);
            // These are the columns the model's queries may project, filter or sort on.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER, _size INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // Builds ORDER BY from the sort columns, adding " DESC" for descending; for example,
            // {date_modified} with descending gives "date_modified DESC". The caller must pass
            // sort columns for the join to have input.
            String order = String.join(",", args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS))
                    + (args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING ? " DESC" : "");
            // SQLite reads "offset,count" as skip then take; for example, offset 20 and limit 10
            // give "20,10".
            String limit = args.getInt(ContentResolver.QUERY_ARG_OFFSET) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT);
            // The selection and its arguments from the bundle are passed to SQLite as they are.
            return db.query("files", projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, order, limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The older query form, without paging, goes to the same table.
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended, for example ".../files/1".
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted; the tests only insert and query.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are not applied either.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // No type is reported for any URI.
            return null;
        }
    }
}
