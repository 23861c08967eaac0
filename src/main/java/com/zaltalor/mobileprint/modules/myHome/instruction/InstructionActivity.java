package com.zaltalor.mobileprint.modules.myHome.instruction;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;

import utils.ResString;

/**
 * The instructions entry of the personal centre: a titled page (activity_instruction) whose back
 * button closes it.
 */
public class InstructionActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_PersonalCenter_Instruction_Title));
    }

    @Override
    public void initData() {

    }
}
