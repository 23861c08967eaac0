/*
 * Loads scan and print history records through SingleObserverBean. Records whose files still exist
 * become HistoryBeans for the view, and records whose file is gone are purged. The raw record
 * lists from the latest load are cached in fields so that deleteScan and deletePrint can match
 * checked beans by id and remove their rows, which means a load must come before a delete. The
 * remaining methods check Wi-Fi and location state and show dialogs that send the user to system
 * settings or to the Wi-Fi search screen through the held Activity.
 */
package com.zaltalor.mobileprint.modules.myHome.history.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.myHome.history.bean.HistoryBean;
import com.zaltalor.mobileprint.modules.myHome.history.view.IHistoryView;
import com.zaltalor.mobileprint.utils.PermissionCheckUtils;

import db.PrintDao;
import db.PrintHistory;
import db.ScanDao;
import db.ScanHistory;
import db.SingleObserverBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.ResString;

public class HistoryPresenter extends BasePresenter<IHistoryView> implements IHistoryPresenter {
    String certificate;

    /**
     * Filled by the latest getScanList callback. deleteScan looks up rows here, so the list is
     * empty until a load has delivered.
     */
    List<ScanHistory> scanHistories = new ArrayList<>();
    /**
     * Same role for print records: set by getPrintList and read by deletePrint.
     */
    List<PrintHistory> printHistories = new ArrayList<>();

    Activity activity;

    public HistoryPresenter(Activity activity, IHistoryView mView) {
        this.mView = mView;
        this.activity = activity;
    }

    /**
     * 获取扫描历史
     */
    public void getScanList() {
        LogUtil.v("=============");
        List<HistoryBean> beanList = new ArrayList<>();
        SingleObserverBean.getInstance().getScanDaoList(new SingleObserverBean.SingleObserverCall<ScanHistory>() {
            @Override
            public void getDataList(List<ScanHistory> list) {
                // Clearing first means a repeated callback rebuilds the list instead of appending
                // duplicates.
                beanList.clear();
                scanHistories = list;
                for (ScanHistory scanHistory : list) {
                    File file = new File(scanHistory.getScanPath());
                    // A record whose file no longer exists is removed from the database and left
                    // out, so the list shows only files still on disk.
                    if (file.exists()) {
                        HistoryBean bean = new HistoryBean();
                        bean.setId(scanHistory.getId());
                        // Type "2" is labelled with the take-photo title; any other type shows the
                        // stored scan printer name.
                        if ("2".equals(scanHistory.getType())) {
                            bean.setType(ResString.getString(R.string.PT_Print_TakePhoto_Title));
                        } else
                        bean.setType(scanHistory.getScanPrintName());
                        // getUpdateTime is treated as epoch milliseconds and formatted in the
                        // default time zone; for example, 0 in UTC becomes "1970-01-01 00:00:00".
                        Date date = new Date(scanHistory.getUpdateTime());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        bean.setTime(sdf.format(date));
                        // The displayed name is the last path segment; for example,
                        // "/sdcard/scan/a.pdf" gives "a.pdf".
                        bean.setFileName(file.getName());
                        bean.setPath(scanHistory.getScanPath());
                        bean.setIsSuccess(scanHistory.getIsSuccess());
                        beanList.add(bean);
                    } else {
                        ScanDao.deleteHistory(scanHistory);
                    }
                }
                // The list reaches the view only while mView is set.
                if (mView != null) {
                    mView.getScanList(beanList);
                }
            }
        });
    }

    /**
     * 获取打印历史
     */
    public void getPrintList(String certificate) {
        // certificate must be non-null, since the filter below calls equals on it.
        this.certificate = certificate;
        List<HistoryBean> beanList = new ArrayList<>();
        SingleObserverBean.getInstance().getPrintDaoList(new SingleObserverBean.SingleObserverCall<PrintHistory>() {
            @Override
            public void getDataList(List<PrintHistory> list) {
                beanList.clear();
                // The cache keeps every print record, including those of other certificates that
                // are never shown.
                printHistories = list;
                for (PrintHistory printHistory : list) {
                    File file = new File(printHistory.getPrintPath());
                    LogUtil.v(file.getPath());
                    if (file.exists()) {
                        HistoryBean bean = new HistoryBean();
                        bean.setId(printHistory.getId());
                        bean.setType(printHistory.getPrintName());
                        Date date = new Date(printHistory.getUpdateTime());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        bean.setTime(sdf.format(date));
                        // Unlike scans, the name comes from the stored file name rather than from
                        // the path.
                        bean.setFileName(printHistory.getPrintFileName());
                        bean.setPath(printHistory.getPrintPath());
                        LogUtil.v(String.valueOf(printHistory.getIsSuccess()));
                        bean.setIsSuccess(printHistory.getIsSuccess());
                        // Only records carrying the current certificate are shown, but the
                        // missing-file purge in the else branch applies to every record regardless
                        // of certificate.
                        if (certificate.equals(printHistory.getCertificate())) {
                            beanList.add(bean);
                        }
                    } else {
                        PrintDao.deleteHistory(printHistory);
                    }
                }
                if (mView != null) {
                    mView.getPrintList(beanList);
                }
            }
        });
    }

