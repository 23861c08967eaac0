// Stand-in for the printer's native lld-jni side (DeviceManager's native methods), used by the
// Robolectric host: one simulated network printer with no real network. Jobs are written under
// <init path>/printer-out/{print,fax,scan}-<n>/ and reported through DeviceManager.onEventChange.
package com.zaltalor.lld;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltalor.lld.DeviceManager.model_type;
import com.zaltalor.lld.EventListener.EventDataType;
import com.zaltalor.lld.EventListener.EventType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays lld-jni for one stand-in printer. Formats follow the Java callers:
 * <ul>
 * <li>getDeviceCapability: {"printsetting":{mode,duplex,collate,paper,feeder},"scansetting":{fb,adf,
 * adf_duplex: {paper,mode,resolution}},"faxsetting":{paper,resolution}} of string lists, first entry
 * the default (PrintBean, PrintActivity.initData, PrinterScanActivity.typeScan, FaxActivity).</li>
 * <li>getDeviceStatus: StatusEvent's fields from {@link #statusCode}, {@link #tonerLow},
 * {@link #tonerRemain} and {@link #drumRemain} (0 and 0: ready, no StatusHelper entry);
 * getDeviceStatusStatic: DeviceStatusStatic's fields, SerialNumber non-empty.</li>
 * <li>Print and fax events: START_JOB and END_JOB carry no data; START_PAGE and END_PAGE the page's
 * 0-based index (pages already done, as the progress formula in PrintPresenter and FaxPresenter
 * reads it); JOB_PROGRESS the page's percent, 25 to 100 (Integer, EVENT_DATA_INT).</li>
 * <li>Scan events: START_PAGE the 0-based index, PAGE_PROGRESS the percent, END_PAGE the JPEG's
 * path (String, EVENT_DATA_STRING), which the scan presenters copy.</li>
 * <li>A print or fax job takes files as they are enqueued and ends at enqueue(null), as the
 * presenters' addPrint sends it; resetPrintEnqueueFile says more pages are coming and restarts the
 * wait, after which a queue left dry for {@link #enqueueTimeoutMillis} ends in ERROR_ENQUEUE_TIMEOUT.
 * </li>
 * </ul>
 */
@DoNotInstrument
@Implements(DeviceManager.class)
public class ShadowDeviceManager {

    /** How long the printer takes for one page (print, fax or scan). */
    public static volatile long pageMillis = 100;
    /** Sheets in the document feeder; 0 makes ADF scans end in ERROR_DEVICE_ADF_NO_PAPER_PRESENT. */
    public static volatile int adfSheets = 2;
    /** How long a print or fax job waits for the next enqueued file. */
    public static volatile long enqueueTimeoutMillis = 30_000;
    /** The printer discovery finds on the network (startSLPSearch) while no device is set. */
    public static volatile String networkModel = "M6700DW Plus Series";
    /** Its address: loopback, so nothing leaves the machine. */
    public static volatile String networkAddress = "127.0.0.1";
    /** Switched on: it answers getDeviceOnline, discovery and ping (ShadowPrintUtils). */
    public static volatile boolean powered = true;
    /** What getDeviceStatus reports, StatusEvent's fields: statusCode 0 and tonerLow 0 are ready. */
    public static volatile int statusCode = 0;
    public static volatile int tonerLow = 0;
    public static volatile int tonerRemain = 80;
    public static volatile int drumRemain = 90;

    static {
        LoopbackOnly.install();
    }

    /** The printer's own access point address (printer hotspot, DistributionModel). */
    static final String AP_HOST = "192.168.223.1";
    /** PrintPresenter's marker between the odd and the even pages of a manual duplex job. */
    static final String MANUAL_DUPLEX_ODD_END = "#manual_duplex_odd_end#";
    private static final String END = new String("end of job");
    private static final String TIMEOUT = new String("enqueue timeout");
    private static final Pattern MODEL_CODE =
            Pattern.compile("(?<![A-Z0-9])(BP|BM|CP|CM|M|P)([0-9]{2,4})([A-Z]*)");
    private static final String[] KNOWN_SERIES = {"P2500W", "P2022W", "P3310DN", "P3310DW",
            "M6700DW Plus", "CP1100DW", "CP1108DN", "CM1100ADW", "CM1108ADN"};

    @RealObject
    private DeviceManager realObject;

    private final Object lock = new Object();
    private final Gson gson = new Gson();
    private final JobQueue printQueue = new JobQueue();
    private final JobQueue faxQueue = new JobQueue();
    private volatile File outRoot;
    private volatile DeviceInfo device;
    private volatile model_type type = model_type.model_type_unkown;
    private volatile PrintSetting printSetting;
    private volatile ScanSetting scanSetting;
    private volatile FaxSetting faxSetting;
    private volatile Job running;
    private String wifiSsid;
    private String wifiPassword;
    private int wifiSecurity;
    private int sleepTime = 1;
    private byte[] halftone;
    private final Object slpLock = new Object();
    private boolean slpStopped;
    private ServerSocket http;

    // ---- set-up and model ----

    @Implementation
    public boolean init(Context context, String path) {
        if (path == null && context != null && context.getExternalFilesDir(null) != null) {
            path = context.getExternalFilesDir(null).getPath();
        }
        if (path == null) {
            return false;
        }
        outRoot = new File(path, "printer-out");
        return true;
    }

    @Implementation
    public void exit() {
        stopSLPSearch();
        stopHttpServer();
        Job job = running;
        if (job != null) {
            job.cancelled = true;
        }
        outRoot = null;
    }

    @Implementation
    public boolean setDevice(DeviceInfo deviceInfo) {
        model_type t = deviceInfo == null ? model_type.model_type_unkown
                : typeOf(deviceInfo.model != null ? deviceInfo.model : deviceInfo.name);
        synchronized (lock) {
            DeviceInfo old = device;
            // With none set before, this is the printer that may have been given its Wi-Fi over Bluetooth.
            boolean same = old == null || deviceInfo != null && String.valueOf(old.addr).equals(deviceInfo.addr)
                    && String.valueOf(old.model).equals(deviceInfo.model);
            if (!same) {
                wifiSsid = null;
                wifiPassword = null;
                sleepTime = 1;
                halftone = null;
            }
            printSetting = null;
            scanSetting = null;
            faxSetting = null;
            boolean ok = t != model_type.model_type_unkown;
            device = ok ? deviceInfo : null;
            type = t;
            realObject.currentDevice = device;
            return ok;
        }
    }

    @Implementation
    public model_type getDeviceModelType() {
        return device == null ? model_type.model_type_unkown : type;
    }

    @Implementation
    public model_type getModelType(String model) {
        return typeOf(model);
    }

    @Implementation
    public boolean isSupportedModel(String model) {
        return typeOf(model) != model_type.model_type_unkown;
    }

    @Implementation
    public DeviceManager.print_platform getDevicePrintPlatform() {
        String t = getDeviceModelType().name();
        if (t.contains("1820") || t.contains("2023")) return DeviceManager.print_platform.print_platform_c;
        if (t.contains("3020") || t.contains("4020")) return DeviceManager.print_platform.print_platform_pclxl;
        if (t.contains("2013") || t.contains("5103")) return DeviceManager.print_platform.print_platform_m;
        return DeviceManager.print_platform.print_platform_unkown;
    }

    @Implementation
    public int getNumOfOptionTray() {
        return getDeviceModelType().name().contains("4020") ? 2 : 0;
    }

    @Implementation
    public String getDeviceCapability() {
        return device == null ? null : gson.toJson(capability());
    }

    @Implementation
    public String getDeviceStatusStatic() {
        if (device == null) return null;
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("FirmewareVersion", "V1.0.0 stand-in");
        s.put("ProductionDate", "2024-01-15");
        s.put("SerialNumber", serialNumber());
        s.put("OptionTrayNumber_4020", getNumOfOptionTray() > 0 ? 1 : 0);
        return gson.toJson(s);
    }

    @Implementation
    public String getDeviceStatus() {
        if (device == null) return null;
        boolean colour = type.name().contains("1820") || type.name().contains("2023");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("tonerRemain", tonerRemain);
        s.put("tonerLow", tonerLow);
        s.put("statusCode", statusCode);
        s.put("drumRemain", drumRemain);
        s.put("TonerRemain_C_1820", colour ? 75 : 0);
        s.put("TonerRemain_M_1820", colour ? 70 : 0);
        s.put("TonerRemain_Y_1820", colour ? 65 : 0);
        s.put("TonerRemain_K_1820", colour ? 80 : 0);
        return gson.toJson(s);
    }

    @Implementation
    public boolean getDeviceOnline(String host, int type) {
        return powered && isPrinterHost(host);
    }

    /** Whether the printer answers at host: the set device's address or the network printer's. */
    static boolean answersAt(String host) {
        ShadowDeviceManager s = Shadow.extract(DeviceManager.getInstance());
        return powered && host != null && (host.equals(networkAddress) || s.isPrinterHost(host));
    }

    @Implementation
    public boolean wakeUpDevice() {
        return device != null;
    }

    @Implementation
    public boolean setSleepTime(int time) {
        synchronized (lock) {
            if (device == null || time < 0) return false;
            sleepTime = time;
            return true;
        }
    }

    @Implementation
    public int getSleepTime() {
        synchronized (lock) {
            return device == null ? -1 : sleepTime;
        }
    }

    @Implementation
    public boolean setHalftoneCurve(byte[] data) {
        synchronized (lock) {
            if (device == null || data == null) return false;
            halftone = data.clone();
            return true;
        }
    }

    @Implementation
    public boolean getHalftoneCurve(byte[] data) {
        synchronized (lock) {
            if (device == null || data == null) return false;
            for (int i = 0; i < data.length; i++) {
                // Without a stored curve the printer's curve is the identity ramp.
                data[i] = halftone != null ? (i < halftone.length ? halftone[i] : 0)
                        : (byte) (data.length == 1 ? 255 : i * 255 / (data.length - 1));
            }
            return true;
        }
    }

    // ---- settings ----

    @Implementation
    public boolean setPrintSetting(PrintSetting s) {
        Map<String, Object> cap = device == null ? null : sub(capability(), "printsetting");
        if (s == null || cap == null || !allowed(cap, "mode", s.mode) || !allowed(cap, "duplex", s.duplex)
                || !allowed(cap, "collate", s.collate) || !allowed(cap, "paper", s.paper)
                || !allowed(cap, "feeder", s.feeder)) {
            return false;
        }
        printSetting = s.clone();
        return true;
    }

    @Implementation
    public boolean setScanSetting(ScanSetting s) {
        Map<String, Object> scan = device == null ? null : sub(capability(), "scansetting");
        if (s == null || scan == null) return false;
        Map<String, Object> source = sub(scan, s.source == null ? scan.keySet().iterator().next() : s.source);
        if (source == null || !allowed(source, "paper", s.paper) || !allowed(source, "mode", s.mode)
                || !allowed(source, "resolution", s.resolution)
                || !(s.fileType == null || s.fileType.equals("JPEG") || s.fileType.equals("PDF"))) {
            return false;
        }
        ScanSetting copy = new ScanSetting();
        copy.fileType = s.fileType;
        copy.source = s.source;
        copy.mode = s.mode;
        copy.resolution = s.resolution;
        copy.paper = s.paper;
        scanSetting = copy;
        return true;
    }

    @Implementation
    public boolean setFaxSetting(FaxSetting s) {
        Map<String, Object> fax = device == null ? null : sub(capability(), "faxsetting");
        if (s == null || fax == null || !allowed(fax, "paper", s.paper) || !allowed(fax, "resolution", s.resolution)
                || s.phones == null || s.phones.length == 0) {
            return false;
        }
        for (String phone : s.phones) {
            if (phone == null || !phone.matches("[0-9+*#()\\- ]*[0-9][0-9+*#()\\- ]*")) return false;
        }
        FaxSetting copy = new FaxSetting();
        copy.paper = s.paper;
        copy.resolution = s.resolution;
        copy.phones = s.phones.clone();
        faxSetting = copy;
        return true;
    }

    // ---- print and fax ----

    @Implementation
    public boolean enqueuePrintFile(String path) {
        return enqueue(printQueue, path);
    }

    @Implementation
    public boolean resetPrintEnqueueFile() {
        printQueue.expectMore();
        return true;
    }

    @Implementation
    public boolean clearPrintEnqueueFile() {
        printQueue.clear();
        return true;
    }

    @Implementation
    public boolean enqueueFaxFile(String path) {
        return enqueue(faxQueue, path);
    }

    @Implementation
    public boolean resetFaxEnqueueFile() {
        faxQueue.expectMore();
        return true;
    }

    @Implementation
    public boolean clearFaxEnqueueFile() {
        faxQueue.clear();
        return true;
    }

    @Implementation
    public DeviceManager.PrintResult startPrint() {
        PrintSetting s = printSetting;
        Map<String, Object> settings = new LinkedHashMap<>();
        if (s == null && device != null) {
            s = defaultPrintSetting();
        }
        if (s != null) {
            settings.put("numOfCopies", Math.max(1, s.numOfCopies));
            settings.put("mode", s.mode);
            settings.put("duplex", s.duplex);
            settings.put("collate", s.collate);
            settings.put("paper", s.paper);
            settings.put("feeder", s.feeder);
            settings.put("gammaIndex", s.gammaIndex);
            settings.put("halftoneIndex", s.halftoneIndex);
        }
        return DeviceManager.PrintResult.valueOf(
                sendJob("print", printQueue, settings, EventType.EVENT_TYPE_PRINT_START_JOB));
    }

    @Implementation
    public DeviceManager.FaxResult startFax() {
        FaxSetting s = faxSetting;
        Map<String, Object> settings = null;
        if (s != null) {
            settings = new LinkedHashMap<>();
            settings.put("phones", Arrays.asList(s.phones));
            settings.put("resolution", s.resolution);
            settings.put("paper", s.paper);
        }
        return DeviceManager.FaxResult.valueOf(
                sendJob("fax", faxQueue, settings, EventType.EVENT_TYPE_FAX_START_JOB));
    }

    @Implementation
    public boolean cancelPrint() {
        return cancel("print");
    }

    @Implementation
    public boolean cancelFax() {
        return cancel("fax");
    }

    @Implementation
    public boolean cancelScan() {
        return cancel("scan");
    }

    private boolean enqueue(JobQueue queue, String path) {
        if (path == null) {
            queue.add(END);
        } else if (path.equals(MANUAL_DUPLEX_ODD_END) || new File(path).isFile()) {
            queue.add(path);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Runs one print or fax job from the queue; the five event types of the kind follow startJob
     * in the enum. Returns the name of the result, the same in PrintResult and FaxResult.
     */
    private String sendJob(String kind, JobQueue queue, Map<String, Object> settings, EventType startJob) {
        if (outRoot == null) return "ERROR_INVALID_CONTEXT";
        if (device == null) return "ERROR_DEVICE_NOT_SET";
        if (settings == null || queue.isIdle()) return "ERROR_INVALID_PARAM";
        Job job = begin(kind);
        if (job == null) return "ERROR_OTHERS";
        int base = startJob.ordinal();
        String result = "SUCCESS";
        List<Object> pages = new ArrayList<>();
        int done = 0;
        File dir = null;
        try {
            dir = newJobDir(kind);
            emit(base, null);
            while (true) {
                String item = queue.take(job);
                if (job.cancelled) {
                    result = "CANCEL_FROM_HOST";
                    break;
                } else if (item == TIMEOUT) {
                    result = "ERROR_ENQUEUE_TIMEOUT";
                    break;
                } else if (item == END) {
                    if (done == 0) result = "ERROR_INVALID_PARAM";
                    break;
                } else if (item.equals(MANUAL_DUPLEX_ODD_END)) {
                    pages.add(item);
                    continue;
                }
                int index = done++;
                emit(base + 1, index);
                if (!work(job, base + 2)) {
                    result = "CANCEL_FROM_HOST";
                    break;
                }
                File target = new File(dir, "page-" + (index + 1) + extension(item, ".bin"));
                Files.copy(new File(item).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("file", target.getName());
                page.put("source", item);
                pages.add(page);
                emit(base + 2, 100);
                emit(base + 3, index);
            }
        } catch (IOException e) {
            result = "ERROR_OTHERS";
        } finally {
            queue.clear();
            writeJobLog(dir, kind, settings, pages, result);
            end(job);
        }
        emit(base + 4, null);
        return result;
    }

    // ---- scan ----

    @Implementation
    public DeviceManager.ScanResult startScan() {
        if (outRoot == null) return DeviceManager.ScanResult.ERROR_INVALID_CONTEXT;
        if (device == null) return DeviceManager.ScanResult.ERROR_DEVICE_NOT_SET;
        Map<String, Object> scan = sub(capability(), "scansetting");
        if (scan == null) return DeviceManager.ScanResult.ERROR_INVALID_PARAM;
        ScanSetting given = scanSetting != null ? scanSetting : new ScanSetting();
        String source = given.source != null ? given.source : scan.keySet().iterator().next();
        Map<String, Object> cap = sub(scan, source);
        if (cap == null) return DeviceManager.ScanResult.ERROR_INVALID_PARAM;
        String paper = given.paper != null ? given.paper : first(cap, "paper");
        String mode = given.mode != null ? given.mode : first(cap, "mode");
        String resolution = given.resolution != null ? given.resolution
                : (options(cap, "resolution").contains("300") ? "300" : first(cap, "resolution"));
        int sheets = adfSheets;
        int count = source.equals("fb") ? 1 : source.equals("adf") ? sheets : 2 * sheets;
        if (count <= 0) return DeviceManager.ScanResult.ERROR_DEVICE_ADF_NO_PAPER_PRESENT;
        Job job = begin("scan");
        if (job == null) return DeviceManager.ScanResult.ERROR_DEVICE_BUSY;

        int dpi = Integer.parseInt(resolution);
        float[] mm = paperMillimetres(paper);
        int width = Math.round(mm[0] / 25.4f * dpi);
        int height = Math.round(mm[1] / 25.4f * dpi);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("source", source);
        settings.put("paper", paper);
        settings.put("mode", mode);
        settings.put("resolution", resolution);
        settings.put("fileType", given.fileType);
        settings.put("size", width + "x" + height);
        List<Object> pages = new ArrayList<>();
        DeviceManager.ScanResult result = DeviceManager.ScanResult.SUCCESS;
        File dir = null;
        int base = EventType.EVENT_TYPE_SCAN_START_JOB.ordinal();
        try {
            dir = newJobDir("scan");
            emit(base, null);
            for (int i = 0; i < count; i++) {
                emit(base + 1, i);
                if (!work(job, base + 2)) {
                    result = DeviceManager.ScanResult.CANCEL_FROM_HOST;
                    break;
                }
                File page = new File(dir, "page-" + (i + 1) + ".jpg");
                String side = source.equals("adf_duplex") ? (i % 2 == 0 ? ", front" : ", back") : "";
                StandInImaging.drawScanPage(page, width, height, dpi, mode, new String[]{
                        "Scanned page " + (i + 1) + " of " + count + side,
                        device.model + ", " + source + ", " + paper + ", " + dpi + " dpi, " + mode});
                pages.add(page.getName());
                emit(base + 2, 100);
                emit(base + 3, page.getPath());
            }
        } catch (IOException e) {
            result = DeviceManager.ScanResult.ERROR_OTHERS;
        } finally {
            writeJobLog(dir, "scan", settings, pages, result.name());
            end(job);
        }
        emit(base + 4, null);
        return result;
    }

    // ---- discovery, Wi-Fi, HTTP ----

    /**
     * Sends argv requests pid ms apart; the set device, or with none the network printer, answers
     * each, and so does the printer at its Wi-Fi Direct group address (connectModel 2) while the
     * phone is in its group. Then searches until stopSLPSearch or argc seconds pass.
     */
    @Implementation
    public boolean startSLPSearch(int argc, int argv, int pid) {
        synchronized (slpLock) {
            slpStopped = false;
        }
        long deadline = System.nanoTime() + Math.max(0, argc) * 1_000_000_000L;
        for (int request = 0; request < Math.max(1, argv); request++) {
            DeviceInfo d = device != null ? device : networkPrinter();
            if (powered && d.conType != DeviceInfo.CON_TYPE_USB && d.addr != null && !d.addr.isEmpty()) {
                reportSlp(d, 0);
            }
            String group = ShadowPrinterP2p.groupOwner;
            if (powered && group != null) {
                reportSlp(new DeviceInfo(networkModel, networkModel, 0, group), 2);
            }
            synchronized (slpLock) {
                try {
                    if (!slpStopped && request + 1 < argv) slpLock.wait(Math.max(1, pid));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (slpStopped) break;
            }
        }
        synchronized (slpLock) {
            try {
                for (long left; !slpStopped && (left = deadline - System.nanoTime()) > 0; ) {
                    slpLock.wait(Math.max(1, left / 1_000_000));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    private void reportSlp(DeviceInfo d, int connectModel) {
        Map<String, Object> found = new LinkedHashMap<>();
        found.put("mdl", d.model);
        found.put("ty", d.model);
        found.put("printIp", d.addr);
        found.put("serverName", hostName(d));
        found.put("sn", serialNumber(d));
        found.put("connectModel", connectModel);
        found.put("deviceCap", "0001");
        Event e = new Event();
        e.eventType = EventType.EVENT_TYPE_GET_DEVICES_SLP.ordinal();
        e.eventDataType = EventDataType.EVENT_DATA_STRING.ordinal();
        e.data = gson.toJson(found);
        realObject.onEventChangeSLP(e);
    }

    @Implementation
    public void stopSLPSearch() {
        synchronized (slpLock) {
            slpStopped = true;
            slpLock.notifyAll();
        }
    }

    @Implementation
    public String getHostNameBySlp(String host) {
        return isPrinterHost(host) ? hostName() : "";
    }

    @Implementation
    public String getDeviceWifi() {
        return device == null ? null : wifiJson();
    }

    @Implementation
    public String utilGetDeviceWifi(String host) {
        return isPrinterHost(host) ? wifiJson() : null;
    }

    @Implementation
    public boolean setDeviceWifi(String ssid, String pwd, int devNum) {
        return device != null && rememberWifi(ssid, pwd, devNum);
    }

    @Implementation
    public boolean utilSetDeviceWifi(String ssid, String pwd, String host, int devNum) {
        return isPrinterHost(host) && rememberWifi(ssid, pwd, devNum);
    }

    /** The SSID and password the printer was last sent for its Wi-Fi, or null before any. */
    public String[] sentWifi() {
        synchronized (lock) {
            return wifiSsid == null ? null : new String[]{wifiSsid, wifiPassword};
        }
    }

    /** The debug server of "supported printer series", on loopback only. */
    @Implementation
    public boolean startHttpServer(int port) {
        synchronized (lock) {
            if (http != null) return true;
            try {
                ServerSocket server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
                http = server;
                Thread t = new Thread(() -> serve(server), "lld-http-" + port);
                t.setDaemon(true);
                t.start();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Implementation
    public boolean stopHttpServer() {
        synchronized (lock) {
            if (http == null) return false;
            try {
                http.close();
            } catch (IOException ignored) {
                // closed either way
            }
            http = null;
            return true;
        }
    }

    private void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                s.setSoTimeout(2000);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String request = in.readLine();
                for (String line = request; line != null && !line.isEmpty(); ) {
                    line = in.readLine();
                }
                String body = gson.toJson(seriesAnswer(request == null ? "" : request));
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                if (server.isClosed()) return;
            }
        }
    }

    /** "GET /?model=NAME" answers for one name; any other request lists the known series. */
    private Object seriesAnswer(String request) throws UnsupportedEncodingException {
        Matcher m = Pattern.compile("[?&]model=([^& ]*)").matcher(request);
        if (m.find()) {
            String model = URLDecoder.decode(m.group(1), "UTF-8");
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("model", model);
            one.put("supported", isSupportedModel(model));
            one.put("model_type", typeOf(model).name());
            return one;
        }
        List<Object> list = new ArrayList<>();
        for (String name : KNOWN_SERIES) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("series", name + " Series");
            one.put("model_type", typeOf(name).name());
            list.add(one);
        }
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("series", list);
        return all;
    }

    // ---- images ----

    @Implementation
    public String utilGetQRCodeInfo(String encodedImageFile) {
        return StandInImaging.decodeQrCode(encodedImageFile);
    }

    @Implementation
    public boolean isSupportedImageFile(String path) {
        return StandInImaging.isJpegPngOrBmp(path);
    }

    /** Fills coordinateArray[0..3] with the document's corners: top-left, top-right, bottom-right, bottom-left. */
    @Implementation
    public int ipsImgCorrectGetKeyPs(String inputPath, int[][] coordinateArray, int size) {
        return StandInImaging.findDocumentCorners(inputPath, coordinateArray);
    }

    @Implementation
    public int ipsImgCorrect(String inputPath, String outputPath, int[][] coordinateArray, int size) {
        return StandInImaging.correctPerspective(inputPath, outputPath, coordinateArray);
    }

    @Implementation
    public int ipsImgDebackground(String inputPath, String outputPath) {
        return StandInImaging.whitenBackground(inputPath, outputPath);
    }

    // ---- helpers ----

    /** The model type of a model name such as "M6700DW Plus Series", "P2500W" or "CM1100ADW series". */
    static model_type typeOf(String model) {
        if (model == null) return model_type.model_type_unkown;
        String name = model.toUpperCase(Locale.ROOT).replace("SERIES", " ");
        Matcher m = MODEL_CODE.matcher(name);
        if (!m.find()) return model_type.model_type_unkown;
        String family = m.group(1);
        int generation = m.group(2).charAt(0) - '0';
        String letters = m.group(3);
        boolean plus = letters.endsWith("PLUS") || name.substring(m.end()).trim().startsWith("PLUS");
        letters = letters.replace("PLUS", "").replace("ADF", "A");
        boolean adf = letters.contains("A");
        boolean duplex = letters.contains("D");
        boolean fax = letters.contains("F") || name.contains("FAX");
        switch (family) {
            case "CP":
                return model_type.model_type_1820_SFP;
            case "CM":
                if (fax) return model_type.model_type_1820_MFP_ULTIMATE;
                if (adf) return duplex ? model_type.model_type_1820_MFP_FB_ADF_DUPLEX : model_type.model_type_1820_MFP_FB_ADF;
                return model_type.model_type_1820_MFP_FB;
            case "P":
                return generation <= 2 ? model_type.model_type_5103_SFP
                        : generation == 3 ? model_type.model_type_3020_SFP : model_type.model_type_4020_SFP;
            case "BP":
                return model_type.model_type_4020_SFP;
            default: // M, BM
                if (plus) return model_type.model_type_5103_MFP_FB_BLE;
                if (family.equals("M") && generation <= 6) {
                    if (fax) return model_type.model_type_5103_MFP_FB_ADF_FAX;
                    if (adf) return duplex ? model_type.model_type_5103_MFP_FB_ADF_DUPLEX : model_type.model_type_5103_MFP_FB_ADF;
                    return model_type.model_type_5103_MFP_FB;
                }
                if (family.equals("M") && generation == 7) {
                    return fax ? model_type.model_type_3020_MFP_FB_ADF_FAX : model_type.model_type_3020_MFP_FB_ADF;
                }
                return fax ? model_type.model_type_4020_MFP_ULTIMATE : model_type.model_type_4020_MFP_FB_ADF;
        }
    }

    /** What the set device offers, in the shape of PrintBean (built anew: PrintBean.startCheck edits its lists). */
    private Map<String, Object> capability() {
        String t = type.name();
        Matcher m = MODEL_CODE.matcher(String.valueOf(device.model).toUpperCase(Locale.ROOT).replace("SERIES", " "));
        boolean autoDuplex = m.find() && m.group(3).replace("PLUS", "").replace("ADF", "A").contains("D");
        Map<String, Object> print = new LinkedHashMap<>();
        print.put("mode", t.contains("1820") || t.contains("2023") ? list("color", "bw") : list("bw"));
        print.put("duplex", autoDuplex ? list("simplex", "duplex_long_edge", "duplex_short_edge")
                : list("simplex", "manual_duplex_long_edge", "manual_duplex_short_edge"));
        print.put("collate", list("collate", "non-collate"));
        // B5 is a size the app has no name for (PrintSettingBean), so its pickers leave it out.
        print.put("paper", list("A4", "A5", "A5_Hor", "B5", "Letter"));
        print.put("feeder", t.contains("4020") ? list("auto", "mpf_tray", "standard_tray", "tray_1", "tray_2")
                : t.contains("3020") ? list("auto", "mpf_tray", "standard_tray") : list("auto"));
        Map<String, Object> cap = new LinkedHashMap<>();
        cap.put("printsetting", print);
        if (t.contains("MFP")) {
            boolean ultimate = t.contains("ULTIMATE");
            Map<String, Object> scan = new LinkedHashMap<>();
            scan.put("fb", scanSource(list("Full_Flatbed", "A4", "A5", "A6", "B5", "JIS_B5", "Letter"),
                    list("75", "150", "300", "600", "1200")));
            if (t.contains("ADF") || ultimate) {
                scan.put("adf", scanSource(list("A4", "A5", "A6", "B5", "JIS_B5", "Folio", "Letter", "Legal"),
                        list("75", "150", "300", "600")));
            }
            if (t.contains("DUPLEX") || ultimate) {
                scan.put("adf_duplex", scanSource(list("A4", "A5", "B5", "JIS_B5", "Folio", "Letter", "Legal"),
                        list("75", "150", "300", "600")));
            }
            cap.put("scansetting", scan);
            if (t.contains("FAX") || (ultimate && !t.contains("NO_FAX"))) {
                Map<String, Object> fax = new LinkedHashMap<>();
                fax.put("paper", list("A4", "Letter", "Legal", "Folio"));
                fax.put("resolution", list("200x100", "200x200", "200x400", "300x300"));
                cap.put("faxsetting", fax);
            }
        }
        return cap;
    }

    private static Map<String, Object> scanSource(List<String> paper, List<String> resolution) {
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("paper", paper);
        source.put("mode", list("color", "gray", "bw"));
        source.put("resolution", resolution);
        return source;
    }

    private PrintSetting defaultPrintSetting() {
        Map<String, Object> cap = sub(capability(), "printsetting");
        PrintSetting s = new PrintSetting();
        s.numOfCopies = 1;
        s.mode = first(cap, "mode");
        s.duplex = first(cap, "duplex");
        s.collate = first(cap, "collate");
        s.paper = first(cap, "paper");
        s.feeder = first(cap, "feeder");
        return s;
    }

    private static List<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> map, String key) {
        return map == null || key == null ? null : (Map<String, Object>) map.get(key);
    }

    @SuppressWarnings("unchecked")
    private static List<String> options(Map<String, Object> map, String key) {
        Object list = map.get(key);
        return list == null ? new ArrayList<String>() : (List<String>) list;
    }

    private static String first(Map<String, Object> map, String key) {
        List<String> list = options(map, key);
        return list.isEmpty() ? null : list.get(0);
    }

    /** A value left null takes the printer's default; a given one must be offered. */
    private static boolean allowed(Map<String, Object> map, String key, String value) {
        return value == null || options(map, key).contains(value);
    }

    private static float[] paperMillimetres(String paper) {
        switch (paper == null ? "" : paper) {
            case "A5": return new float[]{148, 210};
            case "A6": return new float[]{105, 148};
            case "B5": return new float[]{176, 250};
            case "JIS_B5": return new float[]{182, 257};
            case "Letter": return new float[]{215.9f, 279.4f};
            case "Legal": return new float[]{215.9f, 355.6f};
            case "Folio": return new float[]{215.9f, 330.2f};
            case "Full_Flatbed": return new float[]{216, 297};
            default: return new float[]{210, 297}; // A4
        }
    }

    private boolean isPrinterHost(String host) {
        DeviceInfo d = device;
        return d != null && host != null && !host.isEmpty() && (host.equals(d.addr) || host.equals(AP_HOST)
                || host.equalsIgnoreCase(hostName()) || host.equals(d.name));
    }

    private static String modelCode(DeviceInfo d) {
        Matcher m = MODEL_CODE.matcher(String.valueOf(d.model).toUpperCase(Locale.ROOT));
        return m.find() ? m.group(1) + m.group(2) + m.group(3).replace("PLUS", "") : "PRINTER";
    }

    private static int identity(DeviceInfo d) {
        return (String.valueOf(d.model) + '|' + d.addr).hashCode();
    }

    private String hostName() {
        return hostName(device);
    }

    private static String hostName(DeviceInfo d) {
        return modelCode(d) + "-" + String.format(Locale.ROOT, "%06X", identity(d) & 0xFFFFFF);
    }

    private String serialNumber() {
        return serialNumber(device);
    }

    /** The printer discovery finds on the network while no device is set. */
    static DeviceInfo networkPrinter() {
        return new DeviceInfo(networkModel, networkModel, 0, networkAddress);
    }

    static String serialNumber(DeviceInfo d) {
        return "ZS" + String.format(Locale.ROOT, "%08X", identity(d));
    }

    boolean rememberWifi(String ssid, String pwd, int security) {
        if (ssid == null || ssid.isEmpty()) return false;
        synchronized (lock) {
            wifiSsid = ssid;
            wifiPassword = pwd == null ? "" : pwd;
            wifiSecurity = security;
            return true;
        }
    }

    /** The printer's Wi-Fi report, as DistributionModel reads the printer's own one. */
    private String wifiJson() {
        synchronized (lock) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("status", wifiSsid == null ? "disconnected" : "connected");
            w.put("bonjour_name", hostName());
            if (wifiSsid != null) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("ssid", wifiSsid);
                p.put("security", wifiSecurity);
                p.put("password_set", !wifiPassword.isEmpty());
                w.put("parameter", p);
            }
            return gson.toJson(w);
        }
    }

    private Job begin(String kind) {
        synchronized (lock) {
            if (running != null) return null;
            running = new Job(kind);
            return running;
        }
    }

    private void end(Job job) {
        synchronized (lock) {
            if (running == job) running = null;
        }
    }

    private boolean cancel(String kind) {
        Job job = running;
        if (job == null || !job.kind.equals(kind)) return false;
        job.cancelled = true;
        return true;
    }

    /** One page's worth of time, reporting progress 25, 50 and 75; false once the job is cancelled. */
    private boolean work(Job job, int progressEvent) {
        for (int percent = 25; percent < 100; percent += 25) {
            if (job.cancelled) return false;
            try {
                Thread.sleep(Math.max(0, pageMillis / 4));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                job.cancelled = true;
                return false;
            }
            emit(progressEvent, percent);
        }
        return !job.cancelled;
    }

    private void emit(int eventType, Object data) {
        Event e = new Event();
        e.eventType = eventType;
        e.eventDataType = (data == null ? EventDataType.EVENT_DATA_NULL
                : data instanceof Integer ? EventDataType.EVENT_DATA_INT : EventDataType.EVENT_DATA_STRING).ordinal();
        e.data = data;
        realObject.onEventChange(e);
    }

    private File newJobDir(String kind) throws IOException {
        synchronized (lock) {
            File root = outRoot;
            if (root == null) throw new IOException("not initialised");
            int n = 1;
            String[] names = root.list();
            for (String name : names == null ? new String[0] : names) {
                if (name.startsWith(kind + "-")) {
                    try {
                        n = Math.max(n, Integer.parseInt(name.substring(kind.length() + 1)) + 1);
                    } catch (NumberFormatException ignored) {
                        // not a job folder
                    }
                }
            }
            File dir = new File(root, kind + "-" + n);
            if (!dir.mkdirs()) throw new IOException("cannot create " + dir);
            return dir;
        }
    }

    /** job.json beside the pages: what was asked, what was produced, how it ended. */
    private void writeJobLog(File dir, String kind, Map<String, Object> settings, List<Object> pages, String result) {
        if (dir == null) return;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("job", kind);
        log.put("device", device == null ? null : device.model);
        log.put("address", device == null ? null : device.addr);
        log.put("settings", settings);
        log.put("pages", pages);
        log.put("result", result);
        try {
            // written aside and moved in, so that job.json appears whole
            File part = new File(dir, "job.json.part");
            Files.write(part.toPath(), gson.toJson(log).getBytes(StandardCharsets.UTF_8));
            Files.move(part.toPath(), new File(dir, "job.json").toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException ignored) {
            // the pages are there; the log is a courtesy
        }
    }

    private static String extension(String path, String fallback) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 && dot < name.length() - 1 ? name.substring(dot).toLowerCase(Locale.ROOT) : fallback;
    }

    @DoNotInstrument
    static final class Job {
        final String kind;
        volatile boolean cancelled;

        Job(String kind) {
            this.kind = kind;
        }
    }

    /** The files of a print or fax job, END at its end; a wait restarts with each file or expectMore. */
    @DoNotInstrument
    static final class JobQueue {
        private final ArrayDeque<String> items = new ArrayDeque<>();
        private boolean more;
        private long lastActivity = System.nanoTime();

        synchronized void add(String item) {
            items.add(item);
            if (item == END) more = false;
            lastActivity = System.nanoTime();
            notifyAll();
        }

        synchronized void expectMore() {
            more = true;
            lastActivity = System.nanoTime();
            notifyAll();
        }

        synchronized void clear() {
            items.clear();
            more = false;
            notifyAll();
        }

        /** Nothing queued and nothing announced. */
        synchronized boolean isIdle() {
            return items.isEmpty() && !more;
        }

        /** The next item, TIMEOUT when none came in time, or null once the job is cancelled. */
        synchronized String take(Job job) {
            while (items.isEmpty()) {
                long left = lastActivity + enqueueTimeoutMillis * 1_000_000L - System.nanoTime();
                if (job.cancelled) return null;
                if (left <= 0) return TIMEOUT;
                try {
                    wait(Math.max(1, Math.min(50, left / 1_000_000)));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    job.cancelled = true;
                }
            }
            return items.poll();
        }
    }
}
