/*
 * Shows a live camera preview with a tap-to-focus overlay and captures a photo of one or both
 * sides of an ID card. One of two capture paths runs, chosen by ShareCommon.isNeedTran. takePhoto
 * crops the image to the on-screen frame and shows it in a confirm layout. takePhoto2 rotates the
 * full image and saves it to fixed front/back files on a worker executor. currentTakePhotoState
 * comes from the launch intent and decides whether a second side follows the first. The camera is
 * opened in initViewFind once permissions are granted, reopened in onResume and released in
 * onDestroy; touch, capture and callback code share the bitmap, isTakePhoto, isFoucing and
 * mRunnable fields.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import bitmapUtils.BitmapUtils;

import camera.CameraPreview;
import camera.OverCameraView;
import camera.PermissionUtils;

import com.example.model_common.LogUtil;
import com.newland.springdialog.AnimSpring;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.dialog.LoadingDialog;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.CopyPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.SeletePictureActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.presenter.CertificatePresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.view.ICertificateView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import fileUtils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import ixteMex.subscriber.SimpleSubscriber;

import sharepresenter.ShareCommon;

import utils.ExecutorsUtils;
import utils.ResString;
import utils.RotateSensorUtil;

/**
 * RotateSensorUtil.RotateCallBack lets sensor rotation turn the frame view relative5, whose
 * rotation later decides how takePhoto crops.
 */
public class CertificatePrintActivity extends BaseMvpActivity<CertificatePresenter> implements ICertificateView, View.OnClickListener, RotateSensorUtil.RotateCallBack {
    private ImageView mCancleButton;
    private ImageView mCancleSaveButton;
    private ImageView mPhotoButton;
    private ImageView mFlashButton;
    private ImageView mSaveButton;
    private CameraPreview preview;
    private OverCameraView mOverCameraView;
    private Camera mCamera;
    /**
     * Raw JPEG bytes from the last capture, cleared again by cancleSavePhoto and resetTakePhoto.
     */
    private byte[] imageData;
    /**
     * Set on a touch so further taps are ignored until autoFocusCallback or the delayed mRunnable
     * clears it.
     */
    private boolean isFoucing;
    private boolean isFlashing;
    /**
     * Blocks new captures in onClick and touch focus while an image is being captured or shown;
     * cleared by cancleSavePhoto, resetTakePhoto and the first-side branch of takePhoto2.
     */
    private boolean isTakePhoto;
    private FrameLayout mPreviewLayout;
    private RelativeLayout mPhotoLayout;
    private RelativeLayout mConfirmLayout;
    private LoadingDialog loadingDialog;
    private ImageView mPassportEntryAndExitImage;

    private Handler mHandler = new Handler();
    /**
     * Pending focus timeout; autoFocusCallback removes it, so focus state is cleared by whichever
     * comes first.
     */
    private Runnable mRunnable;
    /**
     * 拍照类型
     */
    public static String ParamTakePhotoType = "ParamTakePhotoType";          // 在拍照类型
    /**
     * 正排第一次拍照
     */
    public static final int TAKE_ID_POSITIVE_TYPE_FIRST = 0;

    /**
     * 正排
     */
    public static final int TAKE_ID_POSITIVE_TYPE = 1;

    /**
     * 反排
     */
    public static final int TAKE_ID_NEGATIVE_TYPE = 2;

    /**
     * 当前拍照类型
     */
    private int currentTakePhotoState = TAKE_ID_POSITIVE_TYPE;

    /**
     * Paths saved by savePhoto in the two-sided flow; once it holds the first side, the next save
     * completes the pair and index 0 and 1 go to the preview.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();

    /**
     * Written by savePhoto on its worker thread and read by handler on the main thread after the
     * message arrives.
     */
    public static String currentPhotoPath;

