/*
 * Lets the user choose scan options for the online printer and start a scan. initPrint fills
 * capabilityMap from the device's scan settings and loads each saved choice into setting, checking
 * it against what the device supports. initView then builds one clickable row per key. A tap opens
 * ScanAttributesActivity with the allowed values, and its result is written back into setting by
 * reflection and persisted. The scan button passes setting to the presenter.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.ScanSetting;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.bean.PrintBean;
import com.zaltalor.mobileprint.modules.homePage.printerScan.bean.ScanSettingBean;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.PrintLogCat;

import sharepresenter.ShareCommon;

import utils.ResString;

/**
 * @Description 扫描页面
 */
public class PrinterScanNewActivity extends BaseMvpActivity<PrinterScanNewPresenter> {
    private static String TAG = "PrinterScanNewActivity";
    private ActivityResultLauncher<Intent> resultLauncher;
    private ScanSetting setting = new ScanSetting();
    /**
     * Option rows keyed by the entries of keys, so a returned type can find the label it must
     * update.
     */
    private Map<String, View> itemViews = new HashMap<>();
    /**
     * Supported values, with one row per source (fb, adf, adf_duplex) and one column per attribute
     * (paper, mode, resolution); filled once in initPrint, and empty if the device reports no
     * sources.
     */
    private Table<String, String, List<String>> capabilityMap = HashBasedTable.create();

