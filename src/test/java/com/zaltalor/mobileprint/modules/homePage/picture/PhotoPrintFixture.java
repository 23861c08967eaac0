package com.zaltalor.mobileprint.modules.homePage.picture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltalor.host.StandInMediaStore;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.PrintAttributesActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import sharepresenter.ShareCommon;

/** What a photo print needs around the app: a printer online, Wi-Fi on, photos in the album. */
public final class PhotoPrintFixture {

    /** Screens opened by this test, closed at its end: the app's singletons outlive a test. */
    private static final Deque<ActivityController<? extends Activity>> OPEN = new ArrayDeque<>();

    private PhotoPrintFixture() {
    }

    /** Opens a screen as Android starts it (created, started, resumed, visible). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.push(controller);
        return controller.get();
    }

    /** Leaves every screen the test opened, newest first. */
    public static void tearDown() {
        while (!OPEN.isEmpty()) {
            ActivityController<? extends Activity> controller = OPEN.pop();
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Storage and camera allowed, an empty album, Wi-Fi on and the given printer chosen. */
    public static void setUp(String printerModel) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StandInMediaStore.install();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        PrintBonjour printer = new PrintBonjour();
        printer.setPrintName(printerModel);
        printer.setPrintOrginName(printerModel);
        printer.setPrintIp("127.0.0.1");
        BonjourUtils.getInstance().setOnLineDevice(printer);
    }

    /** A width x height JPEG in DCIM/folder, its top half colour and its bottom half white, and its MediaStore row. */
    public static String photo(String folder, String name, int width, int height, int colour, long modified)
            throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        int[] top = new int[width * (height / 2)];
        Arrays.fill(top, colour);
        bitmap.setPixels(top, 0, width, 0, 0, width, height / 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    public static String photo(String name, long modified) throws IOException {
        return photo("Camera", name, 40, 60, Color.rgb(200, 40, 40), modified);
    }

    /** The print screen for these files, as the album opens it, once their previews are shown. */
    public static PrintActivity printScreen(String... paths) {
        ShareCommon.printType = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintActivity.class);
        intent.putExtra(ShareCommon.fileList, paths);
        PrintActivity print = open(PrintActivity.class, intent);
        waitFor("the previews", () -> print.isRenderFinish()
                && PrintActivity.Companion.getBeanList().size() == paths.length, 5_000);
        return print;
    }

    /** Taps a setting's row on the print screen and picks the option in the list that opens. */
    public static void choose(PrintActivity print, int row, String option) {
        print.findViewById(row).performClick();
        Intent picker = shadowOf(print).getNextStartedActivity();
        PrintAttributesActivity list = open(PrintAttributesActivity.class, picker);
        ListView options = list.findViewById(R.id.listView);
        int at = list.getList().indexOf(option);
        assertTrue(option + " offered", at >= 0);
        shadowOf(options).performItemClick(at);
        waitFor("the picker to close", list::isFinishing, 1_000);
    }

    /** The text of the latest dialog's view, or null. */
    public static String dialogText(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Taps Print and waits for the "print complete" dialog. */
    public static void printAndWait(PrintActivity print) {
        print.findViewById(R.id.PrintType).performClick();
        String done = RuntimeEnvironment.getApplication().getString(R.string.PT_History_Complete_Tips);
        waitFor("the success dialog", () -> done.equals(dialogText(R.id.content)), 20_000);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** Runs the main looper and waits (real time, for the app's worker threads) until done. */
    public static void waitFor(String what, BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis * 3; // slack for a loaded machine
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The folder of the printer's n-th print job of this test. */
    public static File printJob(int n) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "printer-out/print-" + n);
    }

    public static JsonObject jobLog(File job) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(job, "job.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Width, height and bits per pixel of a BMP page the printer got. */
    public static int[] bmp(File page) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(page, "r")) {
            byte[] header = new byte[30];
            in.readFully(header);
            return new int[]{le(header, 18, 4), le(header, 22, 4), le(header, 28, 2)};
        }
    }

    /** The grey of a grey BMP page's bottom-left pixel (rows are stored bottom-up). */
    public static int bottomLeftGrey(File page) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(page, "r")) {
            byte[] header = new byte[14];
            in.readFully(header);
            in.seek(le(header, 10, 4));
            return in.read();
        }
    }

    private static int le(byte[] b, int at, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) {
            v = (v << 8) | (b[at + i] & 0xFF);
        }
        return v;
    }
}
