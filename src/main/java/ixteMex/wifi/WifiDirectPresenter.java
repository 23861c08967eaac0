/*
 * Connects to a Wi-Fi Direct peer with a given MAC address and emits that connection's group owner
 * IP address through a Flowable. connect() stores the target and registers the broadcast receiver,
 * then returns the Flowable. Each subscription stores its emitter and may first remove an existing
 * group. It then walks discoverPeersByVersion, discoverPeers, getPeers and connectByConfig. When a
 * connection broadcast reports connected, the receiver requests connection info, and
 * onConnectionInfoAvailable emits the IP and completes. The emitter, the lower-cased mac and the
 * shared retry counter count carry state between these asynchronous callbacks.
 */
package ixteMex.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import log.PrintLogCat;

import ixteMex.params.GlobalParams;

import utils.RxBus;

/**
 * P2P连接
 */
public class WifiDirectPresenter implements WifiP2pManager.ConnectionInfoListener {

    private static String TAG = "WifiDirectPresenter";
    private WifiP2pManager mWifiP2pManager;

    private WifiP2pManager.Channel mChannel;

    private volatile boolean isConnectOver = false;
    /**
     * Replaced on every subscription to a Flowable from connect; failure listeners and
     * onConnectionInfoAvailable report through whichever emitter was stored last.
     */
    private FlowableEmitter<String> emitter;

    /**
     * Retry counter shared by the discovery-state polling in discoverPeersByVersion and the peer
     * search in getPeers; reset to 0 before each phase starts.
     */
    private int count;
    private String name;
    /**
     * Stored lower-cased by connect, so the equals check in getPeers compares against the
     * lower-case form.
     */
    private String mac;

    private WifiDirectBroadCastReceiver wifiDirectBroadCastReceiver;

    /**
     * The JVM creates the instance when getInstance first touches this holder class.
     */
    private static class SingletonClassInstance {
        private static final WifiDirectPresenter instance = new WifiDirectPresenter();
    }

    public static WifiDirectPresenter getInstance() {
        return SingletonClassInstance.instance;
    }

    public WifiDirectPresenter() {
        mWifiP2pManager = (WifiP2pManager) Utils.getApp().getSystemService(Context.WIFI_P2P_SERVICE);
        // Passing the main looper makes the manager deliver its listener callbacks on the main
        // thread.
        mChannel = mWifiP2pManager.initialize(Utils.getApp(), Looper.getMainLooper(), null);
    }

