/*
 * Holds what the app knows about one printer found on the local network: its identity, address,
 * connection mode, status and cached print job. An instance is built in one of three ways: from an
 * Android NsdServiceInfo (TXT attributes read as bytes), from a JmDNS ServiceInfo (iterated
 * property names), or from JSON through getPrintBonjour, where Gson fills the fields by their
 * @SerializedName keys and alternates. The JmDNS and JSON paths turn "series" into "Series" in the
 * names, and the JSON path also derives network-print support and the unique name. Two instances
 * are equal when printName and printIp match.
 */
package com.zaltalor.lld;

import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Objects;

import javax.jmdns.ServiceInfo;

import log.PrintLogCat;

import ixteMex.PrintSeriesUtils;
import ixteMex.bean.PrintSeriesBean;

//局域网打印机信息
public class PrintBonjour implements Cloneable, Serializable {

    private final static String TAG = "PrintBonjour";

    /**
     * Filled only by Gson; getPrintBonjour reads its last character, and the JmDNS constructor
     * applies the same rule to the property directly without storing it here.
     */
    @SerializedName(value = "deviceCap")
    private String deviceCap;

    /**
     * Values stored in connectModel. genPrinterUniqueName tells only CONNECT_P2P apart from the
     * others, and SLPSearchUtils changes CONNECT_WLAN to CONNECT_WLAN_PRINTER_HOTSPOT.
     */
    public static final int CONNECT_WLAN = 0;
    public static final int CONNECT_WLAN_PRINTER_HOTSPOT = 1;
    public static final int CONNECT_P2P = 2;
    public static final int CONNECT_WLAN_PING_OK = 3;// wlan 连接 可以 ping到打印机

    @SerializedName(value = "macAddress")
    private String macAddress = "";

    private boolean isSupportNetPrint;//是否支持网络打印;

    public DeviceManager.model_type modelType;
    public boolean is1820;
    private boolean isCover = false;
    private String printSsid = "";
    private boolean didGetStatusStatic = false;
    /**
     * Defaults to 0, which is CONNECT_WLAN, so JSON without this key counts as a WLAN connection.
     */
    @SerializedName(value = "connectModel")
    private int connectModel = 0;

    /**
     * Stays PRINTER_LOST until setPrinterStatus is called.
     */
    private PrinterStatus printerStatus = PrinterStatus.PRINTER_LOST;

    public boolean isForiegnBLE = false;
    /**
     * These defaults match the values the JmDNS constructor writes back when appid_path is empty,
     * equal to "def_appid_path", or has no "/".
     */
    @SerializedName(value = "wxID")
    private String wxID = "WX_APP_ID_PLACEHOLDER";
    @SerializedName(value = "wxVersion")
    private String wxVersion = "RELEASE";


    public String getWxID() {
        return wxID;
    }

    public void setWxID(String wxID) {
        this.wxID = wxID;
    }

    public String getWxVersion() {
        return wxVersion;
    }

    public void setWxVersion(String wxVersion) {
        this.wxVersion = wxVersion;
    }

    /**
     * Suffixes appended by genPrinterUniqueName.
     */
    private final static String ConModelWiFi = "Wi-Fi";
    private final static String ConModelP2P = "P2P";


    private StatusEvent statusEvent; // 打印机状态值
    private DeviceStatusStatic statusStatic; // 打印机静态信息


    private byte bleWifiTicket;

    @SerializedName(value = "pidpt")
    private String pidpt;

    private String printerUniqueName;

    /**
     * The alternate lets the same JSON field be read under the mDNS property key "sn".
     */
    @SerializedName(value = "printerSN", alternate = {"sn"})
    private String printerSN;

    /**
     * The alternates accept the mDNS keys "mdl" and "usb_MDL" as well.
     */
    @SerializedName(value = "printName", alternate = {"mdl", "usb_MDL"})
    private String printName;

    @SerializedName(value = "printSeriesName", alternate = {"ty"})
    private String printSeriesName;


    // 缓存打印信息
    private PrintBean printBean;

    public PrintBonjour() {

    }

