/*
 * Lists BLE scan results in a RecyclerView, with an optional header at position 0 that shifts
 * every data index by one. onBindViewHolder builds the row name into the shared deviceName field,
 * then the holder's setData shows it with its icon and clears it, so building and showing must
 * stay in that order. The adapter listens for row clicks itself and passes the data index to the
 * registered OnItemClickListener.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.adapter;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDevice;

import java.util.List;

import sharepresenter.ShareCommon;

public class SearchDeviceAdapterNew extends RecyclerView.Adapter<SearchDeviceAdapterNew.InnerHolderr> implements View.OnClickListener {

    /**
     * May stay null; clicks are then dropped.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Set on attach and cleared on detach; onClick uses it to find a row's position.
     */
    private RecyclerView recyclerView;
    /**
     * When set, adds one to getItemCount and sits at position 0.
     */
    private View mHeaderView;

    private Context mContext;
    private List<ScanResult> mDatas;
    public static final int TYPE_HEADER = 0;    //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * Filled during each bind and reset by setData; binds append to it with +=.
     */
    private String deviceName="";
    public SearchDeviceAdapterNew(Context mContext, List<ScanResult> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public InnerHolderr onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is returned without a click listener, so header taps never reach onClick.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new InnerHolderr(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        view.setOnClickListener(this);
        return new InnerHolderr(view);
    }

    @Override
    public void onBindViewHolder(InnerHolderr holder, int position) {
        int type = getItemViewType(position);
        if (type==TYPE_HEADER)
            return;
        // With a header, adapter position 3 maps to mDatas index 2.
        if (mHeaderView != null) position--;
        ScanResult scanResult = mDatas.get(position);
        ScanRecord item =scanResult.getScanRecord();
        int size =  item.getManufacturerSpecificData().size();
        if ( size > 0) {
            byte[] bs =  item.getManufacturerSpecificData().valueAt(0);
            String sn = new String(bs);
            Log.w("ceshi", "ShareCommon.deviceName11111");
            if (bs.length > 8) {
                // Also writes the looked-up name, with each '-' turned into ' Series', to the
                // shared ShareCommon.deviceName.
                ShareCommon.deviceName  = SearchDevice.getDeviceNameByPid((bs[7] & 0xFF) |((bs[8] & 0xFF)<<8)).replace("-"," Series");
               // Bytes 7 and 8 are combined little-endian: 0x34 and 0x12 give 0x1234.
               deviceName += SearchDevice.getDeviceNameByPid((bs[7] & 0xFF) |((bs[8] & 0xFF)<<8));
            }
            if (sn.length()>7){
                deviceName+=sn.substring(sn.length()-7);
            }
        }
        holder.setData(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mDatas.size():mDatas.size() + 1;
    }

    public class InnerHolderr extends RecyclerView.ViewHolder {
        private ImageView deviceImg;
        private TextView name;

        public InnerHolderr(View itemView) {
            super(itemView);
            // The header holder keeps null views; binds return early for headers, so setData never
            // touches them.
            if (itemView == mHeaderView) {
                return;
            }
            deviceImg=itemView.findViewById(com.mg.mobileapp.R.id.deviceImg);
            name =  itemView.findViewById(DirectOffice.R.id.name);
        }
        public void setData(ScanResult scanResult) {

            deviceImg.setImageResource(BaseData.getModeType(deviceName));
            name.setText(deviceName);
            // Cleared so the next row's appends start from an empty name.
            deviceName = "";
        }
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        // The header offset is subtracted so the listener gets the same mDatas index that
        // onBindViewHolder uses.
        if (mHeaderView == null) {
            position  = recyclerView.getChildAdapterPosition(v);
        }else {
            position = recyclerView.getChildAdapterPosition(v) - 1;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(recyclerView, v, position);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(RecyclerView parent, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces the header at position 0 so existing rows shift down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }
}
