package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * List adapter for rows of several kinds: each MultiItemBeanEx's item type is the layout id its
 * row is inflated from. The activity overrides convert to bind each kind.
 */
public class MultiItemAdapter extends BaseQuickAdapter<MultiItemBeanEx, BaseViewHolder> {

    public MultiItemAdapter(List<MultiItemBeanEx> data) {
        super(0, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    /**
     * Rows share no common binding; subclasses bind each kind of row.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemBeanEx item) {
    }
}
