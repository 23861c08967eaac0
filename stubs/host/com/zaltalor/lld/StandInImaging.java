// Stand-in for the image work of the printer's native lld-jni side (scan pages, QR codes, document
// corners, perspective correction, background removal), used by the Robolectric host through
// ShadowDeviceManager. Needs Robolectric's native graphics mode for real pixels.
package com.zaltalor.lld;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.annotation.internal.DoNotInstrument;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

@DoNotInstrument
final class StandInImaging {

    private StandInImaging() {
    }

    /** A white page with a border half an inch in and lines of 12 pt text; grey or black-and-white modes draw no colour. */
    static void drawScanPage(File out, int width, int height, int dpi, String mode, String[] lines) throws IOException {
        boolean colour = "color".equals(mode);
        boolean bw = "bw".equals(mode);
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        try {
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setAntiAlias(!bw);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, dpi / 50f));
            paint.setColor(colour ? 0xFF1565C0 : bw ? Color.BLACK : 0xFF707070);
            float inset = dpi / 2f;
            canvas.drawRect(inset, inset, width - inset, height - inset, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dpi / 6f);
            float y = inset + dpi / 2f;
            for (int i = 0; i < lines.length; i++, y += dpi / 4f) {
                paint.setColor(colour && i == 0 ? 0xFFC62828 : bw ? Color.BLACK : 0xFF202020);
                canvas.drawText(lines[i], inset + dpi / 4f, y, paint);
            }
            if (!write(page, out.getPath())) throw new IOException("cannot write " + out);
        } finally {
            page.recycle();
        }
    }

    /** The text of the QR code in the picture, or null when there is none. */
    static String decodeQrCode(String path) {
        Bitmap picture = decode(path, 2048);
        if (picture == null) return null;
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        picture.recycle();
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (ReaderException again) {
                return null;
            }
        }
    }

    /** True when the file starts as a JPEG, PNG or BMP does and decodes as one. */
    static boolean isJpegPngOrBmp(String path) {
        if (path == null || !new File(path).isFile()) return false;
        byte[] head = new byte[8];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            n = in.read(head);
        } catch (IOException e) {
            return false;
        }
        boolean jpeg = n >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF;
        boolean png = n == 8 && Arrays.equals(head, new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        boolean bmp = n >= 2 && head[0] == 'B' && head[1] == 'M';
        if (!jpeg && !png && !bmp) return false;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(path, bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }

    /**
     * Finds the document in the picture: the pixels that differ from the colour of the picture's
     * border, eroded once against specks, and their extreme points along the diagonals. Fills
     * coords[0..3] with top-left, top-right, bottom-right, bottom-left in full-size pixels and
     * returns 0; when nothing stands out it fills the whole picture's corners and returns -1, as it
     * does for a picture it cannot read (coords then untouched).
     */
    static int findDocumentCorners(String path, int[][] coords) {
        if (coords == null || coords.length < 4) return -1;
        for (int i = 0; i < 4; i++) {
            if (coords[i] == null || coords[i].length < 2) return -1;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(path, bounds);
        Bitmap small = decode(path, 800);
        if (small == null || bounds.outWidth <= 0) return -1;
        int fullW = bounds.outWidth;
        int fullH = bounds.outHeight;
        int w = small.getWidth();
        int h = small.getHeight();
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        small.recycle();

        // The border colour: the per-channel median of a band around the edge, and its spread.
        int band = Math.max(1, Math.min(w, h) / 50);
        int count = 0;
        int[] ring = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < band || y < band || x >= w - band || y >= h - band) ring[count++] = px[y * w + x];
            }
        }
        int[] bg = new int[3];
        int[] channel = new int[count];
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < count; i++) channel[i] = (ring[i] >> (16 - 8 * c)) & 0xFF;
            Arrays.sort(channel);
            bg[c] = channel[count / 2];
        }
        long spread = 0;
        for (int i = 0; i < count; i++) spread += distance(ring[i], bg);
        int threshold = (int) Math.max(60, 3 * spread / Math.max(1, count));

        boolean[] fg = new boolean[w * h];
        for (int i = 0; i < px.length; i++) fg[i] = distance(px[i], bg) > threshold;
        int found = 0;
        int tl = 0, tr = 0, br = 0, bl = 0;
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE, maxDiff = Integer.MIN_VALUE, minDiff = Integer.MAX_VALUE;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                if (!(fg[i] && fg[i - 1] && fg[i + 1] && fg[i - w] && fg[i + w])) continue;
                found++;
                int sum = x + y;
                int diff = x - y;
                if (sum < minSum) { minSum = sum; tl = i; }
                if (sum > maxSum) { maxSum = sum; br = i; }
                if (diff > maxDiff) { maxDiff = diff; tr = i; }
                if (diff < minDiff) { minDiff = diff; bl = i; }
            }
        }
        if (found < w * h / 100) {
            int[][] whole = {{0, 0}, {fullW - 1, 0}, {fullW - 1, fullH - 1}, {0, fullH - 1}};
            for (int i = 0; i < 4; i++) {
                coords[i][0] = whole[i][0];
                coords[i][1] = whole[i][1];
            }
            return -1;
        }
        int[] corners = {tl, tr, br, bl};
        for (int i = 0; i < 4; i++) {
            coords[i][0] = Math.min(fullW - 1, Math.round((corners[i] % w + 0.5f) * fullW / w));
            coords[i][1] = Math.min(fullH - 1, Math.round((corners[i] / w + 0.5f) * fullH / h));
        }
        return 0;
    }

    /**
     * Maps the quadrilateral coords[0..3] (any order; taken clockwise from its top-left corner) onto
     * a rectangle as wide and tall as its longer sides, and writes it to outputPath (PNG, or JPEG
     * for .jpg/.jpeg). 0 on success, -1 otherwise.
     */
    static int correctPerspective(String inputPath, String outputPath, int[][] coords) {
        if (coords == null || coords.length < 4 || outputPath == null) return -1;
        float[][] q = new float[4][];
        float cx = 0;
        float cy = 0;
        for (int i = 0; i < 4; i++) {
            if (coords[i] == null || coords[i].length < 2) return -1;
            q[i] = new float[]{coords[i][0], coords[i][1]};
            cx += coords[i][0] / 4f;
            cy += coords[i][1] / 4f;
        }
        final float fx = cx;
        final float fy = cy;
        Arrays.sort(q, (a, b) -> Double.compare(Math.atan2(a[1] - fy, a[0] - fx), Math.atan2(b[1] - fy, b[0] - fx)));
        int start = 0;
        for (int i = 1; i < 4; i++) {
            if (q[i][0] + q[i][1] < q[start][0] + q[start][1]) start = i;
        }
        float[] src = new float[8];
        for (int i = 0; i < 4; i++) {
            src[2 * i] = q[(start + i) % 4][0];
            src[2 * i + 1] = q[(start + i) % 4][1];
        }
        int width = Math.round(Math.max(length(src, 0, 1), length(src, 3, 2)));
        int height = Math.round(Math.max(length(src, 0, 3), length(src, 1, 2)));
        if (width < 1 || height < 1) return -1;
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, new float[]{0, 0, width, 0, width, height, 0, height}, 0, 4)) return -1;
        Bitmap picture = decode(inputPath, 0);
        if (picture == null) return -1;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(out);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(picture, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            return write(out, outputPath) ? 0 : -1;
        } finally {
            picture.recycle();
            out.recycle();
        }
    }

    /**
     * Takes the commonest colour as the paper's, scales every channel so that colour becomes white,
     * and turns pixels close to the paper pure white (with a soft edge). 0 on success, -1 otherwise.
     */
    static int whitenBackground(String inputPath, String outputPath) {
        Bitmap picture = decode(inputPath, 0);
        if (picture == null || outputPath == null) return -1;
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        picture.recycle();
        int[] votes = new int[4096];
        long[][] sums = new long[4096][3];
        for (int p : px) {
            int bin = ((p >> 20) & 0xF) << 8 | ((p >> 12) & 0xF) << 4 | ((p >> 4) & 0xF);
            votes[bin]++;
            sums[bin][0] += (p >> 16) & 0xFF;
            sums[bin][1] += (p >> 8) & 0xFF;
            sums[bin][2] += p & 0xFF;
        }
        int best = 0;
        for (int i = 1; i < votes.length; i++) {
            if (votes[i] > votes[best]) best = i;
        }
        int[] paper = new int[3];
        for (int c = 0; c < 3; c++) paper[c] = (int) Math.max(1, sums[best][c] / Math.max(1, votes[best]));
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float near = Math.min(1f, Math.max(0f, (distanceMax(p, paper) - 32) / 32f));
            int[] rgb = new int[3];
            for (int c = 0; c < 3; c++) {
                int level = Math.min(255, ((p >> (16 - 8 * c)) & 0xFF) * 255 / paper[c]);
                rgb[c] = Math.round(255 + (level - 255) * near);
            }
            px[i] = Color.rgb(rgb[0], rgb[1], rgb[2]);
        }
        Bitmap out = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        try {
            return write(out, outputPath) ? 0 : -1;
        } finally {
            out.recycle();
        }
    }

    /** Decodes with the largest power-of-two sampling that keeps the longer side at least maxSide (0: full size). */
    static Bitmap decode(String path, int maxSide) {
        if (path == null || !new File(path).isFile()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return decodeFile(path, options);
    }

    /**
     * BitmapFactory.decodeFile closes its stream through libcore's IoBridge, which under Robolectric
     * on Java 17 needs java.io opened to reflection; a plain stream avoids that.
     */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    static boolean write(Bitmap bitmap, String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        boolean jpeg = lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, jpeg ? 92 : 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static int distance(int p, int[] rgb) {
        return Math.abs(((p >> 16) & 0xFF) - rgb[0]) + Math.abs(((p >> 8) & 0xFF) - rgb[1]) + Math.abs((p & 0xFF) - rgb[2]);
    }

    private static int distanceMax(int p, int[] rgb) {
        return Math.max(Math.abs(((p >> 16) & 0xFF) - rgb[0]),
                Math.max(Math.abs(((p >> 8) & 0xFF) - rgb[1]), Math.abs((p & 0xFF) - rgb[2])));
    }

    private static float length(float[] pts, int a, int b) {
        return (float) Math.hypot(pts[2 * a] - pts[2 * b], pts[2 * a + 1] - pts[2 * b + 1]);
    }
}
