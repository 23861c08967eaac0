/*
 * Discovers network printers over mDNS/DNS-SD with JmDNS, keeps every printer found in a map, and
 * tracks one selected printer that is saved as JSON in SharedPreferences. The class is a
 * singleton, and init subscribes to RxBus string events that update network and lifecycle flags
 * and then call start or close. start runs releaseStart on a new thread. releaseStart creates one
 * JmDNS per usable local address, starts a monitor thread that pings known printers and renews
 * service queries, and registers listeners that feed each sighting into addServieToCache. close
 * and restart go through releaseClose, which tears everything down and calls releaseStart again if
 * isOpen is still set. Callers registered with addCallBack get found and changed events, plus a
 * periodic snapshot from a one-second Timer that also expires them.
 */
package com.zaltalor.lld;

import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;
import com.zaltalor.mobileprint.utils.NetDeviceBean;
import com.zaltalor.mobileprint.utils.SearchDeviceUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.jmdns.JmDNS;
import javax.jmdns.NetworkTopologyDiscovery;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.JmDNSImpl;

import log.PrintLogCat;

import org.greenrobot.eventbus.EventBus;

import ixteMex.printUtils.PrintUtils;
import ixteMex.subscriber.SimpleSubscriber;
import ixteMex.wifi.WifiPresenter;

import sharepresenter.ShareCommon;

import utils.ConstantCode;
import utils.RxBus;

public class BonjourUtils {
    private static final String TAG = "BonjourUtils";
    /**
     * SPUtils key for the selected printer's JSON. The constructor reads it, setOnLineDevice and
     * several merge branches write it, and clearDeivce blanks it.
     */
    public static final String BONJOUR_INFO = "BonjourData";

    /**
     * Acquired in releaseStart before any JmDNS instance is created, and released and nulled in
     * releaseClose.
     */
    private WifiManager.MulticastLock multicastLock;
    /**
     * Keyed by service type plus the JmDNS instance's hashCode, so releaseClose can find and
     * remove the exact listener for each instance and type pair.
     */
    private Map<String, ServiceListener> serviceListener = new ConcurrentHashMap<>();
    /**
     * Connect model of the interface each listener's JmDNS is bound to (2 p2p, 1 hotspot prefix, 0
     * other). Listener callbacks read it to stamp each PrintBonjour they build.
     */
    private Map<ServiceListener, Integer> connectModelMap = new ConcurrentHashMap<>();
    /**
     * Value is the registration time in milliseconds; the Timer task compares it with the current
     * time for the two-minute expiry.
     */
    private Map<BonjourCallBack, Long> callBackMap = new ConcurrentHashMap<>();
    private Timer timer;
    /**
     * Every printer seen, keyed by PrintBonjour's generated unique name. Entries are removed only
     * when the monitor thread fails to reach them or when isClear triggers a full clear.
     */
    private Map<String, PrintBonjour> bonjourMap = new ConcurrentHashMap<>();

    /**
     * The three DNS-SD service types that each JmDNS instance listens for and periodically
     * re-queries.
     */
    private final String[] bonjourType = {"_ipps._tcp.local.", "_printer._tcp.local.", "_pdl-datastream._tcp.local."};
    /**
     * Guards jmDNSList and needRestart and serialises JmDNS setup and teardown. The JmDNS
     * delegates and the monitor thread also take it.
     */
    private final Object lock = new Object();
    /**
     * True while a setup or teardown thread is in flight, so start, close and restart do not spawn
     * a second one. The running thread reads isOpen at its end to decide what to do next.
     */
    private volatile boolean isWorking = false;
    /**
     * Desired state: true after start and false after close. Setup and teardown threads consult it
     * to chain into each other.
     */
    private volatile boolean isOpen = false;
    private volatile boolean isStart = true;
    private volatile boolean isConnect = false;
    private volatile boolean isP2pConnect = false;
    private volatile boolean isHotspotConnect = false;
    /**
     * When set, the monitor thread exits on its next check, and releaseClose interrupts it and
     * empties bonjourMap.
     */
    public volatile boolean isClear = false;
    public volatile boolean isRxBusEventIgnored = false;//用于屏蔽rxbus事件
    /**
     * Monitor thread, created once by releaseStart and set back to null when it exits because
     * isClear was set.
     */
    private Thread _otimer;
    /**
     * Held by the monitor thread for the whole of each pass. releaseClose takes it briefly, so it
     * waits until a pass ends.
     */
    private final Object _oLock = new Object();

    /**
     * Set once a printer reached by direct connection has been chosen. From then on, the
     * direct-connect selection in addServieToCache is skipped, since no code here resets it.
     */
    private boolean hasSetDirectPrinter = false;

    public boolean isP2pConnect() {
        return isP2pConnect;
    }

    private List<JmDNS> jmDNSList = new ArrayList<>();

    private long lastRenewTime = 0;

    /**
     * Addresses whose JmDNS reported an unrecoverable IO error. The monitor thread creates a fresh
     * instance for each one and then clears the list.
     */
    private List<InetAddress> needRestart = new ArrayList<>();

