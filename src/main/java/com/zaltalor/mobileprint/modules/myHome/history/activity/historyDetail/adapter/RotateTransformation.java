/*
 * A Glide bitmap transformation that rotates the whole bitmap by a fixed angle in degrees and
 * filters pixels during the turn. The cache key includes the angle, so bitmaps turned by different
 * angles are not mixed.
 */
package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    private float rotateRotationAngle = 0;

    public RotateTransformation(float rotateRotationAngle){
        super();
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        Log.w("ceshi", "rotateRotationAngle==" + rotateRotationAngle);
        // The full source is used, so a 90 or 270 degree turn gives a bitmap with its width and
        // height swapped.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + rotateRotationAngle).getBytes(Key.CHARSET));
    }


}
