/*
 * Scans the device's image store on a background thread, groups the found files by parent folder,
 * and hands image lists to the view through a Handler created with the presenter. Construction
 * starts the scan at once if storage permission is held; otherwise it requests that permission.
 * When the scan ends, the folder list gets a blank entry at index 0, which the folder popup treats
 * as "all pictures", so popup rows line up with list indexes. Other methods fill the shared print
 * job path lists for preview and launch the crop screen.
 */
package com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.crop.CropActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.adapter.GridViewAdapter;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.view.ISeletePictureView;
import com.zaltalor.mobileprint.modules.homePage.picture.adapter.PopShowAdapter;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.ImageDirectoryModel;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageDirectories;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel;
import com.zaltalor.mobileprint.modules.homePage.picture.model.PictureModel;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import log.PrintLogCat;

import ixteMex.common.CommonFunction;
import ixteMex.params.CommonVariables;

import utils.ConstantCode;
import utils.ResString;

public class SeletePicturePresenter extends BasePresenter<ISeletePictureView> implements ISeletePicturePresenter {
    private static final String TAG = "SeletePicturePresenter";
    Activity activity;
    private ArrayList<SingleImageModel> allImages;
    private List<SingleImageDirectories> imageDirectories;

    /**
     * Message codes for mAlbumHandler; each selects one branch of handleMessage.
     */
    private static final int IMAGE_TOO_LARGE_MSG = 0;
    private static final int IMAGE_SCAN_DOWN_MSG = 1;
    private static final int IMAGE_NOTEXIST_MSG = 3;

    /**
     * Request code sent with the storage permission request in getAllImages.
     */
    public static final int CODE_FOR_WRITE_PERMISSION = 100;

    public static final int CODE_FOR_PIC_BIG = 0x01;
    public static final int CODE_FOR_PIC_BIG_PREVIEW = 0x02;
    public static final int CODE_FOR_TAKE_PIC = 0x003;
    public static final String EXTRA_NUMS = "extra_nums";
    PictureModel model;


    public SeletePicturePresenter(Activity activity, ISeletePictureView mView) {
        this.activity = activity;
        this.mView = mView;
        // Both lists must exist before getAllImages runs, because the scan thread it may start
        // writes into them.
        allImages = new ArrayList<>();
        imageDirectories = new ArrayList<>();
        model = new PictureModel();
        getAllImages();
    }

