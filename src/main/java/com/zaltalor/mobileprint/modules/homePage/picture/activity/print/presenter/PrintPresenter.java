/*
 * Runs one print job from page selection to result and keeps a progress dialog moving while it
 * runs. print starts a worker thread that checks the printer connection and applies the settings.
 * It builds sendPageList, with marker entries for manual duplex, and addPrint enqueues pages
 * through the device SDK before startPrint blocks until the job ends. String signals from that
 * thread drive the dialog, wake lock and result handling on the main thread. setTakeProgressNew
 * polls the shared process and isNewAnimtor fields once a second, while onEventChange raises them
 * from device events. init must run before print because it sets sdk and registers this object as
 * the SDK's event listener.
 */
package com.zaltalor.mobileprint.modules.homePage.picture.activity.print.presenter;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import bitmapUtils.BitmapUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.lld.DeviceManager;
import com.zaltalor.lld.Event;
import com.zaltalor.lld.EventListener;
import com.zaltalor.lld.PrintBonjour;
import com.zaltalor.lld.PrintSetting;
import com.zaltalor.lld.PrinterStatus;
import com.zaltalor.lld.StatusMonitorManager;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BasePresenter;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.DuplexDialog;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view.IPrintView;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.view.PrintDialog;
import com.zaltalor.mobileprint.modules.homePage.picture.bean.PrintJobBean;
import com.qualcomm.directoffice.Render;

import db.PrintDao;
import db.PrintHistory;
import db.SingleObserverBean;

import dialog.DialogData;
import dialog.DistributionDialog;

import fileUtils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import log.PrintLogCat;

import ixteMex.subscriber.SimpleSubscriber;
import ixteMex.wifi.WifiPresenter;

import sharepresenter.ShareCommon;

import utils.BuglyUtils;
import utils.ResString;
import utils.RxBus;

public class PrintPresenter extends BasePresenter<IPrintView> implements IPrintPresenter, EventListener {
   private static String TAG = "Print";

   /**
    * Assigned only in init; print, addPrint, enqueuePrintFile and onEventChange all dereference
    * it, so init has to run before the first job.
    */
   DeviceManager sdk;
   /**
    * Settings of the current job, which may be a clone with duplex forced to simplex;
    * getDuplexRotate, enqueuePrintFile and onEventChange read this copy, not the caller's.
    */
   private PrintSetting settings;
   String statusTitle;
   String statusResume;

   /**
    * Created on the main thread when "open_print_dialog" arrives and set back to null wherever it
    * is dismissed; the progress timer and the animator listener tolerate it being null.
    */
   private PrintDialog printDialog;
   //动画
   private ValueAnimator animator;
   /**
    * Request flag for a fresh animation to process over duration; set from device events or on
    * success, then consumed and cleared by the one-second loop in setTakeProgressNew.
    */
   private boolean isNewAnimtor;
   /**
    * Page count used as the progress denominator, recomputed at job start: selected pages, rounded
    * up to even when duplex is not "simplex" (5 selected, duplex → 6).
    */
   int totalPageCount;
   float pageIndex;
   float pageProgress;
   /**
    * Source paths of the job; savePrintHistory writes one history record per entry.
    */
   List<String> fileList;
   /**
    * Written on the worker thread when startPrint returns and read on the main thread when
    * "print_end" is handled, which is emitted only after the write.
    */
   DeviceManager.PrintResult printResult;
   /**
    * Every page of the document; sendPageList and the Render page queue hold positions into this
    * list.
    */
   private List<PrintJobBean> beanList;
   /**
    * Supplies printer IP and names for history records and the model type for the duplex dialog.
    */
   PrintBonjour bonjour;
   AppCompatActivity activity;
   /**
    * Enqueued in place of a file path when addPrint meets the -1 entry, splitting the odd pass
    * from the even pass.
    */
   private final String ManualDuplex_OddEnd_String = "#manual_duplex_odd_end#";   // 自定义的手动双面打印的控制字段
   Boolean isPortrait = true;             //是不是竖版
   /**
    * Cleared at every print call; addPrint removes entries as they are enqueued, so anything left
    * after it returns was not sent.
    */
   private ArrayList<Integer> sendPageList = new ArrayList<>();
   /**
    * Acquired on "print_start" and released on "print_end"; the error path releases it only if
    * held, because errors can occur before acquisition.
    */
   PowerManager.WakeLock wakeLock;        //打印时保持CPU运行
   private DuplexDialog duplexDialog;
   /**
    * Set when the progress loop completes a manual duplex job; whichever finishes last, that
    * completion or the closing of the duplex dialog, shows the success view and clears it under
    * mShowDlgLock.
    */
   private boolean mShowPrintSuccess = false;   //是否需要弹出打印成功界面（执行动画后，确保上次弹窗已经执行完）
   private Object mShowDlgLock = new Object();   //mShowPrintSuccess的线程锁
   /** The app's start and stop events from RxBus, disposed in detachView. */
   private final Disposable appEvents;

