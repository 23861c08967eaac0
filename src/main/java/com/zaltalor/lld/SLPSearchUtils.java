/*
 * Runs SLP printer discovery through DeviceManager as a process-wide singleton; init must run
 * first, because it sets sdk and registers this class as the SLP listener. startSLPSearch and
 * stopSLPSearch each do their work on a new thread, and the startSearch and isStopping flags
 * coordinate them. Results arrive in onEventChangeSLP, where each JSON string becomes a
 * PrintBonjour, is marked as a hotspot connection when it qualifies, and is added to the
 * BonjourUtils cache.
 */
package com.zaltalor.lld;

import log.PrintLogCat;

import ixteMex.printUtils.PrintUtils;
import ixteMex.wifi.WifiPresenter;

public class SLPSearchUtils implements EventListener {
    private static final String TAG = "SLPSearchUtils";

    // 搜索打印机一次搜索持续时间 (单位：秒)
    private static final int SLP_SEARCH_INTERVAL_S = 10;

    // SLP单次发包数量， 发包间隔
    private static final int SLP_SEND_PACK_COUNTS =  2;
    private static final int SLP_SEND_PACK_INTERVAL_MS = 500;

    DeviceManager sdk;

    /**
     * startSearch is true while a search call runs, and isStopping marks a requested stop; the
     * reset at the end of a search clears both. isWorking is not read by any method here.
     */
    private boolean startSearch = false;
    private boolean isStopping = false;
    private boolean isWorking = false;
    private final Object lock_in_slp_start = new Object();
    private final Object lock_in_slp_stop = new Object();

    public static SLPSearchUtils getInstance() {
        return HolderClass.instance;
    }

    private static class HolderClass {
        private static final SLPSearchUtils instance = new SLPSearchUtils();
    }

    public SLPSearchUtils(){

    }

    public void init(){
        sdk = DeviceManager.getInstance();
        sdk.setListenerSLP(this);
    }

    public void startSLPSearch(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A quick check without the lock, repeated inside it because another start thread
                // may have set the flag meanwhile.
                if( startSearch && !isStopping ){
                    PrintLogCat.w(TAG, "startSLPSearch() is running.");
                    return;
                }

                synchronized (lock_in_slp_start) {
                    if (startSearch && !isStopping) {
                        PrintLogCat.w(TAG, "startSLPSearch() is running.");
                        return;
                    }

                    // Set here so that further start calls return early, and so that a stop
                    // issued before the search begins is seen below.
                    startSearch = true;
                    // 启动前已请求停止，则不再搜索
                    if (isStopping) {
                        // A stop that arrived after startSearch was set but before the search
                        // began cancels it here and resets both flags.
                        startSearch = false;
                        isStopping = false;
                        return;
                    }

                    PrintLogCat.w(TAG, "startSLPSearch().");
                    // Searches for 10 seconds, sending 2 packets 500 ms apart.
                    if ( !sdk.startSLPSearch(SLP_SEARCH_INTERVAL_S, SLP_SEND_PACK_COUNTS, SLP_SEND_PACK_INTERVAL_MS) )
                        PrintLogCat.w(TAG, "sdk.startSLPSearch call failed.");

                    // Cleared once the call returns, so a later start can run and late events are
                    // dropped in onEventChangeSLP.
                    startSearch = false;
                    isStopping = false;
                }
            }

        }).start();

    }

    public void stopSLPSearch(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Ignored when no search is running or a stop is already pending.
                if ( isStopping || !startSearch )
                    return;

                synchronized (lock_in_slp_stop) {
                    if (isStopping || !startSearch)
                        return;

                    PrintLogCat.w(TAG, "stopSLPSearch().");

                    // Set before sdk.stopSLPSearch so that a start thread still waiting to begin
                    // sees it and returns.
                    isStopping = true;
                    sdk.stopSLPSearch();
                }
            }

        }).start();
    }

    @Override
    public void onEventChange(Event event) {

    }

    @Override
    public void onEventChangeSLP(Event event) {

        // Events that arrive when no search is running are discarded.
        if ( !startSearch ) {
            return;
        }

        // eventType and eventDataType are ordinals into the listener enums.
        EventListener.EventType eventType = EventListener.EventType.values()[event.eventType];

        switch (eventType){
            case EVENT_TYPE_GET_DEVICES_SLP:
                EventListener.EventDataType dataTypes = EventListener.EventDataType.values()[event.eventDataType];
                if (dataTypes == EventListener.EventDataType.EVENT_DATA_STRING) {
                    String msg = (String) event.getData();
                    PrintLogCat.w(TAG, "SLP数据："+msg);
                    PrintBonjour printBonjour = PrintBonjour.getPrintBonjour(msg);
                    // 连接在打印机热点上时，标记为打印机热点连接
                    if (printBonjour != null && printBonjour.getConnectModel() == PrintBonjour.CONNECT_WLAN
                            && (PrintUtils.isPrintSsid(WifiPresenter.getInstance().getSSID()) || printBonjour.getPrintIp().startsWith("192.168.223."))) {
                        printBonjour.setConnectModel(PrintBonjour.CONNECT_WLAN_PRINTER_HOTSPOT);
                        printBonjour.setPrintSsid(WifiPresenter.getInstance().getSSID());
                    }

                    if (printBonjour != null) {
                        BonjourUtils.getInstance().addServieToCache(printBonjour);
                    }

                }
                break;

            default:
                break;
        }
    }
}
