/*
 * Prints photos on a printer that PhotoPrintFixture registers as the online device with model
 * P2500W. The photos come from the album, from the editor, or from the camera. Each test calls
 * setUp first. It then sets ShareCommon.printType either directly or through the album flow, and
 * opens every screen through the fixture so tearDown can close them. After printAndWait, each test
 * reads the first job's folder, checking its JSON log and the header of page-1.bmp (width, height,
 * bits per pixel). The album's grid holds the camera cell at 0 and the photos after it, so n
 * photos give n + 1 cells.
 */
package com.zaltalor.mobileprint.modules.homePage.picture;

import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.bmp;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.jobLog;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.photo;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.printJob;
import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zaltalor.host.ShadowPictureCamera;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.HomePageFragment;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.PrintFuncActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.takeCamera.TakeCameraActivity;

import db.PrintHistory;
import db.PtDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import sharepresenter.ShareCommon;

/**
 * Printing photos: pick them in the album, edit one, or take one with the camera, then print on the
 * stand-in printer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPrintTest {

    /**
     * Closes every screen the fixture opened, newest first, because the app's singletons outlive a
     * test.
     */
    @After
    public void tearDown() {
        PhotoPrintFixture.tearDown();
    }

    /**
     * Two 40 by 60 photos, modified at times 1000 and 2000, are picked from the home tile's album
     * and printed as one two-page job.
     */
    @Test
    public void pickTwoPhotosAndPrintThem() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        String older = photo("older.jpg", 1_000);
        String newer = photo("newer.jpg", 2_000);
        MainActivity main = PhotoPrintFixture.open(MainActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomePageFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) home = (HomePageFragment) f;
        }
        int photoTile = 0;
        while (home.getList().get(photoTile).getPos() != 1) photoTile++;
        shadowOf((GridView) main.findViewById(R.id.dragGrid)).performItemClick(photoTile);
        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), albumIntent.getComponent().getClassName());

        PictureActivity album = PhotoPrintFixture.open(PictureActivity.class, albumIntent);
        GridView grid = album.findViewById(R.id.gv_content);
        // Two photos plus the camera cell make 3 cells. Waiting on the child count as well makes
        // sure the cells have been laid out before they are tapped.
        waitFor("the album", () -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3, 5_000);
        grid.getChildAt(1).findViewById(R.id.iv_content).performClick();
        grid.getChildAt(2).findViewById(R.id.iv_content).performClick();
        album.findViewById(R.id.complete).performClick();

        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), next.getComponent().getClassName());
        // Cells 1 and 2 were tapped in that order, and the result is newer first. This shows the
        // grid lists photos by modified time, newest first.
        assertArrayEquals(new String[]{newer, older}, next.getStringArrayExtra(ShareCommon.fileList));

        PrintActivity print = PhotoPrintFixture.open(PrintActivity.class, next);
        waitFor("the previews", () -> print.isRenderFinish() && PrintActivity.Companion.getBeanList().size() == 2, 5_000);
        PhotoPrintFixture.printAndWait(print);

        File job = printJob(1);
        JsonObject log = jobLog(job);
        assertEquals("SUCCESS", log.get("result").getAsString());
        assertEquals(2, log.getAsJsonArray("pages").size());
        // The first page comes from the newer 40 by 60 photo and arrives as an 8-bit BMP of the
        // same size.
        assertArrayEquals(new int[]{40, 60, 8}, bmp(new File(job, "page-1.bmp")));
        // History rows are written off the main thread, so the test polls for both before checking
        // the newer one's success flag.
        waitFor("the history", () -> history(newer) != null && history(older) != null, 5_000);
        assertEquals(1, history(newer).getIsSuccess());
    }

    /**
     * A 60 by 40 photo is turned in the editor and printed. The printed page must be 40 by 60, and
     * the album file must stay where it was.
     */
    @Test
    public void editAPhotoTurnItAndPrint() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        // Set directly because this test opens the album itself instead of going through the home
        // tile.
        ShareCommon.printType = "1";
        String wide = photo("Camera", "wide.jpg", 60, 40, Color.BLUE, 1_000);
        PictureActivity album = PhotoPrintFixture.open(PictureActivity.class, null);
        GridView grid = album.findViewById(R.id.gv_content);
        // One photo plus the camera cell make 2 cells, so the photo is at 1.
        waitFor("the album", () -> grid.getChildCount() == 2, 5_000);
        grid.getChildAt(1).findViewById(R.id.iv_content).performClick();
        album.findViewById(R.id.editor).performClick();

        Intent edit = shadowOf(album).getNextStartedActivity();
        assertEquals(PrintFuncActivity.class.getName(), edit.getComponent().getClassName());
        PrintFuncActivity editor = PhotoPrintFixture.open(PrintFuncActivity.class, edit);
        editor.findViewById(R.id.img_hor).performClick();
        // The turn shows a dialog while it works. The test waits for that dialog to close before
        // going on.
        waitFor("the turn", () -> !ShadowDialog.getLatestDialog().isShowing(), 5_000);
        editor.findViewById(R.id.dayin_xuanxiang).performClick();

        Intent next = shadowOf(editor).getNextStartedActivity();
        String turned = next.getStringArrayExtra(ShareCommon.fileList)[0];
        assertNotEquals(wide, turned);
        PrintActivity print = PhotoPrintFixture.open(PrintActivity.class, next);
        waitFor("the preview", () -> print.isRenderFinish() && PrintActivity.Companion.getBeanList().size() == 1, 5_000);
        PhotoPrintFixture.printAndWait(print);
        // Width and height are swapped relative to the 60 by 40 original.
        assertArrayEquals(new int[]{40, 60, 8}, bmp(new File(printJob(1), "page-1.bmp")));
        assertTrue(new File(wide).isFile());
    }

    /**
     * An 80 by 60 green frame is taken from the album's camera cell, and the shot is printed as a
     * 60 by 80 page.
     */
    @Test
    public void takeAPhotoWithTheCameraAndPrintIt() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        ShareCommon.printType = "1";
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera with id 0 so the camera screen has one to open.
        ShadowCamera.addCameraInfo(0, back);
        ShadowPictureCamera.setFrame(jpeg(80, 60));
        PictureActivity album = PhotoPrintFixture.open(PictureActivity.class, null);
        GridView grid = album.findViewById(R.id.gv_content);
        // With no photos, the grid holds only the camera cell.
        waitFor("the album", () -> grid.getChildCount() == 1, 5_000);
        grid.getChildAt(0).findViewById(R.id.camera).performClick();

        // The album starts the camera for a result. The camera's result intent is later fed back
        // to the album through this same request.
        ShadowActivity.IntentForResult shot = shadowOf(album).getNextStartedActivityForResult();
        TakeCameraActivity camera = PhotoPrintFixture.open(TakeCameraActivity.class, shot.intent);
        assertTrue(seen(camera.findViewById(R.id.take_photo_button)));
        camera.findViewById(R.id.take_photo_button).performClick();
        waitFor("the photo", () -> camera.findViewById(R.id.ll_confirm_layout).getVisibility() == View.VISIBLE, 5_000);
        // After the shutter, both the save and cancel buttons must be visible and have a
        // background.
        assertTrue(seen(camera.findViewById(R.id.save_button)) && seen(camera.findViewById(R.id.cancle_save_button)));
        camera.findViewById(R.id.save_button).performClick();
        waitFor("the camera screen to close", camera::isFinishing, 5_000);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent photo = shadowOf(camera).getResultIntent();
        shadowOf(album).receiveResult(shot.intent, Activity.RESULT_OK, photo);

        Intent next = shadowOf(album).getNextStartedActivity();
        // The album forwards the single path from the camera's "result" extra as the whole file
        // list.
        assertArrayEquals(new String[]{photo.getStringExtra("result")}, next.getStringArrayExtra(ShareCommon.fileList));
        PrintActivity print = PhotoPrintFixture.open(PrintActivity.class, next);
        waitFor("the preview", () -> print.isRenderFinish() && PrintActivity.Companion.getBeanList().size() == 1, 5_000);
        PhotoPrintFixture.printAndWait(print);
        assertArrayEquals(new int[]{60, 80, 8}, bmp(new File(printJob(1), "page-1.bmp")));
    }

    /** Whether a button is on screen with something drawn for it. */
    private static boolean seen(View button) {
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window. A null background counts as nothing drawn.
        return button.isShown() && button.getBackground() != null;
    }

    /**
     * A plain green frame saved as a JPEG at quality 90, as the shadow camera expects.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Looks up the print history row by the photo's path. It may be null until the app has written
     * it.
     */
    private static PrintHistory history(String path) {
        return PtDatabase.getInstance().printDao().getPrintHistoryByName(path);
    }
}