   public void setPortrait(Boolean portrait) {
      isPortrait = portrait;
   }

   public Boolean getPortrait() {
      return isPortrait;
   }

   /**
    * Creates the partial wake lock and subscribes to RxBus lifecycle names; the subscription lives
    * until detachView disposes it.
    */
   public PrintPresenter(AppCompatActivity activity, IPrintView mView) {
      super();
      this.activity = activity;
      this.mView = mView;

      PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrintPresenter");

      appEvents = RxBus.getInstance()
            .register(String.class)
            .subscribeWith(new SimpleSubscriber<String>() {
               @Override
               public void onNext(String s) {
                  // While the app is stopped, the normal-path success callback leaves the progress
                  // dialog open rather than dismissing it.
                  if (Lifecycle.Event.ON_STOP.name().equals(s)) {
                     isAppOut = true;
                  }
                  // On return to the foreground, a dialog left open by a job that has already
                  // finished (isPrint false) is dismissed here.
                  if (Lifecycle.Event.ON_START.name().equals(s)) {
                     if (!isPrint && printDialog != null) {
                        printDialog.dismiss();
                        printDialog = null;
                     }
                     isAppOut = false;
                  }
               }
            });
   }

   @Override
   public void detachView() {
      // Disposes the RxBus subscription so lifecycle events no longer reach this presenter after
      // the view is detached.
      appEvents.dispose();
      super.detachView();
   }

   /**
    * Does nothing while printing; otherwise asks the status monitor for a fault summary, shows its
    * first two entries in a dialog and reports a fault to the view, or hides that dialog when
    * there is no fault. Runs after each job ends.
    */
   public void wenhao() {
      if (isPrint) return;
      //进行故障提示
      String status[] = StatusMonitorManager.getInstance().getStatusResume(null);
      if (status != null) {
         DialogData.showTishiKazhi(activity, status[0], status[1], ResString.getString(R.string.PT_Confirm_Btn), new DialogData.DialogClick() {
            @Override
            public void successful() {

            }

            @Override
            public void cancel() {

            }
         });
         if (mView != null) {
            mView.fault(ResString.getString(R.string.PT_Fault_Tips));
         }
      } else {
         DialogData.hideTishiKazhi();
      }
   }

   public void init(PrintBonjour bonjour) {
      this.bonjour = bonjour;
      sdk = DeviceManager.getInstance();
      // Registering the listener is what routes SDK progress and page events into onEventChange.
      sdk.setListener(this);
      if (mView != null) {
         mView.getPrintBean(BonjourUtils.getInstance().getOnLineDevice().getPrintBean());
      }
   }

   /**
    * Toggled by the ON_STOP and ON_START events handled in the constructor.
    */
   private Boolean isAppOut = false;


   /**
    * Volatile because it is set on the worker thread and read from main-thread callbacks; it is
    * set here, cleared after startPrint returns, again on "print_end" and in onError.
    */
   private volatile boolean isPrint = false;//当前是否打印中
   /**
    * Set by addPrint when it meets the -1 marker, so only pages enqueued after the odd pass get
    * the extra duplex rotation; reset after a manual duplex job.
    */
   private boolean isDuplex = false; // 当前是否执行手动双面打印
   /**
    * Target progress 0–100: the timer climbs it one step per second up to 30, device progress maps
    * to 30–95, and success sets 100.
    */
   int process = 0;
   /**
    * Milliseconds for the next progress animation: 800 for device progress, 1000 for the final
    * step to 100.
    */
   int duration = 0;
   Boolean isStart = true;

