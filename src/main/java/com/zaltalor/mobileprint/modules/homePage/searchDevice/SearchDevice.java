/*
 * Maps a product id to a printer name prefix. The table is rebuilt on each call, and an unknown
 * pid yields an empty string rather than null.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice;

import java.util.HashMap;
import java.util.Map;

public class SearchDevice {


    public static String getDeviceNameByPid(int pid) {
        Map<Integer, String> map_pids = new HashMap();
        map_pids.put(3898, "M6700DW Plus-");
        map_pids.put(3908, "M6710DW Plus-");
        map_pids.put(3911, "M6770DW Plus-");
        map_pids.put(2089, "M6500NW Plus-");
        map_pids.put(2098, "M6550NW Plus-");
        map_pids.put(2088, "P2500W Plus-");
        if (map_pids.containsKey(pid)) {
            return map_pids.get(pid);
        } else {
            return "";
        }
    }

}
