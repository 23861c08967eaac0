/*
 * Binds a list of strings to list rows. Each row uses the item_commonproblem layout and shows the
 * string at its position in the view with id name.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem.adapter;

import DirectOffice.R;

import telledex.BaseCommAdapter;
import telledex.ViewHolder;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public class CommonProblemAdapter extends BaseCommAdapter<String> {
    public CommonProblemAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected void setUI(ViewHolder holder, int position, Context context) {
    ((TextView) holder.getView(R.id.name)).setText(getItem(position));
    }

    @Override
    protected int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.item_commonproblem;
    }

}
