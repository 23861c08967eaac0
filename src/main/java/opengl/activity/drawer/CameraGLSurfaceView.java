/*
 * Draws live camera frames with OpenGL ES on the GL thread. A camera frame triggers
 * onFrameAvailable, which requests a render. onDrawFrame then takes the newest frame into the
 * external texture and draws it with two matrices. The first matrix comes from onSurfaceChanged
 * and turns and scales the quad. The second is read from the SurfaceTexture on each frame. The
 * camera can be started from onSurfaceCreated or from surfaceCreated through queueEvent, and the
 * mCameraStarted flag keeps it from being opened twice.
 */
package opengl.activity.drawer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the camera preview through OpenGL ES 2: the camera writes into a SurfaceTexture, and
 * each new frame is drawn turned upright and fitted into the view with its aspect ratio kept.
 * The camera is opened when the surface is created and released when it is destroyed.
 */
public class CameraGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "CameraGLSurfaceView";

    /**
     * The position is multiplied by the matrix that rotates and scales the quad. The texture
     * coordinate goes through the SurfaceTexture's transform matrix so the frame is sampled the
     * right way round.
     */
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uMvpMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = uMvpMatrix * aPosition;\n"
            + "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * Camera frames arrive in an external texture, so the shader needs the OES extension and
     * samplerExternalOES instead of sampler2D.
     */
    private static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    /**
     * The corners are in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     * TEX_COORDS lists the same corners in the same order, so texture (0,0) lands on the
     * bottom-left vertex.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final CameraProxy mCameraProxy;
    private final FloatBuffer mVertexBuffer = toBuffer(VERTICES);
    private final FloatBuffer mTexCoordBuffer = toBuffer(TEX_COORDS);
    private final float[] mTexMatrix = new float[16];
    /**
     * Written in onSurfaceChanged and read in onDrawFrame, both on the GL thread.
     */
    private final float[] mMvpMatrix = new float[16];

    private SurfaceTexture mSurfaceTexture;
    private int mTextureId;
    private int mProgram;
    /**
     * Volatile because surfaceDestroyed clears it on the UI thread while startCamera reads and
     * sets it on the GL thread.
     */
    private volatile boolean mCameraStarted = false;

    public CameraGLSurfaceView(Context context) {
        this(context, null);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraProxy = new CameraProxy(context);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Nothing is drawn until requestRender is called, and that call comes from
        // onFrameAvailable.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public CameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Shaders can only be compiled while a GL context is current, so the program is built here
        // and not in the constructor.
        mProgram = createProgram();

        if (mSurfaceTexture != null) {
            // A new GL context: the old texture is gone, so the camera restarts on the new one.
            mSurfaceTexture.release();
            mCameraStarted = false;
        }
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        startCamera();
    }

    /**
     * Runs on the GL thread. Does nothing before the first onSurfaceCreated, which starts the
     * camera itself.
     */
    private void startCamera() {
        // Both onSurfaceCreated and the event queued by surfaceCreated can reach this method, and
        // the flag makes the second call do nothing.
        if (mSurfaceTexture == null || mCameraStarted) {
            return;
        }
        try {
            // openCamera fills in the preview size and orientation that onSurfaceChanged reads
            // later. If it throws, those stay 0 and the scale stays at 1.
            mCameraProxy.openCamera();
            mCameraProxy.startPreview(mSurfaceTexture);
            mCameraStarted = true;
        } catch (RuntimeException e) {
            Log.e(TAG, "camera could not be opened", e);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Size of the preview as it stands on the screen, after turning it upright.
        boolean turned = mCameraProxy.getOrientation() % 180 != 0;
        float imageWidth = turned ? mCameraProxy.getPreviewHeight() : mCameraProxy.getPreviewWidth();
        float imageHeight = turned ? mCameraProxy.getPreviewWidth() : mCameraProxy.getPreviewHeight();
        float scaleX = 1f;
        float scaleY = 1f;
        // Example: a 1920x1080 preview at orientation 90 counts as 1080x1920, with aspect 0.5625.
        // In a 1080x2340 view, whose aspect is about 0.4615, the image is the wider of the two, so
        // scaleY is about 0.82. The picture then fills the width, with black bars above and below.
        if (imageWidth > 0 && imageHeight > 0 && height > 0) {
            float imageAspect = imageWidth / imageHeight;
            float viewAspect = (float) width / height;
            if (imageAspect > viewAspect) {
                scaleY = viewAspect / imageAspect;
            } else {
                scaleX = imageAspect / viewAspect;
            }
        }
        // scaleM and then rotateM give M = S·R, so each vertex is rotated first and scaled
        // afterwards in screen axes. That is why the scale uses the turned width and height.
        Matrix.setIdentityM(mMvpMatrix, 0);
        Matrix.scaleM(mMvpMatrix, 0, scaleX, scaleY, 1f);
        // Clockwise on screen is a negative angle in GL's y-up space.
        Matrix.rotateM(mMvpMatrix, 0, -mCameraProxy.getOrientation(), 0f, 0f, 1f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mSurfaceTexture == null) {
            return;
        }
        // Must run on the GL thread with the context current. It takes in the newest frame, and
        // the transform matrix read next belongs to that frame.
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mTexMatrix);

        GLES20.glUseProgram(mProgram);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uMvpMatrix"), 1, false, mMvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        // Unit 0 here matches the value 0 set for uTexture below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTexture"), 0);
        // Four vertices in a strip make two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only asks for a redraw; the frame itself is taken in later by onDrawFrame on the GL
        // thread.
        requestRender();
    }

    /**
     * The GL context outlives a destroyed surface (the activity does not pause this view), so
     * onSurfaceCreated does not run again: the camera is reopened here when the surface returns.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // startCamera uses the SurfaceTexture, which belongs to the GL thread, so it is run there
        // through queueEvent.
        queueEvent(this::startCamera);
    }

    /**
     * Frees the camera for other apps while the view is not on screen.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before the camera is released, so the next startCamera opens it again.
        mCameraStarted = false;
        mCameraProxy.releaseCamera();
        super.surfaceDestroyed(holder);
    }

    /**
     * A failed link is only logged, with the info log. The program id is returned in either case.
     */
    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * glVertexAttribPointer reads from native memory, so the buffer is direct and in native byte
     * order, at 4 bytes per float. The position is reset to 0 so GL reads from the first value.
     */
    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
