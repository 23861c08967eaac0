/*
 * Shows the license text by loading a bundled .htm asset into a WebView, picked from the default
 * locale when the screen's views are set up; initData does nothing. If the flavor supports only
 * Chinese, the zh_CN page is loaded whatever the locale. Otherwise a supported language picks its
 * own folder, Chinese is split into HK, TW and CN pages, and anything else falls back to en.
 */
package com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement;

import android.webkit.WebView;

import base.ProductFlavorsCommonFunction;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.presenter.UserLicenseAgreementPresenter;
import com.zaltalor.mobileprint.modules.myHome.aboutZaltalor.activity.UserLicenseAgreement.view.IUserLicenseAgreementView;

import java.util.ArrayList;
import java.util.Locale;

import utils.ResString;

public class UserLicenseAgreementActivity extends BaseMvpActivity<UserLicenseAgreementPresenter> implements IUserLicenseAgreementView{
    private WebView wv_content;
    private ArrayList<String> list =  ProductFlavorsCommonFunction.getSupportLanguage();
    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_UserLicenseAgreement_Title));
        wv_content = (WebView)findViewById(R.id.content);
        Locale locale = Locale.getDefault();
        String language  = String.format("%s",locale.getLanguage());
        if(!ProductFlavorsCommonFunction.getIsOnlySupportChinese()){
            if (list.contains(language)) {
                if (language.equals("zh")) {
                    // A TW or HK locale with the Hans script, such as "zh_TW_#Hans", skips both
                    // regional pages and gets zh_CN, like mainland or script-less Chinese locales.
                    if (locale.getCountry().equals("HK") && !locale.toString().contains("Hans")) {
                        wv_content.loadUrl("file:///android_asset/zh_HK/License.htm");
                    } else if (locale.getCountry().equals("TW") && !locale.toString().contains("Hans")) {
                        wv_content.loadUrl("file:///android_asset/zh_TW/License.htm");
                    } else {
                        wv_content.loadUrl("file:///android_asset/zh_CN/License.htm");
                    }
                } else {
                    wv_content.loadUrl("file:///android_asset/" + language + "/License.htm");
                }
            } else {
                wv_content.loadUrl("file:///android_asset/en/License.htm");
            }
        }else{
            wv_content.loadUrl("file:///android_asset/zh_CN/License.htm");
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
