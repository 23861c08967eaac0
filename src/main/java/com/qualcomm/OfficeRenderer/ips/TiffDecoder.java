/*
 * Decodes a TIFF file through the IPS native library into an Android Bitmap, which can then be
 * re-encoded as a PNG file or drawn onto a single letter-sized PDF page. The native calls take no
 * handle, so width, height and pixels always refer to the file most recently passed to
 * nativeTiffOpen. That is why getTIFFBitmap must open first, read next and close last. Both
 * converters start from getTIFFBitmap and do nothing when it returns null.
 */
package com.qualcomm.OfficeRenderer.ips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TiffDecoder {
    private static final String TAG = "TIFFDecoder";
    private static boolean libLoaded = false;

    static {
        try {
            Log.d(TAG, "Loading renderer");
            // The library is loaded once, when the class is loaded; a load failure is only
            // printed, and the class stays usable up to the first native call.
            System.loadLibrary("IPS");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        libLoaded = true;
    }

    /**
     * Subtracts the heap in use from the maximum heap, both in whole MB after integer division;
     * e.g. max 512, total 200, free 50 gives 512 - 150 = 362.
     */
    private long getAvailHeapSizeInMB() {
        Runtime rt = Runtime.getRuntime();
        long usedKB = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
        return (rt.maxMemory() / (1024 * 1024) - usedKB);
    }

    public Bitmap getTIFFBitmap(String tiffFilePath) {

        int mWidth, mHeight;
        Bitmap mBitmap = null;

        // A result of -1 from the native open is the only failure signal checked; null is returned
        // without calling close.
        if (nativeTiffOpen(tiffFilePath) == -1) {
            return null;
        }
        mWidth = nativeTiffGetWidth();
        mHeight = nativeTiffGetHeight();

        // The array must hold one ARGB int per pixel in row-major order, so at least width*height
        // values, because createBitmap reads that many.
        int[] buffer = nativeTiffGetBytes();
        if (buffer == null) {
            nativeTiffClose();
            return null;
        }
        try {
            // ARGB_8888 needs 4 bytes per pixel. On OutOfMemoryError the bitmap is retried as
            // RGB_565 at 2 bytes per pixel, which halves the memory but drops alpha. If that also
            // fails, the native image is closed and null is returned.
            mBitmap = Bitmap.createBitmap(buffer, mWidth, mHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            try {
                mBitmap = Bitmap.createBitmap(buffer, mWidth, mHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e2) {
                e.printStackTrace();
                nativeTiffClose();
                return null;
            }
        }

        // Closing only after createBitmap is done is possible because the bitmap already holds its
        // own copy of the pixels.
        nativeTiffClose();
        return mBitmap;

    }

    /**
     * The quality value 80 has no effect for PNG, which is lossless. Write errors are only
     * printed, so the caller cannot tell whether the file was produced.
     */
    public void getPNGFromTIFF(String tiffFilePath, String pngFilePath) {
        Bitmap bm = getTIFFBitmap(tiffFilePath);
        if (bm != null) {
            OutputStream outStream = null;
            try {
                outStream = new FileOutputStream(pngFilePath);
                bm.compress(Bitmap.CompressFormat.PNG, 80, outStream);
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void getPDFFromTIFF(Context context, int dpi, String tiffFilePath, String pdfFilePath) {
        //Code to convert and save PDF file start
        PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.NA_LETTER;

        Bitmap bm = getTIFFBitmap(tiffFilePath);

        if (bm != null) {
            PrintAttributes printAttrs = new PrintAttributes.Builder()
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMediaSize(mediaSize)
                    .setResolution(new PrintAttributes.Resolution("Document Renderer", "TIFF", dpi, dpi))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

            PdfDocument myPdfDocument = new PrintedPdfDocument(context, printAttrs);

            // These are letter-size inches times dpi: at dpi 300 the page is 300*85/10 = 2550 by
            // 300*11 = 3300; at dpi 72 it is 612 by 792.
            int pageWidth = dpi * 85 / 10;
            int pageHeight = dpi * 11;

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
            PdfDocument.Page page = myPdfDocument.startPage(pageInfo);


            Rect srcRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
            // Scales the image to fit the page at its own aspect ratio; e.g. 1000x2000 on
            // 2550x3300 has ratio 0.5 < 0.77, so the result is 1650x3300.
            Rect dstRect = calculateDstRect(bm.getWidth(), bm.getHeight(), pageWidth, pageHeight);

            // Scaling into an intermediate bitmap with bitmap filtering smooths the result. The
            // bitmap is drawn at 0,0, so the image sits in the page's top-left corner rather than
            // centred.
            Bitmap mdstPdfBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
            Canvas dstCavans = new Canvas(mdstPdfBitmap);
            dstCavans.drawBitmap(bm, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
            page.getCanvas().drawBitmap(mdstPdfBitmap, 0, 0, null);

            bm.recycle();
            mdstPdfBitmap.recycle();
            myPdfDocument.finishPage(page);


            // An IOException while writing becomes a RuntimeException; the finally block closes
            // the document on both the success and failure paths.
            try {
                File pdfFile = new File(pdfFilePath);
                try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
                    myPdfDocument.writeTo(fos);
                }

            } catch (IOException e) {
                throw new RuntimeException("Error generating file", e);
            } finally {
                myPdfDocument.close();
            }
        }
    }

    /**
     * 计算dst尺寸
     *
     * @param width     原始bitmap宽度
     * @param height    原始bitmap高度
     * @param maxWidth  dst需要最大宽度
     * @param maxHeight dst需要的最大高度
     */
    public static Rect calculateDstRect(int width, int height, int maxWidth, int maxHeight) {
        //横向图片
        if (width / (float) height > maxWidth / (float) maxHeight) {
            // Wider than the box: width fills maxWidth and height shrinks by the ratio; e.g.
            // 3000x1000 into 2550x3300 has 3 > 0.77, giving 2550 by (int)(2550/3) = 850.
            return new Rect(0, 0, maxWidth, (int) (maxWidth / (width / (float) height)));
        } else {
            //竖向图片
            return new Rect(0, 0, (int) (maxHeight * (width / (float) height)), maxHeight);
        }
    }

    /**
     * The native bindings are static and carry no image handle, so the library keeps the open
     * image itself between calls.
     */
    private static native void nativeTiffClose();

    private static native int[] nativeTiffGetBytes();

    private static native int nativeTiffGetHeight();

    private static native int nativeTiffGetWidth();

    private static native int nativeTiffOpen(String tiffFilePath);
}
