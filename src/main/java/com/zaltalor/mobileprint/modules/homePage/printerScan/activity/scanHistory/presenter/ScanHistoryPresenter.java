/*
 * Drives the long-press menu of a scan history list. A popup offers print, share and delete for
 * the pressed entry. Print and share branch on whether the path ends in .pdf, and delete goes
 * through a confirmation dialog. Confirmed deletion runs on a new thread that removes matching
 * files and database records, rewrites the caller's list in place, then posts to a Handler so the
 * view refreshes on the Handler's thread. The list passed in is shared with the caller and is
 * changed in place, never replaced.
 */
package com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.model_common.LogUtil;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.printerScan.activity.scanHistory.view.IScanHistoryView;

import db.ScanHistory;
import db.SingleObserverBean;

import dialogbean.DialogBean;
import dialogbean.GlobleDialog;
import dialogbean.PopupList;

import fileUtils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import ixteMex.params.CommonVariables;

import sharepresenter.ShareManager;

import utils.ResString;

public class ScanHistoryPresenter extends BasePresenter<IScanHistoryView> implements IScanHistoryPresenter {

    /**
     * Context for the popup, the dialog, sharing and starting the print screen.
     */
    Activity activity;
    public ScanHistoryPresenter(Activity activity,IScanHistoryView iScanHistoryView) {
        this.activity = activity;
        this.mView = iScanHistoryView;
    }


    /**
     * beanList must be the same list the view shows, because a confirmed delete rewrites it in
     * place; llLay, gravity, x and y only place the popup. Popup positions 0, 1 and 2 follow the
     * order of the three labels added below.
     */
    public void setOnItemLongClick(final List<ScanHistory> beanList, View llLay, int gravity, float x, float y) {
        final PopupList popupList = new PopupList(activity);
        List<String> list = new ArrayList<>();
        list.add(ResString.getString(R.string.PT_Print_Btn));
        list.add(ResString.getString(R.string.PT_ShareImmediately_Btn));
        list.add(ResString.getString(R.string.PT_Delete_Btn));
        popupList.showPopupListWindow(llLay, gravity, x, y, list, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                // Returning true lets the popup appear for every pressed entry.
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                switch (position) {
                    //打印
                    case 0:
                        LogUtil.v("===============");
                        // The check ignores case, so "SCAN.PDF" counts as a PDF, and for any PDF
                        // path the print choice does nothing.
                        if (!beanList.get(contextPosition).getScanPath().toLowerCase().endsWith(".pdf")) {
                            LogUtil.v("=======222222222========");
                            // The shared job list is cleared first, so it holds exactly this one
                            // path when the print screen opens.
                            CommonVariables.gPrintFaxJobPath.clear();
                            CommonVariables.gPrintFaxJobPath.add(beanList.get(contextPosition).getScanPath());
                            StartJumpActivity.PrintActivity(activity,new String[] {beanList.get(contextPosition).getScanPath()});
                        }
                        break;
                    //分享
                    case 1:
                        if (beanList.get(contextPosition).getScanPath().toLowerCase().endsWith(".pdf")) {
                            ShareManager.getInstance().shareSinglePDF(activity,beanList.get(contextPosition).getScanPath());
                        } else {
                            ShareManager.getInstance().shareSingleImage(activity,beanList.get(contextPosition).getScanPath());
                        }
                        break;
                    case 2:
                        // A one-element list makes deleteHistory remove only the pressed entry,
                        // though it accepts several paths.
                        List<String> pathlist = new ArrayList<>();
                        pathlist.add(beanList.get(contextPosition).getScanPath());
                        deleteHistory(pathlist,beanList);
                        break;
                    case 3:
                        if (mView!=null) mView.selectMap(contextPosition);
                        break;
                }

            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, so
     * notifyDataSetChanged runs there and not on the delete thread; the message's what value is
     * ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if  (mView!=null) mView.notifyDataSetChanged();
        }
    };

    /**
     * list holds the paths to remove and beanList holds every entry. The dialog reports 0 for
     * confirm and 2 for cancel; any other value does nothing.
     */
    public void deleteHistory(List<String> list, List<ScanHistory> beanList){
        DialogBean bean = new DialogBean();
        GlobleDialog dialog = new GlobleDialog(activity, R.style.theme_dialog_alert, bean);
        bean.setCancelable(true);
        bean.setOutCancelable(false);
        bean.setTitle(ResString.getString(R.string.PT_Main_AddDevice_Tips));
        bean.setLeftButtonText(ResString.getString(R.string.PT_Confirm_Btn));
        bean.setRightButtonText(ResString.getString(R.string.PT_Cancel_Btn));
        bean.setButtonType(DialogBean.DialogButtonType.TwoButton);
        bean.setLayoutResID(R.layout.my_dialog);
        bean.setListener(which -> {
            switch (which) {
                // left (confirm) button
                case 0:
                    // File and database work runs off the dialog's thread; the dialog is dismissed
                    // right after start without waiting for it.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            List<ScanHistory> scanHistories = new ArrayList<>();
                            for (int i = 0; i < beanList.size(); i++) {

                                // Partitions by path: with entries a, b, c and list [b], b's file
                                // is cleared and its record deleted, while a and c are kept.
                                if (!list.contains(beanList.get(i).getScanPath())) {
                                    scanHistories.add(beanList.get(i));
                                } else {
                                    FileUtil.clearPath(beanList.get(i).getScanPath());
                                    SingleObserverBean.getInstance().delete(beanList.get(i));
                                }
                            }
                            // Clear plus addAll, rather than reassignment, so the caller's list
                            // reference sees the survivors.
                            beanList.clear();
                            beanList.addAll(scanHistories);
                            // Sent only after the list is rewritten, so the refresh sees the final
                            // contents.
                            handler.sendEmptyMessage(1);
                        }
                    }.start();
                    dialog.dismiss();
                    break;
                // right (cancel) button
                case 2:
                    dialog.cancel();
                    break;
            }
        });
        // Called only after every setting on the bean above is in place, and before show.
        dialog.initWedgits();
        dialog.show();
    }

}