    /**
     * Start of the current ten-second window for the periodic onChange snapshot sent by the Timer
     * task.
     */
    private long lastCallBackTime = System.currentTimeMillis();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * loading makes that thread-safe.
     */
    private static class SingletonClassInstance {
        private static final BonjourUtils instance = new BonjourUtils();
    }

    //获取单例的类对象
    public static BonjourUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * Restores the last selected printer from SharedPreferences and marks it PRINTER_LOST until
     * discovery sees it again. An empty value or a JSON parse failure leaves no selected device.
     */
    private BonjourUtils() {
        String s = SPUtils.getInstance().getString(BONJOUR_INFO);
        if (TextUtils.isEmpty(s)) {
            onLineDevice = null;
        } else {
            try {
                Log.w("ceshi", "s:" + s);
                PrintBonjour cached = new Gson().fromJson(s, PrintBonjour.class);
                cached.setPrinterStatus(PrinterStatus.PRINTER_LOST);
                setOnLineDevice(cached);
            } catch (Exception e) {
                onLineDevice = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Each event string may update several flags, and every event that is not ignored ends in a
     * start or close decision. Example: CONNECTED while in the foreground calls start; a later
     * ON_STOP sets isStart false and calls close even though Wi-Fi is still up.
     */
    public void init() {
        RxBus.getInstance()
                .register(String.class)
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.w(TAG, "接收结果2222：" + s);
                        // While this flag is set, events are dropped entirely, including the
                        // start/close decision at the end.
                        if (isRxBusEventIgnored) {
                            Log.w(TAG, "配网中");
                            return;
                        }
                        // P2P events arrive as the action name with the boolean state appended. A
                        // disconnect clears found printers and sets isClear so the monitor thread
                        // stops.
                        if (("android.net.wifi.p2p.CONNECTION_STATE_CHANGE" + "false").equals(s)) {
                            bonjourMap.clear();
                            isClear = true;
                            isP2pConnect = false;
                        }
                        if (("android.net.wifi.p2p.CONNECTION_STATE_CHANGE" + "true").equals(s)) {
                            isP2pConnect = true;
                        }
                        // Wi-Fi loss empties the map and sets isClear, so the teardown that close
                        // starts also stops the monitor thread.
                        if (NetworkInfo.DetailedState.DISCONNECTED.name().equals(s)) {
                            bonjourMap.clear();
                            isClear = true;
                            isConnect = false;
                        }
                        if (Lifecycle.Event.ON_STOP.name().equals(s)) {
                            isStart = false;
                        }
                        if (Lifecycle.Event.ON_START.name().equals(s)) {
                            isStart = true;
                        }
                        // Passes the selected device's connect model to WifiPresenter, or 0 when
                        // no device is selected.
                        if (NetworkInfo.DetailedState.CONNECTED.name().equals(s)) {
                            isConnect = true;
                            //将当前设备的连接方式同步给wifipresenter
                            int connectModel = 0;
                            if (onLineDevice != null) {
                                connectModel = onLineDevice.getConnectModel();
                            }
                            WifiPresenter.getInstance().requestNetwork(connectModel);
                        }
                        if ((isConnect || isP2pConnect) && isStart) {
                            start();
                        } else {
                            close();
                        }
                    }
                });
    }