    /**
     * Picks printName in this order: "usb_MDL", then "mdl", then a series lookup on the service
     * name, then the service name itself. Unlike the JmDNS constructor, it does not change
     * "series" to "Series" and does not set serverName, printOrginName or printerSN.
     */
    public PrintBonjour(NsdServiceInfo serviceInfo) {

        PrintLogCat.v(TAG, "==============" + serviceInfo.toString());

        if (serviceInfo.getAttributes().containsKey("ty")) {
            // TXT values arrive as byte arrays and are decoded with the platform default charset.
            printSeriesName = new String(serviceInfo.getAttributes().get("ty"));
        }
        if (serviceInfo.getAttributes().containsKey("usb_MDL")) {
            printName = new String(serviceInfo.getAttributes().get("usb_MDL"));
        } else if (serviceInfo.getAttributes().containsKey("mdl")) {
            printName = new String(serviceInfo.getAttributes().get("mdl"));
        } else {
            // Example: with neither model key present, getSeries(serviceName) is tried; if it
            // returns null, the raw service name becomes printName.
            PrintSeriesBean printSeriesBean = PrintSeriesUtils.getSeries(serviceInfo.getServiceName());
            if (printSeriesBean != null)
                printName = printSeriesBean.getName();
            else
                printName = serviceInfo.getServiceName();
        }
        PrintLogCat.log(TAG,"生成型号："+printName+",serviceInfo:"+serviceInfo.getServiceName());

        // printName can still be empty when the attribute value is empty; getPrintSeries then
        // gives the series name, or "" when there is no match.
        if (TextUtils.isEmpty(printName)){
            printName = getPrintSeries(serviceInfo.getServiceName());
            PrintLogCat.log(TAG,"容错处理结果："+printName);
        }


        if (serviceInfo.getAttributes().containsKey("jbigflag")) {
            jBigFlag = new String(serviceInfo.getAttributes().get("jbigflag"));
        }

        // When getHost() is null, printIp stays null, which getPrintIp reports as "".
        if (serviceInfo.getHost() != null)
            printIp = serviceInfo.getHost().getHostAddress();


    }

    /**
     * Keys not listed in the switch are ignored. If both "mdl" and "usb_MDL" are present, the one
     * enumerated later sets printName.
     */
    public PrintBonjour(ServiceInfo serviceInfo) {
        Enumeration<String> enumeration = serviceInfo.getPropertyNames();
        while (enumeration.hasMoreElements()) {
            String key = enumeration.nextElement();
            switch (key) {
                case "mdl":
                case "usb_MDL":
                    printName = serviceInfo.getPropertyString(key);
                    //将print名称改为大写开头的型号
                    printName = printName.replace("series", "Series");
                    break;
                case "jbigflag":
                    jBigFlag = serviceInfo.getPropertyString(key);
                    break;
                case "ty":
                    printSeriesName = serviceInfo.getPropertyString(key);
                    //将print系列名称改为大写开头的型号
                    printSeriesName = printSeriesName.replace("series", "Series");
                    break;
                case "sn":
                    printerSN = serviceInfo.getPropertyString(key);
                    break;
                case "deviceCap":
                    // 最后一位为1表示支持网络打印
                    String str = serviceInfo.getPropertyString(key);
                    if (!TextUtils.isEmpty(str)) {
                        // Example: "0101" ends in '1', so network printing is supported; "0100"
                        // gives false. An empty value leaves the flag at its default of false.
                        boolean supportNet = String.valueOf(str.toCharArray()[str.length() - 1]).equals("1");
                        setSupportNetPrint(supportNet);
                    }
                    break;
                case "pidpt":
                    setPidpt(serviceInfo.getPropertyString(key));
                    break;
                case "appid_path":
                    // 格式为 wxID/wxVersion
                    String wxIDStr = serviceInfo.getPropertyString(key);
                    String[] wxParts = TextUtils.isEmpty(wxIDStr) ? null : wxIDStr.split("/");
                    // Example: "abc/trial" gives wxID "abc" and wxVersion "trial", and any
                    // segments after the second are ignored. "abc" alone splits into one part, so
                    // the defaults are restored.
                    if (wxParts == null || wxIDStr.equals("def_appid_path") || wxParts.length < 2) {
                        setWxID("WX_APP_ID_PLACEHOLDER");
                        setWxVersion("RELEASE");
                    } else {
                        setWxID(wxParts[0]);
                        setWxVersion(wxParts[1]);
                    }
                    break;
            }
        }

        // 修改打印机 server
        serverName = serviceInfo.getServer();
        // Strips the mDNS domain suffix, for example "prn-01.local." becomes "prn-01".
        serverName = serverName.replace(".local.", "");

        printOrginName = serviceInfo.getName();

        // Only the first IPv4 address is kept. With none, printIp stays null.
        if (serviceInfo.getInet4Addresses().length > 0)
            printIp = serviceInfo.getInet4Addresses()[0].getHostAddress();
    }

