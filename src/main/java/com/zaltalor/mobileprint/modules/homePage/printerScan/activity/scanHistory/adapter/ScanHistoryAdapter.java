/*
 * Binds each scan-history bean to one row. The thumbnail is either a PDF icon or the image itself
 * loaded with Glide, and the name, modification time and size are read from the file on disk. A
 * selection icon reflects the bean's check state. Clicks on the row container and on the icon go
 * through MyOnClick to the activity's onItemClick with the row position. selectMap is a path-keyed
 * map that the activity writes to.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.bean.ScanHistoryBean;

import fileUtils.FileUtil;
import fileUtils.TimeUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recycler.CommonAdapter;
import recycler.MyOnClick;
import recycler.base.ViewHolder;

import sharepresenter.ShareCommon;

public class ScanHistoryAdapter extends CommonAdapter<ScanHistoryBean> {
    private final Map<String, Integer> selectMap = new HashMap<>();

    public Map<String, Integer> getSelectMap() {
        return selectMap;
    }

    public ScanHistoryAdapter(Context context, int layoutId, List<ScanHistoryBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(final ViewHolder holder, ScanHistoryBean item, final int position) {

        ImageView img= holder.getView(R.id.img);
        TextView name= holder.getView(DirectOffice.R.id.name);
        TextView time= holder.getView(R.id.time);

        LinearLayout linear1= holder.getView(DirectOffice.R.id.linear1);
        linear1.setOnClickListener(new MyOnClick(onItemClick,position,linear1));

        TextView size= holder.getView(R.id.size);



        // The extension check ignores case, so "a.PDF" also gets the PDF icon.
        boolean bool = item.getScanPath().toLowerCase().endsWith(".pdf");
        if (bool){
            img.setImageResource(R.mipmap.type_pdf);
        }else {
            // Any other path is loaded as an image file, sized to the view's current width and
            // height, center-cropped and faded in.
            Glide.with(mContext).load(new File(item.getScanPath()))
                    .apply(new RequestOptions()
                            .override(img.getWidth(), img.getHeight())
                            .centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);
        }

        File file=new File(item.getScanPath());
        // Name, time and size are set only when the file exists. Otherwise these views are
        // cleared.
        if (file.exists()){
            name.setText(file.getName());
            time.setText(TimeUtils.getTimeString(new Date(file.lastModified())));
            size.setText(FileUtil.getSize(file));
        } else {
            name.setText("");
            time.setText("");
            size.setText("");
        }

        ImageView selectfileno = holder.getView(R.id.selectfileno);
        // When printType is "3" the icon is hidden, but its click listener and image are still
        // set. This code never makes it visible again.
        if ("3".equals(ShareCommon.printType)) {
            selectfileno.setVisibility(View.GONE);
        }
        selectfileno.setOnClickListener(new MyOnClick(onItemClick, position,selectfileno));
        // The icon is set on every bind because row views are recycled and would otherwise keep
        // another item's state.
        if (item.isCheck()) {
            selectfileno.setImageResource(R.mipmap.selectfile);
        } else {
            selectfileno.setImageResource(R.mipmap.selectfileno);
        }



    }
}
