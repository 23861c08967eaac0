/*
 * Drives the phone scan screens under Robolectric with native graphics, so bitmaps, JPEGs and PDFs
 * are really rendered. Every screen is opened through open(), which records its controller so
 * tearDown can close them newest first. ShareCommon.isNeedTran picks the route after the shutter.
 * With it false, the camera hands its shot straight to the preview; with it true, the camera
 * starts the crop screen for a result. The static waitFor alternates main-looper time with real
 * sleeps so the app's worker threads can finish.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.PdfReader;
import com.zaltalor.host.ShadowPictureCamera;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.ImageCropActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.PhoneScanPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.SuccessfulActivity;

import android.hardware.Camera;

import db.PtDatabase;
import db.ScanHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import sharepresenter.ShareCommon;

/**
 * Scanning with the phone's camera: shots gathered in one preview and saved as a PDF, and a shot
 * of a skewed page straightened by the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScanTest {

    /**
     * Holds controllers in the order they were opened. tearDown pops them, so the newest screen is
     * closed first.
     */
    private final Deque<ActivityController<? extends Activity>> open = new ArrayDeque<>();

    /**
     * Registers a back-facing camera with id 0 so the shadow camera has one to open, and grants
     * the permissions the camera and saving need.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Destroys only screens that are still alive, since some finish on their own. It then idles
     * the main looper so work posted by the teardown runs. Finally it resets the static isNeedTran
     * so it doesn't carry over into the next test.
     */
    @After
    public void tearDown() {
        while (!open.isEmpty()) {
            ActivityController<? extends Activity> c = open.pop();
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
        ShareCommon.isNeedTran = false;
    }

    /**
     * Goes from the home tile through two shots in one preview to a two-page PDF, then checks its
     * database row and the success screen.
     */
    @Test
    public void twoShotsSavedAsOnePdf() throws Exception {
        ShareCommon.isNeedTran = false;
        MainActivity main = open(MainActivity.class, null).get();
        // Advances the main looper by one second so the home fragment is attached and its tile
        // list is filled before it is searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomePageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) home = (HomePageFragment) f;
        }
        // Finds the grid position of the tile whose getPos() is 5. If no tile has it, the loop
        // runs off the list and throws.
        int tile = 0;
        while (home.getList().get(tile).getPos() != 5) tile++;
        shadowOf((GridView) main.findViewById(R.id.dragGrid)).performItemClick(tile);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneScanActivity.class.getName(), camera.getComponent().getClassName());

        // The white page gives the first shot. shoot returns the intent that the camera used to
        // start the preview.
        Intent shot = shoot(camera, page(Color.WHITE));
        ActivityController<PhoneScanPreviewActivity> previewController = open(PhoneScanPreviewActivity.class, shot);
        PhoneScanPreviewActivity preview = previewController.get();
        TextView indicator = preview.findViewById(R.id.page_indicator_tv);
        assertEquals("1/1", indicator.getText().toString());

        // Tapping continue_scan must start the camera again rather than finishing the preview.
        preview.findViewById(R.id.continue_scan).performClick();
        Intent again = shadowOf(preview).getNextStartedActivity();
        assertEquals(PhoneScanActivity.class.getName(), again.getComponent().getClassName());
        Intent second = shoot(again, page(Color.YELLOW));
        // The preview is single-task: Android hands the second shot to the open preview.
        ActivityInfo info = preview.getPackageManager().getActivityInfo(
                new ComponentName(preview, PhoneScanPreviewActivity.class), 0);
        // Robolectric doesn't route a second start to the open activity, so the test checks that
        // the declared launch mode is singleTask and then delivers the intent with newIntent
        // itself.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        previewController.newIntent(second);
        assertEquals("2/2", indicator.getText().toString());

        // Completing opens the save dialog. The test picks the PDF format, names the file
        // "receipt" and saves.
        preview.findViewById(R.id.complete_scan).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.pdf_format)).performClick();
        ((EditText) dialog.findViewById(R.id.scanimage_folder_Et)).setText("receipt");
        dialog.findViewById(R.id.save).performClick();
        // The save runs off the main thread, so the test polls until the success screen has been
        // started.
        waitFor("the success screen", () -> shadowOf(preview).peekNextStartedActivity() != null, 10_000);

        Intent done = shadowOf(preview).getNextStartedActivity();
        assertEquals(SuccessfulActivity.class.getName(), done.getComponent().getClassName());
        // The PDF's path is the app's external files root plus scanHistory/ plus the typed name
        // with ".pdf", and it is the only entry in the file list.
        String pdf = preview.getExternalFilesDir("").getAbsolutePath() + "/scanHistory/receipt.pdf";
        assertArrayEquals(new String[]{pdf}, done.getStringArrayExtra(SuccessfulActivity.EXTRA_FILE_LIST));
        PdfReader reader = new PdfReader(pdf);
        // One page per shot, so two shots give two pages.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        // The scan history row is looked up by the PDF's full path.
        ScanHistory row = PtDatabase.getInstance().scanDao().getScanHistory(pdf);
        assertEquals("2", row.getType());
        assertEquals("receipt.pdf", row.getScanName());
        SuccessfulActivity success = open(SuccessfulActivity.class, done).get();
        TextView pages = success.findViewById(R.id.page_indicator_tv);
        // The success screen opens on the first of the two saved pages, so it shows "1/2".
        waitFor("the saved pages", () -> "1/2".equals(pages.getText().toString()), 10_000);
    }

    /**
     * With isNeedTran true, the shutter leads to the crop screen. The test checks the corners it
     * finds, the size and content of the straightened image, and the hand-off to the preview.
     */
    @Test
    public void aSkewedPageComesOutStraight() throws Exception {
        ShareCommon.isNeedTran = true;
        // A grey desk and a white page, a parallelogram, with a black line across its middle.
        Bitmap desk = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        desk.eraseColor(Color.rgb(80, 80, 80));
        Canvas canvas = new Canvas(desk);
        Path sheet = new Path();
        // Corners run clockwise from top-left. Opposite sides are equal, each moving 190 right and
        // 30 down, so the shape is a parallelogram.
        sheet.moveTo(60, 50);
        sheet.lineTo(250, 80);
        sheet.lineTo(230, 350);
        sheet.lineTo(40, 320);
        sheet.close();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawPath(sheet, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(12);
        // The line has the same slope as the top edge, 30/190. Its midpoint is (145, 200), which
        // lies halfway between the mid top edge at y 65 and the mid bottom edge at y 335. After
        // straightening it should therefore run level across the middle row.
        canvas.drawLine(50, 185, 240, 215, paint);
        // The camera returns these JPEG bytes when the shutter is pressed.
        ShadowPictureCamera.setFrame(jpeg(desk));

        ActivityController<PhoneScanActivity> cameraController = open(PhoneScanActivity.class, null);
        PhoneScanActivity camera = cameraController.get();
        camera.findViewById(R.id.take_photo_button).performClick();
        // The crop screen is started for a result, so the test polls the for-result queue and not
        // the plain start queue.
        waitFor("the crop screen", () -> shadowOf(camera).peekNextStartedActivityForResult() != null, 5_000);
        ShadowActivity.IntentForResult toCrop = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());

        ImageCropActivity crop = open(ImageCropActivity.class, toCrop.intent).get();
        TextView mode = crop.findViewById(R.id.tv_crop_text);
        // The mode label changes to this text once edge detection has run, so confirming before
        // that would crop without the detected corners.
        waitFor("the page's edges", () -> "框选全图".equals(mode.getText().toString()), 5_000);
        crop.findViewById(DirectOffice.R.id.confirm).performClick();
        waitFor("the straightened page", crop::isFinishing, 5_000);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();

        // The "points" extra holds four x,y pairs in the same corner order as drawn. Each value
        // must fall within 6 px of the drawn one.
        int[][] corners = (int[][]) result.getSerializableExtra("points");
        int[][] drawn = {{60, 50}, {250, 80}, {230, 350}, {40, 320}};
        for (int i = 0; i < 4; i++) {
            assertEquals("corner " + i + " x", drawn[i][0], corners[i][0], 6);
            assertEquals("corner " + i + " y", drawn[i][1], corners[i][1], 6);
        }
        Bitmap out = BitmapFactory.decodeFile(result.getStringExtra("result"));
        int w = out.getWidth();
        int h = out.getHeight();
        // The expected size is the page's side lengths. The top side is sqrt(190² + 30²) ≈ 192.4
        // and the left side is sqrt(20² + 270²) ≈ 270.7. Each is allowed 8 px of slack.
        assertEquals(192, w, 8);
        assertEquals(271, h, 8);
        // The desk is gone from the corners and the slanted line now runs level across the middle.
        for (int[] p : new int[][]{{3, 3}, {w - 4, 3}, {w - 4, h - 4}, {3, h - 4}}) {
            assertTrue("paper at " + p[0] + "," + p[1], brightness(out.getPixel(p[0], p[1])) > 200);
        }
        // With w = 192 the columns checked are 24, 96 and 168. The 12 px line should cover the
        // middle row, while rows 15 px above and below lie outside its half-width of 6.
        for (int x : new int[]{w / 8, w / 2, w * 7 / 8}) {
            assertTrue("line at " + x, brightness(out.getPixel(x, h / 2)) < 80);
            assertTrue("paper above " + x, brightness(out.getPixel(x, h / 2 - 15)) > 200);
            assertTrue("paper below " + x, brightness(out.getPixel(x, h / 2 + 15)) > 200);
        }

        // Delivers the crop result back to the camera. The camera must pass the same file to the
        // preview and finish.
        shadowOf(camera).receiveResult(toCrop.intent, Activity.RESULT_OK, result);
        Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhoneScanPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(result.getStringExtra("result"), preview.getStringExtra(PhoneScanPreviewActivity.EXTRA_PHONE_SHOT_PATH));
        assertTrue(camera.isFinishing());
    }

    /** Takes a picture of frame on the camera screen opened by intent, keeps it, and returns the preview's intent. */
    private Intent shoot(Intent intent, Bitmap frame) {
        // The frame must be set before the shutter is pressed, since that press reads it.
        ShadowPictureCamera.setFrame(jpeg(frame));
        PhoneScanActivity camera = open(PhoneScanActivity.class, intent).get();
        camera.findViewById(R.id.take_photo_button).performClick();
        // Saving is only offered once the confirm bar is visible, which happens after the picture
        // has been taken.
        waitFor("the photo", () -> camera.findViewById(R.id.ll_confirm_layout).getVisibility() == View.VISIBLE, 5_000);
        camera.findViewById(R.id.save_button).performClick();
        waitFor("the camera screen to close", camera::isFinishing, 5_000);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhoneScanPreviewActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra(PhoneScanPreviewActivity.EXTRA_PHONE_SHOT_PATH);
        // A missing file has length 0, so this check also fails when nothing was written.
        assertTrue(path, new File(path).length() > 0);
        return next;
    }

    /**
     * A 60 by 80 page of one colour. A different colour per shot tells the two pages apart.
     */
    private static Bitmap page(int colour) {
        Bitmap page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        page.eraseColor(colour);
        return page;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * The mean of the red, green and blue channels, from 0 to 255. White gives 255, black 0 and
     * the desk 80.
     */
    private static int brightness(int pixel) {
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
    }

    /**
     * Takes the screen through create, start, resume and visible, and records it so tearDown
     * destroys it.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        open.push(controller);
        return controller;
    }

    /** Runs the main looper and waits (real time, for the app's worker threads) until done. */
    private static void waitFor(String what, BooleanSupplier done, long millis) {
        // The deadline is measured in wall-clock time, because the main looper's time only moves
        // when idleMainLooper is called.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each round moves the paused main looper 100 ms forward, then sleeps 20 ms so
            // background threads can post their results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything posted at the moment the condition became true.
        ShadowLooper.idleMainLooper();
    }
}
