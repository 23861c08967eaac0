/*
 * Robolectric tests of the ID card copy feature in native graphics mode, so bitmaps hold real
 * pixels that can be decoded and measured. `PhotoPrintFixture` sets up the printer before each
 * test and tears it down afterwards; its `open`, `waitFor`, `photo`, `printJob` and `bmp` helpers
 * build screens, poll conditions, add album photos and read printed pages. `idCopySource` opens
 * the main screen, finds the ID copy tile and taps either the camera or the album entry in its
 * popup. From there one test shoots both sides through `CertificatePrintActivity` and prints them,
 * and the other picks and crops both sides through `SeletePictureActivity` and `CropActivity`.
 * Both paths end in an intent to `CopyPreviewActivity` whose `front` and `back` extras are file
 * paths, found with `next`, which passes over screens started before it.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate;

import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.bmp;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.open;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.photo;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.printJob;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.zaltalor.host.ShadowPictureCamera;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.CopyPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.CropActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.SeletePictureActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import sharepresenter.ShareCommon;

/**
 * ID card copy: take or pick both sides of the card from the home tile, then copy them onto one
 * page on the stand-in printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardCopyTest {

    @org.junit.Before
    public void setUp() {
        PhotoPrintFixture.setUp("P2500W");
        // `isNeedTran` is a static flag, so it is set here before any screen that might read it is
        // opened.
        ShareCommon.isNeedTran = false;
    }

    @After
    public void tearDown() {
        PhotoPrintFixture.tearDown();
    }

    @Test
    public void takeBothSidesWithTheCameraAndCopyThemOntoOnePage() throws Exception {
        // Registers one back-facing camera at id 0 so the camera screen has one to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity main = idCopySource(R.id.tv_main_camera);
        // The camera screen is started for a result; the result code is checked once it finishes.
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CertificatePrintActivity.class.getName(), shot.intent.getComponent().getClassName());

        CertificatePrintActivity camera = open(CertificatePrintActivity.class, shot.intent);
        // The red shot is taken first and the blue shot second; the `front` and `back` checks
        // below depend on this order.
        take(camera, Color.RED);
        take(camera, Color.BLUE);
        // Saving the second shot closes the camera screen on its own.
        waitFor("the camera screen to close", camera::isFinishing, 5_000);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        Intent previewIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(CopyPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        // The JPEG round trip shifts colours slightly, so `centre` snaps them to pure red or blue
        // before comparing.
        assertEquals(Color.RED, centre(previewIntent.getStringExtra("front")));
        assertEquals(Color.BLUE, centre(previewIntent.getStringExtra("back")));
        CopyPreviewActivity preview = open(CopyPreviewActivity.class, previewIntent);
        preview.findViewById(R.id.copy).performClick();
        Intent printIntent = next(preview, PrintActivity.class);
        PrintActivity print = open(PrintActivity.class, printIntent);
        // One page bean means both sides were laid out on a single page; the render flag must also
        // be set before printing starts.
        waitFor("the page", () -> print.isRenderFinish() && PrintActivity.Companion.getBeanList().size() == 1, 5_000);
        PhotoPrintFixture.printAndWait(print);
        // `bmp` gives the page's width and height in its first two slots; the page must come out
        // as job 1.
        int[] page = bmp(new File(printJob(1), "page-1.bmp"));
        // One A4-proportioned page (2480 x 3508) holds both sides.
        assertEquals(2480f / 3508f, page[0] / (float) page[1], 0.01f);
    }

    @Test
    public void pickBothSidesCropThemToTheCardAndPreviewThem() throws Exception {
        photo("Camera", "front.jpg", 300, 300, Color.RED, 2_000);
        photo("Camera", "back.jpg", 300, 300, Color.BLUE, 1_000);
        MainActivity main = idCopySource(R.id.tv_main_album);
        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SeletePictureActivity.class.getName(), albumIntent.getComponent().getClassName());
        SeletePictureActivity album = open(SeletePictureActivity.class, albumIntent);
        GridView grid = album.findViewById(R.id.gv_content);
        // Waits for the adapter and for both photo cells to be laid out, since the clicks below go
        // to grid children by index.
        waitFor("the album", () -> grid.getAdapter() != null && grid.getChildCount() == 2, 5_000);
        // Done shows only while a picture is picked: unpicking it hides Done again.
        View done = album.findViewById(R.id.complete);
        assertFalse(done.isShown());
        // The first click picks the picture and shows Done; the second click on the same cell
        // unpicks it.
        grid.getChildAt(0).findViewById(R.id.iv_content).performClick();
        assertTrue(done.isShown());
        grid.getChildAt(0).findViewById(R.id.iv_content).performClick();
        assertFalse(done.isShown());

        // Picks the first cell as the front and then the second as the back; each call completes
        // one crop round trip before the next pick.
        String front = cropPicked(album, grid, 0);
        String back = cropPicked(album, grid, 1);
        // Once both sides are cropped, the album screen itself starts the preview.
        Intent previewIntent = next(album, CopyPreviewActivity.class);
        assertEquals(front, previewIntent.getStringExtra("front"));
        assertEquals(back, previewIntent.getStringExtra("back"));
        assertNotEquals(front, back);
        for (String side : new String[]{front, back}) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(side, size);
            // Each cropped side must have card proportions, 593 / 386 ≈ 1.536, within 0.02,
            // whatever the 300 x 300 source size.
            assertEquals(593f / 386f, size.outWidth / (float) size.outHeight, 0.02f);
        }
    }

    /** The main screen, after tapping the ID copy tile and the given source in its popup. */
    private static MainActivity idCopySource(int source) {
        // Opened without an intent; the one-second idle lets delayed setup of the home tab finish
        // before its list is read.
        MainActivity main = open(MainActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomePageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) home = (HomePageFragment) f;
        }
        int tile = 0;
        while (home.getList().get(tile).getPos() != 6) tile++;
        // Clicks the grid item at the list index found above, which assumes the grid shows tiles
        // in list order.
        shadowOf((GridView) main.findViewById(R.id.dragGrid)).performItemClick(tile);
        ShadowLooper.idleMainLooper();
        // The tile opens a popup window, not a dialog; the source id chooses between its camera
        // and album entries.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(source).performClick();
        return main;
    }

    /** Shoots the card (a frame of the given colour) and keeps the shot. */
    private static void take(CertificatePrintActivity camera, int colour) {
        // A 160 x 120 frame filled with one colour, encoded as a JPEG at quality 95, becomes the
        // picture the next shot returns.
        Bitmap frame = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        frame.eraseColor(colour);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        ShadowPictureCamera.setFrame(jpeg.toByteArray());
        // The confirm layout appears only after a shot is taken, so its visibility marks the shot
        // as done.
        View confirm = camera.findViewById(R.id.ll_confirm_layout);
        camera.findViewById(R.id.take_photo_button).performClick();
        waitFor("the shot", () -> confirm.getVisibility() == View.VISIBLE, 5_000);
        camera.findViewById(R.id.save_button).performClick();
        // After saving, either the confirm layout hides again for the next side or, after the
        // second side, the screen finishes, so both cases must end the wait.
        waitFor("the saved shot", () -> confirm.getVisibility() != View.VISIBLE || camera.isFinishing(), 5_000);
    }

    /** Picks the n-th picture, confirms the crop screen it opens and returns the cropped file. */
    private static String cropPicked(SeletePictureActivity album, GridView grid, int n) {
        grid.getChildAt(n).findViewById(R.id.iv_content).performClick();
        // The picked cell must show Done before it can be tapped; Done then starts the crop
        // screen.
        assertTrue(album.findViewById(R.id.complete).isShown());
        album.findViewById(R.id.complete).performClick();
        Intent crop = next(album, CropActivity.class);
        CropActivity cropper = open(CropActivity.class, crop);
        // The wait lasts until the crop screen hides `image_view_logo`, which is when the picture
        // is ready to crop.
        waitFor("the picture to crop", () -> cropper.findViewById(R.id.image_view_logo).getVisibility() == View.GONE, 5_000);
        ViewGroup controls = cropper.findViewById(R.id.controls_wrapper);
        // The last child of the controls wrapper is the control that accepts the crop.
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        waitFor("the crop", cropper::isFinishing, 5_000);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result is handed back to the album by hand; after that, `getImageFile` points
        // at the cropped file, which must not be empty.
        shadowOf(album).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        String cropped = album.getImageFile().getPath();
        assertTrue(new File(cropped).length() > 0);
        return cropped;
    }

    /** Waits for the screen to start the given one, passing over other screens started before. */
    private static Intent next(Activity from, Class<?> screen) {
        // A one-element array lets the lambda record the match it finds.
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            // Drains started intents one by one and drops any that are not the wanted screen; once
            // a match is found the loop stops pulling, so later intents stay queued.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(from).getNextStartedActivity()) {
                // Compares full class names, so two screens with the same simple name are still
                // told apart.
                if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 5_000);
        return found[0];
    }

    /** The colour at the middle of a picture file, snapped to pure red, blue or white. */
    private static int centre(String path) {
        // Reads the pixel at the image's centre; for a 160 x 120 shot that is (80, 60).
        Bitmap picture = BitmapFactory.decodeFile(path);
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Thresholds allow for JPEG drift: a decoded red such as (254, 1, 0) has red above 200 and
        // blue below 60 and so counts as red; a pixel that matches neither test is returned as it
        // is.
        if (Color.red(pixel) > 200 && Color.blue(pixel) < 60) return Color.RED;
        if (Color.blue(pixel) > 200 && Color.red(pixel) < 60) return Color.BLUE;
        return pixel;
    }
}
