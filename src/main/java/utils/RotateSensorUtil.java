package utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows how the device is held, from the accelerometer, while the screen itself stays locked in
 * portrait. Each time the device settles in another quarter turn, RotateCallBack gets the angle to
 * turn on-screen views from and to so they stay upright: 0 upright, 90 when the device lies on its
 * left side, 180 upside down, -90 (or the equivalent reached by the shorter way) on its right side.
 */
public class RotateSensorUtil implements SensorEventListener {

    /**
     * Gravity along the tilted axis, in m/s², needed before a new orientation is taken. Values
     * near the 45-degree diagonal and a device lying flat are ignored, so the views do not
     * flicker.
     */
    private static final float THRESHOLD = 6f;

    private final SensorManager sensorManager;
    private final RotateCallBack callBack;
    /**
     * Angle last reported; it can leave the -180..180 range because turns take the shorter way.
     */
    private int currentDegrees;

    /**
     * Starts listening right away; call unregisterSensor when the screen goes away. Does nothing
     * on devices without an accelerometer.
     */
    public RotateSensorUtil(Context context, RotateCallBack callBack) {
        this.callBack = callBack;
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int target;
        if (y > THRESHOLD && Math.abs(x) < THRESHOLD) {
            target = 0;
        } else if (y < -THRESHOLD && Math.abs(x) < THRESHOLD) {
            target = 180;
        } else if (x > THRESHOLD && Math.abs(y) < THRESHOLD) {
            target = 90;
        } else if (x < -THRESHOLD && Math.abs(y) < THRESHOLD) {
            target = -90;
        } else {
            return;
        }
        // Turn the shorter way: the difference is brought into -180..179.
        int delta = ((target - currentDegrees) % 360 + 540) % 360 - 180;
        if (delta == 0) {
            return;
        }
        int from = currentDegrees;
        currentDegrees = from + delta;
        if (callBack != null) {
            callBack.rotateCallBack(from, currentDegrees);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Receives each new orientation as a rotation from fromDegrees to endDegrees, clockwise
     * positive, as View.setRotation uses them.
     */
    public interface RotateCallBack {
        void rotateCallBack(int fromDegrees, int endDegrees);
    }
}
