/*
 * Wraps the WeChat Open SDK to launch a mini program. init must run first, since api stays null
 * until then and isWXAppInstalled and sendReq dereference it. sendReq chooses the mini program
 * build type from the online device's WeChat version string, then lets one fixed mini program id
 * force the preview build.
 */
package com.zaltalor.mobileprint.utils;

import android.content.Context;

import com.zaltalor.lld.BonjourUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import log.PrintLogCat;

public class WXUtils {
    private IWXAPI api = null;
    public void init(Context context){
        // The same app id is used for creating the API object and for registering the app.
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    public boolean isWXAppInstalled(){
        return api.isWXAppInstalled();
    }
    public void sendReq(String userName,String path){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path =path;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        PrintLogCat.v("goWeChat","userName："+req.userName);
        PrintLogCat.v("goWeChat","path："+req.path);
        String version =BonjourUtils.getInstance().getOnLineDevice().getWxVersion();
        // "TEST" and "PREVIEW" pick those builds; any other string falls to 0, the release type.
        switch (version){
            case "TEST":
                PrintLogCat.v("goWeChat", "version:TEST");
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                break;
            case "PREVIEW":
                PrintLogCat.v("goWeChat", "version:PREVIEW");
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                break;
            default:
                PrintLogCat.v("goWeChat","version:RELEASE");
                req.miniprogramType = 0;
        }
        // This check runs after the switch, so for this userName the preview type wins whatever
        // the device version says.
        if (userName.equals("MINI_PROGRAM_ID_PLACEHOLDER")){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }

        api.sendReq(req);

    }
}
