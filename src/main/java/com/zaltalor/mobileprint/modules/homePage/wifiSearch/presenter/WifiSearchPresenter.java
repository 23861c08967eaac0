/*
 * Keeps the Wi-Fi search view's list of discovered printers current. The constructor registers a
 * Bonjour callback and an EventBus subscriber, and a found service, a Bonjour change or a
 * StatusEvent all lead to refreshData. On the UI thread, refreshData snapshots the BonjourUtils
 * map, keeps only supported models whose type is not hidden, and hands the result to the view.
 * detachView must be called to undo both registrations. setLocation sends the user to the device
 * search screen or, when location services are off, to the system location settings.
 */
package com.zaltalor.mobileprint.modules.homePage.wifiSearch.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.StatusEvent;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.view.IWifiSearchView;
import com.zaltalor.mobileprint.utils.PermissionCheckUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ResString;

public class WifiSearchPresenter extends BasePresenter<IWifiSearchView> implements IWifiSearchPresenter {
    /**
     * Used to post work to the UI thread, build dialogs and start activities, so it must stay
     * valid while callbacks can arrive.
     */
    Activity activity;
    /** Held so detachView can take it off the BonjourUtils singleton again. */
    private final BonjourUtils.BonjourCallBack bonjourCallBack;

    /**
     * The view is assigned before any registration, so a callback arriving at once already has a
     * view to refresh.
     */
    public WifiSearchPresenter(Activity activity, IWifiSearchView mView) {
        this.activity = activity;
        this.mView = mView;
        BonjourUtils.getInstance().addCallBack(bonjourCallBack = new BonjourUtils.BonjourCallBack() {
            @Override
            public void onServiceFound(PrintBonjour bonjour) {
                refreshData();
            }

            @Override
            public boolean onStopFound() {
                return false;
            }

            // Both arguments are ignored; refreshData rebuilds the whole list from the
            // BonjourUtils map instead.
            @Override
            public void onChange(Collection<PrintBonjour> bonjours, boolean flag) {
                refreshData();
            }

            // A timeout triggers no refresh, so the view keeps whatever list it last received.
            @Override
            public void onOverTime() {

            }
        });

        // EventBus and BonjourUtils keep a reference to this presenter until detachView
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        // Stops StatusEvent and Bonjour delivery, pairing with the constructor's registrations.
        EventBus.getDefault().unregister(this);
        BonjourUtils.getInstance().removeCallBack(bonjourCallBack);

        // Unregistering first means no new refresh starts from these sources during
        // BasePresenter's teardown, though a refresh already posted to the UI thread can still run
        // afterward.
        super.detachView();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread; the event's contents are never read, so any
     * StatusEvent causes a full rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent event) {
        refreshData();
    }

    /**
     * With location services on, the device search opens directly with false; otherwise a
     * confirm/cancel dialog offers the location settings screen.
     */
    public void setLocation() {
        if (PermissionCheckUtils.isLocationEnabled()){
            StartJumpActivity.BAPSearchDeviceActivity(activity, false);
        }else {
            final AlertDialog.Builder builder =new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // When no activity can handle the settings intent, the tap does nothing
                    // instead of raising ActivityNotFoundException; request code 1 reports back to
                    // the activity's onActivityResult.
                    if (intent.resolveActivity(activity.getPackageManager())!=null){
                        activity.startActivityForResult(intent,1);
                    }
                }
            });
            // A null listener makes Cancel only dismiss the dialog.
            builder.setNegativeButton( ResString.getString(R.string.PT_Cancel_Btn), null);
            builder.setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips));
            builder.show();
        }
    }

    /**
     * All of the work, both reading the map and calling the view, runs inside one UI-thread
     * runnable, so callers on any thread can call this.
     */
    public void refreshData() {
        activity.runOnUiThread(() -> {
            List<PrintBonjour> data = new ArrayList<>();
            final List<PrintBonjour> list = new ArrayList<>();
            // Copying the values gives the loop a fixed list to index, so changes to the map
            // during the loop do not affect it.
            data.addAll(BonjourUtils.getInstance().getBonjourMap().values());
            for (int a = 0; a < data.size(); a++) {
                // Unsupported names are dropped before getModelType is ever asked about them.
                if (DeviceManager.getInstance().isSupportedModel(data.get(a).getPrintName())) {
                    DeviceManager.model_type model_typeL = DeviceManager.getInstance().getModelType(data.get(a).getPrintName());
                    String name = data.get(a).getPrintName();

                    // Supported models of these types are not listed
                    List<DeviceManager.model_type> hideList = new ArrayList<DeviceManager.model_type>() {{
                        add(DeviceManager.model_type.model_type_2013_SFP_2700_BLE);
                        add(DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE);
                        add(DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE);

                        add(DeviceManager.model_type.model_type_2023_SFP_LCD);
                        add(DeviceManager.model_type.model_type_2023_SFP_LED);
                        add(DeviceManager.model_type.model_type_2023_MFP_FB);
                        add(DeviceManager.model_type.model_type_2023_MFP_FB_ADF);
                        add(DeviceManager.model_type.model_type_2023_MFP_ULTIMATE);
                    }};

                    // For example, a supported printer of type model_type_2023_SFP_LED is skipped,
                    // while a supported printer of any type missing from hideList is added; order
                    // follows the map's iteration order.
                    if (!hideList.contains(model_typeL)) {
                        list.add(data.get(a));
                    }
                }
            }
            // The view may be gone by the time the runnable runs; in that case the filtered list
            // is simply discarded.
            if (mView != null) {
                mView.getDataList(list);
            }

        });

    }

    /**
     * Returns true only when Wi-Fi is enabled and the connection has a non-zero IPv4 address;
     * Wi-Fi switched on but not joined to any network reports 0 and gives false, and a null
     * WifiInfo counts as 0.
     */
    public boolean isWifiConnected(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        return wifiManager.isWifiEnabled() && ipAddress != 0;
    }

    public void startSearch() {

    }

    public void stopSearch() {

    }
}
