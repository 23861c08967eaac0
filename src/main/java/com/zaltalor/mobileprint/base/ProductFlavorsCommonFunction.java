/*
 * Holds the values and lists that belong to one product flavor: an id string, a prefix string, the
 * Bluetooth device list (empty here) and the icon for each printer model type. BaseData reads
 * these through its own wrappers.
 */
package com.zaltalor.mobileprint.base;

import com.zaltalor.lld.DeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductFlavorsCommonFunction {
    public static String ServiceSupportZip = "mg_";
    /**
     * This shared map is the one that BaseData.map is set to. Every getModelType call puts into it
     * and returns it.
     */
    public static HashMap<DeviceManager.model_type, Integer> map = new HashMap<>();
    public static final String AppID="mg";
    public static List<HomePageEntity> getSupportBTDevice() {
        List<HomePageEntity> list = new ArrayList<>();

        return list;
    }

    /**
     * Repeat calls re-put the same keys with the same values, so calling this more than once gives
     * the same map contents.
     */
    public static HashMap<DeviceManager.model_type, Integer> getModelType() {
        map.put(DeviceManager.model_type.model_type_2013_SFP, R.mipmap.sfp2013);
        map.put(DeviceManager.model_type.model_type_2013_SFP_2700, R.mipmap.sfp2013);
        map.put(DeviceManager.model_type.model_type_2013_MFP_FB, R.mipmap.fb2013);
        map.put(DeviceManager.model_type.model_type_2013_MFP_FB_2700, R.mipmap.fb2013);
        map.put(DeviceManager.model_type.model_type_2013_MFP_FB_ADF, R.mipmap.adf2013);
        map.put(DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700, R.mipmap.adf2013);
        map.put(DeviceManager.model_type.model_type_5103_SFP, R.mipmap.sfp5103);
        map.put(DeviceManager.model_type.model_type_5103_MFP_FB, R.mipmap.fb5103);
        map.put(DeviceManager.model_type.model_type_5103_MFP_FB_ADF, R.mipmap.adf5103);

        // The unknown model type has its own icon, so a lookup of model_type_unkown still finds an
        // entry.
        map.put(DeviceManager.model_type.model_type_unkown, R.mipmap.icon_unkown_printer);

        return map;

    }

}
