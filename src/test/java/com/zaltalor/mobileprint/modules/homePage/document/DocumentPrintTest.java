package com.zaltalor.mobileprint.modules.homePage.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualcomm.directoffice.Render;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.DocumentTypeActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;

import db.FileDao;
import fileUtils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Document printing as a user does it: the home screen's document tile, the local or imported
 * file list, a file, then Print; the stand-in printer receives each page of the document, a PDF's
 * text, or its picture, where it was drawn on a white page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp") // a screen on which the four local documents' rows all show
public class DocumentPrintTest {

    /**
     * Set by `printerOnline`; `printOn` reads it, so `printerOnline` must run before any print.
     */
    private File printerOut;

    @After
    public void printerOffline() {
        // Clears the online printer after each test, so the next test starts with none.
        BonjourUtils.getInstance().clearDeivce();
    }

    @Test
    public void documentsFromTheFileListArePrintedPageByPage() throws Exception {
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        // Two text pages, a one-page PDF locked with a password, one scanned page and a two-page
        // Word file go to shared storage; the text file goes to the share folder, which the
        // imported list shows.
        pdf(new File(documents, "report.pdf"), null, 2);
        pdf(new File(documents, "secret.pdf"), "1234", 1);
        scan(new File(documents, "scan.pdf"));
        docx(new File(documents, "memo.docx"), 2);
        text(new File(FileUtil.getSharePath(), "notes.txt"), 60);
        // The phone's shared storage, to which the user has given the app all-files access.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        printerOnline();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        GridView tiles = main.findViewById(R.id.dragGrid);
        // Tile 0 is clicked through the grid itself, so the grid's item click listener runs.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0); // the first tile: print a document
        DocumentTypeActivity types = open(main, DocumentTypeActivity.class);

        // Local documents: the search of the phone's storage fills the list.
        DocumentActivity local = open(clickRow(types, R.id.main_list, 0), DocumentActivity.class);
        assertEquals(2, printedPages(inkOfTheLines(print(local, "report.pdf", 2))));
        // The scanned page's bar covers 160 x 30 of the 200 x 150 upper half, an ink share of 4800
        // / 30000 = 0.16, inside the 0.002 to 0.2 range that `inkOfTheLines` allows.
        assertEquals(1, printedPages(inkOfTheLines(print(local, "scan.pdf", 1))));

        // A password PDF asks for the password; a wrong one is reported, and the notice asks again.
        PrintActivity locked = open(tapFile(local, "secret.pdf"), PrintActivity.class);
        typePassword("0000");
        // A wrong password brings up a notice dialog with the encrypted-document tip as its title.
        waitFor(() -> shown(R.id.my_open_wifi) != null);
        assertEquals(locked.getString(R.string.PT_Print_EncryptedDocument_Tips),
                ((TextView) shown(R.id.my_open_wifi).findViewById(R.id.textTitle)).getText().toString());
        // Tapping the notice's button closes it and brings the password prompt back.
        shown(R.id.my_open_wifi).findViewById(R.id.my_open_wifi).performClick();
        typePassword("1234");
        assertEquals(1, printedPages(inkOfTheLines(printOn(locked, 1))));

        // A Word page is not plain text on a white page, so only its page count is checked.
        assertEquals(2, printedPages(print(local, "memo.docx", 2)));

        // Imported documents: text files are laid out into pages.
        DocumentActivity imported = open(clickRow(types, R.id.main_list, 1), DocumentActivity.class);
        // Sixty text lines are laid out onto two pages.
        assertEquals(2, printedPages(print(imported, "notes.txt", 2)));
    }

