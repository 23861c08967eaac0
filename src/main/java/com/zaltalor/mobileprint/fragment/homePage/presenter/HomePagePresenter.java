/*
 * Drives the home page's printer status line and the dialogs that send the user to system
 * settings. The constructor takes the DeviceManager singleton and registers with the default
 * EventBus. Each StatusEvent then arrives on the main thread, where the handler reads the current
 * online device from BonjourUtils and passes a status title and toner value to the IHomePageView.
 * When the printer is online and this presenter's activity is on top, wenhao shows or hides a
 * status dialog. The other methods check Wi-Fi state or show AlertDialogs that open the app
 * details or Wi-Fi settings screens; detachView must be called to undo the EventBus registration.
 */
package com.zaltalor.mobileprint.fragment.homePage.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.StatusEvent;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.fragment.homePage.view.IHomePageView;

import dialog.DialogData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ResString;

public class HomePagePresenter extends BasePresenter<IHomePageView> {
    private static final String TAG = "HomePagePresenter";
    DeviceManager sdk;
    PrintBonjour bonjour;
    public static int tonerLow;
    public static int tonerRemain;
    /**
     * Host activity, used as the dialog context, to start settings intents and to compare against
     * the top activity; isActivityEnable checks it before the dialogs of setLocation2, setStorage,
     * setCamera, setWifi and setWifi1.
     */
    Activity activity;

    public HomePagePresenter(Activity activity, IHomePageView mView) {
        this.activity = activity;
        this.mView = mView;
        sdk = DeviceManager.getInstance();
        // This registration is paired with the unregister in detachView. Without that call, the
        // default EventBus keeps a reference to this presenter, and through it to the activity,
        // and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        // Leaving the bus before the base class detaches the view stops any further status events
        // from being handled on this presenter.
        EventBus.getDefault().unregister(this);
        super.detachView();
    }