    /**
     * Gson fills the fields first. The last-character rule is then applied, the names are
     * normalized, and genPrinterUniqueName runs last because it reads printName, serverName and
     * connectModel as they came from the JSON.
     */
    public static PrintBonjour getPrintBonjour(String dataJson) {

        PrintBonjour printBonjour = GsonUtils.fromJson(dataJson, PrintBonjour.class);
        if (!TextUtils.isEmpty(printBonjour.deviceCap)) {
            String str = printBonjour.deviceCap;
            boolean supportNet = String.valueOf(str.toCharArray()[str.length() - 1]).equals("1");
            printBonjour.setSupportNetPrint(supportNet);
        }

        // 设备名称
        printBonjour.printName = printBonjour.printName.replace("series", "Series");

        // 设备系列
        printBonjour.printSeriesName = printBonjour.printSeriesName.replace("series", "Series");

        // 设备唯一名称
        printBonjour.genPrinterUniqueName();

        return printBonjour;
    }

    public boolean isSupportNetPrint() {
        return isSupportNetPrint;
    }

    public String getPrinterSN() {
        return printerSN;
    }


    public String getPidpt() {
        return pidpt;
    }

    public void setPrinterSN(String printerSN) {
        this.printerSN = printerSN;
    }

    public void setSupportNetPrint(boolean supportNetPrint) {
        isSupportNetPrint = supportNetPrint;
    }

    public void setPidpt(String pidpt) {
        this.pidpt = pidpt;
    }

    /**
     * Returns null until genPrinterUniqueName has run; of the construction paths, only
     * getPrintBonjour calls it.
     */
    public String getPrinterUniqueName() {

        return printerUniqueName;
    }

    /**
     * Example: printName "M7 Series", serverName "prn-01" and CONNECT_P2P give "M7 Series prn-01
     * P2P"; any other mode ends in "Wi-Fi". A later setConnectModel does not refresh this, so call
     * this method again after changing the mode.
     */
    public void genPrinterUniqueName() {
        String strConnectModel;
        if (connectModel == CONNECT_P2P)
            strConnectModel = ConModelP2P;
        else
            strConnectModel = ConModelWiFi;
        printerUniqueName = printName + " " + serverName + " " + strConnectModel;
    }


    public String getPrintSsid() {
        return printSsid;
    }

    public void setPrintSsid(String printSsid) {
        this.printSsid = printSsid;
    }

    public int getConnectModel() {
        return connectModel;
    }

    public void setConnectModel(int connectModel) {
        this.connectModel = connectModel;
    }

    public PrintBean getPrintBean() {

        return printBean;
    }

    /**
     * Calls startCheck on the bean before caching it, so a null argument throws
     * NullPointerException.
     */
    public void setPrintBean(PrintBean printBean) {
        printBean.startCheck();
        this.printBean = printBean;
    }

    public boolean isDidGetStatusStatic() {
        return didGetStatusStatic;
    }

    public void setDidGetStatusStatic(boolean didGetStatusStatic) {
        this.didGetStatusStatic = didGetStatusStatic;
    }

    @SerializedName(value = "printIp")
    private String printIp;
    @SerializedName(value = "serverName")
    private String serverName;
    private String printOrginName;

