/*
 * Drives the photo print screen through Robolectric and checks what reaches the printer. Each test
 * calls PhotoPrintFixture.setUp with a printer model, opens PrintActivity on fixture photos and
 * changes options through choose and range. It then prints and reads the job folder that printJob
 * returns, its log through jobLog and its page bitmaps through bmp. ShadowDeviceManager.pageMillis
 * is a static shared across tests, and tearDown puts it back to 100 and clears the fixture after
 * each one.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print;

import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.bmp;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.bottomLeftGrey;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.choose;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.dialogText;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.jobLog;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.photo;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.printAndWait;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.printJob;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.printScreen;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view.PrintDialog;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.PrintAttributesActivity;

import db.PtDatabase;

import fileUtils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The rules a photo print rests on: what PrintPresenter.print sends the printer for the options
 * chosen on the print screen, manual duplex, a cancelled job, and the print screen's downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPrintRulesTest {

    @After
    public void tearDown() {
        // This runs before the fixture's own teardown because the cancel test raises pageMillis to
        // 3000, and a static left that high would slow every later print.
        ShadowDeviceManager.pageMillis = 100;
        PhotoPrintFixture.tearDown();
    }

    @Test
    public void chosenOptionsAreSentAndAOnePagePrintDoesNotKeepSimplex() throws Exception {
        PhotoPrintFixture.setUp("CP1100DW");
        PrintActivity print = printScreen(photo("a.jpg", 1), photo("b.jpg", 2));
        choose(print, R.id.paperLin, "Letter");
        choose(print, R.id.duplexLin, "duplex_long_edge");
        // One press of add takes the copy count to the 2 that is asserted below as numOfCopies.
        print.findViewById(R.id.add).performClick();
        printAndWait(print);
        // printJob numbers jobs from 1 in print order, so job 1 is this first print of both
        // photos.
        JsonObject sent = jobLog(printJob(1)).getAsJsonObject("settings");
        assertEquals("Letter", sent.get("paper").getAsString());
        assertEquals("duplex_long_edge", sent.get("duplex").getAsString());
        assertEquals("color", sent.get("mode").getAsString());
        assertEquals(2, sent.get("numOfCopies").getAsInt());
        // The third value bmp reports is 24 for this colour job and 8 for the bw job below, so it
        // follows the mode setting.
        assertEquals(24, bmp(new File(printJob(1), "page-1.bmp"))[2]);

        choose(print, R.id.modeLin, "bw");
        // With only page 1 chosen there is no back side, so duplex_long_edge becomes simplex in
        // job 2 and the log holds a single page.
        range(print, 1, 1);
        printAndWait(print);
        JsonObject one = jobLog(printJob(2));
        assertEquals("simplex", one.getAsJsonObject("settings").get("duplex").getAsString());
        assertEquals(1, one.getAsJsonArray("pages").size());
        assertEquals(8, bmp(new File(printJob(2), "page-1.bmp"))[2]);

        // Widening the range back to two pages brings duplex_long_edge back in job 3, so the
        // simplex fallback applies per job and does not overwrite the chosen option.
        range(print, 1, 2);
        printAndWait(print);
        assertEquals("duplex_long_edge", jobLog(printJob(3)).getAsJsonObject("settings").get("duplex").getAsString());
    }

    @Test
    public void onlyTheChosenPagesAreSentTurnedForLandscape() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        PrintActivity print = printScreen(photo("Camera", "a.jpg", 40, 60, Color.RED, 1),
                photo("Camera", "b.jpg", 42, 60, Color.RED, 2), photo("Camera", "c.jpg", 44, 60, Color.RED, 3));
        ((RadioButton) print.findViewById(R.id.rb_direction_crosswise)).setChecked(true);
        // Landscape is chosen first, then pages 2 to 3, so photo a (40 by 60) is left out of the
        // job.
        range(print, 2, 3);
        printAndWait(print);
        File job = printJob(1);
        assertEquals(2, jobLog(job).getAsJsonArray("pages").size());
        // Photo b, 42 wide and 60 high, comes back as page 1 with its first two sizes swapped, 60
        // then 42, and photo c likewise becomes 60 by 44.
        assertArrayEquals(new int[]{60, 42, 8}, bmp(new File(job, "page-1.bmp")));
        assertArrayEquals(new int[]{60, 44, 8}, bmp(new File(job, "page-2.bmp")));
    }

    @Test
    public void manualDuplexSendsOddPagesThenABlankAndTheEvenPagesBackwardsTurned() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        PrintActivity print = printScreen(photo("Camera", "a.jpg", 40, 60, Color.RED, 1),
                photo("Camera", "b.jpg", 42, 60, Color.RED, 2), photo("Camera", "c.jpg", 44, 60, Color.RED, 3));
        // The three photos give two odd pages, a and c, and one even page, b.
        choose(print, R.id.duplexLin, "manual_duplex_long_edge");
        print.findViewById(R.id.PrintType).performClick();
        // Printing halts at the notice after the odd pages, and the test closes it as a user would
        // after turning the stack, then waits for the completion text.
        waitFor("the turn-the-paper notice", () -> duplexNotice(print) != null, 20_000);
        duplexNotice(print).getView().findViewById(R.id.close).performClick();
        String done = RuntimeEnvironment.getApplication().getString(R.string.PT_History_Complete_Tips);
        waitFor("the success dialog", () -> done.equals(dialogText(R.id.content)), 20_000);

        File job = printJob(1);
        JsonArray pages = jobLog(job).getAsJsonArray("pages");
        // The log has five entries: a, c, the odd-end marker, the blank page and b.
        assertEquals(5, pages.size());
        assertEquals("#manual_duplex_odd_end#", pages.get(2).getAsString());
        assertTrue(pages.get(3).getAsJsonObject().get("source").getAsString().endsWith("blank.png"));
        // Widths identify the photos: 40 is a, 44 is c and 42 is b, so page-4 carries the even
        // page sent after the blank.
        assertEquals(40, bmp(new File(job, "page-1.bmp"))[0]);
        assertEquals(44, bmp(new File(job, "page-2.bmp"))[0]);
        assertEquals(42, bmp(new File(job, "page-4.bmp"))[0]);
        assertTrue(bottomLeftGrey(new File(job, "page-1.bmp")) > 200); // the white bottom half
        assertTrue(bottomLeftGrey(new File(job, "page-4.bmp")) < 128); // the red top half, turned over
    }

    @Test
    public void aCancelledJobStopsAndIsRecordedAsFailed() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        String a = photo("a.jpg", 1);
        PrintActivity print = printScreen(a, photo("b.jpg", 2));
        // At three seconds a page the job runs long enough to be cancelled before any page is
        // sent, which is why the pages array below is empty.
        ShadowDeviceManager.pageMillis = 3_000;
        print.findViewById(R.id.PrintType).performClick();
        // Waiting for the job folder as well as the dialog makes sure the job has begun before the
        // cancel button is pressed.
        waitFor("the progress dialog", () -> printDialog(print) != null && printJob(1).isDirectory(), 10_000);
        printDialog(print).getView().findViewById(R.id.my_open_wifi).performClick();
        String cancelled = RuntimeEnvironment.getApplication().getString(R.string.PT_CancelTransfer_Btn);
        waitFor("the cancelled notice", () -> cancelled.equals(dialogText(R.id.textTitle)), 20_000);

        JsonObject log = jobLog(printJob(1));
        assertEquals("CANCEL_FROM_HOST", log.get("result").getAsString());
        assertEquals(0, log.getAsJsonArray("pages").size());
        // The history row is polled for up to five seconds instead of read at once, and
        // getIsSuccess 0 marks the job as failed.
        waitFor("the history", () -> PtDatabase.getInstance().printDao().getPrintHistoryByName(a) != null, 5_000);
        assertEquals(0, PtDatabase.getInstance().printDao().getPrintHistoryByName(a).getIsSuccess());
    }

    @Test
    public void aFailedDownloadEndsItsScreenAndLeavesTheNextDownloadWorking() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        byte[] png = Files.readAllBytes(new File(photo("Camera", "card.png", 40, 60, Color.RED, 1)).toPath());
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress
        // to build the site URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/card.png");
            // A length of -1 tells HttpServer there is no body, so every path other than card.png
            // gets an empty 404.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String site = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The app's own files are never none: a manual duplex print leaves its blank page there.
        FileUtil.saveFileByPath(RuntimeEnvironment.getApplication().getAssets().open("blank.png"),
                RuntimeEnvironment.getApplication().getFilesDir() + "/blank.png");
        try {
            // gone.png takes the 404 branch, so this screen must show the download-failure title
            // and stop rendering.
            PrintActivity failed = contentScreen(site + "gone.png");
            waitFor("the download failure", () -> "文件无法下载".equals(dialogText(R.id.textTitle)), 10_000);
            waitFor("the screen to stop loading", failed::isRenderFinish, 2_000);
            // The fixture is torn down between the two screens so that the second screen opens on
            // its own after the failed one has ended.
            PhotoPrintFixture.tearDown();

            PrintActivity print = contentScreen(site + "card.png");
            waitFor("the download", print::isRenderFinish, 10_000);
            printAndWait(print);
            // The downloaded card prints as one page that keeps the photo's 40 by 60 size.
            assertArrayEquals(new int[]{40, 60, 8}, bmp(new File(printJob(1), "page-1.bmp")));
        } finally {
            // Stopping with a delay of 0 frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    /** The print screen for a content template whose file is downloaded from url. */
    private static PrintActivity contentScreen(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintActivity.class);
        // The http fileType marks a downloaded file, and the url is placed unchanged into both
        // previewImages and uploadFiles of the bean JSON.
        intent.putExtra("fileType", "http");
        intent.putExtra("bean", "{\"name\":\"Card\",\"previewImages\":[\"" + url + "\"],\"uploadFiles\":[\"" + url + "\"]}");
        return PhotoPrintFixture.open(PrintActivity.class, intent);
    }

    /** Picks pages from..to on the range screen. */
    private static void range(PrintActivity print, int from, int to) {
        print.findViewById(R.id.fanweiLin).performClick();
        // The click only requests the range screen, which is then built from that intent through
        // the fixture.
        Intent next = shadowOf(print).getNextStartedActivity();
        PrintAttributesActivity pages = PhotoPrintFixture.open(PrintAttributesActivity.class, next);
        ((EditText) pages.findViewById(R.id.edit1)).setText(String.valueOf(from));
        ((EditText) pages.findViewById(R.id.edit2)).setText(String.valueOf(to));
        pages.findViewById(R.id.copy).performClick();
        // Clicking copy closes the range screen, and the wait fails the test if it is still open
        // after one second.
        waitFor("the range screen to close", pages::isFinishing, 1_000);
    }

    private static DuplexDialog duplexNotice(PrintActivity print) {
        // This returns the first DuplexDialog whose view has been created, or null otherwise, so
        // it can serve as a waitFor condition.
        for (Fragment f : print.getSupportFragmentManager().getFragments()) {
            if (f instanceof DuplexDialog && f.getView() != null) return (DuplexDialog) f;
        }
        return null;
    }

    private static PrintDialog printDialog(PrintActivity print) {
        // This uses the same rule as duplexNotice: a PrintDialog counts only once its view exists.
        for (Fragment f : print.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrintDialog && f.getView() != null) return (PrintDialog) f;
        }
        return null;
    }
}