    /**
     * Each entry must match a field name of ScanSetting, because setSetting and getSetting look
     * fields up by these strings; the order also fixes the row tags and the cases in the click
     * listener.
     */
    private String[] keys = new String[]{"source",//扫描器类型
            "paper",//扫描范围
            "fileType",//文件类型
            "mode",//颜色
            "resolution"//精度
    };
    private String[] names = new String[]{
            ResString.getString(R.string.PT_PrinterOption_ScanerType),
            ResString.getString(R.string.PT_PrinterOption_ScanScope),
            ResString.getString(R.string.PT_PrinterOption_FileType),
            ResString.getString(R.string.PT_PrinterOption_Colour),
            ResString.getString(R.string.PT_PrinterOption_DPI)
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_printer_scan_new;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_PrinterOption));
        // Registered during setup, before the activity starts, as the result API requires; the
        // callback acts only when both the type and value extras come back.
        resultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("type") && data.hasExtra("value")) {
                            String type = data.getStringExtra("type");
                            String value = data.getStringExtra("value");
                            PrintLogCat.w(TAG, "接受参数：" + type + "," + value);
                            ((TextView) (itemViews.get(type).findViewById(R.id.tv_context))).setText(ScanSettingBean.getInstance().getMap().get(value));
                            setSetting(type,value);
                            // Persisted under the upper-cased key, e.g. type mode is stored as
                            // SCAN_SETTING_MODE, which initPrint reads back on the next visit.
                            SPUtils.getInstance().put(("scan_setting_" + type).toUpperCase(),getSetting(type));
                            // A new mode swaps the preview image; a new source may not support the
                            // current paper, mode or resolution, so checkAttributes resets them.
                            if (type.equals("mode")) setImage();
                            else if(type.equals("source"))checkAttributes();
                        }
                    }
                });


        LinearLayout linearLayout = findViewById(R.id.ll_layout);
        // Must run before defValue below is built, since it loads the restored and checked values
        // into setting.
        initPrint();
        String[] defValue = new String[]{ setting.source,
                 setting.paper,
                 setting.fileType,
                 setting.mode,
                 setting.resolution};
        for (int i = 0; i < keys.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_printer_option, linearLayout, false);
            itemViews.put(keys[i], view);
            ((TextView) (view.findViewById(R.id.tv_title))).setText(names[i]);
            ((TextView) (view.findViewById(R.id.tv_context))).setText(ScanSettingBean.getInstance().getMap().get(defValue[i]));
            linearLayout.addView(view);
            // The tag is the index into both keys and names that the click listener reads back.
            view.setTag(i);
            view.setOnClickListener(v -> {
                Intent intent = new Intent(this, ScanAttributesActivity.class);
                int tag = (Integer) v.getTag();
                intent.putExtra("titleName", names[tag]);
                intent.putExtra("value", getSetting(keys[tag]));
                intent.putExtra("type", keys[tag]);
                // Choices offered: sources come from the table's row keys, file type is fixed to
                // JPEG or PDF, and the other options come from the current source's cell, or an
                // empty list when that cell is absent.
                switch ((Integer) v.getTag()) {
                    case 0:
                        intent.putExtra("list", capabilityMap.rowKeySet().toArray(new String[0]));
                        break;
                    case 1:
                        intent.putExtra("list", capabilityMap.contains(setting.source, keys[tag]) ? capabilityMap.get(setting.source, keys[tag]).toArray(new String[0]) : new String[0]);
                        break;
                    case 2:
                        intent.putExtra("list", new String[]{"JPEG", "PDF"});
                        break;
                    case 3:
                    case 4:
                        intent.putExtra("list", capabilityMap.contains(setting.source, keys[tag]) ? capabilityMap.get(setting.source, keys[tag]).toArray(new String[0]) : new String[0]);
                        break;
                }
                if (resultLauncher != null) resultLauncher.launch(intent);
            });
            // A 1dp gray divider goes between rows, so the five rows get four dividers.
            if (i != (keys.length - 1)) {
                FrameLayout frameLayout = new FrameLayout(this);

                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(1)));
                frameLayout.setBackgroundColor(getResources().getColor(R.color.gray));
                linearLayout.addView(frameLayout);
            }
        }
        findViewById(R.id.button_scan).setOnClickListener(v -> {
            // The chosen file type and source are copied into shared static fields before the
            // presenter starts the scan.
            ShareCommon.fileTypeScan = setting.fileType;
            ShareCommon.isfb = setting.source;
            ((PrinterScanNewPresenter) mPresenter).startScan(setting, v);
        });
    }

    /**
     * Builds the capability table, then restores each option from SPUtils, using defValue when
     * nothing is stored.
     */
    private void initPrint() {
        PrintBean printBean = BonjourUtils.getInstance().getOnLineDevice().getPrintBean();
        // Only sources the device reports get a row, each holding its paper, mode and resolution
        // lists.
        if (printBean.getScansetting().getFb() != null) {
            capabilityMap.put("fb", "paper", printBean.getScansetting().getFb().getPaper());
            capabilityMap.put("fb", "mode", printBean.getScansetting().getFb().getMode());
            capabilityMap.put("fb", "resolution", printBean.getScansetting().getFb().getResolution());
        }
        if (printBean.getScansetting().getAdf() != null) {
            capabilityMap.put("adf", "paper", printBean.getScansetting().getAdf().getPaper());
            capabilityMap.put("adf", "mode", printBean.getScansetting().getAdf().getMode());
            capabilityMap.put("adf", "resolution", printBean.getScansetting().getAdf().getResolution());
        }
        if (printBean.getScansetting().getAdf_duplex() != null) {
            capabilityMap.put("adf_duplex", "paper", printBean.getScansetting().getAdf_duplex().getPaper());
            capabilityMap.put("adf_duplex", "mode", printBean.getScansetting().getAdf_duplex().getMode());
            capabilityMap.put("adf_duplex", "resolution", printBean.getScansetting().getAdf_duplex().getResolution());
        }
        String[] defValue = new String[]{
                                        "fb",
                                        "Full_Flatbed",
                                        "JPEG",
                                        "color",
                                        "300"};
        // Stored values are checked against the table: a saved source of adf on a device reporting
        // only fb becomes fb, and a saved resolution missing from that source's list becomes the
        // list's first entry. With an empty table, or an absent or empty list, the stored value is
        // kept.
        for (int i = 0; i < keys.length; i++) {
            String value = SPUtils.getInstance().getString(("scan_setting_" + keys[i]).toUpperCase(), defValue[i]);
            PrintLogCat.w(TAG, "获取参数：" + keys[i] + "，" + value);
            setSetting(keys[i],value);
            switch (keys[i]) {
                case "source":
                    if (capabilityMap.rowKeySet().size() > 0 && !capabilityMap.rowKeySet().contains(value)) {
                        setSetting(keys[i],((String[]) capabilityMap.rowKeySet().toArray(new String[0]))[0]);
                    }
                    break;
                case "paper":
                case "mode":
                case "resolution":
                    // Uses setting.source, which is already settled because source comes first in
                    // keys.
                    List<String> list = capabilityMap.get(setting.source, keys[i]);
                    if (list != null && list.size() > 0 && !list.contains(getSetting(keys[i]))) {
                        setSetting(keys[i],list.get(0));
                    }
            }
        }
        setImage();
    }

    @Override
    public void initData() {
        mPresenter = new PrinterScanNewPresenter(this);
    }

    /**
     * Writes value into the ScanSetting field named key; an unknown key only prints a stack trace
     * and leaves setting unchanged.
     */
    private void setSetting(String key, String value) {
        try {
            Field textViewField = ScanSetting.class.getDeclaredField(key);
            textViewField.set(setting, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the field named key as text, returning an empty string if the field cannot be found or
     * accessed.
     */
    private String getSetting(String key) {
        try {
            Field textViewField = ScanSetting.class.getDeclaredField(key);
            return textViewField.get(setting).toString();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * After a source change, sets paper, mode and resolution to the first value the new source
     * supports when the current value is not in its list, and refreshes those row labels.
     */
    private void checkAttributes() {
        // This local array hides the field and picks paper, mode and resolution by index, so it
        // depends on the order of keys.
        String[] keys = new String[]{this.keys[1], this.keys[3], this.keys[4]};
        for (String key : keys
        ) {
            List<String> list = capabilityMap.get(setting.source, key);
            if (list != null && list.size() > 0 && !list.contains(getSetting(key))) {
                setSetting(key,list.get(0));
                ((TextView) (itemViews.get(key).findViewById(R.id.tv_context))).setText(ScanSettingBean.getInstance().getMap().get(getSetting(key)));
            }
        }
    }

    //预览图
    private void setImage() {
        // Only color and gray change the picture; any other mode leaves it as it is.
        switch (setting.mode) {
            case "color":
                ((ImageView) findViewById(R.id.iv_image)).setImageDrawable(getResources().getDrawable(R.mipmap.scan_preview_image));
                break;
            case "gray":
                ((ImageView) findViewById(R.id.iv_image)).setImageDrawable(getResources().getDrawable(R.mipmap.scan_preview_image_gray));
                break;
        }
    }

    @Override
    public void onResume() {
        // On return to this screen, when a scan has succeeded and the scan preview screen is not
        // open, message -1 is posted to the presenter's handler.
        if (!ShareCommon.isOpenScanPreviewActivity && mPresenter.isScanSuccess) {
            mPresenter.handler.sendEmptyMessage(-1);
        }
        super.onResume();
    }


}
