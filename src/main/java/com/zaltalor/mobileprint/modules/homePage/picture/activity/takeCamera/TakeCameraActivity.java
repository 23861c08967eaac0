/*
 * Runs a one-shot camera screen. onCreate asks for camera and storage permission, and success
 * opens the camera; after that, onPause releases it and onResume reopens it. A shutter tap freezes
 * the preview, turns and trims the frame, and swaps the shutter controls for retake, rotate and
 * save. Retake returns to the live preview, rotate turns the shown bitmap, and save writes it on a
 * worker thread and returns its path. mCamera being null means no camera is open, and isTakePhoto
 * marks that a photo is shown; these two gate the shutter, the flash and the camera switch.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.takeCamera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bitmapUtils.BitmapUtils;

import camera.CameraPreview;
import camera.PermissionUtils;

import com.yanzhenjie.permission.runtime.Permission;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.databinding.ActivityTakeCameraBinding;

import fileUtils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes one photo with the legacy Camera API for the album screen. The photo is shown for retake,
 * rotate or save; save writes it as a JPEG and returns its path as the "result" extra with
 * RESULT_OK.
 */
public class TakeCameraActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This screen's own markers for the camera facing; openCamera maps them to CameraInfo.
     */
    private static final int FRONT = 1;
    private static final int BACK = 2;

    private ActivityTakeCameraBinding binding;
    /**
     * Null whenever no camera is open; startCamera and the click handlers test it.
     */
    private Camera mCamera;
    private CameraPreview preview;
    /**
     * Starts on the back camera; the switch button flips it between FRONT and BACK.
     */
    private int currentCameraType = BACK;
    /**
     * Set only after permission succeeds, so onResume does not open the camera before access is
     * granted.
     */
    private boolean permissionGranted;
    /**
     * True from the shutter tap until retake; while set, a second shot and the camera switch are
     * ignored.
     */
    private boolean isTakePhoto;
    private boolean isFlashing;
    /**
     * The photo being shown; null when none is shown, which makes rotate and save do nothing.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked before the window exists; takePhoto turns landscape frames upright to
        // match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        binding = ActivityTakeCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.takePhotoButton.setOnClickListener(this);
        binding.takePhone1.setOnClickListener(this);
        binding.flashButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.cancleSaveButton.setOnClickListener(this);
        binding.xuanzhuan.setOnClickListener(this);
        binding.xiangji.setOnClickListener(this);
        // The camera opens only once both camera and storage are granted; on refusal the screen
        // closes without a result.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                permissionGranted = true;
                startCamera();
            }

            @Override
            public void onFailed(Context context) {
                Toast.makeText(context, context.getString(R.string.permission_camra_storage), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onResume may run before the permission callback; if both reach
        // startCamera, its null check keeps a single camera open.
        if (permissionGranted) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A legacy Camera can be held by only one client, so it is released in the background and
        // reopened in onResume.
        releaseCamera();
    }

    /**
     * Opens the current camera and puts a new preview into the layout; does nothing while a
     * camera is already open.
     */
    private void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            // Opening can throw, for example when the camera is busy; mCamera then stays null and
            // no preview is added.
            mCamera = openCamera(currentCameraType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCamera == null) {
            return;
        }
        preview = new CameraPreview(this, mCamera);
        // Clears any earlier preview so only one stays in the layout.
        binding.cameraPreviewLayout.removeAllViews();
        binding.cameraPreviewLayout.addView(preview);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
        // Clears the preview even when no camera was open.
        binding.cameraPreviewLayout.removeAllViews();
    }

    /**
     * Opens the last camera facing the wanted way, or null when none does.
     */
    private Camera openCamera(int type) {
        int frontIndex = -1;
        int backIndex = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Later indexes overwrite earlier ones; with cameras 0 back, 1 front and 2 back, BACK
        // opens index 2.
        for (int cameraIndex = 0; cameraIndex < Camera.getNumberOfCameras(); cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }
        if (type == FRONT && frontIndex != -1) {
            return Camera.open(frontIndex);
        } else if (type == BACK && backIndex != -1) {
            return Camera.open(backIndex);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.take_photo_button) {
            // The shutter does nothing while a photo is shown or when no camera is open.
            if (!isTakePhoto && mCamera != null) {
                takePhoto();
            }
        } else if (id == R.id.take_phone1) {
            finish();
        } else if (id == R.id.flash_button) {
            switchFlash();
        } else if (id == R.id.save_button) {
            savePhoto();
        } else if (id == R.id.cancle_save_button) {
            cancelSavePhoto();
        } else if (id == R.id.xuanzhuan) {
            if (bitmap != null) {
                // Each tap turns the shown photo by −90 degrees; four taps bring it back, and save
                // writes it as it is shown.
                bitmap = BitmapUtils.rotaingImageView(-90, bitmap);
                binding.img.setImageBitmap(bitmap);
            }
        } else if (id == R.id.xiangji) {
            // Allowed only in live preview; the open camera is released first so openCamera can
            // open the other one.
            if (!isTakePhoto) {
                releaseCamera();
                currentCameraType = currentCameraType == FRONT ? BACK : FRONT;
                startCamera();
            }
        }
    }

    /**
     * Takes the picture, turns it upright as the other camera screens do, crops it to the part the
     * preview showed, and shows it with the confirm buttons.
     */
    private void takePhoto() {
        // Set before the capture so repeated taps cannot start a second takePicture.
        isTakePhoto = true;
        mCamera.takePicture(null, null, null, (data, camera) -> {
            // Keeps the preview frozen on the shot while the result is shown.
            camera.stopPreview();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Data that does not decode sends the screen back to live preview.
            if (bitmap == null) {
                cancelSavePhoto();
                return;
            }
            // A landscape frame is turned upright, for example 4000×3000 becomes 3000×4000.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = BitmapUtils.rotaingImageView(90, bitmap);
            }
            if (Build.MANUFACTURER.equals("LGE") || Build.MODEL.equals("Nexus 5X")) {
                bitmap = BitmapUtils.rotaingImageView(180, bitmap);
            }
            if (currentCameraType == FRONT) {
                bitmap = BitmapUtils.rotaingImageView(180, bitmap);
            }
            // The target width adds height × 2 × preview.translationX to the width, and the target
            // height does the reverse; for 3000×4000 with translationX −0.05, the width becomes
            // 3000 − 400 = 2600.
            bitmap = BitmapUtils.clipBitmap(bitmap,
                    (int) (bitmap.getWidth() + bitmap.getHeight() * preview.translationX * 2),
                    (int) (bitmap.getHeight() + bitmap.getWidth() * preview.translationY * 2));
            // Replaces the shutter controls with the confirm buttons.
            binding.img.setImageBitmap(bitmap);
            binding.img.setVisibility(View.VISIBLE);
            binding.llPhotoLayout.setVisibility(View.GONE);
            binding.flashButton.setVisibility(View.GONE);
            binding.llConfirmLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Drops the shown photo and goes back to the live preview.
     */
    private void cancelSavePhoto() {
        // Clearing the flag lets the shutter and camera switch work again.
        bitmap = null;
        isTakePhoto = false;
        binding.img.setVisibility(View.GONE);
        binding.llConfirmLayout.setVisibility(View.GONE);
        binding.llPhotoLayout.setVisibility(View.VISIBLE);
        binding.flashButton.setVisibility(View.VISIBLE);
        // Restarts the preview stopped in the picture callback.
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    private void switchFlash() {
        if (mCamera == null) {
            return;
        }
        isFlashing = !isFlashing;
        binding.flashButton.setImageResource(isFlashing ? R.mipmap.flash_open : R.mipmap.flash_close);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // FLASH_MODE_ON fires the flash at capture rather than keeping a torch lit.
            parameters.setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            // Shown when the device rejects the flash mode.
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the shown photo as a quality-100 JPEG off the main thread, then returns its path.
     * On a write error the photo stays shown and nothing is returned.
     */
    private void savePhoto() {
        // Takes a final copy of the bitmap so the worker writes the photo shown at the tap, even
        // if a later rotate or retake changes the field.
        final Bitmap photo = bitmap;
        if (photo == null) {
            return;
        }
        // Blocks a second save while the file is written; it is re-enabled on the UI thread.
        binding.saveButton.setEnabled(false);
        new Thread(() -> {
            String path = null;
            try {
                File picFile = FileUtil.createImageFile(TakeCameraActivity.this);
                // try-with-resources closes the stream before the path is used.
                try (FileOutputStream fos = new FileOutputStream(picFile)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                path = picFile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String result = path;
            // Setting the result and finishing happen on the UI thread.
            runOnUiThread(() -> {
                binding.saveButton.setEnabled(true);
                // A null path means the write failed; the photo stays on screen so the user can
                // retry.
                if (result != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }).start();
    }
}
