// Stand-in for the camera's capture under the Robolectric host: Robolectric's ShadowCamera (kept
// whole, extended here) answers only the three-callback takePicture, with an empty frame. This adds
// the four-callback form the app calls and hands its JPEG callback the frame a test gave, later on
// the opening thread's looper as the camera service does.
package com.zaltalor.host;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {

    private static volatile byte[] frame = new byte[0];

    @RealObject
    private Camera camera;

    /** The JPEG the camera takes next (and after, until another is given). */
    public static void setFrame(byte[] jpeg) {
        frame = jpeg.clone();
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        byte[] taken = frame.clone();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(taken, camera);
        });
    }

    @Resetter
    public static void resetFrame() {
        clearCameraInfo();
        frame = new byte[0];
    }
}
