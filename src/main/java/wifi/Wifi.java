package wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import log.PrintLogCat;

/**
 * Joins Wi-Fi networks through the WifiConfiguration API of WifiManager, for Android versions where
 * an app may still add and enable networks itself (before Android 10 targets).
 */
@SuppressWarnings("deprecation")
public class Wifi {
    private static final String TAG = "Wifi";

    private static final String SECURITY_OPEN = "OPEN";
    private static final String SECURITY_WEP = "WEP";
    private static final String SECURITY_PSK = "PSK";
    private static final String SECURITY_SAE = "SAE";
    private static final String SECURITY_EAP = "EAP";

    /**
     * Highest priority handed out; when reached, all saved priorities are renumbered from 1.
     */
    private static final int MAX_PRIORITY = 99999;

    /**
     * Adds a network for the scan result with the given password, saves it and connects to it.
     *
     * @param numOpenNetworksKept how many saved open networks to keep when an open one is added
     *                            (the oldest by priority are removed); 0 or less keeps all
     * @return true if the connect request was accepted; the connection itself completes later
     */
    public static boolean connectToNewNetwork(Context ctx, WifiManager wifiMgr, ScanResult scanResult,
                                              String password, int numOpenNetworksKept) {
        if (wifiMgr == null || scanResult == null || TextUtils.isEmpty(scanResult.SSID)) {
            return false;
        }
        String security = getScanResultSecurity(scanResult);
        if (SECURITY_EAP.equals(security)) {
            // Enterprise networks need credentials this app does not ask for.
            PrintLogCat.w(TAG, "EAP network not supported: " + scanResult.SSID);
            return false;
        }
        if (SECURITY_OPEN.equals(security) && numOpenNetworksKept > 0) {
            removeExcessOpenNetworks(wifiMgr, numOpenNetworksKept - 1);
        }

        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quote(scanResult.SSID);
        config.BSSID = scanResult.BSSID;
        setupSecurity(config, security, password);

        int id = wifiMgr.addNetwork(config);
        if (id == -1) {
            PrintLogCat.w(TAG, "addNetwork failed: " + scanResult.SSID);
            return false;
        }
        wifiMgr.saveConfiguration();
        WifiConfiguration saved = findConfiguration(wifiMgr, id);
        if (saved == null) {
            return false;
        }
        return connectToConfiguredNetwork(ctx, wifiMgr, saved, true);
    }

    /**
     * Raises the saved network above all others and connects to it.
     *
     * @param reassociate true to reassociate even if already connected, false to only reconnect
     * @return true if the connect request was accepted
     */
    public static boolean connectToConfiguredNetwork(Context ctx, WifiManager wifiMgr, WifiConfiguration config,
                                                     boolean reassociate) {
        if (wifiMgr == null || config == null) {
            return false;
        }
        int newPriority = getMaxPriority(wifiMgr) + 1;
        if (newPriority > MAX_PRIORITY) {
            newPriority = shiftPriorities(wifiMgr);
            config = findConfiguration(wifiMgr, config.networkId);
            if (config == null) {
                return false;
            }
        }
        int oldPriority = config.priority;
        config.priority = newPriority;
        int networkId = wifiMgr.updateNetwork(config);
        if (networkId == -1) {
            config.priority = oldPriority;
            PrintLogCat.w(TAG, "updateNetwork failed: " + config.SSID);
            return false;
        }
        // disableOthers = true makes the system try this network first.
        if (!wifiMgr.enableNetwork(networkId, true)) {
            PrintLogCat.w(TAG, "enableNetwork failed: " + config.SSID);
            return false;
        }
        wifiMgr.saveConfiguration();
        return reassociate ? wifiMgr.reassociate() : wifiMgr.reconnect();
    }

    /**
     * Security of a scanned network from its capabilities, e.g. "[WPA2-PSK-CCMP][ESS]" is PSK and
     * "[ESS]" is open.
     */
    private static String getScanResultSecurity(ScanResult scanResult) {
        String cap = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (cap.contains("WEP")) {
            return SECURITY_WEP;
        }
        if (cap.contains("PSK")) {
            // WPA2/WPA3 transition networks also accept PSK.
            return SECURITY_PSK;
        }
        if (cap.contains("SAE")) {
            return SECURITY_SAE;
        }
        if (cap.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_OPEN;
    }

    private static void setupSecurity(WifiConfiguration config, String security, String password) {
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        String pwd = password == null ? "" : password;

        if (SECURITY_WEP.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // 10, 26 or 58 hex digits are a raw key; anything else is an ASCII key.
            int length = pwd.length();
            if ((length == 10 || length == 26 || length == 58) && pwd.matches("[0-9A-Fa-f]*")) {
                config.wepKeys[0] = pwd;
            } else {
                config.wepKeys[0] = quote(pwd);
            }
            config.wepTxKeyIndex = 0;
        } else if (SECURITY_PSK.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // 64 hex digits are a raw PSK; anything else is a passphrase.
            if (pwd.length() == 64 && pwd.matches("[0-9A-Fa-f]*")) {
                config.preSharedKey = pwd;
            } else {
                config.preSharedKey = quote(pwd);
            }
        } else if (SECURITY_SAE.equals(security)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                config.setSecurityParams(WifiConfiguration.SECURITY_TYPE_SAE);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            }
            config.preSharedKey = quote(pwd);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    private static WifiConfiguration findConfiguration(WifiManager wifiMgr, int networkId) {
        List<WifiConfiguration> configs = wifiMgr.getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            if (config.networkId == networkId) {
                return config;
            }
        }
        return null;
    }

    private static int getMaxPriority(WifiManager wifiMgr) {
        int max = 0;
        List<WifiConfiguration> configs = wifiMgr.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                max = Math.max(max, config.priority);
            }
        }
        return max;
    }

    /**
     * Renumbers the saved networks 1..n in their current priority order and returns n + 1.
     */
    private static int shiftPriorities(WifiManager wifiMgr) {
        List<WifiConfiguration> configs = wifiMgr.getConfiguredNetworks();
        if (configs == null) {
            return 1;
        }
        List<WifiConfiguration> sorted = new ArrayList<WifiConfiguration>(configs);
        sortByPriority(sorted);
        for (int i = 0; i < sorted.size(); i++) {
            WifiConfiguration config = sorted.get(i);
            config.priority = i + 1;
            wifiMgr.updateNetwork(config);
        }
        wifiMgr.saveConfiguration();
        return sorted.size() + 1;
    }

    /**
     * Removes the lowest-priority saved open networks until at most keep of them are left.
     */
    private static void removeExcessOpenNetworks(WifiManager wifiMgr, int keep) {
        List<WifiConfiguration> configs = wifiMgr.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        List<WifiConfiguration> open = new ArrayList<WifiConfiguration>();
        for (WifiConfiguration config : configs) {
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE) && config.wepKeys[0] == null) {
                open.add(config);
            }
        }
        sortByPriority(open);
        boolean removed = false;
        for (int i = 0; i < open.size() - keep; i++) {
            removed |= wifiMgr.removeNetwork(open.get(i).networkId);
        }
        if (removed) {
            wifiMgr.saveConfiguration();
        }
    }

    private static void sortByPriority(List<WifiConfiguration> configs) {
        Collections.sort(configs, new Comparator<WifiConfiguration>() {
            @Override
            public int compare(WifiConfiguration a, WifiConfiguration b) {
                return a.priority - b.priority;
            }
        });
    }

    /**
     * WifiConfiguration wants SSIDs and passphrases in double quotes.
     */
    private static String quote(String text) {
        return "\"" + text + "\"";
    }
}
