package com.zaltalor.mobileprint.main.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageBean;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.fragment.homePage.presenter.HomePagePresenter;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.main.model.MainModel;
import com.zaltalor.mobileprint.main.view.IMainView;
import com.zaltalor.mobileprint.modules.homePage.certificate.CertificatePrintActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.seletePicture.SeletePictureActivity;

import fileUtils.FileListUtils;
import fileUtils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ixteMex.params.CommonVariables;

import log.PrintLogCat;

import org.greenrobot.eventbus.EventBus;

import sharepresenter.ShareCommon;
import sharepresenter.ShareManager;
import sharepresenter.SharedPreferencesUtils;

import utils.ResString;
import utils.SysLocaleUtils;

/**
 * Presenter of the main screen. It shows the bottom popups that the home page asks for through
 * Picture events (photo / ID-copy source, fax source, adding home tiles), handles the camera and
 * crop results that come back to MainActivity, and answers MainActivity's Wi-Fi and permission
 * questions through the home page presenter's checks and dialogs.
 */
public class MainPresenter extends BasePresenter<IMainView> {
    private static final String TAG = "MainPresenter";

    /**
     * Value of type when the ID copy was started from the camera.
     */
    public static final String TYPE_CAMERA = "拍照";
    /**
     * Value of type when the ID copy was started from the album.
     */
    public static final String TYPE_ALBUM = "相册";

    /**
     * How the last ID copy was started, TYPE_CAMERA or TYPE_ALBUM. CopyPreviewActivity reads it to
     * offer a retake or a new choice. Empty until the first ID copy.
     */
    public static String type = "";

    private final MainActivity activity;

    /**
     * Used only for its Wi-Fi checks and dialogs. It registers for status events when built, so it
     * is detached at once: the home page's own presenter already handles those events.
     */
    private final HomePagePresenter wifiPresenter;

    /**
     * File the camera writes the photo-print shot to; null until a shot is started.
     */
    private String currentPhotoPath;

    public MainPresenter(MainActivity activity, IMainView mView) {
        this.activity = activity;
        this.mView = mView;
        wifiPresenter = new HomePagePresenter(activity, null);
        wifiPresenter.detachView();
    }

