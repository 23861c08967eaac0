/*
 * Shows Bluetooth LE scan results as item_search rows. Each row's name comes from the first
 * manufacturer-specific data block in the scan record: a name looked up from bytes 7 and 8, then
 * the block's last seven characters read as text. BaseData picks the icon for that name. Without
 * such data the name stays empty.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.adapter;

import DirectOffice.R;

import telledex.BaseCommAdapter;
import telledex.ViewHolder;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDevice;

import java.util.List;

public class SearchDeviceAdapter extends BaseCommAdapter<ScanResult> {

    public SearchDeviceAdapter(List<ScanResult> datas) {
        super(datas);
    }

    @Override
    protected void setUI(ViewHolder holder, int position, Context context) {
        String deviceName = "";
        ScanRecord item =getItem(position).getScanRecord();
        int size =  item.getManufacturerSpecificData().size();
        if ( size > 0) {
            byte[] bs =  item.getManufacturerSpecificData().valueAt(0);
            String sn = new String(bs);

            if (bs.length > 8) {
                // Little-endian pair: bs[7]=0x34 and bs[8]=0x12 give 0x1234, which is why at least
                // nine bytes are required.
                deviceName+= SearchDevice.getDeviceNameByPid((bs[7] & 0xFF) |((bs[8] & 0xFF)<<8));
            }
            if (sn.length()>7){
                deviceName+=sn.substring(sn.length()-7);
            }
        }

        TextView name=holder.getView(R.id.name);
        ImageView imageView=holder.getView(com.mg.mobileapp.R.id.deviceImg);
        imageView.setImageResource(BaseData.getModeType(deviceName));
        name.setText(deviceName);
    }

    @Override
    protected int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.item_search;
    }
}
