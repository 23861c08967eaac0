/*
 * Keeps a shared registry of nearby printers found by Wi-Fi access-point scans and Bluetooth LE
 * advertisements, keyed in netMap by BSSID or BLE device address. startScan registers a broadcast
 * receiver whose scan-result handler replaces all Wi-Fi entries, and starts a low-latency BLE scan
 * whose callback adds matching devices; both call onRefreshDevice when the list may have changed.
 * getData sorts, ages out and filters the map into the returned list. In foreign mode, set by
 * scanBLEForForiegn, the BLE callback instead decodes status advertisements and reports through
 * ForiegnBLEDeviceSatusCallBack. stopScan tears both scans down.
 */
package com.zaltalor.mobileprint.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.SparseArray;

import com.blankj.utilcode.util.Utils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import log.PrintLogCat;

import ixteMex.printUtils.PrintUtils;
import ixteMex.wifi.WifiPresenter;

import sharepresenter.ShareCommon;

public class SearchDeviceUtils {
    private final static String TAG = "SearchDeviceUtils";
    /**
     * Re-read from the default adapter on every startBleScan; stopScan uses it only if a BLE scan
     * was started before.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Values are WifiDeviceBean or BleDeviceBean, told apart by getModel() returning "WIFI" or
     * "BLE"; writers lock on the map itself.
     */
    private final Map<String, NetDeviceBean> netMap = new HashMap<>();
    /**
     * Checked by both handlers, so scan results arriving after stopScan are ignored.
     */
    public volatile boolean isScan = false;
    private BroadcastReceiver wifiConnectionReceiver;
    private ScanCallback scanCallback;
    private SearchDeviceCallBack callBack;
    private ForiegnBLEDeviceSatusCallBack statusCallBack;
    private NetDeviceBean netDeviceBean;
    /**
     * Set only by startScan; when true the BLE filter list leaves out the ShareCommon.ServiceUuid
     * filter.
     */
    private boolean onlySearchForiegnBLE=false;
    /**
     * When true, the BLE callback skips device listing and only looks for status packets; it is
     * cleared once a matching status packet has been handled.
     */
    private boolean useForSearchForiegn = false;
    private long scanTime = 0;

    /**
     * Expands a short id into the Bluetooth base UUID; %S upper-cases the argument, so "abcd"
     * becomes "0000ABCD-0000-1000-8000-00805F9B34FB".
     */
    public ParcelUuid getServiceUuid(String str) {
        String uuid = String.format("0000%S-0000-1000-8000-00805F9B34FB", str);
        return ParcelUuid.fromString(uuid);
    }

    /**
     * onError fires when Bluetooth turns off or Wi-Fi is disabled while the receiver is
     * registered; onRefreshDevice fires when a new device may be in netMap.
     */
    public interface SearchDeviceCallBack {
        void onError();
        void onRefreshDevice();
    }

    public interface ForiegnBLEDeviceSatusCallBack {
        void StatusSucess();
        void StatusFail();
    }

    private static class SingletonClassInstance {
        private static final SearchDeviceUtils instance = new SearchDeviceUtils();
    }

