/*
 * Decides whether a location-dependent action may proceed, showing an explanation dialog at most
 * once per stored answer. The answer lives in shared preferences under HasShowRequestLocationKey
 * and is reported to an optional callback; no runtime permission request is made here.
 */
package com.zaltalor.mobileprint.utils;

import android.app.Activity;

import com.zaltalor.mobileprint.R;

import dialog.DialogData;

import java.util.ArrayList;
import java.util.List;

import sharepresenter.SharedPreferencesUtils;

import utils.ResString;

public class RequestPermissionUtils {


    public interface requestResultCallback{
        void onResult(boolean result);
    }


    public static void showRequestLocationTip(Activity activity,requestResultCallback callback){


        // Already granted: report true at once without reading or changing the stored flag.
        boolean isGranted = PermissionCheckUtils.isLocationGranted(activity);

        if (isGranted){
            if (callback!=null){
                callback.onResult(true);
            }
            return;
        }

        int flag = SharedPreferencesUtils.getShowPermissionFlag(activity, "HasShowRequestLocationKey");

        // 0: 未提示过, 1: 已提示且拒绝, 2: 已提示且同意
        switch (flag){
            // Once either answer has been stored, the result is true even after a denial, and the
            // dialog is not shown again.
            case 2:
            case 1:
                if (callback!=null){
                    callback.onResult(true);
                }

                break;

            case 0:
                List<CharSequence> tips = new ArrayList<>();
                tips.add(ResString.getString(R.string.app_name) + "申请使用您的位置信息访问权限，用于搜索附近的WiFi以连接你的打印机。");
                tips.add("完成打印机连接后，您随时可以通过手机设置关闭位置权限。");

                // Agreeing stores 2 and reports true; denying stores 1 and reports false, so only
                // the first denial returns false. A flag other than 0, 1 or 2 matches no case and
                // the callback is never called.
                DialogData.showPermissionsDialog(activity,"使用位置权限说明",tips,
                        ResString.getString(R.string.PT_Agree_Btn),
                        ResString.getString(R.string.PT_Deny_Btn),new DialogData.DialogClick(){

                            @Override
                            public void successful() {
                                SharedPreferencesUtils.setShowPermissionFlag(activity, "HasShowRequestLocationKey", 2);

                                if (callback!=null){
                                    callback.onResult(true);
                                }
                            }

                            @Override
                            public void cancel() {
                                SharedPreferencesUtils.setShowPermissionFlag(activity, "HasShowRequestLocationKey", 1);

                                if (callback!=null){
                                    callback.onResult(false);
                                }

                            }

                        });
                break;



        }

    }


}
