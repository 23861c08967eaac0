/*
 * List adapter for choosing one print option, where each item is an option key whose label is
 * looked up in PrintSettingBean's map. The row at pos shows a check image. Rows whose positions
 * are in disablePositions are drawn grey and report not enabled through isEnabled.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.adapter;

import DirectOffice.R;

import telledex.BaseCommAdapter;
import telledex.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.bean.PrintSettingBean;

import java.util.List;

public class PrintAttributesAdapter extends BaseCommAdapter<String> {
    public int pos;
    public List<Integer> disablePositions;
    public PrintAttributesAdapter(List<String> list ,int pos) {
        super(list);
        this.pos=pos;
    }

    @Override
    protected int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.item_print_attri;
    }

    @Override
    protected void setUI(ViewHolder holder, int position, Context mContext) {
        TextView textView=(TextView) holder.getView(R.id.name);
        ImageView imageView=(ImageView) holder.getView(com.zaltalor.mobileprint.R.id.picture);
        // getInstance builds a new PrintSettingBean and its whole map for each bound row; a key
        // missing from the map gives null text.
        textView.setText(PrintSettingBean.getInstance().getMap().get(getItem(position)));
        // The normal colour is set on every bind because a reused row view may still carry the
        // grey from a disabled item.
        textView.setTextColor(mContext.getResources().getColor(com.zaltalor.mobileprint.R.color.color_3));
        if(position==pos){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        if(disablePositions!=null){
            boolean bo = disablePositions.contains(position);
            // disabled entries are shown greyed out
            if(bo){
                textView.setTextColor(mContext.getResources().getColor(com.zaltalor.mobileprint.R.color.color_9));
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        if (disablePositions == null) {
            return super.isEnabled(position);
        }
        return !disablePositions.contains(position);
    }
}
