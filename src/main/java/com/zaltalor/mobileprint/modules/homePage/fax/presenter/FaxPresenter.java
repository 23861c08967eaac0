/*
 * Runs a fax job end to end and reports it to the view. print() records the selected pages in
 * sendMap, applies the settings through DeviceManager on a new thread, opens a progress dialog,
 * enqueues the page files in index order through addPrint() and enqueueFaxFile(), then waits in
 * startFax() and hands the result to the main thread as string signals. The progress bar draws on
 * three sources: a timer loop in setTakeProgressNew() that creeps up to 30, device events in
 * onEventChange() that raise it toward 95, and a successful end that sets it to 100. The
 * background thread, the listener callbacks and the main thread share isFaxing, process, isCancel,
 * isNewAnimtor and printDialog, so init() must run before print() to set sdk and register this
 * object as the listener.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.presenter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import bitmapUtils.BitmapUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.Event;
import com.zaltalor.lld.EventListener;
import com.zaltalor.lld.FaxSetting;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.view.IFaxView;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view.PrintDialog;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean;
import com.qualcomm.directoffice.Render;

import db.PrintDao;
import db.PrintHistory;
import db.SingleObserverBean;

import dialog.DialogData;
import dialog.DistributionDialog;

import fileUtils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import log.PrintLogCat;

import ixteMex.subscriber.SimpleSubscriber;

import sharepresenter.ShareCommon;

import utils.BuglyUtils;
import utils.ResString;

/**
 * Implements EventListener so the device layer can deliver page and progress events to
 * onEventChange() once init() has registered this instance.
 */
public class FaxPresenter extends BasePresenter<IFaxView> implements IFaxPresenter, EventListener {

    /**
     * Null until init() runs; print() and the cancel button call straight into it.
     */
    DeviceManager sdk;
    View print;
    /**
     * Written on the fax thread just before the print_end signal, then read on the main thread to
     * pick the success or failure branch.
     */
    DeviceManager.FaxResult printResult;
    Thread printThread = null;
    //sendMap<对应的下标，0标识未入队 1标识已入队>
    private Map<Integer, Integer> sendMap = new HashMap<>();
    /**
     * One dialog per job: created on open_print_dialog, and dismissed and set to null on success,
     * failure or cancel so the next job builds a new one.
     */
    private PrintDialog printDialog;
    private TreeSet<Integer> sortedSet;

    private FaxSetting settings;
    private String TAG = "FaxPresenter";

    /**
     * Volatile because the fax thread writes it and the main thread reads it; while true, print()
     * and wenhao() return at once.
     */
    private volatile boolean isFaxing = false;

    /**
     * A one-shot signal from the main thread or the device listener telling the progress loop to
     * cancel any running animation and animate to the new process value; the loop clears it when
     * it reads it.
     */
    private volatile boolean isNewAnimtor = false;
    Boolean isStart = true;
    PopupWindow window;
    AppCompatActivity activity;
    /**
     * A partial wake lock created in the constructor but held only between print_start and
     * print_end, so the CPU keeps running during a transfer even when the screen turns off.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Keeps the activity for dialogs, window flags and fragment transactions, and builds the wake
     * lock up front so later acquire and release calls need no null check.
     */
    public FaxPresenter(AppCompatActivity activity, IFaxView mView) {
        this.activity = activity;
        this.mView = mView;
        PowerManager mPowerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FaxPresenter");
    }

    /**
     * Lets the view find out whether a job is running, for example to block navigation or a second
     * send.
     */
    public Boolean getFaxing() {
        return isFaxing;
    }

    /**
     * START_PAGE keeps the raw data of the last start-page event as a string.
     */
    String START_PAGE, JOB_PROGRESS;
    String statusResume, statusTitle;
    List<String> fileList;
    /**
     * Static and replaced by each print() call; the integer keys in sendMap are positions in this
     * list, so it must not be reordered while a job runs.
     */
    public static List<PrintJobBean> beanList;

