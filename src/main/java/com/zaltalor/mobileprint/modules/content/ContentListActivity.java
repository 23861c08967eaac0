/*
 * Shows a grid of printable resources for one category, picked from a list of categories that is
 * loaded from the intent's "id" extra. initData fetches the categories and hands the one at index
 * current to getResourceList. That method fills beanList, which the adapter shares. If the
 * category request fails, resources are loaded directly with the intent id. setDisplayStyle picks
 * a two- or three-column grid once, from the first list that arrives. Tapping a resource fetches
 * its full content and opens PrintActivity, or shows a prompt when no printer is known.
 * Pull-to-refresh and the error view both rerun initData.
 */
package com.zaltalor.mobileprint.modules.content;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mg.mobileapp.R;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.bean.ContentBean;
import com.zaltalor.mobileprint.bean.HttpBean;
import com.zaltalor.mobileprint.bean.ListInfoBean;
import com.zaltalor.mobileprint.bean.ResourceBean;
import com.zaltalor.mobileprint.dialog.CategoriesDialog;
import com.zaltalor.mobileprint.fragment.content.ContentModel;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.widget.GridDecoration;

import db.CategoriesBean;

import dialog.DialogData;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ixteMex.subscriber.SimpleSubscriber;

import utils.ResString;

public class ContentListActivity extends BaseMvpActivity implements CategoriesDialog.OnConfirmListener, PullRefreshLayout.OnRefreshListener {
    private BaseQuickAdapter mainAdapter;
    private RecyclerView mainList;
    private TextView tipText;
    private final List<CategoriesBean> categoriesList = new ArrayList<>();
    private final List<ResourceBean> beanList = new ArrayList<>();
    private PullRefreshLayout mainRefresh;
    private ContentModel model = new ContentModel();

    /**
     * Index into categoriesList of the selected category. onConfirm sets it, and initData and the
     * category dialog read it.
     */
    private int current = 0;

    /**
     * Set by the first setDisplayStyle call and never cleared, so later refreshes keep the first
     * grid.
     */
    private boolean styleChosen = false;