    /**
     * 删除
     */
    public void deleteScan(List<HistoryBean> deleteList) {
        // deleteList is the displayed list with check flags. Unchecked beans form the new list,
        // and checked ones are matched by id against scanHistories and deleted from the database.
        // For example, a checked id 3 and an unchecked id 5 give the view [5] and delete row 3.
        List<HistoryBean> list = new ArrayList<>();
        for (int j = 0; j < deleteList.size(); j++) {
            if (!deleteList.get(j).isCheck()) {
                list.add(deleteList.get(j));
            }
            for (int i = 0; i < scanHistories.size(); i++) {
                // A checked bean with no matching cached row is dropped from the list, but nothing
                // is deleted.
                if (deleteList.get(j).isCheck() && deleteList.get(j).getId() == scanHistories.get(i).getId()) {
                    ScanDao.deleteHistory(scanHistories.get(i));
                }
            }
        }
        if (mView != null) {
            mView.getScanList(list);
        }
    }

    public void deletePrint(List<HistoryBean> deleteList) {
        // Same steps as deleteScan, using printHistories and PrintDao.
        List<HistoryBean> list = new ArrayList<>();
        for (int j = 0; j < deleteList.size(); j++) {
            if (!deleteList.get(j).isCheck()) {
                list.add(deleteList.get(j));
            }
            for (int i = 0; i < printHistories.size(); i++) {
                if (deleteList.get(j).isCheck() && deleteList.get(j).getId() == printHistories.get(i).getId()) {
                    PrintDao.deleteHistory(printHistories.get(i));
                }
            }
        }
        if (mView != null) {
            mView.getPrintList(list);
        }
    }

    /**
     * true:打开WiFi开关   false:WiFi关闭
     */
    public boolean isWifiConnected(Context context) {
        // Reports only whether the Wi-Fi radio is on, not whether it is connected; a missing
        // service counts as off.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != wifiManager && wifiManager.isWifiEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * true:已经打开WiFi开关 并且获得IP地址   false:没有获得IP地址
     */
    public boolean isSetWifi() {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();

        // ipAddress stays 0 when there is no connection info, and a 0 address counts as not
        // connected. Wi-Fi must therefore be enabled and have a nonzero address for true.
        int ipAddress = 0;
        if (info != null) {
            ipAddress = info.getIpAddress();
        }
        if (wifiManager.isWifiEnabled() && ipAddress != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置定位
     */
    public void setLocation() {
        // With location services on, the Wi-Fi search screen opens directly; otherwise a dialog
        // offers the location settings.
        if (PermissionCheckUtils.isLocationEnabled()){
            LogUtil.v("============================");
            StartJumpActivity.WifiSearchActivity(activity);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
            builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The settings screen opens only if some activity can handle the intent, so
                    // otherwise the tap does nothing. Its result returns to the activity with
                    // request code 1.
                    if (myIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(myIntent, 1);
                    }
                }
            });
            // A null listener leaves the cancel button simply closing the dialog.
            builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
            builder.setMessage(ResString.getString(R.string.PT_LocationInfoEnabledFalse_Tips));
            builder.show();
        }
    }

    /**
     * 设置网络
     */
    public void setWifi1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Request code 10 lets the activity's onActivityResult tell this return apart from
                // the location settings return (code 1).
                activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 10);
            }
        });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        builder.setMessage(ResString.getString(R.string.PT_NotConnectWiFi_Tips));
        builder.show();
    }

    /**
     * 设置网络
     */
    public void setWifi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResString.getString(R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // This uses plain startActivity, so unlike setWifi1 no result comes back to the
                // activity.
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        builder.setNegativeButton(ResString.getString(R.string.PT_Cancel_Btn), null);
        // The message is a template whose "%s" is replaced with "WiFi".
        builder.setMessage(ResString.getString(R.string.PT_iCloud_NotOpen_tip).replace("%s", "WiFi"));
        builder.show();
    }
}
