/*
 * Lays out a plain-text file as fixed-size white page images with black text and saves each page
 * as a JPEG in a directory. open detects the charset, opens a reader and prepares the paint.
 * saveBitmap then pulls lines through readLine, which serves wrapped pieces from the content queue
 * and refills it one source line at a time through readLineFromFile. open must come before
 * saveBitmap, and setCanncel must supply a flag first, since saveBitmap reads it before each page.
 * Sizes switch on whether the screen is wider than 800 pixels.
 */
package com.qualcomm.directoffice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.Utils;

import fileUtils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;
import org.mozilla.intl.chardet.nsPSMDetector;

public class FileContent {
    private BufferedReader reader = null;
    private LinkedList<String> content = new LinkedList<>();
    private String m_encoding;
    private Paint mPaint;

    /**
     * callBack receives the zero-based page index and the saved path after each page; overFile
     * comes once, after the last page, and only if the run was not cancelled.
     */
    public interface FileContentCallBack {
        void callBack(int page, String url);

        void overFile();
    }

    private FileContentCallBack callBack;
    private AtomicBoolean canncel;

    public void setCallBack(FileContentCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCanncel(AtomicBoolean canncel) {
        this.canncel = canncel;
    }

    /**
     * The previous reader is closed and the queue cleared, so wrapped pieces from an earlier file
     * cannot appear in this one. Any exception, such as a missing file, makes open return false.
     */
    public boolean open(String filePath) {

        try {

            String encoding = encoding_jchardet(filePath);
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath));

            InputStreamReader isr;
            // A null encoding means the file was all ASCII or the detector gave no verdict, and
            // the platform default charset is then used.
            if (encoding != null) {
                isr = new InputStreamReader(bis, encoding);
            } else {
                isr = new InputStreamReader(bis);
            }

            CloseUtils.closeIO(reader);
            reader = new BufferedReader(isr);

            content.clear();

            mPaint = new Paint(Paint.DITHER_FLAG);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(getFontSize());
            mPaint.setColor(Color.BLACK);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void saveBitmap(String dirPath) {
        int fileCount = 0;
        int lineSpace = getFontSize() + getSpaceSize();
        int lineAllY = getImageHeight() - getMarginHeight();
        int lineCount = 0;
        // Lines per page come from the usable height divided by the line pitch: a wide screen
        // gives (3507-200-200)/(47+11) = 53, a narrow one (2000-200-200)/(26+5) = 51.
        int linePreWitch = (lineAllY - getMarginHeight()) / lineSpace;

        while (true) {
            // Each page starts as a white array. The bitmap built from it is immutable, so a
            // mutable copy is made for the Canvas to draw on.
            int[] pixels = new int[getImageWidth() * getImageHeight()];
            Arrays.fill(pixels, 0xFFFFFFFF);

            String line;
            int lineX = getMarginWidth();
            int lineY = getMarginHeight();
            // Cancellation is seen only between pages. It closes the reader and returns without
            // overFile and without clearing the callback.
            if (canncel.get()) {
                Log.w("ceshi", "用户取消");
                CloseUtils.closeIO(reader);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, getImageWidth(), getImageHeight(), Bitmap.Config.ARGB_8888);
            Bitmap btm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas mCanvas = new Canvas(btm);
            System.gc();
            Runtime.getRuntime().gc();
            while ((line = readLine()) != null) {
                mCanvas.drawText(line, lineX, lineY, mPaint);
                lineY += lineSpace;

                lineCount += 1;
                // lineCount runs across pages, so the modulo breaks every linePreWitch lines. At a
                // break, an empty queue and no further source line set line to null, so no blank
                // trailing page is written.
                if (lineCount % linePreWitch == 0) {
                    if (content.isEmpty() && !readLineFromFile()) {
                        line = null;
                    }
                    break;
                }
            }
            mCanvas.save();
            mCanvas.restore();
            // Pages are saved as file_0.jpg, file_1.jpg and so on; the count is bumped before the
            // callback, hence fileCount - 1 is the page just saved.
            String path = dirPath + "/file_" + fileCount + ".jpg";
            fileCount += 1;
            FileUtil.saveBitmap(btm, path);
            if (this.callBack != null) {
                this.callBack.callBack(fileCount - 1, path);
            }

            if (bitmap != null) {
                bitmap.recycle();
                System.gc();
                Runtime.getRuntime().gc();
            }
            if (btm != null) {
                btm.recycle();
                System.gc();
                Runtime.getRuntime().gc();
            }
            // An empty file still yields one blank page, file_0.jpg, because readLine returns null
            // only after the first page has been created.
            if (line == null) {
                break;
            }
        }
        if (this.callBack != null) {
            this.callBack.overFile();
        }
        // The callback is dropped after a finished run, so a new run needs setCallBack again.
        this.callBack = null;
    }

    private boolean readLineFromFile() {
        try {
            String line = reader.readLine();
            if (line != null) {

                do {
                    // breakText counts how many characters fit between both side margins, e.g.
                    // 2481 - 200 = 2281 pixels. An empty source line yields size 0 and queues one
                    // empty string, so blank lines keep their vertical space.
                    int size = mPaint.breakText(line, true, getImageWidth() - getMarginWidth() * 2, null);
                    content.offer(line.substring(0, size));
                    line = line.substring(size);
                } while (line.length() > 0);

                return true;
            }
            // At end of file the reader is closed and false is returned, telling saveBitmap there
            // is nothing left.
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Serves the next queued piece and refills the queue from the file only when it is empty. null
     * means both the queue and the file are exhausted, or reading failed.
     */
    public String readLine() {
        try {
            if (content.size() > 0) {
                return content.poll();
            }
            readLineFromFile();
            if (content.size() > 0) {
                return content.poll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String encoding_jchardet(String filePath) throws IOException {
        FileInputStream fis = new FileInputStream(filePath);

        m_encoding = null;

        nsDetector det = new nsDetector(nsPSMDetector.ALL);
        det.Init(new nsICharsetDetectionObserver() {
            public void Notify(String charset) {
                m_encoding = charset;
            }
        });

        byte[] buf = new byte[1024];
        int len;
        boolean done = false;
        boolean isAscii = true;

        // The whole file is scanned in 1 KB chunks. isAscii stays true until a chunk holds a
        // non-ASCII byte; from then on, chunks go to DoIt until it reports done. The observer
        // fills m_encoding when the detector settles.
        while ((len = fis.read(buf, 0, buf.length)) != -1) {
            // Check if the stream is only ascii.
            if (isAscii) isAscii = det.isAscii(buf, len);

            // DoIt if non-ascii and not done yet.
            if (!isAscii && !done) done = det.DoIt(buf, len, false);
        }
        det.DataEnd();
        det.Reset();
        fis.close();
        if (isAscii) return null;

        return m_encoding;
    }

    /**
     * Each size getter reads the current display width, so a change in screen width between calls
     * would mix the two sets of sizes.
     */
    public int getFontSize() {
        int witch = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        return witch > 800 ? 47 : 26;
    }

    public int getSpaceSize() {
        int witch = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        return witch > 800 ? 11 : 5;
    }

    public int getImageHeight() {
        int witch = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        return witch > 800 ? 3507 : 2000;
    }

    public int getImageWidth() {
        int witch = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        return witch > 800 ? 2481 : 1400;
    }

    public int getMarginHeight() {
        return 200;
    }

    public int getMarginWidth() {
        return 100;
    }
}
