package ixteMex.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The phone's Wi-Fi radio for the printer Wi-Fi tests, played through Robolectric's
 * ShadowWifiManager: what a scan finds and which network the phone is on.
 */
public final class PrinterWifiHost {

    private PrinterWifiHost() {
    }

    /** A 2.4 GHz access point as a scan reports it. */
    public static ScanResult network(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = 2437;
        return result;
    }

    /** Location and camera granted, Wi-Fi on, these networks in range and the phone on joinedSsid. */
    public static void radioOn(String joinedSsid, String ip, ScanResult... inRange) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        for (WifiManager wifi : radios()) {
            wifi.setWifiEnabled(true);
            shadowOf(wifi).setScanResults(Arrays.asList(inRange));
        }
        join(joinedSsid, ip);
    }

    /**
     * The phone joins a network, as the user does in the system settings: the connection info
     * changes and the system announces the connected state.
     */
    public static void join(String ssid, String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setFrequency(2437);
        for (WifiManager wifi : radios()) {
            shadowOf(wifi).setConnectionInfo(info);
        }
        NetworkInfo state = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, state);
        Application app = RuntimeEnvironment.getApplication();
        // WifiPresenter is a process-wide singleton that registers its receiver once; when an
        // earlier test created it, that registration went with the earlier test's Application.
        BroadcastReceiver presenter = ReflectionHelpers.getField(WifiPresenter.getInstance(), "wifiConnectionReceiver");
        if (!shadowOf(app).getReceiversForIntent(intent).contains(presenter)) {
            app.registerReceiver(presenter, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
        app.sendBroadcast(intent);
    }

    /** Whether the app's guide asking the user to join this network by hand is showing. */
    public static boolean askedToJoin(String ssid) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog == null ? null : dialog.findViewById(R.id.manual_connect_wifi_tip1_textView);
        return dialog != null && dialog.isShowing() && tip != null && tip.getText().toString().contains(ssid);
    }

    /** Runs the main looper, its clock included, until the condition holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** The WifiManager of this test's Application and the one WifiPresenter took when it was made. */
    private static Set<WifiManager> radios() {
        Set<WifiManager> radios = new LinkedHashSet<>();
        radios.add((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
        radios.add(WifiPresenter.getInstance().getWifiManager());
        return radios;
    }
}
