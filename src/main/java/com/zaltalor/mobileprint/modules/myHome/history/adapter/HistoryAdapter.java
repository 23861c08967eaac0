/*
 * Binds one history row per HistoryBean. It styles a status tip from the record's success flag,
 * shows the file name and time, and sets the row's check image from its checked flag. It also
 * hooks three views to the adapter's shared onItemClick. The adapter only reads each bean; checked
 * state and data changes come from outside.
 */
package com.zaltalor.mobileprint.modules.myHome.history.adapter;

import DirectOffice.R;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.modules.myHome.history.bean.HistoryBean;

import java.util.List;

import recycler.CommonAdapter;
import recycler.MyOnClick;
import recycler.base.ViewHolder;

import utils.ResString;

public class HistoryAdapter extends CommonAdapter<HistoryBean> {
    private Context mContext;

    public HistoryAdapter(Context context, int layoutId, List<HistoryBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, HistoryBean s, int position) {
        final TextView name = holder.getView(R.id.name);
        final TextView type = holder.getView(com.zaltalor.mobileprint.R.id.type);
        final TextView btn = holder.getView(com.zaltalor.mobileprint.R.id.PT_Print_Btn);
        final TextView tv_tips = holder.getView(com.mg.mobileapp.R.id.tv_tips);
        // A value of 0 gets the gray background, white text and the PT_History_Cancle_Tips string.
        // Every other value, such as 1, gets the blue completed style. Setting the style in both
        // branches keeps a reused view from showing an earlier row's look.
        if (s.getIsSuccess() == 0) {
            tv_tips.setText(ResString.getString(com.zaltalor.mobileprint.R.string.PT_History_Cancle_Tips));
            tv_tips.setTextColor(0xffffffff);
            tv_tips.setBackground(mContext.getResources().getDrawable(com.zaltalor.mobileprint.R.drawable.rect_history_tip_gray));

        } else {
            tv_tips.setText(ResString.getString(com.zaltalor.mobileprint.R.string.PT_History_Complete_Tips));
            tv_tips.setTextColor(mContext.getResources().getColor(com.zaltalor.mobileprint.R.color.text_blue86));
            tv_tips.setBackground(mContext.getResources().getDrawable(com.zaltalor.mobileprint.R.drawable.rect_history_tip));

        }
        name.setText(s.getFileName());
        // The type view shows the formatted time string, not the bean's type.
        type.setText(s.getTime());

        ImageView checkView = holder.getView(com.zaltalor.mobileprint.R.id.dir_check3);
        FrameLayout frameLayout = holder.getView(com.zaltalor.mobileprint.R.id.fl_touch);
        // The row area, the content area and the print button each get a listener built from the
        // same onItemClick, this position and the tapped view, so one handler serves all three.
        frameLayout.setOnClickListener(new MyOnClick(onItemClick, position, frameLayout));
        final FrameLayout fl_context = holder.getView(com.zaltalor.mobileprint.R.id.fl_context);
        fl_context.setOnClickListener(new MyOnClick(onItemClick, position, fl_context));
        btn.setOnClickListener(new MyOnClick(onItemClick, position, btn));
        // Checked rows show dir_check6 and unchecked rows show dir_check4. Both branches set an
        // image so a reused view never keeps a previous row's mark.
        if (s.isCheck()) {
            checkView.setImageResource(com.zaltalor.mobileprint.R.mipmap.dir_check6);
        } else {
            checkView.setImageResource(com.zaltalor.mobileprint.R.mipmap.dir_check4);
        }
    }
}
