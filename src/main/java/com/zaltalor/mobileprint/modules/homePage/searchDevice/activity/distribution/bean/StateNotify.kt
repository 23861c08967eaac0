package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.bean

/**
 * ordinal() runs in declaration order, from 0 for IlinkState_Unkown to 5 for IlinkState__IP_Get.
 */
enum class StateNotify {
    /**
     *     IlinkState_Unkown,              //未知状态
     *     IlinkState__SSID_Received,      //ESSID收到
     *     IlinkState__Linking,            //开始连接指定的WIFI
     *     IlinkState__LinkSuccess,        //连接指定WIFI结果
     *     IlinkState__LinkWiFiErr,        //连接指定的WIFI错误
     *     IlinkState__IP_Get,             //获取了路由分配的IP
     */
    IlinkState_Unkown,
    IlinkState__SSID_Received,
    IlinkState__Linking,
    IlinkState__LinkSuccess,
    IlinkState__LinkWiFiErr,
    IlinkState__IP_Get
}
