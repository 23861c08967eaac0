/*
 * Joins the phone to a printer's Wi-Fi access point, waits for that printer to appear in Bonjour
 * discovery, then opens the add-device screen. startConnect runs the join and the wait on a new
 * thread inside a Flowable. It sends integer codes to a main-thread subscriber: 10 shows a manual
 * Wi-Fi guide dialog, 11 dismisses it, and 1 starts navigation. The worker thread, the Bonjour
 * callback and the lifecycle methods coordinate through the isFind, isCancel, isStop and isStart
 * flags and the stored emitter. A progress ring animates toward staged targets along the way.
 */
package com.zaltalor.mobileprint.modules.myHome.consumable;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.PrinterStatus;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.Picture;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.utils.HtmlUtils;

import dialog.CustomDialog;
import dialog.DialogAnimation;
import dialog.DialogType;
import dialog.OnDialogClickListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import progress.CompletedView;

import ixteMex.subscriber.SimpleSubscriber;
import ixteMex.wifi.WifiPresenter;

import utils.BuglyUtils;
import utils.ResString;

public class ConnectActivity extends BaseMvpActivity {
    private static String TAG = ConnectActivity.class.getSimpleName();
    /**
     * Extra key for the printer MAC address. initData uses it to look up an already known Bonjour
     * device, and it is optional.
     */
    public static final String INTENT_EXTRA_MAC_ADDRESS = "mac_address";
    private String macAddress;
    private String ssid;
    private String pwd;
    /**
     * Set by the Bonjour callback once the matching printer is found. It ends the 120-second
     * polling loop and lets onResume send code 1 again.
     */
    private boolean isFind = false;
    /**
     * Set by a back press and by finish. It stops the manual Wi-Fi wait loop and makes the worker
     * return before discovery, and it is reset to false at the start of each attempt.
     */
    private boolean isCancel = false;
    /**
     * True between onStop and onResume; while it is set, a Wi-Fi match in the manual loop is not
     * accepted.
     */
    private boolean isStop = false;
    /**
     * Keeps startConnect from running overlapping attempts; only the subscriber's onError and
     * onComplete clear it.
     */
    private boolean isStart = false;
    /**
     * Code 1 can arrive from either Bonjour callback and from onResume, so this flag lets only the
     * first one schedule navigation.
     */
    private boolean isNavigationScheduled = false;
    /**
     * The serialized emitter, stored after the Wi-Fi stage so that Bonjour callback threads,
     * onResume and the navigation timer all emit into the same stream.
     */
    private FlowableEmitter<Integer> emitter;
    private CompletedView tasksView;
    private ValueAnimator animator;
    /**
     * Monitor used only for the timed one-second wait in manualConnectWifiProcess.
     */
    private final Object bonjourTimeoutLock = new Object();
    /**
     * Kept so that code 11 can dismiss the guide dialog once the manual switch succeeds.
     */
    private AlertDialog manualConnectWifiGuideDialog;
    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_ConnectToPrinter));
        tasksView = (CompletedView) findViewById(com.mg.mobileapp.R.id.tasks_view);
        // Sizes the ring to half the screen width and sets its radius to 40% of that; for example,
        // a 1080 px screen gives a 540 x 540 view with radius 216.
        tasksView.getLayoutParams().width = ScreenUtils.getScreenWidth() * 50 / 100;
        tasksView.getLayoutParams().height = ScreenUtils.getScreenWidth() * 50 / 100;
        tasksView.setRadius(tasksView.getLayoutParams().width * 40 / 100);
        tasksView.setTipText(ResString.getString(R.string.PT_Connecting));
        ((TextView) findViewById(R.id.tv_tip)).setText(ResString.getString(R.string.PT_Main_AddDevice_AddPrinterFail_Title) + "!");
        ((TextView) findViewById(R.id.tv_tip_1)).setText("1." + ResString.getString(R.string.PT_DirectPrinter_FailedStatus_Tips_1));
        ((TextView) findViewById(R.id.tv_tip_2)).setText("2." + ResString.getString(R.string.PT_DirectPrinter_FailedStatus_Tips_2));
        ((TextView) findViewById(R.id.tv_tip_3)).setText("3." + ResString.getString(R.string.PT_DirectPrinter_FailedStatus_Tips_3));
    }

    @Override
    public void initData() {
        // 当APP的targetSdkVersion >= 29时，那么Android系统会把它当做新系统APP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int targetSdkVersion = Utils.getApp().getApplicationInfo().targetSdkVersion;
        }
        // ssid and pwd name the printer's access point. Both come from the launching intent and
        // feed connectSSID, checkWifi and the Bonjour match.
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        if (this.getIntent().hasExtra(INTENT_EXTRA_MAC_ADDRESS)){
            macAddress = getIntent().getStringExtra(INTENT_EXTRA_MAC_ADDRESS);
        }

        // Retry: resets the ring and the UI from the error state, then starts a new attempt.
        // startConnect ignores the tap while an attempt is still running.
        findViewById(DirectOffice.R.id.confirm).setOnClickListener(v -> {
            tasksView.setProgress(0);
            initTitle(ResString.getString(R.string.PT_ConnectToPrinter));
            findViewById(camera.R.id.line1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_error).setVisibility(View.GONE);
            startConnect();
        });
        // A known device with connect model 2 skips the Wi-Fi join: it is marked online, posted on
        // EventBus, and the add-device screen opens directly with the series extra. A null MAC
        // address or an unknown device falls through to startConnect.
        PrintBonjour device = BonjourUtils.getInstance().getDeviceByMacAddress(macAddress);
        if (device != null && device.getConnectModel() == 2){
            BonjourUtils.getInstance().setOnLineDevice(device);
            EventBus.getDefault().post(device);
            ToastUtils.showShort(ResString.getString(R.string.PT_ConnectedTheSamePrinter_Tip));
            EventBus.getDefault().post(new Picture(16));
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("series", getIntent().getStringExtra("series"));
            startActivity(intent);
            finish();
        } else {
            startConnect();
        }

    }

    /**
     * Runs one connection attempt. The worker animates the ring toward 30 over 20 s and, unless
     * the phone is already on ssid, joins it automatically or through manualConnectWifiProcess. It
     * then animates toward 98 over 60 s, registers the Bonjour callback and polls isFind once a
     * second for up to 120 s. A timeout signals onError, which shows the error panel; a find leads
     * through code 1 to navigation and onComplete.
     */
    private void startConnect() {
        if (isStart){
            return;
        }
        isStart = true;
        Flowable.create((FlowableOnSubscribe<Integer>) emitter -> {
            // The flags are reset inside the subscribe lambda, so each retry starts with no cancel
            // state left over from the last attempt.
            isFind = false;
            isCancel = false;
            setTakeProgressNew(30, 20000);
            // 进入到直连打印机界面时，如果手机已连接上直连打印机，则不需要重新连接
            if (!WifiPresenter.getInstance().checkWifi(ssid)){
                // When the app may switch networks itself, connectSSID is tried once on the newer
                // Wi-Fi API and twice otherwise, each time with a 30 s timeout. Its return value
                // is only logged; the later checkWifi decides whether the manual flow is needed.
                if (!WifiPresenter.isNeedUserConnectWifi()){
                    int connectNumPrintAP = 1;
                    if (!WifiPresenter.isNewWifiApi()) {
                        connectNumPrintAP = 2;
                    }
                    Log.i(TAG, "startConnect: 本次【直连打印机】进行打印机AP热点 连接的执行尝试次数 = " + connectNumPrintAP);
                    for (int i = 0; i < connectNumPrintAP; i++){
                        boolean isConnectOver = WifiPresenter.getInstance().connectSSID(ssid, pwd,30 * 1000);
                        Log.i(TAG, "startConnect: index = " + i + " ｜ 本次尝试连接至打印机AP热点执行结果 = " + isConnectOver);
                    }
                    boolean isPrinterAPConnectOver = WifiPresenter.getInstance().checkWifi(ssid);
                    if (!isPrinterAPConnectOver){
                        manualConnectWifiProcess(emitter);
                    }
                } else {
                    // Here the user must switch networks, so the worker blocks in the manual flow
                    // straight away.
                    manualConnectWifiProcess(emitter);
                }
            }
            // Reached after a back press or finish; returning here skips discovery and emits
            // nothing further.
            if (isCancel) {
                return;
            }
            Log.i(TAG, "已连接至打印机热点"+"AP:("+ ssid + ")");
            setTakeProgressNew(98, 60000);
            // The field must be set before addCallBack, because the callback emits through it and
            // may fire as soon as it is registered. serialize makes emissions from several threads
            // safe.
            this.emitter = emitter.serialize();
            BonjourUtils.getInstance().addCallBack(bonjourCallBack);
            // Polls for about 120 s; an interrupt only ends the current sleep early. On a find the
            // worker returns without completing and leaves completion to the navigation timer.
            for(int i = 0; i < 120; i++){
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                }
                if(isFind){
                    return;
                }
            }
            // Timeout path: the subscriber's onError shows the failure panel and allows a retry.
            emitter.onError(new Exception(""));
            emitter.onComplete();
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        switch (integer){
                            case 1:
                                if (isNavigationScheduled) {
                                    break;
                                }
                                isNavigationScheduled = true;
                                // Fills the ring over 1 s; the 1200 ms timer delay lets that
                                // animation end before the add-device screen opens on the UI
                                // thread.
                                setTakeProgressNew(100, 1000);
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // One-shot timer: cancelling it inside run frees its
                                        // thread after this single task.
                                        timer.cancel();
                                        runOnUiThread(()-> {
                                                    EventBus.getDefault().post(new Picture(16));
                                                    Intent intent = new Intent(ConnectActivity.this, AddDeviceActivity.class);
                                                    intent.putExtra("series", getIntent().getStringExtra("series"));
                                                    startActivity(intent);
                                                    // emitter here is the stored serialized field.
                                                    // Completing it runs onComplete, which removes the
                                                    // callback and finishes this activity.
                                                    emitter.onComplete();
                                                });
                                    }
                                }, 1200);
                                break;
                            // 当用户及时没进行操作时，提示手动连接指定Wifi
                            case 10:
                                // Code 10 comes from the worker thread and may arrive after the
                                // activity is gone, so the dialog is shown only while the activity
                                // is usable.
                                if (isActivityEnable()) {
                                    showManualConnectWifiGuideDialog(ssid);
                                } else {
                                    Log.i(TAG, "onNext: 当前页面已销毁，不再弹出 手动连接弹窗");
                                }
                                break;
                            // 手动连接指定Wifi成功
                            case 11:
                                if (manualConnectWifiGuideDialog != null){
                                    manualConnectWifiGuideDialog.dismiss();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        BuglyUtils.postCustomException(ConnectActivity.this, 219569);
                        initTitle("");
                        findViewById(R.id.ll_error).setVisibility(View.VISIBLE);
                        findViewById(camera.R.id.line1).setVisibility(View.GONE);
                        // Clearing isStart lets the retry button start a new attempt. Removing the
                        // callback keeps a late find from emitting into the ended stream.
                        isStart = false;
                        BonjourUtils.getInstance().removeCallBack(bonjourCallBack);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isStart = false;
                        BonjourUtils.getInstance().removeCallBack(bonjourCallBack);
                        // finish also sets isCancel, which stops any manual wait loop that is
                        // still running.
                        ConnectActivity.this.finish();
                    }
                });

    }

    // 手动连接Wifi流程
    private void manualConnectWifiProcess(FlowableEmitter<Integer> emitter) {
        // 如果手动连接指定Wifi未成功，等待用户操作
        // 告知当前需要用户手动打开弹窗弹框
        emitter.onNext(10);
        // Counts the seconds waited. It only feeds the periodic log, so the loop has no timeout
        // and ends only on success or on isCancel.
        int userOprationTimeOut = 0;
        // 需要用户手动选择切换到直连打印机热点，无法从代码层面切换
        // 此时等待用户的选择
        // 如果用户未操作，进入循环等待Wifi切换结果
        while (!isCancel) {
            // The timed wait acts as a one-second pause; an interrupt skips the count for that
            // round.
            synchronized (bonjourTimeoutLock) {
                try {
                    bonjourTimeoutLock.wait(1000);
                    // 1秒一次
                    userOprationTimeOut += 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Success needs three things: the activity in the foreground (isStop false),
            // WifiPresenter's isConnectOver flag, and the phone on ssid. While the user is in the
            // system Wi-Fi settings the activity is stopped, so the check waits until they come
            // back.
            if (!isStop && WifiPresenter.getInstance().isConnectOver && WifiPresenter.getInstance().checkWifi(ssid)){
                // 至此，用户已手动切换到直连打印机热点，且连接成功了
                LogUtils.file("手动连接打印机AP成功" + ssid);
                // 如果用户已手动切换网络成功，让弹窗消失掉
                emitter.onNext(11);
                return;
            }
            // Logs every tenth second, for example after 10, 20 and 30 s, because the count is
            // raised before this check.
            if ((userOprationTimeOut % 10) == 0){
                Log.i(TAG, "manualConnectWifiProcess： 手动连接至 打印机热点AP:(" + ssid + ") 【失败】，此时已等待 " + userOprationTimeOut + "秒" +
                        " | 用户是否取消直连打印机 = " + isCancel +
                        " | isStop = " + isStop +
                        " | isStart = " + isStart +
                        " | isConnectOver = " + WifiPresenter.getInstance().isConnectOver);
            }
        }
    }

    /**
     * Animates the ring on the UI thread from its current progress to the target, cancelling any
     * running animation first. Because the start value is read from the ring, a call such as (98,
     * 60000) continues from wherever the 30 stage had reached.
     */
    private void setTakeProgressNew(int progress, long time) {
        runOnUiThread(() -> {
            if (animator != null)
                animator.cancel();
            animator = ValueAnimator.ofInt(tasksView.getProgress(), progress).setDuration(time);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    runOnUiThread(() -> tasksView.setProgress((Integer) animation.getAnimatedValue()));

                }
            });
            animator.start();
        });
    }

    /**
     * 手动连接指定Wifi引导弹窗
     */
    private void showManualConnectWifiGuideDialog(String wifiSSID) {
        // A guide dialog that cannot be cancelled and slides in from the bottom; its button opens
        // the system Wi-Fi settings.
        CustomDialog customDialog = new CustomDialog.Builder(this, DialogType.MANUAL_WIFI_CONNECT_GUIDE_STYLE, R.style.custom_dialog_style)
                .setCancelable(false)
                .setAnimation(DialogAnimation.BOTTOM)
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog.Builder builder, Object object) {
                        // 跳转到Android系统Wifi设置界面
                        Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS); // 系统WLAN设置窗
                        startActivity(intentWifi);
                    }
                })
                .show(null, null);
        this.manualConnectWifiGuideDialog = customDialog.alertDialog;
        TextView manual_connect_wifi_tip1_textView = (TextView) customDialog.layoutView.findViewById(R.id.manual_connect_wifi_tip1_textView);
        TextView printer_ap_pwd_tips_textView = (TextView) customDialog.layoutView.findViewById(R.id.printer_ap_pwd_tips_textView);

        // Wraps the SSID in HtmlUtils' colour tag and in bold markup, then appends it in quotes to
        // the localized tip before Html.fromHtml renders it.
        String ap_name_qu = HtmlUtils.getFrontColorHead(this,R.color.main_text_color) + wifiSSID + "</font></b>";
        CharSequence tip = Html.fromHtml(ResString.getString(R.string.PT_Manual_Connect_Wifi_Dialog_Tip1) + "\"<b>" + ap_name_qu + "\"");
        manual_connect_wifi_tip1_textView.setText(tip);

        printer_ap_pwd_tips_textView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isCancel is set after super, and the worker and the manual loop see it on their next
        // check.
        isCancel = true;
    }

    @Override
    protected void onStop() {
        isStop = true;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // If the printer was found while the activity was in the background, code 1 is sent again
        // now; isNavigationScheduled keeps this from navigating twice.
        if(isFind && emitter != null){
            emitter.onNext(1);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path marks the attempt cancelled, so the worker thread stops waiting.
        isCancel = true;
    }

    /**
     * Registered after the Wi-Fi stage, and removed on a find, on error and on completion.
     */
    private BonjourUtils.BonjourCallBack bonjourCallBack = new BonjourUtils.BonjourCallBack() {

        @Override
        public boolean onStopFound() {
            return false;
        }

        @Override
        public void onChange(Collection<PrintBonjour> printerList, boolean online) {
            // Accepts the first printer that answers at the fixed IP with connect model 1 while
            // the phone is on ssid. That printer is marked online with the ssid, made the online
            // device and posted on EventBus; the callback is then removed and code 1 is emitted.
            for (PrintBonjour bonjour: printerList) {
                if(WifiPresenter.getInstance().checkWifi(ssid)
                        && bonjour.getPrintIp().equals("192.168.223.1")
                        && bonjour.getConnectModel() == 1
                ) {
                    bonjour.setPrintSsid(ssid);

                    bonjour.setPrinterStatus(PrinterStatus.PRINTER_ONLINE);
                    BonjourUtils.getInstance().setOnLineDevice(bonjour);
                    EventBus.getDefault().post(bonjour);
                    isFind = true;
                    BonjourUtils.getInstance().removeCallBack(bonjourCallBack);
                    emitter.onNext(1);
                    break;
                }
            }
        }

        @Override
        public void onServiceFound(PrintBonjour printer) {
            if(WifiPresenter.getInstance().checkWifi(ssid)
                    && printer.getPrintIp().equals("192.168.223.1")
                    && printer.getConnectModel() == 1
            ) {
                printer.setPrinterStatus(PrinterStatus.PRINTER_ONLINE);
                printer.setPrintSsid(ssid);
                BonjourUtils.getInstance().setOnLineDevice(printer);
                EventBus.getDefault().post(printer);
                isFind = true;
                BonjourUtils.getInstance().removeCallBack(bonjourCallBack);
                emitter.onNext(1);
            }
        }

        @Override
        public void onOverTime() {

        }
    };

}
