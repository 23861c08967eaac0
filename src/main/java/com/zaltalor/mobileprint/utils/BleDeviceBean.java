/*
 * Turns a Bluetooth LE scan result into a printer entry using the first manufacturer-specific data
 * block. Bytes 8 and 7 form a product code for pidpt and for the name lookup, the name then picks
 * the series text, and the block read as text adds a seven character serial suffix. Without
 * manufacturer data, or with fewer than nine bytes in the block, name stays empty while series and
 * pidpt stay null.
 */
package com.zaltalor.mobileprint.utils;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.zaltalor.lld.DeviceManager;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDevice;

import sharepresenter.ShareCommon;

public class BleDeviceBean extends NetDeviceBean {

    public BleDeviceBean(ScanResult scanResult) {
        this.scanResult = scanResult;
        ScanRecord scanDevice = scanResult.getScanRecord();
        name = "";
        if (scanDevice.getManufacturerSpecificData().size() > 0) {
            // Matches only when the advertised list holds exactly this one UUID, expanded from the
            // short id onto the Bluetooth base UUID; a null list prints as null and fails.
            isForiegnDevice = String.valueOf(scanDevice.getServiceUuids()).equals(
                    "[" + String.format("0000%S-0000-1000-8000-00805F9B34FB", ShareCommon.ForiegnServiceUuid).toLowerCase() + "]");

            byte[] com = (byte[]) scanDevice.getManufacturerSpecificData().valueAt(0);
            if (com == null || com.length < 9) {
                return;
            }
            String info = new String(com);
            String pid = Integer.toHexString(com[8] & 0xff);
            if (pid.length() < 2) {
                pid = "0" + pid;
            }
            String vid = Integer.toHexString(com[7] & 0xff);
            if (vid.length() < 2) {
                vid = "0" + vid;
            }
            // Byte 8 then byte 7, each padded to two hex digits: bytes 0x12 and 0x05 give 0x1205,
            // the same value the name lookup receives as 4613.
            this.pidpt = "0x" + pid + vid;

            name = name + SearchDevice.getDeviceNameByPid((com[8] & 0xff) << 8 | (com[7] & 0xff));
            DeviceManager.model_type model = DeviceManager.getInstance().getModelType(name + "Series");
            if (model == DeviceManager.model_type.model_type_2013_SFP_2700_BLE
                    || model == DeviceManager.model_type.model_type_2013_MFP_FB_2700_BLE
                    || model == DeviceManager.model_type.model_type_2013_MFP_FB_ADF_2700_BLE) {
                series = name + "Series";
            } else {
                // Otherwise each hyphen becomes " Series", so X-1 gives X Series1.
                series = name.replace("-", " Series");
            }

            if (info.length() > 7) {
                if (isForiegnDevice) {
                    if (info.length() >= 16) {
                        originalForiegnSN = info.substring(9, 16);
                        name += originalForiegnSN;
                    }
                } else {
                    name += info.substring(info.length() - 7);
                }
            }
        }
    }


    private ScanResult scanResult;

    public ScanResult getScanResult(){
        return scanResult;
    }

    @Override
    public String getModel() {
        return "BLE";
    }


}
