/*
 * Runs a QR camera screen whose decoded results drive Wi-Fi setup through ScannerPresenter. Each
 * result first brings up a wait dialog and is then classified by the presenter. It either leads to
 * an error tip or, when Wi-Fi is on, has its SSID and PW query values handed to the presenter to
 * connect. The wait dialog is one shared instance, shown through handler and hidden by a delayed
 * task on hideHandler or when the activity is destroyed. onCreate must create the presenter before
 * initView registers the callback that uses it.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.EncodeUtils;
import com.example.model_common.LogUtil;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.google.zxing.Result;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.presenter.ScannerPresenter;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.scanner.view.IScannerView;

import java.util.Map;

import ixteMex.common.CommonFunction;
import ixteMex.wifi.WifiPresenter;

import sharepresenter.ShareCommon;

import utils.ResString;

public class ScannerActivity extends com.example.xch.scanzxing.zxing.android.CaptureActivity implements IScannerView {

    ProgressDialog progressDialog;

    Handler hideHandler = new Handler();

    ScannerPresenter mPresenter;

    /**
     * Any message shows the wait dialog with the default texts; its what value is not read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showProgressDialog("", "");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ScannerPresenter(this, this);
        initView();

    }

    public void initView() {
        setRawResult(new CaptureActivity.RawResult() {
            @Override
            public void getRawResult(Result result) {
                // Sent before classification, so the wait dialog appears for every scan, including
                // scans that end in an error tip.
                handler.sendEmptyMessage(1);
                String resulttype = mPresenter.checkQRScanResultType(result);
                LogUtil.v(resulttype);
                if (resulttype.equals("-1")) {
                    // An eight-digit numeric result gets no fault tip: for example "12345678"
                    // shows nothing more, while "1234567" shows the tip.
                    if (!(CommonFunction.isNumeric(result.toString()) && (result.toString().length() == 8))) {
                        mPresenter.showTipDialog(ScannerActivity.this, getString(R.string.PT_QRCode_Fault_Title));
                    }
                } else {
                    if (WifiPresenter.getInstance().isWifiEnabled()) {
                        // Type "2" carries model information rather than a link, so no parameters
                        // are parsed from it. Type "1" texts contain no "?", so the whole text
                        // becomes one key with an empty value and no connection starts.
                        if (!("2".equals(resulttype))) {
                            Map<String, String> str = mPresenter.urlToParm(result.toString());
                            if (str.containsKey("SSID") && str.containsKey("PW")) {
                                // SSID is URL-decoded and PW is Base64-decoded, and the attempt
                                // gets 60 * 1000 = 60000 ms; for example SSID=My%20Net becomes "My
                                // Net".
                                mPresenter.setWifi(EncodeUtils.urlDecode(str.get("SSID")), new String(EncodeUtils.base64Decode(str.get("PW"))), 60 * 1000);
                                // Recorded only when both keys are present, right after the
                                // connect request is issued.
                                ShareCommon.deviceName = EncodeUtils.urlDecode(str.get("SSID"));
                            }
                        }
                    } else {
                        mPresenter.showTipDialog(ScannerActivity.this, getString(R.string.PT_System_WiFi_Close));
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showProgressDialog(String title, String message) {
        // A single dialog is reused. Empty title or message falls back to default strings.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title,
                    message.equals("") ? ResString.getString(ScannerActivity.this, R.string.PT_Main_AddDevice_Loading_Tips) : message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title.equals("") ? ResString.getString(this, R.string.PT_Main_AddDevice_Wait_Tips) : title);
            progressDialog.setMessage(message.equals("") ? ResString.getString(ScannerActivity.this, R.string.PT_Main_AddDevice_Loading_Tips) : message);
        }
        progressDialog.show();
        // Each call schedules a hide after 10000 ms, and earlier pending hides are
        // cancelled.
        onHandler();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgressDialog build a fresh dialog instead of
            // reusing a dismissed one.
            progressDialog = null;
        }
    }

    public void onHandler() {
        // Passing null removes every pending callback and message on hideHandler, which only ever
        // holds hide tasks.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 10000);
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive its activity.
        hideProgressDialog();
        super.onDestroy();
    }
}
