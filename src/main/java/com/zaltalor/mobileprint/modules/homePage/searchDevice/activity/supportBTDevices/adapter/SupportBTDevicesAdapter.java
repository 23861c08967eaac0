/*
 * Fills each row of the given layout with one HomePageEntity: its name goes to the name text, and
 * its image value is set as the device image's drawable resource. Rows are read by position from
 * mDatas, the list that CommonAdapter holds.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.adapter;

import DirectOffice.R;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;

import java.util.List;

import recycler.CommonAdapter;
import recycler.base.ViewHolder;

public class SupportBTDevicesAdapter extends CommonAdapter<HomePageEntity> {
    public SupportBTDevicesAdapter(Context context, int layoutId, List<HomePageEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomePageEntity item, int position) {
        TextView name = holder.getView(R.id.name);
        name.setText(mDatas.get(position).getName());
        ImageView imageView=holder.getView(com.mg.mobileapp.R.id.deviceImg);
        imageView.setImageResource(mDatas.get(position).getImg());
    }
}
