package opengl.activity.drawer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

import opengl.activity.CameraInterface;

/**
 * The back camera as CameraGLSurfaceView uses it: opens and sets it up (preview size, focus,
 * picture rotation) through CameraInterface, and reports the preview size and how far the
 * preview must be turned to stand upright on the screen.
 */
public class CameraProxy {
    private static final int MAX_PREVIEW_AREA = 1920 * 1080;

    private final Context mContext;
    private final int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mOrientation;

    public CameraProxy(Context context) {
        mContext = context;
    }

    public void openCamera() {
        Camera camera = CameraInterface.getInstance().doOpenCamera(mCameraId);
        mOrientation = computeOrientation();

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
        mPreviewWidth = previewSize.width;
        mPreviewHeight = previewSize.height;
        parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // The JPEG is turned like the preview, so a saved picture stands upright too.
        parameters.setRotation(mOrientation);
        camera.setParameters(parameters);
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        CameraInterface.getInstance().doStartPreview(surfaceTexture);
    }

    public void releaseCamera() {
        CameraInterface.getInstance().doStopCamera();
    }

    /**
     * Preview width in the sensor's own (landscape) orientation.
     */
    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    /**
     * Clockwise degrees (0, 90, 180 or 270) that turn the sensor image upright on the display.
     */
    public int getOrientation() {
        return mOrientation;
    }

    private int computeOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int rotation = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The largest supported size that is not bigger than 1920x1080 (the first size if all are).
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            int area = size.width * size.height;
            if (area <= MAX_PREVIEW_AREA && (best == null || area > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }
}
