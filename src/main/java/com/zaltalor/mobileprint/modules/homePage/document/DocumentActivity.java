/*
 * Shows a pageable list of documents to print, share or delete, in one of three modes read from
 * the launching intent: a fixed list of paths handed over by a share, or records from the import
 * history or the local document history, filtered by a file-type tab and a search text. Every
 * history query runs on one single-thread executor as an RxJava Single and is delivered on the
 * main thread, where page 0 replaces the list and later pages append to it. Records whose file no
 * longer exists are removed from the database while listing. Deletions run on the same executor as
 * the queries, so the removedRecords count that shifts page offsets is touched by one thread only.
 */
package com.zaltalor.mobileprint.modules.homePage.document;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mg.mobileapp.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.document.adapter.DocumentListQuickAdapter;
import com.zaltalor.mobileprint.modules.homePage.document.bean.FileBean;
import com.zaltalor.mobileprint.modules.homePage.document.presenter.DocumentPresenter;
import com.zaltalor.mobileprint.modules.homePage.document.presenter.SearchFileModel;
import com.zaltalor.mobileprint.modules.homePage.document.view.IDocumentView;

import db.FileDao;
import db.FileHistory;

import dialog.DialogData;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sharepresenter.ShareCommon;
import sharepresenter.ShareManager;

import utils.ConstantCode;
import utils.ResString;

public class DocumentActivity extends BaseMvpActivity<DocumentPresenter> implements IDocumentView {
    InputMethodManager imm;
    private EditText mEditText;
    LinearLayout linear;
    LinearLayout linear3;
    LinearLayout linear4;
    LinearLayout linear5;
    LinearLayout linear6;
    private RecyclerView mainList;
    // 适配器
    DocumentListQuickAdapter adapter;



    /**
     * 从系统打开方式分享文件
     */
    public static final int TYPE_FROM_SHARE = 0;
    /**
     * 从Import Document页面跳转
     */
    public static final int TYPE_FROM_ImportDocument = 1;
    /**
     * 从Local Document页面跳转
     * docx doc xlsx xls pdf pptx ppt
     */
    public static final int TYPE_LOCAL_DOCUMENT = 2;
    private ImageView search_text;

    /**
     * 主界面参与管理的文件
     */
    List<FileBean> list = new ArrayList<>();

    /**
     *
     * 从其他APP分享打开界面参与管理的文件
     * 只有当pageType是{@link #TYPE_FROM_SHARE}情况下才会使用
     */
    private List<String> fileListFromShare = new ArrayList<>();
    /**
     * 页面类型
     */
    private int pageType = TYPE_FROM_SHARE;


    /**
     * 当前页面的数据源文件类型
     */
    private String currentFileType = "all";
    boolean isAll;
    /**
     * 搜索的数据
     */
    private String searchText = "";

    /**
     * Zero-based page of the current query, reset to 0 when the tab or search text changes and
     * raised by loadMore. onSuccess reads this field, not the page captured for the query, to
     * decide whether to clear the list.
     */
    private int currentPage = 0;
    /**
     * Records removed from the database since the current query read page 0: stale ones found
     * while listing and ones the user deleted. The rows after them move up by that many, so the
     * next page starts that many rows earlier. Only used on executor's thread.
     */
    private int removedRecords = 0;
    /**
     * Indexed by tab position, so its order must match mTabTextIdList: local document mode builds
     * 5 tabs and can select only "all" through "PDF", while import mode adds the TXT and picture
     * tabs to use all 7 entries.
     */
    private String[] mFileTypeArray = {"all", "Word", "Excel", "PPT", "PDF", "TXT", "Image"};
    /**
     * Label resource ids, one tab per entry; the first 5 are added in initView and import mode
     * appends 2 more.
     */
    private List<Integer> mTabTextIdList = new ArrayList<>();

    /**
     * Extensions kept when local document mode lists the "all" type; records ending in none of
     * them are skipped but stay in the database, so they are not counted in removedRecords.
     */
    private final String[] localSupportArray = {ConstantCode.FileExtensionString.docExtension, ConstantCode.FileExtensionString.docxExtension, ConstantCode.FileExtensionString.xlsExtension, ConstantCode.FileExtensionString.xlsxExtension, ConstantCode.FileExtensionString.pptExtension, ConstantCode.FileExtensionString.pptxExtension, ConstantCode.FileExtensionString.pdfExtension};

