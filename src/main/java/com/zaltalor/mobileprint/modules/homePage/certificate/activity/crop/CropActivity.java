/*
 * Shows a UCrop crop view locked to one ratio and finishes with a UCrop-style result. initView
 * finds the view, hides it until the image loads, attaches the load listener and adds a confirm
 * button. initData then hands the input and output URIs to the view; it uses cropImageView, so it
 * must run after initView. The confirm tap runs cropAndSaveImage, whose callback sets the result
 * and closes the screen. Each failure the code handles, whether missing URIs, a load error or a
 * crop error, sets RESULT_ERROR before finishing.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;

/**
 * Crops the image at the UCrop input URI to the ID-card ratio (593:386) and writes the result to
 * the UCrop output URI. It takes the same extras and returns the same result as UCrop's own
 * screen: RESULT_OK with the output URI, or UCrop.RESULT_ERROR with the error.
 */
public class CropActivity extends BaseMvpActivity {

    /**
     * JPEG quality on Android's 0–100 scale, passed to cropAndSaveImage.
     */
    private static final int COMPRESS_QUALITY = 90;

    private UCropView uCropView;
    private GestureCropImageView cropImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        uCropView = findViewById(R.id.ucrop);
        cropImageView = uCropView.getCropImageView();
        // The crop view stays hidden behind the logo until the image has been decoded.
        uCropView.setAlpha(0f);
        // Width over height: 593 / 386 ≈ 1.536, so the crop frame is wider than it is tall.
        cropImageView.setTargetAspectRatio(593f / 386f);
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                // Fades in from the alpha 0 set above over 300 ms and removes the logo that
                // covered the view while loading.
                uCropView.animate().alpha(1f).setDuration(300);
                findViewById(R.id.image_view_logo).setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailure(Exception e) {
                // A decode failure is reported to the caller as RESULT_ERROR with the exception.
                setResultError(e);
                finish();
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });

        // Built in code and centred in the controls wrapper at full height; a tap starts the crop.
        ImageButton confirm = new ImageButton(this);
        confirm.setImageResource(R.mipmap.dir_check);
        confirm.setBackgroundColor(Color.TRANSPARENT);
        confirm.setOnClickListener(v -> cropAndSaveImage());
        FrameLayout controls = findViewById(R.id.controls_wrapper);
        controls.addView(confirm, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void initData() {
        Uri inputUri = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Without both URIs there is nothing to load or write to, so the screen ends at once with
        // an error result.
        if (inputUri == null || outputUri == null) {
            setResultError(new NullPointerException("Both input and output Uri must be specified"));
            finish();
            return;
        }
        try {
            // The load outcome arrives through the listener set in initView; an exception thrown
            // here is reported the same way as a load failure.
            cropImageView.setImageUri(inputUri, outputUri);
        } catch (Exception e) {
            setResultError(e);
            finish();
        }
    }

    private void cropAndSaveImage() {
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                // The ratio returned is the target set in initView, so callers always get 593/386.
                setResult(RESULT_OK, new Intent()
                        .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                        .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropImageView.getTargetAspectRatio())
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight));
                finish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    /**
     * Packs the throwable under UCrop's error extra.
     */
    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
