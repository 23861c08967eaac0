/*
 * Runs a scan-and-save screen. startScan runs the device scan on a worker thread while a modal
 * progress popup shows, and scanner events send page progress and the finished page's file path
 * back to the main thread through handler messages. When a scan succeeds, the page is copied into
 * a new image file and added to beanList, and the view refreshes its list. scanFileNameDialog then
 * asks for a name and checks scan history for a clash off the main thread. setDataName writes
 * either one PDF or one JPEG copy per page, records history rows and fills
 * CommonVariables.gPrintFaxJobPath, and message 20 then opens the success screen and finishes the
 * activity. setBeanList must be called before a scan succeeds or a save runs, because both read
 * beanList without a null check.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.model_common.AppToast;
import com.example.model_common.LogUtil;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.Event;
import com.zaltalor.lld.EventListener;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.view.IScanPreviewView;

import db.ScanDao;
import db.ScanHistory;
import db.SingleObserverBean;

import dialog.DialogData;

import fileUtils.FileUtil;
import fileUtils.TimeUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import ixteMex.common.CommonFunction;
import ixteMex.params.CommonVariables;

import sharepresenter.ShareCommon;

import utils.ResString;

/**
 * Serves as the view's presenter and as the EventListener that DeviceManager reports scan events
 * to. Fields written on the scan thread or in the event callback are read later on the main
 * thread, after a handler message is posted.
 */
public class ScanPreviewPresenter extends BasePresenter<IScanPreviewView> implements IScanPreviewPresenter , EventListener {

    /**
     * Paths of the pages scanned so far, in scan order. Message 8 appends each new page, and the
     * save path reads every entry.
     */
    private List<String> beanList;

    Activity activity;

    DeviceManager sdk;

    /**
     * Stops a second scan from starting while one is running. It is set on the calling thread and
     * cleared on the scan thread, which is why it is volatile.
     */
    private volatile boolean isScan = false;

    /**
     * Anchor view that message 2 shows the progress popup over.
     */
    TextView scan;


    /**
     * Online device found at construction, or null if there is none. Only its print name is used,
     * stored in each history row, and an empty string is stored when it is null.
     */
    PrintBonjour bejour;

    /**
     * Partial wake lock that keeps the CPU running for the length of each scan.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Outcome of the last sdk.startScan call. It is written on the scan thread and read by message
     * 1.
     */
    DeviceManager.ScanResult result;

    /**
     * Progress popup. Message 2 creates it, and messages 1, 3 and 8 dismiss it and set it to null.
     */
    PopupWindow window;
    TextView size;
    ProgressBar progress_bar_h;
    TextView progress;
    /**
     * Latest page-progress text from the event callback. Message 6 parses it as an integer, so
     * "42" sets the bar to 42 and the label to "42%".
     */
    String JOB_PROGRESS;
    String START_PAGE;
    /**
     * File path from the last page-end event. Message 8 copies from it once the scan succeeds.
     */
    String pathName;
    /**
     * Name chosen in the dialog, without extension. Message 20 also passes it to the success
     * screen.
     */
    private String savePictureName;

    /**
     * Set when the user cancels from the popup. The scan thread then reports CANCEL_FROM_HOST
     * whatever startScan returned, and onEventChange ignores any further events.
     */
    boolean isCancel = false;

    /**
     * Registers this presenter as the event listener of the DeviceManager singleton. It creates
     * the wake lock here but does not acquire it.
     */
    public ScanPreviewPresenter(Activity activity, IScanPreviewView mView) {
        this.activity = activity;
        this.mView = mView;
        sdk = DeviceManager.getInstance();
        sdk.setListener(this);
        if (BonjourUtils.getInstance().isHasDevice()) {
            bejour = BonjourUtils.getInstance().getOnLineDevice();
        }

        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ScanPreviewPresenter");
    }

