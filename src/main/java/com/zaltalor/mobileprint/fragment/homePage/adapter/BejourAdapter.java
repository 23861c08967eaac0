/*
 * Binds each discovered printer to a list row showing its name, IP address and a model image. The
 * row of the online printer also gets a check mark, toner information and a colored status line.
 * The online device is read from BonjourUtils once, in the constructor, and every row is compared
 * against that snapshot; rows that don't match have all connection extras hidden.
 */
package com.zaltalor.mobileprint.fragment.homePage.adapter;

import DirectOffice.R;

import telledex.BaseCommAdapter;
import telledex.ViewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.PrinterStatus;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.widget.CompactView;

import java.util.List;

import utils.ResString;
import utils.TextUtils;

public class BejourAdapter extends BaseCommAdapter<PrintBonjour> {
    /**
     * Snapshot of the online device taken when the adapter is built; it stays null if no device
     * was online then, and in that case no row is ever marked connected.
     */
    PrintBonjour bejourBean;

    public BejourAdapter(List<PrintBonjour> dataList) {
        super(dataList);
        if (BonjourUtils.getInstance().isHasDevice()) {
            bejourBean = BonjourUtils.getInstance().getOnLineDevice();
        }
    }

    @Override
    protected void setUI(ViewHolder viewHolder, int position, Context context) {
        PrintBonjour bejour = getItem(position);
        TextView mDeviceName = viewHolder.getView(R.id.name);
        ImageView mDeviceImg = viewHolder.getView(com.mg.mobileapp.R.id.deviceImg);
        // The image is chosen from the printer name, not from the IP.
        mDeviceImg.setImageResource(BaseData.getModeType(bejour.getPrintName()));
        TextView mStatus = viewHolder.getView(com.mg.mobileapp.R.id.status);
        TextView mIp = viewHolder.getView(com.zaltalor.mobileprint.R.id.ip);

        CompactView mCompactView = viewHolder.getView(com.mg.mobileapp.R.id.compactView);

        //用ip显示
        mIp.setText(bejour.getPrintIp());
        mDeviceName.setText(bejour.getPrintName());
        LinearLayout line1 = viewHolder.getView(camera.R.id.line1);
        ImageView mImgConnect = viewHolder.getView(com.mg.mobileapp.R.id.gouxuan1);
        // The check mark, status and toner text start hidden on every bind and are shown again
        // only for the matched row.
        mImgConnect.setVisibility(View.GONE);
        mStatus.setVisibility(View.GONE);
        TextView mTanfen = viewHolder.getView(com.zaltalor.mobileprint.R.id.tanfen);
        mTanfen.setVisibility(View.GONE);
        boolean isConnect = false;
        //检查是不是已连接的打印机
        if (bejourBean != null && bejour.getPrintName().equals(bejourBean.getPrintName())) {
            if (bejourBean.getConnectModel() == 1) {
                isConnect = bejour.getPrintIp().equals(bejourBean.getPrintIp()) && bejour.getConnectModel() == bejourBean.getConnectModel();
            } else if (bejourBean.getConnectModel() == 2) {
                isConnect = bejour.getPrintIp().equals(bejourBean.getPrintIp()) && bejour.getConnectModel() == bejourBean.getConnectModel();
            } else {
                isConnect = bejour.getPrintIp().equals(bejourBean.getPrintIp());
            }
        }

        if (isConnect) {
            mImgConnect.setVisibility(View.VISIBLE);
            mStatus.setVisibility(View.VISIBLE);

            //status改成碳粉信息
            if (StatusMonitorManager.isHasTonerRemain()) {
                if (StatusMonitorManager.isColorPrinter()) {
                    mCompactView.setVisibility(View.VISIBLE);
                    mCompactView.setProgress(bejourBean.getStatusEvent().TonerRemain_C_1820,
                            bejourBean.getStatusEvent().TonerRemain_M_1820,
                            bejourBean.getStatusEvent().TonerRemain_Y_1820,
                            bejourBean.getStatusEvent().TonerRemain_K_1820);
                } else {
                    mTanfen.setVisibility(View.VISIBLE);
                    mTanfen.setText(String.format(ResString.getString(com.zaltalor.mobileprint.R.string.PT_DeviceStaticStatus_compact), BonjourUtils.getInstance().getOnLineDevice().getStatusEvent().tonerRemain + "%"));
                }
            } else {
                mTanfen.setVisibility(View.GONE);
            }

            String status;
            PrinterStatus printerStatus = bejourBean.getPrinterStatus();
            // An error while isWarning is set is still shown as online; an error without it shows
            // the fault tip, a lost printer shows offline, and any other state shows online.
            if (printerStatus == PrinterStatus.PRINTER_ERROR) {
                //故障报警
                if (StatusMonitorManager.getInstance().isWarning) {
                    status = ResString.getString(com.zaltalor.mobileprint.R.string.PT_PrinterStatus_Online);
                } else {
                    status = ResString.getString(com.zaltalor.mobileprint.R.string.PT_Fault_Tips);
                }
            } else if (printerStatus == PrinterStatus.PRINTER_LOST) {
                //离线
                status = ResString.getString(com.zaltalor.mobileprint.R.string.PT_PrinterStatus_Offline);
            } else {
                status = ResString.getString(com.zaltalor.mobileprint.R.string.PT_PrinterStatus_Online);
            }


            SpannableString colorStatus = new SpannableString(ResString.getString(com.zaltalor.mobileprint.R.string.PT_DeviceDetail_Status) + status);

            // The color is chosen by comparing the text with the online string, so both
            // error-with-warning and plain online get text_9d, while fault and offline get
            // text_e3.
            if (status.equals(ResString.getString(com.zaltalor.mobileprint.R.string.PT_PrinterStatus_Online))) {
                TextUtils.setSpanColor(colorStatus, status, context.getResources().getColor(com.zaltalor.mobileprint.R.color.text_9d));
            } else {
                TextUtils.setSpanColor(colorStatus, status, context.getResources().getColor(com.zaltalor.mobileprint.R.color.text_e3));
            }
            mStatus.setText(colorStatus);


        } else {
            mCompactView.setVisibility(View.GONE);
            mImgConnect.setVisibility(View.GONE);
            mStatus.setVisibility(View.GONE);
            mTanfen.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.item_bejour;
    }
}
