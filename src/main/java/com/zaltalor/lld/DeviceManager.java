/*
 * Exposes a native device library to Java as one process-wide object: getInstance lazily creates
 * the single DeviceManager, and the static initializer loads lld-jni when the class is first
 * initialized. Most operations are native methods that take setting or info objects, file paths or
 * host strings and return booleans, strings, ints or the result enums declared here. Events reach
 * this object through its EventListener methods and are passed to one of two weakly held
 * listeners, one for general events and one for SLP events.
 */
package com.zaltalor.lld;

import android.content.Context;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class DeviceManager implements EventListener {

    private static DeviceManager instance;
    /**
     * Each setter replaces the earlier listener; the WeakReference does not keep it alive, so a
     * listener with no other strong reference can be collected and its events dropped, and passing
     * null stops delivery.
     */
    private WeakReference<EventListener> _listener = null;
    public void setListener(EventListener listener){
        _listener = new WeakReference<>(listener);
    }
    private WeakReference<EventListener> _listenerSLP = null;
    public void setListenerSLP(EventListener listener){
        _listenerSLP = new WeakReference<>(listener);
    }

    /**
     * Public and unsynchronized, so callers read and write it directly.
     */
    public DeviceInfo currentDevice = null;
    private DeviceManager(){
    }

    /**
     * synchronized keeps two threads from each creating an instance; with the private constructor
     * this is the only way to get one.
     */
    public static synchronized DeviceManager getInstance() {
        if(instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }
    @Override
    public void onEventChange(Event event) {
        // Returns quietly when no listener has been set or when the weakly held listener has been
        // collected.
        if(_listener == null){
            return;
        }
        EventListener listener = _listener.get();
        if(listener == null){
            return;
        }

        // Both codes are used as ordinals, so an eventType outside 0 to 17 or an eventDataType
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException before the listener is called;
        // reordering the enum constants changes which code maps to which name.
        EventType type = EventType.values()[event.getEventType()];
        EventDataType dataType = EventDataType.values()[event.getEventDataType()];
        listener.onEventChange(event);
    }

    @Override
    public void onEventChangeSLP(Event event) {
        if(_listenerSLP == null){
            return;
        }
        EventListener listener = _listenerSLP.get();
        if(listener == null){
            return;
        }

        EventType type = EventType.values()[event.getEventType()];
        EventDataType dataType = EventDataType.values()[event.getEventDataType()];
        listener.onEventChangeSLP(event);
    }


    /**
     * model_type_unkown is the first constant, so its ordinal is 0.
     */
    public enum model_type implements Serializable {
        model_type_unkown,
        model_type_2013_SFP,
        model_type_2013_SFP_2700,
        model_type_2013_SFP_2700_BLE,
        model_type_2013_MFP_FB,
        model_type_2013_MFP_FB_2700,
        model_type_2013_MFP_FB_2700_BLE,
        model_type_2013_MFP_FB_ADF,
        model_type_2013_MFP_FB_ADF_2700,
        model_type_2013_MFP_FB_ADF_2700_BLE,
        model_type_2013_MFP_FB_ADF_FAX,

        model_type_5103_SFP,
        model_type_5103_MFP_FB,
        model_type_5103_MFP_FB_ADF,
        model_type_5103_MFP_FB_ADF_DUPLEX,
        model_type_5103_MFP_FB_ADF_FAX,
        model_type_5103_MFP_FB_BLE,
        model_type_5103_MFP_ULTIMATE,
        model_type_5103_MFP_ULTIMATE_NO_FAX,

        model_type_3020_SFP,
        model_type_3020_MFP_FB_ADF,
        model_type_3020_MFP_FB_ADF_FAX,
        model_type_3020_MFP_ULTIMATE,

        model_type_4020_SFP,
        model_type_4020_MFP_FB_ADF,
        model_type_4020_MFP_ULTIMATE,


        model_type_1820_SFP,
        model_type_1820_MFP_FB,
        model_type_1820_MFP_FB_ADF_DUPLEX,
        model_type_1820_MFP_FB_ADF,
        model_type_1820_MFP_ULTIMATE,

        model_type_1820_SFP_SUOYUAN,
        model_type_1820_MFP_FB_ADF_DUPLEX_SUOYUAN,


        model_type_2023_SFP_LED,
        model_type_2023_SFP_LCD,
        model_type_2023_MFP_FB,
        model_type_2023_MFP_FB_ADF,
        model_type_2023_MFP_ULTIMATE,
    }

    /**
     * Here the unknown value is last, unlike model_type.
     */
    public enum print_platform {
        print_platform_m,
        print_platform_c,
        print_platform_pclxl,
        print_platform_unkown
    };

    /**
     * SUCCESS is first and ERROR_OTHERS last in ScanResult, PrintResult and FaxResult alike.
     */
    public enum ScanResult{
        /* success */
        SUCCESS,

        /* end by host interruption */
        CANCEL_FROM_HOST,

        /* end by device interruption */
        CANCEL_FROM_DEVICE,

        /* device connection failed */
        ERROR_CONNECTION_FAILED,

        /* device connection interrupt */
        ERROR_CONNECTION_INTERRUPT,

        /* device not set */
        ERROR_DEVICE_NOT_SET,

        /* device busy */
        ERROR_DEVICE_BUSY,

        /* device adf jam */
        ERROR_DEVICE_ADF_JAM,

        /* device adf cover open*/
        ERROR_DEVICE_ADF_COVER_OPEN,

        /* device adf no paper present*/
        ERROR_DEVICE_ADF_NO_PAPER_PRESENT,

        /* context error */
        ERROR_INVALID_CONTEXT,

        /* param error*/
        ERROR_INVALID_PARAM,

        /*scan multifeed */
        ERROR_INVALID_MULTIFEED,

        ERROR_OTHERS
    };

    /**
     * PrintResult and FaxResult list the same constants in the same order but are distinct types,
     * so values cannot be passed from one to the other.
     */
    public enum PrintResult{
        /* success */
        SUCCESS,

        /* end by host interruption */
        CANCEL_FROM_HOST,

        /* device connection failed */
        ERROR_CONNECTION_FAILED,

        /* device connection interrupt */
        ERROR_CONNECTION_INTERRUPT,

        /* device not set */
        ERROR_DEVICE_NOT_SET,

        /* context error */
        ERROR_INVALID_CONTEXT,
        /* param error*/
        ERROR_INVALID_PARAM,

        /*enqueue timeout*/
        ERROR_ENQUEUE_TIMEOUT,

        ERROR_OTHERS
    };

    public enum FaxResult{
        /* success */
        SUCCESS,

        /* end by host interruption */
        CANCEL_FROM_HOST,

        /* device connection failed */
        ERROR_CONNECTION_FAILED,

        /* device connection interrupt */
        ERROR_CONNECTION_INTERRUPT,

        /* device not set */
        ERROR_DEVICE_NOT_SET,

        /* context error */
        ERROR_INVALID_CONTEXT,
        /* param error*/
        ERROR_INVALID_PARAM,

        /*enqueue timeout*/
        ERROR_ENQUEUE_TIMEOUT,

        ERROR_OTHERS
    };

    // Loads the 'lld-jni' native library when the class is initialized.
    static {
        System.loadLibrary("lld-jni");
    }

    /**
     * setDevice receives a whole DeviceInfo, so its name, model, conType, addr and jbigFlag fields
     * are all available to the native side.
     */
    public native boolean setDevice(DeviceInfo deviceInfo);
    public native model_type getDeviceModelType();
    public native model_type getModelType(String model);

    public native int getNumOfOptionTray();

    public native boolean setScanSetting(ScanSetting scanSetting);
    public native boolean setPrintSetting(PrintSetting printSetting);
    public native boolean setFaxSetting(FaxSetting faxSetting);
    public native boolean resetPrintEnqueueFile();
    public native boolean clearPrintEnqueueFile();
    public native boolean enqueuePrintFile(String path);
    /**
     * startPrint, startScan and startFax report their outcome as one of the enums above rather
     * than a boolean.
     */
    public native PrintResult startPrint();
    public native boolean cancelPrint();
    public native ScanResult startScan();
    public native boolean cancelScan();
    public native boolean resetFaxEnqueueFile();
    public native boolean clearFaxEnqueueFile();
    public native boolean enqueueFaxFile(String path);
    public native FaxResult startFax();
    public native boolean cancelFax();
    public native boolean init(Context context, String path);
    public native void exit();
    public native String getHostNameBySlp(String host);
    public native void stopSLPSearch();
    public native boolean startSLPSearch(int argc, int argv,int pid);

    public native boolean isSupportedModel(String model);
    public native print_platform getDevicePrintPlatform();
    public native String getDeviceCapability();
    public native String getDeviceStatusStatic();
    public native String getDeviceStatus();
    public native String getDeviceWifi();
    public native String utilGetDeviceWifi(String host);
    /**
     * The util variants take an explicit host string, while setDeviceWifi and getDeviceWifi take
     * none.
     */
    public native boolean setDeviceWifi(String ssid, String pwd,int devNum);
    public native boolean utilSetDeviceWifi(String ssid, String pwd, String host,int devNum);
    public native String utilGetQRCodeInfo(String encodedImageFile);
    public native boolean isSupportedImageFile(String path);
    public native boolean startHttpServer(int argv);
    public native boolean stopHttpServer();

    public native int ipsImgDebackground(String inputPath,String outputPath);
    /**
     * The coordinates travel as a two-dimensional int array alongside a separate size argument,
     * and the outcome comes back as an int.
     */
    public native int ipsImgCorrect(String inputPath,String outputPath,int coordinateArray[][],int size);
    public native int ipsImgCorrectGetKeyPs(String inputPath,int coordinateArray[][],int size);


    public native boolean setSleepTime(int time);
    public native int getSleepTime();

    public native boolean getDeviceOnline(String host,int type);
    public native boolean wakeUpDevice();

    /**
     * Both take a caller-supplied byte array and report success as a boolean.
     */
    public native boolean getHalftoneCurve(byte[] data);
    public native boolean setHalftoneCurve(byte[] data);
}
