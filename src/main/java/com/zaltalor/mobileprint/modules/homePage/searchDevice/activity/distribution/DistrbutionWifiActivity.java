/*
 * Lists scanned Wi-Fi networks so the user can pick one for the device, and returns the chosen
 * SSID to the caller through setResult and finish. While the screen is started, it registers
 * itself as the SearchDeviceUtils callback and runs a Wi-Fi scan. Each onRefreshDevice call
 * rebuilds beanList from getWifiData. setData drops empty and printer SSIDs, drops the device's
 * own network when 5G isn't supported, removes duplicates by SSID plus capabilities, and puts 2.4
 * GHz rows before 5 GHz rows, each group sorted strongest first. Without 5G support, 5 GHz rows
 * are greyed out and tapping one only shows a toast.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.wifi.ScanResult;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.utils.SearchDeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixteMex.printUtils.PrintUtils;

import utils.ResString;
import utils.TextUtils;

/**
 * 配网wifi列表
 */
public class DistrbutionWifiActivity extends BaseMvpActivity implements SearchDeviceUtils.SearchDeviceCallBack {

    private RecyclerView mainList;
    private MultiItemAdapter mainAdapter;
    /**
     * Rows rendered by mainAdapter and read by its click listener and by convert; setData clears
     * and refills this same list rather than replacing it.
     */
    private List<MultiItemBeanEx> beanList = new ArrayList<>();
    /**
     * Read from the "isSupport5G" intent extra (default false). When true, 5 GHz networks are
     * listed, coloured and selectable exactly like 2.4 GHz ones.
     */
    private boolean isSupport5G = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_distrbution_wifi;
    }

    @Override
    public void initView() {
        initTitle("WLAN");
        // Only for a device whose model is "WIFI": shows a tip. Tapping the tip returns type
        // "connectPrinter" with code 1001 instead of an SSID. This assumes SearchDeviceUtils
        // already holds a device bean with a non-null model.
        if(SearchDeviceUtils.getInstance().getNetDeviceBean().getModel().equals("WIFI")){
            TextView tv_tip = findViewById(R.id.tv_tip);
            SpannableString spannableString = new SpannableString(ResString.getString(R.string.PT_ConfigNet_Available_WLAN_Title)+ResString.getString(R.string.PT_ConfigNet_Direct_If_WiFi_UnAvailable));
            TextUtils.setSpanColor(spannableString, ResString.getString(R.string.PT_Direct_Btn), getResources().getColor(R.color.text_blue86));
            tv_tip.setText(spannableString);
            tv_tip.setOnClickListener(v->{
                Intent intent = new Intent();
                intent.putExtra("type","connectPrinter");
                intent.putExtra("code",1001);
                setResult(RESULT_OK,intent);
                finish();
            });
        }
        mainList = findViewById(R.id.main_list);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        // Binds rows by layout type. Tip rows show only their name. Wi-Fi rows show the SSID
        // without quotes, an open or encrypted label and icon, and greyed text when the row is not
        // 2.4 GHz and 5G isn't supported.
        mainAdapter = new MultiItemAdapter(beanList) {
            @Override
            protected void convert(BaseViewHolder helper, MultiItemBeanEx item) {
                super.convert(helper, item);
                switch (item.getItemType()){
                    case R.layout.item_distribution_wifi_tip:
                        ((TextView)helper.getView(DirectOffice.R.id.tv_title)).setText(item.getName());
                        break;
                    case R.layout.item_distribution_wifi:
                        TextView title = helper.getView(DirectOffice.R.id.tv_title);
                        TextView context = helper.getView(DirectOffice.R.id.tv_context);
                        ImageView image = helper.getView(R.id.iv_image);
                        title.setText(item.getScanResult().SSID.replace("\"",""));
                        // On first bind, the context view's original colour list is stored in a
                        // tag keyed by its own id. A recycled row that was greyed for 5 GHz can
                        // then get the layout's default colours back in the enabled branch.
                        if(context.getTag(DirectOffice.R.id.tv_context)==null){
                            context.setTag(DirectOffice.R.id.tv_context, context.getTextColors());
                        }
                        if(item.is24G() ||isSupport5G){
                            title.setTextColor(getResources().getColor(R.color.color_3));
                            context.setTextColor((ColorStateList) context.getTag(DirectOffice.R.id.tv_context));
                            // A network counts as open when capabilities contains neither "PSK"
                            // nor "SAE". For example, "[ESS]" is open, while
                            // "[WPA2-PSK-CCMP][ESS]" is encrypted.
                            if(item.getScanResult().capabilities.indexOf("PSK")==-1&&item.getScanResult().capabilities.indexOf("SAE")==-1){
                                image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wifi_nopwd_yes));
                                context.setText(ResString.getString(R.string.PT_ConfigNet_Open_WLAN_Title));
                            }else{
                                context.setText(ResString.getString(R.string.PT_ConfigNet_Encryption_WLAN_Title));
                                image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wifi_yes));
                            }
                        }else {
                            title.setTextColor(getResources().getColor(R.color.color_9));
                            context.setTextColor(getResources().getColor(R.color.color_9));
                            context.setText(ResString.getString(R.string.PT_ConfigNet_5G_WLAN_Title));
                            if(item.getScanResult().capabilities.indexOf("PSK")==-1&&item.getScanResult().capabilities.indexOf("SAE")==-1){
                                image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wifi_nopwd_no));
                            }else{
                                image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wifi_no));
                            }
                        }
                        // Hides the divider only on the final row. With three rows, the item at
                        // index 2 hides its line and the others show it.
                        if(beanList.indexOf(item) == beanList.size()-1){
                            helper.getView(R.id.line).setVisibility(View.GONE);
                        }else{
                            helper.getView(R.id.line).setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };
        // Clicks on tip rows are ignored. A selectable network finishes with code 0 and the
        // quote-stripped SSID. A 5 GHz row without 5G support only shows a toast and keeps the
        // screen open.
        mainAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(beanList.get(position).getItemType()==R.layout.item_distribution_wifi){
                ScanResult scanResult = beanList.get(position).getScanResult();
                if(beanList.get(position).is24G() || isSupport5G){
                    Intent intent = new Intent();
                    intent.putExtra("code",0);
                    intent.putExtra("ssid",scanResult.SSID.replace("\"",""));
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtils.showShort(ResString.getString(R.string.PT_ConfigNet_5G_WLAN_Tip));
                }
            }
        });
        mainList.setAdapter(mainAdapter);
    }

    @Override
    public void initData() {
        // The flag is read before the first setData, so the initial list already uses it. setData
        // calls mainAdapter.notifyDataSetChanged, so it relies on initView having created the
        // adapter first.
        isSupport5G = getIntent().getBooleanExtra("isSupport5G",false);
        setData();
    }

    @Override
    public void onError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers for onRefreshDevice before the scan starts, so every scan update rebuilds the
        // list through setData.
        SearchDeviceUtils.getInstance().setCallBack(this);
        SearchDeviceUtils.getInstance().startWifiScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops scanning while the screen is not visible; onStart starts a new scan when it
        // returns.
        SearchDeviceUtils.getInstance().stopScan();
    }

    @Override
    public void onRefreshDevice() {
        setData();
    }

    private void setData(){
        beanList.clear();
        List<ScanResult> scanResults = SearchDeviceUtils.getInstance().getWifiData();
        List<MultiItemBeanEx> listGroup_24 = new ArrayList<>();
        List<MultiItemBeanEx> listGroup_5 = new ArrayList<>();
        // Network of the device itself, which gets hidden. For a "WIFI" model it is the device's
        // full name. Otherwise it is the part after the first '-', so "ABC-1234-X" gives "1234". A
        // name with no '-' leaves it empty.
        String device_ssid = "";
        if(SearchDeviceUtils.getInstance().getNetDeviceBean().getModel().equals("WIFI")){
            device_ssid = SearchDeviceUtils.getInstance().getNetDeviceBean().getName();
        }else {
            String[] devicePwd = SearchDeviceUtils.getInstance().getNetDeviceBean().getName().split("-");
            if(devicePwd.length>1){
                device_ssid = devicePwd[1];
            }
        }
        for (ScanResult scan: scanResults) {
            // Skips hidden networks, whose SSID is empty once quotes are removed, and any SSID
            // that PrintUtils.isPrintSsid reports.
            if(!android.text.TextUtils.isEmpty(scan.SSID.replace("\"","")) && !PrintUtils.isPrintSsid(scan.SSID)){
                MultiItemBeanEx multiItemBeanEx = new MultiItemBeanEx(R.layout.item_distribution_wifi).setBean(scan);
                // With 5G support, every band goes into one group, deduplicated, and the device's
                // own network is not excluded.
                if(isSupport5G){
                    if(!isHas(listGroup_24,multiItemBeanEx)){
                        listGroup_24.add(multiItemBeanEx);
                    }
                }else {
                    // Exclusion differs by model: "WIFI" needs an exact match on the unquoted
                    // SSID, while other models match device_ssid as a substring of the raw SSID.
                    if(SearchDeviceUtils.getInstance().getNetDeviceBean().getModel().equals("WIFI")){
                        if(device_ssid.equals(scan.SSID.replace("\"",""))){
                            continue;
                        }
                    }else {
                        if(scan.SSID.contains(device_ssid)){
                            continue;
                        }
                    }
                    // A 2.4 GHz entry is checked only against the 2.4 GHz group. A 5 GHz entry is
                    // checked against both groups, so a network already listed as 2.4 GHz is not
                    // added again as 5 GHz.
                    if(multiItemBeanEx.is24G()){
                        if(!isHas(listGroup_24,multiItemBeanEx)){
                            listGroup_24.add(multiItemBeanEx);
                        }
                    }else if(multiItemBeanEx.is5G()){
                        if(!isHas(listGroup_24,multiItemBeanEx) && !isHas(listGroup_5,multiItemBeanEx)){
                            listGroup_5.add(multiItemBeanEx);
                        }
                    }else {
                        // An entry in neither band is logged and left out of the list.
                        Log.w("ceshi","未知频道");
                    }
                }
            }
        }
        // 2.4 GHz rows come first, then 5 GHz rows; each group is ordered by signal level.
        beanList.addAll(bubbleSort(listGroup_24));
        beanList.addAll(bubbleSort(listGroup_5));
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * 根据信号强度从大到小排序
     */
    private List<MultiItemBeanEx> bubbleSort(List<MultiItemBeanEx> data){
        // Bubble sort on an array copy, swapping only when the earlier level is strictly lower.
        // Equal levels therefore keep their scan order, and levels -70, -45, -60 end as -45, -60,
        // -70. For an empty or single-item list the loops don't run. The result is a fixed-size
        // list backed by the array, used here only for addAll.
        MultiItemBeanEx[] arr = data.toArray(new MultiItemBeanEx[0]);
        for (int i = 0; i < data.size() - 1; i++) {
            for (int j = 0; j < data.size() - 1 - i; j++) {
                if (arr[j].getScanResult().level<arr[j+1].getScanResult().level) {
                    MultiItemBeanEx temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
        return Arrays.asList(arr);
    }

    /**
     * 是否包含相同wifi
     */
    private boolean isHas(List<MultiItemBeanEx> list, MultiItemBeanEx item){
        // Two entries match only when both the raw SSID, quotes included, and the capabilities
        // string are equal. The same SSID with different security counts as a separate network.
        // Each call is a linear scan of the list.
        boolean isHas = false;
        for (MultiItemBeanEx bean:list) {
            if(item.getScanResult().SSID.equals(bean.getScanResult().SSID) && item.getScanResult().capabilities.equals(bean.getScanResult().capabilities)){
                isHas = true;
                break;
            }
        }
        return isHas;
    }
}
