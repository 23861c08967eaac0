/*
 * Shows scanned files from the scan-history store as a list that the user can filter, select,
 * share or delete. initData loads the records through SingleObserverBean, deletes the record of
 * any file that no longer exists, and fills beanList (the displayed list) and scanHistories (the
 * full copy used for filtering). The search watcher rebuilds beanList from scanHistories. The bar
 * linear3 is shown while an item is checked, and its buttons act on the checked beans in beanList:
 * linear4 shares, linear5 deletes and linear6 clears the selection. The adapter is created in
 * initView, so initData's callback relies on initView having run first.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.adapter.ScanHistoryAdapter;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.bean.ScanHistoryBean;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.presenter.ScanHistoryPresenter;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.view.IScanHistoryView;

import db.ScanDao;
import db.ScanHistory;
import db.SingleObserverBean;

import dialog.DialogData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import recycler.OnItemClick;

import sharepresenter.ShareManager;

import utils.ResString;

public class ScanHistoryActivity extends BaseMvpActivity<ScanHistoryPresenter> implements IScanHistoryView {

    RecyclerView recyclerView;

    LinearLayout linear30;
    EditText search_et;

    LinearLayout linear3;
    LinearLayout linear4;
    LinearLayout linear5;
    LinearLayout linear6;

    ScanHistoryAdapter adapter;
    /**
     * Set to false when an unselect leaves some item unchecked or none checked; no code in this
     * class sets it to true.
     */
    boolean isAll;

    private float mRawX;
    private float mRawY;

    /**
     * The adapter is given this same instance, so it is always cleared and refilled in place and
     * never reassigned, followed by notifyDataSetChanged.
     */
    private final List<ScanHistoryBean> beanList = new ArrayList<>();

    /**
     * Holds every bean from the last load whose file existed; the search filter always starts from
     * this list, not from beanList.
     */
    List<ScanHistoryBean> scanHistories = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_scanhistory;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_Print_ScanDocument_Title));
        recyclerView = findViewById(com.mg.mobileapp.R.id.recyclerView);
        linear30 = findViewById(R.id.linear30);
        search_et = findViewById(R.id.search_et);
        linear3 = findViewById(com.mg.mobileapp.R.id.linear3);
        linear4 = findViewById(com.mg.mobileapp.R.id.linear4);
        linear5 = findViewById(com.mg.mobileapp.R.id.linear5);
        linear6 = findViewById(com.mg.mobileapp.R.id.linear6);

        // A touch on the container takes focus away from the search field and hides the keyboard.
        // Returning false leaves the touch unconsumed, so child views still receive it.
        linear30.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                linear30.setFocusable(true);
                linear30.setFocusableInTouchMode(true);
                linear30.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null)
                    imm.hideSoftInputFromWindow(search_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores every bean. Otherwise it keeps paths that contain the text,
                // case-sensitively: "scan" matches "/x/scan_1.jpg" but "Scan" does not. The beans
                // are the same objects, so check marks survive filtering.
                beanList.clear();
                if (TextUtils.isEmpty(s.toString())){
                    beanList.addAll(scanHistories);
                }
                else {
                    List<ScanHistoryBean> list = new ArrayList<>();
                    for (int i = 0; i < scanHistories.size(); i++) {
                        if (scanHistories.get(i).getScanPath().contains(s.toString())) {
                            list.add(scanHistories.get(i));
                        }
                    }
                    beanList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        mPresenter = new ScanHistoryPresenter(this, this);

        adapter = new ScanHistoryAdapter(ScanHistoryActivity.this, R.layout.layout_scanimage_file_view, beanList);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void setItemClick(View view, int position) {
                // The adapter sends clicks from both the row container and the selection icon
                // here, so the view id tells them apart.
                int id = view.getId();
                if (id == DirectOffice.R.id.linear1) {
                    StartJumpActivity.PrintActivity(ScanHistoryActivity.this, new String[]{beanList.get(position).getScanPath()});
                } else if (id == R.id.selectfileno) {
                    beanList.get(position).setCheck(!beanList.get(position).isCheck());
                    // Checking an item always shows the bar. Unchecking scans the whole list and
                    // hides the bar only when no item is still checked.
                    if (beanList.get(position).isCheck()) {
                        linear3.setVisibility(View.VISIBLE);
                    } else {
                        boolean close = false;
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i).isCheck()) {
                                close = true;
                            } else {
                                isAll = false;
                            }
                        }
                        if (!close) {
                            linear3.setVisibility(View.GONE);
                            isAll = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        recyclerView.setAdapter(adapter);

        linear5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user confirms, each checked bean's record is deleted by id and path.
                // The files are deleted afterwards, from the collected paths.
                DialogData.historyCancel(ScanHistoryActivity.this, ResString.getString(R.string.PT_SureDeleteFile_LongTips), new DialogData.DialogClick(){
                    @Override
                    public void successful() {
                        List<String> list = new ArrayList<>();
                        for (int i=0;i<beanList.size();i++){
                            if (beanList.get(i).isCheck()){
                                list.add(beanList.get(i).getScanPath());

                                ScanHistory scanHistory=new ScanHistory();
                                scanHistory.setId(beanList.get(i).getId());
                                scanHistory.setScanPath(beanList.get(i).getScanPath());
                                ScanDao.deleteHistory(scanHistory);
                            }
                        }
                        for (int i=0;i<list.size();i++){
                            File file = new File(list.get(i));
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // The list is reloaded from the store after a delay of 1000 ms, but the
                        // bar is hidden at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        }, 1000);
                        linear3.setVisibility(View.GONE);
                    }
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        linear6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every check mark in the current list, including items that are checked
                // but hidden by the filter. It then hides the bar.
                for (int i=0;i<beanList.size();i++){
                    beanList.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
                linear3.setVisibility(View.GONE);
            }
        });

        linear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Collects the checked paths in list order. If nothing is checked, an empty array is
            // passed on.
            List<String> filesPath = new ArrayList<>();
            for (int i=0;i<beanList.size();i++){
                if (beanList.get(i).isCheck()){
                    filesPath.add(beanList.get(i).getScanPath());
                }
            }
            ShareManager.getInstance().shareFiles(ScanHistoryActivity.this, filesPath.toArray(new String[0]));
            }
        });
    }

    @Override
    public void selectMap(int position) {
        // Records the path with value 1 in the adapter's map, which is keyed by path. Selecting
        // the same path twice just overwrites its entry.
        adapter.getSelectMap().put(beanList.get(position).getScanPath(), 1);
        adapter.notifyDataSetChanged();
        changeButton();
    }

    private void changeButton() {
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // The callback rebuilds beanList from the records. Each record with an existing file
        // becomes a bean with its path, update time and id; a record without a file is deleted
        // from the store. The search text is not applied here, so the list shows every bean until
        // the text changes again.
        SingleObserverBean.getInstance().getScanDaoList(new SingleObserverBean.SingleObserverCall<ScanHistory>() {
            @Override
            public void getDataList(List<ScanHistory> historyList) {
                beanList.clear();
                for (ScanHistory item : historyList) {
                    File file = new File(item.getScanPath());
                    if (file.exists()) {
                        item.setScanPrintName(file.getName());
                        ScanHistoryBean bean = new ScanHistoryBean();
                        bean.setScanPath(item.getScanPath());
                        bean.setUpdateTime(item.getUpdateTime());
                        bean.setId(item.getId());
                        beanList.add(bean);
                    }else {
                        // the file is gone, so drop its history record
                        ScanDao.deleteHistory(item);
                    }
                }
                // The copy is taken after records with missing files have been dropped, so
                // searching only ever sees existing files.
                scanHistories.clear();
                scanHistories.addAll(beanList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
