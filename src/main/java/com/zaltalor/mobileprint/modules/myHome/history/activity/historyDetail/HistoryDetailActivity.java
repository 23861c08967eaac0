/*
 * Previews a print job as swipeable pages with a current/total counter. The intent's file list
 * becomes PrintJobBean pages in beanList, and HistoryDetailAdapter shows them in a ViewPager.
 * Images are added directly. A PDF is rendered by PdfRender, and any other type by the shared
 * Render instance; both run on worker threads and report each preview page through the
 * Render.Delegate callbacks. Those callbacks switch to the UI thread before they touch beanList,
 * so the list and the adapter change only on the main thread. Tapping a page opens
 * HistoryDetailImageActivity for that page's path, and finish stops the shared renderer.
 */
package com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.HistoryDetailAdapter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.presenter.HistoryDetailPresenter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view.IHistoryDetailView;
import com.qualcomm.directoffice.PdfRender;
import com.qualcomm.directoffice.Render;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import recycler.OnItemClick;

import sharepresenter.ShareCommon;

public class HistoryDetailActivity extends BaseMvpActivity<HistoryDetailPresenter> implements IHistoryDetailView, Render.Delegate {

    private ViewPager mViewPager;
    private TextView numbText;
    private HistoryDetailAdapter mAdapter;
    /**
     * mAdapter shares this list by reference, so appending to it and calling notifyDataSetChanged
     * is how pages reach the pager.
     */
    private List<PrintJobBean> beanList = new ArrayList<>();
    private PdfRender render;

    /**
     * One-based index of the page on screen, shown on the left side of the counter text.
     */
    private int currentPage = 1;
    /**
     * finish sets this and the worker thread that waits for Render reads it, so it is volatile so
     * that the thread sees the change.
     */
    private volatile boolean isFinish = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_historydetail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        numbText = findViewById(R.id.tv_numb);

        // With no fileList extra the screen stays empty: no title, adapter or rendering is set up.
        if (getIntent().hasExtra(ShareCommon.fileList)) {
            String[] fileList = getIntent().getStringArrayExtra(ShareCommon.fileList);
            if (getIntent().hasExtra(ShareCommon.name)) {
                String name = getIntent().getStringExtra(ShareCommon.name);
                initTitle(name);
            } else {
                initTitle(new File(fileList[0]).getName());
            }


            mViewPager = findViewById(R.id.preview_page);
            mAdapter = new HistoryDetailAdapter(this, beanList);
            mAdapter.setVis(false);
            // The pager has no size until it is laid out, so the sizes are read in a posted task.
            // The adapter skips binding while either size is zero. Calling setPaperSize with the
            // current value then rebinds every page already created, so those pages get drawn.
            mViewPager.post(()->{
                    mAdapter.setLayoutWidth(mViewPager.getWidth());
                    mAdapter.setLayoutHeight(mViewPager.getHeight());

                    mAdapter.setPaperSize(mAdapter.getPaperSizeInt());
            });

            mViewPager.setAdapter(mAdapter);

            mAdapter.setOnItemClick(new OnItemClick() {
                @Override
                public void setItemClick(View view, int position) {
                    LogUtil.v("===========");
                    // ShareCommon.fileNameImg is static state that HistoryDetailImageActivity
                    // reads and then clears. It carries the file name as that screen's title only
                    // for a single-file job. Otherwise it is empty, and that screen uses its own
                    // title rule.
                    ShareCommon.fileNameImg = "";
                    if (fileList.length == 1) {
                        ShareCommon.fileNameImg = new File(fileList[0]).getName();
                    }
                    StartJumpActivity.HistoryDetailImageActivity(HistoryDetailActivity.this, true, new String[]{beanList.get(position).getPath()});
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // ViewPager positions start at zero, so selecting position 0 of five pages
                    // shows 1/5.
                    currentPage = position + 1;
                    numbText.setText(currentPage + "/" + beanList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The branch depends only on the first path's extension, compared in lower case, so
            // report.PDF also takes the PDF route.
            if (fileList[0].toLowerCase().endsWith(".pdf")) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Kept in the render field. Pages come back one at a time through
                        // renderDidFinishPageForPreview.
                        render = new PdfRender();
                        render.delegate = HistoryDetailActivity.this;
                        render.startRendering(fileList[0]);
                    }
                }.start();

            } else if (fileList[0].toLowerCase().endsWith(".jpeg") ||
                    fileList[0].toLowerCase().endsWith(".jpg") ||
                    fileList[0].toLowerCase().endsWith(".png") ||
                    fileList[0].toLowerCase().endsWith(".bmp")) {
                // Each path becomes a page here without any rendering, so the counter can be set
                // at once.
                for (String path : fileList) {
                    PrintJobBean bean = new PrintJobBean(path);
                    bean.setSelect(false);
                    beanList.add(bean);
                }

                numbText.setText(currentPage + "/" + beanList.size());
                mAdapter.notifyDataSetChanged();
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Render is one shared instance. If it is still busy it is asked to stop,
                        // and this thread then checks once a second until it reports that it is
                        // available.
                        final Render render = Render.getInstance();
                        if (!render.isAvailable.get()) {
                            render.stopRendering();
                        }

                        while (!render.isAvailable.get()) {
                            synchronized (this) {
                                try {
                                    this.wait(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Leaves without starting a job if the activity finished during
                                // the wait.
                                if (isFinish) {
                                    return;
                                }
                            }
                        }

                        render.inputPaths = fileList;
                        render.delegate = HistoryDetailActivity.this;
                        // Inputs, delegate and work directory are all set before startRendering,
                        // which renders in color.
                        render.setWorkDirPath(getExternalFilesDir(null).getAbsolutePath());
                        render.startRendering(Render.ColorMode.color);
                    }
                }.start();
            }
        }
    }

    @Override
    public void finish() {
        // Setting isFinish releases any thread still waiting for Render, and stopRendering goes to
        // the shared Render instance.
        super.finish();
        isFinish = true;
        Render.getInstance().stopRendering();
    }

    /**
     * The print-side and job-level Render callbacks do nothing. This screen reacts only to
     * finished preview pages.
     */
    @Override
    public void renderDidStartJob(Render render) {

    }

    @Override
    public void renderDidFinishPageForPrint(Render render, int pageNumber, String path, AtomicBoolean stop) {

    }

    @Override
    public void renderDidFailedPageForPrint(Render render, int pageNumber, Render.Error error) {

    }

    @Override
    public void renderDidEndPrintJob(Render render) {

    }

    @Override
    public void renderDidFinishPageForPreview(Render render, int pageNumber, String path, AtomicBoolean stop) {
        // The callback may arrive off the main thread, so the page is added on the UI thread.
        // Pages are appended in the order they arrive, and the counter's total grows with each
        // one, so 1/3 becomes 1/4.
        runOnUiThread(() -> {
            PrintJobBean bean = new PrintJobBean(path);
            bean.setSelect(false);
            beanList.add(bean);
            mAdapter.notifyDataSetChanged();

            numbText.setText(currentPage + "/" + beanList.size());
        });
    }

    @Override
    public void renderDidFailedPageForPreview(Render render, int pageNumber, Render.Error error) {

    }

    @Override
    public void renderDidEndJob(Render render) {

    }
}