    /**
     * Does nothing while a scan is already running. Message 2 opens the popup, and then a worker
     * thread blocks on sdk.startScan, posts message 1 with the outcome, clears isScan and undoes
     * the screen-on flag and wake lock.
     */
    public void startScan(TextView scan) {
        if(!isScan){
            isScan = true;
            isCancel = false;
            this.scan = scan;
            handler.sendEmptyMessage(2);
            Log.w("ceshi","开始扫描了");
            new Thread(()->{
                // Window changes are posted to the UI thread, and the wake lock is acquired there
                // in the same step so that it pairs with the release posted after the scan.
                activity.runOnUiThread(()->{
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    wakeLock.acquire();
                });
                result = sdk.startScan();
                // A user cancel overrides whatever result the scanner returned, so message 1
                // always shows the cancel message in that case.
                if(isCancel) {
                    result = DeviceManager.ScanResult.CANCEL_FROM_HOST;
                }
                // Hands the result to the main thread. isScan is cleared only after this message
                // is sent.
                handler.sendEmptyMessage(1);
                System.out.println("scan result = "+result);
                isScan = false;
                activity.runOnUiThread(()->{
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    wakeLock.release();
                });
            }).start();
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so pages added in message 8 also appear in the
     * view's list.
     */
    public void setBeanList(List<String> beanList) {
        this.beanList = beanList;
    }

    /**
     * Holds 1 while a save check or write is pending, so repeated Save taps are ignored. It is
     * reset when the dialog opens, when a name clash is acknowledged, and after setDataName
     * finishes.
     */
    int saveInProgress = 0;

    /**
     * Shows a dialog that cannot be cancelled by tapping outside it. The hint is the scan type
     * (with JPEG shown as JPG), an underscore and a time string, and it serves as the name when
     * the field is left empty.
     */
    public void scanFileNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_scanimage_folder_inputname, null);
        builder.setView(layout);
        builder.setCancelable(false);
        saveInProgress = 0;

        layout.findViewById(R.id.save_scan_format_layout).setVisibility(View.GONE);

        EditText scanImageFolderName_Et = layout.findViewById(R.id.scanimage_folder_Et);

        scanImageFolderName_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every "/" as it is typed, because the name becomes part of a file path.
                // setText runs this watcher again, which then finds no slash and stops.
                String str = s.toString();
                if (str.contains("/")) {
                    str = str.replaceAll("/", "");
                    scanImageFolderName_Et.setText(str);
                }
            }
        });
        scanImageFolderName_Et.setHint(ShareCommon.fileTypeScan.replace("JPEG", "JPG") + "_" + TimeUtils.getTimeString());
        TextView save = layout.findViewById(R.id.save);
        AlertDialog show = builder.show();
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView cancel = layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveInProgress == 1){
                    return;
                }
                saveInProgress = 1;
                ShareCommon.scanType = "1";
                // An empty field falls back to the hint text, for example "JPG_" followed by the
                // time string.
                savePictureName = (TextUtils.isEmpty(scanImageFolderName_Et.getText().toString()) ? scanImageFolderName_Et.getHint() : scanImageFolderName_Et.getText()).toString();
                // Any type other than "JPEG" is checked against a ".pdf" path.
                String fileTypeScan = ShareCommon.fileTypeScan.equals("JPEG") ? ".jpeg" : ".pdf";
                String scanImageSavePath = FileUtil.getScanImageDir(activity) + savePictureName+fileTypeScan;
                KeyboardUtils.hideSoftInput(scanImageFolderName_Et);
                // Runs on an io thread. It looks up history for the single target path, and for a
                // multi-page JPEG save it replaces that result with checks of name_0.jpeg,
                // name_1.jpeg and so on, stopping at the first hit. For three pages named "a", it
                // checks a_0 through a_2. A hit goes to onSuccess, and no hit is signalled as an
                // error, which is the branch that saves.
                Single.create((SingleEmitter<ScanHistory> emitter) -> {
                    ScanHistory scanHistory = SingleObserverBean.getInstance().getScanHistoryByPath(scanImageSavePath);
                    if (ShareCommon.fileTypeScan.equals("JPEG") && beanList.size() > 1) {
                        for (int i = 0; i < beanList.size(); i++) {
                            scanHistory = SingleObserverBean.getInstance().getScanHistoryByPath(FileUtil.getScanImageDir(activity) + savePictureName + "_" + i + ".jpeg");
                            if (scanHistory != null) {
                                break;
                            }
                        }
                    }
                    if (scanHistory != null) {
                        emitter.onSuccess(scanHistory);
                    } else {
                        emitter.onError(new Exception(""));
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ScanHistory>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ScanHistory scanHistory) {
                        // On a clash, shows a notice while the name dialog stays open. Confirming
                        // the notice resets saveInProgress so the user can edit the name and try
                        // again.
                        DialogData.showTishiKazhi(activity, ResString.getString(R.string.PT_Main_AddDevice_Tips)
                                , ResString.getString(R.string.scanImage_ExistFileName_Msg)
                                , ResString.getString(R.string.PT_Confirm_Btn),new DialogData.DialogClick(){
                                    @Override
                                    public void successful() {
                                        saveInProgress = 0;
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The file writing runs on a plain new thread. setDataName itself posts
                        // message 20, so the navigation still happens on the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                setDataName(scanImageFolderName_Et);
                                show.dismiss();
                                saveInProgress = 0;
                            }
                        }.start();
                    }
                });
            }
        });
    }

    /**
     * Inserts the image into MediaStore and prints the stack trace of any failure. It then
     * broadcasts a media-scan request for the same path as a file URI.
     */
    private void galleryAddPic(String path  ) {
        Intent mediaScanIntent = null;
        File f = new File(path);
        try {
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),path  , new File(path).getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w("ceshi","galleryAddPic___"+path);
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + f.getPath());
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * For PDF it builds one file from all pages, and for JPEG it writes one copy per page. Both
     * branches insert ScanHistory rows through ScanDao and rebuild gPrintFaxJobPath. Any other
     * file type saves nothing.
     */
    public void setDataName(EditText editName) {
        switch (ShareCommon.fileTypeScan) {
            case "PDF":
                try {
                    String savePictureName = (TextUtils.isEmpty(editName.getText().toString()) ? editName.getHint() : editName.getText()).toString()+".pdf";
                    String savePicturePath = FileUtil.createImageFile(activity, savePictureName);
                    Log.w("ceshi","生成文档路径："+savePicturePath);
                    // Each page becomes a "file:"-prefixed path for CommonFunction.toPDF, and the
                    // page order follows beanList.
                    String[] savePicturePaths = new String[beanList.size()];
                    for (int i = 0; i < beanList.size(); i++) {
                        savePicturePaths[i] = "file:" + beanList.get(i);
                    }
                    ScanHistory scanHistory = new ScanHistory();
                    scanHistory.setScanName(savePictureName);
                    scanHistory.setScanPath(savePicturePath);
                    scanHistory.setType(ShareCommon.scanType);
                    scanHistory.setScanPrintName(bejour != null ? bejour.getPrintName() : "");
                    // The history row is inserted before toPDF runs. On any exception the job list
                    // is cleared and a save-failure toast is shown, so no success screen follows.
                    ScanDao.insertHistorySyn(scanHistory);
                    CommonFunction.toPDF(savePicturePaths, scanHistory.getScanPath());
                    CommonVariables.gPrintFaxJobPath.clear();
                    CommonVariables.gPrintFaxJobPath.add(scanHistory.getScanPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonVariables.gPrintFaxJobPath.clear();
                    ToastUtils.showShort("保存失败");
                }
                break;
            case "JPEG":
                // Each page is handled on its own. A failure skips that page with a toast, but the
                // other pages are still saved and listed.
                CommonVariables.gPrintFaxJobPath.clear();
                for (int i = 0; i < beanList.size(); i++) {
                    String savePictureName = (TextUtils.isEmpty(editName.getText().toString()) ? editName.getHint() :editName.getText()).toString();
                    try {
                        String savePicturePath;
                        savePicturePath = FileUtil.createImageFile(activity,savePictureName+".jpeg");
                        ScanHistory scanHistory = new ScanHistory();
                        scanHistory.setScanName(savePictureName);
                        scanHistory.setScanPath(savePicturePath);
                        scanHistory.setType(ShareCommon.scanType);
                        scanHistory.setScanPrintName(bejour != null ? bejour.getPrintName() : "");
                        // A single-page save uses the plain insert, while a multi-page save also
                        // passes the page index i.
                        if (beanList.size() > 1) {
                            ScanDao.insertHistorySyn(scanHistory, i);
                        } else {
                            ScanDao.insertHistorySyn(scanHistory);
                        }
                        FileUtil.copyFile(beanList.get(i), scanHistory.getScanPath());
                        CommonVariables.gPrintFaxJobPath.add(scanHistory.getScanPath());
                    } catch (Exception e) {
                        LogUtil.v(e.toString());
                        ToastUtils.showShort("保存失败");
                    }

                }
                break;
        }

        // With an empty list (no pages, or every write failed), the user stays on the current
        // screen.
        if (CommonVariables.gPrintFaxJobPath.size() > 0) {
            handler.sendEmptyMessage(20);
        }
    }

    /**
     * Main-thread dispatcher for messages. 1 reports the scan result, 2 opens the popup, 3 closes
     * it, 6 updates progress, 8 stores a successful page, 11 shows a parameter-error toast and 20
     * opens the success screen. Because it is built with the no-argument Handler constructor, it
     * uses the looper of the thread that creates the presenter.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A successful scan continues through message 8. Every other result closes the
                    // popup and shows a dialog.
                    if (result == DeviceManager.ScanResult.SUCCESS) {
                        handler.sendEmptyMessage(8);
                    } else {
                        // Any result without its own case keeps the printer-status title as the
                        // message.
                        String resultString = ResString.getString(activity, R.string.PT_PrinterStatus_Title);

                        switch (result) {
                            case ERROR_CONNECTION_FAILED: {
                                resultString = ResString.getString(R.string.tip_printer_connected2);
                                break;
                            }
                            case ERROR_CONNECTION_INTERRUPT: {
                                resultString = ResString.getString(R.string.tip_printer_connected2);
                                break;
                            }
                            case ERROR_DEVICE_NOT_SET: {
                                resultString = ResString.getString(R.string.tip_printer_not_connected);
                                break;
                            }
                            case ERROR_DEVICE_ADF_JAM: {
                                resultString = ResString.getString(R.string.scanImage_ADFPaperJam_Msg);
                                break;
                            }
                            case ERROR_DEVICE_ADF_COVER_OPEN: {
                                resultString = ResString.getString(R.string.scanImage_ADFTopCapOpen_Msg);
                                break;
                            }
                            case ERROR_DEVICE_ADF_NO_PAPER_PRESENT: {
                                resultString = ResString.getString(R.string.scanImage_ADFNoPaper_Msg);
                                break;
                            }
                            case ERROR_DEVICE_BUSY: {
                                resultString = ResString.getString(R.string.scanner_ToBeOccupied_Msg);
                                break;
                            }
                            case CANCEL_FROM_HOST: {
                                resultString = ResString.getString(R.string.scanImage_Cancel_Success_Msg);
                                break;
                            }
                            case CANCEL_FROM_DEVICE: {
                                resultString = ResString.getString(R.string.scanImage_Cancel_Success_Msg);
                                break;
                            }
                            default:{
                                break;
                            }
                        }

                        // The popup is closed before the result dialog opens, which also restores
                        // the window alpha through the dismiss listener.
                        if(window!=null){
                            window.dismiss();
                            window = null;
                        }
                        DialogData.scanKazhi(activity, resultString, new DialogData.DialogClick() {
                            @Override
                            public void successful() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    break;
                case 2:
                    // Hides any progress indicator the view is showing before the scan popup
                    // appears.
                    if(mView != null){
                        mView.hideProgress();
                    }
                    LayoutInflater inflater = activity.getLayoutInflater();
                    final View view = inflater.inflate(R.layout.pop_scan, null);
                    // -1 is MATCH_PARENT for both width and height, so the popup covers the
                    // screen.
                    window = new PopupWindow(view, -1, -1);
                    window.showAtLocation(scan, Gravity.CENTER, 0, 0);
                    //设置背景透明度
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    // Dims the activity to half opacity, and the dismiss listener sets it back to
                    // 1.
                    params.alpha = 0.5f;
                    activity.getWindow().setAttributes(params);
                    window.setTouchable(true);
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.setOutsideTouchable(true);

                    // The tip text shows only when ShareCommon.isfb equals "fb".
                    if (ShareCommon.isfb.equals("fb")) {
                        view.findViewById(R.id.tv_scan_tip).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.tv_scan_tip).setVisibility(View.GONE);
                    }

                    TextView my_open_wifi = view.findViewById(R.id.my_open_wifi);
                    progress_bar_h = view.findViewById(DirectOffice.R.id.progress_bar_h);
                    progress_bar_h.setProgress(0);
                    my_open_wifi.setText(ResString.getString(R.string.PT_CancelScan_Btn) );
                     size = view.findViewById(R.id.size);
                      progress = view.findViewById(R.id.progress);

                    my_open_wifi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disables the button after the first tap so cancelScan is not called
                            // again. The scan thread reads isCancel after startScan returns.
                            v.setEnabled(false);
                            sdk.cancelScan();
                            isCancel = true;

                        }
                    });
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1f;
                            activity.getWindow().setAttributes(lp);
                        }
                    });
                    break;
                case 3:
                    if (window != null) {
                        window.dismiss();
                        window = null;
                    }
                    break;
                case 6:
                    if (progress_bar_h != null) {
                        // Integer.valueOf throws NumberFormatException on text that is not a
                        // number.
                        progress_bar_h.setProgress(Integer.valueOf(JOB_PROGRESS));
                    }
                    if (progress != null) {
                        progress.setText(JOB_PROGRESS + "%");
                    }
                    break;
                case 8:
                    try {
                        // Copies the last page-end file into a fresh image file and appends its
                        // path. On IOException the page is dropped, but the popup still closes and
                        // the list still refreshes.
                        File savePicturePath = FileUtil.createImageFile(activity);
                        FileUtil.copyFile(pathName, savePicturePath.getPath());
                        beanList.add(savePicturePath.getPath());
                        Log.w("ceshi",beanList.size()+"图片转换路径："+savePicturePath.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if(window != null){
                        window.dismiss();
                        window = null;
                    }
                    if(mView != null){
                        mView.setDataList();
                    }
                    break;
                case 11:
                    AppToast.showToast(ResString.getString(activity, R.string.PT_Print_PrintParamError_Tips));
                    break;
                case 20:
                    // Cancels any scan before leaving, passes every saved path and the chosen name
                    // to the success screen, and then finishes the activity.
                    sdk.cancelScan();
                    StartJumpActivity.SuccessfulActivity(activity, CommonVariables.gPrintFaxJobPath.toArray(new String[0])
                            , savePictureName);
                    activity.finish();
                    break;
            }

        }
    };

    /**
     * Maps event.eventType onto EventListener.EventType by ordinal, so an out-of-range value
     * throws ArrayIndexOutOfBoundsException. Page progress and the page-end path are stored for
     * the UI, while job start and end are only logged. Every event after a user cancel is dropped.
     */
    @Override
    public void onEventChange(Event event) {
        if(isCancel){
            return;
        }
        EventListener.EventType type = EventListener.EventType.values()[event.eventType];

        switch (type) {
            case EVENT_TYPE_SCAN_START_JOB: {
                Log.w("ceshi","EVENT_TYPE_SCAN_START_JOB");
                break;
            }
            case EVENT_TYPE_SCAN_START_PAGE: {
                Log.w("ceshi","EVENT_TYPE_SCAN_START_PAGE("+event.data+")");
                // Stores the page-start data as text and posts message 5.
                START_PAGE = event.data.toString();
                handler.sendEmptyMessage(5);
                break;
            }
            case EVENT_TYPE_SCAN_PAGE_PROGRESS: {
                Log.w("ceshi","EVENT_TYPE_SCAN_PAGE_PROGRESS("+event.data+")");
                JOB_PROGRESS = event.data.toString();
                handler.sendEmptyMessage(6);
                break;
            }
            case EVENT_TYPE_SCAN_END_PAGE: {
                Log.w("ceshi","EVENT_TYPE_SCAN_END_PAGE("+event.data+")");
                // Each page-end event overwrites the path. Message 8 runs once per scan, so it
                // copies only the last page reported in a job.
                pathName = event.data.toString();
                break;
            }
            case EVENT_TYPE_SCAN_END_JOB: {
                Log.w("ceshi","EVENT_TYPE_SCAN_END_JOB()");
                break;
            }

        }

    }

    /**
     * Required by EventListener. This presenter ignores these events.
     */
    @Override
    public void onEventChangeSLP(Event event) {

    }
}
