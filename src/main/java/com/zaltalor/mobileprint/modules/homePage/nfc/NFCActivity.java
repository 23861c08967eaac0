/*
 * Handles an NFC tag that names a printer and connects the phone to it over Wi-Fi Direct while a
 * 20-second progress animation runs. initByNfc reads the tag and accepts it only if some record
 * contains this app's package name and the first record splits into a name and a MAC on '/'. It
 * then passes them to connectPrinter, which checks Wi-Fi, location service and location
 * permission. The dialog and permission callbacks re-enter connectPrinter with the saved name and
 * MAC. A printer already known by MAC ends the flow at once. Otherwise a successful link restarts
 * Bonjour discovery, and the activity closes once the matching printer is found and posted on
 * EventBus.
 */
package com.zaltalor.mobileprint.modules.homePage.nfc;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mg.mobileapp.R;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.TimeOutSubscriber;
import com.zaltalor.mobileprint.modules.homePage.nfc.presenter.NFCPresenter;
import com.zaltalor.mobileprint.modules.homePage.nfc.view.INFCView;
import com.zaltalor.mobileprint.utils.PermissionCheckUtils;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import log.PrintLogCat;

import org.greenrobot.eventbus.EventBus;

import progress.CompletedView;

import ixteMex.wifi.WifiDirectPresenter;

import utils.ResString;

