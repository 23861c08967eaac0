/*
 * Shows the privacy text by setting the screen title and pointing a WebView at an HTML page
 * bundled in the app assets, chosen from the device's default locale. All the work is in initView;
 * initData does nothing, and the presenter and view interface are the ones the license screen also
 * uses. A build limited to Chinese always gets the zh_CN page. Otherwise a language on the
 * supported list gets its own folder, Chinese is split by region and script, and any other
 * language falls back to English.
 */
package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.PrivacyAgreement;

import android.webkit.WebView;

import base.ProductFlavorsCommonFunction;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.presenter.UserLicenseAgreementPresenter;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.view.IUserLicenseAgreementView;

import java.util.ArrayList;
import java.util.Locale;

import utils.ResString;

public class PrivacyAgreementActivity extends BaseMvpActivity<UserLicenseAgreementPresenter> implements IUserLicenseAgreementView{
    private WebView wv_content;
    /**
     * Filled once per instance from the build flavor; it holds the language codes compared against
     * Locale.getLanguage() below.
     */
    private ArrayList<String> list =  ProductFlavorsCommonFunction.getSupportLanguage();
    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_PrivacyAgreement_Title));
        wv_content = (WebView)findViewById(R.id.content);
        Locale locale = Locale.getDefault();
        String language = String.format("%s",locale.getLanguage());
        if(!ProductFlavorsCommonFunction.getIsOnlySupportChinese()){
            if(list.contains(language)){
                if(language.equals("zh")){
                    // Locale.toString() appends the script, as in "zh_HK_#Hans", so a Hong Kong
                    // locale in simplified script fails this test and the TW test and lands on
                    // zh_CN.
                    if(locale.getCountry().equals("HK") &&!locale.toString().contains("Hans")){
                        wv_content.loadUrl("file:///android_asset/zh_HK/Privacy.html");
                    }else if(locale.getCountry().equals("TW") && !locale.toString().contains("Hans")){
                        wv_content.loadUrl("file:///android_asset/zh_TW/Privacy.html");
                    }else{
                        wv_content.loadUrl("file:///android_asset/zh_CN/Privacy.html");
                    }
                }else{
                    wv_content.loadUrl("file:///android_asset/"+language+"/Privacy.html");
                }
            }else{
                wv_content.loadUrl("file:///android_asset/en/Privacy.html");
            }
        }else{
            wv_content.loadUrl("file:///android_asset/zh_CN/Privacy.html");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }
}
