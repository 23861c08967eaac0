/*
 * Opens the app's screens from any caller Activity through static helpers. Each helper builds an
 * Intent for one target screen, attaches the extras that screen reads, and starts it. Most helpers
 * go through setIntent or setIntentWithBundle, which add FLAG_ACTIVITY_MULTIPLE_TASK. A few use
 * startActivityForResult with codes 100, 69, 2001, 1001 and CaptureActivity.REQUEST_CODE_SCAN, so
 * the calling Activity's onActivityResult must check the same codes. Some helpers also read or
 * write static fields on ShareCommon, which other screens share.
 */
package com.zaltalor.mobileprint.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.zaltalor.mobileprint.login.MGLoginActivity;
import com.zaltalor.mobileprint.login.activity.wizard.WizardActivity;
import com.zaltalor.mobileprint.main.MainActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.CertificatePrintActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.copyPreview.CopyPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.preview.PreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.certificate.activity.tailoring.TailoringActivity;
import com.zaltalor.mobileprint.modules.homePage.document.DocumentActivity;
import com.zaltalor.mobileprint.modules.homePage.document.DocumentActivityNew;
import com.zaltalor.mobileprint.modules.homePage.document.activity.documentType.DocumentTypeActivity;
import com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.WenActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.FaxActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.addcontact.AddcontactActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.contact.ContactActivity;
import com.zaltalor.mobileprint.modules.homePage.fax.activity.inputPhone.InputPhoneActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.PhoneScanActivity;
import com.zaltalor.mobileprint.modules.homePage.phoneScan.activity.scanPreview.PhoneScanPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.PictureActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printAttributes.PrintAttributesActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.PrintFuncActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.takeCamera.TakeCameraActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.PrinterScanNewActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.ScanHistoryActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.ScanPreviewActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.SuccessfulActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.BAPSearchDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceActivityNew;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceHelpActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceOtherHelpActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.addDevice.AddDeviceActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistrbutionWifiActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.DistributionActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.searchdeviceresultnull.SearchDeviceResultNullActivity;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.supportBTDevices.SupportBTDevicesActivity;
import com.zaltalor.mobileprint.modules.homePage.web.WebActivity;
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.WifiSearchActivity;
import com.zaltalor.mobileprint.modules.homePage.wifiSearch.activity.deviceDetail.DeviceDetailActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.AboutZaltalorActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.PrivacyAgreement.PrivacyAgreementActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.UserLicenseAgreementActivity;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.CommonProblemActivity;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.activity.CommonProblemAnswerActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.ConnectPrinterActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.ConsumableActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.DiscriminateDeviceActivity;
import com.zaltalor.mobileprint.modules.myHome.history.HistoryActivity;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailActivity;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailImageActivity;
import com.zaltalor.mobileprint.modules.myHome.instruction.InstructionActivity;
import com.zaltalor.mobileprint.modules.myHome.manageShare.ManageShareActivity;
import com.zaltalor.mobileprint.modules.myHome.serviceSupport.ServiceSupportActivity;

import java.util.List;

import sharepresenter.ShareCommon;

/**
 * The class has no instance state; every member is static and is called with the Activity that
 * launches the next screen.
 */
public class StartJumpActivity {

