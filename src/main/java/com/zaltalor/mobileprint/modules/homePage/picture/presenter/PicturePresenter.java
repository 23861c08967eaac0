/*
 * Drives the album picker screen. The constructor checks the storage permission, then scans the
 * MediaStore for images on a background thread. The scan fills allImages and groups those images
 * by parent folder in imageDirectories. A Handler on the constructing thread passes image lists to
 * the view, every 100 images and once at the end, and shows error dialogs. setPopuwindow lists the
 * folders and filters allImages by the chosen one. previewShow and result copy the chosen paths
 * into the shared CommonVariables job lists before opening the next screen through
 * StartJumpActivity. The scan thread writes the same two lists that the Handler and the popup
 * read.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.adapter.GridViewAdapter;
import com.zaltalor.mobileprint.modules.homePage.picture.adapter.PopShowAdapter;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.ImageDirectoryModel;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageDirectories;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.SingleImageModel;
import com.zaltalor.mobileprint.modules.homePage.picture.model.PictureModel;
import com.zaltalor.mobileprint.modules.homePage.picture.view.IPictureView;

import fileUtils.FileListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import log.PrintLogCat;

import ixteMex.common.CommonFunction;
import ixteMex.params.CommonVariables;

import utils.ConstantCode;
import utils.ResString;

public class PicturePresenter extends BasePresenter<IPictureView> implements IPicturePresenter {
    private static final String TAG = "PicturePresenter";
    private long lastPicTime=0;
    /**
     * Index of the popup row last chosen, starting at 0, the all-images row. Tapping the row
     * already chosen only closes the popup.
     */
    private int currentPosition=0;

    /**
     * 相册 子线程  获取相册图片消息
     */
    private static final int IMAGE_TOO_LARGE_MSG = 0;
    /**
     * Sent by the scan. Its obj may hold a snapshot list; without one, the handler passes the live
     * allImages.
     */
    private static final int IMAGE_SCAN_DOWN_MSG = 1;
    private static final int IMAGE_NOTEXIST_MSG = 3;

    // 相册操作相关请求码
    public static final int CODE_FOR_PIC_BIG = 0x001;
    public static final int CODE_FOR_PIC_BIG_PREVIEW = 0x002;
    public static final int CODE_FOR_TAKE_PIC = 0x003;
    /**
     * Request code for the storage permission request made in getAllImages. Only the constructor
     * calls getAllImages, so nothing in this class starts the scan again once the permission is
     * granted later.
     */
    public static final int CODE_FOR_WRITE_PERMISSION = 100;
    public static final String EXTRA_NUMS = "extra_nums";

    /**
     * 所有的图片数据
     */
    private ArrayList<SingleImageModel> allImages;

    /**
     * 按文件夹分组的图片目录列表
     */
    private List<SingleImageDirectories> imageDirectories;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the presenter. Messages sent from the scan thread are therefore handled on that thread,
     * which is where the dialogs are shown and the view is updated.
     */
    private Handler mAlbumHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case IMAGE_TOO_LARGE_MSG:
                    AlertDialog.Builder toolungBuilder = new AlertDialog.Builder(activity);
                    toolungBuilder.setTitle(ResString.getString(activity, R.string.PT_Main_AddDevice_Tips).toString());
                    toolungBuilder.setMessage(ResString.getString(activity, R.string.PT_Print_ImageUnableToLoad_Tips).toString());
                    AlertDialog toolongdialog = toolungBuilder.create();
                    toolongdialog.show();
                    break;
                case IMAGE_SCAN_DOWN_MSG:
                    // Skipped when no view is attached, so late scan results are dropped.
                    if (mView != null) {
                        // Progress messages carry a copy made at each multiple of 100. The final
                        // message carries none, so the live allImages list is handed over.
                        mView.getPictureList(msg.obj != null ? (ArrayList<SingleImageModel>) msg.obj : allImages);
                    }
                    break;

                case IMAGE_NOTEXIST_MSG:
                    AlertDialog.Builder imageNotExistBuilder = new AlertDialog.Builder(activity);
                    imageNotExistBuilder.setTitle(ResString.getString(activity, R.string.PT_Main_AddDevice_Tips).toString());
                    imageNotExistBuilder.setMessage(ResString.getString(activity, R.string.PT_Print_ImageNotExist_Tips).toString());
                    // Not cancelable: only the confirm button closes the dialog.
                    imageNotExistBuilder.setCancelable(false);
                    imageNotExistBuilder.setPositiveButton(ResString.getString(activity, R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog imageNotExistDialog = imageNotExistBuilder.create();
                    imageNotExistDialog.show();
                    break;
            }
        }

        ;
    };
    Activity activity;
    PictureModel model;

    /**
     * Order matters: activity, mView and both lists must be set before getAllImages runs. The scan
     * thread uses the activity's content resolver and appends to those lists.
     */
    public PicturePresenter(Activity activity, IPictureView mView) {
        this.activity = activity;
        this.mView = mView;
        allImages = new ArrayList<>();
        imageDirectories = new ArrayList<>();
        model = new PictureModel();
        getAllImages();

    }

    /**
     * Replaces both shared job path lists with the adapter's picked paths. If any picked file has
     * vanished, the not-exist dialog appears and no screen opens, but the lists stay filled.
     */
    public void previewShow(GridViewAdapter gridViewAdapter) {
        PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo()
                + "预览按钮   点击");
        CommonVariables.gPrintFaxJobPath.clear();
        CommonVariables.gPrintFaxPreviewJobPath.clear();
        CommonVariables.gPrintFaxPreviewJobPath.addAll(gridViewAdapter.getPicklist());
        CommonVariables.gPrintFaxJobPath.addAll(gridViewAdapter.getPicklist());
        // imageFileExists reads gPrintFaxPreviewJobPath, so it must run after that list is filled
        // above.
        boolean imageExist = model.imageFileExists();
        if (!imageExist) {
            mAlbumHandler.sendEmptyMessage(IMAGE_NOTEXIST_MSG);
        } else {
            StartJumpActivity.PrintFuncActivity(activity);
        }

    }

    /**
     * Takes a single image path. A null, empty or nonexistent path returns silently and leaves the
     * shared lists untouched. Otherwise both lists are set to just that path, the album is
     * refreshed, and PrintActivity opens with a one-element array.
     */
    public void result(String imagePath) {
        boolean isFileExist = true;
        if (TextUtils.isEmpty(imagePath)) {
            isFileExist = false;
        } else {
            File tmpFile = new File(imagePath);
            if (!tmpFile.exists()) {
                isFileExist = false;
            }
        }
        if (!isFileExist) {
            return;
        } else {
            CommonVariables.gPrintFaxPreviewJobPath.clear();
            CommonVariables.gPrintFaxPreviewJobPath.add(imagePath);
            CommonVariables.gPrintFaxJobPath.clear();
            CommonVariables.gPrintFaxJobPath.add(imagePath);

            // 更新相册
            try {
                // Any exception from the album refresh is swallowed, so the print screen still
                // opens.
                FileListUtils.ablumUpdate(activity, imagePath);
            } catch (Exception e) {

            }
            String[] p = new String[1];
            p[0] = imagePath;
            StartJumpActivity.PrintActivity(activity, p);
        }

    }

    public Activity getActivity() {
        return activity;
    }


    /**
     * Shows the folder list as a dropdown under view and dims relative until the popup closes.
     * Popup positions map directly onto imageDirectories indices. Row 0 is the blank entry that
     * the scan inserts at the front, and it stands for all images.
     */
    public void setPopuwindow(View view, View relative, TextView all_pic) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View v = inflater.inflate(R.layout.pop_show_files, null);
        PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Color.alpha(128) takes the top byte of 128, which is 0, so the background drawable is
        // fully transparent. Setting a background lets the outside-touch settings work.
        window.setBackgroundDrawable(new ColorDrawable(Color.alpha(128)));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(view);
        ListView listView = v.findViewById(DirectOffice.R.id.listView);
        // The adapter gets its own copy of the folder list. The click handler below still indexes
        // the live imageDirectories by position.
        List<SingleImageDirectories> imageDirectories1 = new ArrayList<>();
        for (int i = 0; i < imageDirectories.size(); i++) {
            imageDirectories1.add(imageDirectories.get(i));
        }
        // The second argument is the total image count for the whole album.
        listView.setAdapter(new PopShowAdapter(imageDirectories1, allImages.size()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mView != null) {
                    // Because currentPosition starts at 0, tapping the all-images row first only
                    // closes the popup.
                    if (currentPosition == position) {
                        window.dismiss();
                        return;
                    }
                    currentPosition = position;
                    if (position == 0) {
                        all_pic.setText(ResString.getString(activity, R.string.PT_Print_AllPic_Tips));
                        mView.getPictureList(allImages);
                    } else {
                        all_pic.setText(imageDirectories.get(position).directoryName);
                        ArrayList<SingleImageModel> singleImageModels = new ArrayList<>();
                        for (int i = 0; i < allImages.size(); i++) {
                            // Exact, case-sensitive path match, whereas folder grouping in
                            // getModelFromKey ignores case. Images in a folder whose path differs
                            // only in case are grouped together there but not shown here.
                            if (imageDirectories.get(position).directoryPath.equals(allImages.get(i).getParentPath())) {
                                singleImageModels.add(allImages.get(i));
                            }
                        }
                        mView.getPictureList(singleImageModels);
                    }
                }
                window.dismiss();
            }
        });
        // The dimming set here is undone by the dismiss listener below, however the popup closes.
        relative.setBackgroundResource(R.color.black);
        relative.setAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                relative.setBackgroundResource(R.color.transparent);
                relative.setAlpha(1f);
            }
        });
    }


    /**
     * The permission is checked against the application context. If it is missing, a request is
     * made with CODE_FOR_WRITE_PERMISSION and no scan starts.
     */
    private void getAllImages() {
        // 如果已经有相关权限
        if (ContextCompat.checkSelfPermission(getActivity().getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startGetImageThread();
        } else {
            // 没有相关权限，则进行权限申请
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
        }
    }

    /**
     * Each call starts a new thread running getAllImage1. The empty selection argument is not used
     * by the query.
     */
    private void startGetImageThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAllImage1("");
            }
        }).start();
    }

    /**
     * Queries all external images, newest modified first. It keeps rows whose file exists and
     * whose extension is supported, and records each one in allImages and its folder group. It
     * posts a snapshot after every 100 kept images. Then it adds a blank entry at the front of
     * imageDirectories and posts the final message. Nothing happens when the query returns null.
     */
    private void getAllImage1(String selection) {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");

        if (cursor != null) {
            // Only allImages is cleared; imageDirectories keeps any folders already grouped.
            allImages.clear();

            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));//获得图片的名字
                byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));//获取图片的详细信息
                String desc = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));//获取图片的描述
                SingleImageModel item = new SingleImageModel();
                item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));//图片路径
                try {
                    // A null or non-numeric value makes parseLong throw NumberFormatException, and
                    // the current time in seconds is used instead.
                    item.date = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));//图片时间
                } catch (java.lang.NumberFormatException nfe) {
                    // Fallback is the current time in seconds, matching the units of
                    // DATE_MODIFIED.
                    item.date = System.currentTimeMillis() / 1000;
                }
                try {
                    item.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));  //图片ID
                } catch (java.lang.NumberFormatException nfe) {
                    // A non-numeric id becomes 0, so several images can share id 0.
                    item.id = 0;
                }

                // A null path becomes "", whose File never exists, so the row is logged and
                // skipped.
                File file = new File(item.path == null ? "" : item.path);
                if (file.exists()) {
                    if (!TextUtils.isEmpty(item.path)) {
                        if (checkImageFileIsSupport(item.path)) {
                            String path = item.path;
                            String parentPath = file.getParent();
                            File parentFile1 = new File(parentPath);
                            String bucketDisplayName = parentFile1.getName();
                            putImageToParentDirectories(parentPath, path, bucketDisplayName, item.date, item.id);
                            item.setParentPath(parentPath);
                            allImages.add(item);
                            // 每加载 100 张图片刷新一次界面
                            if (allImages.size() != 0 && allImages.size() % 100 == 0) {
                                mAlbumHandler.obtainMessage(IMAGE_SCAN_DOWN_MSG, new ArrayList<>(allImages)).sendToTarget();
                            }
                        }
                    }
                } else {
                    PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() +
                            "路径为: " + item.path + "的图片已不存在");
                }
            }

            // The blank entry has a null name and path and lines up with popup row 0, the
            // all-images row. It is added after the loop, so grouping during the scan never
            // compares against its null path.
            imageDirectories.add(0, new SingleImageDirectories());

            // No obj is attached, so the handler passes allImages itself as the full result.
            mAlbumHandler.sendEmptyMessage(IMAGE_SCAN_DOWN_MSG);
            cursor.close();
        }
        // 结束所有文件数据加载
    }

    /**
     * Takes the text after the last dot, lowercases it, and looks it up in
     * ConstantCode.FileExtensionString.imageExtensions. For example, "/a/b.JPG " is trimmed and
     * gives "jpg". A path with no dot is rejected.
     */
    private boolean checkImageFileIsSupport(String imagePath) {
        // 计算后缀名称中 . 的位置
        boolean findFlag = false;
        String trimImagePath = imagePath.trim();
        int lastDotIndex = trimImagePath.lastIndexOf(".");
        if (lastDotIndex == -1) {
            // 没有后缀名，不支持展示
            PrintLogCat.v(TAG, "checkImageFileIsSupport: 传入的 " + imagePath + " 没有后缀名格式，不支持该图片进行展示");
            findFlag = false;
        } else {
            // 包含有.
            String imageNamePos = trimImagePath.substring(lastDotIndex + 1);
            imageNamePos = imageNamePos.toLowerCase();
            String[] txtExts = ConstantCode.FileExtensionString.imageExtensions;
            for (String temp : txtExts) {
                if (imageNamePos.equals(temp)) {
                    findFlag = true;
                    break;
                }
            }
            if (!findFlag) {
                PrintLogCat.v(TAG, "checkImageFileIsSupport: 传入的 " + imagePath + " 后缀名（ " + imageNamePos + " ）不在支持列表内，不进行展示");
            }
        }
        return findFlag;
    }


    /**
     * Scans like getAllImage1 but filters in the query instead: rows whose MIME type is image/jpg,
     * image/jpeg or image/png, or whose path matches the LIKE pattern "%.bmp". It sends only the
     * final message and adds no blank first entry to imageDirectories.
     */
    private void getAllImage() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String mimeType = MediaStore.Images.Media.MIME_TYPE;

        String PICTYPE = MediaStore.Images.Media.DATA;
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        String bmpPathPattern = "%.bmp";

        // The four selection arguments fill the four ? placeholders in order, with the last one
        // used by the LIKE clause.
        Cursor cursor = activity.getContentResolver().query(uri, null,
                mimeType + "=? or "
                        + mimeType + "=? or "
                        + mimeType + "=? or "
                        + PICTYPE + " like ?",
                new String[]{"image/jpg", "image/jpeg", "image/png",
                        bmpPathPattern},
                sortOrder);
        if (cursor != null) {
            allImages.clear();

            while (cursor.moveToNext()) {
                SingleImageModel item = new SingleImageModel();
                item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));//图片路径
                try {
                    item.date = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));//图片时间
                } catch (java.lang.NumberFormatException nfe) {
                    item.date = System.currentTimeMillis() / 1000;
                }
                try {
                    item.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));  //图片ID
                } catch (java.lang.NumberFormatException nfe) {
                    item.id = 0;
                }

                File file = new File(item.path == null ? "" : item.path);
                if (file.exists()) {
                    if (item.path != null) {
                        String path = item.path;
                        String parentPath = file.getParent();
                        File parentFile1 = new File(parentPath);
                        String bucketDisplayName = parentFile1.getName();
                        putImageToParentDirectories(parentPath, path, bucketDisplayName, item.date, item.id);
                        item.setParentPath(parentPath);
                        allImages.add(item);
                    }
                } else {
                    PrintLogCat.printLogCat(CommonFunction.getClassNameAndMethodNameAndLineNumberInfo() +
                            "路径为: " + item.path + "的图片已不存在");
                }
            }

            mAlbumHandler.sendEmptyMessage(IMAGE_SCAN_DOWN_MSG);
        }
        // 结束所有文件数据加载
    }

    /**
     * 将图片插入到相应的list中，key为文件夹路径，value为图片集合
     */
    private void putImageToParentDirectories(String parentPath, String item, String directoryName, long date, long id) {
        // On the first image seen from a folder, a new group is created and appended, so folders
        // appear in the order their first image is met. With the newest-first query, the folder
        // holding the newest image comes first. The image is then added to the group either way.
        ImageDirectoryModel imageDirectory = getModelFromKey(parentPath);

        if (imageDirectory == null) {
            imageDirectory = new ImageDirectoryModel();
            SingleImageDirectories directories = new SingleImageDirectories();
            directories.setImages(imageDirectory);
            directories.setDirectoryName(directoryName);
            directories.setDirectoryPath(parentPath);
            imageDirectories.add(directories);
        }
        imageDirectory.addImage(item, date, id);
    }

    /**
     * Linear, case-insensitive search by folder path. Returns null when no group matches, which
     * tells the caller to create one.
     */
    private ImageDirectoryModel getModelFromKey(String key) {
        for (SingleImageDirectories s : imageDirectories) {
            if (s.directoryPath.equalsIgnoreCase(key)) {
                return s.images;
            }
        }
        return null;
    }

    private void setPathDir(String dirName, String path) {

    }


}
