/*
 * Drives ScanHistoryActivity under Robolectric against the scan history table and the files in the
 * app's external scanHistory folder. Before each test, the setup clears every stored row and saves
 * four scans. Three of them have a file on disk and one has none, so the list must drop that one.
 * The helpers open the activity and wait until its RecyclerView adapter has rows. They force a
 * layout so that a view holder exists for each row, then read the row names or click views inside
 * rows. waitFor pumps the main looper between checks because the list's content arrives after
 * setup returns.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import db.PtDatabase;
import db.ScanDao;
import db.ScanHistory;
import sharepresenter.ShareCommon;

/**
 * The scan file list: saved scans whose file is still there, filtered by name, printed one at a
 * time, shared or deleted several at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFileListTest {

    /**
     * Folder that holds every saved scan file in these tests; the setup assigns it, and save and
     * the assertions both read it.
     */
    private File dir;

    /**
     * Runs before each test, so each test starts from exactly these four rows, whatever an earlier
     * test deleted.
     */
    @Before
    public void savedScans() throws Exception {
        // Clears every stored history row first, so that counts such as the 3 rows asserted below
        // only see the rows saved here.
        for (ScanHistory row : PtDatabase.getInstance().scanDao().getScanHistoryList()) {
            PtDatabase.getInstance().scanDao().delete(row);
        }
        ShareCommon.printType = "1"; // as the home screen's document tile sets it
        // getExternalFilesDir("") is the app's external files root; the saved scans go into its
        // scanHistory subfolder.
        dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "scanHistory");
        dir.mkdirs();
        // Two of the three rows with a file are JPEGs written by save. For the PDF, save writes no
        // file, and PDFBox then writes a one-page document to the returned path.
        save("Beach.jpeg", true);
        save("Receipt_0.jpeg", true);
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(save("Invoice.pdf", false));
        }
        save("Old.jpeg", false); // its file was removed outside the app
    }

    @Test
    public void rowsWithoutTheirFileAreDroppedAndTheNameFilterPicksOneToPrint() {
        // Four rows were saved but only three have a file, so three show. The Old.jpeg row is also
        // gone from the table, checked by looking it up by absolute path.
        ScanHistoryActivity list = open();
        assertEquals(3, rows(list).size());
        assertNull(PtDatabase.getInstance().scanDao().getScanHistory(new File(dir, "Old.jpeg").getAbsolutePath()));

        EditText search = list.findViewById(R.id.search_et);
        // The search box filters by name: only Beach.jpeg contains "Beach".
        search.setText("Beach");
        assertEquals(List.of("Beach.jpeg"), rows(list));
        // Tapping a row's linear1 area starts PrintActivity with that single file's absolute path
        // in the ShareCommon.fileList array.
        row(list, 0).findViewById(R.id.linear1).performClick();
        Intent print = shadowOf(list).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        String[] files = print.getStringArrayExtra(ShareCommon.fileList);
        assertEquals(List.of(new File(dir, "Beach.jpeg").getAbsolutePath()), List.of(files));

        // Emptying the filter brings all three rows back.
        search.setText("");
        assertEquals(3, rows(list).size());
    }

    @Test
    public void checkedRowsAreSharedAndDeletedTogether() {
        ScanHistoryActivity list = open();
        // Row order is never asserted, so each row's position is looked up by its name.
        List<String> names = rows(list);
        View actions = list.findViewById(R.id.linear3);
        // The linear3 action bar stays hidden until at least one row is checked.
        assertEquals(View.GONE, actions.getVisibility());
        // selectfileno is a row's check control; checking two rows makes the action bar visible.
        row(list, names.indexOf("Beach.jpeg")).findViewById(R.id.selectfileno).performClick();
        row(list, names.indexOf("Receipt_0.jpeg")).findViewById(R.id.selectfileno).performClick();
        assertEquals(View.VISIBLE, actions.getVisibility());

        // linear4 shares the checked files: the app starts a chooser whose EXTRA_INTENT is an
        // ACTION_SEND_MULTIPLE with one stream per checked file, here 2.
        list.findViewById(R.id.linear4).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        // linear5 opens a confirm dialog. Its submit button deletes both checked files, while
        // Invoice.pdf stays.
        list.findViewById(R.id.linear5).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.submit).performClick();
        assertFalse(new File(dir, "Beach.jpeg").exists());
        assertFalse(new File(dir, "Receipt_0.jpeg").exists());
        assertTrue(new File(dir, "Invoice.pdf").exists());
        // One second of looper time, then polling until the list shows only Invoice.pdf and the
        // table holds exactly one row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> rows(list).equals(List.of("Invoice.pdf"))
                && PtDatabase.getInstance().scanDao().getScanHistoryList().size() == 1);
    }

    // ---- helpers ----

    /** A saved scan's row, with its file written when {@code withFile}; returns the file. */
    private File save(String name, boolean withFile) throws Exception {
        File file = new File(dir, name);
        if (withFile) {
            // A small solid-colour RGB_565 bitmap compressed to JPEG at quality 90 is enough to be
            // a valid image file.
            Bitmap page = Bitmap.createBitmap(40, 56, Bitmap.Config.RGB_565);
            page.eraseColor(0xFFEEEEEE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ScanHistory row = new ScanHistory();
        row.setScanName(name);
        row.setScanPath(file.getAbsolutePath());
        // The type "1" is the same value the setup puts in ShareCommon.printType. Rows go in
        // through the static ScanDao.insertHistorySyn, not the DAO instance the setup deletes
        // with.
        row.setType("1");
        ScanDao.insertHistorySyn(row);
        return file;
    }

    /**
     * Builds the activity through create, start and resume, then polls until the adapter reports a
     * row, so callers never read a list that is still empty.
     */
    private static ScanHistoryActivity open() {
        ScanHistoryActivity list = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The names the list shows, top to bottom. */
    private static List<String> rows(ScanHistoryActivity list) {
        // laidOut forces a layout so that findViewHolderForAdapterPosition returns a holder for
        // each position. A row that did not fit in the 1920 px height would have no holder, and
        // this loop would throw.
        RecyclerView rows = laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Item view at an adapter position after a fresh layout; the position must fit on screen.
     */
    private static View row(ScanHistoryActivity list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs pending main-looper work first so that adapter changes are applied. It then measures
     * and lays out the RecyclerView at exactly 1080x1920 so that its rows get bound.
     */
    private static RecyclerView laidOut(ScanHistoryActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /**
     * Checks the condition every 10 ms, running the main looper between checks so that posted work
     * can land. It fails with "timed out" after 10 seconds, and an interrupt becomes a test
     * failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier check) {
        long end = System.currentTimeMillis() + 10_000;
        while (!check.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