    /**
     * Shows the printer's current status after a job ends or fails, and does nothing while a job
     * is still running. When the status monitor has a status to show, it opens a confirm dialog
     * and tells the view about the fault; otherwise it hides any such dialog that is still
     * showing.
     */
    public void wenhao() {
        if (isFaxing) {
            return;
        }
        // A non-null result is read as a pair: index 0 fills the dialog title slot and index 1 the
        // message slot.
        String[] strings = StatusMonitorManager.getInstance().getStatusResume(null);
        if (strings != null) {
            DialogData.showTishiKazhi(activity, strings[0], strings[1], ResString.getString(R.string.PT_Confirm_Btn), new DialogData.DialogClick() {
                @Override
                public void successful() {

                }

                @Override
                public void cancel() {

                }
            });
            // The view can be detached by now, so it is checked before the fault callback.
            if (null != mView) {
                mView.fault(ResString.getString(R.string.PT_Fault_Tips));
            }
        } else {
            // Hiding when there is no status closes a dialog left open by an earlier call once the
            // printer has recovered.
            DialogData.hideTishiKazhi();
        }

    }

    /**
     * Must be called before print(): it fetches the device manager singleton and registers this
     * presenter for its events.
     */
    public void init(PrintBonjour bonjour) {

        sdk = DeviceManager.getInstance();

        //注册打印监听事件
        sdk.setListener(this);
        // Passes the online device's bean to the view; this assumes BonjourUtils already has an
        // online device.
        if (mView != null)
            mView.getPrintBean(BonjourUtils.getInstance().getOnLineDevice().getPrintBean());

    }

