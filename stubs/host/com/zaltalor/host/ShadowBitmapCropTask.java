// Stand-in for ucrop's native cropper (libucrop's BitmapCropTask.cropCImg, CImg in C++), which the
// Robolectric host cannot load: turns the picture by the crop's angle, cuts the crop rectangle out
// and writes it in the asked format and quality, with android.graphics. Needs native graphics.
package com.zaltalor.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.yalantis.ucrop.task.BitmapCropTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Implements(BitmapCropTask.class)
public class ShadowBitmapCropTask extends ShadowPausedAsyncTask<Void, Void, Throwable> {

    /** The real class loads libucrop here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean cropCImg(String inputPath, String outputPath, int left, int top, int width, int height,
            float angle, float resizeScale, int format, int quality, int exifDegrees, int exifTranslation)
            throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(inputPath);
        if (picture == null) throw new IOException("cannot read " + inputPath);
        Matrix matrix = new Matrix();
        matrix.postScale(resizeScale, resizeScale);
        matrix.postRotate(angle);
        Bitmap turned = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        Bitmap crop = Bitmap.createBitmap(turned, left, top,
                Math.min(width, turned.getWidth() - left), Math.min(height, turned.getHeight() - top));
        Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
        try (OutputStream out = new FileOutputStream(outputPath)) {
            return crop.compress(formats[Math.min(format, formats.length - 1)], quality, out);
        }
    }
}