    public void init(PrintBonjour b) {
        bonjour = b;
        // Adds the StatusMonitorManager singleton as an observer of the process-wide lifecycle, so
        // it receives the whole app's lifecycle events rather than those of this one activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(StatusMonitorManager.getInstance());

    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the view and dialogs can be touched
     * here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent event) {
        // Without a found device there is nothing to report, so the title is left as it was.
        if (!BonjourUtils.getInstance().isHasDevice()) return;
        PrintBonjour printBonjour = BonjourUtils.getInstance().getOnLineDevice();
        // The status comes from the online device, not from the event. A null status leaves the
        // view unchanged, and it also keeps the switch from dereferencing null.
        if (printBonjour.getPrinterStatus() == null) return;

        switch (printBonjour.getPrinterStatus()) {
            case PRINTER_ONLINE:
                if (mView != null) {
                    mView.setStatusTitle(ResString.getString(R.string.PT_PrinterStatus_Online), event.tonerRemain);
                }
                // Comparing hash codes tells whether this presenter's activity is the foreground
                // one, so a home page hidden behind another screen does not pop the dialog.
                if (activity.hashCode() == ActivityUtils.getTopActivity().hashCode()) {
                    wenhao();
                }
                break;
            case PRINTER_ERROR:
                if (mView != null) {
                    // When StatusMonitorManager flags the state as only a warning, the title still
                    // reads online; otherwise the fault tip is shown.
                    String title = StatusMonitorManager.getInstance().isWarning ?   ResString.getString(R.string.PT_PrinterStatus_Online)
                            : ResString.getString(R.string.PT_Fault_Tips);
                    // Unlike the other cases, the toner value is taken from the device's stored
                    // StatusEvent rather than from the incoming event.
                    mView.setStatusTitle(title, printBonjour.getStatusEvent().tonerRemain);
                }
                break;
            case PRINTER_LOST:
                if (mView != null) {
                    mView.setStatusTitle(ResString.getString(R.string.PT_PrinterStatus_Offline), event.tonerRemain);
                }
                break;
            case PRINTER_CONNECTING:
                if (mView != null) {
                    mView.setStatusTitle(ResString.getString(R.string.PT_Connecting), event.tonerRemain);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 是否有连接WiFi
     * 逻辑比较宽泛，只要打开WiFi就可以了
     */
    public boolean isWifiConnected(Context context) {
        // The WifiManager is fetched from the application context so that it does not hold on to
        // the caller's activity.
        WifiManager mWiFiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWiFiManager != null && mWiFiManager.isWifiEnabled()) {
            return true;
        } else {
            return false;
        }
    }


    public boolean isSetWifi() {
        WifiManager mWiFiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = mWiFiManager.getConnectionInfo();
        // A null connection info counts as address 0. An address of 0 means none has been
        // assigned, so Wi-Fi that is switched on but has not joined a network yields false.
        int ipAddress = wifiinfo == null ? 0 : wifiinfo.getIpAddress();
        return mWiFiManager.isWifiEnabled() && ipAddress != 0;
    }

    private class BluetoothSettingsListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Request code 10 routes the result back to the host activity's onActivityResult.
            activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), 10);
        }
    }


    /**
     * Builds the same dialog as setStorage, including the storage text in the message, but shows
     * it without checking isActivityEnable.
     */
    public void setInternet() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm opens this app's page in system settings, addressed by a URI of the form
                // package:<package name>, where the user can change its permissions.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        String no_location_permission_holder = ResString.getString(R.string.PT_iCloud_NotOpen_tip);
        // String.replace swaps every literal "%s" in the tip for the storage permission text. A
        // tip containing no "%s" is shown unchanged.
        builder.setMessage(no_location_permission_holder.replace("%s", ResString.getString(R.string.PT_Permissions_Storage_Tips)));
        builder.show();

    }


    /**
     * Location variant of the permission dialog. The guard skips it when the activity is destroyed
     * or finishing, because a dialog cannot be attached to a window that is going away; in that
     * case only a log line is written.
     */
    public void setLocation2() {
        if (isActivityEnable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            String no_location_permission_holder = ResString.getString(R.string.PT_iCloud_NotOpen_tip);
            builder.setMessage(no_location_permission_holder.replace("%s", ResString.getString(R.string.PT_Permissions_Location)));
            builder.show();
        } else {
            Log.i(TAG, "setLocation2: 当前Activity已销毁，不再展示 权限拒绝 弹窗");
        }

    }

    public boolean setLocation() {
        return true;
    }

    /**
     * Storage variant of the permission dialog, with the same guard, buttons and "%s" substitution
     * as setLocation2.
     */
    public void setStorage() {
        if (isActivityEnable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            String no_location_permission_holder = ResString.getString(R.string.PT_iCloud_NotOpen_tip);
            builder.setMessage(no_location_permission_holder.replace("%s", ResString.getString(R.string.PT_Permissions_Storage_Tips)));
            builder.show();
        } else {
            Log.i(TAG, "setStorage: 当前Activity已销毁，不再展示 权限拒绝 弹窗");
        }

    }

    public void setCamera() {
        if (isActivityEnable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            String no_location_permission_holder = ResString.getString(R.string.PT_iCloud_NotOpen_tip);
            // Here the placeholder is filled with the camera source string instead of a permission
            // name.
            builder.setMessage(no_location_permission_holder.replace("%s", ResString.getString(R.string.PT_ScanHistory_SourceCamera)));
            builder.show();
        }else {
            Log.i(TAG, "setCamera: 当前Activity已销毁，不再展示 权限拒绝 弹窗");
        }


    }

    /**
     * Asks the user to turn Wi-Fi on. Its title and message differ from the permission dialogs.
     */
    public void setWifi() {
        if (isActivityEnable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_WiFiClose_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the Wi-Fi settings screen for result under request code 10, so the
                    // activity is told when the user returns.
                    activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 10);
                }
            });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            builder.setMessage(ResString.getString(R.string.PT_WiFiClose_Tips));
            builder.show();
        }else {
            Log.i(TAG, "setWifi: 当前Activity已销毁，不再展示 权限拒绝 弹窗");
        }


    }

    /**
     * Same flow as setWifi, but with the not-open title and the not-connected tip text.
     */
    public void setWifi1() {
        if (isActivityEnable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 10);
                }
            });
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            builder.setMessage(ResString.getString(R.string.PT_NotConnectWiFi_Tips));
            builder.show();
        }else {
            Log.i(TAG, "setWifi1: 当前Activity已销毁，不再展示 权限拒绝 弹窗");
        }
    }


    // --------------------------------卡纸提示弹窗---------------------------------

    public void wenhao() {
        // Passing null asks StatusMonitorManager for a summary of the current status; the code
        // treats a null result as nothing to report.
        String[] message = StatusMonitorManager.getInstance().getStatusResume(null);
        if (message != null) {
            // The first two array elements are passed to the dialog, so a non-null result must
            // hold at least two entries. Both callbacks are no-ops, so closing the dialog triggers
            // nothing in this presenter.
            DialogData.showTishiKazhi(activity, message[0], message[1], ResString.getString(R.string.PT_Confirm_Btn), new DialogData.DialogClick() {
                @Override
                public void cancel() {

                }

                @Override
                public void successful() {

                }
            });
        } else {
            // With no summary, any dialog still on screen from an earlier event is hidden, so a
            // cleared condition does not leave a stale prompt.
            DialogData.hideTishiKazhi();
        }
    }

    /**
     * True only when an activity is held and it is neither destroyed nor finishing; false for a
     * null activity.
     */
    private boolean isActivityEnable() {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }
}
