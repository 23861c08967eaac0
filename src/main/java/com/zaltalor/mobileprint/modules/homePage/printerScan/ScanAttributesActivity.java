package com.zaltalor.mobileprint.modules.homePage.printerScan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.IBasePresenter;
import com.zaltalor.mobileprint.modules.homePage.printerScan.bean.ScanSettingBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import recycler.CommonAdapter;
import recycler.MultiItemTypeAdapter;
import recycler.base.ViewHolder;

/**
 * Picks one value of a scan setting. Extras: "titleName" the screen title, "type" the setting's
 * key, "value" the current value and "list" the offered values (device codes). Each code is shown
 * with its label from ScanSettingBean (the code itself when it has none) and the current one is
 * checked. A tap returns RESULT_OK with "type" and the chosen "value"; back returns nothing.
 */
public class ScanAttributesActivity extends BaseMvpActivity<IBasePresenter> {

    private final List<String> valueList = new ArrayList<>();
    private String type;
    private String value;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_attributes;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        initTitle(intent.getStringExtra("titleName"));
        type = intent.getStringExtra("type");
        value = intent.getStringExtra("value");
        String[] list = intent.getStringArrayExtra("list");
        if (list != null) {
            valueList.addAll(Arrays.asList(list));
        }
    }

    @Override
    public void initData() {
        Map<String, String> labels = ScanSettingBean.getInstance().getMap();
        RecyclerView recyclerView = findViewById(R.id.main_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_attributes_list, valueList) {
            @Override
            protected void convert(ViewHolder holder, String code, int position) {
                String label = labels.get(code);
                holder.<TextView>getView(R.id.tv_title).setText(TextUtils.isEmpty(label) ? code : label);
                holder.getView(R.id.iv_image).setVisibility(code.equals(value) ? View.VISIBLE : View.GONE);
                // The last row has no separator below it.
                holder.getView(R.id.line).setVisibility(position == valueList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent data = new Intent();
                data.putExtra("type", type);
                data.putExtra("value", valueList.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