    /**
     * Starts one fax job and returns at once; the work runs on a new thread and every UI change
     * comes back on the main thread. The fileList entries name the files that history rows are
     * written for, and beans gives the pages, of which only the selected ones are sent.
     */
    public void print(FaxSetting settings, List<PrintJobBean> beans, List<String> fileList) {

        /**
         * 打印时不能打印
         */
        if (isFaxing) {
            // A second call during a job is dropped silently instead of being queued.
            return;
        }
        // Set before any asynchronous work starts, so a fast second tap is rejected even before
        // the background thread runs.
        isFaxing = true;
        this.fileList = fileList;
        beanList = beans;
        // Clears what the previous job left behind; the map is rebuilt from the new bean list on
        // the background thread.
        sendMap.clear();
        this.settings = settings;

        // Resets the page counters that onEventChange() uses to work out the fraction done, so the
        // new job starts from zero.
        pageIndex = 0;
        pageProgress = 0;
        // Runs on a new thread and reports to the main thread through three signals:
        // open_print_dialog, print_start and print_end. A settings failure instead ends the stream
        // with an error whose message the subscriber matches.
        Flowable<String> stringFlowable = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // indexOf returns the first position whose element equals bean, and that position
                // becomes the key; the value 0 marks the page as not yet enqueued.
                for (PrintJobBean bean : beanList) {
                    if (bean.isSelect()) {
                        sendMap.put(beanList.indexOf(bean), 0);
                    }
                }

                // If the device refuses the settings, the job stops before anything is enqueued,
                // and onError below maps this exact message to the parameter-error dialog.
                if (!sdk.setFaxSetting(settings)) {

                    emitter.onError(new Exception("PRINT_PARAM_ERROR"));
                    return;
                }

                // Cleared again because clearFaxEnqueueFile() drops everything queued earlier; the
                // map is then refilled so every selected page is marked as not yet enqueued.
                sendMap.clear();
                //清除已入队的传真文件
                sdk.clearFaxEnqueueFile();
                //打开打印进度
                emitter.onNext("open_print_dialog");

                // Same rule as the first pass: one key per selected bean, all marked 0, which is
                // what addPrint() looks for.
                for (PrintJobBean bean : beanList) {
                    if (bean.isSelect()) {
                        sendMap.put(beanList.indexOf(bean), 0);
                    }
                }
                // Starts the progress timer before anything is enqueued, so the bar moves while
                // the device connects. Its success callback runs after process reaches 100; its
                // cancel callback runs once isCancel is set or the loop fails.
                setTakeProgressNew(new DialogData.DialogClick() {
                    @Override
                    public void successful() {
                        if (printDialog != null) {
                            printDialog.dismiss();
                            printDialog = null;
                        }
                        if (mView != null) {
                            mView.printSuccce();
                        }

                        wenhao();

                    }

                    @Override
                    public void cancel() {
                        // Runs when the progress loop stops because of isCancel or an exception.
                        // While the job is still running the dialog stays open, and the print_end
                        // handler closes it when the device reports the cancel.
                        PrintLogCat.w(TAG, "手动取消了");
                        if (!isFaxing) {
                            if (printDialog != null) {
                                printDialog.dismiss();
                                printDialog = null;
                            }
                            return;
                        }
                    }
                });

                // Sorts its integers in ascending order; the enqueue order itself comes from the
                // separate sorted copy built in addPrint().
                sortedSet = new TreeSet<>((obj1, obj2) -> obj1 - obj2);
                //初始化入队打印任务
                addPrint();
                // Sent before startFax() blocks, so the screen-on flag and the wake lock are in
                // place for the whole transfer.
                emitter.onNext("print_start");
                // The code treats the return from startFax() as the end of the job; the result is
                // stored in a field because the main thread reads it after print_end.
                printResult = sdk.startFax();
                PrintLogCat.w(TAG, "打印结束");
                // Cleared here on the fax thread and again when print_end is handled, so a new job
                // can be accepted as soon as the device call returns.
                isFaxing = false;
                emitter.onNext("print_end");
            }
        }, BackpressureStrategy.ERROR);
        // Device work runs on a fresh thread per job; the onNext and onError handlers below run on
        // the main thread because they touch views and dialogs.
        stringFlowable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {

                    @Override
                    public void onNext(String s) {

                        switch (s) {
                            case "open_print_dialog":
                                // A dialog is built only when none exists or the old one is
                                // detached. Its creation also resets process to 0 and isCancel to
                                // false, so the timer loop for this job starts from an empty bar.
                                if (printDialog == null || printDialog.isDetached()) {
                                    Log.w("print_ceshi", "创建新的printDialog");
                                    process = 0;
                                    isCancel = false;
                                    printDialog = new PrintDialog();
                                    printDialog.setCancelable(false);

                                    // For print type "2", the button uses the cancel-copy label
                                    // instead of the layout's default text.
                                    if (ShareCommon.printType.equals("2")) {
                                        printDialog.setText(ResString.getString(R.string.PT_CancelCopy_Btn));
                                    }

                                    // The button cancels the job on the device; for types other
                                    // than "2" and empty, it also writes one history row per file
                                    // with isSuccess 0.
                                    printDialog.setButtonTouch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Ignores repeated taps, so cancelFax is sent only
                                            // once per job.
                                            if (isCancel) {
                                                return;
                                            }
                                            // Besides blocking repeat taps, this flag makes the
                                            // progress loop stop with an error within about a
                                            // second, which in turn runs the cancel callback.
                                            isCancel = true;

                                            //取消打印
                                            sdk.cancelFax();

                                            // Type "2" writes no history on cancel, the same as on
                                            // success.
                                            if ("2".equals(ShareCommon.printType)) {
                                                return;
                                            }

                                            //网络打印
                                            if (!TextUtils.isEmpty(ShareCommon.printType)) {
                                                // Each file gets its own Single; the index is copied
                                                // into a final local because the anonymous classes
                                                // below capture it.
                                                for (int i = 0; i < fileList.size(); i++) {
                                                    final int index = i;
                                                    Single.create(new SingleOnSubscribe<PrintHistory>() {
                                                        @Override
                                                        public void subscribe(SingleEmitter<PrintHistory> emitter) throws Exception {
                                                            // The database lookup runs on the io scheduler so
                                                            // the main thread is not blocked.
                                                            PrintHistory printHistory = SingleObserverBean.getInstance().getPrintHistoryByName(fileList.get(index));
                                                            // A missing record ends the Single with success and
                                                            // an existing one with an error. Both observer
                                                            // branches build the same record, so each file gets
                                                            // one insert with isSuccess 0 either way.
                                                            if (printHistory == null) {
                                                                emitter.onSuccess(printHistory);
                                                            } else {
                                                                emitter.onError(new Exception(""));
                                                            }
                                                        }
                                                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new SingleObserver<PrintHistory>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @Override
                                                                public void onSuccess(PrintHistory printHistory) {
                                                                    // Both branches stamp the record with the current
                                                                    // time and the online device's ip and names, and
                                                                    // store the print type in the certificate field.
                                                                    PrintBonjour onlineDevice = BonjourUtils.getInstance().getOnLineDevice();
                                                                    PrintHistory history = new PrintHistory();
                                                                    history.setUpdateTime(new Date().getTime());
                                                                    history.setPrintIp(onlineDevice.getPrintIp());
                                                                    history.setPrintName(onlineDevice.getPrintName());
                                                                    history.setPrintOrginName(onlineDevice.getPrintOrginName());
                                                                    history.setCertificate(ShareCommon.printType);
                                                                    history.setPrintPath(fileList.get(index));
                                                                    history.setIsSuccess(0);
                                                                    // The insert is keyed by the file path, the same
                                                                    // value stored in printPath.
                                                                    PrintDao.insertHistory(                                         fileList.get(index), history);
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    PrintBonjour onlineDevice = BonjourUtils.getInstance().getOnLineDevice();
                                                                    PrintHistory history = new PrintHistory();
                                                                    history.setUpdateTime(new Date().getTime());
                                                                    history.setPrintIp(onlineDevice.getPrintIp());
                                                                    history.setPrintName(onlineDevice.getPrintName());
                                                                    history.setPrintOrginName(onlineDevice.getPrintOrginName());
                                                                    history.setCertificate(ShareCommon.printType);
                                                                    history.setPrintPath(fileList.get(index));
                                                                    history.setIsSuccess(0);
                                                                    PrintDao.insertHistory(                                         fileList.get(index), history);
                                                                }
                                                            });
                                                }
                                            }
                                        }
                                    });

                                    // Shown with an empty tag through the activity's fragment
                                    // manager; setCancelable(false) above means only the cancel
                                    // button can end it.
                                    printDialog.show(activity.getSupportFragmentManager(), "");
                                }

                                break;
                            case "print_start":
                                // Keeps the display on during the transfer; print_end clears the
                                // flag.
                                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                // Paired with the release at print_end. Both run on the main
                                // thread, and print_end comes after print_start on the same
                                // stream.
                                wakeLock.acquire();
                                break;
                            case "print_end":
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                wakeLock.release();
                                // printResult was set on the fax thread before print_end was
                                // emitted, so it holds this job's result here.
                                PrintLogCat.w(TAG, "printResult:" + printResult.name());
                                isFaxing = false;
                                // Any result other than SUCCESS, host cancel included, takes this
                                // branch: the dialog closes, a message may be shown and the
                                // printer status is checked.
                                if (printResult != DeviceManager.FaxResult.SUCCESS) {
                                    // Setting isCancel makes the progress loop stop on its next
                                    // tick instead of waiting for 100.
                                    isCancel = true;
                                    if (printDialog != null) {
                                        printDialog.dismiss();
                                        printDialog = null;
                                    }

                                    // Stays empty for a result not listed below, and then no
                                    // result dialog is shown.
                                    String msg = "";
                                    switch (printResult) {
                                        case ERROR_INVALID_PARAM:
                                            msg = ResString.getString(R.string.ios_reserved_tip_print_no_invalid_param);
                                            break;
                                        case ERROR_CONNECTION_FAILED:
                                            msg = ResString.getString(R.string.tip_printer_connected2);
                                            break;
                                        case ERROR_DEVICE_NOT_SET:
                                            msg = ResString.getString(R.string.tip_printer_not_connected);
                                            break;
                                        case ERROR_ENQUEUE_TIMEOUT:
                                            msg = ResString.getString(R.string.ios_reserved_tip_print_timeout);
                                            break;
                                        case ERROR_OTHERS:
                                            msg = ResString.getString(R.string.ios_reserved_tip_print_others_error);
                                            break;
                                        case ERROR_CONNECTION_INTERRUPT:
                                            msg = ResString.getString(R.string.PT_status_n_status_senddata_failed);
                                            break;
                                        case ERROR_INVALID_CONTEXT:
                                            msg = ResString.getString(R.string.ios_reserved_tip_print_illegal_lld_context);
                                            break;
                                        // The cancel message follows the print type: "2" gets the
                                        // cancel-copy text, every other type the cancel-transfer
                                        // text.
                                        case CANCEL_FROM_HOST:
                                            if ("2".equals(ShareCommon.printType)) {
                                                msg = ResString.getString(R.string.PT_CancelCopy_Btn);
                                            } else {
                                                msg = ResString.getString(R.string.PT_CancelTransfer_Btn);
                                            }
                                            break;
                                    }
                                    // Every failure except a cancel from the host is also reported
                                    // to Bugly with a fixed code.
                                    if (printResult != DeviceManager.FaxResult.CANCEL_FROM_HOST) {
                                        //bugly打印出错处理
                                        BuglyUtils.postCustomException(activity, 220461);
                                    }
                                    // Skipped when no case set a message, so the user sees no
                                    // dialog with empty text.
                                    if (!TextUtils.isEmpty(msg)) {
                                        DialogData.printKazhi(activity, msg, new DialogData.DialogClick() {
                                            @Override
                                            public void successful() {

                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                    }

                                    // After the result message, the printer's status (for example
                                    // a fault) is shown through wenhao().
                                    wenhao();

                                } else {
                                    //打印成功
                                    if (isCancel) {
                                        // A job that ends as SUCCESS after the user pressed cancel
                                        // only closes the dialog: no history is written and no
                                        // success view is shown.
                                        if (printDialog != null) {
                                            printDialog.dismiss();
                                            printDialog = null;

                                        }
                                        //不能弹出成功的窗口
                                        return;
                                    }

                                    // Type "2" writes no history; for the others each file gets a
                                    // row with isSuccess 1, through the same lookup-then-insert
                                    // pattern as the cancel path.
                                    PrintLogCat.v(TAG, "存历史记录：" + fileList.size());
                                    if (!"2".equals(ShareCommon.printType)) {
                                        for (int i = 0; i < fileList.size(); i++) {
                                            final int index = i;
                                            Single.create(new SingleOnSubscribe<PrintHistory>() {
                                                @Override
                                                public void subscribe(SingleEmitter<PrintHistory> emitter) throws Exception {
                                                    PrintHistory printHistory = SingleObserverBean.getInstance().getPrintHistoryByName(fileList.get(index));

                                                    if (printHistory == null) {
                                                        emitter.onSuccess(printHistory);
                                                    } else {
                                                        emitter.onError(new Exception(""));
                                                    }

                                                }
                                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new SingleObserver<PrintHistory>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onSuccess(PrintHistory printHistory) {
                                                            PrintBonjour onlineDevice = BonjourUtils.getInstance().getOnLineDevice();
                                                            PrintHistory history = new PrintHistory();
                                                            history.setUpdateTime(new Date().getTime());
                                                            history.setPrintIp(onlineDevice.getPrintIp());
                                                            history.setPrintName(onlineDevice.getPrintName());
                                                            history.setPrintOrginName(onlineDevice.getPrintOrginName());
                                                            history.setCertificate(ShareCommon.printType);
                                                            history.setPrintPath(fileList.get(index));
                                                            history.setIsSuccess(1);
                                                            PrintDao.insertHistory(fileList.get(index), history);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            PrintBonjour onlineDevice = BonjourUtils.getInstance().getOnLineDevice();
                                                            PrintHistory history = new PrintHistory();
                                                            history.setUpdateTime(new Date().getTime());
                                                            history.setPrintIp(onlineDevice.getPrintIp());
                                                            history.setPrintName(onlineDevice.getPrintName());
                                                            history.setPrintOrginName(onlineDevice.getPrintOrginName());
                                                            history.setCertificate(ShareCommon.printType);
                                                            history.setPrintPath(fileList.get(index));
                                                            history.setIsSuccess(1);
                                                            PrintDao.insertHistory(fileList.get(index), history);
                                                        }
                                                    });
                                        }
                                    }
                                    // Synchronized on the presenter, the same lock used by the
                                    // timer loop and onEventChange(), so the last value of 100
                                    // cannot be overwritten by a smaller value from a late
                                    // progress event.
                                    synchronized (FaxPresenter.this) {
                                        process = 100;
                                    }
                                    // The last jump, from the current value to 100, animates over
                                    // 1000 ms, which ends before the timer loop's 1500 ms wait
                                    // before completion.
                                    duration = 1000;
                                    //终止掉之前的动画
                                    isNewAnimtor = true;
                                }
                                break;
                        }
                    }

                    // Reached only when the fax stream fails; isFaxing is cleared so a new attempt
                    // is allowed, and only two messages get a dialog.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        super.onError(t);
                        isFaxing = false;
                        // PRINT_PARAM_ERROR comes from the settings check above; any other message
                        // gets no dialog.
                        switch (t.getMessage()) {
                            case "PRINT_PARAM_ERROR":
                                DialogData.printKazhi(activity, ResString.getString(activity, R.string.PT_Print_PrintParamError_Tips), new DialogData.DialogClick() {
                                    @Override
                                    public void successful() {

                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                break;
                            case "PRINTER_LOST":
                                // Connect model 0 gets a dialog with troubleshooting lines and a
                                // retry button; any other model gets the generic send-failed
                                // message.
                                if (BonjourUtils.getInstance().getOnlineDeviceClone().getConnectModel() == 0) {
                                    DistributionDialog dialog = new DistributionDialog();
                                    List<CharSequence> liststring = new ArrayList<>();
                                    liststring.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_1));
                                    liststring.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_2));
                                    dialog.setParam(ResString.getString(R.string.PT_NetConfig_PrinterConnectFailed_Title), ResString.getString(R.string.PT_APConfig_FailedToConnect_Tip), liststring);
                                    dialog.setCancelable(false);
                                    dialog.setDialogClick(ResString.getString(R.string.PT_Retry_Btn), ResString.getString(R.string.PT_Direct_Btn), new DialogData.DialogClick() {
                                        @Override
                                        public void successful() {
                                            //再次尝试连接
                                            StartJumpActivity.BAPSearchDeviceActivity(activity, true);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    dialog.show(activity.getSupportFragmentManager(), "");
                                } else {
                                    DialogData.printKazhi(activity, ResString.getString(activity, R.string.PT_status_n_status_senddata_failed), new DialogData.DialogClick() {
                                        @Override
                                        public void successful() {

                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                                // The lost-printer case is reported to Bugly with the same fixed
                                // code as the failure path in print_end.
                                BuglyUtils.postCustomException(activity, 220461);
                                break;
                        }

                    }
                });
    }

    //按下标顺序将未入队的任务加入传真队列
    public void addPrint() {

        // Each call walks all of sendMap; entries already marked 1 are skipped, so repeat calls
        // enqueue each page at most once.
        Log.w("print_ceshi", "发送大小：" + sendMap.size());

        // The device must receive pages in list order, so the keys are sorted ascending first,
        // because HashMap iteration order is undefined.
        TreeSet<Integer> treeSet = new TreeSet<Integer>(new Comparator<Integer>() {
            //按下标升序排序
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        // Only the keys are copied; each page's 0 or 1 state is still read from sendMap in the
        // loop.
        treeSet.addAll(sendMap.keySet());
        Log.w("print_ceshi", "排序大小：" + treeSet.size());

        // For example, with keys {5, 0, 2} all at 0 and no high-resolution requirement, the files
        // go out as 0, 2, 5, and then the null marker follows.
        for (Integer each : treeSet) {
            int i = each;
            Log.w("print_ceshi", "排序顺序：" + i);

            // Only pages still marked 0 are sent; pages marked 1 by an earlier call are skipped.
            if (sendMap.get(i) == 0) {
                //判断是否使用高清图

                if (Render.getInstance().isHasHeight()) {
                    // When high-resolution output is required and this page has no high-resolution
                    // path yet, the whole pass stops here. Later pages stay at 0 so the order is
                    // kept, and the null end marker is not sent in this call.
                    if (TextUtils.isEmpty(beanList.get(i).getHightPath())) {
                        //高清路径为空就先不发送
                        return;
                    } else {
                        // Marked as enqueued before the file is handed over, so the map shows the
                        // page as sent even if enqueueFaxFile() throws.
                        sendMap.put(i, 1);
                        enqueueFaxFile(beanList.get(i));
                    }
                } else {
                    sendMap.put(i, 1);
                    enqueueFaxFile(beanList.get(i));
                }
            }
        }

        // Reached only when the loop did not stop early. An empty map also passes this test, so a
        // job with no selected pages enqueues only the null marker.
        if (!sendMap.containsValue(0)) {
            //如果增加空任务,可以触发最后的回调启动打印
            sdk.enqueueFaxFile(null);
        }
    }

    /**
     * Prefers the high-resolution path when present. A rotation of 90, 180 or 270 degrees (rotate
     * % 360 != 0) is rendered into a copy with the same file name under the temp directory, and
     * that copy is enqueued. At 0 degrees the source file is enqueued as is.
     */
    private void enqueueFaxFile(PrintJobBean bean) {

        // Starts as an empty string and is replaced by one of the two bean paths below.
        String fileName = "";
        if (TextUtils.isEmpty(bean.getHightPath())) {
            fileName = bean.getPath();
        } else {
            fileName = bean.getHightPath();
        }
        //有旋转角度时先生成旋转后的临时文件再入队
        if (bean.getRotate() % 360 != 0) {
            // On API level 23 and lower, the bitmap is decoded as RGB_565, which uses two bytes
            // per pixel instead of the four of ARGB_8888, halving memory for large scans.
            Bitmap bitmap = BitmapUtils.getBitmapFromPath(fileName, Build.VERSION.SDK_INT <= 23 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
            // The copy keeps the source file name under the temp directory, so two pages with the
            // same file name from different folders would write to the same temp file.
            String tempPath = FileUtil.getTempPath() + new File(fileName).getName();
            BitmapUtils.saveImageToBmpByRotate(bitmap, tempPath, false, bean.getRotate());
            // The enqueued path is rebuilt from the temp directory and the copy's own file name. A
            // rotation of -90 also lands here, because -90 % 360 is -90 in Java, while 360 leaves
            // the remainder at 0 and takes the else branch.
            sdk.enqueueFaxFile(FileUtil.getTempPath() + new File(tempPath).getName());
        } else {
            sdk.enqueueFaxFile(fileName);
        }
    }


    /**
     * pageIndex is the number from the last start-page event, and pageProgress the percent of the
     * current page from the last progress event; both are reset at the start of each job.
     */
    float pageIndex;
    float pageProgress;
    private ValueAnimator animator;
    /**
     * The bar's target from 0 to 100. It is written by the timer loop, the device listener and the
     * success path, and the writes that compare or set a value are synchronized on the presenter.
     */
    volatile int process = 0;
    /**
     * How long the next animation to process lasts, in milliseconds: 800 for device progress and
     * 1000 for the final step to 100.
     */
    int duration = 0;
    /**
     * Set by the cancel button or a failed result, cleared when a new dialog is created, and read
     * by the timer loop every second.
     */
    volatile boolean isCancel = false;

    /**
     * Runs a one-second loop on its own thread that drives the dialog's progress. It calls
     * dialogClick.successful() after process reaches 100 and dialogClick.cancel() on cancel or on
     * any exception.
     */
    private void setTakeProgressNew(DialogData.DialogClick dialogClick) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                PrintLogCat.w(TAG, "startFlowable");
                try {
                    while (true) {
                        // One tick per second, so a cancel is seen within about a second and the
                        // idle creep adds about one point per second.
                        Thread.sleep(1000);
                        Log.w("ceshi", "progess===" + process);
                        // A pending new target takes priority: value 0 makes the main thread
                        // cancel the running animation and animate to process.
                        if (isNewAnimtor) {
                            isNewAnimtor = false;
                            emitter.onNext(0);
                        } else {
                            // With no animation running, process rises by 1 per tick up to 30, so
                            // an idle connection shows about 30 seconds of slow movement before
                            // device events take over.
                            if (animator == null || !animator.isRunning()) {
                                synchronized (FaxPresenter.this) {
                                    if (process < 30) {
                                        PrintLogCat.w(TAG, "执行动画++" + process);
                                        process++;
                                        emitter.onNext(1);
                                    }
                                }
                            }
                        }
                        // Checked after the progress step, so the update from the same tick is
                        // still sent before the stream ends.
                        if (isCancel) {
                            emitter.onError(new Exception("cancel"));
                            return;
                        }

                        // The 1.5 second wait lets the 1000 ms animation to 100 finish before the
                        // completion callback closes the dialog.
                        if (process >= 100) {
                            Thread.sleep(1500);
                            emitter.onComplete();
                            break;
                        }
                    }
                } catch (Exception e) {
                    // An interrupted sleep or any other exception also ends the stream with an
                    // error, which calls dialogClick.cancel().
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    // Error from cancel or from the loop failing; the caller's cancel handler
                    // decides whether to close the dialog.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (dialogClick != null) {
                            dialogClick.cancel();
                        }
                    }

                    // Completion means process reached 100 and the final wait passed.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (dialogClick != null) {
                            dialogClick.successful();
                        }
                    }

                    // Value 0 animates to process from the dialog's current value, and value 1
                    // sets process directly with no animation.
                    @Override
                    public void onNext(Integer integer) {
                        try {
                            switch (integer) {
                                case 0:
                                    // Cancelling first keeps two animators from writing to the
                                    // same progress bar.
                                    if (animator != null) {
                                        animator.cancel();
                                    }
                                    PrintLogCat.w(TAG, "设置process2222：" + process);
                                    // Only forward moves are animated; a target at or below the
                                    // shown value leaves the bar as it is. If printDialog is null
                                    // here, the NullPointerException catch below takes the hit.
                                    if (process > printDialog.getProgress()) {
                                        PrintLogCat.w(TAG, "设置process：" + process);

                                        // Animates from the shown value to the target with
                                        // deceleration, for example from 30 to 54 over 800 ms
                                        // after a device progress event.
                                        animator = ValueAnimator.ofInt(printDialog.getProgress(), process)
                                                .setDuration(duration);
                                        animator.setInterpolator(new DecelerateInterpolator());
                                        // The update listener checks printDialog on every frame
                                        // because the dialog can be set to null while an animation
                                        // is still running.
                                        animator.addUpdateListener(animation -> {
                                            if (printDialog != null) {
                                                printDialog.setProgress((Integer) animation.getAnimatedValue());
                                            }
                                        });
                                        animator.start();
                                    }
                                    break;
                                case 1:
                                    PrintLogCat.w(TAG, "设置process3333：" + process);
                                    // The idle creep sets the value directly; its one-point steps
                                    // are small enough without an animation.
                                    if (printDialog != null) {
                                        printDialog.setProgress(process);
                                    }

                                    break;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }


                });
    }

    public void setStart() {
        this.isStart = false;
    }

    /**
     * Turns device events into page counters and a progress target; the progress loop does the
     * drawing, so nothing here touches a view.
     */
    @Override
    public void onEventChange(Event event) {
        // Both raw integers are used as ordinals, so the device must send values inside each
        // enum's range or the array lookup throws.
        EventType t = EventType.values()[event.eventType];
        EventDataType dt = EventDataType.values()[event.eventDataType];

        switch (t) {
            case EVENT_TYPE_FAX_START_JOB:
                System.out.println("EVENT_TYPE_PRINT_START_JOB");
                break;

            case EVENT_TYPE_FAX_START_PAGE:
                System.out.printf("EVENT_TYPE_PRINT_START_PAGE(%s)\n", event.data);
                START_PAGE = event.data.toString();
                // The event data is parsed as a float page number and becomes the whole-page part
                // of the progress fraction.
                pageIndex = Float.parseFloat(event.data.toString());

                break;

            case EVENT_TYPE_FAX_JOB_PROGRESS:
                System.out.printf("EVENT_TYPE_PRINT_JOB_PROGRESS(%s)\n", event.data);
                // The event data is parsed as the percent done within the current page.
                pageProgress = Float.parseFloat(event.data.toString());
                LogUtils.file("pageProgress" + pageProgress);

                // The number of selected pages is counted again on each event and used as the
                // divisor in the fraction below.
                int length = 0;

                //总页数
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isSelect()) {
                        length++;
                    }
                }

                // For example, with 4 selected pages, pageIndex 1 and pageProgress 50, v = 1.5 / 4
                // = 0.375. The target is then (int)(0.375 * 65) + 30 = 24 + 30 = 54, and x is
                // (int)(0.375 * 80) + 10 = 40, which is only logged.
                float v = (pageIndex + pageProgress / 100f) / length;
                int x = (int) (v * 80) + 10;
                if (x > v) {
                    PrintLogCat.log("Print", "底层返回进度值：" + x);
                    synchronized (this) {
                        // The target only rises and never lowers process. Device progress maps
                        // onto 30 to 95, leaving the last 5 points for the success path.
                        if (process < (int) (v * 65) + 30) {
                            process = (int) (v * 65) + 30;
                            duration = 800;
                            //终止之前的动画
                            isNewAnimtor = true;
                        }
                    }
                }

                break;

            // The end-page and end-job events are only logged; the end of the job is taken from
            // the return of startFax() instead.
            case EVENT_TYPE_FAX_END_PAGE:
                System.out.printf("EVENT_TYPE_PRINT_END_PAGE(%s)\n", event.data);
                break;

            case EVENT_TYPE_FAX_END_JOB:
                System.out.println("EVENT_TYPE_PRINT_END_JOB");
                break;

            default:
                break;
        }
    }

    /**
     * Required by EventListener; the fax flow does not act on these events.
     */
    @Override
    public void onEventChangeSLP(Event event) {

    }
}