    /**
     * This field is public, static and not final, so a reassignment anywhere changes the request
     * code for every later Bluetooth call. The caller's onActivityResult must compare against this
     * field and not against the literal 100.
     */
    public static int RequestCode = 100;
    //蓝牙连接
    public static void Bluetooth(Activity activity){
        //开启蓝牙
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // ACTION_REQUEST_ENABLE shows the system prompt to turn Bluetooth on. The answer comes
        // back to the caller's onActivityResult with RequestCode and RESULT_OK or RESULT_CANCELED;
        // this method does not wait for it.
        activity.startActivityForResult(intent, RequestCode);
    }
    //我的里面跳转业务
    public static void MyHome(Activity activity,int ListSelect){
        // ListSelect is a list position from the "my" page, mapped to screens 0 to 7. Any other
        // value, such as 8 or -1, falls to default and opens nothing. Case 1 opens HistoryActivity
        // without setting ShareCommon.HistorySelect, so that screen sees whatever value was last
        // stored there, unlike ScanHistoryActivity below.
        switch (ListSelect){
            case 0:
                setIntent(activity,ConsumableActivity.class);
                break;
            case 1:
                setIntent(activity,HistoryActivity.class);
                break;
            case 2:
                setIntent(activity,ServiceSupportActivity.class);
                break;
            case 3:
                setIntent(activity,ManageShareActivity.class);
                break;
            case 4:
                setIntent(activity, InstructionActivity.class);
                break;
            case 5:
                setIntent(activity, CommonProblemActivity.class);
                break;
            case 6:
                setIntent(activity, AboutZaltalorActivity.class);
                break;
            case 7:
                setIntent(activity, ConnectPrinterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The cropping screen is started for a result with request code 69, so the caller must match
     * 69 in onActivityResult. Both the input and output Uris are passed inside one Bundle.
     */
    public static void TailoringActivity(Activity activity,Uri ImgPath,Uri output){
        Intent intent = new Intent(activity, TailoringActivity.class);
        Bundle bundle = new Bundle();
        //这里传递参数：ImgPath
        bundle.putParcelable("com.yalantis.ucrop.InputUri",ImgPath);
        // These key strings carry the ucrop package prefix, and the receiving screen has to read
        // exactly these names. Renaming either key on one side only leaves that Uri missing on the
        // other.
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", output);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,69);
    }
    public static void InputPhoneActivity(Activity activity){
        setIntent(activity, InputPhoneActivity.class);
    }
    public static void AddcontactActivity(Activity activity,int isUse){
        // isUse goes in as an int under the key "isUse"; the receiver must read it with
        // getIntExtra under the same key.
        Intent intent = new Intent(activity, AddcontactActivity.class);
        intent.putExtra("isUse",isUse);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    public static void CommonProblemAnswer(Activity activity,int ListPos){
        // The list position of the tapped question travels as the int extra "pos", so the answer
        // screen can select its content by that index.
        Intent intent = new Intent(activity, CommonProblemAnswerActivity.class);
        intent.putExtra("pos",ListPos);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    //BAP全新连接方式配网逻辑
    public static void BAPSearchDeviceActivity(Activity activity,Boolean isConnectPrint){
        // Because isConnectPrint is a boxed Boolean, Java picks the putExtra(String, Serializable)
        // overload without unboxing. A null argument is therefore stored rather than throwing
        // here.
        Intent intent = new Intent(activity, BAPSearchDeviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("isConnectPrint",isConnectPrint);
        activity.startActivity(intent);
    }
        //BAP全新连接方式配网等待逻辑
    public static void DistrbutionWifiActivity(Activity activity){
        setIntent(activity, DistrbutionWifiActivity.class);
    }

    public static void SearchDeviceActivityNew(Activity activity){
        setIntent(activity, SearchDeviceActivityNew.class);
    }

    public static void ContactActivity(Activity activity){
        setIntent(activity, ContactActivity.class);
    }

    public static void WenActivity(Activity activity){
        setIntent(activity, WenActivity.class);
    }

    public static void SupportBTDevices(Activity activity){
        setIntent(activity, SupportBTDevicesActivity.class);
    }

    public static void WizardActivity(Activity activity){
        // The wizard is started first and the caller is finished right after. Pressing back from
        // the wizard then does not return to the screen that launched it.
        setIntent(activity, WizardActivity.class);
        activity.finish();
    }

    public static void LoginActivity(Activity activity){
        setIntent(activity, MGLoginActivity.class);
    }

    public static void PrivacyAgreementActivity(Activity activity){
        setIntent(activity, PrivacyAgreementActivity.class);
    }

    public static void UserLicenseAgreementActivity(Activity activity){
        setIntent(activity, UserLicenseAgreementActivity.class);
    }

    public static void WebActivity(Activity activity){
        setIntent(activity, WebActivity.class);
    }

    public static void PhoneScanPreviewActivity(Activity activity){
        setIntent(activity, PhoneScanPreviewActivity.class);
    }

    public static void TakeCameraActivity(Activity activity){
        setIntent(activity, TakeCameraActivity.class);
    }

    public static void ScanPreviewActivity(Activity activity,String[] list){
        // The scanned file paths go in as a String array under "extra_scan_path_list"; an empty
        // array is passed through unchanged.
        Intent intent = new Intent(activity, ScanPreviewActivity.class);
        intent.putExtra("extra_scan_path_list",list);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    public static void SuccessfulActivity(Activity activity,String[] path,String backPath){
        // path holds the result file list and backPath a single name, under "extra_file_list" and
        // "extra_file_name". The two are independent extras, so either may be null.
        Intent intent = new Intent(activity, SuccessfulActivity.class);
        intent.putExtra("extra_file_list",path);
        intent.putExtra("extra_file_name",backPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    public static void PrintAttributesActivity(Activity activity,String type,String pos){
        // The type is stored under the shared key ShareCommon.type and the selected position under
        // "selectPos". Both are Strings here, so the receiver must read them with getStringExtra.
        Intent intent = new Intent(activity, PrintAttributesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra(ShareCommon.type,type);
        intent.putExtra("selectPos",pos);
        activity.startActivity(intent);
    }
    public static void SearchDeviceResultNullActivity(Activity activity){
        setIntent(activity, SearchDeviceResultNullActivity.class);
    }
    public static void SearchDeviceOtherHelpActivity(Activity activity,boolean needHide){
        // needHide is a primitive boolean, so it is always present in the Intent; the receiver
        // gets the caller's value, not a default.
        Intent intent = new Intent(activity, SearchDeviceOtherHelpActivity.class);
        intent.putExtra("needHide",needHide);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }

    public static void SearchDeviceHelpActivity(Activity activity){
        setIntent(activity, SearchDeviceHelpActivity.class);
    }

    public static void DeviceDetailActivity(Activity activity){
        setIntent(activity, DeviceDetailActivity.class);
    }
    public static void CopyPreviewActivity(Activity activity,String front,String back){
        Intent intent = new Intent(activity, CopyPreviewActivity.class);
        // Each image path is added only when non-null and non-empty. For example, front "a.jpg"
        // with back "" sends only "front", and getStringExtra("back") in the preview returns null.
        // The result comes back under request code 2001.
        if (front!=null&&!front.isEmpty()) {
            intent.putExtra("front", front);
        }
        if (back!=null&&!back.isEmpty()) {
            intent.putExtra("back", back);
        }
        activity.startActivityForResult(intent,2001);
    }
    //打印预览
    public static void PreviewActivity(Activity activity){
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The print preview is started for a result with request code 1001. Unlike
        // CopyPreviewActivity, it passes no extras, so that screen must get its data elsewhere.
        activity.startActivityForResult(intent,1001);
    }

    public static void HistoryDetailActivity(Activity activity,String[] list){
        // This overload sends only the file list. The overload below also sends the job status
        // under ShareCommon.name, so the detail screen can tell the two apart by whether that
        // extra exists.
        Intent intent = new Intent(activity, HistoryDetailActivity.class);
        intent.putExtra(ShareCommon.fileList,list);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    public static void HistoryDetailActivity(Activity activity,String PrintJobStatus,String[] list){
        Intent intent = new Intent(activity, HistoryDetailActivity.class);
        intent.putExtra(ShareCommon.fileList,list);
        intent.putExtra(ShareCommon.name,PrintJobStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    public static void HistoryDetailImageActivity(Activity activity,Boolean userTitle,String[] list){
        // userTitle is a boxed Boolean, so like isConnectPrint it goes in through the Serializable
        // overload, and a null value stays null in the extras.
        Intent intent = new Intent(activity, HistoryDetailImageActivity.class);
        intent.putExtra(ShareCommon.fileList,list);
        intent.putExtra("UseTitle",userTitle);//是否显示title栏
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    public static void PrintFuncActivity(Activity activity){
        setIntent(activity, PrintFuncActivity.class);
    }

    public static void PrintActivity(Activity activity,String[] list){
        // ShareCommon.printType is shared state that chooses the target. The value "3" sends the
        // same file list to FaxActivity, and any other value sends it to PrintActivity. The mode
        // must therefore be set before this call.
        if (!ShareCommon.printType.equals("3")) {
            Intent intent = new Intent(activity, PrintActivity.class);
            intent.putExtra(ShareCommon.fileList, list);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(intent);
        }else{
            Intent intent = new Intent(activity, FaxActivity.class);
            intent.putExtra(ShareCommon.fileList, list);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(intent);
        }
    }

    public static void PictureActivity(Activity activity){
        setIntent(activity, PictureActivity.class);
    }

    public static void DocumentTypeActivity(Activity activity){
        setIntent(activity, DocumentTypeActivity.class);
    }

    public static void documentActivity(Activity activity,int document,String[] list){
        // The int document type goes under ShareCommon.type together with the file list. This is
        // the same key that PrintAttributesActivity fills with a String, so each receiver must
        // read the type that its sender wrote.
        Intent intent = new Intent(activity, DocumentActivity.class);
        intent.putExtra(ShareCommon.type,document);
        intent.putExtra(ShareCommon.fileList,list);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }



    public static void CertificatePrintActivity(Activity activity){
        setIntent(activity, CertificatePrintActivity.class);
    }

    public static void PrinterScanActivity(Activity activity){
        setIntent(activity, PrinterScanNewActivity.class);
    }

    public static void PhoneScanActivity(Activity activity){
        setIntent(activity, PhoneScanActivity.class);
    }

    public static void ScanHistoryActivity(Activity activity){
        // HistorySelect is written as 2 before the launch so that HistoryActivity can read it when
        // it starts. Because it is static, the value persists for later openings of that screen.
        ShareCommon.HistorySelect = 2;
        setIntent(activity, HistoryActivity.class);
    }
    public static void ScanHistoryActivity1(Activity activity){
        // This helper opens ScanHistoryActivity itself, while ScanHistoryActivity above opens
        // HistoryActivity with HistorySelect set to 2.
        setIntent(activity, ScanHistoryActivity.class);
    }
    public static void CaptureActivity(Activity activity){//二维码扫描
        // The request code is CaptureActivity's own constant, so the caller's onActivityResult
        // must compare against CaptureActivity.REQUEST_CODE_SCAN to pick up the scan result.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class),CaptureActivity.REQUEST_CODE_SCAN);
    }

    public static void SearchDeviceActivity(Activity activity){
        // The target is the same class that SearchDeviceActivityNew opens, so both helpers lead to
        // the same screen with the same flag.
        setIntent(activity, SearchDeviceActivityNew.class);
    }

    public static void ConnectPrinterActivity(Activity activity){
        setIntent(activity, ConnectPrinterActivity.class);
    }

    public static void MainActivity(Activity activity){
        setIntent(activity, MainActivity.class);
    }

    public static void MainActivity(Activity activity,int document,String[] list){
        // The int type and the file list are handed to MainActivity under the same shared keys
        // that documentActivity uses. This lets the main screen receive files shared into the app.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(ShareCommon.type,document);
        intent.putExtra(ShareCommon.fileList,list);
        // FLAG_ACTIVITY_NEW_TASK is added only when no MainActivity instance is found among the
        // live activities. When one already exists, the Intent is started without that flag.
        if(!isHasMain()){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    private static boolean isHasMain(){
        // ActivityUtils.getActivityList returns the activities the utility library is tracking.
        // The loop stops at the first exact class-name match, so subclasses of MainActivity do not
        // count, and an empty list gives false.
        List<Activity> ActivityList = ActivityUtils.getActivityList();
        for (Activity ac:ActivityList) {
            // Every tracked activity name is logged at warn level under the "share_ceshi" tag
            // until a match is found.
            Log.w("share_ceshi","isActivityExists:"+ac.getClass().getName());
            if (ac.getClass().getName().equals(MainActivity.class.getName())){
                return true;
            }
        }
        return false;
    }

    public static void AddDeviceActivity(Activity activity){
        setIntent(activity, AddDeviceActivity.class);
    }

    public static void WifiSearchActivity(Activity activity){
        setIntent(activity, WifiSearchActivity.class);
    }

    public static void DistributionActivity(Activity activity,int type){
        // The int type is stored under ShareCommon.type and read by the distribution screen to
        // choose its mode.
        Intent intent = new Intent(activity, DistributionActivity.class);
        intent.putExtra(ShareCommon.type,type);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }

    /**
     * This is the shared path for screens that take no extras: build an explicit Intent, add
     * FLAG_ACTIVITY_MULTIPLE_TASK, and start it without expecting a result.
     */
    private static void setIntent(Activity activity,Class<?> cls){
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }
    private static void setIntentWithBundle(Activity activity,Class<?> cls, Bundle bundle){
        // This works like setIntent, except every entry of the given Bundle is copied into the
        // Intent's extras first. The caller decides the keys, so they must match what the target
        // reads.
        Intent intent = new Intent(activity,cls);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        activity.startActivity(intent);
    }

    public static void DiscriminateDeviceActivity(Activity activity){
        setIntent(activity, DiscriminateDeviceActivity.class);
    }

    public static void documentActivity(Activity activity, Bundle bundle){
        // This overload opens DocumentActivityNew with a caller-built Bundle, while the int and
        // array overload above opens the older DocumentActivity.
        setIntentWithBundle(activity, DocumentActivityNew.class, bundle);
    }

}
