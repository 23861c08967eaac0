/*
 * Runs a phone-driven Wi-Fi setup for a printer. A QR code gives the printer's own access point,
 * which the phone joins. The printer is then told which network to join, the phone moves to that
 * network, and the code waits for a Bonjour announcement from the printer. sendWifiMsg does all of
 * this on one background thread and reports progress and failures through RequestCallBack codes.
 * Volatile flags are shared with other threads: close sets isCancel, RxBus lifecycle events toggle
 * isStart, and Bonjour callbacks set bonjourFound and wake the worker through bonjourTimeoutLock.
 * setQrcode or getResult must supply the printer AP credentials before sendWifiMsg, and release
 * ends the RxBus subscription.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseModel;
import com.zaltalor.mobileprint.base.RequestCallBack;
import com.zaltalor.mobileprint.utils.SearchDeviceUtils;
import com.zaltalor.mobileprint.utils.WifiDeviceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.PrintLogCat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ixteMex.bean.SoftAPBean;
import ixteMex.common.CommonFunction;
import ixteMex.params.GlobalParams;
import ixteMex.subscriber.SimpleSubscriber;
import ixteMex.wifi.WifiPresenter;

import io.reactivex.disposables.Disposable;

import sharepresenter.ShareCommon;

import utils.HttpUtil;
import utils.ResString;
import utils.RxBus;

/**
 * Registers itself as the WifiPresenter callback in its constructor, so connect, disconnect and
 * auth events from that singleton arrive through the WifiChangeCallBack methods below.
 */
public class DistributionModel extends BaseModel implements IDistributionModel, WifiPresenter.WifiChangeCallBack {
    private static final String TAG = "DistributionModel";

    /**
     * Monitor that authError notifies; none of the waits in this class use it.
     */
    private final Object lock = new Object();
    private final String foriegnBLETag = "foriegnBLE_DistributionModel";
    /**
     * Guard that lets sendWifiMsg start a new worker thread only when none is running; the
     * worker's finally block clears it, and setRunning can also clear it.
     */
    private volatile boolean isRunning = false;
    /**
     * sendWifiMsg clears it at each start; disconnect forwards code "2" only while it is true.
     */
    private volatile boolean isPost = false;
    /**
     * Written by Bonjour callbacks on another thread and read by the worker after each timed wait,
     * hence volatile; it is reset before each search phase so an earlier match cannot count.
     */
    private volatile boolean bonjourFound = false;
    /**
     * Monitor for every timed wait in the worker. dealBonjourSearchResult notifies it, so a
     * matching printer ends a 10 s search wait early instead of after the full timeout.
     */
    private final Object bonjourTimeoutLock = new Object();
    /**
     * Set by close and reset when a new run starts; the worker checks it between steps and inside
     * every manual-connection wait, and returns without reporting a failure code.
     */
    private volatile boolean isCancel = false;

    /**
     * Each sendWifiMsg replaces it, and the worker reads this field at each report rather than a
     * captured copy, so setRequestCallBack during a run redirects that run's later reports.
     */
    RequestCallBack requestCallBack;
    /**
     * Printer access-point SSID and password, from setQrcode or decoded by getResult; sendWifiMsg
     * refuses to start when the SSID is empty or the password is null.
     */
    private String qrcodeSsid;
    private String qrcodePwd;
    /**
     * While false (app in background), each pass of the worker's first two loops only waits 1 s
     * and moves on, so time spent in the background still uses up those loops' pass limits.
     */
    private boolean isStart = true;
    /** The app's start and stop events from RxBus, disposed by release. */
    private final Disposable appEvents;
    Activity activity;
    /**
     * Step marker set as the flow advances: 1 after this flow joined the printer AP, 2 once a
     * Bonjour name was read, 3 after a send attempt, 4 after reaching the target network, 5 for
     * each search pass.
     */
    private int currentError = 0;
    /**
     * 是否是连接打印机
     */
    private boolean isConnectPrinter = false;

    /**
     * When true, the flow stops after joining the printer AP, skips the HTTP read and the
     * credential send, and uses the direct-connect matching rule in dealBonjourSearchResult.
     */
    public void setConnectPrinter(boolean connectPrinter) {
        isConnectPrinter = connectPrinter;
    }

