/*
 * Writes history rows and image files the way print, copy, fax and scan jobs do. It then drives
 * the history screen reached from the My tab and checks its tabs, sharing, detail pages,
 * full-screen image, reprint and delete. The app loads, checks and deletes rows off the main
 * thread, so row, file and database checks go through await or awaitRows. Both drain the main
 * looper and poll until the expected state appears or 10 seconds pass. Rows are read from the
 * RecyclerView's children after a forced layout, and clicking a tab reloads the list from the
 * database. The database, ShareCommon.HistorySelect and the chosen online device are shared static
 * state, reset around each test.
 */
package com.zaltalor.mobileprint.modules.myHome.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailActivity;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import db.PrintDao;
import db.PrintHistory;
import db.PtDatabase;
import db.ScanDao;
import db.ScanHistory;
import sharepresenter.ShareCommon;

/**
 * My tab "history": the print, copy and scan tabs over the rows the jobs write, a row's pages and
 * full-screen image, reprint and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() {
        // Static fields keep their value between tests in one JVM, so the selection is set back to
        // 1 before each test.
        ShareCommon.HistorySelect = 1;
        // The database outlives a test.
        PtDatabase.getInstance().clearAllTables();
    }

    @After
    public void tearDown() {
        // Removes the online device that the reprint step chose, so the next test does not see it.
        BonjourUtils.getInstance().clearDeivce();
    }

    @Test
    public void printCopyAndScanShowInTheirTabsThenOpenReprintDelete() {
        // Certificate 1 rows belong to the print tab and certificate 2 rows to the copy tab. The
        // scan goes to the separate scan table.
        String photo = print("photo.png", "1");
        print("idcard.png", "2");
        String scanned = scan("scan.jpeg");

        // My tab -> history.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main activity's posted setup run before its list is read.
        idle();
        ListView myList = main.findViewById(R.id.listView);
        String title = main.getString(R.string.PT_PersonalCenter_History_Title);
        int history = 0;
        while (!title.equals(((HomePageEntity) myList.getAdapter().getItem(history)).getName())) {
            history++;
        }
        myList.performItemClick(myList.getChildAt(history), history, history);
        Intent toHistory = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, toHistory).setup().get();

        awaitRows(activity, "photo.png");
        activity.findViewById(R.id.PT_History_Copy_Title).performClick();
        awaitRows(activity, "idcard.png");
        activity.findViewById(R.id.PT_History_Scan_Title).performClick();
        awaitRows(activity, "scan.jpeg");
        // Share, on the scan tab only.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_share).getVisibility());
        // Tapping fl_touch selects a row, and the share and delete buttons then act on the
        // selected rows.
        row(activity, 0).findViewById(R.id.fl_touch).performClick();
        activity.findViewById(R.id.tv_share).performClick();
        // The share button starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the
        // selected file's URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/scan.jpeg"));
        activity.findViewById(R.id.PT_History_Print_Title).performClick();
        awaitRows(activity, "photo.png");

        // Open the row: its pages, then the page full screen.
        row(activity, 0).findViewById(R.id.fl_context).performClick();
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, toDetail).setup().get();
        idle();
        assertEquals("photo.png", ((TextView) detail.findViewById(R.id.titleName)).getText().toString());
        assertEquals("1/1", ((TextView) detail.findViewById(R.id.tv_numb)).getText().toString());
        ViewPager pages = detail.findViewById(R.id.preview_page);
        // The page views are read as children, so the pager is measured and laid out first.
        // Without that, getChildAt(0) may find no page.
        layOut(pages);
        pages.getChildAt(0).performClick();
        Intent toImage = shadowOf(detail).getNextStartedActivity();
        assertEquals(HistoryDetailImageActivity.class.getName(), toImage.getComponent().getClassName());
        assertArrayEquals(new String[]{photo}, toImage.getStringArrayExtra(ShareCommon.fileList));
        HistoryDetailImageActivity image = Robolectric.buildActivity(HistoryDetailImageActivity.class, toImage).setup().get();
        ViewPager imagePager = image.findViewById(R.id.viewPager);
        layOut(imagePager);
        assertEquals(1, imagePager.getAdapter().getCount());
        ImageView shown = imagePager.getChildAt(0).findViewById(camera.R.id.image);
        // The image is shown some time after the screen is set up, so the check polls until the
        // view has a drawable.
        await(() -> shown.getDrawable() != null);

        // Reprint with a printer chosen.
        PrintBonjour printer = new PrintBonjour();
        // The reprint step needs a chosen online printer. The print screen then receives exactly
        // this row's path in its file list.
        printer.setPrintName("P2500W");
        printer.setPrintOrginName("P2500W");
        printer.setPrintIp("127.0.0.1");
        BonjourUtils.getInstance().setOnLineDevice(printer);
        row(activity, 0).findViewById(R.id.PT_Print_Btn).performClick();
        Intent toPrint = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), toPrint.getComponent().getClassName());
        assertArrayEquals(new String[]{photo}, toPrint.getStringArrayExtra(ShareCommon.fileList));

        // Delete the row: it leaves the list and the database, and its file goes.
        row(activity, 0).findViewById(R.id.fl_touch).performClick();
        deleteSelected(activity);
        // The row leaves the list as soon as the dialog is confirmed, but the database row and the
        // file go later, so they are awaited. The scan's file is recorded in the other table and
        // stays.
        assertEquals(0, rows(activity).size());
        await(() -> PtDatabase.getInstance().printDao().getPrintHistory(photo) == null && !new File(photo).exists());
        assertTrue(new File(scanned).exists());
    }

    @Test
    public void eachTabShowsOnlyItsOwnRowsWhoseFilesExist() {
        print("photo.png", "1");
        String gone = print("gone.png", "1");
        print("idcard.png", "2");
        // A fax row, certificate 3, must appear in none of the three tabs, since each awaitRows
        // below lists the exact names.
        print("fax.png", "3");
        scan("scan.jpeg");
        // The row for gone.png stays in the database while its file is missing, and the screen
        // must both hide it and remove it.
        assertTrue(new File(gone).delete());

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        awaitRows(activity, "photo.png");
        // A row whose file is gone is also dropped from the database.
        await(() -> PtDatabase.getInstance().printDao().getPrintHistory(gone) == null);
        activity.findViewById(R.id.PT_History_Copy_Title).performClick();
        awaitRows(activity, "idcard.png");
        activity.findViewById(R.id.PT_History_Scan_Title).performClick();
        awaitRows(activity, "scan.jpeg");
    }

    @Test
    public void deletingARowDeletesItsFileOnlyWhenNoOtherHistoryUsesIt() {
        // both.jpeg and again.jpeg each get a scan row and a print row on the same path, while
        // only.png gets a print row alone.
        String printedAndScanned = scan("both.jpeg");
        print(printedAndScanned, "1");
        String printedOnly = print("only.png", "1");
        String scannedAndPrinted = scan("again.jpeg");
        print(scannedAndPrinted, "1");

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Print rows come newest first, in the order their update times set.
        awaitRows(activity, "again.jpeg", "only.png", "both.jpeg");
        // Selects only.png and both.jpeg.
        row(activity, 1).findViewById(R.id.fl_touch).performClick();
        row(activity, 2).findViewById(R.id.fl_touch).performClick();
        deleteSelected(activity);
        assertEquals(Arrays.asList("again.jpeg"), names(activity));
        // only.png's file goes because no other history uses it, and both.jpeg's print row goes.
        // settle then gives any pending deletion time to run, so the next check fails if
        // both.jpeg's file was removed late.
        await(() -> !new File(printedOnly).exists()
                && PtDatabase.getInstance().printDao().getPrintHistory(printedAndScanned) == null);
        settle();
        assertTrue(new File(printedAndScanned).exists());

        activity.findViewById(R.id.PT_History_Scan_Title).performClick();
        // On the scan tab again.jpeg, written later, is listed first. Deleting its scan row keeps
        // both its file and its print row.
        awaitRows(activity, "again.jpeg", "both.jpeg");
        row(activity, 0).findViewById(R.id.fl_touch).performClick();
        deleteSelected(activity);
        assertEquals(Arrays.asList("both.jpeg"), names(activity));
        await(() -> PtDatabase.getInstance().scanDao().getScanHistory(scannedAndPrinted) == null);
        settle();
        assertTrue(new File(scannedAndPrinted).exists());
        assertNotNull(PtDatabase.getInstance().printDao().getPrintHistory(scannedAndPrinted));

        // A copy row leaves the database too, so it does not come back.
        String copied = print("idcard.png", "2");
        // This copy row was written after the screen opened. Clicking the copy tab reloads from
        // the database, so the row shows up.
        activity.findViewById(R.id.PT_History_Copy_Title).performClick();
        awaitRows(activity, "idcard.png");
        row(activity, 0).findViewById(R.id.fl_touch).performClick();
        deleteSelected(activity);
        await(() -> PtDatabase.getInstance().printDao().getPrintHistory(copied) == null);
    }

    // ---- rows as the jobs write them ----

    /** A printed (certificate "1"), copied ("2") or faxed ("3") file, recorded as PrintPresenter does. */
    private static String print(String nameOrPath, String certificate) {
        // A path starting with / is used as it is, so a scanned file can also be recorded as
        // printed. Any other name becomes a new image in the files directory.
        String path = nameOrPath.startsWith("/") ? nameOrPath : image(new File(filesDir(), nameOrPath));
        int before = PtDatabase.getInstance().printDao().getPrintHistoryList().size();
        PrintHistory history = new PrintHistory();
        // Adding the earlier row count keeps the times distinct and rising even within one
        // millisecond. Three quick calls with counts 0, 1 and 2 at time t get at least t, t+1 and
        // t+2.
        history.setUpdateTime(new Date().getTime() + before);
        history.setPrintIp("127.0.0.1");
        history.setPrintName("P2500W");
        history.setPrintOrginName("P2500W");
        history.setCertificate(certificate);
        history.setPrintPath(path);
        history.setIsSuccess(1);
        PrintDao.insertHistory(path, history);
        // Waits until the list has grown by one, so the next call's count and the screen both see
        // this row.
        await(() -> PtDatabase.getInstance().printDao().getPrintHistoryList().size() == before + 1);
        return path;
    }

    /** A JPEG scan saved as ScanPreviewPresenter.setDataName does. */
    private static String scan(String name) {
        File dir = new File(filesDir(), "scanHistory");
        String path = image(new File(dir, name));
        ScanHistory history = new ScanHistory();
        // The stored name drops the extension, so scan.jpeg is stored as scan. A name without a
        // dot would make substring throw.
        history.setScanName(name.substring(0, name.lastIndexOf('.')));
        history.setScanPath(path);
        history.setType(ShareCommon.scanType);
        history.setScanPrintName("P2500W");
        ScanDao.insertHistorySyn(history);
        sleep(5);
        return path;
    }

    private static File filesDir() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir("");
    }

    private static String image(File file) {
        file.getParentFile().mkdirs();
        // Makes a solid blue 60 by 80 image, saved as PNG when the name ends in .png and as JPEG
        // otherwise. A write failure fails the test.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    // ---- what the user sees and taps ----

    private static void deleteSelected(HistoryActivity activity) {
        // The delete button opens a confirmation dialog. Its confirm button runs the delete, and
        // idle applies the change to the list.
        activity.findViewById(R.id.tv_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        idle();
    }

    private static void awaitRows(HistoryActivity activity, String... names) {
        List<String> expected = Arrays.asList(names);
        try {
            // On a timeout, await's bare AssertionError is caught and the check is repeated with
            // assertEquals, so the failure shows the expected and the actual names.
            await(() -> expected.equals(names(activity)));
        } catch (AssertionError e) {
            assertEquals(expected, names(activity));
        }
    }

    private static List<String> names(HistoryActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static View row(HistoryActivity activity, int position) {
        return rows(activity).get(position);
    }

    private static List<View> rows(HistoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.historyView);
        List<View> rows = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return rows;
        }
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static void layOut(ViewGroup view) {
        // Lays the group out at a fixed 1080 by 1920 so its children exist to be read. The rows
        // helper therefore returns only the rows that fit within that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }

    // ---- waiting for the app's background threads ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Draining the main looper on every pass delivers results that other threads have
            // posted to the main thread, before the condition is tested again.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(10);
        }
    }

    /** Lets lookups already started on other threads deliver. */
    private static void settle() {
        // Thirty passes of a 10 ms sleep and a looper drain, about 300 ms in all. It is used
        // before checking that something did not happen, which await cannot wait for.
        for (int i = 0; i < 30; i++) {
            sleep(10);
            idle();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
