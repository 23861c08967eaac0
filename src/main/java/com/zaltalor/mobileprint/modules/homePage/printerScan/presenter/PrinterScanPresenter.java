/*
 * Drives one scan job at a time through the DeviceManager singleton and shows its progress and
 * outcome. startScan checks Wi-Fi and the setting, then runs sdk.startScan on a worker thread
 * while the screen is kept on and a wake lock is held. Device callbacks arrive in onEventChange,
 * which records page paths and progress and posts numbered messages to handler. On its looper,
 * handler opens a progress popup, updates the bar and, when the job ends, either copies the
 * scanned pages into new image files and opens a preview or shows a dialog explaining the result.
 * The flags isScan and isCancel, together with result and scanList, are shared between these
 * paths.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.model_common.AppToast;
import com.example.model_common.LogUtil;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.Event;
import com.zaltalor.lld.EventListener;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.ScanSetting;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.view.IPrinterScanView;

import dialog.DialogData;

import fileUtils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ixteMex.wifi.WifiPresenter;

import sharepresenter.ShareCommon;

import utils.ResString;

public class PrinterScanPresenter extends BasePresenter<IPrinterScanView> implements IPrinterScanPresenter, EventListener {

    /**
     * Stops a second job from starting while one runs. It is set by startScan and cleared by the
     * worker thread when the device call returns, so it is volatile.
     */
    private volatile boolean isScan = false;
    /**
     * Outcome of the last sdk.startScan call. The worker thread writes it before posting message
     * 1, and the handler reads it.
     */
    DeviceManager.ScanResult result;
    /**
     * Static, so the last setting passed to startScan is shared by every presenter instance.
     * Message 7 reads its source.
     */
    public static ScanSetting setting;
    /**
     * Device-side paths of finished pages. EVENT_TYPE_SCAN_END_PAGE appends them, and message 7
     * copies each one into a new image file.
     */
    List<String> scanList = new ArrayList<>();
    List<String> pathList = new ArrayList<>();
    int scanCounter = 0;
    /**
     * Empty while a new popup is open and set to "1" by the cancel button. Message 7 leaves pages
     * out of the preview list when it is "1".
     */
    String showType = "";
    PopupWindow window;
    TextView size;
    TextView progress;

    ProgressBar progress_bar_h;
    /**
     * Latest page progress text from the device. Message 6 parses it as an integer, so a
     * non-numeric value throws there.
     */
    String JOB_PROGRESS;
    String START_PAGE;
    int progress_size = 0;
    Activity activity;
    PowerManager.WakeLock wakeLock;
    DeviceManager sdk;
    PrintBonjour bonjour;
    View scan;
    /**
     * Set by the cancel button and by a CANCEL_FROM_HOST result. While it is true, device events
     * are ignored and message 7 saves nothing.
     */
    boolean isCancel = false;
    /**
     * Bound to the looper of the thread that builds the presenter. The worker thread and the
     * device callbacks post numbered messages here so that popups, dialogs and navigation run on
     * that looper. Every message is dropped once mView is null.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            switch (msg.what) {
                case 1://扫描结束
                    // On success, message 7 opens the saved pages unless the job was cancelled. In
                    // that case the popup is closed and a cancel-confirmed dialog is shown
                    // instead; this branch is reached only when the flag is set after the worker's
                    // own check.
                    if (result == DeviceManager.ScanResult.SUCCESS) {
                        if (!isCancel) {
                            handler.sendEmptyMessage(7);
                        } else {
                            if (window != null) {
                                window.dismiss();
                                window = null;
                            }
                            DialogData.scanKazhi(activity, ResString.getString(R.string.scanImage_Cancel_Success_Msg), new DialogData.DialogClick() {
                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void successful() {
                                }
                            });
                        }
                        return;
                    }
                    // Any result not listed below keeps this generic printer status title as the
                    // dialog text.
                    String str = ResString.getString(activity, R.string.PT_PrinterStatus_Title);
                    switch (result) {
                        // A host-side cancel also sets isCancel, so later device events and
                        // message 7 are ignored.
                        case CANCEL_FROM_HOST:
                            str = ResString.getString(R.string.scanImage_Cancel_Success_Msg);
                            if (window != null && window.isShowing()) {
                                window.dismiss();
                                isCancel = true;
                            }
                            break;
                        case CANCEL_FROM_DEVICE:
                            str = ResString.getString(R.string.scanImage_Cancel_Success_Msg);
                            break;
                        case ERROR_CONNECTION_FAILED:
                            str = ResString.getString(R.string.tip_printer_connected2);
                            break;
                        case ERROR_CONNECTION_INTERRUPT:
                            str = ResString.getString(R.string.tip_printer_connected2);
                            break;
                        case ERROR_DEVICE_NOT_SET:
                            str = ResString.getString(R.string.tip_printer_not_connected);
                            break;
                        case ERROR_DEVICE_BUSY:
                            str = ResString.getString(R.string.scanner_ToBeOccupied_Msg);
                            break;
                        case ERROR_DEVICE_ADF_JAM:
                            str = ResString.getString(R.string.scanImage_ADFPaperJam_Msg);
                            break;
                        case ERROR_DEVICE_ADF_COVER_OPEN:
                            str = ResString.getString(R.string.scanImage_ADFTopCapOpen_Msg);
                            break;
                        case ERROR_DEVICE_ADF_NO_PAPER_PRESENT:
                            str = ResString.getString(R.string.scanImage_ADFNoPaper_Msg);
                            break;
                        default:
                            break;

                    }
                    // Every failure and cancel path closes the progress popup before the message
                    // dialog appears.
                    if (window != null) {
                        window.dismiss();
                        window = null;
                    }
                    DialogData.scanKazhi(activity, str, new DialogData.DialogClick() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void successful() {
                        }
                    });
                    break;
                case 2:   //弹出对话框
                    // Resets the cancel marker for the new job. It then shows a full-screen popup
                    // anchored on the view passed to startScan and dims the activity window to
                    // half opacity.
                    showType = "";
                    View flowStatic = activity.getLayoutInflater().inflate(R.layout.pop_scan, null);
                    window = new PopupWindow(flowStatic, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.showAtLocation(scan, Gravity.CENTER, 0, 0);
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    layoutParams.alpha = 0.5f;
                    activity.getWindow().setAttributes(layoutParams);
                    window.setTouchable(true);
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.setOutsideTouchable(true);
                    TextView my_open_wifi = flowStatic.findViewById(R.id.my_open_wifi);

                    progress_bar_h = flowStatic.findViewById(DirectOffice.R.id.progress_bar_h);
                    progress_bar_h.setProgress(0);
                    my_open_wifi.setText(ResString.getString(R.string.PT_CancelScan_Btn));
                    size = flowStatic.findViewById(R.id.size);
                    progress = flowStatic.findViewById(R.id.progress);
                    // Cancel disables the button so it acts only once, asks the device to stop and
                    // flags the job as cancelled. The worker turns the result into
                    // CANCEL_FROM_HOST if it sees the flag after sdk.startScan returns.
                    my_open_wifi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.setEnabled(false);
                            showType = "1";
                            sdk.cancelScan();
                            isCancel = true;
                        }
                    });
                    // Restores full window opacity whenever the popup closes, whichever message
                    // closes it.
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                            layoutParams.alpha = 1f;
                            activity.getWindow().setAttributes(layoutParams);
                        }
                    });
                    break;
                case 3://关闭对话框
                    if (window != null) {
                        window.dismiss();
                        window = null;
                    }
                    break;
                case 6://进度条
                    // Message 2 must have run first, because the bar and the text view are
                    // assigned only there. For example, a JOB_PROGRESS of "42" sets the bar to 42
                    // and shows "42%".
                    progress_bar_h.setProgress(Integer.valueOf(JOB_PROGRESS));
                    progress.setText(JOB_PROGRESS + "%");
                    break;
                case 7://保存扫描图片
                    if (window != null) {
                        window.dismiss();
                        window = null;
                    }
                    // A cancel after success skips saving, but the popup is still closed first.
                    if (isCancel)
                        return;
                    try {
                        // Each scanned page is copied to a new image file. Only copies made while
                        // the cancel button was not pressed go into the preview list.
                        ArrayList arrayList = new ArrayList();
                        for (String s : scanList) {
                            File imageFile = FileUtil.createImageFile(activity);//创建存储图片的文件
                            FileUtil.copyFile(s, imageFile.getPath());//复制图片
                            Log.w("ceshi", "图片转换路径：" + imageFile);
                            LogUtil.v("ceshi扫描保存路径：" + imageFile.getPath());
                            if (!"1".equals(showType)) {
                                arrayList.add(imageFile.getPath());
                            }
                        }
                        // The scan source code, such as "adf", is recorded in ShareCommon only
                        // when at least one page is passed on. The preview opens even when the
                        // array is empty.
                        if (arrayList.size() != 0) {
                            ShareCommon.isfb = setting.source;
                        }
                        StartJumpActivity.ScanPreviewActivity(activity, (String[]) arrayList.toArray(new String[0]));
                    } catch (Exception e) {
                        LogUtil.v(e.toString());
                    }
                    break;
                case 11:
                    AppToast.showToast(ResString.getString(activity, R.string.PT_Print_PrintParamError_Tips));
                    break;
                case 20:
                    StartJumpActivity.ScanHistoryActivity(activity);
                    break;
            }
        }
    };

    /**
     * Creates a partial wake lock, which keeps the CPU running but not the screen. The worker
     * thread holds it around each scan.
     */
    public PrinterScanPresenter(Activity activity, IPrinterScanView mView) {
        this.activity = activity;
        this.mView = mView;
        sdk = DeviceManager.getInstance();
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrinterScanPresenter");

    }

    /**
     * Fetches the device manager again and hands the view the print bean of the device
     * BonjourUtils reports as online.
     */
    public void init(PrintBonjour bonjour) {
        this.bonjour = bonjour;
        sdk = DeviceManager.getInstance();
        if (mView != null) {
            mView.getPrintBean(BonjourUtils.getInstance().getOnLineDevice().getPrintBean());
        }
    }

    /**
     * Runs one scan job. Wi-Fi must be on, the device manager must accept the setting and no job
     * may be running; otherwise it returns after a dialog, a console message or nothing at all.
     */
    public void startScan(ScanSetting setting, View scan) {
        if (!WifiPresenter.getInstance().isWifiEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            // Confirm opens the system Wi-Fi settings, and cancel only closes the dialog.
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            // The tip text carries a "%s" placeholder, which is filled with "WiFi".
            builder.setMessage(ResString.getString(R.string.PT_iCloud_NotOpen_tip).replace("%s", "WiFi"));
            builder.show();
            return;
        }
        // A rejected setting is printed to standard output, and no job starts.
        if (!sdk.setScanSetting(setting)) {
            System.out.println("error: invalid scan setting");
            System.out.println(setting);
            return;
        }
        if (isScan)
            return;
        isScan = true;
        // Per-job state is reset and this presenter is registered as listener before the worker
        // starts, so events from the new job land in empty lists.
        isCancel = false;
        sdk.setListener(this);
        pathList.clear();
        this.scan = scan;
        this.setting = setting;
        scanList.clear();
        System.out.println(setting.toString());
        // The screen-on flag and the wake lock are set on the UI thread. sdk.startScan then runs
        // on this worker thread and returns the job's result, after which both are released.
        new Thread(() -> {
            activity.runOnUiThread(() -> {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                wakeLock.acquire();
            });
            result = sdk.startScan();
            // A cancel flag seen after the device call returns overrides whatever result the call
            // gave, SUCCESS included.
            if (isCancel)
                result = DeviceManager.ScanResult.CANCEL_FROM_HOST;
            handler.sendEmptyMessage(1);
            System.out.println("scan result = " + result);
            activity.runOnUiThread(() -> {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                wakeLock.release();
            });
            // Cleared last, so startScan refuses a new job until the result has been posted and
            // cleanup queued.
            isScan = false;
        }).start();
    }


    @Override
    public void onEventChange(Event event) {
        // Events that arrive after a cancel are dropped, so the rest of that job adds no popup,
        // progress update or page path.
        if (isCancel)
            return;
        // eventType is an ordinal into EventType, so a value outside its range throws here.
        EventListener.EventType type = EventListener.EventType.values()[event.eventType];
        switch (type) {
            case EVENT_TYPE_SCAN_START_JOB:
                Log.w("ceshi", "EVENT_TYPE_SCAN_START_JOB");
                handler.sendEmptyMessage(2);//对话框
                break;
            case EVENT_TYPE_SCAN_START_PAGE:
                Log.w("ceshi", "EVENT_TYPE_SCAN_START_PAGE(" + event.data + ')');
                START_PAGE = event.data.toString();
                handler.sendEmptyMessage(5);//第几张
                break;
            case EVENT_TYPE_SCAN_PAGE_PROGRESS:
                Log.w("ceshi", "EVENT_TYPE_SCAN_PAGE_PROGRESS(" + event.data + ')');
                JOB_PROGRESS = event.data.toString();
                handler.sendEmptyMessage(6);//刷新进度
                break;
            case EVENT_TYPE_SCAN_END_PAGE:
                Log.w("ceshi", "EVENT_TYPE_SCAN_END_PAGE(" + event.data + ')');
                // Each finished page's path is kept for message 7. The end of the job needs no
                // action here, because the worker posts message 1 when the device call returns.
                scanList.add(event.data.toString());
                break;
            case EVENT_TYPE_SCAN_END_JOB:
                Log.w("ceshi", "EVENT_TYPE_SCAN_END_JOB()");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventChangeSLP(Event event) {

    }
}