    /**
     * Subscribes to String events on RxBus to track app start and stop. The subscription lives
     * until release is called, so each instance needs a matching release.
     */
    public DistributionModel(Activity activity) {
        this.activity = activity;
        WifiPresenter wifiPresenter = WifiPresenter.getInstance();
        wifiPresenter.setCallBack(this);
        appEvents = RxBus.getInstance().register(String.class)
                .subscribeWith(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String event) {
                        // Only the exact ON_STOP and ON_START enum names change isStart; any other
                        // string on the bus is ignored.
                        if (Lifecycle.Event.ON_STOP.name().equals(event)) {
                            isStart = false;
                        }
                        if (Lifecycle.Event.ON_START.name().equals(event)) {
                            isStart = true;
                        }
                    }
                });
    }


    /**
     * 判断当前是否已经连接到某个wifi
     */
    private boolean checkWifi(String ssid) {
        // getSSID returns the name wrapped in double quotes, which are stripped before comparing;
        // for example "\"Office\"" becomes Office. A null argument gives false because
        // equals(null) is false.
        WifiManager wifiManager = WifiPresenter.getInstance().getWifiManager();

        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            String ssidd = info.getSSID().replace("\"", "");
            return ssidd.equals(ssid);
        }

        return false;
    }

    /**
     * Applies one of two match rules and, on a match, records the printer, posts it on EventBus,
     * sets bonjourFound and wakes the worker. Non-matching results are ignored, so the same method
     * can be fed every Bonjour result.
     */
    private void dealBonjourSearchResult(PrintBonjour printInfo) {
        if (isConnectPrinter) {
            if (printInfo.getPrintIp().equals("192.168.223.1") && printInfo.getConnectModel() == 1) {
                ShareCommon.deviceName = printInfo.getPrintName();
                printInfo.setPrintSsid(qrcodeSsid);
                BonjourUtils.getInstance().setOnLineDevice(printInfo);

                EventBus.getDefault().post(printInfo);
                // The flag is set before notifyAll, so the worker that wakes from its wait reads
                // true at its bonjourFound check.
                bonjourFound = true;
                synchronized (bonjourTimeoutLock) {
                    PrintLogCat.v(TAG, "搜索到设备了" + GsonUtils.toJson(printInfo));
                    bonjourTimeoutLock.notifyAll();
                }
            }
        } else {
            String originalName = printInfo.getPrintOrginName();
            // An empty or null original name never counts as a match, so the empty bonjourName set
            // at the start of a run cannot match a printer that reports no name.
            boolean nameMatch = !TextUtils.isEmpty(originalName) && printInfo.getPrintOrginName().equals(GlobalParams.bonjourName);
            // printerHostName is the value the worker got over SLP from the printer's hotspot
            // address.
            boolean hostMatch = printInfo.getServerName().equals(GlobalParams.printerHostName);
            // Excluding the hotspot address means only an announcement from the printer on the new
            // network counts, not one still coming from its own access point.
            if (!printInfo.getPrintIp().equals("192.168.223.1") && (nameMatch || hostMatch)) {
                ShareCommon.deviceName = printInfo.getPrintName();

                BonjourUtils.getInstance().setOnLineDevice(printInfo);

                EventBus.getDefault().post(printInfo);
                bonjourFound = true;
                synchronized (bonjourTimeoutLock) {
                    PrintLogCat.v(TAG, "搜索到设备了" + GsonUtils.toJson(printInfo));
                    bonjourTimeoutLock.notifyAll();
                }
            }
        }
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    /**
     * ssid and password name the network the printer should join. The call returns at once; all
     * work runs on a new thread. If a run is already active, it only swaps the callback and clears
     * isPost.
     */
    public void sendWifiMsg(String ssid, String password, RequestCallBack requestCallBack) {
        PrintLogCat.log(ShareCommon.DISTRIBUTION, isConnectPrinter ? "开始直连打印机" : "开始配网");
        this.requestCallBack = requestCallBack;
        // An empty password is accepted (an open printer AP), but a null one is treated as a
        // failed scan and reported synchronously with code 10.
        if (TextUtils.isEmpty(qrcodeSsid) || qrcodePwd == null) {
            PrintLogCat.w(TAG, "扫码内容有误：" + qrcodeSsid + "," + (qrcodePwd == null ? null : "******"));
            this.requestCallBack.onFailure(10, "扫码失败");
            return;
        }
        isPost = false;
        if (!isRunning) {
            isRunning = true;
            isCancel = false;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String log = "扫码配网时间统计:\n";
                    long mLastTime = new Date().getTime();
                    // 结束时回调的失败码，0表示不回调失败
                    int failCode = 0;
                    try {
                        // Every success and failure report from here on is made on this worker
                        // thread, not on the caller's thread.
                        DistributionModel.this.requestCallBack.onSuccess("0", "");
                        PrintLogCat.log(ShareCommon.DISTRIBUTION, "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

                        // deviceBssid stays empty when no scanned device or scan result is
                        // available, and the lookup by MAC address is then made with an empty
                        // string.
                        WifiDeviceBean netDeviceBean = (WifiDeviceBean) SearchDeviceUtils.getInstance()
                                .getNetDeviceBean();
                        String deviceBssid = "";
                        if (netDeviceBean != null && netDeviceBean.getScanResult() != null) {
                            deviceBssid = netDeviceBean.getScanResult().BSSID;
                        }
                        // 打印机以P2P方式连接时直接访问
                        PrintBonjour deviceByMacAddress = BonjourUtils.getInstance().getDeviceByMacAddress(deviceBssid);
                        // The existing comment's direct P2P access applies only when BonjourUtils
                        // already knows a device with this BSSID and its connect model is 2.
                        boolean needP2PAction = deviceByMacAddress != null && deviceByMacAddress.getConnectModel() == 2;

                        // Bonjour discovery and status monitoring are paused for the whole run;
                        // the finally block restarts both whatever way the run ends.
                        BonjourUtils.getInstance().isRxBusEventIgnored = true;
                        BonjourUtils.getInstance().isClear = true;
                        BonjourUtils.getInstance().close();
                        StatusMonitorManager.getInstance().onStop();

                        // Clears the name recorded by an earlier run so that it cannot match a
                        // printer during this run's search.
                        GlobalParams.bonjourName = "";

                        // On the new Wi-Fi API the retry allowance is 0, so tryCount >= 0 always
                        // sends the flow to the manual-connection wait. On the old API one
                        // automatic attempt is made: tryCount 0 < 1 connects, a failure makes it
                        // 1, and the next pass waits for the user.
                        int reTryConnectPrinterWifiCount = WifiPresenter.isNewWifiApi() ? 0 : 1;
                        // Seconds handed to connectSSID, converted to milliseconds at each call:
                        // 30000 ms on the new API, 60000 ms on the old one.
                        int timeout = WifiPresenter.isNewWifiApi() ? 30 : 60;
                        // True only when the device runs API 29 or higher and the app also targets
                        // API 29 or higher.
                        boolean isTargetSdk29More = Build.VERSION.SDK_INT >= 29
                                && Utils.getApp().getApplicationInfo().targetSdkVersion >= 29;
                        int tryCount = 0;
                        int loopCount = 0;
                        boolean isSetOk = false;// 发送配网信息成功
                        // 当前是否是需要手动连接wifi
                        boolean isTargetNeedUserConnectWifi = false;
                        String bonjourName = "";
                        // Phase one is bounded by 60 passes and by tryCount, which rises on
                        // automatic AP attempts and on failed HTTP reads. For example, three
                        // failed reads make tryCount 3 and end the loop with bonjourName empty,
                        // which leads to failure 7.
                        while (loopCount < 60 && tryCount <= 2) {
                            loopCount++;
                            if (!isStart) {
                                synchronized (bonjourTimeoutLock) {
                                    try {
                                        bonjourTimeoutLock.wait(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                PrintLogCat.log(ShareCommon.DISTRIBUTION, "切换至后台");
                                continue;
                            }
                            // Cancelling returns with failCode still 0, so the finally block
                            // restores Bonjour and monitoring but does not call onFailure.
                            if (isCancel) {
                                return;
                            }
                            // In P2P mode no access point is joined; requestNetwork(2) is repeated
                            // on every pass of this loop.
                            if (needP2PAction) {
                                WifiPresenter.getInstance().requestNetwork(2);
                                PrintLogCat.log(ShareCommon.DISTRIBUTION, "已通过P2P连接到打印机，直接访问");
                            } else if (!checkWifi(qrcodeSsid) && !WifiPresenter.getInstance().getIPAddress().startsWith("192.168.223.")) {
                                // 接入 打印机wifi直连 或 扫码获取的 目标AP
                                PrintLogCat.log(ShareCommon.DISTRIBUTION, "扫码配网(1/5): 接入 " + "打印机WIFI直连 或 扫码获取的 目标AP: " + qrcodeSsid + " 开始");

                                isTargetNeedUserConnectWifi = WifiPresenter.isNeedUserConnectWifi(); // 是否需要用户手动连接wifi
                                // Manual connection is chosen when the system requires user action
                                // on API 29+ with a matching target, or when the automatic retry
                                // allowance is used up.
                                if ((isTargetSdk29More && isTargetNeedUserConnectWifi) || tryCount >= reTryConnectPrinterWifiCount) {
                                    PrintLogCat.log(ShareCommon.DISTRIBUTION, "等待用户手动连接  " + "打印机WIFI直连 或 扫码获取的 目标AP ：" + qrcodeSsid);
                                    DistributionModel.this.requestCallBack.onSuccess("9", qrcodeSsid);
                                    // This wait has no timeout: it polls once per second until the
                                    // phone has both the QR-code SSID and a 192.168.223.x address,
                                    // or until close sets isCancel.
                                    while (!isCancel) {
                                        synchronized (bonjourTimeoutLock) {
                                            try {
                                                bonjourTimeoutLock.wait(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (checkWifi(qrcodeSsid) && WifiPresenter.getInstance().getIPAddress().startsWith("192.168.223.")) {
                                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "手动连接 " + "打印机WIFI直连 或 扫码获取的 目标AP " + qrcodeSsid + " 成功");
                                            DistributionModel.this.requestCallBack.onSuccess("11", qrcodeSsid);
                                            break;
                                        }
                                    }
                                    if (isCancel) {
                                        return;
                                    }
                                    // Remembered so that, on API 29+ with a matching target, phase
                                    // two also goes straight to waiting for the user instead of
                                    // trying an automatic connection.
                                    isTargetNeedUserConnectWifi = true;
                                } else {
                                    PrintLogCat.log(ShareCommon.DISTRIBUTION, "run: 开始连接 打印机AP ----");
                                    WifiPresenter.getInstance().connectSSID(qrcodeSsid, qrcodePwd, timeout * 1000);
                                    PrintLogCat.log(ShareCommon.DISTRIBUTION, "run: 结束 打印机AP 连接 ----");
                                    tryCount++;
                                    // The same dual check as before the attempt; a failure waits 5
                                    // s and starts a new pass, which, with the old API's allowance
                                    // of 1, goes to the manual wait.
                                    if (!checkWifi(qrcodeSsid) && !WifiPresenter.getInstance().getIPAddress().startsWith("192.168.223.")) {
                                        PrintLogCat.log(ShareCommon.DISTRIBUTION, "连接 " + "打印机WIFI直连 或 扫码获取的 目标AP " + qrcodeSsid + " 失败");
                                        synchronized (bonjourTimeoutLock) {
                                            try {
                                                bonjourTimeoutLock.wait(5000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        continue;
                                    }
                                }
                                currentError = 1;
                            } else {// 已接入目标热点（打印机热点IP：192.168.223）
                                PrintLogCat.log(ShareCommon.DISTRIBUTION, "已提前连接到 " + qrcodeSsid);
                            }
                            // 通过SLP获取主机名
                            String printerWifiHostName = DeviceManager.getInstance().getHostNameBySlp("192.168.223.1");
                            GlobalParams.printerHostName = printerWifiHostName;
                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "通过SLP获取打印机的主机名称为： " + printerWifiHostName);

                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "连接打印机AP成功");
                            DistributionModel.this.requestCallBack.onSuccess("1", "");
                            // Direct-connect mode ends phase one here with isSetOk still false;
                            // the later failure check applies only when not connecting directly.
                            if (isConnectPrinter) {
                                break;
                            }
                            // Two-pass sequence: a pass with no Bonjour name reads the printer's
                            // Wi-Fi info and continues, and a later pass, now with the name set,
                            // sends the credentials.
                            if (TextUtils.isEmpty(bonjourName)) {
                                // 获取打印机当前的Wi-Fi信息
                                String netInfo = new HttpUtil().httpGetrRequest();
                                if (netInfo != null) {
                                    // If the response has several CRLF-separated lines, only the
                                    // second is parsed; for example "header\r\n{...}" leaves
                                    // "{...}". Any later lines are dropped.
                                    if (netInfo.split("\r\n").length > 1) { // 兼容CGI报文
                                        netInfo = netInfo.split("\r\n")[1];
                                    }
                                    // Text that is not valid JSON throws, and the outer catch
                                    // turns that into failure 8.
                                    JSONObject jsonObject = new JSONObject(netInfo);
                                    PrintLogCat.log(ShareCommon.DISTRIBUTION, "扫码配网(2/5): 获取Device Wi-Fi info: " + netInfo);
                                    if (jsonObject.has("bonjour_name")) {
                                        bonjourName = jsonObject.getString("bonjour_name");
                                        GlobalParams.bonjourName = bonjourName;
                                        currentError = 2;
                                    }
                                    // If the printer reports it is already connected to the
                                    // requested SSID, sending is skipped. getString("status")
                                    // throws when a response has "parameter" but no "status",
                                    // which also ends in failure 8.
                                    if (jsonObject.has("parameter")) {
                                        String status = jsonObject.getString("status");
                                        if (status.equals("connected")) {
                                            JSONObject parameter = jsonObject.getJSONObject("parameter");
                                            if (parameter.has("ssid")) {
                                                String currentSSID = parameter.getString("ssid");
                                                if (currentSSID.equals(ssid)) {
                                                    PrintLogCat.log(ShareCommon.DISTRIBUTION, "当前ssid已连接，不重复配网");
                                                    isSetOk = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The loop continues after any parsed response without raising
                                    // tryCount; if bonjour_name was missing, the next pass reads
                                    // again, limited only by the 60-pass bound.
                                    continue;
                                }
                                // Only a null response counts as a try, followed by a 5 s pause.
                                tryCount++;
                                PrintLogCat.log(ShareCommon.DISTRIBUTION, "扫码配网(2/5): 获取Device Wi-Fi info: 失败");
                                Thread.sleep(5000);
                                continue;
                            }
                            // 发送wifi信息
                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "扫码配网(3/5): 设置Device Wi-Fi info: 开始");
                            // The last argument is 0 for an empty password and 3 otherwise; the
                            // target is always the printer's hotspot address.
                            isSetOk = DeviceManager.getInstance().utilSetDeviceWifi(ssid, password,
                                    "192.168.223.1", TextUtils.isEmpty(password) ? 0 : 3);
                            currentError = 3;
                            if (isSetOk) {
                                break;
                            }
                            // A failed send does not raise tryCount; the next pass sends again,
                            // because bonjourName stays set, until success or the 60th pass.
                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "扫码配网(3/5): 设置Device Wi-Fi info: 失败");
                        }
                        // Outside direct-connect mode, both a Bonjour name and a confirmed send
                        // are required. The early "already connected" exit also needs bonjour_name
                        // to be present in that response, or it ends here with failure 7.
                        if (!isConnectPrinter && (TextUtils.isEmpty(bonjourName) || !isSetOk)) { // 发送wifi信息失败
                            // 打印机的配网接口不可用
                            failCode = 7;
                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "打印机配网接口异常，该打印机可能不支持AP配网");
                            return;
                        }
                        PrintLogCat.log(ShareCommon.DISTRIBUTION, "发送配网信息成功");
                        if (needP2PAction) {
                            WifiPresenter.getInstance().requestNetwork(0);
                        }

                        // Cleared before the callback is added so that only announcements from
                        // this phase count; the finally block removes the callback again.
                        bonjourFound = false;
                        BonjourUtils.getInstance().addCallBack(bonjourCallBack);
                        tryCount = 0; // 连接配网目标AP 尝试次数
                        int count = 0;
                        // 是否已接入或已等待用户接入 配网目标AP
                        boolean isOnTargetAp = false;
                        // Phase two moves the phone to the target network, with at most 180
                        // passes. Background passes use the pass count up, and running out of
                        // passes is failure 8.
                        while (count < 180) {
                            count++;
                            if (!isStart) {
                                synchronized (bonjourTimeoutLock) {
                                    try {
                                        bonjourTimeoutLock.wait(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                PrintLogCat.log(ShareCommon.DISTRIBUTION, "搜索打印机Bonjour流程时，切换至后台2");
                                continue;
                            }
                            if (isCancel) {
                                return;
                            }

                            // Discovery is closed on each pass so that no search runs while the
                            // phone changes network; it is started again only after the target
                            // network is reached.
                            BonjourUtils.getInstance().close();
                            // In direct-connect mode the phone stays on the printer AP, so this
                            // phase ends at once.
                            if (isConnectPrinter || checkWifi(ssid)) {// 已接入 用户选择输入的 配网目标AP
                                isOnTargetAp = true;
                                break;
                            }
                            // 接入失败 处理
                            PrintLogCat.v(ShareCommon.DISTRIBUTION, "接入 " + "用户选择输入的 配网目标AP：" + ssid + " 开始");
                            // The rule from phase one is reused, including its
                            // isTargetNeedUserConnectWifi result, so on the new API the user is
                            // always asked to join the target network.
                            if ((isTargetSdk29More && isTargetNeedUserConnectWifi) || tryCount >= reTryConnectPrinterWifiCount) {
                                PrintLogCat.v(ShareCommon.DISTRIBUTION, "等待用户手动接入 " + "用户选择输入的 配网目标AP：" + ssid);
                                DistributionModel.this.requestCallBack.onSuccess("10", ssid);
                                while (!isCancel) {
                                    synchronized (bonjourTimeoutLock) {
                                        try {
                                            bonjourTimeoutLock.wait(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Success here needs WifiPresenter to report its connection as
                                    // finished as well as the matching SSID. If isCancel ends the
                                    // wait instead, the code still marks the target as reached,
                                    // and the cancel check in phase three then returns.
                                    if (WifiPresenter.getInstance().isConnectOver && checkWifi(ssid)) {
                                        PrintLogCat.log(ShareCommon.DISTRIBUTION, "手动连接 " + "用户选择输入的 配网目标AP " + qrcodeSsid + " 成功");
                                        DistributionModel.this.requestCallBack.onSuccess("11", ssid);
                                        break;
                                    }
                                }
                                currentError = 4;
                                isOnTargetAp = true;
                                break;
                            }
                            // 尝试自动连接
                            PrintLogCat.v(ShareCommon.DISTRIBUTION, "run: 开始连接 " + "用户选择输入的 配网目标AP ----");
                            WifiPresenter.getInstance().connectSSID(ssid, password, timeout * 1000);
                            PrintLogCat.v(ShareCommon.DISTRIBUTION, "run: 结束连接 " + "用户选择输入的 配网目标AP ----");
                            // Each automatic attempt counts, so on the old API a second pass that
                            // fails here goes to the manual wait.
                            tryCount++;
                            if (checkWifi(ssid)) {
                                currentError = 4;
                                isOnTargetAp = true;
                                break;
                            }
                            PrintLogCat.log(ShareCommon.DISTRIBUTION, "连接 " + "用户选择输入的 配网目标AP " + qrcodeSsid + " 失败");
                            synchronized (bonjourTimeoutLock) {
                                try {
                                    bonjourTimeoutLock.wait(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached only after 180 passes, which is reported as failure 8.
                        if (!isOnTargetAp) {
                            failCode = 8;
                            return;
                        }

                        PrintLogCat.v(ShareCommon.DISTRIBUTION, "接入 " + "用户选择输入的 配网目标AP：" + ssid + " 成功");
                        PrintLogCat.w(ShareCommon.DISTRIBUTION, "当前手机接入的Wi-Fi：" + WifiPresenter.getInstance().getWifiManager().getConnectionInfo().getSSID().replace("\"", ""));
                        // Reports that the phone is on the target network and then starts Bonjour
                        // discovery, whose results reach dealBonjourSearchResult through
                        // bonjourCallBack.
                        DistributionModel.this.requestCallBack.onSuccess("2", "");
                        BonjourUtils.getInstance().start();
                        int count2 = 0;
                        // Phase three allows 12 counted passes of up to 10 s each, about 120 s of
                        // search. Passes spent waiting for the user to rejoin the network skip
                        // count2++, so they do not count toward the limit.
                        while (count2 < 12) {
                            if (isCancel) {
                                return;
                            }
                            synchronized (bonjourTimeoutLock) {
                                try {
                                    bonjourTimeoutLock.wait(10_000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Checked after the wait, so a notify from a match ends the search
                            // straight away; a timed-out wait with no match goes on to the network
                            // checks.
                            if (bonjourFound) {
                                break;
                            }
                            // Wi-Fi being switched off during the search ends the run with failure
                            // 7 instead of using up the remaining passes.
                            if (!WifiPresenter.getInstance().getWifiManager().isWifiEnabled()) {
                                PrintLogCat.log(TAG, ResString.getString(R.string.PT_System_WiFi_Close));
                                failCode = 7;
                                return;
                            }
                            WifiInfo info = WifiPresenter.getInstance().getWifiManager().getConnectionInfo();
                            if (info != null) {
                                String ssidd = info.getSSID().replace("\"", "");
                                Log.v(ShareCommon.DISTRIBUTION, "当前手机连接的Wi-Fi：" + ssidd);
                            }
                            // If the phone left the expected network, this waits for the user to
                            // rejoin and then goes on searching.
                            if (!checkWifi(isConnectPrinter ? qrcodeSsid : ssid)) {
                                PrintLogCat.log(TAG, "WIFI异常");
                                PrintLogCat.v(ShareCommon.DISTRIBUTION, "等待用户手动接入 " + "用户选择输入的 配网目标AP：" + ssid);
                                DistributionModel.this.requestCallBack.onSuccess("10", ssid);
                                while (!isCancel) {
                                    synchronized (bonjourTimeoutLock) {
                                        try {
                                            bonjourTimeoutLock.wait(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (WifiPresenter.getInstance().isConnectOver && checkWifi(isConnectPrinter ? qrcodeSsid : ssid)) {
                                        PrintLogCat.log(ShareCommon.DISTRIBUTION, "手动连接 " + "用户选择输入的 配网目标AP " + qrcodeSsid + " 成功");
                                        DistributionModel.this.requestCallBack.onSuccess("11", ssid);
                                        break;
                                    }
                                }
                                // continue skips count2++, so the pass in which the phone left the
                                // network does not use up one of the 12.
                                currentError = 4;
                                continue;
                            } else {
                                PrintLogCat.v(ShareCommon.DISTRIBUTION, "Wi-Fi匹配");
                                // Discovery is started again when BonjourUtils has no service
                                // listeners, so the next wait can still see announcements.
                                if (BonjourUtils.getInstance().getServiceListener().size() == 0) {
                                    PrintLogCat.v(ShareCommon.DISTRIBUTION, "当前BonjourUtils 回调监听Map数量为0，重新发起搜索");
                                    BonjourUtils.getInstance().start();
                                }
                            }
                            currentError = 5;
                            count2++;
                        }

                        PrintLogCat.w(TAG, "bonjourTimeoutLock wait() end");
                        // Measured from the start of the whole run, not from the start of the
                        // search, so it includes every earlier phase.
                        long searchTime = new Date().getTime() - mLastTime;
                        log += ("  扫码配网(5/5): 搜索设备: " + searchTime + "ms" + "\n");
                        PrintLogCat.log(TAG, "  扫码配网(5/5): 搜索设备: " + searchTime + "ms");
                        BonjourUtils.getInstance().isRxBusEventIgnored = false;
                        // A match reports "3"; running out of the 12 passes without one is failure
                        // 8.
                        if (bonjourFound) {
                            PrintLogCat.log(TAG, "  扫码配网(5/5): 搜索设备: " + bonjourName + " or " + GlobalParams.printerHostName + " 成功");
                            DistributionModel.this.requestCallBack.onSuccess("3", "");
                        } else {
                            PrintLogCat.log(TAG, "  扫码配网(5/5): 搜索设备: " + bonjourName + " or " + GlobalParams.printerHostName + " 失败");
                            failCode = 8;
                        }
                    } catch (Exception e) {
                        failCode = 8;
                        e.printStackTrace();
                        PrintLogCat.log(TAG, "配网流程执行过程中出现异常： " + e.getMessage());
                    } finally {
                        PrintLogCat.w(TAG, "扫码配网(): 结束");
                        PrintLogCat.log(TAG, log + "  扫码配网(): 总耗时: " + (new Date().getTime() - mLastTime) + "ms" + "\n");
                        BonjourUtils.getInstance().removeCallBack(bonjourCallBack);
                        if (failCode != 0) {
                            DistributionModel.this.requestCallBack.onFailure(failCode, "");
                        }
                        isRunning = false;
                        StatusMonitorManager.getInstance().onStart();
                        BonjourUtils.getInstance().isRxBusEventIgnored = false;
                        BonjourUtils.getInstance().start();
                    }
                }
            }.start();
        }
    }

    /**
     * Sends both single discoveries and batch updates through dealBonjourSearchResult; a batch is
     * ignored unless the search reports isOk, and timeouts are not acted on.
     */
    private BonjourUtils.BonjourCallBack bonjourCallBack = new BonjourUtils.BonjourCallBack() {
        @Override
        public void onServiceFound(final PrintBonjour info) {
            dealBonjourSearchResult(info);
        }

        @Override
        public boolean onStopFound() {
            return false;
        }

        @Override
        public void onOverTime() {

        }

        @Override
        public void onChange(Collection<PrintBonjour> infos, boolean isOk) {
            if (isOk) {
                for (PrintBonjour info : infos) {
                    dealBonjourSearchResult(info);
                }
            }
        }
    };

    /**
     * Returns "1" when the raw text contains both "SSID=" and "PW=" anywhere, "-1" otherwise; for
     * example "x?SSID=Pr&PW=abc" gives "1". It checks substrings only, so the parsed map may still
     * lack those keys.
     */
    public static String checkQRScanResultType(String rawResult) {
        String type = "-1";
        if (rawResult.contains("SSID=") && rawResult.contains("PW=")) {
            type = "1";
        }
        return type;
    }

    /**
     * Sets the printer AP credentials directly, with no URL or Base64 decoding, as an alternative
     * to getResult.
     */
    public void setQrcode(String qrcodeSsid, String qrcodePwd) {
        this.qrcodeSsid = qrcodeSsid;
        this.qrcodePwd = qrcodePwd;
    }

    /**
     * Turns a scanned QR text into the printer AP credentials. It gives up early for unrecognised
     * text or with Wi-Fi off, and keeps the previous credentials when the parsed keys are missing.
     */
    public void getResult(String rawResult) {
        String type = checkQRScanResultType(rawResult);
        PrintLogCat.w(TAG, "rawResult:" + rawResult);
        if (type.equals("-1")) {
            // Among unrecognised texts, only an 8-digit number shows a toast; any other text is
            // dropped silently.
            if (CommonFunction.isNumeric(rawResult.toString()) && rawResult.toString().length() == 8) {
                ToastUtils.showShort("二维码解析失败");
            }
            return;
        }
        if (!WifiPresenter.getInstance().isWifiEnabled()) {
            ToastUtils.showShort(ResString.getString(R.string.PT_System_WiFi_Close));
            return;
        }
        if ("2".equals(type)) {
            PrintLogCat.w(TAG, "类型错误");
        } else {
            PrintLogCat.w(TAG, "扫码配网");
            Map<String, String> map = urlToParm(rawResult.toString());
            if (map.containsKey("SSID") && map.containsKey("PW")) {
                // SSID is URL-decoded, so "My%20AP" becomes "My AP", and PW is Base64-decoded and
                // turned into a String with the platform default charset.
                qrcodeSsid = EncodeUtils.urlDecode(map.get("SSID"));
                qrcodePwd = new String(EncodeUtils.base64Decode(map.get("PW")));
                ShareCommon.deviceName = qrcodeSsid;
            }
        }
    }

    /**
     * Takes the text after the first "?", or the whole string when there is none, since indexOf
     * gives -1 and -1 + 1 is 0. Pairs are split on "&" and each on its first "=" only, so
     * "a?SSID=x&PW=ab==" yields SSID=x and PW=ab==. A pair without "=" maps to "", and a repeated
     * key keeps its last value.
     */
    public Map<String, String> urlToParm(String url) {
        String[] params = url.substring(url.indexOf("?") + 1).split("&");
        Map<String, String> paramMap = new HashMap<>();
        for (String param : params) {
            String key_value[] = param.split("=", 2);
            if (key_value.length > 1) {
                paramMap.put(key_value[0], key_value[1]);
            } else {
                paramMap.put(key_value[0], "");
            }
        }
        return paramMap;
    }

    /**
     * Copies only SSID, signal level and BSSID; the other ScanResult fields are not carried over.
     */
    private SoftAPBean resultToBean(ScanResult result) {
        SoftAPBean bean = new SoftAPBean();
        bean.setSsid(result.SSID);
        bean.setLevel(result.level);
        bean.setBssid(result.BSSID);
        return bean;
    }

    /**
     * Reads the last system scan without starting a new one. Hidden networks with an empty SSID
     * are skipped, and entries are de-duplicated on SSID plus capabilities with the first one
     * kept. The callback gets the map of beans, while the return value is the matching ScanResult
     * list.
     */
    public List<ScanResult> getWifiList(RequestCallBack requestCallBack) {
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager.getScanResults();
        List<ScanResult> resultList = new ArrayList<>();
        if (results != null && results.size() > 0) {
            HashMap<String, SoftAPBean> hashMap = new HashMap<>();
            for (int i = 0; i < results.size(); i++) {
                ScanResult result = results.get(i);
                Log.e("", "搜索的wifi-ssid:" + result.SSID);
                if (result.SSID.isEmpty()) {
                    continue;
                }
                // result.SSID + " " + result.capabilities 用于区分排除相同且一样的ssid结果
                String mapKey = result.SSID + " " + result.capabilities;
                if (!hashMap.containsKey(mapKey)) {
                    SoftAPBean bean = resultToBean(result);
                    hashMap.put(mapKey, bean);
                    resultList.add(result);
                }
            }
            // Called only when the scan returned at least one result; for a null or empty scan no
            // callback is made and an empty list is returned.
            requestCallBack.onSuccess("", hashMap);
        } else {
            Log.e("", "没有搜索到wifi");
        }
        return resultList;
    }

    /**
     * On API 23 and above without coarse location permission, it requests that permission with
     * request code 100 and does not fetch the list in that call; otherwise it fetches and reports
     * the list at once.
     */
    public void registerPermission(RequestCallBack requestCallBack) {
        if (Build.VERSION.SDK_INT >= 23) {
            //SDK>=23 需要动态获取权限
            String key = Manifest.permission.ACCESS_COARSE_LOCATION;
            if (activity.checkSelfPermission(key) != PackageManager.PERMISSION_GRANTED) {
                //需请求位置权限，否则不能获取wifi列表
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
                activity.requestPermissions(permissions, 100);
            } else {
                getWifiList(requestCallBack);
            }
        } else {
            getWifiList(requestCallBack);
        }
    }

    /**
     * Only raises the flag; the worker notices it at its next check, which can come after a
     * pending wait of up to 10 s or a connectSSID call in progress.
     */
    public void close() {
        PrintLogCat.w(TAG, "关闭配网");
        isCancel = true;
    }

    /**
     * Ends the RxBus subscription, once the screen is done with this model. close() does not,
     * because a later sendWifiMsg runs again on the same model.
     */
    public void release() {
        appEvents.dispose();
    }

    @Override
    public void connected() {
        Log.v(foriegnBLETag, "回调:切换wifi成功");
        // Records a successful switch reported by WifiPresenter.
        isConnect = true;
    }

    private boolean isConnect = false;

    @Override
    public void connectError() {
        Log.w(foriegnBLETag, "回调:切换wifi失败");
    }

    /**
     * Forwards code "2" to the current callback only while isPost is true; sendWifiMsg clears that
     * flag at each start.
     */
    @Override
    public void disconnect() {
        if (isPost && requestCallBack != null) {
            requestCallBack.onSuccess("2", "");
        }
    }

    /**
     * Wakes any thread waiting on lock, and reports failure 7 only if the flow has already been
     * cancelled.
     */
    @Override
    public void authError() {
        Log.w(foriegnBLETag, "回调:wifi授权错误");
        synchronized (lock) {
            lock.notifyAll();
        }
        if (requestCallBack != null && isCancel) {
            requestCallBack.onFailure(7, "");
        }
    }

    /**
     * Setting it to false lets the next sendWifiMsg start a new worker thread whether or not one
     * is still running.
     */
    public void setRunning(boolean running) {
        isRunning = running;
    }


}