    @Override
    public void initView() {
        initTitle(getIntent().getStringExtra("name"));
        mainRefresh = findViewById(R.id.refresh);
        mainRefresh.setOnRefreshListener(this);

        tipText = findViewById(com.zaltalor.mobileprint.R.id.tv_tip);
        // Opens the category picker with the current index and the shared list. The user's choice
        // comes back through onConfirm.
        findViewById(DirectOffice.R.id.ll_layout).setOnClickListener(view -> {
            CategoriesDialog categoriesDialog = CategoriesDialog.newInstance(getIntent().getStringExtra("name"), current, categoriesList);
            categoriesDialog.setListener(ContentListActivity.this);
            categoriesDialog.show(getSupportFragmentManager(), "");
        });

        mainList = findViewById(com.zaltalor.mobileprint.R.id.main_list);
        // Starting layout is three columns. setDisplayStyle replaces it on the first load.
        mainList.setLayoutManager(new GridLayoutManager(this,3));
        mainList.addItemDecoration(new GridDecoration(ConvertUtils.dp2px(10), 3));
        mainAdapter = new BaseQuickAdapter<ResourceBean, BaseViewHolder>(com.zaltalor.mobileprint.R.layout.item_content_pre_detail_list,beanList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ResourceBean bean) {
                LinearLayout layout = baseViewHolder.getView(DirectOffice.R.id.ll_layout);
                // Cell height is about half the screen width less 30dp, scaled by 227/228 in
                // integer steps. For example, with a 1080px screen and 90px for 30dp, (1080-90)/2
                // = 495, then 495*227/228 = 492.
                layout.getLayoutParams().height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2 * 227 / 228;
                baseViewHolder.<TextView>getView(DirectOffice.R.id.tv_title).setText(bean.getName());
                // Concatenating with an empty string turns the count into text before it is passed
                // to setText.
                baseViewHolder.<TextView>getView(com.zaltalor.mobileprint.R.id.tv_count).setText("" + bean.getPrintCount());
                Glide.with(ContentListActivity.this).load(bean.getIcon()).into((ImageView) baseViewHolder.getView(com.zaltalor.mobileprint.R.id.iv_image));
                baseViewHolder.itemView.setTag(bean.getId());
            }
        };
        // The adapter shows this view while beanList is empty. Tapping it reruns the whole load
        // through initData.
        View empty = LayoutInflater.from(this).inflate(com.zaltalor.mobileprint.R.layout.item_content_error, null, false);
        empty.findViewById(R.id.cl_layout).setOnClickListener(view -> {
            initData();
        });
        mainAdapter.setEmptyView(empty);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            model.getResource(beanList.get(i).getId()).subscribe(new SimpleSubscriber<ContentBean>(ContentListActivity.this){
                @Override
                public void onNext(ContentBean contentBean) {
                    // The content is passed as JSON under "bean", with fileType "http", but only
                    // when a printer is known. Otherwise the prompt's callbacks do nothing, so it
                    // only informs the user.
                    if (BonjourUtils.getInstance().isHasDevice()){
                        Intent intent = new Intent(ContentListActivity.this, PrintActivity.class);
                        intent.putExtra("fileType", "http");
                        intent.putExtra("bean", GsonUtils.toJson(contentBean));

                        startActivity(intent);
                    }else{
                        DialogData.printKazhi(ContentListActivity.this, ResString.getString(com.zaltalor.mobileprint.R.string.PT_Main_AddDevice_NotAddPrinter_Tips), new DialogData.DialogClick() {
                            @Override
                            public void successful() {
                            }
                            @Override
                            public void cancel() {
                            }
                        });
                    }
                }
            });
            }
        });
        mainList.setAdapter(mainAdapter);
    }

    private void getResourceList(CategoriesBean data){
        tipText.setText(data.getName());
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because onNext touches views.
        model.getResourceList(data.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ListInfoBean<ResourceBean>>() {
                    @Override
                    public void onNext(ListInfoBean<ResourceBean> bean) {
                        // The layout is chosen before the data changes, so the first bind already
                        // uses the final column count.
                        setDisplayStyle(bean);
                        // The list is cleared and refilled in place because the adapter holds this
                        // same instance. Assigning a new list would leave the adapter showing the
                        // old one.
                        beanList.clear();
                        beanList.addAll(bean.getResources());
                        mainAdapter.notifyDataSetChanged();
                        mainRefresh.setRefreshing(false);
                    }
                });
    }

    private void setDisplayStyle(ListInfoBean<ResourceBean> bean) {
        // The layout is chosen at most once. The starting decoration is replaced.
        if (styleChosen)return;
        styleChosen = true;
        while (mainList.getItemDecorationCount() > 0) mainList.removeItemDecorationAt(0);
        int hor = 0;
        int ver = 0;
        for (ResourceBean resource:bean.getResources()){
            // Any style other than "vertical" counts as horizontal.
            if (resource.getDisplayStyle().equals("vertical")){
                ver++;
            }else{
                hor++;
            }
        }
        // A strict majority of horizontal items gives two columns. For example, 5 horizontal and 3
        // vertical gives two columns, while a 4 to 4 tie gives three.
        if (hor > ver) {
            Log.w("ceshi","横版布局");
            mainList.setLayoutManager(new GridLayoutManager(this,2));
            mainList.addItemDecoration(new GridDecoration(ConvertUtils.dp2px(10),2));
        }else{
            Log.w("ceshi","竖版布局");
            mainList.setLayoutManager(new GridLayoutManager(this,3));
            mainList.addItemDecoration(new GridDecoration(ConvertUtils.dp2px(10), 3));
        }
    }

    @Override
    public void initData() {
        model.getCategoriesById(getIntent().getStringExtra("id"),0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HttpBean<List<CategoriesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(HttpBean<List<CategoriesBean>> bean) {
                        categoriesList.clear();
                        categoriesList.addAll(bean.getData());
                        // With no categories, only the refresh indicator is stopped, and the
                        // resource list is left as it was.
                        if (bean.getData().size() > 0){
                            findViewById(DirectOffice.R.id.ll_layout).setVisibility(View.VISIBLE);
                            // If the saved index is out of range for the new list, the first
                            // category is used. For example, current 4 with three categories loads
                            // index 0.
                            getResourceList(bean.getData().get(current<bean.getData().size()?current:0));
                        } else {
                            mainRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Fallback path. The intent id is used directly as a resource-list id, and
                        // the result is handled the same way as in getResourceList, except that
                        // tipText is not updated.
                        model.getResourceList(getIntent().getStringExtra("id"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<ListInfoBean<ResourceBean>>() {
                                    @Override
                                    public void onNext(ListInfoBean<ResourceBean> bean) {
                                        setDisplayStyle(bean);
                                        beanList.clear();
                                        beanList.addAll(bean.getResources());
                                        mainAdapter.notifyDataSetChanged();
                                        mainRefresh.setRefreshing(false);
                                    }
                                });
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return com.zaltalor.mobileprint.R.layout.activity_content_list;
    }


    @Override
    public void onConfirm(int current) {
        // The choice is stored so that later refreshes and the dialog reuse it.
        this.current = current;
        getResourceList(categoriesList.get(current));
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
