/*
 * Connects the device to a target Wi-Fi network and tracks Wi-Fi state through a single
 * process-wide instance. connectSSID stores the target ssid and pwd and picks one of two paths. On
 * API 30+ (with targetSdk 28+) it issues a WifiNetworkSpecifier request whose SelfNetCallBack
 * binds the process to the network. Otherwise a worker thread polls once a second, and scan-result
 * broadcasts lead searchSSid to start a legacy connect on its own thread. The caller blocks on
 * connectTimeoutLock until a success or unavailable path notifies it or the timeout passes, and
 * the result is then decided by comparing the current SSID. Outcomes are reported through
 * WifiChangeCallBack, and requestNetwork(int) separately binds or unbinds the process to Wi-Fi for
 * printer connection modes.
 */
package ixteMex.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.nsd.NsdManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import log.PrintLogCat;

import ixteMex.utils.Util;

import utils.ExecutorsUtils;
import utils.RxBus;

import wifi.Wifi;

public class WifiPresenter {
    private static String TAG = WifiPresenter.class.getSimpleName();
    /**
     * setCurrentBindNetWork compares the name of the interface that owns the current IP against
     * these two names to set the two isCurrentBindNetwork flags.
     */
    public static String sDefaultWifiInterfaceName = "wlan0";
    public static String sSecondWifiInterfaceName = "wlan1";

    private String connectSSID = "";
    /**
     * Written by the broadcast receiver and read by connectThread on another thread, hence
     * volatile. It is true only while the last network state was a terminal one, CONNECTED or
     * DISCONNECTED.
     */
    public volatile boolean isConnectOver = false;
    /**
     * Set true on an authentication error on Q and above, and reset to false before each specifier
     * request is built.
     */
    private boolean isAuthError = false;
    /**
     * Together with the next flag, these record which interface the process is bound to. They are
     * updated by setCurrentBindNetWork and reset to wlan0 when P2P mode unbinds the process.
     */
    public boolean isCurrentBindNetworkWlan0 = true;
    public boolean isCurrentBindNetworkWlan1 = false;

    /**
     * Blocks a second connectSSID while one is running and gates scan-result handling in the
     * receiver. It is cleared both by connectSSID after its wait and by connectThread when its
     * loop ends.
     */
    public boolean isConnecting = false;//记录当前是否存在连接wifi
    /**
     * Only ever waited on, with a one-second limit, so each wait acts as a one-second tick in
     * connectThread's poll loop.
     */
    private final Object lock = new Object();
    /**
     * connectSSID waits on this lock for up to timeoutMs. A legacy success,
     * SelfNetCallBack.onAvailable after a successful bind, and onUnavailable each call notifyAll
     * to end the wait early.
     */
    private final Object connectTimeoutLock = new Object();
    /**
     * The target of the current attempt, set by connectSSID and read by the receiver, searchSSid,
     * startConnect and connectSpecifier.
     */
    private String ssid = "";
    private String pwd = "";
    /**
     * Reset to false at the start of each connectSSID and set true only when the legacy poll loop
     * sees the target SSID connected.
     */
    private boolean isConnect = false;

    private Thread connectThread;
    private WifiChangeCallBack wifiCallBack;

    private SelfNetCallBack selfNetCallBack;

    /**
     * The callback handed to requestNetwork by requestNetwork(int). The previous one is
     * unregistered before it is replaced, so at most one binding callback stays registered.
     */
    private ConnectivityManager.NetworkCallback bindNetCallBack;