    /**
     * Starts CropActivity with the input and output URIs stored under UCrop's extra keys, and uses
     * UCrop.REQUEST_CROP so the result comes back under the same code a UCrop crop would use.
     */
    public void setIntent(Uri resultUri, Uri resultUri1) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", resultUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", resultUri1);
        intent.putExtras(bundle);
        intent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    public void previewShow(GridViewAdapter gridViewAdapter) {
        // Both shared lists are cleared first so that paths from an earlier job are not mixed in
        // with this one.
        CommonVariables.gPrintFaxJobPath.clear();
        CommonVariables.gPrintFaxPreviewJobPath.clear();

        // The picked paths pass through the model first, and that one result fills both the
        // preview list and the print job list.
        ArrayList<String> listMap = model.getHandleImagePath(gridViewAdapter.getPicklist());
        CommonVariables.gPrintFaxPreviewJobPath.addAll(listMap);
        CommonVariables.gPrintFaxJobPath.addAll(listMap);
        // A missing file only shows the not-exist dialog; the lists stay filled.
        if (!model.imageFileExists()) {
            mAlbumHandler.sendEmptyMessage(IMAGE_NOTEXIST_MSG);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Shows the folder chooser as a dropdown under v and dims relative while it is open; picking a
     * row relabels all_pic and sends that row's images to the view.
     */
    public void setPopuwindow(View v, View relative, TextView all_pic) {
        View view = activity.getLayoutInflater().inflate(R.layout.pop_show_files, null);
        //设置宽高
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击PoppuWindow以外的区域PopupWindow消失
        window.setBackgroundDrawable(new ColorDrawable(Color.alpha(128)));
        //设置焦点，PopupWindow出现时获取焦点，失去焦点将消失
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(v);
        //展示列表
        ListView listView = (ListView) view.findViewById(DirectOffice.R.id.listView);
        PopShowAdapter popShowAdapter = new PopShowAdapter(imageDirectories, allImages.size());
        listView.setAdapter(popShowAdapter);
        //点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mView != null) {
                    // Row 0 is the blank entry added after the scan, so it stands for all images
                    // rather than a folder; every other row maps directly to imageDirectories by
                    // position.
                    if (position == 0) {
                        all_pic.setText(ResString.getString(activity, R.string.PT_Print_AllPic_Tips));
                        mView.getPictureList(allImages);
                    } else {
                        all_pic.setText(imageDirectories.get(position).directoryName);
                        mView.getPictureList(imageDirectories.get(position).getImages().getImages());
                    }
                }
                window.dismiss();

            }
        });
        // The dimming is undone only in the dismiss listener, which runs both after a row pick and
        // after an outside tap.
        relative.setBackgroundResource(R.color.black);
        relative.setAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                relative.setBackgroundResource(R.color.transparent);
                relative.setAlpha(1);

            }
        });
    }

    /**
     * Without permission nothing is scanned here; the answer to the request comes back with
     * CODE_FOR_WRITE_PERMISSION.
     */
    public void getAllImages() {
        if (ContextCompat.checkSelfPermission(getActivity().getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startGetImageThread();
        } else {
            ActivityCompat.requestPermissions(
                    getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
        }

    }

    private void startGetImageThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = activity.getContentResolver();
                // Sorted newest first by modification time, so allImages keeps that order.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (mCursor != null) {
                    try {
                    // Clearing lets a rescan replace the earlier results instead of adding to
                    // them.
                    allImages.clear();
                    ArrayList<SingleImageModel> notExistList = new ArrayList<>();
                    while (mCursor.moveToNext()) {

                        SingleImageModel singleImageModel = new SingleImageModel();
                        singleImageModel.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        try {
                            // DATE_MODIFIED is in seconds, so the fallback divides the current
                            // time in milliseconds by 1000 to match.
                            singleImageModel.date = Long.parseLong(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
                        } catch (NumberFormatException e) {
                            // 如果异常，时间等于当前时间
                            singleImageModel.date = System.currentTimeMillis() / 1000;
                        }
                        try {
                            singleImageModel.id = Long.parseLong(mCursor
                                    .getString(mCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                        } catch (NumberFormatException e) {
                            // An id that cannot be parsed becomes 0 instead of causing the image
                            // to be skipped.
                            singleImageModel.id = 0;
                        }
                        // Rows with no file path are skipped before any File is built.
                        if (TextUtils.isEmpty(singleImageModel.path)) {
                            continue;
                        }
                        File mFile = new File(singleImageModel.path);
                        if (mFile.exists()) {
                            // 1. 文件存在
                            if (TextUtils.isEmpty(singleImageModel.path)) {
                                continue;
                            }
                            // Only files whose extension is in the supported list are kept; see
                            // checkImageFileIsSupport.
                            if (!checkImageFileIsSupport(singleImageModel.path)) {
                                // 不支持进行展示
                                continue;
                            }
                            String itemUri = singleImageModel.path;
                            String parentFilePath = mFile.getParent(); // 父目录路径
                            String parentFileName = new File(parentFilePath).getName();// 父目录文件夹名
                            // The folder grouping is filled before the image is added to
                            // allImages; groups are keyed by the full parent path, and the
                            // folder's own name is kept for display.
                            putImageToParentDirectories(parentFilePath,
                                    itemUri, parentFileName,
                                    singleImageModel.date, singleImageModel.id);
                            singleImageModel.setParentPath(parentFilePath);
                            allImages.add(singleImageModel);
                            // After every 100 kept images, a copy of the list so far is posted, so
                            // the grid fills early while the scan keeps adding to allImages
                            // without changing the copy; for example, 250 images give updates at
                            // 100 and 200 and a final one at the end.
                            if (allImages.size() != 0 && allImages.size() % 100 == 0) {
                                mAlbumHandler.obtainMessage(IMAGE_SCAN_DOWN_MSG, new ArrayList<>(allImages)).sendToTarget();
                            }
                        } else {
                            // 文件不存在
                            PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()
                                    + "路径为: " + singleImageModel.path + "的图片已不存在");

                        }
                    }
                    // The blank first entry is the "all pictures" row for the popup.
                    imageDirectories.add(0, new SingleImageDirectories());
                    // Sent with no object, so the handler passes allImages itself.
                    mAlbumHandler.sendEmptyMessage(IMAGE_SCAN_DOWN_MSG);
                    } finally {
                    // The cursor is closed even if a row throws.
                    mCursor.close();
                    }
                }

            }
        }).start();
    }

    /**
     * Adds one image to the group for its parent folder, and creates that group, named by the
     * folder's own name, the first time the folder appears.
     */
    private void putImageToParentDirectories(String directoryPath, String itemUri, String parentFileName, long date, long rowId) {
        ImageDirectoryModel images = getModelFromKey(directoryPath);
        if (images == null) {
            images = new ImageDirectoryModel();
            SingleImageDirectories singleImageDirectories = new SingleImageDirectories();
            singleImageDirectories.images = images;
            singleImageDirectories.directoryName = parentFileName;
            singleImageDirectories.directoryPath = directoryPath;
            imageDirectories.add(singleImageDirectories);
        }
        images.addImage(itemUri, date, rowId);
    }

    /**
     * A linear, case-insensitive search by folder path; it returns null when no group matches,
     * which tells the caller to create one.
     */
    private ImageDirectoryModel getModelFromKey(String directoryPath) {
        ImageDirectoryModel model = null;
        for (SingleImageDirectories map : imageDirectories) {
            if (map.directoryPath.equalsIgnoreCase(directoryPath)) {
                model = map.images;
                break;
            }
        }
        return model;
    }

    /**
     * Example: "/sdcard/DCIM/Photo.JPG" finds its last dot before JPG, gives the suffix "jpg"
     * after lowercasing, and is kept if "jpg" is in imageExtensions. A path with no dot is
     * rejected at once, and "/a.b/file" yields the suffix "b/file", which matches no extension.
     */
    private boolean checkImageFileIsSupport(String filePath) {
        int lastIndexOfUrl = filePath.trim().lastIndexOf(".");
        if (lastIndexOfUrl == -1) {
            PrintLogCat.v(TAG, "checkImageFileIsSupport: 传入的 " + filePath + " 没有后缀名格式，不支持该图片进行展示");
            return false;
        }
        String suffix = filePath.trim().substring(lastIndexOfUrl + 1).toLowerCase();
        for (String extension : ConstantCode.FileExtensionString.imageExtensions) {
            if (suffix.equals(extension)) {
                return true;
            }
        }
        PrintLogCat.v(TAG, "checkImageFileIsSupport: 传入的 " + filePath + " 后缀名（ " + suffix + " ）"
                + "不在支持列表内，不进行展示");
        return false;
    }

    /**
     * Shows dialogs and list updates on the thread whose looper this Handler was created with,
     * because the scan thread cannot touch views.
     */
    private Handler mAlbumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IMAGE_TOO_LARGE_MSG:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(ResString.getString(activity, R.string.PT_Main_AddDevice_Tips).toString());
                    builder.setMessage(ResString.getString(activity, R.string.PT_Print_ImageUnableToLoad_Tips).toString());
                    builder.create().show();
                    break;
                case IMAGE_SCAN_DOWN_MSG:
                    // A snapshot list sent by the scan is used when present; otherwise allImages
                    // is passed.
                    mView.getPictureList(msg.obj != null ? (ArrayList<SingleImageModel>) msg.obj : allImages);
                    break;
                case IMAGE_NOTEXIST_MSG:
                    builder = new AlertDialog.Builder(activity);
                    builder.setTitle(ResString.getString(activity, R.string.PT_Main_AddDevice_Tips).toString());
                    builder.setMessage(ResString.getString(activity, R.string.PT_Print_ImageNotExist_Tips).toString());
                    // Not cancelable, so only the confirm button closes this dialog.
                    builder.setCancelable(false);
                    builder.setPositiveButton(ResString.getString(activity, R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
            }
        }
    };
    private long lastPicTime = 0;
}
