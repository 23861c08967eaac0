/*
 * Binds each FaxHistory entry to a list row that shows its fax number and an icon, and sends
 * clicks on either view to the shared item callback.
 */
package com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.mobileapp.R;

import db.FaxHistory;

import java.util.List;

import recycler.CommonAdapter;
import recycler.MyOnClick;
import recycler.base.ViewHolder;

public class ContactAdapter extends CommonAdapter<FaxHistory> {
    /**
     * Row mode chosen by the caller: 1 swaps the icon for the trash image, and any other value
     * leaves the layout's own icon.
     */
    int type;
    public ContactAdapter(Context context,int layoutId,List<FaxHistory> list,int type){
        super(context,layoutId,list);
        this.type = type;
    }
    @Override
    protected void convert(ViewHolder viewHolder, FaxHistory item, int position) {
        // The number view id comes from the imported com.mg.mobileapp R class, while the icon id
        // and image come from com.zaltalor.mobileprint.R.
        TextView textView = (TextView) viewHolder.getView(R.id.phone);
        textView.setText(item.getFaxPhone());
        ImageView imageView = (ImageView) viewHolder.getView(com.zaltalor.mobileprint.R.id.tabbar_print);
        if(type == 1){
            imageView.setImageResource(com.zaltalor.mobileprint.R.mipmap.icon_trash);
        }
        // Both views are wired to the same onItemClick with this row's position, and each passes
        // itself as the clicked view.
        imageView.setOnClickListener(new MyOnClick(onItemClick,position,imageView));
        textView.setOnClickListener(new MyOnClick(onItemClick,position,textView));
    }
}
