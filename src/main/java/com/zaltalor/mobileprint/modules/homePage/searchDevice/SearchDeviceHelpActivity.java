/*
 * Builds a help screen's three tip texts by putting a highlighted phrase in place of "%s" in
 * localized templates. The first phrase becomes an underlined, tappable link that opens the
 * supported Bluetooth devices screen. The other two phrases are only coloured, through setText.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice;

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

import utils.ResString;

public class SearchDeviceHelpActivity extends BaseMvpActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_device_help;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initTitle(ResString.getString(R.string.PT_Main_DeterminePrinter_Title));
        // The standard title bar is hidden on this screen.
        findViewById(R.id.head_title).setVisibility(View.GONE);
        String link = ResString.getString(R.string.PT_CommonProblem_Discriminate_Tips_2);

        // The span range is found with indexOf on the substituted text. If the template has no
        // "%s", the link text is absent, indexOf returns -1, and setSpan throws for that range.
        String str = ResString.getString(R.string.PT_CommonProblem_Discriminate_Tips_1).replace("%s", link);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                runOnUiThread(() -> StartJumpActivity.SupportBTDevices(SearchDeviceHelpActivity.this));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's colour and underline independent of the TextView's own link
                // styling.
                ds.setColor(getResources().getColor(R.color.text_blue86));//设置颜色
                ds.setUnderlineText(true);
            }

        }, str.indexOf(link), str.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.tv_tip);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);

        str = ResString.getString(R.string.PT_Discriminate_Bluetooth_Tips_1);
        link = ResString.getString(R.string.PT_Discriminate_Bluetooth_Tips_2);
        String s = str.replace("%s", link);
        setText(s, link, findViewById(R.id.tv_tip_1), false);

        str = ResString.getString(R.string.PT_Discriminate_Nobluetooth_Tips_1);
        link = ResString.getString(R.string.PT_Discriminate_Nobluetooth_Tips_2);
        s = str.replace("%s", link);
        // This tip colours the last occurrence of its phrase.
        setText(s, link, findViewById(R.id.tv_tip_2), true);
    }

    /**
     * With last set, the final occurrence of link is coloured via lastIndexOf; otherwise the first
     * is. The difference matters only when the phrase appears more than once in s.
     */
    private void setText(String s, String link, TextView textView, boolean last) {
        SpannableString spannableString = new SpannableString(s);
        if (last) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue86)), s.lastIndexOf(link), s.lastIndexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue86)), s.indexOf(link), s.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
