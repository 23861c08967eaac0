package opengl.activity;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import fileUtils.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide owner of the open camera: CameraProxy opens it and runs the preview through this
 * class, and the shutter button takes the picture here. A picture is saved as a JPEG in the temp
 * image folder and the preview then resumes.
 */
public class CameraInterface {
    private static final String TAG = "CameraInterface";
    private static CameraInterface instance;

    private Camera mCamera;
    private boolean isPreviewing = false;

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    /**
     * Opens the given camera, closing any camera opened before.
     */
    public synchronized Camera doOpenCamera(int cameraId) {
        doStopCamera();
        mCamera = Camera.open(cameraId);
        return mCamera;
    }

    /**
     * Sends the preview to surfaceTexture and starts it. Does nothing without an open camera.
     */
    public synchronized void doStartPreview(SurfaceTexture surfaceTexture) {
        if (mCamera == null || isPreviewing) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (IOException e) {
            Log.e(TAG, "doStartPreview", e);
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public synchronized void doStopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isPreviewing = false;
    }

    /**
     * Takes a picture while the preview runs; the preview stops until the JPEG has been saved.
     */
    public synchronized void doTakePicture() {
        if (mCamera == null || !isPreviewing) {
            return;
        }
        isPreviewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
                synchronized (CameraInterface.this) {
                    if (mCamera == camera) {
                        camera.startPreview();
                        isPreviewing = true;
                    }
                }
            }
        });
    }

    private void savePicture(byte[] data) {
        if (data == null) {
            return;
        }
        String path = FileUtil.getTempImagePath() + "IMG_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            Log.d(TAG, "picture saved: " + path);
        } catch (IOException e) {
            Log.e(TAG, "savePicture", e);
        }
    }
}
