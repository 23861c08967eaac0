/*
 * Lists the troubleshooting questions in a ListView and opens an answer screen when one is tapped.
 * initView sets the title, builds the adapter from BaseData's common trouble list and wires the
 * click listener; initData is empty and the layout is activity_commonproblem.
 */
package com.zaltalor.mobileprint.modules.myHome.commonProblem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.adapter.CommonProblemAdapter;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.presenter.CommonProblemPresenter;
import com.zaltalor.mobileprint.modules.myHome.commonProblem.view.ICommonProblemView;

import utils.ResString;

public class CommonProblemActivity extends BaseMvpActivity<CommonProblemPresenter> implements ICommonProblemView {
    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_CommonProblem_Title));
        // The adapter gets the whole list at once, so the order of entries in
        // BaseData.getCommonTrouble decides which row index each question has.
        CommonProblemAdapter adapter = new CommonProblemAdapter(BaseData.getCommonTrouble(this));
        ListView lv = (ListView)findViewById(R.id.lv_CommonTrouble);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)->{
            // Only this activity and the tapped row's index are passed on, so the row position
            // alone selects which answer is opened.
            StartJumpActivity.CommonProblemAnswer(this,position);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commonproblem;
    }
}