   /**
    * Ignored while a job is running. The lambda runs on a new thread and reports to the main
    * thread through string signals; a failure ends it with the message "PRINTER_LOST" or
    * "PRINT_PARAM_ERROR", which onError switches on.
    */
   public void print(PrintSetting settings, List<PrintJobBean> beanList, List<String> fileList) {
      if (isPrint) return;

      isPrint = true;
      this.fileList = fileList;
      this.beanList = beanList;
      sendPageList.clear();
      this.settings = settings;

      //重置页数进度
      pageIndex = 0;
      pageProgress = 0;
      Flowable.<String>create(emitter -> {
         Log.i(TAG, "print: 即将执行打印，当前手机所连接的WIFI ssid = " + WifiPresenter.getInstance().getSSID() + " | 当前的onlineDevice = " + GsonUtils.toJson(BonjourUtils.getInstance().getOnLineDevice()));

         // 直连模式
         if (BonjourUtils.getInstance().getOnLineDevice().getConnectModel() == 1) {
            // The SSID comparison runs only with fine location permission; without it the check is
            // skipped and the job continues.
            if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
               PrintLogCat.w(TAG, "Have No ACCESS_FINE_LOCATION Permission.");
            } else {
               // An SSID mismatch in this mode aborts before anything is enqueued; onError then
               // clears isPrint.
               if (!BonjourUtils.getInstance().getOnLineDevice().getPrintSsid().equals(WifiPresenter.getInstance().getSSID())) {
                  Log.e(TAG, "print: 打印流程执行前检测失败：此时为直连模式，但是当前在线设备的 ssid 与 手机所连接的ssid不一致");
                  emitter.onError(new Exception("PRINTER_LOST"));
                  return;
               }
            }
         }

         // P2P模式
         if (BonjourUtils.getInstance().getOnLineDevice().getConnectModel() == 2 && BonjourUtils.getInstance().getOnlineDeviceClone().getPrinterStatus() == PrinterStatus.PRINTER_LOST) {
            // In connect model 2, the job aborts before anything is enqueued when the online
            // device clone reports PRINTER_LOST.
            Log.e(TAG, "print: 打印流程执行前检测失败：此时为P2P模式，但是当前打印机设备判定为【离线】");
            emitter.onError(new Exception("PRINTER_LOST"));
            return;
         }


         // This first pass only counts the selected pages for the single-page check below.
         for (PrintJobBean bean : this.beanList) {
            if (bean.isSelect()) {
               sendPageList.add(this.beanList.indexOf(bean));
            }
         }
         // A single selected page cannot be printed two-sided, so this job's copy of the setting
         // falls back to simplex before it is passed to the device; the screen's own stays as chosen.
         if (!this.settings.duplex.equals("simplex") && sendPageList.size() == 1) {
            this.settings = this.settings.clone();
            this.settings.duplex = "simplex";
         }
         // A setting the SDK rejects ends the job with PRINT_PARAM_ERROR before any file is
         // queued.
         if (!sdk.setPrintSetting(this.settings)) {
            emitter.onError(new Exception("PRINT_PARAM_ERROR"));
            return;
         }


         // The count list is emptied for the real page order, and the SDK queue is cleared of
         // files left from an earlier job.
         sendPageList.clear();
         sdk.clearPrintEnqueueFile();

         // 区分 自动双面/常规 打印 与 手动双面
         switch (this.settings.duplex) {
            case "manual_duplex_long_edge":
            case "manual_duplex_short_edge": {
               //若打印选项的 单双面 选择为 手动双面，则执行手动双面打印
               List<Integer> oddPages = new ArrayList<>();
               List<Integer> evenPages = new ArrayList<>();
               // Selected pages alternate between the lists by their position among the selection:
               // selected indices 0,2,3,5,7 give odd [0,3,7] and even [2,5].
               for (PrintJobBean bean : this.beanList) {
                  if (bean.isSelect()) {
                     if (oddPages.size() == evenPages.size()) {
                        //奇数页
                        oddPages.add(this.beanList.indexOf(bean));
                     } else {
                        //偶数页
                        evenPages.add(this.beanList.indexOf(bean));
                     }
                  }
               }
               for (Integer page : oddPages) {
                  sendPageList.add(page);
               }
               // The -1 entry sits between the passes; addPrint turns it into the odd-end marker.
               sendPageList.add(-1);
               // With an odd count, -2 adds a blank page ahead of the reversed evens, so both
               // passes have equal length: the example gives [0,3,7,-1,-2,5,2].
               if (oddPages.size() != evenPages.size()) {
                  sendPageList.add(-2);
               }
               for (int i = evenPages.size() - 1; i >= 0; i--) {
                  sendPageList.add(evenPages.get(i));
               }


               // Each real page without a high-resolution path is offered to the Render page queue
               // as its 1-based number (index 2 → 3), with a 5-second timeout.
               Render.getInstance().getPageQueue().clear();
               for (int next : sendPageList) {
                  if (next >= 0) {
                     if (TextUtils.isEmpty(this.beanList.get(next).getHightPath()))
                        Render.getInstance().getPageQueue().offer(next + 1, 5, TimeUnit.SECONDS);
                  }
               }

               // Reset before the progress loop starts, since that loop stops with an error as
               // soon as isCancel is true.
               isCancel = false;
               PrintLogCat.w(TAG, "open_print_dialog");
               // Order: dialog request, progress timer, enqueue, then the blocking startPrint; the
               // timer must start before startPrint because that call does not return until the
               // job ends.
               emitter.onNext("open_print_dialog");
               setTakeProgressNew(new DialogData.DialogClick() {
                  @Override
                  public void successful() {
                     // Runs when the progress loop reaches 100, which happens only after a
                     // successful "print_end" sets process to 100.
                     if (printDialog != null) {
                        printDialog.dismiss();
                        printDialog = null;
                     }
                     mShowPrintSuccess = true;
                     //弹窗,触发打印成功界面 (若存在未关闭的手动双面打印弹窗，则在关闭弹窗后再进行操作)
                     if (mView != null) {
                        // The success view appears here only when no duplex dialog is open;
                        // otherwise that dialog's buttons show it once it closes.
                        synchronized (mShowDlgLock) {
                           if (null == duplexDialog && mShowPrintSuccess) {
                              mView.printSuccce();
                              mShowPrintSuccess = false;
                           }
                        }
                     }
                     wenhao();
                  }

                  @Override
                  public void cancel() {
                     Log.i(TAG, "手动双面打印 case -> setTakeProgressNew -> cancel: 打印作业下发进度条 回调 cancel()");
                     PrintLogCat.w(TAG, "手动取消了");
                     // Fires when the loop ends through isCancel or an exception; while still
                     // printing, the dialog stays for "print_end" to handle.
                     if (!isPrint && printDialog != null) {
                        printDialog.dismiss();
                        printDialog = null;
                     }
                  }
               });

               addPrint();
               emitter.onNext("print_start");

               // Blocks this worker thread until the SDK finishes, fails or is cancelled.
               printResult = sdk.startPrint();
               PrintLogCat.w(TAG, "手动双面打印结束");
               // isDuplex is reset so the back-side rotation does not carry into the next job.
               isPrint = false;
               isDuplex = false;
               emitter.onNext("print_end");
            }
            break;


            // Any duplex value other than the two manual ones, simplex included, sends the
            // selected pages in document order with no markers.
            default: {
               Log.i(TAG, "print: 开始常规打印模式 打印---");
               //常规打印流程
               isCancel = false;
               emitter.onNext("open_print_dialog");


               for (PrintJobBean bean : this.beanList) {
                  if (bean.isSelect()) {
                     sendPageList.add(this.beanList.indexOf(bean));
                  }
               }

               setTakeProgressNew(new DialogData.DialogClick() {
                  @Override
                  public void successful() {
                     // While the app is stopped, the dialog is left for the ON_START handler to
                     // dismiss, and the success view is shown without waiting for a duplex dialog.
                     if (printDialog != null && !isAppOut) {
                        printDialog.dismiss();
                        printDialog = null;
                     }
                     if (mView != null) {
                        mView.printSuccce();
                     }
                     wenhao();
                  }

                  @Override
                  public void cancel() {
                     Log.i(TAG, "default case -> setTakeProgressNew -> cancel: 打印作业下发进度条 回调 cancel()");
                     PrintLogCat.w(TAG, "手动取消了");
                     if (!isPrint && printDialog != null) {
                        printDialog.dismiss();
                        printDialog = null;
                     }

                  }
               });

               addPrint();
               emitter.onNext("print_start");

               printResult = sdk.startPrint();
               PrintLogCat.w(TAG, "打印结束");
               isPrint = false;
               emitter.onNext("print_end");

            }
            break;
         }

      }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<String>() {

                          // Runs on the main thread, where the dialog, window flags and wake lock
                          // are touched.
                          @Override
                          public void onNext(String s) {
                             switch (s) {
                                case "open_print_dialog":
                                   // A dialog is created only if none is showing; resetting
                                   // process to 0 makes the timer climb from the start. printType
                                   // "2" gets the copy cancel label.
                                   if (printDialog == null || printDialog.isDetached()) {
                                      Log.w("print_ceshi", "创建新的printDialog");
                                      process = 0;
                                      printDialog = new PrintDialog();
                                      printDialog.setCancelable(false);
                                      if (ShareCommon.printType.equals("2")) {
                                         printDialog.setText(ResString.getString(R.string.PT_CancelCopy_Btn));
                                      }
                                      printDialog.setButtonTouch(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                            Log.i("PrintDialog", "onClick: 点击了 取消按钮，当前 isCancel = " + isCancel);
                                            // The isCancel guard makes repeated taps cancel once;
                                            // setting it also stops the progress loop, and a
                                            // history record with result 0 is written.
                                            if (isCancel) return;
                                            isCancel = true;
                                            sdk.cancelPrint();
                                            savePrintHistory(0);
                                         }
                                      });
                                      printDialog.show(activity.getSupportFragmentManager(), "");
                                   }
                                   break;
                                case "print_start":
                                   // Keeps the screen and CPU awake for the whole transfer.
                                   activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                   wakeLock.acquire();
                                   break;
                                case "print_end":
                                   activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                   wakeLock.release();

                                   // A successful, uncancelled job saves history as 1 and requests
                                   // the last 1000 ms animation to 100; the loop then completes
                                   // and calls the success callback. A cancelled success only
                                   // closes the dialog.
                                   PrintLogCat.w(TAG, "printResult:" + printResult.name());
                                   isPrint = false;
                                   if (printResult == DeviceManager.PrintResult.SUCCESS) {
                                      if (isCancel) {
                                         if (printDialog != null) {
                                            printDialog.dismiss();
                                            printDialog = null;
                                         }
                                      } else {
                                         PrintLogCat.v(TAG, "存历史记录：" + fileList.size());
                                         savePrintHistory(1);
                                         process = 100;
                                         duration = 1000;
                                         isNewAnimtor = true;
                                      }
                                   } else {
                                      // Any failure sets isCancel so the progress loop stops and
                                      // runs its cancel callback.
                                      isCancel = true;
                                      if (printDialog != null) {
                                         printDialog.dismiss();
                                         printDialog = null;
                                      }
                                      // Results not listed in the switch leave this empty, so no
                                      // message dialog is shown for them.
                                      String rePrint = "";
                                      switch (printResult) {
                                         case ERROR_DEVICE_NOT_SET:
                                            rePrint = ResString.getString(R.string.tip_printer_not_connected);
                                            break;
                                         case ERROR_INVALID_PARAM:
                                            rePrint = ResString.getString(R.string.ios_reserved_tip_print_no_invalid_param);
                                            break;
                                         case ERROR_CONNECTION_FAILED:
                                            rePrint = ResString.getString(R.string.tip_printer_connected2);

                                            break;
                                         case ERROR_CONNECTION_INTERRUPT:
                                            rePrint = ResString.getString(R.string.PT_status_n_status_senddata_failed);
                                            break;
                                         case ERROR_ENQUEUE_TIMEOUT:
                                            rePrint = ResString.getString(R.string.ios_reserved_tip_print_timeout);
                                            break;
                                         case ERROR_INVALID_CONTEXT:
                                            rePrint = ResString.getString(R.string.ios_reserved_tip_print_illegal_lld_context);
                                            break;
                                         case ERROR_OTHERS:
                                            rePrint = ResString.getString(R.string.ios_reserved_tip_print_others_error);
                                            break;
                                         case CANCEL_FROM_HOST:
                                            if ("2".equals(ShareCommon.printType)) {
                                               rePrint = ResString.getString(R.string.PT_CancelCopy_Btn);
                                            } else {
                                               rePrint = ResString.getString(R.string.PT_CancelTransfer_Btn);
                                            }
                                            break;
                                      }
                                      // Host cancellation is expected, so it is the only result
                                      // not reported through BuglyUtils.
                                      if (printResult != DeviceManager.PrintResult.CANCEL_FROM_HOST) {
                                         BuglyUtils.postCustomException(activity, 220461);
                                      }
                                      if (!TextUtils.isEmpty(rePrint)) {
                                         DialogData.printKazhi(activity, rePrint, new DialogData.DialogClick() {
                                            @Override
                                            public void successful() {

                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                         });
                                      }
                                      // After a failure, wenhao shows any printer fault reported
                                      // by the status monitor.
                                      wenhao();
                                   }
                                   break;
                             }
                          }

                          @Override
                          public void onError(Throwable t) {
                             t.printStackTrace();
                             super.onError(t);


                             // Cleanup mirrors "print_end", because an abort may happen before or
                             // after "print_start" ran.
                             isPrint = false;
                             isCancel = true;
                             activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                             if (wakeLock.isHeld()) {
                                wakeLock.release();
                             }
                             //提示打印错误
                             String errorString = t.getMessage();
                             switch (errorString) {
                                case "PRINTER_LOST"://打印机失去连接

                                   //打印机连接失败
                                   if (BonjourUtils.getInstance().getOnlineDeviceClone().getConnectModel() == 0) {
                                      DistributionDialog dialog = new DistributionDialog();
                                      List<CharSequence> showErrorList = new ArrayList<>();
                                      showErrorList.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_1));
                                      showErrorList.add(ResString.getString(R.string.PT_LANConnect_Failed_Tips_2));
                                      dialog.setParam(ResString.getString(R.string.PT_NetConfig_PrinterConnectFailed_Title),
                                            ResString.getString(R.string.PT_APConfig_FailedToConnect_Tip), showErrorList);
                                      dialog.setCancelable(false);//不允许点击空白处dialog消失
                                      dialog.setDialogClick(ResString.getString(R.string.PT_Retry_Btn), ResString.getString(R.string.PT_Direct_Btn), new DialogData.DialogClick() {
                                         @Override
                                         public void successful() {
                                            StartJumpActivity.BAPSearchDeviceActivity(activity, true);

                                         }

                                         @Override
                                         public void cancel() {

                                         }
                                      });
                                      dialog.show(activity.getSupportFragmentManager(), "");
                                   } else {
                                      DialogData.printKazhi(activity, ResString.getString(activity, R.string.PT_status_n_status_senddata_failed), new DialogData.DialogClick() {
                                         @Override
                                         public void successful() {

                                         }

                                         @Override
                                         public void cancel() {

                                         }
                                      });
                                   }
                                   BuglyUtils.postCustomException(activity, 220461);
                                   break;
                                // This message comes only from a rejected setPrintSetting;
                                // messages with no case show no dialog.
                                case "PRINT_PARAM_ERROR":
                                   DialogData.printKazhi(activity, ResString.getString(activity, R.string.PT_Print_PrintParamError_Tips), new DialogData.DialogClick() {
                                      @Override
                                      public void successful() {

                                      }

                                      @Override
                                      public void cancel() {

                                      }
                                   });
                                   break;
                             }

                          }
                       }

            );
   }

   //手动双面打印时，根据纸张与长短边判断当前页是否需要旋转180度
   private int getDuplexRotate(int rotate) {
      // The extra 180 applies only after the odd pass (isDuplex): for A5_Hor with short-edge
      // binding, for any other paper with long-edge binding. Example: rotate 90 on a long-edge A4
      // back page gives 270.
      if (isDuplex) {
         if (settings.paper.equals("A5_Hor")) {
            // A5横向 且 短边
            if (settings.duplex.equals("manual_duplex_short_edge")) {
               rotate += 180;
            }
         } else {
            // 其他纸张 且 长边
            if (settings.duplex.equals("manual_duplex_long_edge")) {
               rotate += 180;
            }
         }
      }
      return rotate;
   }

   /**
    * Turns one page into a rotated BMP in the temp folder and enqueues its path; the
    * high-resolution path wins when present.
    */
   private void enqueuePrintFile(PrintJobBean bean) {
      //转换成BMP
      String path = "";
      if (TextUtils.isEmpty(bean.getHightPath())) {
         path = bean.getPath();
      } else {
         path = bean.getHightPath();
      }

      int exifRotate      = BitmapUtils.getBitmapRotateByExif(path);   //原图的旋转角度
      // bean.getRotate() % 180 folds 180 and 270 into 0 and 90; with EXIF added, mod 360 keeps the
      // result below 360. Example: bean 270, back side long-edge, EXIF 90 → 90+180=270, +90=360 →
      // 0.
      int rotate          = getDuplexRotate( bean.getRotate()% 180);
      int rotateReal      = (rotate + exifRotate)%360;

      //加载Bitmap
      Bitmap bitmap;
      int size = 5000;
      // On API 23 and lower the bitmap loads as RGB_565, two bytes per pixel instead of four, to
      // lower memory for large images; both loaders sample against 5000×5000 bounds.
      if (Build.VERSION.SDK_INT <= 23) {
         //Android API小于或等于23时以RGB_565方式加载大图
         bitmap = BitmapUtils.getSampledBitmapByRGB565(path, size, size);
      } else {
         bitmap = BitmapUtils.getSampledBitmap(path, size, size);
      }
      //图片存储路径
      String tmpFileName = "TmpPrint_" + EncryptUtils.encryptMD5ToString(path);
      // The name comes from the MD5 of the source path, so the same source always writes the same
      // temp file; a monochrome BMP is written when mode is not "color".
      String filePath = FileUtil.getTempPath() + tmpFileName + ".bmp";
      //旋转Bitmap并生成BMP文件
      BitmapUtils.saveImageToBmpByRotate(bitmap, filePath, !settings.mode.equals("color"), rotateReal);
      //添加打印文件
      sdk.enqueuePrintFile(filePath);
   }

   /**
    * sendPageList元素分别为：
    * -1 手动双面打印时，奇数页结束的标记
    * -2 手动双面打印且奇偶页数不同时，插入一张空白页
    * 非负整数 选中页在beanList中的序号
    */

   public synchronized void addPrint() {
      // Synchronized so one pass at a time walks sendPageList. Each entry is removed once handled,
      // with index-- so the loop visits the element that shifts into its slot.
      Log.w("print_ceshi", "发送大小：" + sendPageList.size());
      for (int index = 0; index < sendPageList.size(); index++) {
         Log.w("print_ceshi", "当前页：" + String.valueOf(sendPageList.get(index)));

         if (sendPageList.get(index) < 0) {
            switch (sendPageList.get(index)) {
               // From this point isDuplex is true, so each page enqueued afterwards gets the
               // back-side rotation.
               case -1:
                  isDuplex = true;//启动手动双面打印流程
                  sdk.enqueuePrintFile(ManualDuplex_OddEnd_String);
                  sendPageList.remove(index--);
                  break;
               case -2:
                  // blank.png is copied from assets into app files once and reused; on IOException
                  // the entry is still dropped and no blank page is sent.
                  try {
                     if (!new File(activity.getFilesDir() + File.separator + "blank.png").exists()) {
                        PrintLogCat.w(TAG, "生成Blank");
                        FileUtil.saveFileByPath(activity.getAssets().open("blank.png"), activity.getFilesDir() + File.separator + "blank.png");
                     }
                     PrintLogCat.w(TAG, "发送空作业");
                     sdk.enqueuePrintFile(activity.getFilesDir() + File.separator + "blank.png");
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  sendPageList.remove(index--);
                  break;
            }
         } else {
            // When Render reports high-resolution rendering, the walk stops at the first page
            // without a high path: the SDK queue is reset and the remaining entries stay in
            // sendPageList.
            if (Render.getInstance().isHasHeight()) {
               if (TextUtils.isEmpty(beanList.get(sendPageList.get(index)).getHightPath())) {
                  sdk.resetPrintEnqueueFile();
                  return;
               } else {
                  enqueuePrintFile(beanList.get(sendPageList.get(index)));
                  sendPageList.remove(index--);
               }
            } else {
               enqueuePrintFile(beanList.get(sendPageList.get(index)));
               sendPageList.remove(index--);
            }
         }
      }
      // The null terminator is enqueued only when every entry was consumed, never after the early
      // return above.
      if (sendPageList.size() == 0) {
         sdk.enqueuePrintFile(null);
      }
   }


   public Boolean getPrinting() {
      return isPrint;
   }

   public void setStart() {
      isStart = false;
   }

   //是否手动取消了
   boolean isCancel = false;

   /**
    * 接收来自底层的事件回调
    */
   @Override
   public void onEventChange(Event event) {
      // The int codes are used as ordinals of EventType and EventDataType.
      EventType eventType = EventType.values()[event.eventType];
      EventDataType eventDataType = EventDataType.values()[event.eventDataType];
      switch (eventType) {
         case EVENT_TYPE_PRINT_START_JOB:
            PrintLogCat.w(TAG, "EVENT_TYPE_PRINT_START_JOB");
            // A cancel tapped before the job began is sent again now that the job exists.
            if (isCancel) {
               sdk.cancelPrint();
            }
            totalPageCount = 0;
            for (int i = 0; i < beanList.size(); i++) {
               if (beanList.get(i).isSelect()) {
                  totalPageCount++;
               }
            }
            // Uses the job's settings, so a single page forced to simplex keeps a count of 1.
            if (!settings.duplex.equals("simplex") && totalPageCount % 2 == 1) {
               totalPageCount++;
            }
            break;
         case EVENT_TYPE_PRINT_START_PAGE:
            PrintLogCat.log(TAG, "EVENT_TYPE_PRINT_START_PAGE(" + event.data + ")");
            // Parsed from the event's text; the next progress event combines it with the page
            // percentage.
            pageIndex = Float.parseFloat(event.data.toString());

            break;
         case EVENT_TYPE_PRINT_JOB_PROGRESS:
            PrintLogCat.log(TAG, "EVENT_TYPE_PRINT_JOB_PROGRESS(" + event.data + ")");
            pageProgress = Float.parseFloat(event.data.toString());
            // Fraction done = (pageIndex + pageProgress/100) / totalPageCount. With 4 pages,
            // pageIndex 1 and progress 50: 1.5/4 = 0.375, so the target is 30 + (int)(65×0.375) =
            // 54.
            float setProcess = (pageIndex + pageProgress / 100) / totalPageCount;
            int b = 10 + (int) (setProcess * 80);
            if (b > setProcess) {
               PrintLogCat.log("Print", "底层返回进度值：" + b);
               // The target only rises, so late or smaller reports never move the bar backwards.
               if (process < 30 + (int) (65 * setProcess)) {
                  process = 30 + (int) (65 * setProcess);
                  duration = 800;
                  isNewAnimtor = true;
               }
            }
            break;
         case EVENT_TYPE_PRINT_END_PAGE:
            // In manual duplex, totalPageCount is even, so reaching half of it (3 of 6) ends the
            // odd pass and opens the dialog for turning the paper.
            if (-1 != settings.duplex.indexOf("manual_duplex_") && pageIndex == totalPageCount / 2) {
               showManualDuplexDlg();
            }
            PrintLogCat.w(TAG, "EVENT_TYPE_PRINT_END_PAGE(" + event.data + ")");
            break;
         case EVENT_TYPE_PRINT_END_JOB:
            PrintLogCat.w(TAG, "EVENT_TYPE_PRINT_END_JOB");
            break;
      }

   }

   @Override
   public void onEventChangeSLP(Event event) {

   }


   /**
    * Writes one record per file with result isSuccess (1 on success, 0 on cancel); printType "2"
    * and an empty printType write nothing.
    */
   private void savePrintHistory(int isSuccess) {
      if ("2".equals(ShareCommon.printType)) {
         //复印不存历史记录

      } else {
         if (!TextUtils.isEmpty(ShareCommon.printType)) {
            for (int i = 0; i < fileList.size(); i++) {
               int finalI = i;
               // The lookup runs on an IO thread. Both observer paths build the same record, so
               // one is inserted whatever the lookup returns.
               Single.<PrintHistory>create(emitter -> {
                  PrintHistory history = SingleObserverBean.getInstance().getPrintHistoryByName(fileList.get(finalI));
                  if (history == null) {
                     emitter.onSuccess(history);
                  } else {
                     emitter.onError(new Exception(""));
                  }
               }).subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new SingleObserver<PrintHistory>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(PrintHistory history) {
                           PrintHistory printHistory = new PrintHistory();
                           printHistory.setUpdateTime(new Date().getTime());
                           printHistory.setPrintIp(bonjour.getPrintIp());
                           printHistory.setPrintName(bonjour.getPrintName());
                           printHistory.setPrintOrginName(bonjour.getPrintOrginName());
                           printHistory.setCertificate(ShareCommon.printType);
                           printHistory.setPrintPath(fileList.get(finalI));
                           printHistory.setIsSuccess(isSuccess);
                           PrintDao.insertHistory(fileList.get(finalI), printHistory);
                        }

                        @Override
                        public void onError(Throwable e) {
                           PrintHistory printHistory = new PrintHistory();
                           printHistory.setUpdateTime(new Date().getTime());
                           printHistory.setPrintIp(bonjour.getPrintIp());
                           printHistory.setPrintName(bonjour.getPrintName());
                           printHistory.setPrintOrginName(bonjour.getPrintOrginName());
                           printHistory.setCertificate(ShareCommon.printType);
                           printHistory.setPrintPath(fileList.get(finalI));
                           printHistory.setIsSuccess(isSuccess);
                           PrintDao.insertHistory(fileList.get(finalI), printHistory);
                        }
                     });
            }

         }
      }
   }


   private void setTakeProgressNew(DialogData.DialogClick callback) {
      // Runs on its own thread and ticks once a second; signal 0 asks for an animation to process,
      // signal 1 sets it directly.
      Flowable.<Integer>create(emitter -> {
         PrintLogCat.w(TAG, "startFlowable");
         try {
            while (true) {
               Thread.sleep(1000);
               Log.w("ceshi", "progess===" + process);
               if (isNewAnimtor) {
                  isNewAnimtor = false;
                  emitter.onNext(0);
               } else {
                  // A tick bumps process only while no animation is running and process is under
                  // 30, so the bar creeps from 0 to 30 before device progress arrives.
                  if (animator != null && animator.isRunning()) {
                  } else {
                     if (process < 30) {
                        PrintLogCat.w(TAG, "执行动画++" + process);
                        process++;
                        emitter.onNext(1);
                     }
                  }
               }
               // Cancellation is checked after each tick's signal and ends the loop through
               // onError, which calls callback.cancel.
               if (isCancel) {
                  emitter.onError(new Exception("cancel"));
                  break;
               }
               if (process >= 100) {
                  // The 1.5-second pause after reaching 100 lets the 1000 ms final animation
                  // finish before onComplete calls callback.successful.
                  Thread.sleep(1500);
                  emitter.onComplete();
                  break;
               }
            }
         } catch (Exception e) {
            emitter.onError(e);
         }
      }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<Integer>() {
               @Override
               public void onNext(Integer integer) {
                  try {
                     switch (integer) {
                        case 0:
                           // A new target cancels the running animation, and the bar only animates
                           // forward from the dialog's current value.
                           if (animator != null) {
                              animator.cancel();
                           }
                           PrintLogCat.w(TAG, "设置process2222：" + process);
                           if (process > printDialog.getProgress()) {
                              PrintLogCat.w(TAG, "设置process：" + process);
                              animator = ValueAnimator.ofInt(printDialog.getProgress(), process).setDuration(duration);
                              animator.setInterpolator(new DecelerateInterpolator());
                              animator.addUpdateListener(animation -> {
                                 if (printDialog != null) {
                                    printDialog.setProgress((int) animation.getAnimatedValue());
                                 }
                              });
                              animator.start();
                           }
                           break;
                        case 1:
                           PrintLogCat.w(TAG, "设置process3333：" + process);
                           printDialog.setProgress(process);
                           break;

                     }
                  } catch (NullPointerException t) {
                     // A null printDialog, for example after a dismissal, throws here; the
                     // exception is caught so one tick cannot end the subscription.
                     t.printStackTrace();
                  }
               }

               @Override
               public void onError(Throwable t) {
                  super.onError(t);
                  if (callback != null) {
                     callback.cancel();
                  }
               }

               @Override
               public void onComplete() {
                  super.onComplete();
                  if (callback != null) {
                     callback.successful();
                  }
               }
            });
   }

   /**
    * 手动双面 弹窗
    */
   private void showManualDuplexDlg() {
      // The field is set while the dialog is open, which is how the success callback in print
      // knows to wait.
      duplexDialog = new DuplexDialog();
      duplexDialog.setPrinterType(bonjour.modelType.name());
      duplexDialog.setDialogClick(new DialogData.DialogClick() {
         @Override
         public void successful() {
            // Both buttons clear the field and, under the lock, show the success view if the job
            // has already finished.
            duplexDialog = null;
            //触发打印成功界面
            synchronized (mShowDlgLock) {
               if (mView != null && mShowPrintSuccess) {
                  mView.printSuccce();
                  mShowPrintSuccess = false;
               }
            }
         }

         @Override
         public void cancel() {
            duplexDialog = null;
            //触发打印成功界面
            synchronized (mShowDlgLock) {
               if (mView != null && mShowPrintSuccess) {
                  mView.printSuccce();
                  mShowPrintSuccess = false;
               }
            }
         }
      });

      duplexDialog.show(activity.getSupportFragmentManager(), "DuplexDialog");
   }
}
