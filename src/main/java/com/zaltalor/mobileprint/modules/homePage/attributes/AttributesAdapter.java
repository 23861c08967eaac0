/*
 * Shows a single-choice list of AttributesBean rows, with a check image on the selected row.
 * selectMap holds at most one entry, the selected bean mapped to 1. Clicking an unselected row
 * replaces that entry and redraws every row. Every click, including one on the selected row, is
 * then reported to onItemClickListener with its position. getSelect and getSelectMap give callers
 * the live selection.
 */
package com.zaltalor.mobileprint.modules.homePage.attributes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.zaltalor.mobileprint.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import recycler.base.ViewHolder;

import utils.OnItemClickListener;

public class AttributesAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<AttributesBean> beanList;
    private OnItemClickListener onItemClickListener;
    private Map<AttributesBean, Integer> selectMap = new HashMap<>();

    public AttributesAdapter(List<AttributesBean> beanList) {
        this.beanList = beanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.item_attributes_list, parent, false);
        return new ViewHolder(Utils.getApp(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.<TextView>getView(DirectOffice.R.id.tv_title).setText(beanList.get(position).getName());
        // The divider is hidden only under the last row.
        if (position == beanList.size() - 1) {
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        if (selectMap.containsKey(beanList.get(position))) {
            holder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_image).setVisibility(View.GONE);
        }

        // The position is saved in the tag at bind time, and the click handler reads it back from
        // the view, so it uses the row's latest position.
        holder.getConvertView().setTag(position);
        holder.getConvertView().setOnClickListener(view -> {
            int index = (int) view.getTag();
            // Clicking the row that is already selected leaves the selection and the display as
            // they are.
            if (!selectMap.containsKey(beanList.get(index)) ) {
                selectMap.clear();
                selectMap.put(beanList.get(index), 1);
                notifyDataSetChanged();
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index);
            }
        });


    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public Set<AttributesBean> getSelect() {
        // The key set is a view of selectMap, so it changes whenever the selection changes.
        return selectMap.keySet();
    }

    public Map<AttributesBean, Integer> getSelectMap() {
        return selectMap;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