    /**
     * isOpen makes repeated calls no-ops. If a teardown thread is still running, no new thread is
     * spawned, because releaseClose ends by calling releaseStart when it sees isOpen set.
     */
    public void start() {
        if (isOpen) return;
        isOpen = true;
        if (!isWorking) {
            isWorking = true;
            isClear = false;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    releaseStart();
                }
            }.start();
        }
        // Recomputes isP2pConnect and isHotspotConnect from the live interfaces. SLP search then
        // starts unless both flags are true.
        refreshConnectModelByInter();
        if (!isHotspotConnect || !isP2pConnect) {
            SLPSearchUtils.getInstance().startSLPSearch();
        }
    }

    /**
     * Acts only when open and idle. It runs releaseClose, which, because isOpen is still true,
     * chains straight into releaseStart and rebuilds every JmDNS instance. The monitor thread
     * calls this after losing a printer.
     */
    public void restart() {
        Log.w("ceshi", "restart" + isWorking + "," + isOpen);
        if (!isWorking && isOpen) {
            isWorking = true;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    releaseClose();
                }
            }.start();
        }
    }

    /**
     * If a setup thread is in flight, it notices isOpen is false once setup finishes and tears
     * down itself. SLP search stops immediately either way.
     */
    public void close() {
        if (!isOpen) return;
        isOpen = false;
        if (!isWorking) {
            isWorking = true;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    releaseClose();
                }
            }.start();
        }
        SLPSearchUtils.getInstance().stopSLPSearch();
    }

    /**
     * Synchronized so that sightings arriving from several JmDNS listener threads are merged one
     * at a time. A sighting is validated and filtered, possibly merged into the selected device,
     * stored in bonjourMap, and finally reported to every callback.
     */
    public synchronized void addServieToCache(PrintBonjour p) {
        // Every sighting is marked online. Sightings lacking an IP or a name are then dropped.
        p.setPrinterStatus(PrinterStatus.PRINTER_ONLINE);
        if (TextUtils.isEmpty(p.getPrintIp()) || TextUtils.isEmpty(p.getPrintName())) {
            return;
        }
        // Rewrites one name substring in the name, original name and series name, so both
        // spellings produce the same model lookup and unique name.
        if (p.getPrintName().contains("OP221W") || p.getPrintName().contains("P2022W")) {
            p.setPrintName(p.getPrintName().replace("OP221W", "P2022W"));
            if (p.getPrintOrginName() != null) p.setPrintOrginName(p.getPrintOrginName().replace("OP221W", "P2022W"));
            if (p.getPrintSeriesName() != null) p.setPrintSeriesName(p.getPrintSeriesName().replace("OP221W", "P2022W"));
        }

        if (!DeviceManager.getInstance().isSupportedModel(p.getPrintName())) {//检查不支持的机型直接返回
            PrintLogCat.log(ShareCommon.BONJOUR, "不支持的机型：" + p.getPrintOrginName());
            return;
        }

        DeviceManager.model_type model_type = DeviceManager.getInstance().getModelType(p.getPrintName());
        // The blocked model list is rebuilt on every call. A sighting whose model type is in it is
        // dropped before it can reach the map or the selected device.
        boolean block = new ArrayList<DeviceManager.model_type>() {
            {
                add(DeviceManager.model_type.model_type_2013_SFP_2700_BLE);
                add(DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE);
                add(DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE);
                add(DeviceManager.model_type.model_type_2023_SFP_LCD);
                add(DeviceManager.model_type.model_type_2023_SFP_LED);
                add(DeviceManager.model_type.model_type_2023_MFP_FB);
                add(DeviceManager.model_type.model_type_2023_MFP_FB_ADF);
                add(DeviceManager.model_type.model_type_2023_MFP_ULTIMATE);
            }
        }.contains(model_type);
        if (block) {
            PrintLogCat.w(ShareCommon.BONJOUR, "主线屏蔽海外蓝牙机型：" + p.getPrintName());
            return;
        }

        // Only the first sighting of a unique name is logged. Dots are replaced in the logged JSON
        // text only, not in the object.
        if (!bonjourMap.containsKey(p.getPrinterUniqueName())) {
            PrintLogCat.log(ShareCommon.BONJOUR, "添加数据：" + new Gson().toJson(p).replace(".", "-"));
        }

        // Merges the sighting into the selected device. cachFlag and newFalg record whether each
        // side is p2p (model 2); most branches require them to match, so a p2p sighting never
        // overwrites a non-p2p selection or the reverse.
        if (onLineDevice != null) {
            boolean cachFlag = onLineDevice.getConnectModel() == 2;
            boolean newFalg = p.getConnectModel() == 2;
            if (onLineDevice.isCover()) {//判断当前设备与新发现的设备是否一致，一致则更新
                // For a hotspot-mode selection, a hotspot sighting with the same server name
                // replaces it outright and is posted on EventBus, picking up a new IP or SSID.
                if (onLineDevice.getConnectModel() == 1) {//之前的设备是热点模式，直接更新IP地址和SSID
                    if (onLineDevice.getServerName().equals(p.getServerName())
                            && p.getConnectModel() == 1) { //同一个svrname且新设备也是热点模式，则更新ip或者信号
                        setOnLineDevice(p);
                        EventBus.getDefault().post(p);
                        // setDevice时，会更新BonjourData,这里就不需要refreshData()
                    }
                } else if (onLineDevice.getServerName().equals(p.getServerName()) && cachFlag == newFalg) {
                    setOnLineDevice(p);
                    // setDevice时，会更新BonjourData,这里就不需要refreshData()
                }
            }

            // For this device kind, the match is by serial number containment plus an equal pid
            // rather than by name.
            if (onLineDevice.isForiegnBLE) {//海外蓝牙设备特殊处理
                if (p.getPrinterSN().contains(onLineDevice.getPrinterSN())
                        && p.getPidpt().equals(onLineDevice.getPidpt()) && cachFlag == newFalg) {//如果序列号相同
                    onLineDevice.setPrinterSN(p.getPrinterSN());
                    Log.v("foriegnBLE", "Bonjour找到设备");
                    Log.v("foriegnBLE", "打印机名称：" + p.getPrinterSN());
                    Log.v("foriegnBLE", "打印机pid：" + p.getPidpt());
                    Log.v("foriegnBLE", "打印机IP：" + p.getPrintIp());
                    if (!p.equals(onLineDevice)) {//如果对象不同，重置
                        Log.v("foriegnBLE", "Bonjour找到IP");
                        p.setPrinterStatus(PrinterStatus.PRINTER_ONLINE);
                        setOnLineDevice(p);
                        EventBus.getDefault().post(p);
                    }
                    // onLineDevice may just have been replaced by a clone of p, so the flag is set
                    // again on whatever object is now selected.
                    onLineDevice.isForiegnBLE = true;
                    SPUtils.getInstance().put(BONJOUR_INFO, new Gson().toJson(p));
                }
            } else if (p.getPrintName().equals(onLineDevice.getPrintName())) {
                // Same name, IP and p2p-ness: only missing fields are filled in, because earlier
                // multicast replies may have been partial. The device is re-saved only if
                // something changed.
                if (p.getPrintIp().equals(onLineDevice.getPrintIp()) && cachFlag == newFalg) {// 名字、ip一致，则只更新sn,pid...之类,因为有些数据可能是组播丢包的
                    boolean bNeedRefresh = false;
                    if (TextUtils.isEmpty(onLineDevice.getPidpt()) && !TextUtils.isEmpty(p.getPidpt())) {//避免空对象
                        onLineDevice.setPidpt(p.getPidpt());
                        onLineDevice.setPrinterSN(p.getPrinterSN());
                        bNeedRefresh = true;
                    }

                    if (TextUtils.isEmpty(onLineDevice.getPrintOrginName()) || TextUtils.isEmpty(onLineDevice.getServerName())) {//避免空对象
                        onLineDevice.setPrintOrginName(p.getPrintOrginName());
                        onLineDevice.setServerName(p.getServerName());
                        onLineDevice.setPrintSeriesName(p.getPrintSeriesName());
                        onLineDevice.setJBigFlag(p.getJBigFlag());
                        onLineDevice.setConnectModel(p.getConnectModel());
                        // The unique name is regenerated because the server name and connect model
                        // that feed it may have just changed.
                        onLineDevice.genPrinterUniqueName();
                        bNeedRefresh = true;
                    }

                    if (onLineDevice.getConnectModel() == 1) {//只有直连才处理此逻辑
                        // The SSID is replaced only when the stored one fails
                        // PrintUtils.isPrintSsid and the new one passes it.
                        if (!PrintUtils.isPrintSsid(onLineDevice.getPrintSsid()) && PrintUtils.isPrintSsid(p.getPrintSsid())) {//只有直连时才会走到这里
                            bNeedRefresh = true;
                            onLineDevice.setPrintSsid(p.getPrintSsid());
                        }
                    }

                    if (bNeedRefresh) {
                        SPUtils.getInstance().put(BONJOUR_INFO, new Gson().toJson(onLineDevice));
                    }
                } else {
                    // Different IP: if both original names are non-empty and equal and the
                    // p2p-ness matches, the same printer has moved. Its IP, mode and SSID are
                    // updated, it is re-registered with DeviceManager, and p's JSON is saved.
                    boolean orignameEmpty = TextUtils.isEmpty(p.getPrintOrginName());
                    boolean printerOrignameEmpty = TextUtils.isEmpty(onLineDevice.getPrintOrginName());
                    if (!orignameEmpty && !printerOrignameEmpty
                            && p.getPrintOrginName().equals(onLineDevice.getPrintOrginName()) && cachFlag == newFalg) {//同一个设备更换ip
                        onLineDevice.setPrintIp(p.getPrintIp());
                        onLineDevice.setConnectModel(p.getConnectModel());//连接模式以bonjour为准
                        onLineDevice.setPrintSsid(p.getPrintSsid());

                        DeviceInfo deviceInfo = new DeviceInfo(onLineDevice.getPrintName(), onLineDevice.getPrintName(),
                                0, onLineDevice.getPrintIp());
                        DeviceManager.getInstance().setDevice(deviceInfo);

                        SPUtils.getInstance().put(BONJOUR_INFO, new Gson().toJson(p));
                    }
                }
            }
        }

        // Runs only while the phone's SSID passes isPrintSsid. It continues if there is no
        // selected device with an IP, or if its SSID differs from the phone's, or if its IP is not
        // the fixed direct-connect address. The middle test also sets hasSetDirectPrinter when the
        // SSIDs match. Example: nothing selected, and a model-1 sighting at that address arrives;
        // it becomes selected, is posted, and the flag is set.
        if (!hasSetDirectPrinter) {
            if (PrintUtils.isPrintSsid(WifiPresenter.getInstance().getSSID())) {
                if (!isHasDevice() || !(hasSetDirectPrinter = (onLineDevice.getPrintSsid().equals(WifiPresenter.getInstance().getSSID()))) || !onLineDevice.getPrintIp().equals("192.168.223.1")) {
                    //直连扫描时会存bonjour数据，然后再走一遍逻辑比较麻烦，所以这里针对本地无bonjour和允许切换到直连生效
                    if (p.getPrintIp().equals("192.168.223.1") && p.getConnectModel() == 1) {//直连唯一IP
                        setOnLineDevice(p);
                        EventBus.getDefault().post(p);
                        hasSetDirectPrinter = true;
                    }
                }
            }
        }

        // An existing entry is overwritten only by a sighting that carries an original name, so a
        // later partial record cannot replace a complete one.
        if (!bonjourMap.containsKey(p.getPrinterUniqueName()) || !TextUtils.isEmpty(p.getPrintOrginName())) {//新设备或带有原始名称的数据才写入缓存，以便后续信息能更新
            bonjourMap.put(p.getPrinterUniqueName(), p);
        }

        // If the sighting has a MAC, it is copied to the first map entry whose server name
        // contains this one's, unless that entry already has a MAC. An empty server name on the
        // sighting exits the whole block.
        to_complete:
        if (!TextUtils.isEmpty(p.getMacAddress())) {
            for (PrintBonjour pool : bonjourMap.values()) {
                if (TextUtils.isEmpty(p.getServerName())) {
                    break to_complete;
                }
                if (pool.getServerName().contains(p.getServerName())) {
                    if (TextUtils.isEmpty(pool.getMacAddress())) {
                        pool.setMacAddress(p.getMacAddress());
                    }
                    break;
                }
            }
        }

        // Every registered callback hears about every accepted sighting, including repeats of
        // printers already in the map.
        for (BonjourCallBack call : callBackMap.keySet()) {
            call.onServiceFound(p);
        }
    }

    // 启动JMDNS
    private void releaseStart() {
        synchronized (lock) {
            try {
                // Non-reference-counted, so the single release in releaseClose frees it no matter
                // how many times setup acquired it.
                if (multicastLock == null) {
                    multicastLock = ((WifiManager) Utils.getApp().getApplicationContext()
                            .getSystemService(android.content.Context.WIFI_SERVICE)).createMulticastLock(getClass().getSimpleName());
                }
                multicastLock.setReferenceCounted(false);
                multicastLock.acquire();

                InetAddress inetAddresses[] = null;
                try {
                    // If topology discovery throws, only the Wi-Fi IP address reported by
                    // WifiPresenter is used.
                    inetAddresses = NetworkTopologyDiscovery.Factory.getInstance().getInetAddresses();
                } catch (Exception e) {
                    e.printStackTrace();
                    inetAddresses = new InetAddress[]{InetAddress.getByName(WifiPresenter.getInstance().getIPAddress())};
                }
                for (InetAddress inter : inetAddresses) {
                    PrintLogCat.log(ShareCommon.BONJOUR, "重启JMDNS-" + inter.getHostAddress() + "___" + inter.getAddress().length);
                    // Link-local addresses are skipped, and each remaining address gets its own
                    // JmDNS instance.
                    if (!inter.isLinkLocalAddress() && !inter.isMCLinkLocal()) {
                        JmDNS jmDNS = JmDNS.create(inter);
                        // On an unrecoverable IO error, the instance's address is queued in
                        // needRestart and the instance is dropped from jmDNSList, both under lock.
                        jmDNS.setDelegate(new JmDNS.Delegate() {
                            @Override
                            public void cannotRecoverFromIOError(JmDNS dns, Collection<ServiceInfo> infos) {
                                synchronized (lock) {
                                    try {
                                        Log.w("Bonjour_ceshi", "cannotRecoverFromIOError" + dns.getInetAddress().getHostAddress());
                                        needRestart.add(dns.getInetAddress());
                                    } catch (IOException e) {
                                        Log.w("Bonjour_ceshi", "cannotRecoverFromIOError");
                                    }
                                    jmDNSList.remove(dns);
                                    Log.w("Bonjour_ceshi", "jmDNSList.size()" + jmDNSList.size());
                                }
                            }
                        });
                        jmDNSList.add(jmDNS);
                    }
                }

                // Only one monitor thread exists at a time. Each pass checks reachability, waits
                // five seconds, recreates failed JmDNS instances and, at most every eight seconds,
                // re-queries the service types.
                if (_otimer == null) {
                    _otimer = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            while (true) {
                                //校验在线状态
                                synchronized (_oLock) {
                                    boolean bNeedNotify = false;
                                    Map<String, PrintBonjour> newMap = new HashMap<>();
                                    for (PrintBonjour p : bonjourMap.values()) {
                                        // The entry matching the selected device by IP and unique
                                        // name is never pinged or removed here.
                                        if (onLineDevice != null && onLineDevice.getPrintIp().equals(p.getPrintIp()) && onLineDevice.getPrinterUniqueName() != null && onLineDevice.getPrinterUniqueName().equals(p.getPrinterUniqueName()))
                                            continue;
                                        boolean online = false;
                                        // Up to three pings with timeouts taken from
                                        // ConstantCode.pingOver, with one second of sleep after
                                        // each failure. Example: the first ping fails, the thread
                                        // sleeps 1 s, the second succeeds, and the entry stays. A
                                        // p2p entry instead rescans interfaces once and uses
                                        // isP2pConnect.
                                        for (int i = 0; i < 3; i++) {//最多ping三次，全部失败则判定为lost
                                            // Exits the thread and nulls the field, so the next
                                            // releaseStart creates a new monitor.
                                            if (isClear) {
                                                _otimer = null;
                                                return;
                                            }
                                            try {
                                                if (p.getConnectModel() == 2) {//p2p连接只检查一次
                                                    refreshConnectModelByInter();
                                                    online = isP2pConnect;
                                                    break;
                                                }
                                                online = PrintUtils.ping(p.getPrintIp(), ConstantCode.pingOver[i]);
                                                if (online) break;
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (online) {
                                            newMap.put(p.getPrintOrginName(), p);
                                        } else {
                                            PrintLogCat.log(ShareCommon.BONJOUR, "device lost:" + p.getPrintIp() + "_" + p.getPrintName());
                                            // An unreachable printer is removed at once and
                                            // callbacks receive the updated collection through
                                            // refreshData.
                                            bonjourMap.remove(p.getPrinterUniqueName());
                                            refreshData();
                                            bNeedNotify = true;
                                        }
                                    }

                                    if(isClear){
                                        _otimer =null;
                                        return;
                                    }

                                    // Any loss in this pass triggers a full JmDNS rebuild through
                                    // restart, which only acts if no setup or teardown is in
                                    // flight.
                                    if (bNeedNotify) {
                                        Log.w(TAG, "bonjourMap.size=" + bonjourMap.size());
                                        restart();
                                    }

                                    // Waits on the thread object itself while still holding
                                    // _oLock. An interrupt from releaseClose ends the wait early,
                                    // and the isClear checks stop the thread on the next pass.
                                    synchronized (this){
                                        try {
                                            this.wait(1000 * 5);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    //刷新一次广播
                                    synchronized (lock) {
                                        //重启异常通道
                                        if (needRestart.size() != 0) {
                                            for (InetAddress inetAddress : needRestart) {
                                                try {
                                                    JmDNS jmDNS = JmDNS.create(inetAddress);
                                                    jmDNS.setDelegate(new JmDNS.Delegate() {
                                                        @Override
                                                        public void cannotRecoverFromIOError(JmDNS dns, Collection<ServiceInfo> infos) {
                                                            synchronized (lock) {
                                                                if (jmDNSList.contains(dns)) {
                                                                    try {
                                                                        Log.w("Bonjour_ceshi", "cannotRecoverFromIOError" + dns.getInetAddress().getHostAddress());
                                                                        needRestart.add(dns.getInetAddress());
                                                                    } catch (IOException e) {
                                                                        Log.w("Bonjour_ceshi", "cannotRecoverFromIOError");
                                                                    }
                                                                    jmDNSList.remove(dns);
                                                                    Log.w("Bonjour_ceshi", "jmDNSList.size()" + jmDNSList.size());
                                                                }
                                                            }
                                                        }
                                                    });
                                                    jmDNSList.add(jmDNS);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            needRestart.clear();
                                        }
                                    }

                                    //每8s发送一次进行广播
                                    synchronized (lock) {
                                        // The pass length is at least five seconds, so with no
                                        // pings queries are renewed about every second pass. For
                                        // example, after renewing at t=0, the pass at t=5 s is
                                        // skipped and the one at t=10 s renews.
                                        // renewServiceCollector is reached through the JmDNSImpl
                                        // cast.
                                        if (jmDNSList.size() > 0 && System.currentTimeMillis() - lastRenewTime > 8 * 1000) {
                                            for (JmDNS jmDNS : jmDNSList) {
                                                for (String type : bonjourType) {
                                                    ((JmDNSImpl) jmDNS).renewServiceCollector(type);
                                                }
                                            }
                                            lastRenewTime = System.currentTimeMillis();
                                        }
                                    }
                                }
                            }
                        }
                    };
                    _otimer.start();
                }
                PrintLogCat.log(ShareCommon.BONJOUR, "重启JMDNS完毕");
            } catch (IOException e) {
                e.printStackTrace();
                for (JmDNS jmDNS : jmDNSList) {
                    try {
                        jmDNS.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
                jmDNSList.clear();
                PrintLogCat.log(ShareCommon.BONJOUR, "JMDNS启动失败----" + e.getMessage());

                //重试
                try {
                    lock.wait(1000 * 5);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }

                if (isOpen) {
                    releaseStart();
                    return;
                }
            }
        }

        // A close requested during setup is handled here by tearing down at once. Listeners are
        // registered only in the open branch, under lock again after setup.
        if (!isOpen) {
            releaseClose();
        } else {
            isWorking = false;
            if (!isWorking) {
                synchronized (lock) {
                for (JmDNS jmDNS : jmDNSList) {
                    for (String type : bonjourType) {
                        // serviceAdded and serviceResolved both build a PrintBonjour from the
                        // event, stamp it with this listener's connect model, regenerate the
                        // unique name, and for hotspot mode take the current SSID. serviceRemoved
                        // does nothing, so removal happens only through the monitor's pings.
                        ServiceListener serviceListener = new ServiceListener() {
                            @Override
                            public void serviceAdded(ServiceEvent serviceEvent) {
                                if (serviceEvent.getInfo() == null || isClear) return;
                                final PrintBonjour p = new PrintBonjour(serviceEvent.getInfo());
                                p.setConnectModel(connectModelMap.get(this));
                                p.genPrinterUniqueName();
                                if (connectModelMap.get(this) == 1) p.setPrintSsid(WifiPresenter.getInstance().getSSID());
                                addServieToCache(p);
                            }

                            @Override
                            public void serviceRemoved(ServiceEvent serviceEvent) {

                            }

                            @Override
                            public void serviceResolved(ServiceEvent serviceEvent) {
                                // Unlike serviceAdded, this callback has no null check on the
                                // event's info.
                                if (isClear) return;
                                final PrintBonjour p = new PrintBonjour(serviceEvent.getInfo());
                                p.setConnectModel(connectModelMap.get(this));
                                p.genPrinterUniqueName();
                                if (connectModelMap.get(this) == 1) p.setPrintSsid(WifiPresenter.getInstance().getSSID());//直连时会丢失ssid，所以每次回调重新赋值
                                addServieToCache(p);
                            }
                        };
                        // The same key scheme is used in releaseClose to remove this listener.
                        this.serviceListener.put(type + jmDNS.hashCode(), serviceListener);
                        try {
                            connectModelMap.put(serviceListener, getConnectModelByInter(jmDNS.getInetAddress()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        jmDNS.addServiceListener(type, serviceListener);
                    }
                }
                }
            }
        }
    }

    //网络类型
    private int getConnectModelByInter(InetAddress inetAddress) {
        try {
            String interName = NetworkInterface.getByInetAddress(inetAddress).getName();
            PrintLogCat.w(TAG, "network interface name:" + interName);
            if (interName.toLowerCase().contains("p2p")) {
                return 2;
            } else {
                if (inetAddress.getHostAddress().startsWith("192.168.223.")) {
                    return 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Both flags are reset first and then rebuilt only from interfaces that are up,
     * multicast-capable and not loopback, skipping link-local addresses. Example: a p2p interface
     * with a routable address plus wlan on the hotspot prefix sets both flags and stops SLP
     * search.
     */
    public void refreshConnectModelByInter() {
        isP2pConnect = false;
        isHotspotConnect = false;
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface interfaceName = (NetworkInterface) enumeration.nextElement();
                if (interfaceName.isUp() && interfaceName.supportsMulticast() && !interfaceName.isLoopback()) {
                    Enumeration inetAddresses = interfaceName.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = (InetAddress) inetAddresses.nextElement();
                        if (!address.isLinkLocalAddress() && !address.isMCLinkLocal()) {
                            if (interfaceName.getName().toLowerCase().contains("p2p")) {
                                isP2pConnect = true;
                            } else {
                                if (address.getHostAddress().startsWith("192.168.223.")) {
                                    isHotspotConnect = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isHotspotConnect && isP2pConnect) {
            SLPSearchUtils.getInstance().stopSLPSearch();
        }
    }

    //释放
    private void releaseClose() {
        if (_otimer != null && isClear) {
            _otimer.interrupt();
            synchronized (_oLock) {
                Log.w("BonjourUtils", "唤醒锁");
            }
        }
        synchronized (lock) {
            if (jmDNSList.size() > 0) {
                for (JmDNS jmDNS : jmDNSList) {
                    for (String type : bonjourType) {
                        // Each listener is removed from the map and detached from its instance
                        // before any instance is closed.
                        jmDNS.removeServiceListener(type, serviceListener.remove(type + jmDNS.hashCode()));
                    }
                }

                for (JmDNS jmDNS : jmDNSList) {
                    try {
                        jmDNS.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                jmDNSList.clear();
            }

            // Listener models and pending restarts belong to the closed instances, so both are
            // discarded.
            connectModelMap.clear();
            needRestart.clear();
            PrintLogCat.log(ShareCommon.BONJOUR, "关闭JMDNS");
        }

        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }

        // Found printers are forgotten only on a clearing close, and isClear is reset so a later
        // start discovers afresh.
        if (isClear) {
            isClear = false;
            bonjourMap.clear();
        }

        // Still open means a restart or a start that arrived during teardown, so setup runs again
        // on this thread. Otherwise the in-flight marker is cleared.
        if (isOpen) {
            releaseStart();
        } else {
            isWorking = false;
        }
    }

    /**
     * Each callback gets the map's live values view, with isFrist false.
     */
    private void refreshData() {
        for (BonjourCallBack bc : callBackMap.keySet()) {
            bc.onChange(bonjourMap.values(), false);
        }
    }

    /**
     * The new callback immediately gets the current collection with isFrist true. Creating the
     * shared one-second Timer is guarded by synchronizing on callBackMap, and the task cancels and
     * nulls the Timer once no callbacks remain.
     */
    public void addCallBack(BonjourCallBack bc) {
        final Long time = System.currentTimeMillis();
        callBackMap.put(bc, time);
        bc.onChange(bonjourMap.values(), true);

        synchronized (callBackMap) {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    // A single ten-second window is shared by all callbacks, so each receives a
                    // snapshot on the same ticks.
                    final boolean periodic = currentTime - lastCallBackTime > 10 * 1000;
                    if (periodic) lastCallBackTime = currentTime;
                    for (BonjourCallBack callBack : callBackMap.keySet()) {
                        Long value = callBackMap.get(callBack);
                        // get can return null if another thread removed the callback after the key
                        // set was read; such entries are skipped and removed.
                        if (callBack == null || value == null) {//空异常保护
                            callBackMap.remove(callBack);
                            continue;
                        }
                        if (periodic) {//每10s回调一次
                            callBack.onChange(bonjourMap.values(), false);
                        }
                        // A callback is expired only after two minutes and only if its onStopFound
                        // returns true. Example: registered at t0, at t0+121 s with true, it gets
                        // onOverTime and is removed.
                        if (currentTime - value > 2 * 60 * 1000 && callBack.onStopFound()) {//列表指定请求两分钟
                            callBack.onOverTime();
                            callBackMap.remove(callBack);
                        }
                    }

                    synchronized (callBackMap) {
                        if (callBackMap.size() == 0) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                }
            }, 0, 1000);
        }
        }
    }

    public boolean containCallBack(BonjourCallBack call) {
        return callBackMap.containsKey(call);
    }

    public void removeCallBack(BonjourCallBack bc) {
        callBackMap.remove(bc);
    }


    /**
     * The selected printer. setOnLineDevice stores clones under onLineDeviceLock; getOnLineDevice
     * returns the live object without locking, while getOnlineDeviceClone copies under the lock.
     */
    private PrintBonjour onLineDevice;
    public final Lock onLineDeviceLock = new ReentrantLock();//新增只读克隆对象，为了避免在回调中对PrintBonjour进行的操作影响到局部变量的赋值

    /**
     * Null is ignored. A foreign device without an IP is stored as a clone only and is not saved.
     * Otherwise it is registered with DeviceManager; an unsupported model stops here unless it is
     * in hotspot mode (1). Supported models get capabilities and status fields set.
     */
    public void setOnLineDevice(PrintBonjour b) {
        if (b == null) return;
        DeviceManager manager = DeviceManager.getInstance();
        DeviceInfo deviceInfo = new DeviceInfo(b.getPrintName(), b.getPrintName(),
                0, b.getPrintIp());
        NetDeviceBean netDeviceBean = SearchDeviceUtils.getInstance().getNetDeviceBean();
        if (TextUtils.isEmpty(b.getPrintIp()) && netDeviceBean != null && netDeviceBean.isForiegnDevice) {
            onLineDeviceLock.lock();
            onLineDevice = b.clone();
            onLineDeviceLock.unlock();
            return;//不存入缓存中
        }

        boolean isSupported = manager.setDevice(deviceInfo);
        if (!isSupported) {
            if (b.getConnectModel() != 1) {//不支持的机型只有热点模式才继续保存
                PrintLogCat.log(ShareCommon.BONJOUR, "error: unsupported device");
                return;
            }
        }
        if (isSupported) {
            PrintBean printBean = GsonUtils.fromJson(manager.getDeviceCapability(), PrintBean.class);
            b.setPrintBean(printBean);
            b.setDidGetStatusStatic(false);
            b.is1820 = StatusHelper.types_1820.contains(b.modelType);
        }
        b.modelType = DeviceManager.getInstance().getModelType(b.getPrintName());//重复幂等操作

        // Saved print options are removed so the newly selected printer starts from its own
        // defaults.
        SPUtils.getInstance().remove(ShareCommon.PRINT_DUPLEX);//清除打印设置选项、默认值(双面、彩白、份数、送纸方向)
        SPUtils.getInstance().remove(ShareCommon.PRINT_COLOR);//清除打印设置选项、默认值
        SPUtils.getInstance().remove(ShareCommon.PRINT_PIECE);//清除打印设置选项、默认值
        SPUtils.getInstance().remove(ShareCommon.PRINT_FEEDER);//清除打印设置选项、默认值

        SPUtils.getInstance().put(BONJOUR_INFO, new Gson().toJson(b));
        PrintLogCat.v(ShareCommon.BONJOUR, "设置底层：" + GsonUtils.toJson(b));

        // WifiPresenter is asked for a network only when p2p-ness changes between the old and new
        // device. Example: old model 0 and new model 2 compare false against true, so it requests
        // model 2.
        boolean cachTag = false;
        if (onLineDevice != null) {
            cachTag = onLineDevice.getConnectModel() == 2;
        }

        if (cachTag != (b.getConnectModel() == 2)) {
            WifiPresenter.getInstance().requestNetwork(b.getConnectModel());
        }
        onLineDeviceLock.lock();
        this.onLineDevice = b.clone();
        onLineDeviceLock.unlock();
    }

    /**
     * Stores an empty string, which the constructor treats as no saved device.
     */
    public void clearDeivce() {
        onLineDevice = null;
        SPUtils.getInstance().put(BONJOUR_INFO, "");
    }

    public PrintBonjour getOnLineDevice() {
        return onLineDevice;
    }

    public PrintBonjour getOnlineDeviceClone() {
        PrintBonjour printBonjour;
        onLineDeviceLock.lock();
        printBonjour = onLineDevice == null ? null : onLineDevice.clone();
        onLineDeviceLock.unlock();
        return printBonjour;
    }

    public boolean isHasDevice() {
        return onLineDevice != null && !TextUtils.isEmpty(onLineDevice.getPrintIp());
    }

    public Map<String, PrintBonjour> getBonjourMap() {
        return bonjourMap;
    }

    public Map<String, ServiceListener> getServiceListener() {
        return serviceListener;
    }

    /**
     * Both MACs are compared without colons and in lower case. Example: "AA:BB:CC" matches a
     * stored "aabbcc". The first match in map iteration order is returned.
     */
    public PrintBonjour getDeviceByMacAddress(String mac) {
        if (TextUtils.isEmpty(mac)) return null;
        mac = mac.replace(":", "").toLowerCase();
        for (PrintBonjour pb : bonjourMap.values()) {
            String p_mac = pb.getMacAddress().replace(":", "").toLowerCase();
            if (mac.equals(p_mac)) {
                return pb;
            }
        }

        return null;
    }

    /**
     * onChange delivers the whole collection, with isFrist true only for the initial call from
     * addCallBack. onStopFound decides whether the two-minute expiry applies, and onOverTime
     * reports it.
     */
    public interface BonjourCallBack {
        void onChange(Collection<PrintBonjour> collection, boolean isFrist);

        void onServiceFound(PrintBonjour b);

        boolean onStopFound();

        void onOverTime();
    }

}
