/*
 * Drives the copy-preview screen. It captures or picks front and back photos, crops a camera shot,
 * merges two images into one tall JPEG, and then prints, shares or saves it. takingPicture creates
 * an empty file and records it in currentPhotoPath. takingPictureResult then sends that file to a
 * crop tool that writes back into it, and getImgPath hands the path to the view. copyImg builds
 * the combined image on a worker thread and reads shareType, which the popup from setPopuwindow3
 * sets, to pick PDF, picture or album output. Results reach the UI through runOnUiThread or the
 * handler.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import bitmapUtils.BitmapUtils;

import com.example.model_common.AppToast;
import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.CertificatePrintActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.view.ICopyPreviewView;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.SeletePictureActivity;

import fileUtils.FileListUtils;
import fileUtils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ixteMex.common.CommonFunction;

import sharepresenter.ShareManager;

import utils.ResString;

public class CopyPreviewPresenter extends BasePresenter<ICopyPreviewView> implements ICopyPreviewPresenter {

    Activity activity;
    /**
     * Path of the latest file made by createImageFile. takingPicture overwrites it on the calling
     * thread and copyImg on its worker thread, hence volatile. After copyImg runs, it points at
     * the combined image rather than the camera shot.
     */
    volatile String currentPhotoPath;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the presenter. copyImg's worker posts album-save results here to toast them on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // what 1 marks an album save. obj holds the title given to insertImage, and the toast
            // appends it plus .jpg to the public Pictures directory.
            if (msg.what == 1) {
                AppToast.showToast(ResString.getString(R.string.PT_Scan_SaveSuccess_Title) + " : " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + msg.obj.toString() + ".jpg");
            }
        }
    };

    public CopyPreviewPresenter(Activity activity, ICopyPreviewView mView) {
        this.activity = activity;
        this.mView = mView;
    }

    public void takingPicture(int CAMERA_REQUEST) {
        // Without camera permission it only requests it and opens no capture screen, so capture
        // needs a fresh call afterwards.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3002);
        } else {
            try {
                // The file is created first so that currentPhotoPath is set before the capture
                // screen opens. If creation fails, the path keeps its previous value and the
                // screen still opens.
                createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            CertificatePrintActivity.startMe(activity, 12, CAMERA_REQUEST);
        }
    }


    public void seletePicture() {
        Intent intent = new Intent(activity, SeletePictureActivity.class);
        // The two selectors differ only in this extra: front versus back.
        intent.putExtra("id_type", "front");
        activity.startActivity(intent);
    }

    public void seletePicture2() {
        Intent intent = new Intent(activity, SeletePictureActivity.class);
        intent.putExtra("id_type", "back");
        activity.startActivity(intent);
    }


    public void takingPictureResult() {
        // Does nothing when no capture file was recorded or the file no longer exists.
        if (!TextUtils.isEmpty(currentPhotoPath) && new File(currentPhotoPath).exists()) {
            LogUtil.v("=========takingPictureResult========");
            try {
                // Gallery-refresh failures are ignored so that cropping still starts.
                FileListUtils.ablumUpdate(activity, currentPhotoPath);
            } catch (Exception e) {

            }
            // ShareManager.pageName is used as the FileProvider authority. getUriForFile throws if
            // no matching provider covers this path.
            Uri contentUri = FileProvider.getUriForFile(activity, ShareManager.pageName, new File(currentPhotoPath));
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            // The crop result therefore replaces the captured photo at currentPhotoPath, which
            // getImgPath later returns.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);//URI指向源文件
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            // The chooser does not reveal which app will crop, so every app that resolves the
            // intent is granted read and write access to the URI in advance.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // 开启截取工具
            activity.startActivityForResult(Intent.createChooser(intent, "选择剪裁工具"), 3002);
        }
    }

    public void getImgPath() {
        // Skips delivery when no view is attached.
        if (mView != null) {
            mView.getImgPath(currentPhotoPath);
        }
    }


    /**
     * Creates an empty .jpg in the app's external Pictures directory and stores its path in
     * currentPhotoPath as a side effect. createTempFile inserts random digits between prefix and
     * suffix, so names stay unique within the same second. If getExternalFilesDir returns null,
     * createTempFile falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 合成纵向的图片
     */
    private Bitmap newBitmap(Bitmap b1, Bitmap b2) {
        // Width is twice the wider image plus 180, and height is 1.4 times that. With widths 500
        // and 400, w = 1180 and h = (int) 1652.0 = 1652.
        int w = Math.max(b1.getWidth(), b2.getWidth()) * 2 + 180;
        Log.w("idcard_ceshi", "width:" + w);
        int h = (int) (w * 1.4);
        // The full w*h array is allocated before the bitmap, so memory grows with the square of
        // the input width. At w = 1180 it holds about 1.95 million pixels.
        int[] pixles = new int[w * h];  // 每个像素
        // 0xFFFFFFFF is opaque white, which becomes the page background.
        Arrays.fill(pixles, 0xFFFFFFFF);
        Bitmap mBitmap = Bitmap.createBitmap(pixles, w, h, Bitmap.Config.ARGB_8888);
        // A bitmap built from a pixel array is immutable, and Canvas needs a mutable one.
        mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);// 复制Bitmap为格式ARGB_8888的可"增删改查"的Bitmap
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        paint.setColor(activity.getResources().getColor(R.color.white));
        // 绘制图片
        canvas.drawBitmap(b1, (w / 2) - (b1.getWidth() / 2), (h / 4) - (b1.getHeight() / 2), paint);
        // b1 is centred on (w/2, h/4) and b2 on (w/2, 3h/4), using integer division. With w =
        // 1180, h = 1652 and 500x300 images, the top-left corners are (340, 263) and (340, 1089).
        canvas.drawBitmap(b2, (w / 2) - (b2.getWidth() / 2), (h / 4) + (h / 2) - (b2.getHeight() / 2), paint);
        return mBitmap;
    }

    /**
     * Runs on a new thread. It loads both pictures downscaled, combines them, and writes the
     * result as a quality-100 JPEG to a new file. With isShare false it opens printing on the UI
     * thread. With isShare true it acts on shareType. Any exception is logged and shown in a toast.
     */
    public void copyImg(final String mPath, final String mPath2, final boolean isShare) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap mBitmap = null;
                try {
                    // If either load returns null, newBitmap throws and the outer catch shows a
                    // toast.
                    Bitmap bitmap = BitmapUtils.compressBitmapFormPath(mPath, 500, 500);
                    Bitmap bitmap2 = BitmapUtils.compressBitmapFormPath(mPath2, 500, 500);
                    mBitmap = newBitmap(bitmap, bitmap2);
                    // This also overwrites currentPhotoPath with the combined image's path.
                    final String photoPath = createImageFile().getAbsolutePath();
                    FileOutputStream fileOutputStream = new FileOutputStream(photoPath);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    if (!isShare) {
                        activity.runOnUiThread(() -> {
                            // Printing receives the two source paths, not the combined file.
                            StartJumpActivity.PrintActivity(activity, new String[]{mPath, mPath2});
                            if (mView != null) {
                                ((ICopyPreviewView) mView).copy();
                            }
                        });
                    }
                    fileOutputStream.close();

                    // Print requests end here; only share requests continue on to shareType.
                    if (!isShare) {
                        return;
                    }
                    // shareType holds the last option picked in the popup. The initial empty
                    // string matches no case, so the file is written but nothing is shared or
                    // saved.
                    switch (shareType) {
                        case "PDF":
                            try {
                                String path1 = FileUtil.createShareIDFile(activity, "");
                                Log.w("ceshi", "分享路径：" + path1);
                                CommonFunction.toPDF(new String[]{"file://" + photoPath}, path1);
                                ShareManager.getInstance().shareFiles(activity, new String[]{path1});
                            } catch (Exception e) {
                                e.printStackTrace();
                                // PDF errors are toasted here and never reach the outer catch.
                                activity.runOnUiThread(() -> AppToast.showToast(e.toString()));
                            }
                            break;

                        case "Picture":
                            try {
                                // Only IOException is caught here, and it is only printed. Other
                                // exceptions reach the outer catch and its toast.
                                FileUtil.createShareIDFile(activity, photoPath);
                                ShareManager.getInstance().shareFiles(activity, new String[]{photoPath});
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;

                        case "InsertAlbum":
                            // This title is independent of the file written above. It serves as
                            // the gallery title and is the name the success toast shows.
                            String name = "JPG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            //把文件插入到系统图库
                            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), mBitmap, name, "");
                            // A null URL means the insert failed. Throwing routes it to the outer
                            // catch, so an error toast appears instead of the success message.
                            if (url == null) {
                                throw new IOException("insertImage returned null");
                            }
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = name;
                            // The worker thread cannot show UI, so the success toast goes through
                            // the handler.
                            handler.sendMessage(message);
                            //发送广播通知系统图库刷新数据
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            break;
                    }
                } catch (Exception e) {
                    // 处理图像读取或文件写入异常
                    e.printStackTrace();
                    LogUtil.v(e.toString() + "=========");
                    // Toasts must run on the UI thread.
                    activity.runOnUiThread(() -> AppToast.showToast(e.toString()));
                }
            }
        }).start();
    }

    /**
     * Written by the popup listeners on the UI thread and read by copyImg's worker thread.
     */
    private String shareType = "";

    /**
     * setPopuwindow3 runs this after storing the chosen shareType and before closing the popup.
     */
    public interface ClickEvent {
        void onClick();
    }

    /**
     * Shows the share sheet at the bottom of view and dims the activity window to half opacity.
     * The dismiss listener restores opacity however the popup closes: by an option, by Cancel or
     * by an outside touch. Color.alpha(128) evaluates to 0, so the background drawable is fully
     * transparent.
     */
    public void setPopuwindow3(View view, ClickEvent clickEvent) {
        View settingPopupWindow = activity.getLayoutInflater().inflate(R.layout.popuwindow_share, null);
        PopupWindow popupWindow = new PopupWindow(settingPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(128)));
        // 设置PopupWindow获取焦点
        popupWindow.setFocusable(true);
        // 设置可以触摸外部窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // 显示popupWindow
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //添加页面背景半透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This alpha dims the whole activity window, not just the anchor view.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        TextView ShareWithPictures = settingPopupWindow.findViewById(R.id.tv_ShareWithPictures);
        TextView ShareWithPDF = settingPopupWindow.findViewById(R.id.tv_ShareWithPDF);
        TextView SaveToAlbum = settingPopupWindow.findViewById(R.id.tv_SaveToAlbum);
        TextView Cancel = settingPopupWindow.findViewById(R.id.tv_Cancel);
        ShareWithPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option stores its type before calling clickEvent, so the callback already
                // sees the new value.
                shareType = "Picture";
                clickEvent.onClick();
                popupWindow.dismiss();
            }
        });
        ShareWithPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = "PDF";
                clickEvent.onClick();
                popupWindow.dismiss();
            }
        });
        SaveToAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = "InsertAlbum";
                clickEvent.onClick();
                popupWindow.dismiss();
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Cancel only closes the popup; shareType keeps its previous value.
                popupWindow.dismiss();
            }
        });
        // 监听弹窗关闭
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 页面背景恢复不透明
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
