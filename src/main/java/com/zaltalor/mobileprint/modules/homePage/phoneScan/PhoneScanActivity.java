/*
 * Camera screen that takes a document photo. After camera and storage permissions are granted, it
 * opens the camera into a CameraPreview with an OverCameraView overlay for tap-to-focus. A capture
 * is decoded, turned upright, rotated for device and facing, and clipped. If
 * ShareCommon.isNeedTran is set it is saved and cropped at once; otherwise a confirm layout offers
 * save, cancel and rotate. Saving writes a JPEG on the RENDER_EXECUTORS pool, stores its path in
 * currentPhotoPath and opens ImageCropActivity (request 200) or PhoneScanPreviewActivity. An OK
 * crop result is forwarded to the preview screen. The camera is released on every pause and
 * reopened by initViewFind on every resume.
 */
package com.zaltalor.mobileprint.modules.homePage.phoneScan;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bitmapUtils.BitmapUtils;

import camera.CameraPreview;
import camera.OverCameraView;
import camera.PermissionUtils;

import com.example.model_common.LogUtil;
import com.newland.springdialog.AnimSpring;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.ImageCropActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.PhoneScanPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.presenter.PhoneScanPresenter;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.view.IPhoneScanView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import fileUtils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ixteMex.subscriber.SimpleSubscriber;

import sharepresenter.ShareCommon;

import utils.ExecutorsUtils;
import utils.ResString;

