/*
 * Polls the selected printer on a background thread, works out whether it is online, fetches its
 * static and dynamic status through DeviceManager, and publishes any change to the shared online
 * device held by BonjourUtils. Each round works on a clone of that device and, under
 * BonjourUtils.onLineDeviceLock, drops its results if the shared device was replaced in the
 * meantime; otherwise it copies the new status over, posts the StatusEvent on EventBus and saves
 * the device as JSON in SPUtils. Lifecycle start and stop callbacks and posted PrintBonjour events
 * start, wake or stop the loop. getStatusResume and the 1820 helpers turn raw status codes into a
 * pair of localized strings (status text, resume hint) per model family, setting the public
 * warning and toner flags as a side effect.
 */
package com.zaltalor.lld;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import log.PrintLogCat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixteMex.printUtils.PrintUtils;

import sharepresenter.ShareCommon;

import utils.ConstantCode;
import utils.ResString;

/**
 * Process-wide singleton that observes a lifecycle owner and EventBus and keeps its current
 * polling worker in the thread field.
 */
public class StatusMonitorManager implements LifecycleObserver {
    private static String TAG = "StatusMonitorManager";
    /**
     * The lock and condition serve only as a sleep: the worker waits on them for up to 5 seconds
     * between rounds, and onStart signals them to force an early round.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition lockCondition = lock.newCondition();
    private DeviceManager deviceManager;
    /**
     * Holds the current worker. onStop sets it to null, and the worker compares it with itself
     * each round, so a stopped or replaced worker leaves its loop.
     */
    private volatile Thread thread;
    /**
     * Set by onStop and checked at several points in a round, so a stop takes effect before the
     * next slow device call.
     */
    private boolean onStop;
    /**
     * While true, the next round skips the wait, so a freshly started worker polls at once.
     */
    private boolean firstTime;
    /**
     * Public results written by getStatusResume and the 1820 helpers on the polling thread.
     * isWarning follows the last decoded code; the toner flags and tonerColorString are reset by
     * onStart and by a published change.
     */
    public boolean isWarning;
    public boolean isColorTonerOut;
    public boolean isKrColorTonerOut;
    public String tonerColorString;

    /**
     * The holder class is initialised on the first call, so the instance, and with it the EventBus
     * registration, is created lazily.
     */
    public static StatusMonitorManager getInstance() {
        return SingletonClassInstance.instance;
    }

    private static class SingletonClassInstance {
        private static final StatusMonitorManager instance = new StatusMonitorManager();
    }