    /**
     * One thread runs every page query and every deletion in submission order, which lets
     * removedRecords go unsynchronized and keeps each page's offset in step with deletions queued
     * before it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The pending page queries, cleared when a new query starts at page 0 and disposed when the
     * activity is destroyed.
     */
    private final CompositeDisposable pageQueries = new CompositeDisposable();

    @Override
    public void initView() {
        ImageView scan_device_img = findViewById(R.id.scan_device_img);
        scan_device_img.setImageResource(com.zaltalor.mobileprint.R.mipmap.wenhao2);

        scan_device_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartJumpActivity.WenActivity(DocumentActivity.this);
            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditText = findViewById(com.zaltalor.mobileprint.R.id.search_et);
        linear = (LinearLayout) findViewById(camera.R.id.linear);
        linear3 = (LinearLayout) findViewById(R.id.linear3);
        linear4 = (LinearLayout) findViewById(R.id.linear4);
        linear5 = (LinearLayout) findViewById(R.id.linear5);
        linear6 = (LinearLayout) findViewById(R.id.linear6);
        mainList = findViewById(com.zaltalor.mobileprint.R.id.main_list);
        search_text = findViewById(com.zaltalor.mobileprint.R.id.search_text);

        mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_All);
        mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_Word);
        mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_XLS);
        mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_PPT);
        mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_PDF);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);


        // A missing extra falls back to local document mode. The mode decides which tabs exist,
        // whether search is shown and, in getDataList, where the rows come from.
        pageType = getIntent().getIntExtra(ShareCommon.type, TYPE_LOCAL_DOCUMENT);
        switch (pageType) {
            // Shared files are shown as given: tabs and search are hidden, and the paths from the
            // intent are copied here for getDataList to show; a missing or null array leaves the
            // list empty.
            case TYPE_FROM_SHARE:
                initTitle(ResString.getString(this, com.zaltalor.mobileprint.R.string.PT_Print_ImportDocument_Title));
                tabLayout.setVisibility(View.GONE);
                findViewById(R.id.search).setVisibility(View.GONE);
                String[] fileList = null;
                if (getIntent().hasExtra(ShareCommon.fileList)) {
                    fileList = getIntent().getStringArrayExtra(ShareCommon.fileList);
                }

                if (fileList != null) {
                    for (String it : fileList) {
                        fileListFromShare.add(it);
                    }
                }
                break;
            // Only this mode adds the TXT and picture tabs, bringing the tab count up to the
            // length of mFileTypeArray, and makes scan_device_img visible.
            case TYPE_FROM_ImportDocument:
                tabLayout.setVisibility(View.VISIBLE);
                mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_TXT);
                mTabTextIdList.add(com.zaltalor.mobileprint.R.string.PT_PrinterOption_FileType_Pic);
                initTitle(ResString.getString(this, com.zaltalor.mobileprint.R.string.PT_Print_ImportDocument_Title));

                scan_device_img.setVisibility(View.VISIBLE);

                break;
            case TYPE_LOCAL_DOCUMENT:
                tabLayout.setVisibility(View.VISIBLE);
                initTitle(ResString.getString(this, com.zaltalor.mobileprint.R.string.PT_LocalDocument_Title));
                break;
            default:
                break;
        }

        // Each label gets a custom TextView so the selected tab can be styled at size 16 in black3
        // and the others at 14 in color_6; the first tab starts selected.
        int index = 0;
        for (int textId : mTabTextIdList) {
            TabLayout.Tab tab = tabLayout.newTab();

            TextView textView = new TextView(this);
            textView.setText(textId);

            if (index == 0) {
                tab.select();
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColor(com.zaltalor.mobileprint.R.color.black3));
            } else {
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(com.zaltalor.mobileprint.R.color.color_6));
            }
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tab.setCustomView(textView);

            tabLayout.addTab(tab);
            index++;
        }

        // The listener is attached after the tabs are built, so building them starts no query;
        // initView runs the first load itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching type restarts at page 0, so onSuccess replaces the list instead of
                // appending. Example: tab position 2 sets the type to "Excel".
                currentFileType = mFileTypeArray[tab.getPosition()];
                currentPage = 0;
                getDataList();
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv_abnormal_box = (TextView) view;
                    tv_abnormal_box.setTextSize(16);
                    tv_abnormal_box.setTextColor(getResources().getColor(com.zaltalor.mobileprint.R.color.black3));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv_abnormal_box = (TextView) view;
                    tv_abnormal_box.setTextSize(14);
                    tv_abnormal_box.setTextColor(getResources().getColor(com.zaltalor.mobileprint.R.color.color_6));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        adapter = new DocumentListQuickAdapter(com.zaltalor.mobileprint.R.layout.item_document, list);

        adapter.setFileType(pageType);

        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mainList);

        adapter.setOnItemCheckClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag carries the item's position in list.
                int position = (Integer) view.getTag();
                int id = view.getId();
                // A tap on the linear1 area prints just that one file.
                if (id == DirectOffice.R.id.linear1) {
                    StartJumpActivity.PrintActivity(DocumentActivity.this, new String[]{list.get(position).getFilePath()});
                } else if (id == DirectOffice.R.id.ll_layout) {
                    list.get((Integer) view.getTag()).setCheck(!list.get((Integer) view.getTag()).isCheck());


                    if (list.get((Integer) view.getTag()).isCheck()) {
                        linear3.setVisibility(View.VISIBLE);

                    } else {
                        boolean isCheck = false;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                isCheck = true;
                            } else {
                                isAll = false;
                            }
                        }
                        if (!isCheck) {
                            linear3.setVisibility(View.GONE);
                            isAll = false;

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        /**
         * 添加上拉加载
         */
        adapter.setOnLoadMoreListener(this::loadMore, mainList);

        // First load for the mode chosen above: in share mode it shows the intent's paths,
        // otherwise it queries page 0 of type "all" with an empty search text.
        getDataList();

        // Touching the container pulls focus off the search box and hides the keyboard; returning
        // false lets the touch go on to the views below.
        linear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                linear.setFocusable(true);
                linear.setFocusableInTouchMode(true);
                linear.requestFocus();
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, clearing the box included, restarts at page 0 with the new text, and
                // getDataList drops the queries still pending.
                searchText = editable.toString();
                currentPage = 0;
                getDataList();
            }
        });


        // Deletes the checked entries once the user confirms the dialog.
        linear5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogData.historyCancel(DocumentActivity.this, ResString.getString(com.zaltalor.mobileprint.R.string.PT_SureDeleteFile_Tips), new DialogData.DialogClick() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void successful() {
                        // Checked items are collected first on the UI thread, so the same set is
                        // deleted and later removed from list.
                        List<FileBean> cancel = new ArrayList<>();


                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                cancel.add(list.get(i));
                            }
                        }
                        // Running on the query executor orders the deletion with page loads, so
                        // each removed record is counted before the next page computes its offset;
                        // the file on disk is deleted only if it still exists.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < cancel.size(); i++) {
                                    FileDao.remove(cancel.get(i).getFilePath());
                                    removedRecords++;
                                    File file = new File(cancel.get(i).getFilePath());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                // The list is changed back on the UI thread, where every other
                                // change to it happens.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < cancel.size(); i++) {
                                            list.remove(cancel.get(i));
                                        }
                                        adapter.notifyDataSetChanged();
                                        linear3.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        // Unchecks every item and hides the action bar.
        linear6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
                linear3.setVisibility(View.GONE);
            }
        });

        // Shares the paths of the checked items in list order; with none checked the array passed
        // on is empty.
        linear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        strings.add(list.get(i).getFilePath());
                    }
                }
                ShareManager.getInstance().shareFiles(DocumentActivity.this, strings.toArray(new String[]{}));
            }
        });

    }

    /**
     * Requests the next page; called by the adapter's load-more, by onSuccess to fill a short list
     * and by onError to skip a page whose records were all dropped.
     */
    void loadMore() {
        currentPage++;
        getDataList();
    }

    void getDataList() {

        // Share mode has no paging: it appends the shared paths and ends load-more.
        if (pageType == TYPE_FROM_SHARE) {
            for (String filePath : fileListFromShare) {
                list.add(new FileBean(filePath));
            }
            adapter.loadMoreEnd(true);
            adapter.notifyDataSetChanged();
            return;
        }
        // A page-0 request supersedes everything pending, so clear disposes those subscriptions
        // and their results never reach the list.
        if (currentPage == 0) {
            pageQueries.clear();
        }
        // The query reads these copies on the executor thread, so later UI changes to the fields
        // cannot mix into a running query.
        final String fileType = currentFileType;
        final String text = searchText;
        final int page = currentPage;
        // The Single runs on the executor and delivers on the main thread, so list and adapter are
        // only touched from the UI thread.
        Single.create((SingleOnSubscribe<List<FileBean>>) emitter -> {

            List<FileHistory> result;
            // Reset on the executor, after any deletion queued before it, so the count starts from
            // this read of page 0.
            if (page == 0) {
                removedRecords = 0;
            }
            if (pageType == TYPE_FROM_ImportDocument) {
                // The offset is page times 100 minus removed rows. Example: page 0 finds 3 of its
                // 100 files missing and removes them; the remaining rows move up by 3, so page 1
                // starts at 100 - 3 = 97 and neither repeats nor skips a row.
                result = SearchFileModel.getInstance().getShareFileHistoryList(fileType, text, page * 100 - removedRecords, 100);
            } else if (pageType == TYPE_LOCAL_DOCUMENT) {
                result = SearchFileModel.getInstance().getFileHistoryList(fileType, text, page * 100 - removedRecords, 100);
            } else {
                result = new ArrayList<>();
            }

            List<FileBean> temp = new ArrayList<>();
            for (FileHistory it : result) {
                if (new File(it.getFilePath()).exists()) {
                    // Local mode's "all" type keeps only names ending in one of the
                    // localSupportArray extensions; other types take every existing file from the
                    // query.
                    if (pageType == TYPE_LOCAL_DOCUMENT && fileType.equals("all")) {
                        for (String extension : localSupportArray) {
                            if (it.getFileName().endsWith(extension)) {
                                temp.add(new FileBean(it.getFilePath()));
                            }
                        }
                    } else {
                        temp.add(new FileBean(it.getFilePath()));
                    }
                } else {
                    // A record whose file is gone is removed from the database and counted, which
                    // moves the next page's offset back by one.
                    FileDao.remove(it.getFilePath());
                    removedRecords++;
                }
            }

            // 本页记录对应的文件都已不存在时，交给onError继续加载下一页
            if (temp.size() == 0 && result.size() != 0) {
                // A page whose records were all missing or filtered out emits the marker error so
                // onError moves on to the next page; an empty result instead succeeds and ends
                // loading.
                emitter.onError(new Exception("Ext_Error"));
            } else {
                emitter.onSuccess(temp);
            }

        }).subscribeOn(Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<FileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracking each subscription lets a new page-0 query or onDestroy cancel it.
                pageQueries.add(d);
            }

            @Override
            public void onSuccess(List<FileBean> fileBeans) {

                // A first page replaces the old rows and registers the load-more listener again.
                if (currentPage == 0) {
                    list.clear();
                    adapter.setOnLoadMoreListener(() -> loadMore(), mainList);
                }

                list.addAll(fileBeans);

                // An empty page ends loading; any other page tells the adapter another may follow.
                if (fileBeans.size() == 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                // 刷新数据
                adapter.notifyDataSetChanged();

                // Keeps loading until at least 10 rows are shown or a page comes back empty.
                // Example: a first page with 4 surviving files leaves 4 rows, so page 1 is
                // requested at once.
                if (list.size() < 10 && fileBeans.size() != 0) {
                    loadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the marker error from the query advances the page; any other failure is
                // dropped and loading stops where it is.
                if ("Ext_Error".equals(e.getMessage())) {
                    loadMore();
                }
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps pending results from being delivered after destruction; shutdown
        // then lets tasks already queued, such as a deletion, finish while accepting no new ones.
        pageQueries.dispose();
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.activity_document;
    }
}
