/*
 * Static factories for the fixed lists the screens show: home page tiles, document sources,
 * personal centre entries, fax keypad keys and common problem titles. Each list is built fresh on
 * every call. Printer icons come from a model-type map filled by ProductFlavorsCommonFunction.
 * getModeType only finds a model-specific icon after getModelType has filled that map; before then
 * it returns the generic printer icon.
 */
package com.zaltalor.mobileprint.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zaltalor.lld.DeviceManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.bean.HomePageEntity;
import com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.bean.DocumentTypeBean;

import contant.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import utils.ResString;

public class BaseData {

    /**
     * Empty until getModelType runs. That call replaces this field with the same map object held
     * by ProductFlavorsCommonFunction.
     */
    public static HashMap<DeviceManager.model_type, Integer> map = new HashMap<>();

    /**
     * Each tile carries a title, an icon, an int code and a background. List order sets display
     * order, so the codes run 0, 1, 6, 4, 5, 3 rather than in sequence.
     */
    public static List<HomePageEntity> getHomePageEntityList(Activity activity) {
        List<HomePageEntity> list = new ArrayList<>();
        // The two branches differ only in icon resources: drawables for the new UI, mipmaps
        // otherwise. Titles, codes, backgrounds and order are the same in both.
        if (Global.INSTANCE.isUseNewUI()) {
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_PrintType_File), R.drawable.ic_home_document_print, 0, R.drawable.file_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_PrintType_Image), R.drawable.ic_home_picture_print, 1, R.drawable.img_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_CopyType_IDCard), R.drawable.ic_home_id_card_cppy, 6, R.drawable.zhengjian_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_ScanType_Printer), R.drawable.ic_home_print_scan, 4, R.drawable.scan_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_ScanType_TakePicture), R.drawable.ic_home_phone_scan, 5, R.drawable.phone_scan_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_Fax), R.drawable.ic_home_send_fax, 3, R.drawable.fax_bg));
        } else {
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_PrintType_File), R.mipmap.word, 0, R.drawable.file_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_PrintType_Image), R.mipmap.img, 1, R.drawable.img_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_CopyType_IDCard), R.mipmap.idcard2, 6, R.drawable.zhengjian_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_ScanType_Printer), R.mipmap.shaomiao, 4, R.drawable.scan_bg));
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_ScanType_TakePicture), R.mipmap.iphone, 5, R.drawable.phone_scan_bg));
            Log.w("ceshi", "Locale.getDefault().getLanguage():" + Locale.getDefault().getLanguage());
            list.add(new HomePageEntity(ResString.getString(activity, R.string.PT_Main_Fax), R.mipmap.fax1, 3, R.drawable.fax_bg));
        }


        return list;
    }

    /**
     * Returns three entries, each with the second argument "1", in the order local document,
     * imported document, scanned document.
     */
    public static List<DocumentTypeBean> getDocumentTypeBeanList(Activity activity) {
        List<DocumentTypeBean> list = new ArrayList<>();

        list.add(new DocumentTypeBean(ResString.getString(R.string.PT_LocalDocument_Title), "1"));//本地打印
        list.add(new DocumentTypeBean(ResString.getString(R.string.PT_Print_ImportDocument_Title), "1"));
        list.add(new DocumentTypeBean(ResString.getString(R.string.PT_Print_ScanDocument_Title), "1"));
        return list;
    }


    /**
     * Personal centre rows pass 0 as the background, and their codes (1, 2, 5, 7, 6) are not in
     * display order.
     */
    public static List<HomePageEntity> getMyHomeList() {
        List<HomePageEntity> list = new ArrayList<>();
        String str = String.format("%s", Locale.getDefault().getLanguage());

        list.add(new HomePageEntity(ResString.getString(R.string.PT_PersonalCenter_History_Title), R.drawable.svg_ic_personal_center_history, 1, 0));
        list.add(new HomePageEntity(ResString.getString(R.string.PT_PersonalCenter_ServiceSupport_Title), R.drawable.svg_ic_personal_center_service, 2, 0));
        list.add(new HomePageEntity(ResString.getString(R.string.PT_PersonalCenter_CommonProblem_Title), R.drawable.svg_ic_personal_center_common_quesion, 5, 0));
        list.add(new HomePageEntity(ResString.getString(R.string.PT_DirectPrinter_Title), R.drawable.svg_ic_personal_center_connect_printer, 7, 0));
        list.add(new HomePageEntity(ResString.getString(R.string.PT_PersonalCenter_AboutZaltalor_Title), R.drawable.svg_ic_personal_center_about, 6, 0));

        return list;
    }

    /**
     * Twelve keys in telephone keypad order, read row by row: 1 to 9, then *, 0 and #.
     */
    public static List<String> getFaxDataList() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        list.add("*");
        list.add("0");
        list.add("#");
        return list;
    }

    /**
     * Seven problem titles, returned in the order they are added.
     */
    public static List<String> getCommonTrouble(Activity mContext) {
        List<String> list = new ArrayList<>();
        list.add(ResString.getString(R.string.PT_CommonProblem_FailToAdd_Title));
        list.add(ResString.getString(R.string.PT_CommonProblem_NoFound_Title));
        list.add(ResString.getString(R.string.PT_CommonProblem_Discriminate_Title_1));
        list.add(ResString.getString(R.string.PT_CommonProblem_Offline_Title));
        list.add(ResString.getString(R.string.PT_CommonProblem_SwitchNet_Title));
        list.add(ResString.getString(R.string.PT_CommonProblem_APConnect_Title));
        list.add(ResString.getString(R.string.PT_CommonProblem_FailedToConfig_Title));
        return list;
    }

    public static List<HomePageEntity> getSupportBTDevice(Activity activity) {
        List<HomePageEntity> list = new ArrayList<>();

        list.add(new HomePageEntity("M6700DW Plus Series", getModeType("M6700DW Plus Series"), 0, R.color.white));

        // The result comes entirely from ProductFlavorsCommonFunction, so this currently returns
        // an empty list.
        return ProductFlavorsCommonFunction.getSupportBTDevice();
    }

    /**
     * Points map at the flavor's shared map after filling it, so later getModeType calls can find
     * model icons.
     */
    public static HashMap<DeviceManager.model_type, Integer> getModelType() {
        map = ProductFlavorsCommonFunction.getModelType();
        return map;
    }

    /**
     * Example: an empty or null name skips the lookup and returns R.mipmap.printer. A recognised
     * model returns its icon only if getModelType has already filled the map.
     */
    public static Integer getModeType(String name) {
        if (!TextUtils.isEmpty(name)) {
            DeviceManager.model_type model_type = DeviceManager.getInstance().getModelType(name);
            Log.w("getModeType", name + "——————model_type:" + model_type.name());
            // Model types missing from the map fall through to the generic printer icon.
            if (map.containsKey(model_type)) {
                return map.get(model_type);

            }
        }
        return R.mipmap.printer;

    }


}