    private StatusMonitorManager() {
        deviceManager = DeviceManager.getInstance();
        // Registering here means every PrintBonjour posted on the default EventBus reaches
        // onEventMainThread for as long as the process lives.
        EventBus.getDefault().register(this);
        BonjourUtils.getInstance().addCallBack(new BonjourUtils.BonjourCallBack() {
            @Override
            public void onChange(Collection<PrintBonjour> printBonjours, boolean isOnLine) {

            }

            @Override
            public void onOverTime() {

            }

            @Override
            public void onServiceFound(PrintBonjour s) {

            }

            @Override
            public boolean onStopFound() {
                return false;
            }
        });
        firstTime = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintBonjour event) {
        // Each PrintBonjour posted runs onStart on the main thread, which either starts a worker
        // or wakes the running one for an immediate round.
        PrintLogCat.v(TAG, "收到消息了:" + GsonUtils.toJson(event));
        onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Without a device known to BonjourUtils, nothing is started or woken.
        if (!BonjourUtils.getInstance().isHasDevice())
            return;

        if (thread == null) {
            PrintLogCat.w(TAG, "StatusMonitorManager线程启动");
            // Flags and toner results are reset before a new worker starts, so values from an
            // earlier session are not carried over.
            onStop = false;
            firstTime = true;
            isColorTonerOut =false;
            isKrColorTonerOut = false;
            tonerColorString = "";

            thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    do {
                        if (!firstTime) {
                            lock.lock();
                            try {
                                // The wait ends after 5 seconds or on signalAll from onStart. An
                                // interrupt from onStop is caught here, and the check below then
                                // ends the loop.
                                lockCondition.await(5, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                lock.unlock();
                            }
                        }
                        firstTime = false;
                        // thread != this catches a worker that onStop detached: even if onStart
                        // has since created a new worker, the old one quits without touching
                        // shared state.
                        if (onStop || thread != this)
                            break;

                        //获取打印机设备信息
                        PrintBonjour pb = BonjourUtils.getInstance().getOnlineDeviceClone();
                        if (pb == null || pb.getPrintIp().equals("0.0.0.0"))
                            continue;

                        pb.getPrinterStatus();
                        // Snapshot of the dynamic status before refreshing. It is compared below
                        // with the fetched status to decide whether the new one replaces it.
                        StatusEvent oldDynamicStatus = pb.getStatusEvent().clone();
                        pb.getStatusStatic().clone();


                        // online starts false, so an exception anywhere in detection leaves the
                        // device marked PRINTER_LOST.
                        boolean online = false;
                        try {
                            PrintLogCat.v(TAG,GsonUtils.toJson(pb));
                            if (pb.getConnectModel() == 1) {
                                // For connect model 1, DeviceManager is asked with the service
                                // name minus ".local.", e.g. "Printer.local." becomes "Printer".
                                String portName = pb.getServerName().replace(".local.", "");
                                online = deviceManager.getDeviceOnline(portName, pb.getConnectModel());//直连方式获取在线状态
                                if (online) {
                                    PrintLogCat.w(TAG, "当前为直连设备：在线(通过底层接口getDeviceOnline)");
                                } else {
                                    PrintLogCat.w(TAG, "当前为直连设备：离线(通过底层接口getDeviceOnline)");
                                }
                            }else if(pb.getConnectModel()==2){
                                // For connect model 2, BonjourUtils refreshes its connect model
                                // and its P2P flag decides the result.
                                BonjourUtils.getInstance().refreshConnectModelByInter();
                                if(BonjourUtils.getInstance().isP2pConnect()){
                                    online=true;
                                    PrintLogCat.w(TAG, "当前为P2P连接：在线");
                                }else{
                                    PrintLogCat.w(TAG, "当前为P2P连接：离线");
                                    online=false;
                                }
                            } else {
                                //通过ping的方式获取在线状态
                                for (int i = 0; i < 3; i++) {
                                    if (PrintUtils.ping(pb.getPrintIp(), ConstantCode.pingOver[i])) {
                                        PrintLogCat.v("ping", "在线？"+i);
                                        online = true;
                                        if (pb.getConnectModel() == 0) {
                                            // A model-0 device that answers is switched to model 3
                                            // and the clone becomes the shared online device, so
                                            // the change check below compares the clone against
                                            // itself.
                                            pb.setConnectModel(3);
                                            BonjourUtils.getInstance().setOnLineDevice(pb);
                                        }
                                        break;
                                    }
                                    PrintLogCat.v("ping", "不在线？"+i);
                                }
                                Log.v("foriegnBLE", "当前设备：" + (online? "在线" : "不在线"));
                                PrintLogCat.w(TAG, "当前设备：" + (online? "在线" : "不在线"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        pb.setPrinterStatus(online ? PrinterStatus.PRINTER_ONLINE : PrinterStatus.PRINTER_LOST);
                        // Going offline clears didGetStatusStatic, so the static status is fetched
                        // again after the printer comes back.
                        if (!online)
                            pb.setDidGetStatusStatic(false);

                        //在线设备是否发生变化
                        if (threadDeviceChanged(pb)) {
                            PrintLogCat.v(TAG,GsonUtils.toJson(pb));
                            continue;
                        }

                        //跳过的机型或离线设备：只同步状态并发出EventBus消息
                        if (onStop) break;
                        // The skip test uses pb.modelType, while getStatusResume asks
                        // DeviceManager for the model type.
                        if (StatusHelper.skipTypes.contains(pb.modelType) || pb.getPrinterStatus() == PrinterStatus.PRINTER_LOST) {
                            threadPostEventIfDeviceStatusChanged(pb);
                            continue;
                        }

                        //在线设备静态状态变化值
                        if (!pb.isDidGetStatusStatic()) {
                            // Static status is fetched only while the flag is false. It is
                            // accepted only when the parsed serial number is non-empty; a null
                            // reply or an empty serial leaves the flag false, so the next round
                            // retries.
                            String status_static = deviceManager.getDeviceStatusStatic();
                            if (status_static != null) {
                                DeviceStatusStatic dss = new Gson().fromJson(status_static, DeviceStatusStatic.class);
                                if (!TextUtils.isEmpty(dss.getSerialNumber())) {
                                    PrintLogCat.w(TAG, "Device Static Status:" + status_static);
                                    pb.setStatusStatic(dss);
                                    pb.setDidGetStatusStatic(true);
                                }
                            }
                        }

                        //在线设备是否发生变化
                        if (threadDeviceChanged(pb))
                            continue;

                        //在线设备动态状态变化值
                        if (onStop) break;
                        // Dynamic status is fetched every round. A null reply keeps the old
                        // StatusEvent, and a parsed one replaces it only when it differs from the
                        // snapshot by equals.
                        String status_dynamic = deviceManager.getDeviceStatus();
                        if (status_dynamic != null) {
                            StatusEvent se = GsonUtils.fromJson(status_dynamic, StatusEvent.class);
                            if (!se.equals(oldDynamicStatus)) {
                                PrintLogCat.w(TAG, "Device Dynamic Status:" + status_dynamic);
                                pb.setStatusEvent(se);
                            }
                        }

                        //在线设备是否发生变化
                        if (threadDeviceChanged(pb))
                            continue;

                        //在线设备状态不是ready
                        if (onStop) break;
                        // Any code that maps to a message, warnings such as low toner included,
                        // marks the clone PRINTER_ERROR before publishing.
                        String[] statusResume = getStatusResume(pb);
                        if (statusResume != null)
                            pb.setPrinterStatus(PrinterStatus.PRINTER_ERROR);

                        threadPostEventIfDeviceStatusChanged(pb);

                    } while (true);
                }
            };
            thread.start();
        } else {
            lock.lock();
            lockCondition.signalAll();
            lock.unlock();
        }
    }

    /**
     * Compares the clone with the shared online device by PrintBonjour.equals while holding
     * onLineDeviceLock. True means this round's data belongs to a device that is no longer
     * current.
     */
    private boolean threadDeviceChanged(PrintBonjour pb) {
        BonjourUtils bu = BonjourUtils.getInstance();
        bu.onLineDeviceLock.lock();
        PrintBonjour onLine = bu.getOnLineDevice();
        boolean result = !pb.equals(onLine);
        bu.onLineDeviceLock.unlock();
        return result;
    }

    /**
     * Holds onLineDeviceLock through the whole compare, copy and post, so readers of the shared
     * device see either all three values updated or none; the early return releases the lock
     * first.
     */
    private void threadPostEventIfDeviceStatusChanged(PrintBonjour pb) {
        BonjourUtils bu = BonjourUtils.getInstance();
        bu.onLineDeviceLock.lock();
        PrintBonjour onLine = bu.getOnLineDevice();

        if (!pb.equals(onLine)) {
            bu.onLineDeviceLock.unlock();
            return;
        }

        // Copied even when nothing else changed, because each round clones the shared device;
        // without this the next clone would fetch the static status again.
        onLine.setDidGetStatusStatic(pb.isDidGetStatusStatic());

        boolean changed = false;
        // The first difference is enough: printer status, then StatusEvent, then static status,
        // each by equals.
        if (!pb.getPrinterStatus().equals(onLine.getPrinterStatus()))
            changed = true;
        else if (!pb.getStatusEvent().equals(onLine.getStatusEvent()))
            changed = true;
        else if (!pb.getStatusStatic().equals(onLine.getStatusStatic()))
            changed = true;

        if (changed) {
            isColorTonerOut = false;
            isKrColorTonerOut = false;


            // The shared device takes the clone's values, so the saved JSON and later clones carry
            // the new status.
            onLine.setPrinterStatus(pb.getPrinterStatus());
            onLine.setStatusEvent(pb.getStatusEvent());
            onLine.setStatusStatic(pb.getStatusStatic());

            //像外宣播消息，以更新状态
            EventBus.getDefault().post(pb.getStatusEvent());
            // The updated shared device is stored as JSON under the key "BonjourData".
            SPUtils.getInstance().put("BonjourData", new Gson().toJson(onLine));
        }

        bu.onLineDeviceLock.unlock();
    }

    /**
     * Returns {status text, resume text} resolved through ResString, or null when nothing maps. A
     * null pb is replaced by a clone of the online device. The model type comes from
     * DeviceManager, and isWarning is set on the paths that look up a table.
     */
    public String[] getStatusResume(PrintBonjour pb) {
        if (pb == null)
            pb = BonjourUtils.getInstance().getOnlineDeviceClone();

        String[] status_resume = null;
        // For a missing or lost printer, the method returns null and isWarning keeps its old
        // value.
        if (pb != null && pb.getPrinterStatus() != PrinterStatus.PRINTER_LOST) {
            DeviceManager.model_type modelType = deviceManager.getDeviceModelType();
            if (StatusHelper.skipTypes.contains(modelType))
                return status_resume;

            if (pb.getStatusEvent() == null)
                return status_resume;

            if (StatusHelper.types_3020_4020.contains(modelType)) {
                HashMap dic = StatusHelper.types_3020_4020_sfp.contains(modelType) ? StatusHelper.statusStrings_3020_4020_sfp : StatusHelper.statusStrings_3020_4020_mfp;

                // For 3020/4020 models a statusCode of 0 falls back to tonerLow, e.g. statusCode 0
                // with tonerLow 2 gives code 2. The sfp or mfp table is chosen by model.
                int code = pb.getStatusEvent().statusCode == 0 ? pb.getStatusEvent().tonerLow : pb.getStatusEvent().statusCode;

                // The warning set here is {1, 2, 3}, built as an anonymous ArrayList; contains
                // compares boxed Integers by equals, so code 2 gives true.
                isWarning = new ArrayList<Integer>() {{
                    ArrayList al = this;
                    al.add(1);
                    al.add(2);
                    al.add(3);
                }}.contains(new Integer(code));


                // Each table entry is an int[2] of string resource ids, [0] the status and [1] the
                // resume hint; a code absent from the table yields null.
                int[] statusResumeId = (int[]) dic.get(code);
                return statusResumeId == null ? null : new String[]{ResString.getString(statusResumeId[0]), ResString.getString(statusResumeId[1])};
            } else if (StatusHelper.types_1820.contains(modelType)) {
                // 墨粉盒状态位
                if ((pb.getStatusEvent().statusCode & 0x40000) > 0) {
                    // With bit 0x40000 set, the whole statusCode goes to the cartridge decoder,
                    // and isWarning is not updated on this path.
                    return statusStringsForiCartridgeStatus_1820_sfp(pb.getStatusEvent().statusCode);
                } else {
                    int code = pb.getStatusEvent().statusCode;
                    // Codes below 9 are negated, e.g. 3 becomes -3 and 8 becomes -8. Below 9 and
                    // not 8, a tonerLow from 1 to 254 sends the toner-low helper the answer
                    // instead, e.g. statusCode 0 with tonerLow 0x15.
                    if (code < 9) {
                        code = -code;
                        if (pb.getStatusEvent().statusCode != 8 && pb.getStatusEvent().tonerLow > 0 && pb.getStatusEvent().tonerLow < 255) {
                            return statusStringsTonnerLowStatus_1820_sfp(pb.getStatusEvent().tonerLow);
                        }
                    }
                    // Warnings here are -8 (statusCode 8) and 9. The sfp or ADF table is then
                    // chosen by model.
                    isWarning = new ArrayList<Integer>() {{
                        ArrayList al = this;
                        al.add(-8);
                        al.add(9);
                    }}.contains(new Integer(code));

                    HashMap dic = StatusHelper.types_1820_sfp.contains(modelType) ? StatusHelper.statusStrings_1820_sfp : StatusHelper.statusStrings_1820_ADF;
                    int[] statusResumeId = (int[]) dic.get(code);

                    return statusResumeId == null ? null : new String[]{ResString.getString(statusResumeId[0]), ResString.getString(statusResumeId[1])};
                }
            } else {
                // Worked cases: statusCode 5 with tonerLow 2 gives code1 -2, so code -2;
                // statusCode 2, or tonerLow 0, gives the statusCode itself; 16, 17, 18 and 22
                // become statusCode*10 plus 1 for 5103_SFP or plus 2 otherwise, e.g. 17 becomes
                // 171 or 172; any other code of 9 or more is capped at 32, e.g. 40 becomes 32.
                int code1 = 0;
                int code2 = 0;
                if (pb.getStatusEvent().statusCode < 9) {
                    if (pb.getStatusEvent().statusCode != 2 && pb.getStatusEvent().tonerLow != 0)
                        code1 = -pb.getStatusEvent().tonerLow;
                    else
                        code2 = pb.getStatusEvent().statusCode;
                } else if (pb.getStatusEvent().statusCode != 16 && pb.getStatusEvent().statusCode != 17 && pb.getStatusEvent().statusCode != 18 && pb.getStatusEvent().statusCode != 22) {
                    code2 = pb.getStatusEvent().statusCode >= 32 ? 32 : pb.getStatusEvent().statusCode;
                } else
                    code2 = pb.getStatusEvent().statusCode * 10 + (modelType == DeviceManager.model_type.model_type_5103_SFP ? 1 : 2);
                int code = code1 == 0 ? code2 : code1;

                // The default warning codes are -1, -2 and -3. Both 2700 SFP variants and the four
                // 2700 MFP variants narrow this to -1 alone.
                ArrayList<Integer> warningList = new ArrayList<Integer>() {{
                    ArrayList al = this;
                    al.add(-1);
                    al.add(-2);
                    al.add(-3);
                }};

                if (modelType == DeviceManager.model_type.model_type_2013_SFP_2700 || modelType == DeviceManager.model_type.model_type_2013_SFP_2700_BLE)
                    warningList = new ArrayList<Integer>() {{
                        ArrayList al = this;
                        al.add(-1);
                    }};
                else if (modelType == DeviceManager.model_type.model_type_2013_MFP_FB_2700 ||
                        modelType == DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700 ||
                        modelType == DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE ||
                        modelType == DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE)
                    warningList = new ArrayList<Integer>() {{
                        ArrayList al = this;
                        al.add(-1);
                    }};

                isWarning = warningList.contains(new Integer(code));
                // The 2700 SFP variants use their own table, the four 2700 MFP variants theirs,
                // and every other model uses StatusHelper.statusStrings.
                HashMap dic =
                        modelType == DeviceManager.model_type.model_type_2013_SFP_2700 ||
                                modelType == DeviceManager.model_type.model_type_2013_SFP_2700_BLE ?
                                StatusHelper.statusStrings_2013_2700_sfp :
                                modelType == DeviceManager.model_type.model_type_2013_MFP_FB_2700 ||
                                        modelType == DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700 ||
                                        modelType == DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE ||
                                        modelType == DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE ?
                                        StatusHelper.statusStrings_2013_2700_mfp : StatusHelper.statusStrings;

                int[] statusResumeId = (int[]) dic.get(code);

                return statusResumeId == null ? null : new String[]{ResString.getString(statusResumeId[0]), ResString.getString(statusResumeId[1])};
            }
        }
        // Reached only when no device is available or it is PRINTER_LOST.
        return status_resume;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // The flag plus interrupt cut short the 5-second wait. Dropping the reference lets the
        // next onStart create a fresh worker; a worker in the middle of a device call finishes
        // that call before it sees the flag.
        if (thread != null) {
            PrintLogCat.w(TAG, "StatusMonitorManager()线程停止");
            onStop = true;
            thread.interrupt();
            thread = null;
        }
    }


    /**
     * Reads four 4-bit fields (or debug overrides) and takes the first state found across colours
     * in the order 1, 2, 3, 5, 6. It lists the matching colours in the order Yr, Mr, Cr, kr and
     * puts the list into the chosen template in place of %s. Returns null if no field holds one of
     * those states.
     */
    public String[] statusStringsForiCartridgeStatus_1820_sfp(int value) {
        int et_black, et_green, et_red, et_yellow;

        // In debug builds with the debug choice key present, the ShareCommon values replace the
        // decoded fields.
        if (ShareCommon.isDebug && ShareCommon.debugChoices.containsKey("状态监视器测试")) {
            et_black = ShareCommon.et_black;
            et_green = ShareCommon.et_green;
            et_red = ShareCommon.et_red;
            et_yellow = ShareCommon.et_yellow;
        } else {
            // 每种颜色占4位：黄0-3，红4-7，青8-11，黑12-15
            et_yellow = (value & 0xf) >> 0;
            et_black = (value & 0xf000) >> 12;
            et_green = (value & 0xf00) >> 8;
            et_red = (value & 0xf0) >> 4;
        }

        String lowTonnerColor = "";
        // Example 0x1301: black 1, green 3, red 0, yellow 1. State 1 wins although green is 3,
        // giving Yr plus and_2 plus kr in the status_n_error_tonner_no template.
        if (et_black == 1 ||
                et_yellow == 1 ||
                et_red == 1 ||
                et_green == 1) {

            if (et_yellow == 1)
                lowTonnerColor = lowTonnerColor + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);

            // The separator before a colour is status_n_error_tonner_and if a later colour shares
            // the state and and_2 if it is the last, and it is dropped while the list is still
            // empty. Yellow, red and black at state 2 give Yr, and, Mr, and_2, kr.
            if (et_red == 1) {
                String and;
                if (et_green == 1 || et_black == 1)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            }

            if (et_green == 1) {
                String and;
                if (et_black == 1)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            }

            if (et_black == 1) {
                String and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);
                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_kr);
            }

            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_no).replace("%s", lowTonnerColor), ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        } else if (et_black == 2 ||
                et_yellow == 2 ||
                et_red == 2 ||
                et_green == 2) {

            if (et_yellow == 2)
                lowTonnerColor = lowTonnerColor + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);

