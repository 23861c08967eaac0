package bitmapUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;
import android.util.Size;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import fileUtils.FileUtil;

/**
 * Static bitmap helpers: sampled decoding, EXIF orientation, rotation, centre clipping and saving
 * as PNG, JPEG or BMP print files. Angles are in degrees, positive meaning clockwise.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * 600 dpi written into BMP headers, in pixels per metre.
     */
    private static final int BMP_PIXELS_PER_METRE = 23622;

    /**
     * Rotates bitmap and recycles the original. If the rotated copy cannot be made (out of
     * memory), the original is returned unchanged.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated;
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "rotaingImageView: out of memory", e);
            return bitmap;
        }
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Returns a rotated copy of bitmap; the original is left as it is.
     */
    public static Bitmap rotationBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Cuts a width x height piece out of the centre of bitmap and recycles the original. A size
     * larger than the bitmap leaves transparent borders; a size of 0 or less returns the bitmap
     * unchanged.
     */
    public static Bitmap clipBitmap(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap clipped = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(clipped);
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        return clipped;
    }

    /**
     * Decodes the whole file at full size in the given pixel format, without EXIF rotation.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap getBitmapFromPath(String imgPath, Bitmap.Config bmpFormat) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bmpFormat;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    /**
     * Decodes the file at full size and turns it upright as its EXIF orientation says.
     */
    public static Bitmap getBitmapFromPathByExif(String imgPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        int rotate = getBitmapRotateByExif(imgPath);
        if (bitmap == null || rotate == 0) {
            return bitmap;
        }
        Bitmap rotated = rotationBitmap(bitmap, rotate);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Clockwise angle (0, 90, 180 or 270) the image must be turned to appear upright, from its
     * EXIF orientation. 0 when the file has no EXIF data or cannot be read.
     */
    public static int getBitmapRotateByExif(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Pixel size of the image file as stored, read from its header only.
     */
    public static Size getBitmapSize(String filePath) {
        BitmapFactory.Options options = decodeBounds(filePath);
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Pixel size of the image as displayed: width and height are swapped when the EXIF
     * orientation turns it by 90 or 270 degrees.
     *
     * @throws IOException when the EXIF data of the file cannot be read
     */
    public static Size getBitmapSizeByExif(String imgPath) throws IOException {
        ExifInterface exif = new ExifInterface(imgPath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        BitmapFactory.Options options = decodeBounds(imgPath);
        boolean swapped = orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270
                || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                || orientation == ExifInterface.ORIENTATION_TRANSVERSE;
        return swapped ? new Size(options.outHeight, options.outWidth) : new Size(options.outWidth, options.outHeight);
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least
     * reqWidth x reqHeight, so the result is between one and two times the requested size (or
     * the full image when it is smaller). No EXIF rotation.
     */
    public static Bitmap getSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampled(path, reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * As getSampledBitmap, but in RGB_565, which takes half the memory and drops transparency.
     */
    public static Bitmap getSampledBitmapByRGB565(String path, int reqWidth, int reqHeight) {
        return decodeSampled(path, reqWidth, reqHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Decodes the image upright (EXIF orientation applied) and scaled down to fit inside
     * reqWidth x reqHeight with its aspect ratio kept. Smaller images keep their size.
     */
    public static Bitmap compressBitmapFormPath(String imgPath, int reqWidth, int reqHeight) {
        return compressBitmapFormPathAndRotate(imgPath, reqWidth, reqHeight, 0);
    }

    /**
     * As compressBitmapFormPath, turned a further rotate degrees clockwise; reqWidth and
     * reqHeight apply to the turned result. Returns null when the file cannot be decoded.
     */
    public static Bitmap compressBitmapFormPathAndRotate(String imgPath, int reqWidth, int reqHeight, int rotate) {
        int angle = normalizeAngle(rotate + getBitmapRotateByExif(imgPath));
        BitmapFactory.Options options = decodeBounds(imgPath);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The bound is turned back into the file's own orientation before sampling.
        boolean quarterTurn = angle % 180 != 0;
        int boundWidth = quarterTurn ? reqHeight : reqWidth;
        int boundHeight = quarterTurn ? reqWidth : reqHeight;
        float scale = 1f;
        if (boundWidth > 0 && boundHeight > 0) {
            scale = Math.min(1f, Math.min((float) boundWidth / options.outWidth, (float) boundHeight / options.outHeight));
        }
        int targetWidth = Math.max(1, Math.round(options.outWidth * scale));
        int targetHeight = Math.max(1, Math.round(options.outHeight * scale));

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, targetWidth, targetHeight);
        Bitmap decoded = BitmapFactory.decodeFile(imgPath, options);
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / decoded.getWidth(), (float) targetHeight / decoded.getHeight());
        matrix.postRotate(angle);
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    /**
     * Writes bitmap to filePath, as PNG when the path ends in ".png" and as quality-100 JPEG
     * otherwise. Missing parent folders are created. Returns whether the file was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + filePath, e);
            return false;
        }
    }

    /**
     * Saves bitmap under fileName in the app's temporary image folder and returns the full path,
     * or null when writing failed. An existing file of that name is replaced.
     */
    public static String saveBitmapToImageFile(Bitmap bitmap, String fileName) {
        String path = FileUtil.getTempImagePath() + fileName;
        return saveBitmap(bitmap, path) ? path : null;
    }

    /**
     * Writes bitmap as an uncompressed BMP for printing, turned rotate degrees clockwise: 24-bit
     * colour, or 8-bit grey with a grey palette when isToGray is set. Rows are taken straight from
     * the bitmap one at a time, so no rotated copy is made for multiples of 90 degrees. The bitmap
     * is recycled afterwards. Returns whether the file was written.
     */
    public static boolean saveImageToBmpByRotate(Bitmap bitmap, String outputFilePath, boolean isToGray, int rotate) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int angle = normalizeAngle(rotate);
        Bitmap source = bitmap;
        if (angle % 90 != 0) {
            source = rotationBitmap(bitmap, angle);
            angle = 0;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int outWidth = angle % 180 == 0 ? w : h;
        int outHeight = angle % 180 == 0 ? h : w;
        int bytesPerPixel = isToGray ? 1 : 3;
        int rowSize = (outWidth * bytesPerPixel + 3) / 4 * 4;
        int paletteSize = isToGray ? 256 * 4 : 0;
        int dataOffset = 14 + 40 + paletteSize;
        int imageSize = rowSize * outHeight;

        boolean written = false;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFilePath), 64 * 1024)) {
            ByteBuffer header = ByteBuffer.allocate(dataOffset).order(ByteOrder.LITTLE_ENDIAN);
            // File header
            header.put((byte) 'B').put((byte) 'M').putInt(dataOffset + imageSize).putInt(0).putInt(dataOffset);
            // Info header; a positive height means rows are stored bottom-up.
            header.putInt(40).putInt(outWidth).putInt(outHeight).putShort((short) 1)
                    .putShort((short) (bytesPerPixel * 8)).putInt(0).putInt(imageSize)
                    .putInt(BMP_PIXELS_PER_METRE).putInt(BMP_PIXELS_PER_METRE).putInt(0).putInt(0);
            if (isToGray) {
                for (int i = 0; i < 256; i++) {
                    header.put((byte) i).put((byte) i).put((byte) i).put((byte) 0);
                }
            }
            out.write(header.array());

            int[] line = new int[angle % 180 == 0 ? w : h];
            byte[] row = new byte[rowSize];
            for (int r = outHeight - 1; r >= 0; r--) {
                readOutputRow(source, angle, r, line);
                int offset = 0;
                for (int x = 0; x < outWidth; x++) {
                    int pixel = outputPixel(line, angle, x);
                    // Transparent parts are printed as white paper, not black.
                    int alpha = pixel >>> 24;
                    int red = onWhite((pixel >> 16) & 0xFF, alpha);
                    int green = onWhite((pixel >> 8) & 0xFF, alpha);
                    int blue = onWhite(pixel & 0xFF, alpha);
                    if (isToGray) {
                        row[offset++] = (byte) ((red * 77 + green * 150 + blue * 29) >> 8);
                    } else {
                        row[offset++] = (byte) blue;
                        row[offset++] = (byte) green;
                        row[offset++] = (byte) red;
                    }
                }
                out.write(row);
            }
            written = true;
        } catch (IOException e) {
            Log.e(TAG, "saveImageToBmpByRotate: " + outputFilePath, e);
        } finally {
            if (source != bitmap) {
                source.recycle();
            }
            bitmap.recycle();
        }
        return written;
    }

    /**
     * Fills line with the source row (0 and 180 degrees) or source column (90 and 270 degrees)
     * that output row r is made of.
     */
    private static void readOutputRow(Bitmap source, int angle, int r, int[] line) {
        int w = source.getWidth();
        int h = source.getHeight();
        switch (angle) {
            case 90:
                source.getPixels(line, 0, 1, r, 0, 1, h);
                break;
            case 180:
                source.getPixels(line, 0, w, 0, h - 1 - r, w, 1);
                break;
            case 270:
                source.getPixels(line, 0, 1, w - 1 - r, 0, 1, h);
                break;
            default:
                source.getPixels(line, 0, w, 0, r, w, 1);
                break;
        }
    }

    /**
     * Pixel x of the output row from the line read by readOutputRow.
     */
    private static int outputPixel(int[] line, int angle, int x) {
        switch (angle) {
            case 90:
            case 180:
                return line[line.length - 1 - x];
            default:
                return line[x];
        }
    }

    private static int onWhite(int channel, int alpha) {
        return (channel * alpha + 255 * (255 - alpha)) / 255;
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = decodeBounds(path);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }

    private static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Largest power of two that keeps width x height at least reqWidth x reqHeight. 1 when
     * either requested side is 0 or less (for example a view not laid out yet).
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static int normalizeAngle(int angle) {
        return ((angle % 360) + 360) % 360;
    }
}
