/*
 * Feeds a sortable grid of home page entries and keeps the order the user sets. The entry list is
 * held by reference, so the caller's list sees every change; the delete button and exchange also
 * save the whole list to SharedPreferences under homeList. Flags such as the moved position, the
 * hidden position and a pending removal are read by getView on the next refresh. setRemove and
 * setHidePosition refresh by themselves; setisDelete, setVisible, setShowDropItem and setListDate
 * do not, so their callers must refresh.
 */
package com.zaltalor.mobileprint.fragment.homePage.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;

import contant.Global;

import java.util.List;

import sharepresenter.ShareCommon;
import sharepresenter.SharedPreferencesUtils;

import viewPager.utils.ScreenUtils;

/**
 * Description: 控制内容  <br>
 */

public class DragAdapter extends BaseAdapter {
    private static final String TAG = "DragAdapter";
    /**
     * When true, the entry at holdPosition is drawn normally after an exchange instead of being
     * blanked.
     */
    private boolean isItemShow = false;
    private boolean isChanged = false;
    //是否可见
    boolean isVisible = true;
    //可以拖动的列表（即用户选择的频道列表）
    public List<HomePageEntity> channelList;
    //是否显示删除按钮
    private boolean isDelete = false;
    //要删除的position
    public int remove_position = -1;

    private DragGrid grid;

    /**
     * Drop index of the last exchange; getView blanks the text of that entry once.
     */
    private int holdPosition;
    private Handler mHandler = new Handler();
    private Context context;
    /**
     * Position drawn INVISIBLE while keeping its slot; -1 hides nothing.
     */
    private int hideposition = -1;

    public void setisDelete(boolean isdelete) {
        this.isDelete = isdelete;

    }

    public boolean isDelete() {

        return this.isDelete;
    }

    public DragAdapter(Context context, List<HomePageEntity> channelList, DragGrid grid) {
        this.context = context;
        this.channelList = channelList;
        this.grid = grid;
        // An empty list starts in delete mode.
        if (channelList.size() == 0) {
            isDelete = true;
        }
        // Top and bottom padding are each 2% of the screen height using integer division, so a
        // height of 1920 gives 1920 / 100 * 2 = 38 px.
        grid.setPadding(0, ScreenUtils.getScreenH(context) / 100 * 2, 0, ScreenUtils.getScreenH(context) / 100 * 2);
    }

    @Override
    public int getCount() {
        if (channelList == null) {
            return 0;
        } else {
            return channelList.size();
        }
    }

