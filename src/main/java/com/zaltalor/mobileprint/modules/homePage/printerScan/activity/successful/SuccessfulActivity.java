/*
 * Shows scanned output as a swipeable page preview with a print button and a share button. The
 * file paths arrive as an intent extra. If the first one ends in .pdf, a PdfRender on a background
 * thread turns that file into page images, which come back through the Render.Delegate preview
 * callback. Otherwise each path becomes one page directly. Both routes fill beanList, which backs
 * the ViewPager through HistoryDetailAdapter. Printing goes straight to the print screen when
 * Bonjour knows a device; otherwise it runs a location permission request and a Wi-Fi check
 * handled by SuccessfulPresenter.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import camera.PermissionUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.example.model_common.LogUtil;
import com.mg.mobileapp.R;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.successful.presenter.SuccessfulPresenter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.HistoryDetailImageActivity;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.HistoryDetailAdapter;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.adapter.ImagePreviewBean;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view.IHistoryDetailView;
import com.qualcomm.directoffice.PdfRender;
import com.qualcomm.directoffice.Render;

import dialog.DialogData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import recycler.OnItemClick;

import ixteMex.params.CommonVariables;

import sharepresenter.ShareCommon;
import sharepresenter.ShareManager;

public class SuccessfulActivity extends BaseMvpActivity<SuccessfulPresenter> implements IHistoryDetailView , Render.Delegate {

    /**
     * Intent extra keys: a String[] of file paths, and the name shown as the title.
     */
    public final static String EXTRA_FILE_LIST = "extra_file_list";
    public final static String EXTRA_FILE_NAME = "extra_file_name";
    TextView complete_scan, continue_scan;
    private ViewPager mViewPager;
    private TextView numbText;
    private HistoryDetailAdapter mAdapter;
    private String mFileNameForTitle;
    /**
     * Starts as an empty array, not null, so the length checks below work when the extra is absent
     * or empty.
     */
    private String[] fileList = {};
    private PdfRender render;
    /**
     * Shared with mAdapter by reference. It is filled either from fileList directly or page by
     * page from render callbacks, so the adapter must be notified after each change.
     */
    private List<PrintJobBean> beanList = new ArrayList<>();
    /**
     * One-based number of the page on screen, used in the "current/total" indicator text.
     */
    private int currentPage = 1;

    @Override
    public void initView() {
        mPresenter = new SuccessfulPresenter(SuccessfulActivity.this);

        numbText = findViewById(R.id.page_indicator_tv);
        continue_scan = findViewById(com.zaltalor.mobileprint.R.id.continue_scan);
        complete_scan = findViewById(com.zaltalor.mobileprint.R.id.complete_scan);
        ((ImageView) findViewById(DirectOffice.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartJumpActivity.MainActivity(SuccessfulActivity.this);
            }
        });
        // Replaces the shared chosen-path list with the current contents of gPrintFaxJobPath
        // before anything else in this screen runs.
        CommonVariables.scanImageFileChoosePath.clear();
        CommonVariables.scanImageFileChoosePath.addAll(CommonVariables.gPrintFaxJobPath);


        if (getIntent().hasExtra(EXTRA_FILE_LIST)) {
            String[] tempList = getIntent().getStringArrayExtra(EXTRA_FILE_LIST);
            if (tempList.length > 0) {
                fileList = new String[tempList.length];
                for (int i = 0; i < tempList.length; i++) {
                    fileList[i] = tempList[i];
                }
            }
        }


        // With no files, the method stops here. The back button is already wired, but the title,
        // the action buttons and the pager are never set up.
        if (fileList.length == 0) {
            return;
        }

        mFileNameForTitle = getIntent().getStringExtra(EXTRA_FILE_NAME);
        initTitleNoImg(mFileNameForTitle);

        continue_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileList.length <= 0) {
                    return;
                }
                // Sets the shared print type to "1" before leaving for the print screen.
                ShareCommon.printType="1";
                // A known Bonjour device lets printing start at once. Otherwise confirming the
                // no-printer dialog starts the permission and Wi-Fi flow in
                // applicationPermissions; cancelling does nothing.
                if (BonjourUtils.getInstance().isHasDevice()) {
                    StartJumpActivity.PrintActivity(SuccessfulActivity.this, fileList);
                } else {
                    DialogData.showNoPrinterAddedDialog(SuccessfulActivity.this,new DialogData.DialogClick() {
                        @Override
                        public void successful() {
                            applicationPermissions();
                        }
                        @Override
                        public void cancel() {
                        }
                    });
                }
            }
        });
        complete_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareManager.getInstance().shareFiles(SuccessfulActivity.this, fileList);
            }
        });

        mViewPager = findViewById(com.zaltalor.mobileprint.R.id.preview_page);
        mAdapter = new HistoryDetailAdapter(this, beanList);
        mAdapter.setVis(false);
        // Queued until after layout so getWidth and getHeight return measured sizes instead of 0.
        // It runs after setAdapter below, and it hands the pager size and paper size to the
        // adapter.
        mViewPager.post(() -> {
            mAdapter.setLayoutWidth(mViewPager.getWidth());
            mAdapter.setLayoutHeight(mViewPager.getHeight());
            mAdapter.setPaperSize(mAdapter.getPaperSizeInt());
        });
        mViewPager.setAdapter(mAdapter);

        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void setItemClick(View view, int position) {
                LogUtil.v("===========");
                ShareCommon.fileNameImg = "";
                // Only a single-file result passes its title on as the image name; with several
                // files the name stays empty.
                if (fileList.length == 1) {
                    ShareCommon.fileNameImg = mFileNameForTitle;
                }
                List<ImagePreviewBean> listPath = new ArrayList<>();
                for (PrintJobBean s : beanList) {
                    ImagePreviewBean imagePreviewBean = new ImagePreviewBean();
                    // Each preview entry uses the high-resolution path when it is non-empty and
                    // falls back to the plain path otherwise, keeping the page's rotation.
                    if (TextUtils.isEmpty(s.getHightPath())) {
                        imagePreviewBean.setPath(s.getPath());
                    } else {
                        imagePreviewBean.setPath(s.getHightPath());
                    }
                    imagePreviewBean.setRotate(s.getRotate());
                    listPath.add(imagePreviewBean);
                }

                Intent intent = new Intent(SuccessfulActivity.this, HistoryDetailImageActivity.class);
                intent.putExtra("json_str", GsonUtils.toJson(listPath));
                intent.putExtra("UseTitle", true);
                intent.putExtra("selectPos", position);
                SuccessfulActivity.this.startActivity(intent);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based; for example, selecting position 2 of 5 pages
                // shows "3/5".
                currentPage = position + 1;
                numbText.setText(currentPage + "/" + beanList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

       // Only the first path's extension is checked. For a PDF only fileList[0] is rendered, and
       // beanList stays empty until pages arrive in renderDidFinishPageForPreview. For images
       // every path becomes one page here, and the indicator shows "1/n" at once.
       if (fileList[0].toLowerCase().endsWith(".pdf")){
           new Thread() {
               @Override
               public void run() {
                   super.run();
                   // render is assigned on this worker thread, so finish can still see null if it
                   // runs before the thread starts.
                   render = new PdfRender();
                   render.delegate = SuccessfulActivity.this;
                   render.startRendering(fileList[0]);
               }
           }.start();
       }else {
           for (String s : fileList) {
               PrintJobBean printJobBean = new PrintJobBean(s);
               printJobBean.setSelect(false);
               beanList.add(printJobBean);
           }
           numbText.setText(currentPage + "/" + beanList.size());
           mAdapter.notifyDataSetChanged();
       }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.activity_successful;
    }

    @Override
    public void finish() {
        super.finish();

        // Stops a PDF render that is still running once the screen closes; when no PDF was opened,
        // render stays null and nothing happens.
        if (render != null) {
            render.stopRendering();
        }
    }

    @Override
    public void renderDidStartJob(Render render) {

    }

    @Override
    public void renderDidFinishPageForPreview(Render render, int pageIndex, String imagePath, AtomicBoolean stopStop) {
        Log.w("ceshi", "返回路径：" + imagePath);
        // The callback comes from the render thread, so the list, the adapter and the indicator
        // are only touched on the UI thread. The total grows with each page; after three pages on
        // page one it reads "1/3".
        runOnUiThread(() -> {
            PrintJobBean printJobBean = new PrintJobBean(imagePath);
            printJobBean.setSelect(false);
            beanList.add(printJobBean);
            mAdapter.notifyDataSetChanged();
            numbText.setText(currentPage + "/" + beanList.size());
        });
    }

    @Override
    public void renderDidFailedPageForPreview(Render render, int pageIndex, Render.Error error) {

    }

    @Override
    public void renderDidFinishPageForPrint(Render render, int pageIndex, String imagePath, AtomicBoolean stopSign) {

    }

    @Override
    public void renderDidFailedPageForPrint(Render render, int pageIndex, Render.Error error) {

    }

    @Override
    public void renderDidEndJob(Render render) {

    }

    @Override
    public void renderDidEndPrintJob(Render render) {

    }
    /**
     * Asks for fine and coarse location, then takes the same path whether or not they are granted.
     * If Wi-Fi is off, setWifi runs. If Wi-Fi is on but has no IP address, setWifi1 runs. If it
     * has an address, setLocation runs and may open the Wi-Fi search screen.
     */
    public void applicationPermissions() {
        LogUtil.v("applicationPermissions"+ (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S));
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(Context context) {
                        if (mPresenter.isWifiConnected(SuccessfulActivity.this)) {
                            if (mPresenter.isSetWifi()) {
                                mPresenter.setLocation();
                            } else {
                                mPresenter.setWifi1();
                            }
                        } else {
                            mPresenter.setWifi();
                        }
                    }

                    @Override
                    public void onFailed(Context context) {
                        if (mPresenter.isWifiConnected(SuccessfulActivity.this)) {
                            if (mPresenter.isSetWifi()) {
                                mPresenter.setLocation();
                            } else {
                                mPresenter.setWifi1();
                            }
                        } else {
                            mPresenter.setWifi();
                        }

                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
