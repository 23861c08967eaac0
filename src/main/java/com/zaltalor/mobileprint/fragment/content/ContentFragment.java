/*
 * Shows content templates grouped by category: a tab row of categories, and under the selected tab
 * a vertical list of sub-categories, each with its own horizontal row of resource cards.
 * observeModel asks ContentModel to sync categories from the network into the local database and,
 * separately, reads the depth-0 categories from that database to build the tabs. Selecting a tab
 * or pulling to refresh loads that category's children from the database and starts a resource
 * fetch for each child. The results are staged in tempList and then copied into beanList, which
 * backs the main adapter. Tapping a card fetches its detail and opens printing if a device is
 * known.
 */
package com.zaltalor.mobileprint.fragment.content;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctor.fragment.base.BaseModelFragment;
import com.google.android.material.tabs.TabLayout;
import com.zaltalor.lld.BonjourUtils;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.bean.ContentBean;
import com.zaltalor.mobileprint.bean.HttpBean;
import com.zaltalor.mobileprint.bean.ListInfoBean;
import com.zaltalor.mobileprint.bean.ResourceBean;
import com.zaltalor.mobileprint.modules.content.ContentListActivity;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.print.PrintActivity;
import com.zaltalor.mobileprint.utils.WXUtils;
import com.zaltalor.mobileprint.widget.HorizontalDecoration;
import com.zaltalor.mobileprint.widget.LineItemDecoration;

import db.CategoriesBean;

import dialog.DialogData;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ixteMex.subscriber.SimpleSubscriber;

import utils.ResString;

public class ContentFragment extends BaseModelFragment implements PullRefreshLayout.OnRefreshListener {

    /**
     * Shared by every request in this fragment, including the click handlers inside the nested
     * adapters.
     */
    private final ContentModel model = new ContentModel();
    private TabLayout tablayout;
    /**
     * Binds one row per sub-category; each row creates, or reuses, its own horizontal RecyclerView
     * of resources.
     */
    private BaseQuickAdapter<ContentModel.CategoriesBeanEx, BaseViewHolder> mainAdapter;
    private PullRefreshLayout mainRefresh;
    /**
     * Indexed by tab position, so it must be rebuilt together with the tabs, as observeModel does.
     */
    private final List<CategoriesBean> categoriesList = new ArrayList<>();
    /**
     * The list the main adapter shows; it is only replaced as a whole on the UI thread.
     */
    private final List<ContentModel.CategoriesBeanEx> beanList = new ArrayList<>();
    /**
     * A staging list filled off the UI thread; getCategoriesChild reads its last entry, so entries
     * must be appended one at a time before each child request.
     */
    private final List<ContentModel.CategoriesBeanEx> tempList = new ArrayList<>();

    /**
     * Delegates to the base fragment's getContext_2, so every context lookup here goes through it.
     */
    @Override
    public Context getContext() {
        return getContext_2();
    }

