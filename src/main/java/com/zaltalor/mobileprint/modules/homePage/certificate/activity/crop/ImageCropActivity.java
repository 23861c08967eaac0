/*
 * Lets the user set four corner points on an image and builds a corrected copy from them. initData
 * reads the source path and flags from the intent, then restores earlier points and rotation from
 * extras or has DeviceManager detect corners. The crop button toggles between detection and
 * resetting the view's points; the rotate button steps the angle by 90 degrees. Confirm prepares a
 * rotated copy if needed, corrects it to the view's points, optionally strips the background and
 * returns path, points and rotation as the result. Both native jobs run on the RENDER_EXECUTORS
 * pool and report on the main thread.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bitmapUtils.BitmapUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.dialog.LoadingDialog;
import com.zaltalor.mobileprint.widget.ImageCropView;

import fileUtils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ixteMex.subscriber.SimpleSubscriber;

import utils.ExecutorsUtils;

public class ImageCropActivity extends BaseMvpActivity {

    private ImageCropView cropView;
    private ImageView imageView;
    private TextView textView;
    private String path;
    /**
     * 0 means the next crop-button tap runs corner detection; 1 means points are set and the next
     * tap resets them and returns to 0.
     */
    private int cropModel = 0;
    /**
     * Degrees of clockwise steps; the rotate button keeps it in 0, 90, 180, 270 via the modulo,
     * while initData takes the "rotate" extra as given.
     */
    private int rotate = 0;
    /**
     * When true, confirm returns the corrected image directly; when false it also runs
     * ipsImgDebackground and returns that output.
     */
    private boolean isDeBackground = false;

    /**
     * Last detected or restored corners; confirm reads the crop view's own points instead, so
     * edits made in the view win.
     */
    private final List<Point> points = new ArrayList<>(4);

    @Override
    public void initView() {
        initTitle("图片裁剪");

        cropView = findViewById(R.id.ic_main);
        imageView = findViewById(R.id.iv_crop_image);
        textView = findViewById(R.id.tv_crop_text);

        findViewById(R.id.ll_rotate).setOnClickListener(v -> {
            // Example: 270 + 90 = 360, and 360 % 360 = 0, so a fourth tap returns to the unrotated
            // image.
            rotate += 90;
            rotate = rotate % 360;
            cropView.setRotate(rotate);
            cropView.initBitmap();
        });

        findViewById(R.id.ll_crop_button).setOnClickListener(v -> {
            // Mode 0 runs detection, which switches to mode 1 on success; otherwise go back to
            // mode 0 and clear the view's points.
            if (cropModel == 0) {
                ipsImgCorrectGetKeyPs();
            } else {
                imageView.setImageResource(R.mipmap.icon_crop_i);
                textView.setText("识别边缘");
                cropModel = 0;
                cropView.resetPoint();
                cropView.invalidate();
            }
        });

        // 点击确定按钮
        findViewById(DirectOffice.R.id.confirm).setOnClickListener(v -> {
            Flowable.create(
                            new FlowableOnSubscribe<String>() {
                                @Override
                                public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                                    // The unrotated source is used as is; any other angle uses a
                                    // cached copy named from the MD5 of the path, e.g.
                                    // "<md5>_90.png" for 90 degrees.
                                    String savePath = path;
                                    if (rotate % 360 != 0) {
                                        savePath = FileUtil.getTempPath() + EncryptUtils.encryptMD5ToString(path)
                                                + "_" + rotate
                                                + ".png";
                                    }
                                    File file = new File(savePath);
                                    // An existing rotated copy is reused, so a second confirm at
                                    // the same angle skips decoding and rotating.
                                    if (!file.exists()) {
                                        Bitmap bitmap = BitmapUtils.compressBitmapFormPath(path, 5000, 5000);
                                        bitmap = BitmapUtils.rotationBitmap(bitmap, rotate);
                                        BitmapUtils.saveBitmap(bitmap, savePath);
                                    }


                                    // Points come from the crop view at confirm time and must
                                    // number at least four for pointsListToInt.
                                    List<Point> points = cropView.getPoints();
                                    int[][] _points = pointsListToInt(points);

                                    // The base name depends only on the source path, not the
                                    // rotation, so each confirm for the same image overwrites the
                                    // same output files.
                                    String destPath = FileUtil.getTempPath() + EncryptUtils.encryptMD5ToString(path);
                                    // 按四个点校正图片
                                    DeviceManager.getInstance().ipsImgCorrect(savePath, destPath + ".png", _points,
                                            0);

                                    // Only one of the two paths is emitted; exceptions thrown in
                                    // this block reach onError through Flowable.create and close
                                    // the dialog.
                                    if (isDeBackground) {
                                        emitter.onNext(destPath + ".png");
                                    } else {
                                        // 去除背景
                                        DeviceManager.getInstance().ipsImgDebackground(destPath + ".png",
                                                destPath + "_gray.png");
                                        emitter.onNext(destPath + "_gray.png");
                                    }

                                    emitter.onComplete();
                                }
                            },
                            BackpressureStrategy.ERROR)
                    .subscribeOn(
                            Schedulers.from(
                                    ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new SimpleSubscriber<String>() {
                                // Shown in onStart and dismissed in onError or onComplete, so it
                                // blocks the screen for the whole job.
                                private LoadingDialog loadingDialog;

                                @Override
                                protected void onStart() {
                                    super.onStart();
                                    loadingDialog = new LoadingDialog("正在生成图片，请稍等...");
                                    loadingDialog.setCancelable(false);
                                    loadingDialog.show(getSupportFragmentManager(), "");
                                }

                                @Override
                                public void onNext(String s) {
                                    Log.w("crop_ceshi", "保存图片：" + s);
                                    // The "points" (int[4][2]) and "rotate" extras match what
                                    // initData reads, so the caller can pass them back to reopen
                                    // this crop.
                                    Intent intent = new Intent();
                                    intent.putExtra("result", s);
                                    intent.putExtra("points", pointsListToInt(cropView.getPoints()));
                                    intent.putExtra("rotate", rotate);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
        });
    }

    @Override
    public void initData() {
        // The source path is required: both native calls and the MD5 cache names read it.
        path = getIntent().getStringExtra("path");
        cropView.setImage(path);

        isDeBackground = getIntent().getBooleanExtra("isDeBackground", false);

        // Earlier points can't be applied until the crop view has been laid out, so they are
        // handed to a one-shot global layout listener.
        if (getIntent().hasExtra("points")) {
            cropModel = 1;
            imageView.setImageResource(R.mipmap.icon_crop_all);
            textView.setText("框选全图");
            cropView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(onGlobalLayoutListener);

            // The saved angle is restored too, so the restored points line up with the rotated
            // image they were taken on.
            rotate = getIntent().getIntExtra("rotate", 0);
            cropView.setRotate(rotate);
        } else {
            // Without saved points, corner detection starts at once and its loading dialog shows
            // over the new screen.
            ipsImgCorrectGetKeyPs();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    /**
     * Converts the first four points, in list order, to rows of {x, y}; a shorter list throws, and
     * extra entries are dropped.
     */
    private int[][] pointsListToInt(List<Point> points) {
        int[][] _points = new int[4][2];
        _points[0][0] = points.get(0).x;
        _points[0][1] = points.get(0).y;
        _points[1][0] = points.get(1).x;
        _points[1][1] = points.get(1).y;
        _points[2][0] = points.get(2).x;
        _points[2][1] = points.get(2).y;
        _points[3][0] = points.get(3).x;
        _points[3][1] = points.get(3).y;
        return _points;
    }

    /**
     * Inverse of pointsListToInt: needs a 4x2 array and returns the corners in row order, logging
     * each pair.
     */
    private List<Point> pointsIntToList(int[][] points) {
        List<Point> _points = new ArrayList<>(4);
        _points.add(new Point(points[0][0], points[0][1]));
        _points.add(new Point(points[1][0], points[1][1]));
        _points.add(new Point(points[2][0], points[2][1]));
        _points.add(new Point(points[3][0], points[3][1]));
        Log.w("crop_ceshi", "points1:" + points[0][0] + "," + points[0][1]);
        Log.w("crop_ceshi", "points2:" + points[1][0] + "," + points[1][1]);
        Log.w("crop_ceshi", "points3:" + points[2][0] + "," + points[2][1]);
        Log.w("crop_ceshi", "points4:" + points[3][0] + "," + points[3][1]);
        return _points;
    }

    /**
     * 获取图片四个点
     */
    private void ipsImgCorrectGetKeyPs() {
        // Asks DeviceManager to fill a 4x2 out-array with corner coordinates for the source image;
        // any exception is passed to onError, which closes the dialog and leaves the mode
        // unchanged.
        Flowable.<List<Point>>create(
                        emitter -> {
                            try {
                                int[][] srcPoints = new int[4][2];
                                DeviceManager.getInstance().ipsImgCorrectGetKeyPs(path, srcPoints, 0);
                                emitter.onNext(pointsIntToList(srcPoints));
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        },
                        BackpressureStrategy.ERROR)
                .subscribeOn(
                        Schedulers.from(
                                ExecutorsUtils.getInstance().getExecutorService("RENDER_EXECUTORS")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SimpleSubscriber<List<Point>>() {
                            private LoadingDialog loadingDialog;

                            @Override
                            protected void onStart() {
                                super.onStart();
                                loadingDialog = new LoadingDialog("边缘识别中，请稍等...");
                                loadingDialog.setCancelable(false);
                                loadingDialog.show(getSupportFragmentManager(), "");
                            }

                            @Override
                            public void onNext(List<Point> points1) {
                                // On success the shared list is replaced, the button switches to
                                // the full-image option, mode becomes 1 and the view redraws with
                                // the found corners.
                                points.clear();
                                points.addAll(points1);
                                imageView.setImageResource(R.mipmap.icon_crop_all);
                                textView.setText("框选全图");
                                cropModel = 1;
                                cropView.setTempPoints(
                                        points.get(0), points.get(1), points.get(2), points.get(3));
                                cropView.invalidate();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
    }

    /**
     * Runs once after layout: reads the "points" extra as int[][], puts it into the shared list
     * and the crop view, then unregisters itself so later layouts don't overwrite the user's
     * edits.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[][] points = (int[][]) getIntent().getSerializableExtra("points");
                    ImageCropActivity.this.points.clear();
                    ImageCropActivity.this.points.addAll(pointsIntToList(points));
                    cropView.setTempPoints(
                            ImageCropActivity.this.points.get(0),
                            ImageCropActivity.this.points.get(1),
                            ImageCropActivity.this.points.get(2),
                            ImageCropActivity.this.points.get(3));
                    cropView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            };
}
