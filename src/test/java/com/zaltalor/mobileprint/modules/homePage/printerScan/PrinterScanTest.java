/*
 * Walks printer scanning through Robolectric activities that are built one at a time, from the
 * options screen to the saved files. PrinterScanNewActivity holds the options,
 * ScanAttributesActivity picks each value, and a click on the scan button starts a job on the
 * printer registered before each test. The intent that the scan starts is used to build
 * ScanPreviewActivity, where pages are named and saved into scanHistory and the scan database.
 * Separately built activities pass no results or starts to one another, so the helpers fetch each
 * started intent, build the next screen from it and hand results back themselves. waitFor runs the
 * main looper while polling, jobLog reads what the printer wrote under out, and pageMillis is
 * reset after each test.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.adapter.DragGrid;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.DocumentTypeActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.ScanHistoryActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.ScanPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.SuccessfulActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.bean.ScanSettingBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import db.PtDatabase;
import db.ScanDao;
import db.ScanHistory;

/**
 * Scanning from the printer: the options screen, the scan, the preview and saving under a name.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterScanTest {

    /**
     * This is the folder under the app's external files where the printer writes one scan-n folder
     * per job, and jobLog reads from it.
     */
    private File out;

    @Before
    public void connectPrinter() {
        // Preferences and every history row are cleared so each test starts fresh: the options
        // test shows choices outliving the screen, and the naming test depends on which names are
        // already taken.
        SPUtils.getInstance().clear();
        for (ScanHistory row : PtDatabase.getInstance().scanDao().getScanHistoryList()) {
            PtDatabase.getInstance().scanDao().delete(row);
        }
        PrintBonjour printer = new PrintBonjour();
        printer.setPrintName("CM1100ADW");
        printer.setPrintIp("192.168.1.50");
        // Every scan goes to this printer, which is registered as online before any screen is
        // opened.
        BonjourUtils.getInstance().setOnLineDevice(printer);
        out = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "printer-out");
    }

    @After
    public void restorePrinter() {
        // The cancel test slows pages to 4000 ms, and resetting the static keeps the next test's
        // scans fast.
        ShadowDeviceManager.pageMillis = 100;
    }

    @Test
    public void scanSaveAsPdfThenFindItInTheScanFileList() throws Exception {
        // Storage permissions are granted up front so the app's storage checks pass when the PDF
        // is saved and the scan files are listed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running queued main-thread work for a second lets the home tiles fill in before they are
        // searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DragGrid tiles = main.findViewById(R.id.dragGrid);
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            // The scan tile is matched on its pos value of 4 rather than on its index in the grid.
            if (((HomePageEntity) tiles.getAdapter().getItem(i)).getPos() == 4) {
                tiles.performItemClick(null, i, i);
            }
        }
        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals(PrinterScanNewActivity.class.getName(), options.getComponent().getClassName());
        PrinterScanNewActivity scan = Robolectric.buildActivity(PrinterScanNewActivity.class, options).setup().get();
        // Rows 1, 2 and 4 hold paper, file type and resolution, as the settings checked in the
        // next test confirm.
        choose(scan, 1, "A6");
        choose(scan, 2, "PDF");
        choose(scan, 4, "75");

        ScanPreviewActivity preview = scanUntilPreview(scan);
        preview.findViewById(R.id.complete_scan).performClick();
        // complete_scan opens the naming dialog, and saving as Invoice with PDF chosen produces
        // scanHistory/Invoice.pdf.
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.scanimage_folder_Et)).setText("Invoice");
        nameDialog.findViewById(R.id.save).performClick();
        Intent done = waitFor(() -> shadowOf(preview).getNextStartedActivity());
        assertEquals(SuccessfulActivity.class.getName(), done.getComponent().getClassName());

        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "scanHistory/Invoice.pdf");
        // The single A6 scan must come out as a one-page PDF.
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(1, document.getNumberOfPages());
        }
        ScanHistory row = PtDatabase.getInstance().scanDao().getScanHistory(pdf.getAbsolutePath());
        assertEquals("Invoice.pdf", row.getScanName());
        // The history row stores the name with its extension, and type "1" for this PDF save.
        assertEquals("1", row.getType());

        SuccessfulActivity successful = Robolectric.buildActivity(SuccessfulActivity.class, done).setup().get();
        TextView shown = successful.findViewById(R.id.page_indicator_tv);
        // The indicator fills in after loading, so it is polled; returning null keeps waitFor
        // going until the text reads 1/1.
        waitFor(() -> shown.getText().toString().equals("1/1") ? true : null);
        successful.findViewById(R.id.continue_scan).performClick();
        Intent print = shadowOf(successful).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());

        DocumentTypeActivity documents = Robolectric.buildActivity(DocumentTypeActivity.class).setup().get();
        // Row 2 of the document types leads to the scan file list, where the saved PDF must be the
        // only row.
        clickRow(documents.findViewById(R.id.main_list), 2);
        Intent list = shadowOf(documents).getNextStartedActivity();
        assertEquals(ScanHistoryActivity.class.getName(), list.getComponent().getClassName());
        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class, list).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 ? true : null);
        // One more pass of the looper lets the list bind its rows so the first holder can be
        // found.
        ShadowLooper.idleMainLooper();
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        assertEquals("Invoice.pdf", name.getText().toString());
    }

    @Test
    public void theChosenOptionsAreSentToThePrinterAndKept() throws Exception {
        PrinterScanNewActivity scan = Robolectric.buildActivity(PrinterScanNewActivity.class).setup().get();
        // Setting the source row to the feeder switches the paper row to A4, which is asserted
        // next.
        choose(scan, 0, "adf");
        assertEquals(label("A4"), rowText(scan, 1)); // the feeder offers no Full_Flatbed
        choose(scan, 3, "gray");
        choose(scan, 4, "75");

        ScanPreviewActivity preview = scanUntilPreview(scan);
        // The feeder job returns two pages, shown as 2/2, and the preview hides continue_scan.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.page_indicator_tv)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.continue_scan).getVisibility());
        Map<String, Object> sent = settingsOfJob(1);
        assertEquals("adf", sent.get("source"));
        assertEquals("A4", sent.get("paper"));
        assertEquals("gray", sent.get("mode"));
        assertEquals("75", sent.get("resolution"));
        // File type was never chosen in this test, so JPEG is what goes to the printer.
        assertEquals("JPEG", sent.get("fileType"));

        // A freshly built options screen must show the kept source, mode and resolution labels.
        PrinterScanNewActivity again = Robolectric.buildActivity(PrinterScanNewActivity.class).setup().get();
        assertEquals(label("adf"), rowText(again, 0));
        assertEquals(label("gray"), rowText(again, 3));
        assertEquals(label("75"), rowText(again, 4));
    }

    @Test
    public void pagesSavedAsJpegAreNamedWithTheirIndexAndATakenNameIsRefused() throws Exception {
        PrinterScanNewActivity scan = Robolectric.buildActivity(PrinterScanNewActivity.class).setup().get();
        choose(scan, 1, "A6");
        choose(scan, 4, "75");
        ScanPreviewActivity preview = scanUntilPreview(scan);
        // continue_scan asks for confirmation first, and confirming scans a second page into the
        // same preview, which the 2/2 check confirms.
        preview.findViewById(R.id.continue_scan).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.my_open_wifi).performClick();
        TextView pages = preview.findViewById(R.id.page_indicator_tv);
        waitFor(() -> pages.getText().toString().equals("2/2") ? true : null);

        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "scanHistory");
        ScanHistory taken = new ScanHistory();
        taken.setScanName("Receipt_1");
        taken.setScanPath(new File(dir, "Receipt_1.jpeg").getAbsolutePath());
        // The stored Receipt_1 entry makes the name Receipt clash, because two JPEG pages are
        // saved as name_0 and name_1.
        ScanDao.insertHistorySyn(taken);

        preview.findViewById(R.id.complete_scan).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = nameDialog.findViewById(R.id.scanimage_folder_Et);
        name.setText("Receipt");
        nameDialog.findViewById(R.id.save).performClick();
        // The warning counts as shown once the latest dialog is no longer the naming dialog.
        AlertDialog warning = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != nameDialog
                ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scanImage_ExistFileName_Msg),
                ((TextView) warning.findViewById(R.id.content)).getText().toString());
        // Dismissing the warning leaves the naming dialog open for a second try.
        warning.findViewById(R.id.my_open_wifi).performClick();

        name.setText("Scan");
        nameDialog.findViewById(R.id.save).performClick();
        Intent done = waitFor(() -> shadowOf(preview).getNextStartedActivity());
        String[] saved = done.getStringArrayExtra(SuccessfulActivity.EXTRA_FILE_LIST);
        assertEquals(2, saved.length);
        for (int i = 0; i < 2; i++) {
            File page = new File(dir, "Scan_" + i + ".jpeg");
            assertEquals(page.getAbsolutePath(), saved[i]);
            assertTrue(page.length() > 0);
            assertEquals("Scan_" + i, PtDatabase.getInstance().scanDao().getScanHistory(saved[i]).getScanName());
        }
        // No unindexed Scan.jpeg is written for this two-page save.
        assertFalse(new File(dir, "Scan.jpeg").exists());
    }

    @Test
    public void aCancelledScanShowsTheCancelAndOpensNoPreview() throws Exception {
        // At 4000 ms a page the scan is still running when the cancel button in the progress popup
        // is pressed.
        ShadowDeviceManager.pageMillis = 4000;
        PrinterScanNewActivity scan = Robolectric.buildActivity(PrinterScanNewActivity.class).setup().get();
        choose(scan, 4, "75");
        scan.findViewById(R.id.button_scan).performClick();
        // The progress is shown as a PopupWindow, not a dialog, so it is taken from the
        // application's latest popup.
        PopupWindow progress = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        progress.getContentView().findViewById(R.id.my_open_wifi).performClick();

        AlertDialog told = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scanImage_Cancel_Success_Msg),
                ((TextView) told.findViewById(R.id.content)).getText().toString());
        // Cancelling must dismiss the progress, start no preview and leave CANCEL_FROM_HOST in job
        // 1's log.
        assertFalse(progress.isShowing());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals("CANCEL_FROM_HOST", jobLog(1).get("result"));
    }

    @Test
    public void aScanEndingInTheBackgroundOpensItsPreviewOnReturnAfterAnEarlierPreview() {
        ActivityController<PrinterScanNewActivity> controller =
                Robolectric.buildActivity(PrinterScanNewActivity.class).setup();
        PrinterScanNewActivity scan = controller.get();
        choose(scan, 1, "A6");
        choose(scan, 4, "75");
        ActivityController<ScanPreviewActivity> first = Robolectric.buildActivity(ScanPreviewActivity.class,
                scanIntent(scan)).setup();
        // The first preview is closed completely before the options screen returns to the
        // foreground.
        first.pause().stop().destroy();
        controller.pause().resume(); // a closed preview stays closed
        ShadowLooper.idleMainLooper();
        // Resuming the screen on its own must not start anything.
        assertNull(shadowOf(scan).getNextStartedActivity());

        scan.findViewById(R.id.button_scan).performClick();
        // The scan is left running while the screen is paused and stopped, as when the user leaves
        // the app.
        controller.pause().stop();
        // Android refuses an activity start from an app in the background: this one never opens.
        assertNotNull(waitFor(() -> shadowOf(scan).getNextStartedActivity()));
        // After the screen comes back, the intent read next is the one started on return: a
        // preview holding the single page path of this A6 scan.
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper();
        Intent back = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanPreviewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getStringArrayExtra(ScanPreviewActivity.EXTRA_SCAN_PATH_LIST).length);
    }

    // ---- helpers ----

    /** Opens the option row, picks the value on ScanAttributesActivity and hands the result back. */
    private static void choose(PrinterScanNewActivity scan, int row, String value) {
        LinearLayout rows = scan.findViewById(R.id.ll_layout);
        // Option rows sit at even child indexes of ll_layout, hence row * 2.
        rows.getChildAt(row * 2).performClick();
        Intent open = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanAttributesActivity.class.getName(), open.getComponent().getClassName());
        ScanAttributesActivity attributes = Robolectric.buildActivity(ScanAttributesActivity.class, open).setup().get();
        // The picker receives its choices in the list extra, the value's index there is the row to
        // click, and a value that is not offered fails with a message.
        int position = Arrays.asList(open.getStringArrayExtra("list")).indexOf(value);
        assertTrue(value + " offered", position >= 0);
        clickRow(attributes.findViewById(R.id.main_list), position);
        assertTrue(attributes.isFinishing());
        // Separately built activities pass no result to each other, so the picker's result intent
        // is delivered back to the options screen by hand.
        shadowOf(scan).receiveResult(open, Activity.RESULT_OK, shadowOf(attributes).getResultIntent());
    }

    private static void clickRow(RecyclerView list, int position) {
        // Pending work runs first so the adapter has its data before the list is measured.
        ShadowLooper.idleMainLooper();
        // Measuring and laying out at a fixed 1080 by 1920 makes the list create its holders, and
        // without this findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks Scan and waits for the printer's pages to open the preview. */
    private static ScanPreviewActivity scanUntilPreview(PrinterScanNewActivity scan) {
        // Builds the preview from the intent that the scan started, just as the system would.
        return Robolectric.buildActivity(ScanPreviewActivity.class, scanIntent(scan)).setup().get();
    }

    private static Intent scanIntent(PrinterScanNewActivity scan) {
        scan.findViewById(R.id.button_scan).performClick();
        // Waits up to ten seconds for the printer job to finish and the preview intent to appear.
        Intent open = waitFor(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(ScanPreviewActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static String rowText(PrinterScanNewActivity scan, int row) {
        LinearLayout rows = scan.findViewById(R.id.ll_layout);
        // The row shows the tv_context text, which is a display label rather than the option code,
        // so tests compare it against label().
        return ((TextView) rows.getChildAt(row * 2).findViewById(R.id.tv_context)).getText().toString();
    }

    private static String label(String code) {
        // Looks up the display text that ScanSettingBean keeps for an option code.
        return ScanSettingBean.getInstance().getMap().get(code);
    }

    private static <T> T waitFor(Supplier<T> check) {
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms and runs main-thread work on each pass so posted callbacks fire; a
        // null result means not yet, and after ten seconds the test fails.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T value = check.get();
            if (value != null) return value;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** What the stand-in printer wrote about its n-th scan job. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> jobLog(int n) throws Exception {
        // n picks the scan-n folder, and job.json there is that job's record.
        byte[] json = Files.readAllBytes(new File(out, "scan-" + n + "/job.json").toPath());
        // Gson parses the record into a Map, so nested objects such as settings come back as maps,
        // which settingsOfJob casts.
        return new Gson().fromJson(new String(json, StandardCharsets.UTF_8), Map.class);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> settingsOfJob(int n) throws Exception {
        return (Map<String, Object>) jobLog(n).get("settings");
    }
}