    @Override
    protected void initView() {
        mainRefresh = requireView().findViewById(com.mg.mobileapp.R.id.refresh);
        mainRefresh.setOnRefreshListener(this);
        // Pull-to-refresh stays off until observeModel has built at least one tab, because
        // onRefresh reads the selected tab's category.
        mainRefresh.setEnabled(false);

        ((TextView) requireView().findViewById(R.id.titleName)).setText("内容模版");
        tablayout = requireView().findViewById(R.id.tab_layout);
        RecyclerView mainList = requireView().findViewById(R.id.main_list);
        mainList.setLayoutManager(new LinearLayoutManager(getContext_2()));
        mainList.addItemDecoration(new LineItemDecoration(ConvertUtils.dp2px(12), getResources().getColor(R.color.transparent), true));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(DirectOffice.R.id.tv_title);
                title.setTextColor(getResources().getColor(R.color.color_3));
                title.setTextSize(16);
                // Selecting a tab, including the programmatic selectTab in observeModel, loads
                // that category's children.
                getCategoriesById(categoriesList.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(DirectOffice.R.id.tv_title);
                title.setTextColor(getResources().getColor(R.color.color_6));
                title.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mainAdapter = new BaseQuickAdapter<ContentModel.CategoriesBeanEx, BaseViewHolder>(R.layout.item_content_list, beanList) {
            @Override
            protected void convert(BaseViewHolder helper, ContentModel.CategoriesBeanEx item) {
                ((TextView) helper.getView(DirectOffice.R.id.tv_title)).setText(item.getName());
                // The bound item is stored on the view so that the shared-style click listener
                // reads the row that is current after recycling, not a captured one.
                helper.getView(R.id.tv_more).setTag(item);
                helper.getView(R.id.tv_more).setOnClickListener(v -> {
                    ContentModel.CategoriesBeanEx bean = (ContentModel.CategoriesBeanEx) v.getTag();
                    Intent intent = new Intent(mContext, ContentListActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getName());
                    startActivity(intent);
                });
                RecyclerView recyclerView = helper.getView(R.id.main_list);
                // 横竖屏混合 情况处理
                int isH = 0;
                int isV = 0;
                if (item.getResourceBeans() == null) {
                    return;
                }
                List<ResourceBean> resources = item.getResourceBeans().getResources();
                for (ResourceBean t : resources) {
                    if (t.getDisplayStyle().equals("vertical")) {
                        isV++;
                    } else {
                        isH++;
                    }
                }

                // A tie goes to vertical; with 2 horizontal and 2 vertical, all four become
                // vertical. The styles are rewritten in place on the shared ResourceBean objects.
                if (isH > isV) { // 横比竖多，全改成横的
                    for (ResourceBean t : resources) {
                        t.setDisplayStyle("horizontal");
                    }
                } else { // 竖的多，全改成竖的
                    for (ResourceBean t : resources) {
                        t.setDisplayStyle("vertical");
                    }
                }

                // A decoration count of zero marks a freshly inflated row; the setup below adds
                // one decoration, so recycled rows take the else branch and reuse their adapter.
                if (recyclerView.getItemDecorationCount() == 0) {
                    if (item.getResourceBeans() == null) {
                        return;
                    }
                    // The nested adapter owns this copy; the else branch refills the same list
                    // object, so the adapter's reference stays valid.
                    List<ResourceBean> beans = new ArrayList<>(item.getResourceBeans().getResources());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext_2(), LinearLayoutManager.HORIZONTAL, false));
                    BaseQuickAdapter<ResourceBean, BaseViewHolder> adapter = new BaseQuickAdapter<ResourceBean, BaseViewHolder>(R.layout.item_content_pre_list, beans) {
                        @Override
                        protected void convert(BaseViewHolder helper, ResourceBean item) {
                            // Sizes scale with screen width; on a 1080 px screen, vertical gives
                            // 1080*204/750 = 293 wide and 293*387/204 = 555 tall, while horizontal
                            // gives 417 by 432.
                            int width = 0;
                            int height = 0;
                            if (item.getDisplayStyle().equals("vertical")) {
                                width = (int) (ScreenUtils.getAppScreenWidth() * 204.0f / 750.0f);
                                height = (int) ((float) width * 387.0f / 204.0f);
                            } else {
                                width = (int) (ScreenUtils.getAppScreenWidth() * 290.0f / 750.0f);
                                height = (int) ((float) width * 301.0f / 290.0f);
                            }
                            LinearLayout linearLayout = helper.getView(DirectOffice.R.id.ll_layout);
                            linearLayout.getLayoutParams().width = width;
                            linearLayout.getLayoutParams().height = height;
                            ((TextView) helper.getView(DirectOffice.R.id.tv_title)).setText(item.getName());
                            ((TextView) helper.getView(R.id.tv_count)).setText(String.valueOf(item.getPrintCount()));
                            Glide.with(getContext_2()).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_image));
                            helper.itemView.setTag(item.getId());
                        }
                    };
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A tap fetches the full resource detail first, and the result is
                            // passed to PrintActivity as JSON.
                            model.getResource(beans.get(position).getId()).subscribe(new SimpleSubscriber<ContentBean>(getContext_2()) {
                                @Override
                                public void onNext(ContentBean bean) {
                                    // Without a discovered device, a dialog is shown instead, and
                                    // both of its buttons do nothing further.
                                    if (BonjourUtils.getInstance().isHasDevice()) {
                                        Intent intent = new Intent(getContext_2(), PrintActivity.class);
                                        intent.putExtra("fileType", "http");
                                        intent.putExtra("bean", GsonUtils.toJson(bean));
                                        startActivity(intent);
                                    } else {
                                        DialogData.printKazhi(getActivity(), ResString.getString(R.string.PT_Main_AddDevice_NotAddPrinter_Tips), new DialogData.DialogClick() {
                                            @Override
                                            public void cancel() {
                                            }

                                            @Override
                                            public void successful() {
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    recyclerView.addItemDecoration(new HorizontalDecoration(ConvertUtils.dp2px(10), 0, true));
                    // The list and adapter are stored on the view so that a recycled row can
                    // refill them without building a new adapter.
                    recyclerView.setTag(R.id.content_bean_list, beans);
                    recyclerView.setTag(R.id.content_adapter, adapter);
                } else {
                    List<ResourceBean> beans = (List<ResourceBean>) recyclerView.getTag(R.id.content_bean_list);
                    // Scrolling back to the start keeps a reused row from keeping the previous
                    // item's scroll offset.
                    recyclerView.scrollToPosition(0);
                    beans.clear();
                    beans.addAll(item.getResourceBeans().getResources());
                    ((BaseQuickAdapter) (recyclerView.getTag(R.id.content_adapter))).notifyDataSetChanged();
                }
            }
        };

        // The footer under the list opens a WeChat mini program page through WXUtils.
        View footView = LayoutInflater.from(getContext_2()).inflate(R.layout.item_jd_content_more, null, false);
        footView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            WXUtils wxUtils = new WXUtils();
            wxUtils.init(getContext_2());
            wxUtils.sendReq("YOUR_MINIPROGRAM_ID", "pages/index/index");
        });
        mainAdapter.setFooterView(footView);

        // Shown when beanList is empty; tapping it reruns the whole category load.
        View notFound = LayoutInflater.from(getContext_2()).inflate(R.layout.item_content_error, null, false);
        notFound.findViewById(com.mg.mobileapp.R.id.cl_layout).setOnClickListener(v -> {
            observeModel();
        });
        mainAdapter.setEmptyView(notFound);
        mainList.setAdapter(mainAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content;
    }


    /**
     * Fetches the resources of child category id and attaches them to the entry that was last
     * added to tempList.
     */
    public void getCategoriesChild(String id) {
        // The entry is captured now, before the asynchronous call, so a later append to tempList
        // does not change which entry gets the data.
        ContentModel.CategoriesBeanEx entry = tempList.get(tempList.size() - 1);
        model.getResourceList(id).subscribe(new SimpleSubscriber<ListInfoBean<ResourceBean>>() {
            @Override
            public void onNext(ListInfoBean<ResourceBean> data) {
                entry.setResourceBeans(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A child whose resources failed to load is dropped from the staging list, so it
                // is not shown if the copy into beanList has not happened yet.
                tempList.remove(entry);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    @Override
    protected void observeModel() {
        // The network sync runs unobserved and independently of the database read below, so on a
        // fresh install the read can find no rows and end in onError.
        model.getCategoriesByNet();
        // This Single is observed on the main thread, so the tab views can be touched directly.
        model.getCategoriesByDb().subscribe(new SingleObserver<List<CategoriesBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CategoriesBean> data) {

                categoriesList.clear();
                categoriesList.addAll(data);
                tablayout.setVisibility(View.VISIBLE);
                // The old tabs are removed so that tab positions line up again with the refilled
                // categoriesList.
                tablayout.removeAllTabs();
                for (CategoriesBean categoriesBean : data) {
                    TabLayout.Tab tabItem = tablayout.newTab();
                    TextView titleView = new TextView(getContext_2());
                    titleView.setId(DirectOffice.R.id.tv_title);
                    titleView.setText(categoriesBean.getName());
                    titleView.setTextSize(14);
                    titleView.setTextColor(getResources().getColor(R.color.color_6));
                    titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    tabItem.setCustomView(titleView);
                    tablayout.addTab(tabItem);
                }
                TabLayout.Tab tab = tablayout.getTabAt(0);
                // Selecting tab 0 fires onTabSelected, which starts the first load of child
                // categories.
                tablayout.selectTab(tab);
                if (data.size() != 0) {
                    mainRefresh.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Refreshes the currently selected tab's category; the size check keeps get(position) inside
     * the list.
     */
    @Override
    public void onRefresh() {
        if (categoriesList != null && categoriesList.size() > 0) {
            getCategoriesById(categoriesList.get(tablayout.getSelectedTabPosition()).getId());
        }
    }

    private void getCategoriesById(String id) {
        // The selected position is passed along and comes back as the result's code, so the stale
        // check below can compare it with the tab selected now.
        model.getCategoriesById(id, tablayout.getSelectedTabPosition()).subscribe(new SingleObserver<HttpBean<List<CategoriesBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HttpBean<List<CategoriesBean>> lists) {
                tempList.clear();
                for (CategoriesBean categoriesBean : lists.getData()) {
                    // A JSON round trip copies the stored fields into the subclass that can hold a
                    // resource list.
                    tempList.add(GsonUtils.fromJson(GsonUtils.toJson(categoriesBean), ContentModel.CategoriesBeanEx.class));
                    getCategoriesChild(categoriesBean.getId());
                    // The selected tab changed while loading; drop this stale result
                    if (lists.getCode() != tablayout.getSelectedTabPosition()) {
                        return;
                    }
                }
                // The Single has no observeOn, so this callback runs on the SQLite executor and
                // the UI work must be posted.
                requireActivity().runOnUiThread(() -> {
                    mainRefresh.setRefreshing(false);
                    beanList.clear();
                    beanList.addAll(tempList);
                    mainAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onError(Throwable e) {
                // An empty category or a database failure clears the list, which shows the retry
                // empty view.
                requireActivity().runOnUiThread(() -> {
                    mainRefresh.setRefreshing(false);
                    beanList.clear();
                    mainAdapter.notifyDataSetChanged();
                });
            }
        });
    }
}