    @Test
    public void documentsAfterRecordsOfDeletedFilesStillShow() throws Exception {
        // 130 PDFs, newest first; the 30 newest were deleted from the phone after they were found.
        File documents = new File(RuntimeEnvironment.getApplication().getFilesDir(), "documents");
        documents.mkdirs();
        for (int i = 0; i < 130; i++) {
            File file = new File(documents, "doc" + i + ".pdf");
            Files.write(file.toPath(), new byte[]{'%'});
            // Modified times fall by one second per file, so doc0 is the newest and doc129 the
            // oldest.
            file.setLastModified(1_700_000_000_000L - i * 1000L);
            FileDao.insertHistory(file.getPath(), "PDF");
            // The 30 newest files are deleted only after their history rows exist, leaving rows
            // that point at missing files.
            if (i < 30) {
                file.delete();
            }
        }

        DocumentActivity local = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        RecyclerView files = local.findViewById(R.id.main_list);
        // The user scrolls on until the list ends: all 100 documents left are listed.
        waitFor(() -> {
            // Scrolling to the last row on every poll lets the list load its next batch; the wait
            // ends only when exactly 100 rows are listed.
            files.scrollToPosition(files.getAdapter().getItemCount() - 1);
            return files.getAdapter().getItemCount() == 100;
        });
    }