    /**
     * Started for a result; savePhoto sets RESULT_OK, and the int extra selects the single- or
     * two-sided flow.
     */
    public static void startMe(Activity activity, int requestCode, int paramTakePhotoType) {
        Intent intent = new Intent(activity, CertificatePrintActivity.class);
        intent.putExtra(ParamTakePhotoType, paramTakePhotoType);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initData() {
        initTitle(ResString.getString(R.string.PT_Main_CopyType_IDCard));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the single front-side flow.
            currentTakePhotoState = intent.getIntExtra(ParamTakePhotoType, TAKE_ID_POSITIVE_TYPE);
        }
    }

    private void setOnclickListener() {
        mCancleButton.setOnClickListener(this);
        mCancleSaveButton.setOnClickListener(this);
        mFlashButton.setOnClickListener(this);
        mPhotoButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press starts focusing, and only when no focus is already running.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.w("ceshi", "onTouchEvent");
            if (!isFoucing) {
                float x = event.getX();
                float y = event.getY();
                isFoucing = true;
                if (mCamera != null && !isTakePhoto) {
                    // The y coordinate is reduced by linear4's height before it reaches the
                    // overlay's focus rectangle.
                    mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y - linear4.getHeight());
                }
                mRunnable = () -> {
                    isFoucing = false;
                    mOverCameraView.setFoucuing(false);
                    mOverCameraView.disDrawTouchFocusRect();
                };
                // If no autofocus callback arrives within 3000 ms, this clears the focus flag and
                // removes the drawn rectangle.
                mHandler.postDelayed(mRunnable, 3000);
            }
        }
        // Returns the super result, so the touch is not marked as consumed here.
        return super.onTouchEvent(event);

    }

    /**
     * Runs whether focusing succeeded or not, and removes the pending timeout so it cannot fire
     * afterwards.
     */
    private Camera.AutoFocusCallback autoFocusCallback = (success, camera) -> {
        isFoucing = false;
        mOverCameraView.setFoucuing(false);
        mOverCameraView.disDrawTouchFocusRect();
        mHandler.removeCallbacks(mRunnable);
    };

    /**
     * 拍照
     */
    private void takePhoto() {
        // Set before takePicture so that repeated shutter taps are ignored in onClick.
        isTakePhoto = true;
        // Only the JPEG callback is supplied; the decoded picture is turned upright, cropped to
        // the frame and shown for confirmation.
        mCamera.takePicture(null, null, null, (data, camera) -> {
            mPhotoLayout.setVisibility(View.GONE);
            mConfirmLayout.setVisibility(View.VISIBLE);
            imageData = data;
            // Bytes2Bimap returns null for an empty array.
            bitmap = Bytes2Bimap(data);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            LogUtil.v(width + "====" + height);
            // A landscape decode is turned 90 degrees to portrait, for example 4000x3000 becomes
            // 3000x4000.
            if (width > height) {
                bitmap = BitmapUtils.rotaingImageView(90, bitmap);
            }
            // For one manufacturer and one device model the image is turned a further 180 degrees.
            if (Build.MANUFACTURER.equals("LGE") || Build.MODEL.equals("Nexus 5X")) {
                bitmap = BitmapUtils.rotaingImageView(180, bitmap);
            }

            LogUtil.v(relative5.getTop() + "========" + relative5.getLeft());
            try {
                // Bitmap pixels per screen pixel: 3000 / 1080 ≈ 2.78, so a 4000-pixel-high bitmap
                // maps to about 1440 screen pixels.
                Double scale = Double.valueOf(bitmap.getWidth())/Double.valueOf(windowWidth);
                Double bitmapHeight = Double.valueOf(bitmap.getHeight()) / scale;

                int lw = bitmapHeight.intValue();
                img5.setImageBitmap(bitmap);

                int rotation = (int) relative5.getRotation();
                Log.w("ceshi", "relative5.getWidth" + bitmap.getWidth());
                Log.w("ceshi", "relative5.getHeight" + bitmap.getHeight());
                Log.w("ceshi", "relative5.getRotation" + relative5.getRotation());
                Log.w("ceshi", "relative5.getWidth()" + relative5.getWidth());
                Log.w("ceshi", "relative5.getHeight()" + relative5.getHeight());
                Log.w("ceshi", "relative5.getLeft()" + relative5.getLeft());
                Log.w("ceshi", "relative5.getTop()" + relative5.getTop());
                int x = 0;
                int y = 0;
                int bwi = 0;
                int bhei = 0;
                // With the frame upright or upside down, its own left/top and size are used. Left
                // is scaled to bitmap pixels, for example 100 * 3000 / 1080 = 277, minus the
                // preview translation times the bitmap size.
                if (rotation % 180 == 0) {
                    bwi = relative5.getWidth();
                    bhei = relative5.getHeight();
                    x = relative5.getLeft() * bitmap.getWidth() / (windowWidth) - (int) (bitmap.getHeight() * preview.translationX);
                    y = relative5.getTop() * bitmap.getHeight() / (preview.getHeight()) - (int) (bitmap.getWidth() * preview.translationY);
                } else {
                    x = windowWidth / 2;
                    y = relative5.getTop() + relative5.getHeight() / 2;
                    bwi = relative5.getHeight();
                    bhei = relative5.getWidth();
                    x = (x - bwi / 2) * bitmap.getWidth() / windowWidth - (int)(bitmap.getHeight() * preview.translationX);
                    y = (y - bhei / 2) * bitmap.getHeight() / preview.getHeight() - (int)(bitmap.getWidth() * preview.translationY);
                }
                // Converts the crop size from preview pixels to bitmap pixels with integer
                // division, for example 800 * 3000 / 1080 = 2222.
                bwi = bwi * bitmap.getWidth() / preview.getWidth();
                bhei = bhei * bitmap.getHeight() / preview.getHeight();
                Log.w("ceshi", "x:" + x + ",y:" + y);
                Log.w("ceshi", "bwi:" + bwi + ",bhei:" + bhei);

                LogUtil.v(x + "===" + y + "===" + bwi + "====" + bhei);
                // createBitmap throws when the rectangle runs past the bitmap; the catch below
                // only logs it, and the layouts switched above stay as they are.
                bitmap = Bitmap.createBitmap(bitmap, x, y, bwi, bhei);
                LogUtil.v(bitmap.getWidth() + "====" + bitmap.getHeight());
                relative3.setVisibility(View.GONE);
                PT_Copy_AlignPeople_Tips.setVisibility(View.GONE);
                relative6.setVisibility(View.VISIBLE);
                // A turned frame's crop is rotated by rotation + 180 mod 360, so 90 becomes 270
                // and 270 becomes 90.
                if (rotation % 180 != 0) {
                    bitmap = BitmapUtils.rotationBitmap(bitmap, (rotation + 180) % 360);
                }
                showImage.setImageBitmap(bitmap);
                // Freezes the preview behind the confirm layout; cancleSavePhoto or resetTakePhoto
                // restarts it.
                mCamera.stopPreview();
            } catch (Exception e) {
                LogUtil.v(e.toString());
            }

        });

    }

    /**
     * 拍照
     */
    private void takePhoto2() {

        isTakePhoto = true;

        loadingDialog = new LoadingDialog("图片保存中，请稍等。。。");
        // The dialog cannot be dismissed by the user; only onComplete or onError closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show(getSupportFragmentManager(), "");

        mCamera.takePicture(null, null, null, (data, camera) -> {
            imageData = data;
            bitmap = Bytes2Bimap(data);
            // Preview stops at once so the image on screen matches the captured frame while saving
            // runs.
            mCamera.stopPreview();
            // Rotation and saving run on the RENDER_EXECUTORS executor, and the single emitted
            // path is handled on the main thread.
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        bitmap = BitmapUtils.rotaingImageView(90, bitmap);
                    }
                    if (Build.MANUFACTURER.equals("LGE") || Build.MODEL.equals("Nexus 5X")) {
                        bitmap = BitmapUtils.rotaingImageView(180, bitmap);
                    }
                    Log.w("crop_ceshi", "currentTakePhotoState====" + currentTakePhotoState);
                    // The negative side writes back.png and every other state writes front.png in
                    // the app files directory, replacing any earlier file with that name.
                    String savePath = getFilesDir() + (currentTakePhotoState == TAKE_ID_NEGATIVE_TYPE ? "/back.png" : "/front.png");
                    BitmapUtils.saveBitmap(bitmap, savePath);
                    Log.w("crop_ceshi", "crop_ceshi====" + savePath);
                    emitter.onNext(savePath);
                    emitter.onComplete();
                }
            }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>() {

                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNext(String filePath) {
                    // After the first side, the preview restarts, the prompt and outline switch to
                    // the emblem side and capture is allowed again; otherwise both fixed paths are
                    // sent to CopyPreviewActivity without finishing this activity.
                    if (currentTakePhotoState == TAKE_ID_POSITIVE_TYPE_FIRST) {
                        mCamera.startPreview();
                        PT_Copy_AlignPeople_Tips.setText(ResString.getString(R.string.PT_Copy_AlignNationalEmblem_Tips));
                        mNationalEmblemImgView.setVisibility(View.VISIBLE);
                        mPortraitImgView.setVisibility(View.GONE);
                        currentTakePhotoState = TAKE_ID_NEGATIVE_TYPE;
                        isTakePhoto = false;
                    } else {
                        Intent intent = new Intent(CertificatePrintActivity.this, CopyPreviewActivity.class);
                        intent.putExtra("front", getFilesDir() + "/front.png");
                        intent.putExtra("back", getFilesDir() + "/back.png");
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingDialog.dismiss();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    loadingDialog.dismiss();
                }


            });
        });

    }

    /**
     * Shared by both capture callbacks, the takePhoto2 worker and the savePhoto thread.
     */
    Bitmap bitmap;

    /**
     * A zero-length array gives null; decodeByteArray also returns null for bytes it cannot
     * decode, and a null array throws NullPointerException.
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    private void switchFlash() {
        // Flag, icon and animation change first; any exception from the camera parameters is
        // swallowed and leaves them toggled.
        isFlashing = !isFlashing;
        mFlashButton.setImageResource(isFlashing ? R.mipmap.flash_open : R.mipmap.flash_close);
        AnimSpring.getInstance(mFlashButton).startRotateAnim(120, 360);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
        }
    }

    /**
     * 取消预览图
     */
    private void cancleSavePhoto() {
        // Returns to the capture layout; the cancel button is hidden only when a first side is
        // already stored in photoPathList.
        mPhotoLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        mCamera.startPreview();
        if (photoPathList.size() > 0) {
            mCancleButton.setVisibility(View.GONE);
        }
        imageData = null;
        isTakePhoto = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are still null before permissions lead to initViewFind, so nothing is done.
        if (mConfirmLayout == null) {
            return;
        }
        LogUtil.v((mConfirmLayout.getVisibility() != View.VISIBLE) + "================");
        // Outside confirmation the whole screen is rebuilt and reset; during confirmation only the
        // camera and preview views are recreated, so the shown image and confirm layout survive.
        if (mConfirmLayout.getVisibility() != View.VISIBLE) {
            initViewFind();
        } else {
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = Camera.open();
            preview = new CameraPreview(this, mCamera);
            mOverCameraView = new OverCameraView(this);
            mOverCameraView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mPreviewLayout.removeAllViews();
            mPreviewLayout.addView(preview);
            mPreviewLayout.addView(mOverCameraView);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Stops the preview and opens the picture chooser with "all"; this activity stays, and
        // onResume reopens the camera on return.
        if (id == R.id.cancle_button) {
            mCamera.stopPreview();
            Intent intent = new Intent(this, SeletePictureActivity.class);
            intent.putExtra("id_type", "all");
            startActivity(intent);
        } else if (id == R.id.take_photo_button) {
            // Taps during a capture are ignored.
            if (!isTakePhoto) {
                if (ShareCommon.isNeedTran) {
                    takePhoto2();
                } else {
                    takePhoto();
                }
            }
        } else if (id == R.id.flash_button) {
            switchFlash();
        } else if (id == R.id.save_button) {// 保存按钮
            // Saving runs on a plain thread, and savePhoto posts message 1 so handler hides the
            // dialog on the main thread.
            showProgressDialog("", "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    savePhoto();
                }
            }).start();
        } else if (id == R.id.cancle_save_button) {// 取消预览图按钮
            cancleSavePhoto();
        }
    }

    @Override
    public void initView() {
        LogUtil.v(getWindowManager().getDefaultDisplay().getWidth() + "=======" + getWindowManager().getDefaultDisplay().getHeight());
        mPresenter = new CertificatePresenter(this, this);
        // Cached window size is the screen-to-bitmap basis for the crop arithmetic in takePhoto.
        windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Views and listeners are bound only after both permission groups are granted. On failure,
        // the settings page opens only when both groups are permanently denied; the toast and
        // finish happen in every failure case.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                initViewFind();
                setOnclickListener();
            }

            @Override
            public void onFailed(Context context) {
                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA) && AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    // 跳转到应用设置界面。
                    AndPermission.with(context).runtime().setting().start(0);
                }
                Toast.makeText(context, context.getString(R.string.permission_camra_storage), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    ImageView showImage;
    ImageView img5;

    LinearLayout linear4;
    ConstraintLayout relative3;
    RelativeLayout relative6;
    ConstraintLayout relative5;

    int windowWidth = 0, windowHeight = 0;

    ImageView mPortraitImgView;

    ImageView mNationalEmblemImgView;

    TextView PT_Copy_AlignPeople_Tips;
    /**
     * Binds views, releases any earlier camera before opening a new one, rebuilds the preview and
     * overlay, then resets the capture UI.
     */
    public void initViewFind() {
        showImage = (ImageView) findViewById(R.id.showImage);
        img5 = (ImageView) findViewById(R.id.img5);
        linear4 = (LinearLayout) findViewById(com.mg.mobileapp.R.id.linear4);
        relative3 = (ConstraintLayout) findViewById(R.id.relative3);
        relative6 = (RelativeLayout) findViewById(com.mg.mobileapp.R.id.relative6);
        mCancleButton = (ImageView) findViewById(R.id.cancle_button);
        relative5 = (ConstraintLayout) findViewById(R.id.relative5);
        mPortraitImgView = (ImageView) findViewById(R.id.rentou);
        mNationalEmblemImgView = (ImageView) findViewById(R.id.guohui);
        PT_Copy_AlignPeople_Tips = (TextView) findViewById(R.id.PT_Copy_AlignPeople_Tips);
        mPreviewLayout = (FrameLayout) findViewById(R.id.camera_preview_layout);
        mPhotoLayout = (RelativeLayout) findViewById(R.id.ll_photo_layout);
        mConfirmLayout = (RelativeLayout) findViewById(com.mg.mobileapp.R.id.ll_confirm_layout);
        mPhotoButton = (ImageView) findViewById(R.id.take_photo_button);
        mCancleSaveButton = (ImageView) findViewById(R.id.cancle_save_button);
        mSaveButton = (ImageView) findViewById(R.id.save_button);
        mFlashButton = (ImageView) findViewById(R.id.flash_button);
        mPassportEntryAndExitImage = (ImageView) findViewById(R.id.passport_entry_and_exit_img);
        if (mCamera != null) {
            mCamera.release();
        }
        mCamera = Camera.open();
        preview = new CameraPreview(this, mCamera);
        mOverCameraView = new OverCameraView(this);
        mOverCameraView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mPreviewLayout.removeAllViews();
        mPreviewLayout.addView(preview);
        mPreviewLayout.addView(mOverCameraView);
        resetTakePhoto();

    }

    /**
     * Restores the capture UI for the current side and schedules one focus at (0, 0) after 1000 ms
     * through mRunnable.
     */
    private void resetTakePhoto() {
        img5.setImageDrawable(null);
        showImage.setImageDrawable(null);
        relative3.setVisibility(View.VISIBLE);
        relative6.setVisibility(View.GONE);
        PT_Copy_AlignPeople_Tips.setVisibility(View.VISIBLE);
        // The negative side shows the emblem prompt and outline; every other state shows the
        // portrait ones.
        if (currentTakePhotoState == TAKE_ID_NEGATIVE_TYPE) {
            PT_Copy_AlignPeople_Tips.setText(ResString.getString(R.string.PT_Copy_AlignNationalEmblem_Tips));
            mNationalEmblemImgView.setVisibility(View.VISIBLE);
            mPortraitImgView.setVisibility(View.GONE);
        } else {
            PT_Copy_AlignPeople_Tips.setText(ResString.getString(R.string.PT_Copy_AlignPeople_Tips));
            mPortraitImgView.setVisibility(View.VISIBLE);
            mNationalEmblemImgView.setVisibility(View.GONE);
        }
        mConfirmLayout.setVisibility(View.GONE);
        mPhotoLayout.setVisibility(View.VISIBLE);
        mCamera.startPreview();
        mCancleButton.setVisibility(View.GONE);
        imageData = null;
        isTakePhoto = false;
        mRunnable = () -> {
            if (mCamera != null && !isTakePhoto) {
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, 0, 0);
            }
            isFoucing = false;
            mOverCameraView.setFoucuing(false);
            mOverCameraView.disDrawTouchFocusRect();
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * 保存预览图
     */
    private void savePhoto() {
        // Writes the current bitmap as a JPEG at quality 100 to a new file from FileUtil and
        // records its path; RESULT_OK is set only if compress returns without an exception, and a
        // failed close sets result 1.
        FileOutputStream out = null;
        try {
            File myCaptureFile = FileUtil.createImageFile(this);
            currentPhotoPath = myCaptureFile.getPath();
            out = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    setResult(1);
                    e.printStackTrace();
                }
            }
        }
        // Sent even after a failed write, so the progress dialog is always hidden.
        handler.sendEmptyMessage(1);
    }

    /**
     * Created with no arguments while the activity is constructed, so messages are handled on the
     * main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                hideProgressDialog();
                // A non-empty list means the first side is stored; the new path becomes index 1
                // and the pair opens the preview.
                if (photoPathList.size() > 0) {//连续拍照模式不为0
                    photoPathList.add(currentPhotoPath);
                    StartJumpActivity.CopyPreviewActivity(CertificatePrintActivity.this, photoPathList.get(0), photoPathList.get(1));
                    CertificatePrintActivity.this.finish();
                } else {// 单次拍照
                    switch (currentTakePhotoState) {
                        // The first side is stored, the state moves to the negative side and the
                        // UI resets for a second capture without finishing.
                        case TAKE_ID_POSITIVE_TYPE_FIRST:// 正排
                            photoPathList.add(currentPhotoPath);// 第一张
                            currentTakePhotoState = TAKE_ID_NEGATIVE_TYPE;// 第二张
                            resetTakePhoto();
                            break;
                        // A single capture is passed as the front image.
                        case TAKE_ID_POSITIVE_TYPE:// 正排
                            StartJumpActivity.CopyPreviewActivity(CertificatePrintActivity.this, currentPhotoPath, null);
                            CertificatePrintActivity.this.finish();
                            break;
                        // A single negative capture is passed as the back image.
                        case TAKE_ID_NEGATIVE_TYPE:// 反排
                            StartJumpActivity.CopyPreviewActivity(CertificatePrintActivity.this, null, currentPhotoPath);
                            CertificatePrintActivity.this.finish();
                    }
                }
            }
        }
    };

    @Override
    public void rotateCallBack(int fromDegrees, int endDegrees) {
        // Animates the frame over 300 ms; takePhoto reads the resulting rotation to pick its crop
        // branch.
        startRotateAnim(relative5, 300, fromDegrees, endDegrees);
    }

    public void startRotateAnim(View view, long duration, int fromDegrees, float endDegrees) {
        // Animates the view's rotation property, so getRotation holds endDegrees once the
        // animation ends.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, endDegrees);
        rotate.setDuration(duration);
        rotate.start();
    }

    @Override
    protected void onDestroy() {
        // Released and set to null so the null checks in initViewFind and onResume see no open
        // camera.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();
    }
}
