/*
 * Shows a static help screen for importing documents: the layout comes from getLayoutId, and
 * initView sets the title and fills two tip TextViews with text that has a small image set between
 * two string parts. Nothing is loaded, so initData stays empty.
 */
package com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.presenter.WenPresenter;
import com.zaltalor.mobileprint.modules.homePage.document.activity.wenhao.view.IWenView;

import utils.ResString;

public class WenActivity extends BaseMvpActivity<WenPresenter> implements IWenView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wenhao;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(this, R.string.PT_Print_ImportDocument_Title));
        TextView importStepTwo_tips =  findViewById(R.id.PT_Print_ImportStepTwo_Tips);
        TextView PT_Print_InstructionDetail_Tips =  findViewById(R.id.PT_Print_InstructionDetail_Tips);
        ImageSpan span  = new ImageSpan(this, R.mipmap.shangchuan3,ImageSpan.ALIGN_BASELINE);

         // Each tip is built as part one, one space, part two, and that space is the character the
         // image takes over.
         SpannableString spannableString = new SpannableString(ResString.getString(R.string.PT_Print_InstructionDetail_Tips_1) + " " +ResString.getString(R.string.PT_Print_InstructionDetail_Tips_2));
         // The span covers exactly the inserted space: if part one is 12 characters long, the span
         // runs from index 12 to 13, so neither text part is hidden by the image.
         spannableString.setSpan(span, ResString.getString(R.string.PT_Print_InstructionDetail_Tips_1).length(), ResString.getString(R.string.PT_Print_InstructionDetail_Tips_1).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

         PT_Print_InstructionDetail_Tips.setText(spannableString);

        // The second tip repeats the same pattern with its own ImageSpan instance and its own pair
        // of strings.
        ImageSpan span1  = new ImageSpan(this, R.mipmap.shangchuan3,ImageSpan.ALIGN_BASELINE);
         SpannableString spannableString1 = new SpannableString(ResString.getString(R.string.PT_Print_ImportStepTwo_Tips_1)
                                                              + " " +   ResString.getString(R.string.PT_Print_ImportStepTwo_Tips_2));
         spannableString1.setSpan(span1, ResString.getString(R.string.PT_Print_ImportStepTwo_Tips_1).length(),ResString.getString(R.string.PT_Print_ImportStepTwo_Tips_1).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        importStepTwo_tips.setText(spannableString1);

    }

    @Override
    public void initData() {

    }


}
