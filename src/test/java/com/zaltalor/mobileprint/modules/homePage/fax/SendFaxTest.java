/*
 * End-to-end Robolectric tests of sending a fax through real screens. Each screen is started
 * through controller(), and next() takes each intent the app fires and checks its target class.
 * Views are clicked directly, and waitUntil polls while the app's worker threads and the main
 * looper make progress. The tests then read back the fax job written by ShadowDeviceManager,
 * parsed with Gson, together with the app database's print history. setUp registers an online
 * printer and clears the static recipient list and the database; tearDown undoes each piece of
 * shared static state.
 */
package com.zaltalor.mobileprint.modules.homePage.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.PrinterStatus;
import com.zaltalor.lld.ShadowDeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.adapter.DragGrid;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.AddcontactActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.ContactActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.InputPhoneActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.PictureActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view.PrintDialog;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.PrintAttributesActivity;

import db.FaxHistory;
import db.PrintHistory;
import db.PtDatabase;

import ixteMex.params.CommonVariables;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import sharepresenter.ShareCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Sending a fax: the home tile, the picked pages, the recipients, the fax settings, and the stand-in
 * printer's fax job folder (printer-out/fax-n: the pages and job.json) plus the print history.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFaxTest {

    /**
     * Every controller made by controller() is kept here so tearDown can destroy its activity.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;
    /**
     * The folder where ShadowDeviceManager writes each fax job, under the app's external files
     * folder.
     */
    private File outRoot;
    /**
     * A saved copy of the static ShadowDeviceManager.pageMillis; cancellingStopsTheFax sets it to
     * 4000, and tearDown puts it back.
     */
    private long pageMillis;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting these up front lets permission checks pass without a prompt that would stop the
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_MEDIA_IMAGES);
        // The recipient list is a static that every fax screen reads, so counts in a test start
        // from zero.
        CommonVariables.faxHistories.clear();
        PtDatabase.getInstance().clearAllTables(); // the database outlives a test
        pageMillis = ShadowDeviceManager.pageMillis;
        outRoot = new File(app.getExternalFilesDir(null), "printer-out");
        // Registers a printer marked online with BonjourUtils so the fax screens have a device to
        // send to.
        PrintBonjour printer = new PrintBonjour();
        printer.setPrintName("M7100DF");
        printer.setPrintOrginName("M7100DF");
        printer.setPrintIp("192.168.1.20");
        printer.setPrinterStatus(PrinterStatus.PRINTER_ONLINE);
        BonjourUtils.getInstance().setOnLineDevice(printer);
    }

    @After
    public void tearDown() {
        ShadowDeviceManager.pageMillis = pageMillis;
        // Only dialogs still showing are dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss(); // DialogData keeps its dialog in a static field
            }
        }
        // Each started activity is paused, stopped and destroyed, in the order the activities were
        // started.
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Singletons outlive the test: leave no printer and no recipients behind.
        BonjourUtils.getInstance().clearDeivce();
        // DeviceManager is also a singleton; its device is cleared along with BonjourUtils'.
        DeviceManager.getInstance().setDevice(null);
        CommonVariables.faxHistories.clear();
    }

    @Test
    public void faxTwoPagesToTwoRecipients() throws Exception {
        // Two solid-colour PNGs, red then blue, so the pages can be matched by their bytes.
        File[] photos = {photo("page-a.png", Color.RED), photo("page-b.png", Color.BLUE)};
        photos[1].setLastModified(photos[0].lastModified() - 60_000); // the album lists the newest first
        // The media store authority now answers from Album, which lists the files set on the next
        // line.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        Album.files = photos;

        // Home: the fax tile, then "album" in the source popup.
        MainActivity main = start(MainActivity.class, null);
        // Clicks every home tile whose position is 3. There is no break, so each matching tile is
        // clicked.
        DragGrid grid = main.findViewById(R.id.dragGrid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((HomePageEntity) grid.getAdapter().getItem(i)).getPos() == 3) {
                grid.performItemClick(null, i, i);
            }
        }
        // Idling lets the click's popup show before it is looked up.
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_main_album).performClick();
        // next() also asserts that the album click opened PictureActivity.
        PictureActivity album = start(PictureActivity.class, next(main, PictureActivity.class));

        // Both photos ticked, then "complete" opens the fax screen.
        GridView cells = album.findViewById(R.id.gv_content);
        // The two photos sit in cells 1 and 2, so the grid must have at least three children
        // before they can be ticked; cell 0 is not ticked.
        waitUntil(() -> cells.getChildCount() >= 3);
        cells.getChildAt(1).findViewById(R.id.iv_pick_or_not).performClick();
        cells.getChildAt(2).findViewById(R.id.iv_pick_or_not).performClick();
        album.findViewById(R.id.complete).performClick();
        // The controller is kept so the screen can be paused and resumed after the recipients
        // change.
        ActivityController<FaxActivity> faxScreen = controller(FaxActivity.class, next(album, FaxActivity.class));
        FaxActivity fax = faxScreen.get();
        // Pages render off the main thread; the test waits for both beans before adding
        // recipients.
        waitUntil(() -> fax.isRenderFinish() && fax.getBeanList().size() == 2);

        // Recipients: one typed on the keypad, one from the phone's contacts.
        fax.findViewById(R.id.moreImg).performClick();
        ContactActivity contacts = start(ContactActivity.class, next(fax, ContactActivity.class));
        // A keypad that is finishing after "add" means the number was accepted.
        assertTrue(type(contacts, "12309").isFinishing());

        // One contact (id 7) and one phone row are served by the shadow resolver. The number's
        // spaces are expected to be dropped, so "020 555 0188" becomes "0205550188".
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        shadowOf(app.getContentResolver()).setCursor(contact, cursor(
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                new Object[]{"7", "Branch office"}));
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor(
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, new Object[]{"020 555 0188"}));
        contacts.findViewById(R.id.scan_device_img).performClick();
        // The contact icon must fire ACTION_PICK; the result is delivered by hand with the contact
        // URI as its data.
        Intent pick = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        contacts.finish();
        // Pausing and resuming the fax screen makes it show the recipient count again, now 2.
        faxScreen.pause().resume();
        assertEquals("2", ((TextView) fax.findViewById(R.id.faxSize)).getText().toString());

        fax.findViewById(R.id.PrintType).performClick();
        // Expects one history row per page and the completion dialog.
        waitUntil(() -> history().size() == 2 && dialogText(R.id.content).equals(app.getString(R.string.PT_History_Complete_Tips)));

        Map<String, Object> log = json(new File(outRoot, "fax-1/job.json"));
        assertEquals("SUCCESS", log.get("result"));
        // The phones are logged in the order they were added, without spaces.
        assertEquals(Arrays.asList("12309", "0205550188"), ((Map<?, ?>) log.get("settings")).get("phones"));
        assertEquals(2, ((List<?>) log.get("pages")).size());
        // Page n of the job must equal photo n byte for byte, so the pages go out as the original
        // files and in order.
        for (int i = 0; i < 2; i++) {
            assertTrue(Arrays.equals(Files.readAllBytes(photos[i].toPath()),
                    Files.readAllBytes(new File(outRoot, "fax-1/page-" + (i + 1) + ".png").toPath())));
        }
        // Every row must be a success, and the recorded paths must cover both photos.
        List<String> faxed = new ArrayList<>();
        for (PrintHistory row : history()) {
            assertEquals(1, row.getIsSuccess());
            faxed.add(row.getPrintPath());
        }
        assertTrue(faxed.containsAll(Arrays.asList(photos[0].getPath(), photos[1].getPath())));
    }

    @Test
    public void recipientsAreAtMostNineAndNeverTwice() throws Exception {
        // The contact screen is started without an intent, so it opens with an empty recipient
        // list.
        ActivityController<ContactActivity> screen = controller(ContactActivity.class, null);
        ContactActivity contacts = screen.get();
        contacts.findViewById(R.id.addcontact).performClick();
        AddcontactActivity editor = start(AddcontactActivity.class, next(contacts, AddcontactActivity.class));
        ((EditText) editor.findViewById(R.id.PT_name_Tips)).setText("Head office");
        ((EditText) editor.findViewById(R.id.PT_PrinterOption_FaxNumber)).setText("0105550100");
        // Saving closes the editor and adds the new contact as a recipient.
        editor.findViewById(R.id.copy).performClick();
        waitUntil(editor::isFinishing);
        assertEquals(1, CommonVariables.faxHistories.size());

        // The saved contact, tapped in the saved list, and its number typed again: still one.
        screen.pause().resume();
        RecyclerView saved = contacts.findViewById(R.id.recyclerView1);
        waitUntil(() -> saved.getChildCount() == 1);
        saved.getChildAt(0).findViewById(R.id.tabbar_print).performClick();
        // The same number typed again still closes the keypad, but the count stays 1, so duplicate
        // numbers are dropped.
        assertTrue(type(contacts, "0105550100").isFinishing());
        assertEquals(1, CommonVariables.faxHistories.size());

        // The digits 2 through 9 add eight new numbers: 1 + 8 = 9.
        for (int n = 2; n <= 9; n++) {
            type(contacts, String.valueOf(n));
        }
        assertEquals(9, CommonVariables.faxHistories.size());
        // A tenth number brings up the limit dialog and leaves the keypad open.
        InputPhoneActivity tenth = type(contacts, "1");
        assertEquals(app.getString(R.string.PT_RecipientMax_Tips), dialogText(R.id.content));
        assertFalse(tenth.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // The add-contact button is blocked too: it shows the limit dialog and starts no activity.
        contacts.findViewById(R.id.addcontact).performClick();
        assertEquals(app.getString(R.string.PT_RecipientMax_Tips), dialogText(R.id.content));
        assertNull(shadowOf(contacts).getNextStartedActivity());
        assertEquals(9, CommonVariables.faxHistories.size());
    }

    @Test
    public void chosenPaperResolutionAndPagesAreSent() throws Exception {
        FaxActivity fax = openFax();
        // Picks Letter as the paper size.
        choose(fax, R.id.paperLin, "Letter");
        choose(fax, R.id.linear11, "200x200");
        // Picking 200x200 shows the Fine label on the resolution row.
        assertEquals(app.getString(R.string.PT_PrinterOption_DPI_Fine), ((TextView) fax.findViewById(R.id.add)).getText().toString());
        fax.findViewById(R.id.fanweiLin).performClick();
        PrintAttributesActivity range = start(PrintAttributesActivity.class, next(fax, PrintAttributesActivity.class));
        ((EditText) range.findViewById(R.id.edit1)).setText("2");
        ((EditText) range.findViewById(R.id.edit2)).setText("2");
        range.findViewById(R.id.copy).performClick();

        fax.findViewById(R.id.PrintType).performClick();
        File job = new File(outRoot, "fax-1/job.json");
        // This test reads only the log, so it waits for job.json and not for history rows.
        waitUntil(job::isFile);
        Map<String, Object> log = json(job);
        Map<?, ?> settings = (Map<?, ?>) log.get("settings");
        assertEquals("Letter", settings.get("paper"));
        assertEquals("200x200", settings.get("resolution"));
        // The only phone is the recipient that openFax added.
        assertEquals(Arrays.asList("5550100"), settings.get("phones"));
        List<?> pages = (List<?>) log.get("pages");
        assertEquals(1, pages.size());
        // The one page sent must come from the fax screen's second file, index 1 in getFileLists.
        assertEquals(fax.getFileLists().get(1), ((Map<?, ?>) pages.get(0)).get("source"));
    }

    @Test
    public void cancellingStopsTheFax() throws Exception {
        // At 4000 ms a page, the job is still running when cancel is tapped; tearDown restores the
        // old value.
        ShadowDeviceManager.pageMillis = 4000;
        FaxActivity fax = openFax();
        fax.findViewById(R.id.PrintType).performClick();
        // The progress dialog counts once its fragment has a view.
        waitUntil(() -> progress(fax) != null);
        progress(fax).getView().findViewById(R.id.my_open_wifi).performClick();

        File job = new File(outRoot, "fax-1/job.json");
        waitUntil(() -> job.isFile() && history().size() == 2);
        // The job ends cancelled with no pages written, and both history rows are marked failed.
        assertEquals("CANCEL_FROM_HOST", json(job).get("result"));
        assertEquals(0, ((List<?>) json(job).get("pages")).size());
        for (PrintHistory row : history()) {
            assertEquals(0, row.getIsSuccess());
        }
        // The cancel-transfer dialog title is checked last.
        waitUntil(() -> app.getString(R.string.PT_CancelTransfer_Btn).equals(dialogText(R.id.textTitle)));
    }

    // ---- helpers ----

    /** The system's media store: the images of {@link #files}. */
    public static class Album extends ContentProvider {
        /**
         * Static so the test can set the photos before any query runs; with the default empty
         * array, queries return no rows.
         */
        static File[] files = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query rebuilds a fresh in-memory table from files, so the times the test sets
            // are read at query time.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _display_name text, _data text,"
                    + " description text, date_modified text, mime_type text)");
            for (File f : files) {
                ContentValues row = new ContentValues();
                row.put("_display_name", f.getName());
                row.put("_data", f.getPath());
                // The media store keeps seconds, so milliseconds are divided by 1000; 125_000 ms
                // becomes "125".
                row.put("date_modified", String.valueOf(f.lastModified() / 1000));
                row.put("mime_type", "image/png");
                db.insert("images", null, row);
            }
            // Selection and its arguments are ignored; only the projection and sort order apply.
            return db.query("images", projection, null, null, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts store nothing and return null.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing.
            return 0;
        }
    }

    /** The fax screen on two photos, rendered, with one recipient. */
    private FaxActivity openFax() throws Exception {
        // printType is a shared static, set before the screen starts, and it stays set after the
        // test.
        ShareCommon.printType = "3";
        // The recipient is put straight into the static list, without going through the contact
        // screens.
        FaxHistory recipient = new FaxHistory();
        recipient.setFaxPhone("5550100");
        CommonVariables.faxHistories.add(recipient);
        // The two photo paths are passed as a String[] extra under ShareCommon.fileList.
        Intent intent = new Intent(app, FaxActivity.class).putExtra(ShareCommon.fileList,
                new String[]{photo("one.png", Color.RED).getPath(), photo("two.png", Color.BLUE).getPath()});
        FaxActivity fax = start(FaxActivity.class, intent);
        waitUntil(() -> fax.isRenderFinish() && fax.getBeanList().size() == 2);
        return fax;
    }

    /** Opens the option list behind row and picks option there. */
    private void choose(FaxActivity fax, int row, String option) {
        // Opens the option list behind row. The loop clicks each adapter item equal to option, so
        // the items must be the label Strings.
        fax.findViewById(row).performClick();
        PrintAttributesActivity options = start(PrintAttributesActivity.class, next(fax, PrintAttributesActivity.class));
        ListView list = options.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (option.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // If no item matched, nothing was clicked and this check fails.
        assertTrue(options.isFinishing());
    }

    /** Types number on the keypad opened from the contact screen and taps "add". */
    private InputPhoneActivity type(ContactActivity contacts, String number) {
        // The keypad's number icon on the contact screen opens InputPhoneActivity.
        contacts.findViewById(R.id.haomaimg).performClick();
        InputPhoneActivity keypad = start(InputPhoneActivity.class, next(contacts, InputPhoneActivity.class));
        RecyclerView keys = keypad.findViewById(R.id.recyclerView);
        for (char digit : number.toCharArray()) {
            // Digits 1–9 are children 0–8 and 0 is child 10; child 9 is never pressed. For
            // example, "12309" presses 0, 1, 2, 10, 8.
            keys.getChildAt(digit == '0' ? 10 : digit - '1').findViewById(R.id.text).performClick();
        }
        keypad.findViewById(R.id.tianjiachuanzhen).performClick();
        // Idling lets the add step finish the keypad or show a dialog before the caller checks.
        idle();
        return keypad;
    }

    /**
     * Returns the first PrintDialog whose view exists, or null, so waitUntil can poll until it has
     * been inflated.
     */
    private static PrintDialog progress(FaxActivity fax) {
        for (Fragment f : fax.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrintDialog && f.getView() != null) {
                return (PrintDialog) f;
            }
        }
        return null;
    }

    /** The text of view id in the dialog shown last, or "". */
    private static String dialogText(int id) {
        // Null-safe: with no dialog or no such view, the result is "".
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private File photo(String name, int color) throws Exception {
        // Photos go in DCIM under the app's external files folder.
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        // A 120x170 bitmap filled with one colour; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(120, 170, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * A fixed cursor with the given columns and one row per varargs array.
     */
    private static RoboCursor cursor(String[] columns, Object[]... rows) {
        RoboCursor c = new RoboCursor();
        c.setColumnNames(Arrays.asList(columns));
        c.setResults(rows);
        return c;
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume before the controller is
        // recorded.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /**
     * Takes the next intent the activity started and asserts its target class.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<PrintHistory> history() {
        // All print history rows, read from the app database.
        return PtDatabase.getInstance().printDao().getPrintHistoryList();
    }

    private static Map<String, Object> json(File f) throws Exception {
        // Gson maps JSON numbers to Double, so the tests compare list sizes and strings rather
        // than numbers.
        return new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's worker threads run until done holds (30 s at most). */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // A real-time deadline of 30 s; past it, the assert fails the test with "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 50 ms, running delayed tasks, then sleeps 20 ms of
            // real time so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