    /**
     * Source popup for a picture job. type 6 is the ID copy: the camera opens
     * CertificatePrintActivity for both sides (result under request 12), the album opens
     * SeletePictureActivity for both sides. Any other type is the photo print: the camera takes one
     * shot (request 12, then result()), the album opens PictureActivity.
     */
    public void setPopuwindow(int type, View view) {
        View content = activity.getLayoutInflater().inflate(R.layout.popuwindow_main, null);
        PopupWindow popupWindow = showPopup(content, view);
        content.findViewById(R.id.tv_main_camera).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 6) {
                MainPresenter.type = TYPE_CAMERA;
                CertificatePrintActivity.startMe(activity, 12, CertificatePrintActivity.TAKE_ID_POSITIVE_TYPE_FIRST);
            } else {
                takePhoto();
            }
        });
        content.findViewById(R.id.tv_main_album).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 6) {
                MainPresenter.type = TYPE_ALBUM;
                Intent intent = new Intent(activity, SeletePictureActivity.class);
                // "all" picks the front first and then the back.
                intent.putExtra("id_type", "all");
                activity.startActivity(intent);
            } else {
                StartJumpActivity.PictureActivity(activity);
            }
        });
        content.findViewById(R.id.tv_main_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Source popup for a fax job: pictures or documents. The home page has set printType "3", so
     * both pickers end in StartJumpActivity.PrintActivity, which sends the files to FaxActivity.
     */
    public void setPopuwindow3(int type, View view) {
        PrintLogCat.w(TAG, "fax source popup, event " + type);
        View content = activity.getLayoutInflater().inflate(R.layout.popuwindow_main, null);
        content.findViewById(R.id.tv_main_camera).setVisibility(View.GONE);
        content.findViewById(R.id.v_main_camera_line).setVisibility(View.GONE);
        content.findViewById(R.id.v_main_document_line).setVisibility(View.VISIBLE);
        content.findViewById(R.id.tv_main_document).setVisibility(View.VISIBLE);
        PopupWindow popupWindow = showPopup(content, view);
        content.findViewById(R.id.tv_main_album).setOnClickListener(v -> {
            popupWindow.dismiss();
            StartJumpActivity.PictureActivity(activity);
        });
        content.findViewById(R.id.tv_main_document).setOnClickListener(v -> {
            popupWindow.dismiss();
            StartJumpActivity.DocumentTypeActivity(activity);
        });
        content.findViewById(R.id.tv_main_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Popup of the home functions missing from the saved home layout (fax and ID copy only where
     * they are not shielded). A picked one is appended to the saved layout; then a HomePageBean
     * with a type makes the home page reload it and a MainModel makes it leave delete mode.
     */
    @SuppressWarnings("unchecked")
    public void setPopuwindow10(int type, View view) {
        List<HomePageEntity> saved = null;
        if (SharedPreferencesUtils.contains(activity, ShareCommon.homeList)) {
            saved = (List<HomePageEntity>) SharedPreferencesUtils.getBean(activity, ShareCommon.homeList);
        }
        final ArrayList<HomePageEntity> homeList = saved != null ? new ArrayList<>(saved) : new ArrayList<>();
        Set<Integer> shown = new HashSet<>();
        for (HomePageEntity entity : homeList) {
            shown.add(entity.getPos());
        }
        final List<HomePageEntity> missing = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (HomePageEntity entity : BaseData.getHomePageEntityList(activity)) {
            if (shown.contains(entity.getPos())
                    || (entity.getPos() == 3 && SysLocaleUtils.doesShieldFax())
                    || (entity.getPos() == 6 && SysLocaleUtils.doesShieldIDCardCopy())) {
                continue;
            }
            missing.add(entity);
            names.add(entity.getName());
        }

        View content = activity.getLayoutInflater().inflate(R.layout.popuwindow_main_add, null);
        ListView listView = content.findViewById(R.id.lv_main_add);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        PopupWindow popupWindow = showPopup(content, view);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            popupWindow.dismiss();
            homeList.add(missing.get(position));
            SharedPreferencesUtils.putBean(activity, ShareCommon.homeList, homeList);
            HomePageBean bean = new HomePageBean();
            bean.setType(String.valueOf(type));
            EventBus.getDefault().post(bean);
            EventBus.getDefault().post(new MainModel());
        });
        content.findViewById(R.id.tv_main_add_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * True when the Wi-Fi radio is on, joined or not.
     */
    public boolean isWifiConnected(Context context) {
        return wifiPresenter.isWifiConnected(context);
    }

    /**
     * True when Wi-Fi is on and holds an address.
     */
    public boolean isSetWifi() {
        return wifiPresenter.isSetWifi();
    }

    /**
     * Wi-Fi is off: offers the Wi-Fi settings (request 10).
     */
    public void setWifi() {
        wifiPresenter.setWifi();
    }

    /**
     * Wi-Fi is on but not joined: offers the Wi-Fi settings (request 10).
     */
    public void setWifi1() {
        wifiPresenter.setWifi1();
    }

    /**
     * Tells that a permission was denied for good, with permission as the message, and offers this
     * app's settings page to grant it.
     */
    public void setPermission(Activity activity, String permission) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        dialog.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), (d, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
        dialog.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        dialog.setMessage(permission);
        dialog.show();
    }

    /**
     * Camera shot of the photo print came back: the shot becomes the only print job and the print
     * screen opens. Nothing happens when the shot file is missing.
     */
    public void result() {
        if (TextUtils.isEmpty(currentPhotoPath) || !new File(currentPhotoPath).exists()) {
            return;
        }
        CommonVariables.gPrintFaxPreviewJobPath.clear();
        CommonVariables.gPrintFaxPreviewJobPath.add(currentPhotoPath);
        CommonVariables.gPrintFaxJobPath.clear();
        CommonVariables.gPrintFaxJobPath.add(currentPhotoPath);
        try {
            FileListUtils.ablumUpdate(activity, currentPhotoPath);
        } catch (Exception e) {
            // The shot is printed even if the album is not updated.
        }
        StartJumpActivity.PrintActivity(activity, new String[]{currentPhotoPath});
    }

    /**
     * ID-copy camera came back: the photo CertificatePrintActivity saved last is handed to a crop
     * tool, writing over itself; the crop comes back under request 3002. Nothing happens when no
     * saved photo exists.
     */
    public void takingPictureResult() {
        String path = CertificatePrintActivity.currentPhotoPath;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Uri contentUri = FileProvider.getUriForFile(activity, ShareManager.pageName, new File(path));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            activity.grantUriPermission(resolveInfo.activityInfo.packageName, contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(Intent.createChooser(intent, "选择剪裁工具"), 3002);
    }

    /**
     * Crop came back: the cropped ID photo opens in the copy preview as the front side.
     */
    public void getImgPath() {
        String path = CertificatePrintActivity.currentPhotoPath;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            StartJumpActivity.CopyPreviewActivity(activity, path, null);
        }
    }

    /**
     * Starts the camera app on a new file in the app's Pictures folder; the shot comes back to
     * MainActivity under request 12.
     */
    private void takePhoto() {
        File file;
        try {
            file = FileUtil.createImageFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        currentPhotoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, ShareManager.pageName, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 12);
    }

    /**
     * Shows content at the bottom over anchor's window and dims the screen to 0.5 until it closes.
     * Back or a tap outside closes it.
     */
    private PopupWindow showPopup(View content, View anchor) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(128)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.alpha = 1f;
            activity.getWindow().setAttributes(attributes);
        });
        return popupWindow;
    }
}