            if (et_red == 2) {
                String and;
                if (et_green == 2 || et_black == 2)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            }

            if (et_green == 2) {
                String and;
                if (et_black == 2)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            }

            if (et_black == 2) {
                String and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);
                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_kr);
            }

            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_mismatch).replace("%s", lowTonnerColor), ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        } else if (et_black == 3 ||
                et_yellow == 3 ||
                et_red == 3 ||
                et_green == 3) {

            if (et_yellow == 3)
                lowTonnerColor = lowTonnerColor + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);

            if (et_red == 3) {
                String and;
                if (et_green == 3 || et_black == 3)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            }

            if (et_green == 3) {
                String and;
                if (et_black == 3)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            }

            if (et_black == 3) {
                String and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);
                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_kr);
                // State 3 also sets isKrColorTonerOut when black is out. The state 3, 5 and 6
                // branches each set isColorTonerOut and tonerColorString.
                isKrColorTonerOut = true;
            }

            isColorTonerOut = true;
            tonerColorString = lowTonnerColor;

            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", lowTonnerColor), ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        } else if (et_yellow == 5 ||
                et_red == 5 ||
                et_green == 5) {

            // States 5 and 6 check only yellow, red and green and use the same out template as
            // state 3.
            if (et_yellow == 5)
                lowTonnerColor = lowTonnerColor + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);

            if (et_red == 5) {
                String and;
                if (et_green == 5)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            }

            if (et_green == 5) {
                String and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);
                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            }

            isColorTonerOut = true;
            tonerColorString = lowTonnerColor;

            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", lowTonnerColor), ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }else if(et_red == 6 ||
                et_yellow == 6 ||
                et_green == 6 ){
            // State 6 follows the same colour order and separator rule as state 5.
            if (et_yellow == 6)
                lowTonnerColor = lowTonnerColor + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);

            if (et_red == 6) {
                String and;
                if (et_green == 6)
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
                else
                    and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            }

            if (et_green == 6) {
                String and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);
                lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            }

            isColorTonerOut = true;
            tonerColorString = lowTonnerColor;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", lowTonnerColor), ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};

        }

        // Reached when no field holds 1, 2, 3, 5 or 6, e.g. value 0.
        return null;
    }

    /**
     * Checks ranges from high to low. From 0x20 up, a fixed colour set is reported out and
     * isWarning stays false: 0xE0+ gives Yr, Mr, Cr; 0xC0+ gives Yr, Mr; 0xA0+ gives Yr, Cr; 0x80+
     * gives Yr; 0x60+ gives Mr, Cr; 0x40+ gives Mr; 0x20+ gives Cr.
     */
    public String[] statusStringsTonnerLowStatus_1820_sfp(int value) {
        // In debug builds with the debug choice key present, -1 is replaced by 9, which decodes to
        // Yr and kr.
        if (ShareCommon.isDebug && value == -1 && ShareCommon.debugChoices.containsKey("状态监视器测试"))
            value = 9;

        isWarning = false;
        if (value >= 0xE0) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_and)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_and)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }

        if (value >= 0xC0) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_and)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }

        if (value >= 0xA0) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_and)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }

        if (value >= 0x80 ) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }

        if (value >= 0x60 ) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_and)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }

        if (value >= 0x40 ) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }

        if (value >= 0x20 ) {
            String color = ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            isColorTonerOut = true;
            tonerColorString = color;
            return new String[]{ResString.getString(DirectOffice.R.string.status_n_error_tonner_out).replace("%s", color)
                    , ResString.getString(DirectOffice.R.string.resume_n_error_tonner)};
        }


        // Values below 0x20 are warnings, including those that return null below.
        isWarning = true;

        // Bit 0x10 is removed, then bits 8, 4, 2 and 1 add Yr, Mr, Cr and kr. Example 0x15: value2
        // is 5, giving Mr, then kr after and_2, so "Mr and_2 kr".
        int value2 = value;
        if (value2 > 0x0F)
            value2 = value - 0x10;

        String lowTonnerColor = "";
        if (value2 > 0x07) {
            lowTonnerColor = lowTonnerColor + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Yr);
            value2 = value2 - 0x08;
        }

        if (value2 > 0x03) {
            String and;
            // The separator is status_n_error_tonner_and if a lower bit remains and and_2
            // otherwise. Value2 6 gives Mr (its separator is dropped on the empty list), then
            // and_2, then Cr.
            if (value2 > 0x04)
                and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
            else
                and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

            lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Mr);
            value2 = value2 - 0x04;
        }

        if (value2 > 0x01) {
            String and;
            if (value2 > 0x02)
                and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and);
            else
                and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);

            lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Cr);
            value2 = value2 - 0x02;
        }

        if (value2 > 0x00) {
            String and = ResString.getString(DirectOffice.R.string.status_n_error_tonner_and_2);
            lowTonnerColor = lowTonnerColor + (lowTonnerColor == "" ? "" : and) + ResString.getString(DirectOffice.R.string.status_n_error_tonner_kr);
        }


        // 0x11 to 0x1F give low toner plus comma plus waste, with the low_waste hint. Exactly 0x10
        // gives waste only, 0x01 to 0x0F give low toner, and 0 or a negative value returns null.
        String tip = "";
        String tonner = "";
        if (value > 0x10 && value < 0x20) {
            tip = ResString.getString(DirectOffice.R.string.resume_n_error_Tonner_low_waste);
            tonner = ResString.getString(DirectOffice.R.string.status_n_error_tonner_low).replace("%s",lowTonnerColor)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_Comma)
                    + ResString.getString(DirectOffice.R.string.status_n_error_tonner_waste);
        } else if (value == 0x10) {
            tip = ResString.getString(DirectOffice.R.string.resume_n_error_Tonner_waste);
            tonner = ResString.getString(DirectOffice.R.string.status_n_error_tonner_waste);
        } else if (value < 0x10 && value > 0x00) {
            tip = ResString.getString(DirectOffice.R.string.resume_n_error_cp_Tonner_low);
            tonner = ResString.getString(DirectOffice.R.string.status_n_error_tonner_low).replace("%s",lowTonnerColor);
        }
        else{
            return null;
        }

        return new String[]{tonner,tip};
    }

    /**
     * Returns false with no current device and for the four listed 2013 models and
     * model_type_unkown; every other model type returns true.
     */
    public static boolean isHasTonerRemain() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        if(deviceManager.currentDevice == null)
            return false;

        switch (deviceManager.getDeviceModelType()) {
            case model_type_2013_SFP:
            case model_type_2013_MFP_FB:
            case model_type_2013_MFP_FB_ADF:
            case model_type_2013_MFP_FB_ADF_FAX:
            case model_type_unkown:
                return false;
            default:
                return true;
        }
    }

    /**
     * Returns true only for model_type_5103_MFP_FB_BLE, and false when there is no current device.
     */
    public static boolean isHasDrumRemain() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        if(deviceManager.currentDevice == null)
            return false;

        return deviceManager.getDeviceModelType() == DeviceManager.model_type.model_type_5103_MFP_FB_BLE;
    }

    /**
     * Returns true only for the listed 1820 and 2023 model types, and false when there is no
     * current device.
     */
    public static boolean isColorPrinter() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        if(deviceManager.currentDevice == null)
            return false;

        switch (deviceManager.getDeviceModelType()){
            case model_type_1820_SFP:
            case model_type_1820_MFP_FB:
            case model_type_1820_MFP_FB_ADF_DUPLEX:
            case model_type_1820_MFP_FB_ADF:
            case model_type_1820_MFP_ULTIMATE:
            case model_type_1820_SFP_SUOYUAN:
            case model_type_1820_MFP_FB_ADF_DUPLEX_SUOYUAN:
            case model_type_2023_SFP_LCD:
            case model_type_2023_SFP_LED:
            case model_type_2023_MFP_FB:
            case model_type_2023_MFP_FB_ADF:
            case model_type_2023_MFP_ULTIMATE:
                return true;
            default:
                return false;
        }
    }
}