public class PhoneScanActivity extends BaseMvpActivity<PhoneScanPresenter> implements IPhoneScanView, View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_phonescan;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_Scan_PhotoScan_Title));
        take_phone1 = findViewById(R.id.take_phone1);
        mPresenter = new PhoneScanPresenter(this, this);
        // Views and click listeners are wired only after both permission groups are granted; any
        // refusal shows a toast and closes the screen.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                initViewFind();
                setOnclickListener();
            }

            @Override
            public void onFailed(Context context) {
                // The system settings page is opened only when both groups are permanently denied;
                // the toast and finish() run on every refusal.
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA)
                        && AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    AndPermission.with(context)
                            .runtime()
                            .setting()
                            .start(0);
                }

                Toast.makeText(context, context.getString(R.string.permission_camra_storage), Toast.LENGTH_SHORT).show();

                finish();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);

        // These two lookups run whatever the permission result is, so imgShow and relative exist
        // even before initViewFind.
        imgShow = findViewById(R.id.img);
        relative = findViewById(com.mg.mobileapp.R.id.relative);
    }

    /**
     * Needs initViewFind to have run first, because the save, cancel, flash and photo buttons are
     * only assigned there.
     */
    private void setOnclickListener() {
        xiangji = findViewById(R.id.xiangji);
        xiangji.setOnClickListener(this);
        take_phone1.setOnClickListener(this);
        mCancleSaveButton.setOnClickListener(this);
        findViewById(R.id.xuanzhuan).setOnClickListener(this);
        mFlashButton.setOnClickListener(this);
        mPhotoButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
    }

    private ImageView xiangji;
    /**
     * isFoucing blocks a new tap-to-focus while one is pending; the autofocus callback or the
     * 3-second timeout clears it.
     */
    private boolean isFoucing;
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean b, Camera camera) {
            isFoucing = false;
            mOverCameraView.setFoucuing(isFoucing);
            mOverCameraView.disDrawTouchFocusRect();
            // Focus has finished, so the pending timeout runnable is cancelled.
            mHandler.removeCallbacks(mRunnable);
        }
    };

    private Handler mHandler = new Handler();
    private Runnable mRunnable;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // Reacts only to a press, and only when no focus is pending.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !isFoucing) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            isFoucing = true;
            if (mCamera != null && !isTakePhoto) {
                // y is reduced by the title bar height to move the tap into overlay coordinates;
                // for example, a tap at y=400 under a 120 px bar focuses at 280.
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y - findViewById(com.mg.mobileapp.R.id.title_bar).getHeight());
            }
            // Fallback that clears the focus state after 3000 ms. isFoucing is set even when no
            // camera is open, and in that case this runnable is the only thing that clears it.
            mRunnable = () -> {
                isFoucing = false;
                mOverCameraView.setFoucuing(isFoucing);
                mOverCameraView.disDrawTouchFocusRect();
            };
            mHandler.postDelayed(mRunnable, 3000);
        }
        return super.onTouchEvent(motionEvent);
    }

    private boolean isTakePhoto;

    private void takePhoto() {
        // Stays true until cancleSavePhoto, blocking further shutter presses and tap-to-focus
        // while a capture is shown or being saved.
        isTakePhoto = true;
        // The JPEG bytes come through the fourth callback; the shutter, raw and postview callbacks
        // are not used.
        mCamera.takePicture(null, null, null, (data, camera) -> {
            bitmap = null;
            bitmap = Bytes2Bimap(data);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            LogUtil.v(width + "====" + height);
            // A frame wider than it is tall, such as 4000x3000, goes through rotaingImageView with
            // 90 so the result is portrait.
            if (width > height) { //宽高互相矫正
                bitmap = BitmapUtils.rotaingImageView(90, bitmap);
            }
            // Same manufacturer/model check as in changeCamera, where these devices get display
            // orientation 270 instead of 90; the extra 180 keeps the image in line with that
            // preview.
            if (Build.MANUFACTURER.equals("LGE") || Build.MODEL.equals("Nexus 5X")) {
                bitmap = BitmapUtils.rotaingImageView(180, bitmap);
            }
            if (currentCameraType == FRONT) {
                bitmap = BitmapUtils.rotaingImageView(180, bitmap);
            }
            Log.w("ceshi", "getWidth" + bitmap.getWidth());
            Log.w("ceshi", "getHeight" + bitmap.getHeight());
            Log.w("ceshi", "(bitmap.getWidth()+bitmap.getHeight()*preview.translationX)" + (bitmap.getWidth() + bitmap.getHeight() * preview.translationX * 2));
            Log.w("ceshi", "(bitmap.getHeight()+bitmap.getWidth()*preview.translationY)" + (bitmap.getHeight() + bitmap.getWidth() * preview.translationY * 2));
            // Target size is width + height·translationX·2 by height + width·translationY·2; for
            // example, 3000x4000 with translationX of -0.05 gives a width of 3000 - 400 = 2600.
            bitmap = BitmapUtils.clipBitmap(bitmap, (int) (bitmap.getWidth() + bitmap.getHeight() * preview.translationX * 2), (int) (bitmap.getHeight() + bitmap.getWidth() * preview.translationY * 2));
            // Raw JPEG bytes are kept until cancleSavePhoto clears them.
            imageData = data;
            // Freezes the preview on the captured frame; cancleSavePhoto restarts it.
            mCamera.stopPreview();

            // In this mode the confirm layout is skipped and the photo is saved and sent to
            // cropping right away.
            if (ShareCommon.isNeedTran) {
                // Writes on the RENDER_EXECUTORS pool and delivers on the main thread. A write
                // error ends in onError, which brings the capture layout back.
                Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                    FileOutputStream fos = null;
                    try {
                        //原图
                        File picFile = FileUtil.createImageFile(PhoneScanActivity.this);
                        currentPhotoPath = picFile.getPath();
                        fos = new FileOutputStream(picFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                        return;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e1) {
                                // A failed close only sets result code 1; the path is still
                                // emitted below.
                                setResult(1);
                                e1.printStackTrace();
                            }
                        }
                    }
                    emitter.onNext(currentPhotoPath);
                    emitter.onComplete();
                }, BackpressureStrategy.ERROR)
                        .subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {

                            @Override
                            protected void onStart() {
                                super.onStart();
                                // onStart runs when the subscription begins, before any file work,
                                // so the dialog covers the whole write.
                                showProgressDialog("", "");
                            }

                            @Override
                            public void onNext(String s) {
                                Intent intent = new Intent(PhoneScanActivity.this, ImageCropActivity.class);
                                intent.putExtra("path", currentPhotoPath);
                                intent.putExtra("isDeBackground", true);
                                // Request code 200 is the one onActivityResult forwards to the
                                // preview screen.
                                startActivityForResult(intent, 200);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideProgressDialog();
                                cancleSavePhoto();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                hideProgressDialog();
                            }
                        });
            } else {
                // Without the mode above, the confirm layout shows the captured bitmap and waits
                // for save, cancel or rotate.
                mPhotoLayout.setVisibility(View.GONE);
                mFlashButton.setVisibility(View.GONE);
                mConfirmLayout.setVisibility(View.VISIBLE);
                imgShow.setImageBitmap(bitmap);
                relative.setVisibility(View.VISIBLE);
            }

        });
    }

    //切换闪光灯是否开启，切换闪光灯图片
    private boolean isFlashing;

    private void switchFlash() {
        // Flag and icon change before the parameters are applied. FLASH_MODE_ON fires the flash at
        // capture time rather than keeping a torch lit.
        isFlashing = !isFlashing;
        mFlashButton.setImageResource(isFlashing ? R.mipmap.flash_open : R.mipmap.flash_close);
        AnimSpring.getInstance(mFlashButton).startRotateAnim(120, 360);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (isFlashing)
                parameters.setFlashMode(parameters.FLASH_MODE_ON);
            else
                parameters.setFlashMode(parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            // Any exception lands here, including a null mCamera when no camera could be opened.
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so the path outlives this instance; both save flows write it on the worker thread
     * and read it on the main thread.
     */
    public static String currentPhotoPath;

    @Override
    protected void onDestroy() {
        // Releases any camera still held when the activity is destroyed.
        if (null != mCamera) {
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();

    }

    //取消保存图片，重新回到拍照界面
    private void cancleSavePhoto() {
        // Restores the capture layout and restarts the preview when a camera is open.
        relative.setVisibility(View.GONE);
        mPhotoLayout.setVisibility(View.VISIBLE);
        mFlashButton.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        if (mCamera != null) {
            mCamera.startPreview();
        }
        imageData = null;
        isTakePhoto = false;
    }

    /**
     * Set in onPause when another package's activity is on top, so the next onResume keeps the
     * captured photo and confirm layout instead of resetting them.
     */
    boolean isBackground = false;

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause so other apps can use it. currentCameraType goes
        // back to BACK because initViewFind reopens the default camera.
        if (null != mCamera) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            currentCameraType = BACK;
        }
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at the top task; if its top activity belongs to another package, the app has gone
        // to the background.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        if (!runningTaskInfo.isEmpty()) {
            ComponentName cn = runningTaskInfo.get(0).topActivity;
            boolean flag = cn.getPackageName().equals(getPackageName());
            if (!flag) { //从前台到后台

                isBackground = true;
                Log.e("onPause", "从前台到后台");

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reopens the camera and rebuilds the preview views.
        initViewFind();
        // Returning from within this app, for example back from the crop screen, resets to the
        // capture layout; returning from another app keeps the current state once and clears the
        // flag.
        if (!isBackground) {
            cancleSavePhoto();
        } else {
            isBackground = false;
            Log.e("onPause", "从后台到前台");
        }

    }

    CameraPreview preview;
    int angle = 0;
    LinearLayout relative;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.take_phone1) {
            finish();

        } else if (v.getId() == R.id.take_photo_button) {
            // Ignored while a capture is in progress or waiting for confirmation.
            if (!isTakePhoto)
                takePhoto();
        } else if (v.getId() == R.id.flash_button) {
            switchFlash();
        } else if (v.getId() == R.id.save_button) {

            // Saves the current bitmap, including any rotations made with the rotate button, with
            // the same write logic as the capture path.
            Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                FileOutputStream fos = null;
                try {
                    //原图
                    File picFile = FileUtil.createImageFile(PhoneScanActivity.this);
                    currentPhotoPath = picFile.getPath();
                    fos = new FileOutputStream(picFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                    return;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e1) {
                            setResult(1);
                            e1.printStackTrace();
                        }
                    }
                }
                emitter.onNext(currentPhotoPath);
                emitter.onComplete();
            }, BackpressureStrategy.ERROR)
                    .subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<String>() {

                        @Override
                        protected void onStart() {
                            super.onStart();
                            showProgressDialog("", "");
                        }

                        @Override
                        public void onNext(String s) {
                            take_phone1.setVisibility(View.VISIBLE);
                            // In transfer mode the photo goes to cropping (request 200); otherwise
                            // it opens the preview screen directly and this screen closes.
                            if (ShareCommon.isNeedTran) {
                                Intent intent = new Intent(PhoneScanActivity.this, ImageCropActivity.class);
                                intent.putExtra("path", s);
                                intent.putExtra("isDeBackground", true);
                                startActivityForResult(intent, 200);
                            } else {
                                Intent intent = new Intent(PhoneScanActivity.this, PhoneScanPreviewActivity.class);
                                intent.putExtra("path", s);
                                startActivity(intent);
                                finish();
                            }
                        }


                        @Override
                        public void onError(Throwable t) {
                            // On a write error only the dialog is hidden; the confirm layout stays
                            // up, so saving can be tried again.
                            super.onError(t);
                            hideProgressDialog();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            hideProgressDialog();
                        }
                    });
        } else if (v.getId() == R.id.cancle_save_button) {
            cancleSavePhoto();
        } else if (v.getId() == R.id.xuanzhuan) {
            if (bitmap != null) {
                showProgressDialog("", "");
                // Rotation runs on a new thread, which replaces the bitmap field; the view is
                // updated on the UI thread afterwards. Each tap passes -90 to rotaingImageView.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        bitmap = BitmapUtils.rotaingImageView(-90, bitmap);
                        angle += 90;
                        runOnUiThread(() -> {
                            relative.setVisibility(View.VISIBLE);
                            imgShow.setImageBitmap(bitmap);

                            hideProgressDialog();
                        });
                    }
                }.start();
            }
        } else if (v.getId() == R.id.xiangji) {//旋转相机，前后置切换
            // If the switch fails and no camera is left open, the state returns to the back camera
            // and initViewFind reopens the default camera and rebuilds the preview.
            try {
                changeCamera();
            } catch (Exception e) {
                if (mCamera == null) {
                    currentCameraType = BACK;
                    initViewFind();
                }
            }
        }
    }

    //切换相机，前后置
    private void changeCamera() throws IOException {
        // The current camera must be released before another can be opened, because it is held
        // exclusively until release.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.lock();
        mCamera.release();
        mCamera = null;
        // Toggles facing; openCamera also updates currentCameraType. If the wanted facing does not
        // exist it returns null, the next call throws, and the handler in onClick recovers.
        if (currentCameraType == FRONT) {
            mCamera = openCamera(BACK);
        } else if (currentCameraType == BACK) {
            mCamera = openCamera(FRONT);
        }
        // Portrait preview uses orientation 90, except on the two device matches that need 270.
        if (android.os.Build.MANUFACTURER.equals("LGE") || android.os.Build.MODEL.equals("Nexus 5X")) {
            mCamera.setDisplayOrientation(270);
        } else {
            mCamera.setDisplayOrientation(90);
        }
        // Reuses the existing preview surface instead of rebuilding the views, as initViewFind
        // does.
        mCamera.setPreviewDisplay(preview.getHolder());
        mCamera.startPreview();


    }

    private Camera mCamera;
    private FrameLayout mPreviewLayout;
    private RelativeLayout mPhotoLayout;
    private RelativeLayout mConfirmLayout;
    private boolean previewRunning = false;
    ImageView take_phone1;
    private static final int FRONT = 1;//前置摄像头标记
    private static final int BACK = 2;//后置摄像头标记
    private int currentCameraType = BACK;//当前打开的摄像头标记
    private ImageView
            mCancleSaveButton,
            mSaveButton,
            mFlashButton,
            mPhotoButton;
    private OverCameraView mOverCameraView;
    ImageView imgShow;


    /**
     * Called after permission is granted, on every resume, and after a failed camera switch. An
     * open failure is swallowed, leaving mCamera null, and CameraPreview is built with that null.
     * The overlay is added after the preview so it draws on top.
     */
    public void initViewFind() {
        mPreviewLayout = findViewById(R.id.camera_preview_layout);
        mPhotoLayout = findViewById(R.id.ll_photo_layout);
        mConfirmLayout = findViewById(com.mg.mobileapp.R.id.ll_confirm_layout);
        mPhotoButton = findViewById(R.id.take_photo_button);
        mCancleSaveButton = findViewById(R.id.cancle_save_button);
        mSaveButton = findViewById(R.id.save_button);
        mFlashButton = findViewById(R.id.flash_button);
        mMaskImage = findViewById(R.id.mask_img);
        rlCameraTip = findViewById(R.id.camera_tip);
        mPassportEntryAndExitImage = findViewById(R.id.passport_entry_and_exit_img);
        try {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            // Camera.open() with no argument opens the first back-facing camera, which matches
            // currentCameraType being BACK after onPause.
            mCamera = Camera.open();
        } catch (Exception e) {
        }
        preview = new CameraPreview(this, mCamera);
        mOverCameraView = new OverCameraView(this);
        mOverCameraView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        mPreviewLayout.removeAllViews();
        mPreviewLayout.addView(preview);
        mPreviewLayout.addView(mOverCameraView);
        // After 3 seconds, asks for focus at overlay point (0, 0) unless a capture is under way.
        // It replaces mRunnable, so an earlier autofocus callback can cancel it while it is
        // pending.
        mRunnable = () -> {
            if (mCamera != null && !isTakePhoto) {
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, 0, 0);
            }
            isFoucing = false;
            mOverCameraView.setFoucuing(isFoucing);
            mOverCameraView.disDrawTouchFocusRect();
        };
        mHandler.postDelayed(mRunnable, 3000);
    }

    private RelativeLayout rlCameraTip;
    private ImageView mMaskImage;

    //证件识别
    private ImageView mPassportEntryAndExitImage;

    Bitmap bitmap;

    /**
     * 打开前置或或则后置摄像头
     */
    private Camera openCamera(int type) {
        // Scans every camera; if several share a facing, the highest index wins. For example, with
        // 0 = back and 1 = front, FRONT opens index 1. currentCameraType is set even when null is
        // returned.
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }

        currentCameraType = type;
        if (type == FRONT && frontIndex != -1) {
            return Camera.open(frontIndex);
        } else if (type == BACK && backIndex != -1) {
            return Camera.open(backIndex);
        }
        return null;
    }

    private byte[] imageData;

    /**
     * Returns null for an empty array; decodeByteArray also returns null for bytes it cannot
     * decode.
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 200 is forwarded; its "result" extra becomes the preview's
        // path, and any other result leaves this screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                Intent intent1 = new Intent(PhoneScanActivity.this, PhoneScanPreviewActivity.class);
                intent1.putExtra("path", intent.getStringExtra("result"));
                startActivity(intent1);
                finish();
            }
        }
    }

    @Override
    public void initData() {

    }
}
