/*
 * Shows one or more images full screen in a ViewPager of ImagePreviewAdapter pages. The pages come
 * either from a fileList string array or from a json_str list of ImagePreviewBean. The title is
 * the static ShareCommon.fileNameImg when it is set. Otherwise it is the first page's file name,
 * unless UseTitle is false. The static value is cleared at the end, so it applies to one opening
 * only.
 */
package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail;

import DirectOffice.R;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.ImagePreviewAdapter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.ImagePreviewBean;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.presenter.HistoryDetailPresenter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view.IHistoryDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sharepresenter.ShareCommon;

public class HistoryDetailImageActivity extends BaseMvpActivity<HistoryDetailPresenter> implements IHistoryDetailView {

    private ViewPager mViewPager;
    private ImagePreviewAdapter mAdapter;
    private List<ImagePreviewBean> beanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.activity_historydetailimage;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager = findViewById(com.zaltalor.mobileprint.R.id.viewPager);

        // fileList wins when both extras are present. With neither extra the pager has no pages.
        if (getIntent().hasExtra("fileList")) {
            String[] list = getIntent().getStringArrayExtra("fileList");
            for (String path : list) {
                Log.w("crop_ceshi","list:"+path);
                ImagePreviewBean bean = new ImagePreviewBean();
                bean.setPath(path);
                beanList.add(bean);
            }
        } else if (getIntent().hasExtra("json_str")) {
            Log.w("ceshi",getIntent().getStringExtra("json_str"));
            // Replaces beanList outright. The adapter is built after this step, so it receives the
            // parsed list.
            beanList = GsonUtils.fromJson(getIntent().getStringExtra("json_str"), new TypeToken<List<ImagePreviewBean>>(){}.getType());
        }
        if(!TextUtils.isEmpty(ShareCommon.fileNameImg)) {
            initTitle(ShareCommon.fileNameImg);
        }else {
            // UseTitle defaults to true, and an empty list leaves the title unset.
            if(getIntent().getBooleanExtra("UseTitle",true)) {
                if (beanList.size() > 0) {
                    initTitle(new File(beanList.get(0).getPath()).getName());
                }
            }
        }
        mAdapter = new ImagePreviewAdapter(this, beanList);
        mViewPager.setAdapter(mAdapter);

        if (getIntent().hasExtra("selectPos")) {
            int selectPos = getIntent().getIntExtra("selectPos", 0);
            // Positions at or past the page count are ignored, and the pager stays on its first
            // page.
            if (selectPos < mAdapter.getCount()) {
                mViewPager.setCurrentItem(selectPos);
            }
        }

        // Cleared so that a later opening without a shared name falls back to its own title rule.
        ShareCommon.fileNameImg = "";
    }
}
