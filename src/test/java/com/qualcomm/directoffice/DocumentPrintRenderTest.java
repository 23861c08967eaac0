package com.qualcomm.directoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * How Render turns a file into page images: which renderer a file's type goes to, how many pages
 * come out and at what resolution.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPrintRenderTest {

    private File dir;
    private Render render;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        render = Render.getInstance();
        render.setWorkDirPath(dir.getPath());
    }

    @Test
    public void eachFileGoesToTheRendererOfItsType() throws Exception {
        File pdf = pdf("report.PDF", null, new PDRectangle(200, 300));
        assertEquals(List.of(dir + "/tmp/PreviewCacheFolder/1.jpg"), render(pdf).preview);

        File text = text("notes.txt", 3);
        assertEquals(List.of(dir + "/tmp/PreviewCacheFolder/file_0.jpg"), render(text).preview);

        File photo = new File(dir, "photo.jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8});
        assertEquals(List.of(photo.getPath()), render(photo).preview);

        // Office files go to the Office renderer: preview pages in colour at 300 dpi, then each
        // page again at 600 dpi for print, renamed by its page number.
        Recorder office = render(docx("memo.docx", 1));
        assertEquals(List.of(dir + "/tmp/PreviewCacheFolder/page.1.png"), office.preview);
        assertEquals(List.of(dir + "/tmp/PrintCacheFolder/page.1.png"), office.print);
        assertTrue(office.printEnded);
        assertSize(2480, 3508, office.preview.get(0));
        assertSize(4961, 7016, office.print.get(0));

        File zip = new File(dir, "bundle.zip");
        Files.write(zip.toPath(), new byte[] {1});
        Recorder unsupported = render(zip);
        assertTrue(unsupported.preview.isEmpty());
        assertEquals(List.of(Render.Error.other), unsupported.failures);

        // A missing path renders nothing and leaves the renderer free for the next file.
        render.inputPaths = new String[] {null};
        render.startRendering(Render.ColorMode.color);
        assertTrue(render.isAvailable.get());
    }

    @Test
    public void pagesAndResolutionFollowTheDocument() throws Exception {
        // The system renderer starts at 600 dpi and steps down by 50 until the longer side is at
        // most 7000 px: 900 pt needs 550 dpi, 300 pt keeps 600.
        Recorder pdf = render(pdf("two.pdf", null, new PDRectangle(100, 900), new PDRectangle(200, 300)));
        assertEquals(2, pdf.preview.size());
        assertSize(763, 6875, pdf.preview.get(0));
        assertSize(1666, 2500, pdf.preview.get(1));

        // A password PDF is drawn by pdfbox at a flat 600 dpi (pdfbox rounds 7500 px down).
        File locked = pdf("locked.pdf", "1234", new PDRectangle(100, 900));
        render.pdfPwd = "1234";
        Recorder unlocked = render(locked);
        render.pdfPwd = "";
        assertEquals(1, unlocked.preview.size());
        assertSize(833, 7499, unlocked.preview.get(0));

        // Text: 51 lines on a page of 1400 x 2000 on a phone screen of 800 px or less.
        Recorder text = render(text("long.txt", 52));
        assertEquals(2, text.preview.size());
        assertSize(1400, 2000, text.preview.get(1));
        assertTrue(text.ended);
        // Exactly one full page makes one page, with no blank page after it.
        assertEquals(1, render(text("full.txt", 51)).preview.size());
    }

    private Recorder render(File file) {
        Recorder recorder = new Recorder();
        render.delegate = recorder;
        render.getPageQueue().clear();
        render.inputPaths = new String[] {file.getPath()};
        render.startRendering(Render.ColorMode.color);
        return recorder;
    }

    private static void assertSize(int width, int height, String image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, options);
        assertEquals(image, width + "x" + height, options.outWidth + "x" + options.outHeight);
    }

    private File pdf(String name, String password, PDRectangle... sizes) throws IOException {
        File file = new File(dir, name);
        try (PDDocument document = new PDDocument()) {
            for (PDRectangle size : sizes) {
                PDPage page = new PDPage(size);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(10, 10, size.getWidth() - 20, size.getHeight() / 2);
                    content.fill();
                }
            }
            if (password != null) {
                document.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            document.save(file);
        }
        return file;
    }

    private File text(String name, int lines) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 1; i <= lines; i++) {
            body.append("line ").append(i).append('\n');
        }
        File file = new File(dir, name);
        Files.write(file.toPath(), body.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A .docx whose body has pages - 1 page breaks. */
    private File docx(String name, int pages) throws IOException {
        File file = new File(dir, name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            StringBuilder body = new StringBuilder("<w:document><w:body><w:p><w:r><w:t>1</w:t></w:r></w:p>");
            for (int i = 2; i <= pages; i++) {
                body.append("<w:p><w:r><w:br w:type=\"page\"/><w:t>").append(i).append("</w:t></w:r></w:p>");
            }
            zip.write(body.append("</w:body></w:document>").toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return file;
    }

    private static class Recorder implements Render.Delegate {
        final List<String> preview = new ArrayList<>();
        final List<String> print = new ArrayList<>();
        final List<Render.Error> failures = new ArrayList<>();
        boolean ended;
        boolean printEnded;

        @Override
        public void renderDidStartJob(Render render) {
        }

        @Override
        public void renderDidEndJob(Render render) {
            ended = true;
        }

        @Override
        public void renderDidEndPrintJob(Render render) {
            printEnded = true;
        }

        @Override
        public void renderDidFinishPageForPrint(Render render, int pageNo, String path, AtomicBoolean isCancel) {
            // As the print screen does: the page is renamed after its number.
            File page = new File(path);
            File named = new File(page.getParent(), "page." + pageNo + ".png");
            page.renameTo(named);
            print.add(named.getPath());
        }

        @Override
        public void renderDidFailedPageForPrint(Render render, int pageNo, Render.Error error) {
            failures.add(error);
        }

        @Override
        public void renderDidFinishPageForPreview(Render render, int pageNo, String path, AtomicBoolean isCancel) {
            preview.add(path);
            // As the print screen does: each preview page is queued for its print rendering.
            render.getPageQueue().offer(pageNo);
        }

        @Override
        public void renderDidFailedPageForPreview(Render render, int pageNo, Render.Error error) {
            failures.add(error);
        }
    }
}
