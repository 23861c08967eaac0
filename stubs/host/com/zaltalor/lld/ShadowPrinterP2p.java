// Stand-in for the phone's Wi-Fi Direct radio with the stand-in printer in reach, used by the
// Robolectric host: peer discovery finds the printer's Wi-Fi Direct side, connecting to it forms a
// group with the printer as group owner (announced as the system does, with
// WIFI_P2P_CONNECTION_CHANGED_ACTION), and the printer then answers discovery at that group address.
// Robolectric's ShadowWifiP2pManager keeps the channel, the action results and the connection info.
package com.zaltalor.lld;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

@Implements(WifiP2pManager.class)
public class ShadowPrinterP2p extends ShadowWifiP2pManager {

    /** The printer's Wi-Fi Direct name and address, as its NFC tag gives them. */
    public static final String NAME = "DIRECT-5A-MG M6700DW Plus";
    public static final String ADDRESS = "02:11:22:33:44:56";
    /** The printer's address in the group it owns, or null while the phone is in no group. */
    static volatile String groupOwner;
    private static final String GROUP_OWNER = "192.168.49.1";

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean discovering;

    @Implementation
    protected void requestNetworkInfo(WifiP2pManager.Channel c, WifiP2pManager.NetworkInfoListener listener) {
        NetworkInfo info = networkInfo(groupOwner != null);
        main.post(() -> listener.onNetworkInfoAvailable(info));
    }

    @Implementation
    protected void requestDiscoveryState(WifiP2pManager.Channel c, WifiP2pManager.DiscoveryStateListener listener) {
        int state = discovering ? WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED : WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED;
        main.post(() -> listener.onDiscoveryStateAvailable(state));
    }

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        discovering = true;
        if (listener != null) main.post(listener::onSuccess);
    }

    @Implementation
    protected void requestPeers(WifiP2pManager.Channel c, WifiP2pManager.PeerListListener listener) {
        ArrayList<WifiP2pDevice> peers = new ArrayList<>();
        if (discovering && ShadowDeviceManager.powered) {
            WifiP2pDevice printer = new WifiP2pDevice();
            printer.deviceName = NAME;
            printer.deviceAddress = ADDRESS.toLowerCase();
            printer.status = WifiP2pDevice.AVAILABLE;
            peers.add(printer);
        }
        main.post(() -> listener.onPeersAvailable(new WifiP2pDeviceList(peers)));
    }

    @Implementation
    @Override
    protected void connect(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        if (!ShadowDeviceManager.powered || !ADDRESS.equalsIgnoreCase(config.deviceAddress)) {
            if (listener != null) main.post(() -> listener.onFailure(WifiP2pManager.ERROR));
            return;
        }
        super.connect(c, config, listener);
        discovering = false;
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = false;
        try {
            info.groupOwnerAddress = InetAddress.getByName(GROUP_OWNER);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        setConnectionInfo(c, info);
        groupOwner = GROUP_OWNER;
        main.post(() -> announce(true));
    }

    @Implementation
    @Override
    protected void removeGroup(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        super.removeGroup(c, listener);
        if (groupOwner != null) {
            groupOwner = null;
            setConnectionInfo(c, new WifiP2pInfo());
            main.post(() -> announce(false));
        }
    }

    private static void announce(boolean connected) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, networkInfo(connected)));
    }

    private static NetworkInfo networkInfo(boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
