/*
 * Acts on text read from a QR code while adding a device. checkQRScanResultType maps the text to a
 * string code. getResult uses that code either to show a tip dialog and call onFailure(-1), or,
 * with Wi-Fi on and SSID and PW query parameters present, to call
 * StartJumpActivity.DistributionActivity and then onSuccess with the text and code.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.Utils;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseModel;
import com.zaltalor.mobileprint.base.RequestCallBack;
import com.zaltalor.mobileprint.base.StartJumpActivity;

import java.util.HashMap;
import java.util.Map;

import ixteMex.common.CommonFunction;
import ixteMex.wifi.WifiPresenter;

import utils.ResString;

public class SearchDeviceModel extends BaseModel implements ISearchDeviceModel {
    Activity activity;

    public SearchDeviceModel(Activity activity) {
        this.activity = activity;
    }

    public String checkQRScanResultType(final String result) {
        // Codes are "1" for an exact match with one of eight fixed addresses, "2" for a "Model:"
        // prefix, "3" and "4" for two address prefixes, and "-1" otherwise. Exact matches are
        // checked first, so an address that equals a listed one and also starts with a later
        // prefix yields "1".
        if (result.toString().equals("m1.printer-vendor.example") || result.toString().equals("http://m1.printer-vendor.example") || result.toString().equals("m2.printer-vendor.example") || result.toString().equals("http://m2.printer-vendor.example") || result.toString().equals("site.printer-vendor.example") || result.toString().equals("http://site.printer-vendor.example") || result.toString().equals("intl.printer-vendor.example/intl/mobile.html") || result.toString().equals("http://intl.printer-vendor.example/intl/mobile.html")) {
            return "1";
        } else if (result.toString().startsWith("Model:")) {
            return "2";
        } else if (result.toString().startsWith("http://m2.printer-vendor.example")) {
            return "3";
        } else if (result.toString().startsWith("http://intl.printer-vendor.example/intl/mobile.html")) {
            return "4";
        }
        return "-1";
    }

    public void getResult(final String result, RequestCallBack callBack) {
        String type = checkQRScanResultType(result);
        if (type.equals("-1")) {
            // 判断二维码扫码结果，是否是SN编号
            if (CommonFunction.isNumeric(result.toString()) && result.toString().length() == 8) {
            } else {
                // Reached when the text is neither a known type nor an eight-digit number.
                showTipDialog(activity, ResString.getString(R.string.PT_QRCode_Fault_Title));
                callBack.onFailure(-1, ResString.getString(R.string.PT_QRCode_Fault_Title));
            }
        } else {
            // Every recognised type requires Wi-Fi to be enabled.
            if (WifiPresenter.getInstance().isWifiEnabled()) {
                if ("2".equals(type)) {
                } else {
                    Map<String, String> urlParam = urlToParm(result.toString());
                    // Both keys must be present for the distribution call and onSuccess to happen.
                    if (urlParam.containsKey("SSID") && urlParam.containsKey("PW")) {
                        StartJumpActivity.DistributionActivity(activity,1);
                        callBack.onSuccess(result, type);
                    }
                }
            } else {
                showTipDialog(activity, ResString.getString(R.string.PT_System_WiFi_Close));
                callBack.onFailure(-1, ResString.getString(R.string.PT_System_WiFi_Close));
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showTipDialog(activity, ResString.getString(R.string.PT_Main_AddDevice_WiFiError_Tips));
        }
    };

    /**
     * Dismissible dialog with a fixed title, msg as its body, and a confirm button that just
     * closes it.
     */
    public void showTipDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Utils.getApp().getString(R.string.PT_Main_AddDevice_Tips)).setPositiveButton(ResString.getString(R.string.PT_Confirm_Btn), null).setMessage(msg);
        AlertDialog tipDialog = builder.create();
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    public Map<String, String> urlToParm(String url) {
        // With no '?', index is -1, so substring(0) parses the whole string. Each pair splits at
        // its first '=': "x?SSID=a=b&PW" yields SSID="a=b" and PW="". A repeated key keeps its
        // last value.
        int index = url.indexOf("?");
        url = url.substring(index + 1);
        String[] urlParms = url.split("&");
        Map<String, String> parmMap = new HashMap<String, String>();
        for (String urlParm : urlParms) {
            String[] parm = urlParm.split("=", 2);
            if (parm.length > 1) {
                parmMap.put(parm[0], parm[1]);
            } else {
                parmMap.put(parm[0], "");
            }
        }
        return parmMap;
    }

}