public class NFCActivity extends BaseMvpActivity<NFCPresenter> implements INFCView {
    private static String TAG = "NFCActivity";
    private CompletedView completedView;
    private ValueAnimator animator;
    /**
     * Printer name and MAC read from the tag, kept so connectPrinter can be retried after the
     * settings screen or the permission prompt returns.
     */
    private String p2pNameString = "";
    private String p2pMacString = "";
    /**
     * Stays -1 until the location permission has been checked or answered.
     */
    private int permissionResult = -1;
    /**
     * Held so that onDestroy can unregister it if the activity closes before the printer is found.
     */
    private BonjourUtils.BonjourCallBack bonjourCallBack;
    @Override
    public int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.activity_nfc;
    }
    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        completedView = findViewById(R.id.tasks_view);
        //progess给宽高赋值
        completedView.getLayoutParams().width  = ScreenUtils.getScreenWidth() *50/100;
        completedView.getLayoutParams().height = ScreenUtils.getScreenWidth() *50/100;
        // The radius is 40% of the width: on a 1080-pixel-wide screen the view is 540 wide and the
        // radius is 216.
        completedView.setRadius(completedView.getLayoutParams().width * 40/100.0F);
        findViewById(DirectOffice.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NFCActivity.this.onBackPressed();
            }
        });
        // The launching intent is handled here, and onNewIntent passes later intents through the
        // same path.
        initByNfc(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.w("ceshi","onNewIntent");
        initByNfc(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further progress updates to completedView after the activity goes away.
        if (animator != null){
            animator.cancel();
        }
        if (bonjourCallBack != null) {
            BonjourUtils.getInstance().removeCallBack(bonjourCallBack);
        }
        super.onDestroy();

    }

    /**
     * 根据NFC意向进行一些操作
     * @param intent
     */
    private void initByNfc(Intent intent){
        // isFinish records that a connection attempt started; if it is still false after the try
        // block, the method shows a failure toast and closes the activity.
        boolean isFinish = false;
        // Set when any tag record contains this app's package name.
        boolean flag = false;
        // Cleared so that a retry never reuses the printer from a previous tag.
        p2pNameString ="";
        p2pMacString ="";
        try {
            if (animator != null)
                animator.cancel();
            // Progress climbs linearly from 0 to 95 over 20 seconds, about 4.75 per second, so the
            // animation alone never shows 100.
            animator = ValueAnimator.ofInt(0, 95).setDuration(20000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    completedView.setProgress((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
            Log.w("ceshi","intent.getAction()" + intent.getAction());
            // Only NDEF or tech discovery intents are read; any other action falls through to the
            // failure path.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                    || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                ReadNFC readNFC = new ReadNFC();
                String[] nfcContent = readNFC.readNFCTag(intent);
                if (nfcContent != null) {
                    //判断是否有内容包含本应用包名
                    for (String nfcContentStr : nfcContent) {
                        PrintLogCat.w(TAG, "nfcContent:" + nfcContentStr);
                        if (nfcContentStr != null && nfcContentStr.contains(getPackageName())) {
                            flag = true;
                        }
                    }
                    //第一条内容格式为 名称/MAC地址
                    String[] token = nfcContent[0].split("/");
                    // The package-name marker and a two-part first record are both required before
                    // a connection is attempted.
                    if (flag && token.length == 2) {
                        isFinish = true;
                        this.connectPrinter(token[0], token[1]);
                    }
                }
            }
        } catch (Exception e) {
            // isFinish stays false unless connectPrinter was reached, so an exception before that
            // ends in the failure path.
            PrintLogCat.w(TAG, "initByNfc: " + e);
        }
        if (!isFinish) {
            animator.cancel();
            ToastUtils.showShort(ResString.getString(com.zaltalor.mobileprint.R.string.PT_AddDevice_ConnectedToWiFi_Failed));
            this.finish();
        }
    }

    /**
     * Runs three checks in turn: Wi-Fi on, location service on and, on API 23 and above, fine
     * location granted. Each failed check pauses the animation, asks the user and returns, and the
     * result callbacks call this method again with the saved name and MAC.
     */
    private void connectPrinter(String ssid,String bssid){
        p2pNameString = ssid;
        p2pMacString = bssid;
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null || !wifiManager.isWifiEnabled()){//判断WiFi状态是否开启
            animator.pause();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(ResString.getString(com.zaltalor.mobileprint.R.string.PT_WiFiClose_Title));
            builder.setPositiveButton(ResString.getString(com.zaltalor.mobileprint.R.string.PT_Confirm_Btn), (dialog, which) -> {
                //打开wi-fi设置界面的监听
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                // The request code 100 is not checked in onActivityResult; any return from the
                // settings screen re-runs connectPrinter.
                startActivityForResult(wifiSettingsIntent,100);
            });
            builder.setNegativeButton(ResString.getString(com.zaltalor.mobileprint.R.string.PT_Cancel_Btn), (dialog, which) -> {
                finish();
            });
            builder.setMessage(ResString.getString(com.zaltalor.mobileprint.R.string.PT_WiFiClose_Tips));
            builder.show();
            return;
        }
        //判断地理位置服务是否开启
        if (!PermissionCheckUtils.isLocationEnabled()) {
            animator.pause();
            showGrantLocationDlg(ResString.getString(com.zaltalor.mobileprint.R.string.PT_LocationInfoEnabledFalse_Tips));
            return;
        }
        if(Build.VERSION.SDK_INT >= 23){//判断地理位置服务权限是否打开
            permissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                // onRequestPermissionsResult reads the first result without checking this request
                // code 300.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},300);
                animator.pause();
                return;
            }
        }
        //判定是否连接同一个打印机逻辑
        PrintBonjour bonjour = BonjourUtils.getInstance().getDeviceByMacAddress(p2pMacString);
        if (bonjour != null && bonjour.getConnectModel()==1) {
            BonjourUtils.getInstance().setOnLineDevice(bonjour);
            // Posting the device lets EventBus subscribers update their connection status.
            EventBus.getDefault().post(bonjour);//发送修改状态
            ToastUtils.showShort(ResString.getString(com.zaltalor.mobileprint.R.string.PT_ConnectedTheSamePrinter_Tip));
            this.finish();
            return;
        }
        // Resumes progress that an earlier check paused, for when this method runs again after a
        // dialog or permission prompt.
        if(animator.isPaused())
            animator.resume();
        PrintLogCat.w(TAG,"准备连接WLAN直连");
        try {
            // The subscriber times out after 60 seconds, and the emitted string is later compared
            // with each discovered printer's IP.
            WifiDirectPresenter.getInstance().connect(ssid,bssid)
                    .subscribe(new TimeOutSubscriber<String>(NFCActivity.this, 60, TimeUnit.SECONDS) {
                        @Override
                        public void onNext(String s) {
                            // Discovery is restarted so that the printer reached over the new link
                            // is reported to the callback registered below.
                            BonjourUtils.getInstance().restart();
                            bonjourCallBack = new BonjourUtils.BonjourCallBack() {
                                @Override
                                public void onServiceFound(PrintBonjour printBonjour) {
                                    // Only a service with the emitted IP and connect model 2
                                    // completes the flow; other finds are ignored while discovery
                                    // continues.
                                    if (printBonjour.getPrintIp().equals(s) && printBonjour.getConnectModel() == 2) {
                                        BonjourUtils.getInstance().setOnLineDevice(printBonjour);
                                        EventBus.getDefault().post(printBonjour);
                                        // Unregistering here stops later finds from acting on an
                                        // activity that is already closing.
                                        BonjourUtils.getInstance().removeCallBack(this);
                                        NFCActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onOverTime() {
                                }

                                @Override
                                public void onChange(Collection<PrintBonjour> collection, boolean apChang) {
                                }

                                @Override
                                public boolean onStopFound() {
                                    return false;
                                }
                            };
                            BonjourUtils.getInstance().addCallBack(bonjourCallBack);
                            Log.w("ceshi","连接成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            e.printStackTrace();
                            WifiDirectPresenter.getInstance().overTime();
                            NFCActivity.this.finish();
                            ToastUtils.showShort(ResString.getString(com.zaltalor.mobileprint.R.string.PT_AddDevice_ConnectedToWiFi_Failed));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm opens the location settings with request code 200, and cancel closes the activity.
     * The dialog is used both when location service is off and when the permission is denied.
     */
    private void showGrantLocationDlg(String content){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ResString.getString(com.zaltalor.mobileprint.R.string.PT_iCloud_NotOpen_Title));
        builder.setPositiveButton(ResString.getString(com.zaltalor.mobileprint.R.string.PT_Confirm_Btn), (dialog, which) -> {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS"); // 打开系统设置位置信息页面
            startActivityForResult(intent,200);
        });
        builder.setNegativeButton(ResString.getString(com.zaltalor.mobileprint.R.string.PT_Cancel_Btn), (dialog, which) -> {
            finish();
        });
        builder.setMessage(content);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.connectPrinter(p2pNameString,p2pMacString);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // An empty result array, as when the request is interrupted, does nothing and leaves the
        // animation paused.
        if (grantResult.length > 0 ) {
            permissionResult = grantResult[0];
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                // A denial shows the location dialog, whose confirm leads through onActivityResult
                // to another retry.
                showGrantLocationDlg(ResString.getString(com.zaltalor.mobileprint.R.string.PT_Permissions_Location_Tips));
            }else{
                this.connectPrinter(p2pNameString,p2pMacString);
            }
        }
    }
}