    /**
     * The alternate matches the mDNS TXT key, so JSON and discovery data fill the same field.
     */
    @SerializedName(value = "jBigFlag", alternate = "jbigflag")
    private String jBigFlag; // 是否支持JbigFlag

    /**
     * Returns the same field as getJBigFlag.
     */
    public String getjBigFlag() {
        return jBigFlag;
    }

    // 获取打印机状态
    public PrinterStatus getPrinterStatus() {
        return printerStatus;
    }

    public void setPrinterStatus(PrinterStatus printerStatus) {
        this.printerStatus = printerStatus;
    }

    // 获取打印机状态 值
    public StatusEvent getStatusEvent() {
        if (statusEvent == null) {
            statusEvent = new StatusEvent();

            statusEvent.statusCode = 0;
            statusEvent.tonerRemain = 0;
            statusEvent.tonerLow = 0;
            statusEvent.drumRemain = 0;
            statusEvent.TonerRemain_C_1820 = 0;
            statusEvent.TonerRemain_M_1820 = 0;
            statusEvent.TonerRemain_Y_1820 = 0;
            statusEvent.TonerRemain_K_1820 = 0;

        }
        return statusEvent;
    }

    public void setStatusEvent(StatusEvent statusEvent) {
        this.statusEvent = statusEvent;
    }

    public DeviceStatusStatic getStatusStatic() {
        // Same lazy default as getStatusEvent, using empty strings and a tray count of 0.
        if (statusStatic == null) {
            statusStatic = new DeviceStatusStatic();
            statusStatic.setFirmewareVersion("");
            statusStatic.setProductionDate("");
            statusStatic.setSerialNumber("");
            statusStatic.setOptionTrayNumber_4020(0);
        }
        return statusStatic;
    }

    public void setStatusStatic(DeviceStatusStatic statusStatic) {
        this.statusStatic = statusStatic;
    }


    /**
     * Returns the series name, or "" when PrintSeriesUtils has no match for the model string.
     */
    public String getPrintSeries(String mdl) {
        PrintSeriesBean printSeriesBean = PrintSeriesUtils.getSeries(mdl);
        if (printSeriesBean != null)
            return printSeriesBean.getName();
        else
            return "";
    }

    public String getPrintSeriesName() {
        return printSeriesName;
    }

    public void setPrintSeriesName(String printSeriesName) {
        this.printSeriesName = printSeriesName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }


    public String getPrintName() {

        return printName;
    }


    public void setPrintName(String printName) {
        this.printName = printName;
    }


    public String getPrintOrginName() {
        return printOrginName;
    }

    public void setPrintOrginName(String printOrginName) {
        this.printOrginName = printOrginName;
    }

    public String getPrintIp() {
        // Maps a null address to "" so callers such as SLPSearchUtils can call startsWith on the
        // result.
        if (printIp == null) {
            return "";
        }
        return printIp;
    }

    public void setPrintIp(String printIp) {
        this.printIp = printIp;
    }


    public String getJBigFlag() {
        return jBigFlag;
    }

    /**
     * True only for exactly "1"; null, "0" or any other value gives false.
     */
    public boolean getJBigFlagBool() {
        return "1".equals(jBigFlag);
    }

    public void setJBigFlag(String jBigFlag) {
        this.jBigFlag = jBigFlag;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public byte getBleWifiTicket() {
        return bleWifiTicket;
    }

    public void setBleWifiTicket(byte bleWifiTicket) {
        this.bleWifiTicket = bleWifiTicket;
    }

    /**
     * Shallow copy through Object.clone, so reference fields such as statusEvent, statusStatic and
     * printBean are shared with the original.
     */
    @Override
    public PrintBonjour clone() {
        PrintBonjour clone = null;
        try {
            clone = (PrintBonjour) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Ignores serverName, connectModel and printerSN, so the same model found at the same IP
     * through two connection modes counts as one printer; hashCode uses the same two fields to
     * stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        // Two entries match when printName and printIp are equal. Either field may be null.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrintBonjour that = (PrintBonjour) o;
        return Objects.equals(printName, that.printName) &&
                Objects.equals(printIp, that.printIp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(printName, printIp);
    }
}
