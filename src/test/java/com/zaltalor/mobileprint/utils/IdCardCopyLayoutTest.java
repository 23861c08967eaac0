/*
 * Checks IDCardUtils.getIDCardImage on papers 0, 1 and 3. card() writes a solid red front and blue
 * back as PNGs. Each run waits on the returned observable for the page's path, then decodes the
 * page. It compares the aspect ratio with PrintUtils.getPageSize and samples one pixel in each
 * half. Native graphics mode is what gives the decoded bitmap real pixel colours.
 */
package com.zaltalor.mobileprint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ixteMex.bean.PageSize;
import ixteMex.printUtils.PrintUtils;

/** The ID copy's page: front in the upper half, back in the lower half, at the paper's proportions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardCopyLayoutTest {

    @Test
    public void bothSidesGoOnOnePageOfThePaperSize() throws Exception {
        String front = card("front.png", Color.RED);
        String back = card("back.png", Color.BLUE);
        for (int paper : new int[]{0, 1, 3}) {
            // test() subscribes at once and records the page path, or an error, that the
            // observable emits.
            io.reactivex.observers.TestObserver<String> made = new IDCardUtils().getIDCardImage(front, back, paper).test();
            // Polls up to 200 times at 20 ms (about four seconds), draining the main looper each
            // pass. If no value arrives, values().get(0) below throws.
            for (int i = 0; i < 200 && made.valueCount() == 0 && made.errorCount() == 0; i++) {
                Thread.sleep(20);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            String page = made.values().get(0);
            Bitmap sheet = BitmapFactory.decodeFile(page);
            PageSize size = PrintUtils.getPageSize(paper);
            // The ratios only need to agree within 0.01, which allows for rounding to whole
            // pixels.
            assertEquals("paper " + paper, size.getWidth() / (float) size.getHeight(),
                    sheet.getWidth() / (float) sheet.getHeight(), 0.01f);
            int x = sheet.getWidth() / 2;
            // A quarter of the height is the middle of the upper half and three quarters is the
            // middle of the lower, so each sample lands well inside one side's area.
            assertEquals(Color.RED, sheet.getPixel(x, sheet.getHeight() / 4));
            assertEquals(Color.BLUE, sheet.getPixel(x, sheet.getHeight() * 3 / 4));
            // Deletes the page so that each paper's run starts without the previous file.
            assertTrue(new File(page).delete());
        }
    }

    private static String card(String name, int colour) throws Exception {
        // A 593x386 solid card, saved as a lossless PNG so its colour survives unchanged.
        Bitmap card = Bitmap.createBitmap(593, 386, Bitmap.Config.ARGB_8888);
        card.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
