/*
 * Adapts a plain list of strings to rows with one TextView each, and each row's clicks report its
 * position through the shared onItemClick callback.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;

import java.util.List;

import recycler.CommonAdapter;
import recycler.MyOnClick;
import recycler.base.ViewHolder;

public class InputPhoneAdapter extends CommonAdapter<String> {
    public InputPhoneAdapter(Context context,int layoutId,List<String> list){
        super(context,layoutId,list);
    }
    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.text);
        textView.setText(item);
        // A new listener is attached on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        textView.setOnClickListener(new MyOnClick(onItemClick,position,textView));
    }
}