    private void printerOnline() {
        PrintBonjour printer = new PrintBonjour();
        printer.setPrintName("P2500W");
        // The printer's address is the local machine.
        printer.setPrintIp("127.0.0.1");
        BonjourUtils.getInstance().setOnLineDevice(printer);
        // Each job writes its output into this folder.
        printerOut = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "printer-out");
    }

    /** Taps the file in the list and prints it once its pages are shown; returns the job's folder. */
    private File print(DocumentActivity list, String name, int pages) {
        // Works only when the tapped file starts the print screen next.
        return printOn(open(tapFile(list, name), PrintActivity.class), pages);
    }

    private File printOn(PrintActivity print, int pages) {
        Button button = print.findViewById(R.id.PrintType);
        TextView shown = print.findViewById(R.id.page_indicator_tv);
        // The print screen is ready once the indicator reads 1/N for the expected page count and
        // the button shows the Print label.
        waitFor(() -> shown.getText().toString().equals("1/" + pages)
                && button.getText().toString().equals(print.getString(R.string.PT_Print_Btn)));
        // Counts earlier job folders, or zero when the folder does not exist yet; after two jobs,
        // this job must be print-3.
        String[] before = printerOut.list();
        int jobs = before == null ? 0 : before.length;
        button.performClick();
        File job = new File(printerOut, "print-" + (jobs + 1));
        // `job.json` marks the end of the job, so the page files are complete once it exists.
        waitFor(() -> new File(job, "job.json").exists());
        // Closing the print screen returns to the list, so the next tap starts a fresh print
        // screen.
        print.finish();
        idle();
        return job;
    }

    private static int printedPages(File job) throws IOException {
        JsonObject log = JsonParser.parseString(new String(Files.readAllBytes(new File(job, "job.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // A job that did not end in SUCCESS fails here before its pages are counted.
        assertEquals("SUCCESS", log.get("result").getAsString());
        return job.listFiles((dir, file) -> file.startsWith("page-")).length;
    }

    /** Each page of a text PDF comes out white, with the lines' ink in its upper half and none below. */
    private static File inkOfTheLines(File job) {
        for (File page : job.listFiles((dir, file) -> file.startsWith("page-"))) {
            Bitmap image = BitmapFactory.decodeFile(page.getPath());
            // The page is split at half its height in pixels.
            int half = image.getHeight() / 2;
            double upper = ink(image, 0, half);
            // The upper half must carry some ink but less than 20 percent, and the failure message
            // names the page and the share.
            assertTrue(page.getName() + " " + upper, upper > 0.002 && upper < 0.2);
            // The lower half must have no dark pixel at all.
            assertEquals(page.getName(), 0, ink(image, half, image.getHeight()), 0);
        }
        return job;
    }

    /** The share of dark pixels between the rows top and bottom. */
    private static double ink(Bitmap image, int top, int bottom) {
        int dark = 0;
        int all = 0;
        // Samples every second row and column; `all` counts only the sampled pixels, and a pixel
        // is dark when its luminance is below 0.5.
        for (int y = top; y < bottom; y += 2) {
            for (int x = 0; x < image.getWidth(); x += 2, all++) {
                if (Color.luminance(image.getPixel(x, y)) < 0.5f) {
                    dark++;
                }
            }
        }
        return (double) dark / all;
    }

    private static Activity tapFile(DocumentActivity list, String name) {
        RecyclerView files = list.findViewById(R.id.main_list);
        // Only rows on screen are searched, so the file's row must be laid out; the screen height
        // set in `@Config` keeps all four local rows on screen.
        waitFor(() -> row(files, name) != null);
        // The click goes to the row's `linear1` view from the `DirectOffice` layout, not to the
        // row itself.
        row(files, name).findViewById(DirectOffice.R.id.linear1).performClick();
        return list;
    }

    private static View row(RecyclerView files, String name) {
        // Checks only attached child views, not every adapter item, and returns null when no shown
        // row has the name.
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            TextView label = row.findViewById(DirectOffice.R.id.name);
            if (label != null && name.contentEquals(label.getText())) {
                return row;
            }
        }
        return null;
    }

    private static Activity clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits until the holder at that position is bound, since an unbound position has no item
        // view to click.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return activity;
    }

    /** Types into the password prompt, once the renderer that asked for it is done (a user is slower). */
    private static void typePassword(String password) {
        // The prompt is filled only once the renderer reports itself available and the prompt
        // dialog is showing.
        waitFor(() -> Render.getInstance().isAvailable.get() && shown(R.id.et_pwd) != null);
        Dialog prompt = shown(R.id.et_pwd);
        ((EditText) prompt.findViewById(R.id.et_pwd)).setText(password);
        prompt.findViewById(R.id.submit).performClick();
        // The short idle lets the submit handler run before the next check.
        idle();
    }

    /** The dialog on screen, if it has the view. */
    private static Dialog shown(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the latest dialog only while it is showing and contains the view, so a dismissed
        // prompt reads as null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next started intent and checks it targets the wanted screen before building
        // that screen from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Moves the main looper's clock 100 ms ahead and runs each task that has come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier condition) {
        // The limit is wall time, because the work being waited on also runs on background
        // threads.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each poll runs due main-thread tasks, then sleeps 20 ms so background threads can
            // progress.
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void pdf(File file, String password, int pages) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                // Each page is 200 x 300 points; text starts 260 points up from the bottom edge in
                // 24-point bold, and each line moves 30 points down.
                PDPage page = new PDPage(new PDRectangle(200, 300));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // Text lines in a standard font in the upper half; the lower half stays blank.
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA_BOLD, 24);
                    content.newLineAtOffset(20, 260);
                    // Page i gets i + 1 lines; on page 2 the lines sit at 260 and 230, both above
                    // the middle at 150, so the lower half stays blank.
                    for (int line = 0; line <= i; line++) {
                        content.showText("Page " + (i + 1) + " line " + (line + 1));
                        content.newLineAtOffset(0, -30);
                    }
                    content.endText();
                }
            }
            if (password != null) {
                // The owner password is fixed and the given password opens the document.
                document.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            document.save(file);
        }
    }

    /** A scanned page: one picture that fills the page, with a dark bar in its upper half. */
    private static void scan(File file) throws IOException {
        // A white 200 x 300 picture with a black bar, drawn with the default fill paint, from (20,
        // 40) to (180, 70) measured from the top.
        Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawRect(20, 40, 180, 70, new Paint());
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(200, 300));
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // The picture is drawn over the whole page, so the bar keeps its place in the
                // upper half.
                content.drawImage(LosslessFactory.createFromImage(document, picture), 0, 0, 200, 300);
            }
            document.save(file);
        }
    }

    private static void docx(File file, int pages) throws IOException {
        // A minimal Word package with only `word/document.xml` in it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            StringBuilder body = new StringBuilder("<w:document><w:body><w:p><w:r><w:t>1</w:t></w:r></w:p>");
            for (int i = 2; i <= pages; i++) {
                // From the second paragraph on, each one starts with a page break; for two pages
                // the body is the paragraph "1", a page break, then "2".
                body.append("<w:p><w:r><w:br w:type=\"page\"/><w:t>").append(i).append("</w:t></w:r></w:p>");
            }
            zip.write(body.append("</w:body></w:document>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void text(File file, int lines) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 1; i <= lines; i++) {
            // Each line is numbered, so with 60 lines every line is distinct.
            body.append("Line ").append(i).append(" of the notes\n");
        }
        Files.write(file.toPath(), body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