    @Override
    public HomePageEntity getItem(int position) {
        if (channelList == null || channelList.size() == 0) {
            return null;
        }
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取列表视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view and holder are inflated on every call and convertView is not reused, so no
        // state from earlier rows carries over.
        final HolderView holderView = new HolderView();
        int layoutId = Global.INSTANCE.isUseNewUI() ? R.layout.item_home_page_new_ui : R.layout.item_home_page;
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(DirectOffice.R.id.ll_layout).getLayoutParams();
        // Each margin is the smaller of 2% of the screen height and 25 dp; for example, 38 px
        // against 75 px at density 3 gives 38 px.
        layoutParams.topMargin = Math.min(ScreenUtils.getScreenH(context) / 100 * 2, (int) ConvertUtils.dp2px(25f));
        layoutParams.bottomMargin = Math.min(ScreenUtils.getScreenH(context) / 100 * 2, (int) ConvertUtils.dp2px(25f));
        view.findViewById(DirectOffice.R.id.ll_layout).setLayoutParams(layoutParams);
        holderView.iv_icon = (ImageView) view.findViewById(R.id.img);
        holderView.item_text = (TextView) view.findViewById(R.id.titleName);
        holderView.iv_delete = (ImageView) view.findViewById(R.id.delet_iv);
        holderView.item_recycler = (RelativeLayout) view.findViewById(R.id.item_recycler);

        view.setTag(holderView);
        final HolderView holder = (HolderView) view.getTag();
        final HomePageEntity channel = getItem(position);
        // Any exception from setting the icon, such as a bad resource id, is swallowed and the row
        // keeps the layout's image.
        try {
            holder.iv_icon.setImageResource(channel.getImg());

        } catch (Exception e) {
        }
        holder.item_text.setText(channel.getName());
        if (isDelete) {
            holder.iv_delete.setVisibility(View.VISIBLE);


        } else {
            holder.iv_delete.setVisibility(View.GONE);
        }
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.v("===================");
                // Removal is deferred to a later main-thread message. It removes the item this
                // view was built for, then saves the whole list under homeList.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (channelList.remove(channel)) {
                            notifyDataSetChanged();
                            SharedPreferencesUtils.putBean(context, ShareCommon.homeList, channelList);
                        }
                    }
                });

            }
        });
        // Applies only to the last position. The flags go on the newly inflated view.
        if (position == getCount() - 1) {
            view.setEnabled(false);
            view.setFocusable(false);
            view.setClickable(false);
        }
        // After an exchange the dropped entry is drawn with empty, selected text for one pass;
        // isChanged is cleared here, so later refreshes show it normally.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            holder.item_text.setText("");
            holder.item_text.setSelected(true);
            holder.item_text.setEnabled(true);
            isChanged = false;
        }
        // While isVisible is false, the last entry is blanked the same way.
        if (!isVisible && (position == -1 + channelList.size())) {
            holder.item_text.setText("");
            holder.item_text.setSelected(true);
            holder.item_text.setEnabled(true);
        }
        // A pending removal from setRemove is carried out during drawing; deletInfo removes the
        // entry and asks for another refresh.
        if (remove_position == position) {
            remove_position = -1;
            deletInfo(position);
        }
        if (!isDelete) {
            holder.iv_delete.setVisibility(View.GONE);
        }
        if (hideposition == position) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * Removes by index and clears hideposition but, unlike the delete button, does not save the
     * list.
     */
    public void deletInfo(int posiion) {
        channelList.remove(posiion);
        hideposition = -1;
        notifyDataSetChanged();
    }


    //添加频道列表
    public void addItem(HomePageEntity channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    //拖动变更频道排序
    public void exchange(int dragPostion, int dropPostion) {
        holdPosition = dropPostion;
        HomePageEntity dragItem = getItem(dragPostion);
        Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
        // Moves the dragged entry by inserting it again and then removing the old slot. With
        // [A,B,C,D], moving 1 to 3 inserts at 4, giving [A,B,C,D,B], then removes index 1, giving
        // [A,C,D,B]; moving 3 to 1 inserts at 1, giving [A,D,B,C,D], then removes index 4, giving
        // [A,D,B,C].
        if (dragPostion < dropPostion) {
            channelList.add(dropPostion + 1, dragItem);
            channelList.remove(dragPostion);
        } else {
            channelList.add(dropPostion, dragItem);
            channelList.remove(dragPostion + 1);
        }
        isChanged = true;
        notifyDataSetChanged();
        SharedPreferencesUtils.putBean(context, ShareCommon.homeList, channelList);
    }

    //获取频道列表
    public List<HomePageEntity> getChannnelLst() {
        return channelList;
    }

    //设置删除的position
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    //删除频道列表
    public void remove() {
        // remove_position must hold a valid index; at -1, List.remove throws.
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public void setListDate(List<HomePageEntity> list) {
        // Replaces the list without a refresh, so the caller must call notifyDataSetChanged.
        channelList = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    //设置频道列表是否可见
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

    class HolderView {
        private TextView item_text;
        private ImageView iv_icon;
        private ImageView iv_delete;
        RelativeLayout item_recycler;

    }

    public void setHidePosition(int position) {
        hideposition = position;
        notifyDataSetChanged();
    }




}
