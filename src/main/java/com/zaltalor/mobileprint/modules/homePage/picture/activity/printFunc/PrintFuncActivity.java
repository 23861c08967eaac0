/*
 * Shows the shared print preview path list in a swipeable pager with a "current/total" indicator,
 * and offers three actions on it. Rotating turns the current page by -90 degrees on a worker
 * thread and writes the result to a new image file. Confirming copies the current page's path back
 * into the shared CommonVariables list. Printing hands the whole working copy to the print screen.
 * The handlers share the working list and a 1-based current page number kept up to date by the
 * pager listener, and they index the list with that number minus one.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc;

import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bitmapUtils.BitmapUtils;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter.PrintJobBrowseAdapter;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.model.SaveImageTask;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.presenter.PrintFuncPresenter;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.view.IPrintFuncView;

import fileUtils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ixteMex.params.CommonVariables;

import utils.ResString;

public class PrintFuncActivity extends BaseMvpActivity<PrintFuncPresenter> implements IPrintFuncView {
    ViewPager mViewPager;
    TextView page_indicator_tv;
    TextView tv_dayinxuanxiang;
    PrintJobBrowseAdapter mAdapter;
    /**
     * Working copy of the shared path list, position for position; rotations replace entries here,
     * and only the confirm button writes an entry back to the shared list.
     */
    ArrayList<String> tempOriginImagePath;
    /**
     * Given one 0 per page by initImageDegreeInfo, and likewise for tempDegreeInfo.
     */
    ArrayList<Integer> degreeInfo = new ArrayList<>();
    ArrayList<Integer> tempDegreeInfo = new ArrayList<>();
    /**
     * 1-based page number for the indicator; list index is this value minus one.
     */
    int mCurrentPreviewPage = 1;
    String saveFilePath;
    SaveImageTask mSaveImageTask;
    ImageView mHorIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_printfunc;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(this, R.string.PT_Print_ImageEdit_Title));
        mViewPager = findViewById(R.id.preview_page);
        page_indicator_tv = findViewById(com.mg.mobileapp.R.id.page_indicator_tv);
        tv_dayinxuanxiang = findViewById(R.id.dayin_xuanxiang);

        // Cloning keeps rotations from touching the shared list until the user confirms.
        tempOriginImagePath = (ArrayList) CommonVariables.gPrintFaxPreviewJobPath.clone();
        mAdapter = new PrintJobBrowseAdapter(this, tempOriginImagePath);

        // Starts as, for example, "1/3" for three pages; the total is read from the shared list.
        page_indicator_tv.setText((mCurrentPreviewPage + "/" + CommonVariables.gPrintFaxPreviewJobPath.size()));
        tv_dayinxuanxiang.setText(Html.fromHtml("<u>" + ResString.getString(R.string.PT_Complete_Btn) + "</u>"));
        mViewPager.setAdapter(mAdapter);

        // 绑定图片切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("mViewPager", "onPageSelected: ");
                // Pager positions are 0-based, so position 2 of 5 shows "3/5".
                mCurrentPreviewPage = position + 1;
                page_indicator_tv.setText((mCurrentPreviewPage + "/" + CommonVariables.gPrintFaxPreviewJobPath.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //当前图片旋转 -90 度
        mHorIv = findViewById(R.id.img_hor);
        // Reads the current page's image with its EXIF orientation applied, rotates it by -90,
        // saves it to a fresh cache file and points the working entry at that file; the source
        // file is left as it was. On IOException the entry is unchanged, but the dialog is still
        // hidden and the preview refreshed.
        mHorIv.setOnClickListener(view -> {
            showProgressDialog("", "");
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        File cache = FileUtil.createImageFile(PrintFuncActivity.this);
                        Bitmap startBitmap = BitmapUtils.getBitmapFromPathByExif(tempOriginImagePath.get(mCurrentPreviewPage - 1));
                        Bitmap resultBitmap = BitmapUtils.rotationBitmap(startBitmap, -90);
                        BitmapUtils.saveBitmap(resultBitmap, cache.getAbsolutePath());
                        tempOriginImagePath.set(mCurrentPreviewPage - 1, cache.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Adapter and dialog updates must run on the UI thread, so the worker hands
                    // them back here.
                    runOnUiThread(() -> {
                        updatePreviewDataInside();
                        hideProgressDialog();
                    });
                }
            }.start();
        });

        //确认修改
        findViewById(R.id.img_hor1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.v("=======");
                // Saves the current working path, rotated or not, into the shared list at the same
                // position.
                saveFilePath = tempOriginImagePath.get(mCurrentPreviewPage - 1);
                onSaveTaskDone();
            }
        });

        //打印
        tv_dayinxuanxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the working copy, so rotations are printed even if they were never
                // confirmed.
                StartJumpActivity.PrintActivity(PrintFuncActivity.this, tempOriginImagePath.toArray(new String[0]));
            }
        });

        //选择角度数组 初始化
        initImageDegreeInfo();
    }

    /**
     * Needs saveFilePath set first, since it writes that value into the shared list at the current
     * page's index.
     */
    protected void onSaveTaskDone() {
        //修改
        CommonVariables.gPrintFaxPreviewJobPath.set(mCurrentPreviewPage - 1, saveFilePath);
        updatePreviewDataInside();
    }

    /**
     * 更新预览部分的数据
     */
    public void updatePreviewDataInside() {
        // Lets the adapter reload its data before the pager is told to redraw.
        mAdapter.changeData();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes both degree lists to the shared list, with each entry set to 0; add(i, 0) with i equal
     * to the current size appends.
     */
    private void initImageDegreeInfo() {
        int size = CommonVariables.gPrintFaxPreviewJobPath.size();
        for (int i = 0; i < size; i++) {
            degreeInfo.add(i, 0);
            tempDegreeInfo.add(i, 0);
        }
    }
}
