/*
 * Drives the add-printer search screen. It starts a device scan through the SearchDeviceUtils
 * singleton, polls the results on Timer threads, copies them into the adapter's list, and sends a
 * tapped device to a Wi-Fi, BLE or help screen. onResume starts the scan and a once-a-second poll.
 * That poll either reveals the list under a pull-down hint header or gives up and opens a help
 * screen. onStop cancels the timer and stops the scan. The header is shaken and then collapsed by
 * hideHead, which relies on the scroll offset from a listener and on the touch state reported by
 * SearchDeviceList.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseData;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.base.StartJumpActivity;
import com.zaltalor.mobileprint.modules.myHome.consumable.ConnectActivity;
import com.zaltalor.mobileprint.utils.NetDeviceBean;
import com.zaltalor.mobileprint.utils.SearchDeviceUtils;
import com.zaltalor.mobileprint.utils.WifiDeviceBean;
import com.zaltalor.mobileprint.widget.MorePrinterView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ixteMex.subscriber.SimpleSubscriber;
import ixteMex.wifi.WifiPresenter;

import sharepresenter.ShareCommon;

import utils.ResString;
import utils.SysLocaleUtils;

public class BAPSearchDeviceActivity extends BaseMvpActivity implements SearchDeviceUtils.SearchDeviceCallBack, SearchDeviceList.SearchDeviceListCallBack {



    /**
     * Backing list given to the adapter. refreshList clears and refills this same instance so that
     * the adapter's notifyDataSetChanged sees the new contents.
     */
    private List<NetDeviceBean> beanList = new ArrayList<>();
    private BaseQuickAdapter<NetDeviceBean, BaseViewHolder> mainAdapter;
    private PullRefreshLayout refreshLayout;

    /**
     * Chooses the give-up limit of the onResume poll: a short limit while true and a longer one
     * afterwards. Either outcome of a poll sets it to false.
     */
    private boolean isFirst = true;


    private SearchDeviceList mainList;
    /**
     * Read from the launching intent. When true, scanning uses startWifiScan/wifiScan instead of
     * startScan, and a tapped WIFI device opens ConnectActivity instead of the distribution
     * screen.
     */
    private boolean isConnectPrint = false;
    private MorePrinterView morePrinterView;
    /**
     * Shared by the onResume poll and the refresh listener's delayed reread. Each new schedule
     * cancels the previous timer first, and onStop cancels it.
     */
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bap_search_device;
    }

    @Override
    public void initView() {
        initTitle(ResString.getString(R.string.PT_AddPrinter_Btn));
        // Defaults to false when the caller sets no extra.
        isConnectPrint = getIntent().getBooleanExtra("isConnectPrint", false);
        TextView rightText = findViewById(R.id.text);
        // The help link stays hidden until the poll in onResume finds devices and makes it
        // visible.
        rightText.setVisibility(View.GONE);
        rightText.setText(ResString.getString(R.string.PT_Help_Btn));
        rightText.setTextColor(Color.parseColor("#0091FF"));
        Drawable drawableHelp = getResources().getDrawable(R.mipmap.icon_search_help);
        rightText.setCompoundDrawablesWithIntrinsicBounds(drawableHelp, null, null, null);
        rightText.setOnClickListener(v -> {
            StartJumpActivity.SearchDeviceHelpActivity(this);
        });
        refreshLayout = findViewById(com.mg.mobileapp.R.id.refresh);
        // With Wi-Fi off this button opens the system Wi-Fi settings. Otherwise it stops the
        // refresh spinner and opens the empty-result screen.
        findViewById(com.mg.mobileapp.R.id.copy).setOnClickListener(v -> {
            if (!WifiPresenter.getInstance().getWifiManager().isWifiEnabled()) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            } else {
                refreshLayout.setRefreshing(false);
                StartJumpActivity.SearchDeviceResultNullActivity(this);
            }
        });
        findViewById(com.mg.mobileapp.R.id.search_error).setOnClickListener(v -> {
            StartJumpActivity.SearchDeviceOtherHelpActivity(this, false);
        });
    }

    @Override
    public void initData() {
        ImageView img_seacr_gif = findViewById(R.id.img_search_gif);
        Glide.with(this).asGif().load(R.mipmap.sean).into(img_seacr_gif);
        // The list reports touch down and touch up back to this activity; hideHead and the
        // header's auto-hide poll depend on that touch state.
        mainList = findViewById(com.mg.mobileapp.R.id.recyclerView);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setCallBack(this);
        mainAdapter = new BaseQuickAdapter<NetDeviceBean, BaseViewHolder>(R.layout.item_bap_search_device, beanList) {

            @Override
            protected void convert(BaseViewHolder holder, NetDeviceBean bean) {
                // When the first and last entries share a model, only the first row shows the tip.
                // If they differ, every row hides it. convert runs only for existing rows, so
                // get(0) always has an element.
                if(beanList.get(0).getModel().equals(beanList.get(beanList.size() - 1).getModel())){
                    holder.getView(com.mg.mobileapp.R.id.tv_tips).setVisibility(beanList.indexOf(bean) == 0?View.VISIBLE:View.GONE);
                }else{
                    holder.getView(com.mg.mobileapp.R.id.tv_tips).setVisibility(View.GONE);
                }
                ((ImageView) holder.getView(com.mg.mobileapp.R.id.deviceImg)).setImageResource(BaseData.getModeType(bean.getSeries()));
                TextView tv_deviceName = holder.getView(com.mg.mobileapp.R.id.device_name);
                Log.w("ceshi", "设备名称：" + bean.getName());
                tv_deviceName.setText(bean.getName());
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(com.mg.mobileapp.R.id.cl_layout).getLayoutParams();
                // The first row gets a 10dp top margin when the hint header is present and 22dp
                // when it is not; every other row gets 0. Example: with a header, row 0 has 10dp
                // and row 1 has 0dp.
                layoutParams.topMargin = beanList.indexOf(bean) == 0 ?
                        (mainAdapter.getHeaderLayoutCount() != 0 ? ConvertUtils.dp2px(10) : ConvertUtils.dp2px(22))
                        : ConvertUtils.dp2px(0);
                layoutParams.bottomMargin = ConvertUtils.dp2px(10);
            }
        };
        // Before routing, this stores the tapped device's series in ShareCommon.deviceName and the
        // bean itself in SearchDeviceUtils, so later screens can read the selection. A model other
        // than WIFI or BLE only records this state.
        mainAdapter.setOnItemClickListener((adapter, view, position) -> {
            refreshLayout.setRefreshing(false);
            ShareCommon.deviceName = beanList.get(position).getSeries();

            Log.w("ceshi", "设置ShareCommon.deviceName===" + beanList.get(position).getSeries());
            SearchDeviceUtils.getInstance().setNetDeviceBean(beanList.get(position));
            switch (beanList.get(position).getModel()) {
                case "WIFI":
                    Log.w("ceshi", "beanList.get(position).getName():" + beanList.get(position).getName());
                    if (!isConnectPrint && !isConnectPrint) {
                        StartJumpActivity.DistributionActivity(BAPSearchDeviceActivity.this, 2);
                    } else {
                        // Connects straight to the printer. The device name goes as ssid, together
                        // with its series and its scan result's BSSID.
                        Intent intentToConnect = new Intent(BAPSearchDeviceActivity.this, ConnectActivity.class);
                        intentToConnect.putExtra("ssid", beanList.get(position).getName());
                        intentToConnect.putExtra("pwd", "12345678");
                        intentToConnect.putExtra("series", beanList.get(position).getSeries());
                        // This cast requires every WIFI entry to be a WifiDeviceBean; any other
                        // bean type throws ClassCastException here.
                        intentToConnect.putExtra("mac_address", ((WifiDeviceBean) beanList.get(position)).getScanResult().BSSID);
                        startActivity(intentToConnect);

                    }
                    break;
                case "BLE":
                    // BLE devices flagged as isForiegnDevice go to the other-help screen with
                    // true; all other BLE devices go to distribution mode 0.
                    if (beanList.get(position).isForiegnDevice) {
                        StartJumpActivity.SearchDeviceOtherHelpActivity(this, true);
                    } else {
                        StartJumpActivity.DistributionActivity(BAPSearchDeviceActivity.this, 0);
                    }
                    break;
            }
        });
        mainList.setAdapter(mainAdapter);
        // Pull-to-refresh collapses the header, shows any cached results at once, and restarts the
        // scan. It then rereads the results after 5000 ms on a fresh timer.
        refreshLayout.setOnRefreshListener(() -> {


            hideHead();
            List<NetDeviceBean> dataTemp = SearchDeviceUtils.getInstance().getData();
            // An empty cache leaves the current rows in place instead of clearing them.
            if (dataTemp.size() != 0) {
                refreshList(dataTemp);
            }
            if (isConnectPrint) {
                SearchDeviceUtils.getInstance().wifiScan();
            } else {
                SearchDeviceUtils.getInstance().startScan(SysLocaleUtils.doesShieldConfigNet());
            }
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // TimerTask runs on the timer thread, so all view work inside it is posted to the UI
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(() -> {
                        refreshLayout.setRefreshing(false);
                        refreshData();
                        List<NetDeviceBean> list = SearchDeviceUtils.getInstance().getData();
                        if (list.size() != 0) {
                            refreshList(list);
                        } else {
                            // If the scan still has nothing after five seconds, the search is
                            // treated as failed and help is shown.
                            StartJumpActivity.SearchDeviceOtherHelpActivity(BAPSearchDeviceActivity.this, false);
                        }
                    });
                }


            }, 5000);
        });

    }

    private void refreshData() {
        List<NetDeviceBean> list = SearchDeviceUtils.getInstance().getData();
        refreshList(list);
    }

    /**
     * When the list is non-empty, the searching view is swapped for the error link. An empty list
     * leaves both visibilities as they were but still empties the rows.
     */
    private void refreshList(List<NetDeviceBean> list) {
        beanList.clear();
        beanList.addAll(list);
        if (beanList.size() != 0) {
            findViewById(com.mg.mobileapp.R.id.searching).setVisibility(View.GONE);
            findViewById(com.mg.mobileapp.R.id.search_error).setVisibility(View.VISIBLE);
        }
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Pixel height of the header's content, set in showHead. hideHead treats an overValue of
     * -headHeight as fully hidden.
     */
    private int headHeight = 0;

    /**
     * Does nothing if the adapter already reports at least one header view.
     */
    private void showHead() {
        if (mainAdapter.getHeaderLayoutCount() == 0) {
            morePrinterView = new MorePrinterView(this);
            morePrinterView.setText(ResString.getString(R.string.PT_LANConnect_Refresh_Tip));
            // The height comes from the view's computed bounds. The layout adds 12dp to it, and -1
            // is MATCH_PARENT width.
            headHeight = (int) morePrinterView.calcBounds().bottom;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, headHeight + ConvertUtils.dp2px(12));
            morePrinterView.setLayoutParams(layoutParams);
            mainAdapter.addHeaderView(morePrinterView);


            // totalDy sums every dy since the listener was added, so it tracks how far the list
            // has scrolled. hideHead shortens the collapse by this amount.
            mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalDy += dy;
                }
            });
            // Runs on a new thread. After 500 ms it emits 3 to shake the header, then polls every
            // 100 ms until 3000 ms have passed since startTime.
            Flowable.create((FlowableEmitter<Integer> emitter) -> {
                startTime = System.currentTimeMillis();
                Log.w("ceshi", "启动计时器");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                emitter.onNext(3);
                while (System.currentTimeMillis() - startTime < 3000) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // If the user is touching the list, the stream completes without emitting 1,
                    // so the header is not auto-hidden mid-gesture.
                    if (isTouch) {
                        emitter.onComplete();
                        return;
                    }
                }
                // The header is collapsed (emit 1) only if it is not already fully hidden at
                // -headHeight.
                if (morePrinterView.getOverValue() > -headHeight) {
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }, BackpressureStrategy.ERROR)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer i) {
                            if (i == 1) {
                                hideHead();
                            } else if (i == 3) {
                                // CycleInterpolator(2) makes the fraction swing between -1 and 1
                                // twice over 1500 ms. The padding therefore moves from 0 to 10,
                                // down to -10 and back, two times.
                                animator = ValueAnimator
                                        .ofInt(0, 10)
                                        .setDuration(1500);
                                // 设置插值器
                                animator.setInterpolator(new CycleInterpolator(2.0f));
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                        morePrinterView.setPadValue((Integer) animation.getAnimatedValue());
                                    }
                                });
                                animator.start();
                            }
                        }
                    });
        }
    }

    private int totalDy = 0;
    private int count = 0;
    private long startTime = 0;
    private ValueAnimator animator;
    /**
     * Set by onTouchDown and cleared by onTouchUp; the header's polling thread reads it.
     */
    private boolean isTouch = false;

    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.setRefreshing(false);
        // Registers this activity with the singleton again on every resume, because onStop stops
        // the scan.
        SearchDeviceUtils.getInstance().setCallBack(this);
        if (isConnectPrint) {
            SearchDeviceUtils.getInstance().startWifiScan();
        } else {
            SearchDeviceUtils.getInstance().startScan(SysLocaleUtils.doesShieldConfigNet());
        }
        // With Wi-Fi disabled, the searching view is replaced by the not-open prompt and no poll
        // is started.
        if (!WifiPresenter.getInstance().getWifiManager().isWifiEnabled()) {
            findViewById(com.mg.mobileapp.R.id.searching).setVisibility(View.GONE);
            findViewById(com.mg.mobileapp.R.id.BTNoOpen).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.mg.mobileapp.R.id.BTNoOpen).setVisibility(View.GONE);
            View viewSearching = findViewById(com.mg.mobileapp.R.id.searching);
            // With no results yet, this polls once a second, starting immediately.
            if (SearchDeviceUtils.getInstance().getData().size() == 0) {
                findViewById(R.id.text).setVisibility(View.GONE);
                viewSearching.setVisibility(View.VISIBLE);
                if (timer != null) {
                    timer.cancel();
                }
                // Counts poll ticks. Example: the first time, count > 3 first holds at count 4
                // (about 4 s); later it holds at count 13 (about 13 s).
                count = 0;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (SearchDeviceUtils.getInstance().getData().size() != 0) {

                            try {
                                // Sleeps 3 s on the timer thread before revealing the list, so the
                                // searching view stays up a little longer after the first result.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(() -> {

                                findViewById(com.mg.mobileapp.R.id.searching).setVisibility(View.GONE);
                                findViewById(R.id.text).setVisibility(View.VISIBLE);
                                showHead();
                                refreshData();
                            });
                            // A successful poll also lowers nothing further: it marks later polls
                            // to use the longer limit of 12 and cancels this task.
                            isFirst = false;
                            cancel();
                            return;
                        } else if (count > (isFirst ? 3 : 12)) {
                            runOnUiThread(() -> {
                                StartJumpActivity.SearchDeviceOtherHelpActivity(BAPSearchDeviceActivity.this, false);
                            });
                            isFirst = false;
                            cancel();
                        }
                        count++;
                    }
                }, 0, 1000);
            } else {
                // Results already exist, so the list is revealed at once without the header or the
                // delay.
                if (viewSearching.getVisibility() == View.VISIBLE) {
                    findViewById(com.mg.mobileapp.R.id.searching).setVisibility(View.GONE);
                    findViewById(R.id.text).setVisibility(View.VISIBLE);
                    refreshData();
                }
            }
        }
    }

    /**
     * Cancelling the timer and stopping the scan here pairs with onResume, which restarts both.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        SearchDeviceUtils.getInstance().stopScan();
    }

    /**
     * Scan errors are ignored here; the list changes only through the timers, pull-to-refresh and
     * onResume.
     */
    @Override
    public void onError() {

    }


    @Override
    public void onRefreshDevice() {

    }

    /**
     * Suspends the header's auto-hide poll while a finger is on the list.
     */
    @Override
    public void onTouchDown() {
        isTouch = true;
    }

    /**
     * Releasing the list clears the touch flag and collapses the header right away.
     */
    @Override
    public void onTouchUp() {
        isTouch = false;
        hideHead();
    }

    /**
     * Returns at once until showHead has created the header.
     */
    private void hideHead() {
        if (morePrinterView == null) {
            return;
        }
        // Animates only while the header is still more than one pixel from fully hidden and the
        // list has not scrolled past it. Otherwise the header snaps straight to -headHeight.
        if (totalDy < headHeight && morePrinterView.getOverValue() > -headHeight + 1) {
            if (animator != null) {
                animator.cancel();
            }
            // The overValue runs from 0 to -(headHeight - totalDy). For totalDy from 0 to
            // headHeight - 1, the integer quotient totalDy / headHeight is 0, so the duration is
            // 600 ms. Example: headHeight 120 and totalDy 30 animate 0 to -90 in 600 ms.
            animator = ValueAnimator
                    .ofInt(0, headHeight - totalDy)
                    .setDuration((int) (1 - totalDy / headHeight * 1.0) * 600);
            // 设置插值器
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    morePrinterView.setOverValue(-(int) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            morePrinterView.setOverValue(-headHeight);
        }
    }



}