    /**
     * Registered once on the application context in the constructor, so it lives as long as the
     * singleton and dispatches on the intent action.
     */
    private BroadcastReceiver wifiConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Posts the state name, such as CONNECTED or OBTAINING_IPADDR, to RxBus for
                // subscribers elsewhere in the app.
                RxBus.getInstance().post(info.getDetailedState().name());
                PrintLogCat.log(TAG, "接受结果：" + info.getDetailedState().name());
                // Any intermediate state resets the flag to false. A poll that lands during
                // OBTAINING_IPADDR therefore keeps waiting.
                isConnectOver = (info.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED
                        || info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED);
                if (info.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    if (wifiCallBack != null) {
                        wifiCallBack.disconnect();
                    }
                } else if (info.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    PrintLogCat.w("ceshi", "OBTAINING_IPADDR_getSSID()" + getSSID());
                }
            } else if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // 123 is only the fallback used when the extra is absent. Any value other than
                // ERROR_AUTHENTICATING is ignored.
                int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 123);
                if (error == WifiManager.ERROR_AUTHENTICATING) {
                    PrintLogCat.w("ceshi", "密码错误_connectSSID:" + connectSSID);
                    // On Q and above only the flag is recorded. Below Q, authError is reported,
                    // but only while an attempt is running and connectSSID is non-empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        isAuthError = true;
                    } else if (!TextUtils.isEmpty(connectSSID) && isConnecting) {//connectSSID的地方连接_ 认证密码错误
                        if (wifiCallBack != null) {
                            wifiCallBack.authError();
                        }
                    }
                }
            } else if (intent.getAction().equals(NsdManager.ACTION_NSD_STATE_CHANGED)) {
                PrintLogCat.w("ceshi", "接收到了ACTION_NSD_STATE_CHANGED");
                try {
                    PrintLogCat.w("ceshi", "EXTRA_NSD_STATE:" + intent.getIntExtra(NsdManager.EXTRA_NSD_STATE, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // Scan results are used only during an attempt with a target set. The 60 * 1000 =
                // 60000 ms value is passed on to startConnect as its timeout.
                if (!TextUtils.isEmpty(ssid) && isConnecting) {
                    searchSSid(60 * 1000);
                }
            }
        }
    };

    /**
     * Reset by connectThread at the start of each legacy attempt and set by searchSSid on the
     * first match. This limits each attempt to one startConnect thread and stops further periodic
     * scans.
     */
    private volatile boolean isFind = false;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    /**
     * Assigned only on Q and above. SelfNetCallBack.onLost uses it to post the disconnect callback
     * to the main thread.
     */
    private Executor mExecutor;


    /**
     * Private, so the instance is created only through the holder class. It fetches both system
     * services from the application and registers the receiver for the four actions below.
     */
    private WifiPresenter() {
        connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(NsdManager.ACTION_NSD_STATE_CHANGED);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        Utils.getApp().getApplicationContext().registerReceiver(wifiConnectionReceiver, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mExecutor = Utils.getApp().getMainExecutor();
        }

    }


    // simple wifi to judge whether device enable to deliver data
    public boolean isWifiConnected() {
        Log.w("wifi_ceshi", "wifiManager.getConnectionInfo():" + getIPAddress());
        // An integer IP of 0 means no IPv4 address has been assigned yet, so the device is treated
        // as not connected.
        if (wifiManager.getConnectionInfo().getIpAddress() == 0)
            return false;
        try {
            InetAddress address = null;
            // getIPAddress returns a dotted literal, so getByName only parses it and performs no
            // DNS lookup.
            address = InetAddress.getByName(getIPAddress());
            Log.w("wifi_ceshi", "address.isSiteLocalAddress()" + address.isSiteLocalAddress());
            Log.w("wifi_ceshi", "address.isLoopbackAddress()" + address.isLoopbackAddress());
            return !address.isLinkLocalAddress() && !address.isMCLinkLocal();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance once, thread-safely, on the
     * first getInstance call.
     */
    private static class SingletonClassInstance {
        private static final WifiPresenter instance = new WifiPresenter();
    }

    public static WifiPresenter getInstance() {
        return SingletonClassInstance.instance;
    }

    public boolean is5G() {//判断是是否5g
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) return false;
        // Frequency is in MHz with exclusive bounds: 5180 gives true and 2437 gives false.
        return (wifiInfo.getFrequency() > 4900 && wifiInfo.getFrequency() < 5900);
    }

    public String getSSID() {//获取正在连接的wifi的名
        // Without fine-location permission this returns an empty string instead of querying
        // WifiInfo.
        if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            Log.i(TAG, "getSSID: 获取到的WifiInfo = " + info.toString());
        } else {
            Log.i(TAG, "getSSID: 获取到的WifiInfo 为null");
        }
        // The system reports the SSID in quotes, so a quoted value like "Home" becomes Home. A
        // null info returns an empty string.
        return info != null ? info.getSSID().replace("\"", "") : "";
    }

    /*
    * 获取wifi的加密方式
    * note:仅针对当前连接的wifi
    * */
    public int getCurWifiSecurity() {
        // Returns 0 when permission is missing or no saved configuration matches the current
        // network id, 1 for an open network and 2 for a secured one.
        if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        int networkId = wifiManager.getConnectionInfo().getNetworkId();

        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.networkId == networkId) {
                // The network counts as open when key-management bit 9 or NONE is set, and
                // anything else counts as secured.
                boolean isOpen = (i.allowedKeyManagement.get(9) || i.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
                if (!isOpen) {//加密

                    return 2;
                } else {//未加密

                    return 1;
                }
            }
        }
        return 0;
    }

    /*
    * 正在连接的wifi的ipaddress*/
    public String getIPAddress() {
        // Converts the integer address from WifiInfo with Util.intToIp. The integer is 0 while no
        // address is held.
        return Util.intToIp(wifiManager.getConnectionInfo().getIpAddress());
    }

    public void init() {

    }

    public void setCallBack(WifiChangeCallBack callBack) {
        wifiCallBack = callBack;
    }

    public interface WifiChangeCallBack {
        void authError();

        void connectError();

        /**
         * 目标wifi 已经连接上了
         */
        void connected();

        void disconnect();
    }

    public static boolean isNewWifiApi() {
        boolean isNewApi = false;
        // Both conditions must hold. For example, an API 29 device gives false whatever the
        // targetSdkVersion is.
        if (Build.VERSION.SDK_INT >= 30 && Utils.getApp().getApplicationInfo().targetSdkVersion >= 28) {//是30及以上版本
            isNewApi = true;
        }
        return isNewApi;
    }

    /*
    * 30版本以上，且targetSdkVersion不低于28的，都是需要弹窗*/
    public static boolean isNeedUserConnectWifi() {
        // Returns exactly what isNewWifiApi returns.
        if (isNewWifiApi()
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 连接指定wifi
     *
     * @param ssid      目标wifi名
     * @param pwd       目标wifi密码
     * @param timeoutMs 超时时间（毫秒）
     * @return true------连接成功；
     */
    public boolean connectSSID(final String ssid, final String pwd, final int timeoutMs) {
        // The password is masked in the log, and an empty one is logged as an empty string.
        PrintLogCat.log(TAG, "开始连接,超时时间=" + timeoutMs + "---ssid:" + ssid + ",pwd:" + (TextUtils.isEmpty(pwd) ? "" : "***"));
        if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PrintLogCat.w(TAG, "未获取定位权限");
            return false;
        }
        this.ssid = ssid;
        this.pwd = pwd;
        if (isConnecting) {//当前是处于连接中的状态
            Log.e("ceshi", "*** try to fix me. code should never goes here.");
            return false;
        }
        // Integer division: 15500 ms gives 15, so the loop below runs i = 0 through 15, at most 16
        // one-second ticks.
        final int waitTimeInSecondes = timeoutMs / 1000;
        isConnecting = true;
        isConnect = false;
        // The new-API path only issues the network request here. The wait below then covers the
        // outcome.
        if (isNewWifiApi()) {
            startConnect(null, timeoutMs);
        } else {//老式连接wifi的方法
            // Runs the legacy poll loop off the calling thread while the caller is blocked on
            // connectTimeoutLock.
            connectThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    isFind = false;
                    int i;
                    for (i = 0; i <= waitTimeInSecondes; i++) {// 通过锁，超时还接收不到成功判定，则连接失败
                        synchronized (lock) {
                            try {
                                lock.wait(1 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // The SSID check is needed because DISCONNECTED also sets isConnectOver.
                        // Only a terminal state on the target SSID counts as success.
                        if (isConnectOver && ssid.equals(WifiPresenter.this.getSSID())) {
                            isConnect = true;
                            if (wifiCallBack != null) {
                                wifiCallBack.connected();
                            }
                            // Wakes the caller blocked in connectSSID before its timeout runs out.
                            synchronized (connectTimeoutLock) {
                                connectTimeoutLock.notifyAll();
                            }
                            break;
                        }
                        // Requests a scan at i = 0, 12, 24 and so on while the target is unseen.
                        // The resulting broadcast drives searchSSid, which starts the actual
                        // connect.
                        if (i % 12 == 0 && !isFind) {
                            PrintLogCat.w(TAG, "wifiManager.startScan():" + wifiManager.startScan());
                        }
                    }


                    // i goes past the bound only when the loop ran out without the success break,
                    // so this reports a timeout.
                    if ((i > waitTimeInSecondes)) {
                        PrintLogCat.w(TAG, "connectSSID time out");
                        if (wifiCallBack != null) wifiCallBack.connectError();
                    }
                    PrintLogCat.w(TAG, "connectSSID over");
                    isConnecting = false;
                }
            };
            connectThread.start();
        }

        // Blocks the calling thread for up to timeoutMs unless a success or unavailable path
        // notifies earlier.
        synchronized (connectTimeoutLock) {
            try {
                connectTimeoutLock.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        isConnecting = false;
        // Both paths end here, so the boolean reflects only whether the current SSID equals the
        // target at this moment.
        return checkWifi(ssid);//无论哪种连接方式，最终以wifi的ssid是否一致为准
    }

    public boolean checkWifi(String ssid) {//返回当前WIFI是否预期的WIFI
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            // Compares without the surrounding quotes. A null WifiInfo yields false.
            if (info.getSSID().replace("\"", "").equals(ssid)) {
                return true;
            }
        }
        return false;
    }

    //通过WifiNetworkSuggestion连接wifi
    private void connectSuggestion(ScanResult wifi) {
        // Builds a suggestion for the stored ssid: open when pwd is empty, WPA3 when the scan
        // capabilities contain RSN-SAE-CCMP, and WPA2 otherwise, including when no scan result is
        // given.
        WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
        // The EXTRA_WIFI_NETWORK_SUGGESTION_POST_CONNECTION intent action is used by the system service to notify the app when it is approved.
        // In order for the app to receive this intent, the app must enable the setIsAppInteractionRequired() flag for a WifiNetworkSuggestion.
        builder.setIsAppInteractionRequired(true);
        builder.setSsid(ssid);
        if (!TextUtils.isEmpty(pwd)) {//表示有密码
            if (wifi != null) {
                PrintLogCat.w(TAG, wifi.capabilities);
            }
            if (wifi != null && wifi.capabilities.contains("RSN-SAE-CCMP")) {//RSN-SAE-CCMP表示WPA3加密
                PrintLogCat.w(TAG, "WPA3密码");
                builder.setWpa3Passphrase(pwd);
            } else {
                PrintLogCat.w(TAG, "WPA2密码");
                builder.setWpa2Passphrase(pwd);
            }
        }

        List<WifiNetworkSuggestion> list = new ArrayList<>();
        list.add(builder.build());

        // A non-success status reports connectError, but execution continues and the
        // post-connection receiver is still registered.
        int status = wifiManager.addNetworkSuggestions(list);
        if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {//其他失败
            wifiCallBack.connectError();
            PrintLogCat.w(TAG, "连接失败");
        }
        PrintLogCat.w(TAG, "开始连接----" + status);

        IntentFilter intentFilter = new IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);

        // A new receiver is registered on each call. It reports connected when the system
        // broadcasts post-connection approval for the suggestion.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.getAction().equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                    return;
                }
                PrintLogCat.w(TAG, "连接成功");
                wifiCallBack.connected();
            }
        };
        //监听是否连接成功
        Utils.getApp().registerReceiver(broadcastReceiver, intentFilter);
    }


    /*
     * @description:   wifi连接，手机10.0及以上。
     *支持请求加入wifi：requestNetwork
     */
    public void connectSpecifiertext(String ssid, String pwd, int timeoutMs) {
        // Unlike connectSpecifier, this takes ssid and pwd as arguments instead of the fields, and
        // it always uses a WPA2 passphrase when a password is given.
        NetworkSpecifier wifiNetworkSpecifier = null;
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(pwd)) {//表示有密码
            PrintLogCat.w(TAG, "WPA2密码");
            builder.setWpa2Passphrase(pwd);
        }
        wifiNetworkSpecifier = builder.build();
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        isAuthError = false;
        // The old callback is released first, so unConnect later unregisters the same instance
        // passed to requestNetwork.
        releaseSelfNetCallBack();
        selfNetCallBack = new SelfNetCallBack();
        // With a timeout, the platform calls onUnavailable if no matching network is found within
        // timeoutMs.
        connectivityManager.requestNetwork(networkRequest, selfNetCallBack, timeoutMs);
    }

    /**
     * Uses the stored ssid and pwd and picks WPA3 or WPA2 from the scan result's capabilities the
     * same way connectSuggestion does.
     */
    private void connectSpecifier(ScanResult wifi, int timeOut) {
        NetworkSpecifier wifiNetworkSpecifier = null;
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(pwd)) {//表示有密码，有密码才构造密码，无密码，就直接构造ssid就可以了
            if (wifi != null) {
                PrintLogCat.w(TAG, wifi.capabilities);
            }
            if (wifi != null && wifi.capabilities.contains("RSN-SAE-CCMP")) {//RSN-SAE-CCMP表示WPA3加密
                PrintLogCat.w(TAG, "WPA3密码");
                builder.setWpa3Passphrase(pwd);
            } else {
                PrintLogCat.w(TAG, "WPA2密码");
                builder.setWpa2Passphrase(pwd);
            }

        }
        wifiNetworkSpecifier = builder.build();
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        isAuthError = false;
        // Any earlier callback is unregistered before a new one is created, so that unConnect
        // unregisters the same instance that was passed to requestNetwork.
        if (wifi == null) {
            releaseSelfNetCallBack();
            selfNetCallBack = new SelfNetCallBack();
        }
        if (wifi == null) {
            connectivityManager.requestNetwork(networkRequest, selfNetCallBack, timeOut);
        }
    }

    /*
    * 连接目标wifi：新接口使用WifiNetworkSpecifier，
    * 旧接口使用已保存或新建的WifiConfiguration，最多尝试三次
    * */
    private void startConnect(final ScanResult wifi, int timeOut) {
        // Called directly from connectSSID on the new API, and from the thread started by
        // searchSSid otherwise. The legacy branch can block for about 30 seconds of sleeps.
        PrintLogCat.w(TAG, "startConnect--ssid:" + ssid);
        if (wifi != null) {
            PrintLogCat.w(TAG, "startConnect--BSSID:" + wifi.BSSID);
        }
        if (isNewWifiApi()) {//新版本wifi接口
            connectSpecifier(wifi, timeOut);
        } else {
            //获取已保存的wifi配置
            List<WifiConfiguration> wifiList = getInstance().getWifiManager().getConfiguredNetworks();


            WifiConfiguration existingWifiConfig = null;
            for (WifiConfiguration i : wifiList) {
                // Saved configurations hold the SSID in quotes, so the target is wrapped in quotes
                // before comparing.
                if (i.SSID.equals("\"" + ssid + "\"")) {
                    boolean isNoPassword = TextUtils.isEmpty(pwd);
                    boolean isOpen = (i.allowedKeyManagement.get(9) || i.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
                    // When the saved network's security agrees with whether a password was
                    // supplied, removal is attempted. The configuration is reused only if
                    // removeNetwork returns false; otherwise it is deleted and a new one is
                    // created below.
                    if ((isNoPassword == isOpen) && !getInstance().getWifiManager().removeNetwork(i.networkId)) {
                        existingWifiConfig = i;
                    }
                }
            }
            //仅尝试重连三次
            for (int index = 0; index < 3; index++) {
                if (existingWifiConfig == null) {//尝试连接三下
                    PrintLogCat.w(TAG, "没有历史信息");
                    // With no reusable configuration, a new network is created from the scan
                    // result and pwd, and a true result ends the retries.
                    if (Wifi.connectToNewNetwork(Utils.getApp(), wifiManager, wifi, pwd, 0)) {
                        PrintLogCat.w(TAG, "连接成功111");
                        break;
                    }
                } else {
                    PrintLogCat.w(TAG, "使用历史信息");
                    if (Wifi.connectToConfiguredNetwork(Utils.getApp(), getInstance().getWifiManager(), existingWifiConfig, true)) {
                        //返回true表示连接成功
                        PrintLogCat.w(TAG, "连接成功222");
                        break;
                    }
                }
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * 主动断开用户的wifi连接
     * 然后理想状态都是自动再次连接上之前的wifi
     * */
    public void unConnect() {
        PrintLogCat.w(TAG, "unConnect:");
        // On M and above this drops the specifier request's callback, which releases the requested
        // network. Before M it disconnects Wi-Fi through WifiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (selfNetCallBack != null) {
                connectivityManager.unregisterNetworkCallback(selfNetCallBack);
                selfNetCallBack = null;
            }
        } else {
            wifiManager.disconnect();//api23之前的版本采用wifimanager的断开方式
        }
    }

    /**
     * Unregistering an already unregistered callback throws IllegalArgumentException, for example
     * after onLost unregistered itself on Huawei. That case is logged, and the field is cleared
     * either way.
     */
    private void releaseSelfNetCallBack() {
        if (selfNetCallBack != null) {
            try {
                connectivityManager.unregisterNetworkCallback(selfNetCallBack);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            selfNetCallBack = null;
        }
    }

    /*
    * wifi功能打开*/
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /*
    * 设置好了一个wifi*/
    public boolean isSetWifi() {//判断wifi已经打开且有了IP地址，表示设置好了，或者没有设置
        WifiInfo info = wifiManager.getConnectionInfo();
        int ipAddress = 0;
        if (info != null) {//info == null也加这个判断
            ipAddress = info.getIpAddress();
        }
        // Both conditions are required: Wi-Fi must be on and hold a non-zero address. A null
        // WifiInfo counts as address 0.
        return wifiManager.isWifiEnabled() && ipAddress != 0;
    }

    /**
     * Looks up the interface that owns the current Wi-Fi IP. If its name matches neither wlan0 nor
     * wlan1, both flags stay as they were.
     */
    private void setCurrentBindNetWork() {
        try {
            String strIPAddress = getIPAddress();
            InetAddress addr = InetAddress.getByName(strIPAddress);
            // May return null when no interface holds the address. The name lookup then throws,
            // and the catch below only logs it.
            NetworkInterface netInterface = NetworkInterface.getByInetAddress(addr);
            String strBindNetName = netInterface.getName();
            // Dots are replaced with dashes only in the log text, for example 192-168-1-5.
            PrintLogCat.v(TAG, "本机IP：" + strIPAddress.replace(".", "-") + "，网卡：" + strBindNetName);
            if (strBindNetName.equals(sDefaultWifiInterfaceName)) {
                //wlan0
                isCurrentBindNetworkWlan0 = true;
                isCurrentBindNetworkWlan1 = false;
            } else if (strBindNetName.equals(sSecondWifiInterfaceName)) {
                //wlan1
                isCurrentBindNetworkWlan0 = false;
                isCurrentBindNetworkWlan1 = true;
            }
        } catch (Exception ex) {
            PrintLogCat.v(TAG, "get NetworkInterface Name has an Exception.");
            ex.printStackTrace();
        }
    }

    /*
    * 绑定网络
    * */
    public void requestNetwork(int curPrinterConnectModel) {
        // The work runs on the DOWNLOAD_EXECUTORS pool, and the observer ignores every result.
        // Mode 2 unbinds the process, mode 1 first disconnects P2P and then binds, and any other
        // value only binds.
        Single.create(new SingleOnSubscribe<Object>() {
                    @Override
                    public void subscribe(SingleEmitter<Object> emitter) throws Exception {
                        if (curPrinterConnectModel == 2) {//设置P2P打印机，解绑网络
                            // Below M, mode 2 neither unbinds nor emits.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PrintLogCat.v(TAG, "设置P2P打印机，解绑网络");
                                connectivityManager.bindProcessToNetwork(null);
                                isCurrentBindNetworkWlan0 = true;
                                isCurrentBindNetworkWlan1 = false;
                                emitter.onSuccess(true);
                            }
                        } else {
                            if (curPrinterConnectModel == 1) {
                                //断开P2P连接
                                WifiDirectPresenter.getInstance().disconnectP2P();
                            }
                            NetworkRequest.Builder builder = new NetworkRequest.Builder();
                            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                            NetworkRequest request = builder.build();
                            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                                @Override
                                public void onAvailable(Network network) {
                                    PrintLogCat.v(TAG, "绑定网络" + network);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        connectivityManager.bindProcessToNetwork(network);
                                    } else {
                                        ConnectivityManager.setProcessDefaultNetwork(network);
                                    }
                                    setCurrentBindNetWork();
                                }

                                @Override
                                public void onLost(Network network) {
                                    super.onLost(network);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        PrintLogCat.v(TAG, "NetworkCallback.onLost():" + network + "-->解绑网络");
                                        connectivityManager.bindProcessToNetwork(null);
                                    }
                                }
                            };
                            // The previous binding callback is unregistered before the new
                            // request, so two callbacks never bind the process at once.
                            if (bindNetCallBack != null) {
                                connectivityManager.unregisterNetworkCallback(bindNetCallBack);
                            }
                            bindNetCallBack = callback;
                            // With no timeout the request stays active until unregistered, so
                            // onAvailable may fire again whenever a Wi-Fi network reappears.
                            connectivityManager.requestNetwork(request, callback);
                        }
                    }
                }).subscribeOn(Schedulers.from(ExecutorsUtils.getInstance().getExecutorService("DOWNLOAD_EXECUTORS")))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Matches a scan result by SSID and by security parity: an empty pwd must go with capabilities
     * that have neither PSK nor SAE. For example, pwd "x" with [WPA2-PSK-CCMP] gives false ==
     * false, which is a match, while an empty pwd with [ESS] gives true == true.
     */
    private void searchSSid(int connectTimeOut) {
        List<ScanResult> list = wifiManager.getScanResults();
        if (list == null || list.size() == 0) {
            //当前方法在接收到的android.net.wifi.SCAN_RESULTS广播中调用
            PrintLogCat.w("ceshi", "扫描结果无效");
        } else {
            for (ScanResult result : list) {
                if (result.SSID.replace("\"", "").equals(ssid) && (TextUtils.isEmpty(pwd) == (!result.capabilities.contains("PSK") && !result.capabilities.contains("SAE")))) {
                    //wifi的capabilities
                    //[WPA2-PSK-CCMP][RSN-PSK-CCMP]-------有密码
                    //[ESS]                                     无密码
                    // RSN-SAE-CCMP ---WPA3-SAE密码使用
                    if (!isFind) {
                        PrintLogCat.w("ceshi", "找到目标WI-FI：" + result.SSID);
                        isFind = true;
                        // startConnect can sleep for tens of seconds, so it runs on its own thread
                        // instead of the receiver's thread.
                        new Thread() {
                            public void run() {
                                super.run();
                                startConnect(result, connectTimeOut);

                            }
                        }.start();
                    }

                }
            }
        }
    }


    //====网络请求回调
    class SelfNetCallBack extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            PrintLogCat.w(TAG, "NetworkCallback.onAvailable() " + network);
            // Connected is reported and the waiter woken only when the bind succeeds. A failed
            // bind leaves connectSSID waiting until its timeout.
            if (connectivityManager.bindProcessToNetwork(network)) {
                PrintLogCat.log(TAG, "绑定网络成功" + network);
                if (wifiCallBack != null) wifiCallBack.connected();
                synchronized (connectTimeoutLock) {
                    connectTimeoutLock.notifyAll();
                }
                try {
                    setCurrentBindNetWork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            PrintLogCat.log(TAG, "NetworkCallback.onLost()" + network);
            // Unbinds the process so traffic falls back to the default network after the requested
            // one is lost.
            connectivityManager.bindProcessToNetwork(null);
            // On Huawei ROMs the callback unregisters itself here. releaseSelfNetCallBack later
            // tolerates the resulting IllegalArgumentException.
            if (RomUtils.isHuawei()) {
                connectivityManager.unregisterNetworkCallback(this);
            }
            // mExecutor is assigned on Q and above, the same level WifiNetworkSpecifier requires.
            // The disconnect callback is posted to the main thread.
            mExecutor.execute(() -> {
                if (wifiCallBack != null) wifiCallBack.disconnect();
            });

        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            PrintLogCat.log(TAG, "NetworkCallback.onUnavailable()");
            if (wifiCallBack != null) wifiCallBack.authError();
            synchronized (connectTimeoutLock) {
                connectTimeoutLock.notifyAll();
            }
        }
    }
}
