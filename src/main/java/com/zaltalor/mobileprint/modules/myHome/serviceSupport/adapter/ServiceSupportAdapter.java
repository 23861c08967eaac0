package com.zaltalor.mobileprint.modules.myHome.serviceSupport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltalor.mobileprint.R;

import java.io.File;
import java.util.List;

import recycler.CommonAdapter;
import recycler.base.ViewHolder;

/**
 * The feedback pictures in one row: each item is an image path, and an empty string is the add
 * slot, drawn with the upload icon.
 */
public class ServiceSupportAdapter extends CommonAdapter<String> {

    public ServiceSupportAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String path, int position) {
        ImageView img = holder.getView(R.id.img);
        if (TextUtils.isEmpty(path)) {
            Glide.with(mContext).clear(img);
            img.setImageResource(R.mipmap.shangchuan3);
        } else {
            Glide.with(mContext).load(new File(path)).into(img);
        }
    }
}
