/*
 * Shows the add-printer fallback help. Two tips get a coloured phrase in place of "%s", and a
 * third has a phrase appended that opens the system Wi-Fi settings when tapped. The action button
 * clears the SearchDeviceUtils results and closes the screen. When the screen is launched with
 * needHide, it hides the third tip section and also opens distribution mode 0 on exit.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice;

import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.utils.SearchDeviceUtils;

import utils.ResString;

public class SearchDeviceOtherHelpActivity extends BaseMvpActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_search_device_other_help;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_AddPrinter_Btn));
    }

    @Override
    public void initData() {
        // indexOf locates the substituted phrase. A template without "%s" leaves it absent, giving
        // -1 and a setSpan exception.
        String link = ResString.getString(R.string.PT_ConfigNet_AddPrinter_Tips_2_1);
        String s = ResString.getString(R.string.PT_ConfigNet_AddPrinter_Tips_2).replace("%s", link);
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue86)), s.indexOf(link), s.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_tip)).setText(spannableString);

        link = ResString.getString(R.string.PT_ConfigNet_AddPrinter_Tips_3_1);
        s = ResString.getString(R.string.PT_ConfigNet_AddPrinter_Tips_3).replace("%s", link);
        spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue86)), s.indexOf(link), s.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_tip_1)).setText(spannableString);

        link = ResString.getString(R.string.PT_ConfigNet_AddPrinter_Tips_4_1);
        // This phrase is appended rather than substituted. indexOf finds the appended copy unless
        // the same text already appears earlier in the template, in which case the earlier one is
        // linked.
        s = ResString.getString(R.string.PT_ConfigNet_AddPrinter_Tips_4) + link;
        spannableString = new SpannableString(s);
        // A tap opens the system Wi-Fi settings. The TextView below gets LinkMovementMethod and a
        // transparent highlight, so the tap works without a coloured flash.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.linkBlueColor));//设置颜色
                ds.setUnderlineText(true);
            }

        },  s.indexOf(link), s.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.tv_tip_2)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.tv_tip_2)).setText(spannableString);
        ((TextView) findViewById(R.id.tv_tip_2)).setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Results are cleared before closing. The distribution screen still opens after finish,
        // because finish only schedules the close.
        findViewById(com.mg.mobileapp.R.id.tv_ixteMex).setOnClickListener(v -> {
            SearchDeviceUtils.getInstance().clean();
            finish();
            if (getIntent().getBooleanExtra("needHide", false)) {
                StartJumpActivity.DistributionActivity(this, 0);
            }
        });
        // needHide defaults to false, so the third tip section is shown unless the caller asks for
        // it to be hidden.
        if (getIntent().getBooleanExtra("needHide", false)) {
            findViewById(R.id.ly_third).setVisibility(View.GONE);
        }
    }
}