    /**
     * Initialization-on-demand holder: the single instance is created on first call, so all
     * callers share one netMap and one set of flags.
     */
    public static SearchDeviceUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // The BLE scan is stopped with the stored scanCallback, which must be the same instance
        // given to startScan; netMap is kept, so callers use clean() to empty it.
        PrintLogCat.w(TAG,"stopScan");
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        if (wifiConnectionReceiver != null) {
            Utils.getApp().getApplicationContext().unregisterReceiver(wifiConnectionReceiver);
            // Nulling the field lets the next startWifiScan register a fresh receiver instead of
            // skipping registration.
            wifiConnectionReceiver = null;
        }
        isScan =false;
    }

    public void setCallBack(SearchDeviceCallBack callBack) {
        PrintLogCat.v(TAG,"setCallBack");
        this.callBack = callBack;
    }

    public void setStatusCallBack(ForiegnBLEDeviceSatusCallBack statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public void clean() {
        synchronized (netMap) {
            netMap.clear();
        }
    }

    public void wifiScan(){
        PrintLogCat.v(TAG,"开始搜索AP:" + WifiPresenter.getInstance().getWifiManager().startScan());
    }

    /**
     * This starts the Wi-Fi side and, when Bluetooth is on, the BLE scan; otherwise the BLE scan
     * starts from the receiver when Bluetooth reports STATE_ON while isScan is set.
     */
    public void startScan(boolean onlySearchForiegnBLE) {
        // A second call while scanning is ignored, so onlySearchForiegnBLE cannot be changed
        // mid-scan without stopScan first.
        if (isScan)
            return;
        isScan = true;
        this.onlySearchForiegnBLE = onlySearchForiegnBLE;
        startWifiScan();
        startBleScan();
    }

    public void scanBLEForForiegn(){
        // The flag is set before the isScan check, so calling this during a normal scan switches
        // the running BLE callback into status mode.
        useForSearchForiegn = true;
        if (isScan) {
            return;
        }
        isScan = true;
        startBleScan();
    }

    public void cancelScanBLEForForiegn(){
        // Only the mode flag is cleared; the BLE scan keeps running and returns to listing
        // devices.
        useForSearchForiegn = false;
    }

    public void startWifiScan() {
        if (!isScan)
            isScan = true;
        // The receiver is registered once per scan session; the same filter also delivers
        // Bluetooth state changes, which restart BLE scanning when the adapter turns on.
        if (wifiConnectionReceiver == null) {
            PrintLogCat.w(TAG,"startWifiScan");
            wifiConnectionReceiver = getWifiConnectionReceiver();
            IntentFilter intentFilter = new IntentFilter(
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            Utils.getApp().getApplicationContext().registerReceiver(wifiConnectionReceiver, intentFilter);
        }
        if (WifiPresenter.getInstance().getWifiManager().isWifiEnabled())
            PrintLogCat.w(TAG,"开始搜索AP:" + WifiPresenter.getInstance().getWifiManager().startScan());
    }

    private void startBleScan(){
        // With no adapter or no LE scanner, for example when Bluetooth is off, nothing starts here
        // and the receiver's STATE_ON branch starts the scan later.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            List<ScanFilter> Ffilters = new ArrayList<>();
            // With onlySearchForiegnBLE set, only the foreign service and status UUIDs are
            // filtered for.
            if (!onlySearchForiegnBLE)
                Ffilters.add(new ScanFilter.Builder().setServiceUuid(getServiceUuid(ShareCommon.ServiceUuid)).build());
            else Log.v("foriegnBLE","只扫描海外蓝牙打印机");
            // Both foreign UUIDs are always filtered, so status packets are received even in
            // normal listing mode.
            Ffilters.add(new ScanFilter.Builder().setServiceUuid(getServiceUuid(ShareCommon.ForiegnServiceUuid)).build());
            Ffilters.add(new ScanFilter.Builder().setServiceUuid(getServiceUuid(ShareCommon.ForiegnStatusUuid)).build());
            if (Ffilters.size() > 0) {
                PrintLogCat.w(TAG, "启动蓝牙搜索");
                // A new callback is made on every start and replaces the field that stopScan uses.
                scanCallback = getScanCallback();
                bluetoothAdapter.getBluetoothLeScanner().startScan(Ffilters,
                        new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                        scanCallback);
            }
        }
    }

    /**
     * Handles three broadcasts: Bluetooth adapter state, Wi-Fi enable state and Wi-Fi scan
     * results.
     */
    private BroadcastReceiver getWifiConnectionReceiver (){
        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int count = 0;
                switch (intent.getAction()) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0)){
                            case BluetoothAdapter.STATE_ON:
                                if (isScan)
                                    startBleScan();
                                break;
                            // STATE_OFF reports an error even when no scan is running, as long as
                            // the receiver is registered.
                            case BluetoothAdapter.STATE_OFF:
                                if (callBack != null)
                                    callBack.onError();
                        }
                        break;
                    case WifiManager.WIFI_STATE_CHANGED_ACTION:
                        switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)){
                            case WifiManager.WIFI_STATE_ENABLED:
                                break;
                            case WifiManager.WIFI_STATE_DISABLED:
                                if (callBack != null)
                                    callBack.onError();
                                break;
                        }
                        break;
                    // Wi-Fi entries are rebuilt from the latest full result list rather than
                    // merged.
                    case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                        if (isScan) {
                            boolean needRefresh = false;
                            synchronized (netMap) {
                                // Keys are collected first because removing from netMap while
                                // iterating its values would throw
                                // ConcurrentModificationException.
                                List<String> removeKeys = new ArrayList<>();
                                for (NetDeviceBean b : netMap.values())
                                    if (b.getModel().equals("WIFI"))
                                        removeKeys.add(((WifiDeviceBean) b).getScanResult().BSSID);
                                for (String k : removeKeys)
                                    netMap.remove(k);
                                for (ScanResult scanResult : WifiPresenter.getInstance().getWifiManager().getScanResults()) {
                                    PrintLogCat.v(TAG, "搜索到的设备——SSID：" + scanResult.SSID + ",BSSID:" + scanResult.BSSID.replace(":", "-"));
                                    // Since all Wi-Fi entries were just removed, any result whose
                                    // BSSID is not a BLE address sets needRefresh.
                                    if (!netMap.containsKey(scanResult.BSSID))
                                        needRefresh = true;
                                    // count only feeds the log line: the number of results whose
                                    // SSID is a printer SSID.
                                    if (PrintUtils.isPrintSsid(scanResult.SSID))
                                        count++;
                                    netMap.put(scanResult.BSSID, new WifiDeviceBean(scanResult)
                                            .setFindTime(System.currentTimeMillis()));
                                }
                                PrintLogCat.v(TAG, "新增设备：" + count);
                            }
                            // The callback runs outside the lock so the listener can call getData
                            // without holding netMap.
                            if (callBack != null && needRefresh)
                                callBack.onRefreshDevice();
                        }
                        break;
                }
            }
        };
    }

        private ScanCallback getScanCallback(){
            return new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Advertisements without service UUIDs are dropped before the mode check.
                    if (isScan && result.getScanRecord().getServiceUuids()!=null) {
                        if (!useForSearchForiegn) {
                            // The string compare matches only records whose UUID list is exactly
                            // one of these UUIDs, in lower case; no entry is added when callBack
                            // is null, and an address already present is not updated.
                            if (callBack != null && !netMap.containsKey(result.getDevice().getAddress()) &&
                                    (result.getScanRecord().getServiceUuids().toString().equals("[" + (String.format("0000%S-0000-1000-8000-00805F9B34FB", ShareCommon.ForiegnServiceUuid)).toLowerCase() + "]") ||
                                            result.getScanRecord().getServiceUuids().toString().equals("[" + (String.format("0000%S-0000-1000-8000-00805F9B34FB", ShareCommon.ServiceUuid)).toLowerCase() + "]"))
                                    ) {
                                synchronized (netMap) {
                                    netMap.put(result.getDevice().getAddress(),
                                            new BleDeviceBean(result).setFindTime(System.currentTimeMillis()));
                                }
                                    callBack.onRefreshDevice();
                            }
                        } else if (statusCallBack != null && result.getScanRecord().getServiceUuids().toString().equals("[" + (String.format("0000%S-0000-1000-8000-00805F9B34FB", ShareCommon.ForiegnStatusUuid)).toLowerCase() + "]")) {
                            // Status mode: only records with exactly the ForiegnStatusUuid reach
                            // here; the manufacturer data must hold at least 13 bytes, since
                            // indexes up to 12 are read below.
                            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
                            if (manufacturerData == null || manufacturerData.size() == 0
                                    || manufacturerData.valueAt(0) == null || manufacturerData.valueAt(0).length < 13)
                                return;
                            byte[] dataOrigin = manufacturerData.valueAt(0);
                            // Arrays.toString gives "[5, 65, -3]"; removing brackets, curly quotes
                            // and spaces leaves "5,65,-3".
                            String dataAfterRemove = Pattern.compile("[\\[\\]”“ ]").matcher(Arrays.toString(dataOrigin)).replaceAll("").trim();
                            // Each value is padded to two characters and concatenated, so "5,65"
                            // becomes "0565"; the substrings below count on two characters per
                            // byte.
                            String dataHex = "";
                            for (String o: dataAfterRemove.split(","))
                                   if (o.length()<2)
                                       dataHex += "0" + o;
                                   else dataHex += o;
                            String printerSN;
                            String printerPidpt;
                            byte ticket;
                            String code;
                            try {
                                // The first 14 characters, that is seven values, become the serial
                                // number.
                                printerSN =hexToAscii(dataHex.substring(0, 14));
                                // Byte values 8 and 7, read as decimal, become two hex digits
                                // each, high byte first: "18" and "05" give "0x1205".
                                printerPidpt ="0x" + alignData(Integer.toHexString(Integer.parseInt(dataHex.substring(16, 18))))+alignData(Integer.toHexString(Integer.parseInt(dataHex.substring(14, 16)))) ;
                                // Byte 9 is the ticket, byte 12 the result code; byte 10 is the
                                // total packet count and byte 11 the packet index, logged on
                                // failure.
                                ticket = (byte) Integer.parseInt(dataAfterRemove.split(",")[9]);
                                code = dataAfterRemove.split(",")[12];
                            } catch (NumberFormatException e) {
                                return;
                            }
                            boolean isSuccess = code.equals("1") ? true: false;
                            PrintBonjour printBonjour = BonjourUtils.getInstance().getOnLineDevice();

                            // A packet counts only if serial, pid and ticket all match the device
                            // currently held by BonjourUtils; otherwise scanning continues.
                            if (printerSN.equals(printBonjour.getPrinterSN())&&printerPidpt.equals(printBonjour.getPidpt())&&ticket== printBonjour.getBleWifiTicket()){
                                if (isSuccess) {
                                    Log.v("foriegnBLE", "打印机广播包接收正确");
                                    statusCallBack.StatusSucess();
                                }    else {
                                    Log.v("foriegnBLE", "错误码："+ Integer.parseInt(code));
                                    Log.v("foriegnBLE", "总包数："+ dataAfterRemove.split(",")[10]);
                                    Log.v("foriegnBLE", "包索引："+ dataAfterRemove.split(",")[11]);
                                    statusCallBack.StatusFail();
                                }
                                Log.v("foriegnBLE", "包数据：" + dataHex);
                                // Leaving status mode after one matching packet means
                                // statusCallBack fires once per scanBLEForForiegn call.
                                cancelScanBLEForForiegn();

                            }



                        }
                    }
                }
            };
        }
    /**
     * Each two-character group is read as a decimal number and cast to a char, so "65" gives 'A'.
     */
    private String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder("");

        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 10));
        }

        return output.toString();
    }
    /**
     * Left-pads a one-digit hex string to two digits: "5" becomes "05".
     */
    private String alignData(String data){
        if (data.length()<2)
            return "0" + data;
        else
            return data;
    }

    /**
     * Signal value used for sorting: BLE RSSI as is, Wi-Fi level times 100, so with the usual
     * negative values a Wi-Fi level of -50 gives -5000 and sorts below a BLE RSSI of -60.
     */
    private int getLevel(NetDeviceBean netDeviceBean){
        switch (netDeviceBean.getModel()) {
            case "BLE":
                return ((BleDeviceBean) netDeviceBean).getScanResult().getRssi();
            case "WIFI":
                return ((WifiDeviceBean) netDeviceBean).getScanResult().level * 100;
            default:
                return 0;
        }
    }

    /**
     * Works on a copy of the entries, so the returned list is independent of netMap, apart from
     * BLE entries aged out of the map here.
     */
    public List<NetDeviceBean> getData(){
        List<NetDeviceBean> DeviceBeanList = new ArrayList<>();
        List<Map.Entry<String, NetDeviceBean>>entityList= new ArrayList<>(netMap.entrySet());
        // Descending by getLevel, strongest first; equal levels keep their order because the sort
        // is stable.
        Collections.sort(entityList, (o1, o2) -> {
            int o1Level=getLevel(o1.getValue());
            int o2Level=getLevel(o2.getValue());
            if(o1Level-o2Level>0)
                return -1;
            else if(o1Level-o2Level==0)
                return 0;
            else
                return 1;
        });

        // Positions in entityList to drop: stale BLE entries and Wi-Fi entries hidden by a BLE
        // device.
        List<Integer> removeData = new ArrayList<>();
        for (Map.Entry<String, NetDeviceBean> entity : entityList) {
            if (entity.getValue().getModel().equals("BLE")) {
                // A BLE device not re-seen within 10000 ms is removed from both the map and the
                // result.
                if (System.currentTimeMillis() - entity.getValue().getFindTime() > 10000) {
                    removeData.add(entityList.indexOf(entity));
                    synchronized (netMap) {
                        netMap.remove(((BleDeviceBean) entity.getValue()).getScanResult().getDevice().getAddress());
                    }
                    continue;
                }
                // Hide access points whose name carries this BLE printer's id
                String[] nameArrays = entity.getValue().getName().split("-");
                // Names without a "-" hide nothing; with "X-123" every Wi-Fi name containing "123"
                // is hidden once.
                if (nameArrays.length > 1) {
                    String bleIDStr = nameArrays[1];
                    for (Map.Entry<String, NetDeviceBean> entity2 : entityList)
                        if (entity2.getValue().getModel().equals("WIFI") && entity2.getValue().getName().contains(bleIDStr)
                                && !removeData.contains(entityList.indexOf(entity2))) {
                            PrintLogCat.w(TAG,"过滤AP：" + entity2.getValue().getName());
                            removeData.add(entityList.indexOf(entity2));
                        }
                }
            }
        }
        // Sort indices descending so removal does not shift later indices
        for (int j = 0; j < removeData.size() -1; j++)
            for (int i = 0; i < removeData.size() -1 - j; i++)
                if (removeData.get(i) < removeData.get(i+1))
                    removeData.add(i+1,removeData.remove(i));
        // a is a primitive int, so remove(int) removes by position rather than by value.
        for (int a: removeData)
            entityList.remove(a);
        for (Map.Entry<String, NetDeviceBean> entity : entityList) {
            if (entity.getValue().getModel().equals("WIFI")) {
                ScanResult scanResult = ((WifiDeviceBean) entity.getValue()).getScanResult();
                // Wi-Fi entries are shown only if the SSID is a printer SSID and the level is
                // above -80 dBm; -79 is kept and -80 is dropped.
                if (PrintUtils.isPrintSsid(scanResult.SSID) && scanResult.level > -80)
                    DeviceBeanList.add(entity.getValue());
            } else {
                DeviceBeanList.add(entity.getValue());
            }
        }
        return DeviceBeanList;
    }

    /**
     * Returns the raw scan results of all Wi-Fi entries in map order, without the sorting or
     * filtering of getData.
     */
    public List<ScanResult> getWifiData() {
        List<ScanResult> scanResults = new ArrayList<>();
        for (NetDeviceBean entity : netMap.values())
            if (entity.getModel().equals("WIFI"))
                scanResults.add(((WifiDeviceBean) entity).getScanResult());
        return scanResults;
    }

    /**
     * Holds a device chosen elsewhere; nothing in the scan code reads or changes it.
     */
    public void setNetDeviceBean(NetDeviceBean netDeviceBean) {
        this.netDeviceBean = netDeviceBean;
    }

    public NetDeviceBean getNetDeviceBean() {
        return netDeviceBean;
    }


}
