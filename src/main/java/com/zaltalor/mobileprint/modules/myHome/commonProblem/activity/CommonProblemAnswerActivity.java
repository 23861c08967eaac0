/*
 * Fills one shared answer layout with the text for a single troubleshooting question. initView
 * binds the title and step TextViews into fields, then initData reads the int extra "pos" and
 * calls one helper, which sets strings and flips layout sections between VISIBLE and GONE so that
 * only that answer's parts show. The helpers use the bound fields, so initView has to have run
 * before initData. Only one helper runs per screen, so each starts from the visibility the layout
 * was inflated with.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;

import utils.ResString;

public class CommonProblemAnswerActivity extends BaseMvpActivity {
    private TextView titleBig;
    private TextView titleSmall;
    private TextView title1;
    private TextView title2;
    private TextView title3;
    /**
     * Bound in initView like the other fields; only the cannot-add, offline and config-failure
     * answers make it visible and give it text.
     */
    private TextView tip2_2 = null;

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_CommonProblem_Title));
        titleBig = (TextView)findViewById(R.id.tv_title1);
        titleSmall = (TextView)findViewById(R.id.tv_title2);
        title1 = (TextView)findViewById(R.id.tv_first);
        title2 = (TextView)findViewById(R.id.tv_second);
        title3 = (TextView)findViewById(R.id.tv_third);
        tip2_2 = findViewById(R.id.tv_tip_2_2);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which shows the cannot-add-printer answer; a value
        // outside 0 to 6 matches no case and leaves the inflated layout with only the screen title
        // set.
        int position = intent.getIntExtra("pos",0);
        switch (position){
            case 0:
                addPrinterFail();
                break;
            case 1:
                ixteMexNull();
                break;
            case 2:
                distinguishPrinter();
                break;
            case 3:
                printerOutLine();
                break;
            case 4:
                tipSwitchWifi();
                break;
            case 5:
                usePrinterWifiConnect();
                break;
            case 6:
                configNetByApFailed();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commonproblemanswer;
    }

    /**
     * 打印机未找到
     */
    private void ixteMexNull(){
        titleBig.setText(ResString.getString(R.string.PT_CommonProblem_NoFound_Title));
        titleSmall.setText(ResString.getString(R.string.PT_CommonProblem_NoFound_Tip));
    }

    /**
     * 无法添加打印机
     */
    private void addPrinterFail(){
        titleBig.setText(ResString.getString(R.string.PT_CommonProblem_FailToAdd_Title));
        titleSmall.setText(ResString.getString(R.string.PT_CommonProblem_FailToAdd_Tip));
        title1.setText(ResString.getString(R.string.PT_CommonProblem_FailToAdd_Tips_1));
        title2.setText(ResString.getString(R.string.PT_CommonProblem_FailToAdd_Tips_2));
        tip2_2.setVisibility(View.VISIBLE);
        tip2_2.setText(R.string.PT_CommonProblem_FailToAdd_Attention);
        // GONE rather than INVISIBLE, so the picture also gives up its space and the steps close
        // up.
        findViewById(R.id.iv_picture).setVisibility(View.GONE);
    }

    /**
     * 打印机无法连接
     */
    private void printerOutLine(){
        titleBig.setText(ResString.getString(R.string.PT_CommonProblem_Offline_Title));
        titleSmall.setText(ResString.getString(R.string.PT_CommonProblem_Offline_Tip));
        title1.setText(ResString.getString(R.string.PT_CommonProblem_Offline_Tips_1));
        title2.setText(ResString.getString(R.string.PT_CommonProblem_Offline_Tips_2));
        // Only this answer shows ll_fourth; ll_third is also shown by the config-failure answer.
        findViewById(R.id.ll_third).setVisibility(View.VISIBLE);
        title3.setText(R.string.PT_CommonProblem_Offline_Tips_3);
        findViewById(R.id.ll_fourth).setVisibility(View.VISIBLE);
        tip2_2.setVisibility(View.VISIBLE);
        tip2_2.setText(R.string.PT_CommonProblem_Offline_Attention);
        findViewById(R.id.iv_picture).setVisibility(View.GONE);
    }

    /**
     * 提示如何切换手机网络；
     */
    private void tipSwitchWifi(){
        titleBig.setText(ResString.getString(R.string.PT_CommonProblem_SwitchNet_Title));
        titleSmall.setText(ResString.getString(R.string.PT_CommonProblem_SwitchNet_Tip));
        // The only answer that shows linear3, and it hides both linear1 and linear2 to make room.
        findViewById(R.id.linear2).setVisibility(View.GONE);
        findViewById(R.id.linear1).setVisibility(View.GONE);
        findViewById(R.id.linear3).setVisibility(View.VISIBLE);
    }

    /**
     * 区分打印机是否支持蓝牙配网
     */
    private void distinguishPrinter(){

            titleBig.setText(ResString.getString(R.string.PT_CommonProblem_Discriminate_Title_2));
            String value = ResString.getString(R.string.PT_CommonProblem_Discriminate_Tips_2);
            // Tips_1 holds a %s slot filled with Tips_2, so the link phrase sits inside the
            // sentence; for example "Tap %s to check" with "here" gives "Tap here to check".
            String str = String.format(ResString.getString(R.string.PT_CommonProblem_Discriminate_Tips_1), value);
            SpannableString span = new SpannableString(str);
            ClickableSpan clickableSpan = new ClickableSpan() {
                // Tapping the phrase opens the supported Bluetooth devices screen; updateDrawState
                // keeps the default link styling, then sets linkBlueColor and an underline.
                @Override
                public void onClick(View widget) {
                    StartJumpActivity.SupportBTDevices(CommonProblemAnswerActivity.this);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.linkBlueColor));
                    ds.setUnderlineText(true);
                }
            };
            // The span covers the first match of the phrase; in the example indexOf gives 4 and
            // the end is 4 + 4 = 8. The phrase has to appear in the formatted text, since setSpan
            // rejects a start of -1.
            span.setSpan(clickableSpan, str.indexOf(value),str.indexOf(value)+value.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSmall.setText(span);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan; the
            // transparent highlight stops a colored box being drawn over the phrase while it is
            // pressed.
            titleSmall.setMovementMethod(LinkMovementMethod.getInstance());
            titleSmall.setHighlightColor(getResources().getColor(android.R.color.transparent));
        titleSmall.setVisibility(View.GONE);


        String tips1_bt = ResString.getString(R.string.PT_Discriminate_Bluetooth_Tips_1);
            String value_1_bt = ResString.getString(R.string.PT_Discriminate_Bluetooth_Tips_2);
            // replace swaps every literal "%s" instead of formatting, so %% or other specifiers in
            // the string are kept as written.
            String str1 = tips1_bt.replace("%s",value_1_bt);
            SpannableString span1 = new SpannableString(str1);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0099FF"));
            // Flags of 0 are passed, and the fixed color covers only the first match of the
            // phrase.
            span1.setSpan(colorSpan1,span1.toString().indexOf(value_1_bt),span1.toString().indexOf(value_1_bt)+value_1_bt.length(),0);
            TextView tv_tip_1_1 = findViewById(R.id.tv_tip_1_1);
        tv_tip_1_1.setText(span1);
        tv_tip_1_1.setVisibility(View.GONE);


        String tips1_nobt = ResString.getString(R.string.PT_Discriminate_Nobluetooth_Tips_1);
            String value_1_nobt = ResString.getString(R.string.PT_Discriminate_Nobluetooth_Tips_2);
        String str2 = tips1_nobt.replace("%s",value_1_nobt);
            SpannableString span2 = new SpannableString(str2);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0099FF"));
            // Unlike the Bluetooth tip, the color goes on the last match; the two differ only when
            // the phrase appears more than once in the sentence.
            span2.setSpan(colorSpan2,span2.toString().lastIndexOf(value_1_nobt),span2.toString().lastIndexOf(value_1_nobt)+value_1_nobt.length(),0);
            TextView tv_tip_2_1 = findViewById(R.id.tv_tip_2_1);
        tv_tip_2_1.setText(span2);
        // Of the tip views touched here, only the no-Bluetooth line is left showing: iv_1, tip_1,
        // tip_2 and linear1 are hidden and linear2 is shown.
        findViewById(R.id.iv_1).setVisibility(View.GONE);
        findViewById(R.id.tip_1).setVisibility(View.GONE);
        findViewById(R.id.tip_2).setVisibility(View.GONE);
        findViewById(R.id.linear2).setVisibility(View.VISIBLE);
        findViewById(R.id.linear1).setVisibility(View.GONE);
    }

    /**
     * 使用打印机热点配网；
     */
    private void usePrinterWifiConnect(){
        titleBig.setText(ResString.getString(R.string.PT_CommonProblem_APConnect_Title));
        titleSmall.setVisibility(View.GONE);
        // linear1 and the two Bluetooth tip lines inside linear2 are hidden, so linear2 carries
        // only the hotspot steps set below.
        findViewById(R.id.linear1).setVisibility(View.GONE);
        findViewById(R.id.tv_tip_1_1).setVisibility(View.GONE);
        findViewById(R.id.tv_tip_2_1).setVisibility(View.GONE);
        findViewById(R.id.iv_2).setVisibility(View.GONE);

        ImageView iv_1 = (ImageView)findViewById(R.id.iv_1);
        // The image view that the Bluetooth answer hides is reused here with the commonproblemqr
        // picture.
        iv_1.setImageResource(R.mipmap.commonproblemqr);
        TextView tv_tip_1 = (TextView)findViewById(R.id.tv_tip_1);
        tv_tip_1.setText(ResString.getString(R.string.PT_CommonProblem_APConnect_Tips_1));
        TextView tv_tip_2 = (TextView)findViewById(R.id.tv_tip_2);
        tv_tip_2.setText(ResString.getString(R.string.PT_CommonProblem_APConnect_Tips_2));
        TextView tv_tip_3 = (TextView)findViewById(R.id.tv_tip_3);
        tv_tip_3.setText(ResString.getString(R.string.PT_CommonProblem_APConnect_Tips_3));
        TextView tv_tip_3_1 = findViewById(R.id.tv_tip_3_1);
        tv_tip_3_1.setText(ResString.getString(R.string.PT_CommonProblem_APConnect_Attention));
        // linear2_subLinear is made visible only by this answer, and tv_tip_3_1 holds its
        // attention line.
        findViewById(R.id.linear2_subLinear).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_tip_3_1).setVisibility(View.VISIBLE);
        findViewById(R.id.linear2).setVisibility(View.VISIBLE);
    }

    /**
     * 热点配网失败
     */
    private void configNetByApFailed(){
        titleBig.setText(ResString.getString(R.string.PT_CommonProblem_FailedToConfig_Title));
        titleSmall.setVisibility(View.GONE);
        // Reuses the numbered-step rows of the cannot-add and offline answers with three steps and
        // the attention line, but leaves ll_fourth as inflated.
        title1.setText(R.string.PT_CommonProblem_FailedToConfig_Tips_1);
        title2.setText(R.string.PT_CommonProblem_FailedToConfig_Tips_2);
        findViewById(R.id.ll_third).setVisibility(View.VISIBLE);
        title3.setText(R.string.PT_CommonProblem_FailedToConfig_Tips_3);
        tip2_2.setVisibility(View.VISIBLE);
        tip2_2.setText(R.string.PT_CommonProblem_FailedToConfig_Attention);
        findViewById(R.id.iv_picture).setVisibility(View.GONE);
    }

}
