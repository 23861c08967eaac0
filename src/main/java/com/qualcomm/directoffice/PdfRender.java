/*
 * Rasterizes every page of a PDF file into JPEG files in a preview cache folder using Android's
 * PdfRenderer. Each finished page, each failure and the job's end are reported through a
 * Render.Delegate. The constructor creates the preview and print cache folders. startRendering
 * runs synchronously on the calling thread. stopRendering sets a flag that is checked after each
 * page and is also passed to the delegate with every finished page.
 */
package com.qualcomm.directoffice;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;

import fileUtils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class PdfRender {
    /**
     * This cancel flag is read on the rendering thread and set from stopRendering on another,
     * hence the atomic type.
     */
    private AtomicBoolean _ipsShouldCancel = new AtomicBoolean(false);
    private String _previewFolderPath = FileUtil.getMainPath() + "/tmp/PreviewCacheFolder";
    private String _printFolderPath = FileUtil.getMainPath() + "/tmp/PrintCacheFolder";

    public Render.Delegate delegate = null;

    public PdfRender() {
        if (!new File(_previewFolderPath).exists()) {
            // 如果文件夹不存在
            new File(_previewFolderPath).mkdirs();
        }
        if (!new File(_printFolderPath).exists()) {
            // 如果文件夹不存在
            new File(_printFolderPath).mkdirs();
        }
    }

    public void stopRendering(){
        Log.w("ceshi", "调用取消了");
        _ipsShouldCancel.set(true);
    }

    public void startRendering(String path) {
        // Fixes the bitmap's shorter side at 2500 pixels, whatever the page's size in points.
        int dpi = 2500;
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(
                    new File(path),
                    ParcelFileDescriptor.MODE_READ_ONLY);

            PdfRenderer renderer;
            try {
                renderer = new PdfRenderer(fd);
            } catch (IOException | SecurityException e) {
                // The descriptor is closed before rethrowing because no renderer owns it yet. A
                // SecurityException here means the PDF is password-protected, and the outer catch
                // reports it as pdfSecurity.
                CloseUtils.closeIOQuietly(fd);
                throw e;
            }

            // A PDF with no pages is reported as a failure at index 0, followed by the end-of-job
            // call.
            if (renderer.getPageCount() == 0) {
                if (delegate != null) {
                    delegate.renderDidFailedPageForPreview(null, 0, Render.Error.other);
                }
                renderer.close();
                return;
            }

            for (int i = 0; i < renderer.getPageCount(); i++) {

                // Use `openPage` to open a specific page in PDF.
                PdfRenderer.Page page = renderer.openPage(i);

                int pageBmpWidth = dpi;
                int pageBmpHeight = dpi;
                // The longer side is scaled from 2500; e.g. a 612x792 portrait page gives height
                // (int)(792/612*2500) = 3235, so the bitmap is 2500x3235.
                if (page.getWidth() < page.getHeight()) {
                    double scaleIndex = page.getHeight() / (double) page.getWidth();
                    pageBmpHeight = (int) (scaleIndex * pageBmpWidth);
                } else {
                    double scaleIndex = page.getWidth() / (double) page.getHeight();
                    pageBmpWidth = (int) (scaleIndex * pageBmpHeight);
                }

                Bitmap bitmap = null;
                try {
                    bitmap = Bitmap.createBitmap(pageBmpWidth, pageBmpHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    bitmap = null;
                    page.close();
                    if (delegate != null) {
                        delegate.renderDidFailedPageForPreview(null, i, Render.Error.other);
                    }
                    continue;
                }
                // render draws only page content over the existing pixels, so the bitmap is filled
                // white first.
                bitmap.eraseColor(0xFFFFFFFF);
                // Important: the destination bitmap must be ARGB (not RGB).
                page.render(bitmap, null, /* transform */ null,
                        PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                // Files are named by one-based page number, 1.jpg, 2.jpg and so on, replacing
                // same-named files from an earlier run.
                String bmp_path = _previewFolderPath + "/" + (i + 1) + ".jpg";

                FileUtil.saveBitmap(bitmap, bmp_path);

                if (delegate != null) {
                    delegate.renderDidFinishPageForPreview(null, i, bmp_path, _ipsShouldCancel);
                }

                // Close the page when it's done.
                page.close();

                // The flag is checked only after the current page is saved and reported, so a stop
                // request still completes the page in progress.
                if (_ipsShouldCancel.get())
                    break;

            }
            renderer.close();

            fd.canDetectErrors();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(null, 0, Render.Error.other);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(null, 0, Render.Error.other);
            }
        } catch (SecurityException e) {
            Log.w("ceshi", "pdf has password");
            if (delegate != null) {
                delegate.renderDidFailedPageForPreview(null, 0, Render.Error.pdfSecurity);
            }
        }
        // The end-of-job call comes after success, cancellation and every caught failure alike.
        if (delegate != null) {
            delegate.renderDidEndJob(null);
        }
    }
}
