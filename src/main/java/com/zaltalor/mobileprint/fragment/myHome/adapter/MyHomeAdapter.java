/*
 * Fills each list row from a HomePageEntity, setting the row's name text and image resource.
 * BaseCommAdapter holds the entity list, supplies the ViewHolder, and inflates the layout that
 * getLayoutId names.
 */
package com.zaltalor.mobileprint.fragment.myHome.adapter;

import DirectOffice.R;

import telledex.BaseCommAdapter;
import telledex.ViewHolder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;

import java.util.List;

public class MyHomeAdapter extends BaseCommAdapter<HomePageEntity> {
    public MyHomeAdapter(List<HomePageEntity> datas) {
        super(datas);
    }

    @Override
    protected void setUI(ViewHolder holder, int position, Context context) {
        // The position indexes the list passed to the constructor, so it must lie inside that
        // list.
        HomePageEntity entity = getItem(position);
        TextView name = (TextView) holder.getView(R.id.name);
        name.setText(entity.getName());
        ImageView img = (ImageView) holder.getView(com.zaltalor.mobileprint.R.id.img);
        img.setImageResource(entity.getImg());
    }

    @Override
    protected int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.item_myhome;
    }
}
