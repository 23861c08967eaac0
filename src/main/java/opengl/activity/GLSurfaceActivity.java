/*
 * Activity that shows a camera preview view from its layout and takes a picture when the shutter
 * button is tapped. onCreate stores this instance in a static field, wires the button and reads
 * the preview view's CameraProxy. onDestroy clears the static field only if it still points to
 * this instance. The shutter click goes to CameraInterface's singleton, not to the stored proxy.
 */
package opengl.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.model_comment.R;

import opengl.activity.drawer.CameraProxy;

public class GLSurfaceActivity extends AppCompatActivity {
    /**
     * Static reference to the most recently created instance; cleared when that instance is destroyed.
     */
    public static GLSurfaceActivity activity;
    Button shutterBtn;
    private CameraProxy mCameraProxy;
    private static final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glsurface);
        activity = GLSurfaceActivity.this;
        opengl.activity.drawer.CameraGLSurfaceView cameraSurfaceView = findViewById(R.id.camera_textureview);

        shutterBtn = findViewById(R.id.btn_shutter);
        shutterBtn.setOnClickListener(new BtnListeners());

        mCameraProxy = cameraSurfaceView.getCameraProxy();
    }

    /**
     * Returns the display size in pixels as a Point, with x as width and y as height, read from
     * the resources' DisplayMetrics.
     */
    private Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        return new Point(mScreenWidth, mScreenHeight);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops a newer instance, already stored in the field, from being
        // cleared when an older one is destroyed.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    private class BtnListeners implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CameraInterface.getInstance().doTakePicture();
        }
    }
}
