/*
 * Shows a live camera preview on a surface and sizes itself to match the chosen preview
 * resolution. The caller hands in an open Camera. surfaceCreated then reads its supported sizes,
 * picks a 16:9 preview size and the largest 16:9 picture size, and resizes and shifts the view so
 * the image is centred. Finally it starts the preview. surfaceDestroyed stops and releases that
 * same Camera, so the view owns it from then on. The public translation fields keep the offset
 * ratios for other code to read.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.SortedSet;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Holder of this view's own surface, registered with this object as its callback.
     */
    private SurfaceHolder mHolder;

    private Camera mCamera;

    /**
     * Set to true only after startPreview returns without an exception.
     */
    private boolean isPreview;

    private AspectRatio mAspectRatio;

    private final SizeMap mPreviewSizes = new SizeMap();
    /**
     * Both maps are cleared and refilled each time the surface is created, so a recreated surface
     * does not pile up duplicate sizes.
     */
    private final SizeMap mPictureSizes = new SizeMap();

    private int mDisplayOrientation;
    private Context context;

    //横向偏移量
    public float translationX = 0;
    //纵向偏移量
    public float translationY = 0;


    /**
     * The context must be an Activity, or the cast for the display rotation throws.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.context = context;
        mCamera = camera;
        mHolder = this.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // getRotation returns 0 to 3, so this yields 0, 90, 180 or 270 degrees.
        mDisplayOrientation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation() * 90;
        // The target ratio is fixed at 16:9 for both preview and picture sizes.
        mAspectRatio = AspectRatio.of(16, 9);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any exception from here on, including an interrupt, is caught below, and the preview
            // then stays off.
            Thread.sleep(50);
            // These device checks use a 270-degree display orientation; all others use 90.
            if (Build.MANUFACTURER.equals("LGE") || Build.MODEL.equals("Nexus 5X")) {
                mCamera.setDisplayOrientation(270);
            } else {
                mCamera.setDisplayOrientation(90);
            }

            Camera.Parameters parameters = mCamera.getParameters();

            mPreviewSizes.clear();
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                mPreviewSizes.add(new Size(size.width, size.height));
            }

            mPictureSizes.clear();
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                mPictureSizes.add(new Size(size.width, size.height));
            }
            SortedSet<Size> sizes = mPreviewSizes.sizes(mAspectRatio);
            for (int i = 0; i < mPreviewSizes.getmRatios().size(); i++) {

            }
            Log.v("", "============222222=======");
            if (sizes != null && sizes.size() > 0) {
                Log.v("", "===================");
                Size size = chooseOptimalSize(sizes);
                parameters.setPreviewSize(size.getWidth(), size.getHeight());
                Log.v("======", size.getWidth() + "=====" + size.getHeight());

                Log.w("ceshi", "onMeasure_widht:" + getMeasuredWidth());
                Log.w("ceshi", "onMeasure_height:" + getMeasuredHeight());
                //预览控件宽高比
                float needPreview = (float) getMeasuredWidth() / (float) getMeasuredHeight();
                //以实际分辨率的宽高比为准进行截取（相机旋转90度，宽高互换）
                float preview = (float) size.getHeight() / (float) size.getWidth();

                //如果宽高比不同，调整控件尺寸并偏移以对齐预览
                if (needPreview != preview) {

                    // The view is narrower than the image. For example, height 2160, preview
                    // 0.5625 and needPreview 0.5 give width 1215 and offsetRatio -0.03125. That
                    // shifts the view by -67.5 px, half the added 135 px, which centres it.
                    if (needPreview < preview) {
                        float offsetRatio = (needPreview - preview) / 2;
                        Log.w("ceshi", "ll==" + offsetRatio + "," + ((float) getMeasuredHeight() * offsetRatio));
                        //以高度为标准计算x轴偏移量
                        Log.w("ceshi", "123123===" + (int) ((float) getMeasuredHeight() * preview));
                        // This stores the ratio, not pixels.
                        translationX = offsetRatio;
                        setTranslationX((float) getMeasuredHeight() * (offsetRatio));
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
                        lp.width = (int) ((float) getMeasuredHeight() * preview);
                    } else {
                        //根据预览高宽比和图像高宽比的差值计算y轴偏移量
                        float offsetRatio = ((float) getMeasuredHeight() / (float) getMeasuredWidth() - (float) size.getWidth() / (float) size.getHeight()) / 2;
                        Log.w("ceshi", "ll2222==" + offsetRatio + "," + ((float) getMeasuredWidth() * offsetRatio));
                        translationY = offsetRatio;
                        setTranslationY((float) getMeasuredWidth() * (offsetRatio));

                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
                        lp.height = (int) ((float) getMeasuredWidth() * (float) size.getWidth() / (float) size.getHeight());
                    }
                    // Changing the layout params alone does not re-measure the view, so a new
                    // layout pass is requested.
                    requestLayout();
                }

                sizes = mPictureSizes.sizes(mAspectRatio);
                if (sizes != null && sizes.size() > 0) {
                    // The last element of the ascending set, which is the largest 16:9 picture
                    // size.
                    size = sizes.last();
                    parameters.setPictureSize(size.getWidth(), size.getHeight());
                }
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Saved pictures are always tagged with a 90-degree rotation, whatever the device
            // orientation.
            parameters.setRotation(90);
            //应用设置的参数
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            //启动摄像头预览
            mCamera.startPreview();
            // surfaceDestroyed stops and releases the camera whether or not this line was reached.
            isPreview = true;
        } catch (Exception e) {
            Log.e("CameraPreview", "相机预览错误: " + e.getMessage());
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Once released, the Camera cannot be used again. A new instance must be passed to a new
        // view.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
            }
        }
    }

    // 根据窗口尺寸得到高宽比
    private AspectRatio getDeviceAspectRatio(Activity activity) {
        // The ratio is built as height to width of the window's decor view.
        int x = activity.getWindow().getDecorView().getWidth();
        return AspectRatio.of(
                activity.getWindow().getDecorView().getHeight(), x
        );
    }

    // 选择相机预览的尺寸
    // 纵向时先将宽和高颠倒过来，从小到大找到第一个不小于控件宽高的尺寸
    private Size chooseOptimalSize(SortedSet<Size> sizes) {
        int desiredWidth = getWidth();
        int desiredHeight = getHeight();
        // In portrait the sensor's width runs along the view's height, so the two are swapped. For
        // example, 1080x1920 becomes 1920x1080. The swap uses sums instead of a temporary
        // variable.
        if (!isLandscape(mDisplayOrientation)) {
            desiredWidth += desiredHeight;
            desiredHeight = desiredWidth - desiredHeight;
            desiredWidth = desiredWidth - desiredHeight;
        }

        Size result = null;
        // If no size covers both dimensions, the loop ends on the last one, which is the largest.
        // An empty set returns null, but the caller only calls this with a non-empty set.
        for (Size size : sizes) { // Iterate from small to large
            result = size;
            if (desiredWidth <= size.getWidth() && desiredHeight <= size.getHeight()) {
                break;
            }
        }
        return result;
    }

    // 方向是否是横向
    private boolean isLandscape(int orientation) {
        return (orientation == 90 || orientation == 270);
    }

    /**
     * Size and format changes are ignored. The camera is set up only when the surface is created.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


}
