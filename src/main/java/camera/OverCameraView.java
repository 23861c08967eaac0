package camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Transparent view laid over a CameraPreview. A tap position is turned into a focus and metering
 * area for the camera, auto focus is started, and a square is drawn around the point until
 * disDrawTouchFocusRect is called.
 */
public class OverCameraView extends View {

    private static final String TAG = "OverCameraView";

    /**
     * Half the side of the drawn square, in dp.
     */
    private static final int FOCUS_HALF_SIZE_DP = 40;

    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect touchFocusRect;
    private boolean isFoucuing;

    public OverCameraView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2 * density);
        focusPaint.setColor(Color.WHITE);
    }

    /**
     * Focuses the camera on the view point (x, y) and draws the focus square there. The callback
     * gets the camera's answer. Setting the focus area is skipped on cameras without focus areas,
     * and a camera that has been released is ignored.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        int half = (int) (FOCUS_HALF_SIZE_DP * getResources().getDisplayMetrics().density);
        touchFocusRect = new Rect((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        isFoucuing = true;
        postInvalidate();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Area> areas = Collections.singletonList(new Camera.Area(toCameraArea(x, y), 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            Log.w(TAG, "touch focus failed: " + e.getMessage());
        }
    }

    /**
     * Records whether a focus pass is running; the square is drawn only while it is.
     */
    public void setFoucuing(boolean foucuing) {
        isFoucuing = foucuing;
    }

    /**
     * Removes the focus square.
     */
    public void disDrawTouchFocusRect() {
        touchFocusRect = null;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchFocusRect != null && isFoucuing) {
            canvas.drawRect(touchFocusRect, focusPaint);
        }
    }

    /**
     * Maps a view point to the camera's area space, which runs from -1000 to 1000 in the sensor's
     * own (landscape) orientation. The preview is shown turned by 90 degrees, or 270 on the
     * devices CameraPreview treats that way, so the axes are swapped accordingly.
     */
    private Rect toCameraArea(float x, float y) {
        float width = Math.max(1, getWidth());
        float height = Math.max(1, getHeight());
        float sensorX;
        float sensorY;
        if (Build.MANUFACTURER.equals("LGE") || Build.MODEL.equals("Nexus 5X")) {
            sensorX = 1 - y / height;
            sensorY = x / width;
        } else {
            sensorX = y / height;
            sensorY = 1 - x / width;
        }
        int centerX = (int) (sensorX * 2000 - 1000);
        int centerY = (int) (sensorY * 2000 - 1000);
        int half = 100;
        return new Rect(clamp(centerX - half), clamp(centerY - half), clamp(centerX + half), clamp(centerY + half));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
