// Stand-in for the Office renderer's native library (libIPS: IPS.runIPS and IPS.jobCancel) under the
// Robolectric host, which does not have it. A plain renderer: it does not lay out the document's
// text; it gives a document as many pages as the file has (slides of a .pptx, sheets of a .xlsx,
// page breaks + 1 of a .docx, else 1), each a blank A4 page with a frame, as one PNG per page at the
// settings' resolution and colour mode, named page.<n>.png within the run, and drives IPSProcessState
// with the callbacks the native side sends: document start (4), page complete (5) after each page,
// document done (6), or an IPS error for an unreadable file. It honours pageRange ("n" or "a-b") and
// a cancel between pages.
package com.qualcomm.OfficeRenderer.ips;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

@DoNotInstrument
@Implements(IPS.class)
public class ShadowIPS {

    /** A4 in inches. */
    private static final double WIDTH_INCH = 210 / 25.4;
    private static final double HEIGHT_INCH = 297 / 25.4;

    @RealObject
    private IPS realObject;

    @Implementation
    protected int runIPS(String[] args) {
        IPSSettingsInternal s = realObject.getSettings();
        IPSProcessState state = realObject.getProcessState();
        File input = new File(s.inputFilePath);
        int pages = input.isFile() && input.canRead() ? pageCount(input) : 0;
        if (pages <= 0) {
            state.setIPSError(1, "Bad file", s.inputFilePath);
            return -1;
        }
        int first = 1;
        int last = pages;
        String range = s.pageRange == null ? "" : s.pageRange.trim();
        if (!range.isEmpty()) {
            String[] ends = range.split("-");
            first = Integer.parseInt(ends[0].trim());
            last = Math.min(pages, Integer.parseInt(ends[ends.length - 1].trim()));
        }
        File out = new File(s.outputFileDirectory);
        out.mkdirs();
        state.handleJNICallback(4, 0, null, null, 0, null, null, null);
        int n = 0;
        for (int page = first; page <= last; page++) {
            if (state.jobCancel) {
                return IPS.IPS_SUCCESS;
            }
            File png = new File(out, "page." + (++n) + ".png");
            try {
                writePage(png, s.resolution, s.colorMode != 0);
            } catch (IOException e) {
                state.setIPSError(2, "Cannot write page", e.getMessage());
                return -1;
            }
            state.outputFilePath = png.getAbsolutePath();
            state.incrementPageCount();
            state.handleJNICallback(5, 0, null, null, page, null, null, null);
        }
        state.handleJNICallback(6, 0, null, null, 0, null, null, null);
        return IPS.IPS_SUCCESS;
    }

    @Implementation
    protected void jobCancel() {
        // IPS.setJobCancel has set the state's flag; the page loop reads it.
    }

    private static void writePage(File png, int dpi, boolean colour) throws IOException {
        int w = (int) Math.round(WIDTH_INCH * dpi);
        int h = (int) Math.round(HEIGHT_INCH * dpi);
        BufferedImage image = new BufferedImage(w, h, colour ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        int margin = dpi / 2;
        int line = Math.max(1, dpi / 100);
        g.fillRect(margin, margin, w - 2 * margin, line);
        g.fillRect(margin, h - margin - line, w - 2 * margin, line);
        g.fillRect(margin, margin, line, h - 2 * margin);
        g.fillRect(w - margin - line, margin, line, h - 2 * margin);
        g.dispose();
        if (!ImageIO.write(image, "png", png)) {
            throw new IOException("no PNG writer");
        }
    }

    /** Pages of the document; 0 when it cannot be read. */
    private static int pageCount(File file) {
        String name = file.getName().toLowerCase();
        if (!(name.endsWith(".docx") || name.endsWith(".xlsx") || name.endsWith(".pptx"))) {
            return file.length() > 0 ? 1 : 0;
        }
        try (ZipFile zip = new ZipFile(file)) {
            int count = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String entry = e.nextElement().getName();
                if (entry.matches("ppt/slides/slide[0-9]+\\.xml") || entry.matches("xl/worksheets/sheet[0-9]+\\.xml")) {
                    count++;
                }
            }
            ZipEntry body = zip.getEntry("word/document.xml");
            if (body != null) {
                try (InputStream in = zip.getInputStream(body)) {
                    String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    count = xml.split("w:type=\"page\"", -1).length;
                }
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }
}