    /**
     * Reads the peer list from the last discovery and connects if the target MAC is in it. On a
     * miss it rediscovers after 5 s: starting from count 0, misses raise count to 1 through 4 and
     * reschedule. The fifth miss leaves it at 5 and stops without emitting.
     */
    public void getPeers() {
        PrintLogCat.w(TAG, "getPeers_start");
        mWifiP2pManager.requestPeers(mChannel, peers -> {
            boolean isGetDevice = false;
            for (WifiP2pDevice device : peers.getDeviceList()) {
                if (device.deviceAddress.equals(mac)) {
                    isGetDevice = true;
                    connectByConfig();

                }
            }
            // Set by any match, so a found device never triggers the retry branch.
            if (!isGetDevice) {
                count++;
                // 未找到设备且启动次数未超过5次
                if (count < 5) {
                    // Each retry uses its own Timer, so the rediscovery is started from that
                    // timer's thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            discoverPeers();
                        }
                    }, 5000);

                }
            }
        });
    }

    private void connectByConfig() {
        PrintLogCat.w(TAG, "找到设备了，开始连接");
        WifiP2pConfig wifiP2pConfig = new WifiP2pConfig();
        wifiP2pConfig.deviceAddress = mac.toLowerCase();
        // Push-button WPS, so no PIN is exchanged.
        wifiP2pConfig.wps.setup = WpsInfo.PBC;
        // Intent 0 asks for this device to join as a client, leaving the group owner role, whose
        // address is later emitted, to the other side.
        wifiP2pConfig.groupOwnerIntent = 0;
        // onSuccess only means the request was accepted; the IP arrives later through the
        // connection broadcast.
        mWifiP2pManager.connect(mChannel, wifiP2pConfig, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                PrintLogCat.w(TAG, "P2P连接成功");
            }

            @Override
            public void onFailure(int error) {
                PrintLogCat.w(TAG, "P2P连接失败");
                // Ends the stream with the framework's reason code in the message.
                emitter.onError(new Exception("error:" + error));
            }
        });
    }

    /**
     * Once the scan has started, the peer list is read at once; a list that is still empty is
     * handled by the retries in getPeers.
     */
    private void discoverPeers() {
        mWifiP2pManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                PrintLogCat.w(TAG, "discoverPeers：启动成功");
                getPeers();
            }

            @Override
            public void onFailure(int error) {
                PrintLogCat.w(TAG, "discoverPeers：启动失败");
                emitter.onError(new Exception("error:" + error));
            }
        });
    }

    private void discoverPeersByVersion() {
        // requestDiscoveryState exists only from Android Q, so older versions start discovery
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mWifiP2pManager.requestDiscoveryState(mChannel, state -> {

                PrintLogCat.w(TAG, "onDiscoveryStateAvailable:" + state);
                // Only state 1 moves on, resetting count so getPeers gets its full tries. Any
                // other state is rechecked every 3 s: count 1 and 2 reschedule, and at 3 polling
                // stops without emitting.
                if (state == 1) {
                    count = 0;
                    discoverPeers();
                } else {
                    count++;
                    // 重试次数未超过3次
                    if (count < 3) {
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                discoverPeersByVersion();
                            }
                        }, 3000);

                    }
                }
            });
        } else {
            discoverPeers();
        }
    }

    /**
     * Resets the shared counter before the discovery-state polling uses it.
     */
    private void discoverPeersAfterDisconnect(boolean isConnected) {
        count = 0;
        if (isConnected) {
            PrintLogCat.w(TAG, "当前P2P为已连接，先断开，再重新连接");
            mWifiP2pManager.removeGroup(mChannel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    discoverPeersByVersion();
                }

                // Discovery continues either way, so a failed removal still leads to a new
                // connection attempt.
                @Override
                public void onFailure(int i) {
                    // 请求失败(removeGroup()当前连接不会被切断)
                    discoverPeersByVersion();
                }
            });
        } else {
            discoverPeersByVersion();
        }

    }

    /**
     * Fire-and-forget: the flag is cleared right away, without waiting for the removal result.
     */
    public void disconnect() {
        mWifiP2pManager.removeGroup(mChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onFailure(int i) {
            }

            @Override
            public void onSuccess() {
            }
        });
        GlobalParams.isConnectPrint = false;
    }

    /**
     * On Q and later the group is removed only when the network info reports connected; older
     * versions always call removeGroup. Exceptions are printed and swallowed.
     */
    public void disconnectP2P() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mWifiP2pManager.requestNetworkInfo(mChannel, networkInfo -> {
                    if (networkInfo.isConnected()) {
                        disconnect();
                    }
                });
            } else {
                disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is registered when connect is called, but discovery starts only on
     * subscription. The work is subscribed on a new thread, and results are observed on the main
     * thread. BackpressureStrategy.ERROR fits because at most one onNext is sent.
     */
    public Flowable<String> connect(String name, String mac) throws Exception {
        this.name = name;
        this.mac = mac.toLowerCase();
        registerReceiver();
        Flowable<String> peerFlowable = Flowable.create(emitter -> {
            this.emitter = emitter;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mWifiP2pManager.requestNetworkInfo(mChannel, networkInfo -> {
                    if (networkInfo.isConnected()) {
                        PrintLogCat.w(TAG, "p2p已连接" + networkInfo.getDetailedState().name());
                        discoverPeersAfterDisconnect(true);
                    } else {
                        PrintLogCat.w(TAG, "p2p未连接");
                        discoverPeersAfterDisconnect(false);
                    }
                });

            } else {
                // Below Q the network state is not queried, so a group removal is always tried
                // first.
                discoverPeersAfterDisconnect(true);
            }
        }, BackpressureStrategy.ERROR);

        return peerFlowable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The null check keeps repeated connect calls from registering twice; unregisterReceiver
     * clears the field so a later call can register again.
     */
    public void registerReceiver() {
        if (wifiDirectBroadCastReceiver == null) {
            PrintLogCat.w(TAG, "注册广播");
            wifiDirectBroadCastReceiver = new WifiDirectBroadCastReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            // 当前的WiFi状态
            mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            // 当前连接的wifi
            mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            // 发现通道的状态
            mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
            // 本机设备状态的改变
            mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            Utils.getApp().registerReceiver(wifiDirectBroadCastReceiver, mIntentFilter);
        }
    }


    public void unregisterReceiver() {
        if (wifiDirectBroadCastReceiver != null) {
            PrintLogCat.w(TAG, "解除广播");
            Utils.getApp().unregisterReceiver(wifiDirectBroadCastReceiver);
            wifiDirectBroadCastReceiver = null;
        }
    }


    public class WifiDirectBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PrintLogCat.w(TAG, "收到广播" + intent.getAction());
            switch (intent.getAction()) {
                //获取当前的WiFi状态
                case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                    // -1 stands in if the extra is absent, which logs false.
                    int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                    PrintLogCat.w(TAG, "state == WifiP2pManager.WIFI_P2P_STATE_ENABLED___" + (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED));
                    break;
                //p2p连接改变
                case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                    NetworkInfo networkInfo =
                            intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                    PrintLogCat.w(TAG, "收到P2P连接改变：" + networkInfo.isConnected());
                    // Posts the action name with "true" or "false" appended, so RxBus listeners
                    // can tell a connect from a disconnect.
                    String ip = WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION + networkInfo.isConnected();
                    RxBus.getInstance().post(ip);
                    // The sticky broadcast that registering delivers tells of a group the phone
                    // was already in, not of the connect asked for, so it is skipped.
                    if (networkInfo.isConnected() && !isInitialStickyBroadcast()) {
                        // Passing this routes the answer to onConnectionInfoAvailable.
                        mWifiP2pManager.requestConnectionInfo(mChannel, WifiDirectPresenter.this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        String ip = info.groupOwnerAddress.getHostAddress();
        // Emits one IP, then completes, which a BaseSubscriber turns into dialog message 2.
        emitter.onNext(ip);
        emitter.onComplete();
        PrintLogCat.w(TAG, "WifiDirectPresenter_address:" + ip);

    }

    /**
     * Only tears down the group and clears the flag; the emitter is left as it is.
     */
    public void overTime() {
        PrintLogCat.w(TAG, "连接超时");
        disconnect();
    }


    public interface WifiDirectCallBack {
        void connected();

        void stateChange(boolean state);
    }


}
