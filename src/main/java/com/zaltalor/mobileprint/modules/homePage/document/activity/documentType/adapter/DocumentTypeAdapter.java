/*
 * Binds a list of DocumentTypeBean items into rows of the given layout, where each row shows only
 * the bean's name in its name TextView.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.adapter;

import DirectOffice.R;

import android.content.Context;
import android.widget.TextView;

import com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.bean.DocumentTypeBean;

import java.util.List;

import recycler.CommonAdapter;
import recycler.base.ViewHolder;

public class DocumentTypeAdapter extends CommonAdapter<DocumentTypeBean> {

    public DocumentTypeAdapter(Context context, int layoutId, List<DocumentTypeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DocumentTypeBean bean, int position) {
        TextView name = holder.getView(R.id.name);
        name.setText(bean.getName());
    }
}
