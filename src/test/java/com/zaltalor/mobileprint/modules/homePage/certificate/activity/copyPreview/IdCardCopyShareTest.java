/*
 * Robolectric test, in native graphics mode, of sharing the ID copy as a PDF. It writes two
 * single-colour JPEG cards sized 593 x 386 to app storage and opens `CopyPreviewActivity` with
 * their paths in the `front` and `back` extras. It then taps share and the PDF entry of the popup
 * window. It polls the `tempShareIDPath` folder until exactly one PDF is there and a screen has
 * been started, then opens the file with PdfBox to check the page count, the page size and the
 * size of the single embedded image. `PhotoPrintFixture` setup runs inside the test and its
 * teardown in `@After`.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview;

import static com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.PhotoPrintFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import sharepresenter.ShareCommon;

/** Sharing the ID copy as a PDF: one A4 page holding the picture of both sides. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardCopyShareTest {

    @After
    public void tearDown() {
        PhotoPrintFixture.tearDown();
    }

    @Test
    public void shareAsPdfGivesOneA4PageWithBothSides() throws Exception {
        PhotoPrintFixture.setUp("P2500W");
        // The static flag is set before the preview screen is opened.
        ShareCommon.isNeedTran = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyPreviewActivity.class)
                .putExtra("front", card("front.jpg", Color.RED))
                .putExtra("back", card("back.jpg", Color.BLUE));
        CopyPreviewActivity preview = PhotoPrintFixture.open(CopyPreviewActivity.class, intent);
        preview.findViewById(R.id.bt_share).performClick();
        // Share opens a popup window, whose PDF entry starts writing the file.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_ShareWithPDF).performClick();

        // The folder lies under the preview screen's external files directory.
        File dir = new File(preview.getExternalFilesDir(""), "tempShareIDPath");
        File[] pdf = new File[1];
        waitFor("the shared PDF", () -> {
            File[] files = dir.listFiles((d, n) -> n.endsWith(".pdf"));
            // Requires exactly one PDF and a started screen together; a second PDF in the folder
            // would keep the wait going until it times out.
            pdf[0] = files != null && files.length == 1 && shadowOf(preview).peekNextStartedActivity() != null ? files[0] : null;
            return pdf[0] != null;
        }, 10_000);
        try (PDDocument document = PDDocument.load(pdf[0])) {
            assertEquals(1, document.getNumberOfPages());
            PDPage page = document.getPage(0);
            // An A4 page in PDF points is about 595 x 842; each side is checked to within one
            // point.
            assertEquals(595f, page.getMediaBox().getWidth(), 1f);
            assertEquals(842f, page.getMediaBox().getHeight(), 1f);
            // Takes the first image resource on the page; the page is expected to hold the
            // combined picture.
            COSName name = page.getResources().getXObjectNames().iterator().next();
            PDImageXObject image = (PDImageXObject) page.getResources().getXObject(name);
            // The combined picture of both sides (at most 500 px wide each): 500 * 2 + 180 wide, 1.4 times as high.
            assertEquals(1180, image.getWidth());
            // The combined picture is 1180 px wide and 1180 x 1.4 = 1652 px high.
            assertEquals(1652, image.getHeight());
        }
    }

    private static String card(String name, int colour) throws Exception {
        // Each card is 593 x 386, card proportions, filled with one colour and saved as a JPEG at
        // quality 95.
        Bitmap card = Bitmap.createBitmap(593, 386, Bitmap.Config.ARGB_8888);
        card.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }
}
