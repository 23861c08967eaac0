/*
 * Shows scanned pages, given as file paths, in a swipeable pager with a page/total indicator, and
 * lets the user delete the current page, scan more, or finish through the presenter. initView
 * finds the views and builds the adapter over beanList. initData then merges the intent's path
 * array into that same list without duplicates and jumps to the last page. beanList is the one
 * list shared by the adapter, the presenter and the delete handler, and onDestroy deletes from
 * disk each file it still holds.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter.PrintJobBrowseAdapter;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.presenter.ScanPreviewPresenter;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanPreview.view.IScanPreviewView;

import dialog.DialogData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sharepresenter.ShareCommon;

import utils.ResString;

public class ScanPreviewActivity extends BaseMvpActivity<ScanPreviewPresenter> implements IScanPreviewView {

    TextView page_indicator_tv;
    ViewPager mViewPager;

    PrintJobBrowseAdapter mAdapter;

    /**
     * One-based number of the page shown; the delete handler subtracts 1 to index beanList.
     */
    int mCurrentPreviewPage = 1;

    TextView complete_scan;

    TextView continue_scan;

    ImageView delete;

    ImageView delete1;
    /**
     * Intent extra key for the String array of scan file paths read in initData.
     */
    public static final String EXTRA_SCAN_PATH_LIST = "extra_scan_path_list";

    /**
     * Final, so the adapter and presenter keep the same object while its contents change.
     */
    private final List<String> beanList = new ArrayList<>();

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_Scan_ScanPreview_Title));
        // Marks on a shared static that this screen has been opened; nothing here clears it.
        ShareCommon.isOpenScanPreviewActivity = true;
        mPresenter = new ScanPreviewPresenter(this, this);
        mViewPager = findViewById(R.id.preview_page);
        page_indicator_tv = findViewById(com.mg.mobileapp.R.id.page_indicator_tv);
        complete_scan = findViewById(R.id.complete_scan);
        delete = findViewById(com.mg.mobileapp.R.id.delete);
        delete1 = findViewById(R.id.delete1);
        continue_scan = findViewById(R.id.continue_scan);

        // Builds mAdapter here, since initData later calls notifyDataSetChanged on it.
        setDataList();

        // Unless isfb is exactly "fb", delete1 replaces delete and continue-scan is hidden; both
        // delete buttons share one listener.
        if (!ShareCommon.isfb.equals("fb")) {
            delete.setVisibility(View.GONE);
            delete1.setVisibility(View.VISIBLE);
            continue_scan.setVisibility(View.GONE);
        }
        continue_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogData.showTishiKazhi(ScanPreviewActivity.this, ResString.getString(R.string.PT_ContinueScan_Btn),
                        ResString.getString(R.string.PT_Scan_Place_Tips), ResString.getString(R.string.PT_Scan_InPutPaper_Finished_Tips),
                        new DialogData.DialogClick() {
                            @Override
                            public void successful() {
                                // Scanning starts only after the user confirms in the dialog;
                                // cancel does nothing.
                                mPresenter.startScan(continue_scan);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }
        });

        complete_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing hands off to the presenter's file-name dialog.
                mPresenter.scanFileNameDialog();
            }
        });

        delete.setOnClickListener(deleteClick);
        delete1.setOnClickListener(deleteClick);
    }

    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no pages, no dialog is shown.
            if (beanList.size() == 0) {
                return;
            }
            DialogData.showScanDelete(ScanPreviewActivity.this, ResString.getString(R.string.PT_DeletePage_Tips),
                    new DialogData.DialogClick() {
                        @Override
                        public void successful() {
                            // The last page is not removed from the list: the activity finishes,
                            // and onDestroy deletes its file with the rest.
                            if (beanList.size() == 1) {
                                finish();
                                return;
                            }
                            // Example: with 3 pages while viewing page 2, index 1 is removed and
                            // its file deleted, leaving 2 pages.
                            new File(beanList.remove(mCurrentPreviewPage - 1)).delete();

                            page_indicator_tv.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPreviewPage, beanList.size()));
                            // Rebuilds the adapter over the shorter list; this resets the counter
                            // to 1, overwrites the indicator just set, and asks for the last page.
                            setDataList();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
        }
    };

    @Override
    public void initData() {

        // Size before merging, used to tell whether any new path arrived.
        int size = beanList.size();
        String[] paths = getIntent().getStringArrayExtra(EXTRA_SCAN_PATH_LIST);
        // Linear duplicate check: with beanList [a, b] and extra [b, c], only c is appended and
        // the size goes from 2 to 3; a path repeated inside the extra is added once.
        for (String path : paths) {
            int i = 0;
            while (i < beanList.size()) {
                if (path.equals(beanList.get(i))) {
                    break;
                }
                i++;
            }
            if (i == beanList.size()) {
                beanList.add(path);
            }
        }

        // Nothing new: page, indicator and adapter are left as they were.
        if (size == beanList.size()) { // 无改变
            return;
        }
        // The presenter receives the same list reference, not a copy.
        mPresenter.setBeanList(beanList);
        // Jumps to the newest page, so 3 pages show "3/3".
        mCurrentPreviewPage = beanList.size();
        page_indicator_tv.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPreviewPage, beanList.size()));
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(beanList.size() - 1);
    }

    @Override
    protected void onDestroy() {
        // Every path still listed is deleted, including the single page left when deleting it
        // finished the activity.
        for (int i = 0; i < beanList.size(); i++) {
            File file = new File(beanList.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }


    @Override
    public void setDataList() {
        // Counter resets to 1 on every rebuild, including after each delete.
        mCurrentPreviewPage = 1;


        mAdapter = new PrintJobBrowseAdapter(this, beanList);
        page_indicator_tv.setText(mCurrentPreviewPage + "/" + beanList.size());
        mViewPager.setAdapter(mAdapter);
        // Cleared before adding, so repeated calls do not stack listeners that each update the
        // indicator.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("mViewPager", "onPageSelected: ");
                // Pager positions are zero-based; the counter is one-based.
                mCurrentPreviewPage = (position + 1);
                page_indicator_tv.setText(mCurrentPreviewPage + "/" + beanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Asks the pager for the last, newest page.
        mViewPager.setCurrentItem(beanList.size() - 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanpreview;
    }

}
