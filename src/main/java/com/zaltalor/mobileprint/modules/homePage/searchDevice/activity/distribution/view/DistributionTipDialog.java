/*
 * Shows a dialog of swipeable network-setup tips, each page an image with a caption, plus a row
 * indicator that follows the current page. The 5G flag given to newInstance is stored in the
 * fragment arguments and read back in onCreate. onViewCreated then uses it to decide whether the
 * first tip page is built, so those two steps must run in that order. onViewCreated fills a list
 * of DistributionTipBean items, hands it to DistributionTipAdapter for the ViewPager, and passes
 * each selected page index to the indicator; the confirm button only dismisses the dialog.
 */
package com.zaltalor.mobileprint.modules.homePage.searchDevice.activity.distribution.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.widget.DocLineView;

import dialog.base.AllowStateLossDialogFragment;

import java.util.ArrayList;
import java.util.List;

import utils.ResString;

public class DistributionTipDialog extends AllowStateLossDialogFragment {
    /**
     * Key under which newInstance stores the 5G flag in the arguments bundle.
     */
    private static final String ARG_SUPPORT_5G = "param1";
    private ViewPager viewPager;
    private DocLineView docLineView;
    /**
     * Stays false when the fragment has no arguments; true drops the first tip page.
     */
    private boolean isSupport5G = false;

    /**
     * The flag travels in the arguments bundle rather than a plain field, so it is still available
     * when the system recreates the fragment.
     */
    public static DistributionTipDialog newInstance(Boolean isSupport5G) {
        DistributionTipDialog fragment = new DistributionTipDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SUPPORT_5G, isSupport5G);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSupport5G = getArguments().getBoolean(ARG_SUPPORT_5G);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own drawing is visible around
        // the dialog content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return inflater.inflate(R.layout.dialog_distribution_tip, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        docLineView = view.findViewById(R.id.dv_view);
        // The indicator starts with three marks to match the full three-page list; the 5G branch
        // below lowers it to two.
        docLineView.setSize(3);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        List<DistributionTipBean> list = new ArrayList<>();
        // Example: with isSupport5G false the pages are tips 1, 2 and 3 with three marks; with it
        // true they are tips 2 and 3 with two marks, so positions 0 and 1 show tips 2 and 3.
        if (!isSupport5G) {
            // Drawable ids are looked up by name at runtime; getIdentifier returns 0 when no
            // mipmap of that name exists.
            list.add(new DistributionTipBean(getContext().getResources().getIdentifier("icon_distribution_tip_1", "mipmap", getContext().getPackageName()), ResString.getString(R.string.PT_ConfigNet_Attention_Tips_1)));
        } else {
            docLineView.setSize(2);
        }
        list.add(new DistributionTipBean(getContext().getResources().getIdentifier("icon_distribution_tip_2", "mipmap", getContext().getPackageName()), ResString.getString(R.string.PT_ConfigNet_Attention_Tips_2)));
        list.add(new DistributionTipBean(getContext().getResources().getIdentifier("icon_distribution_tip_3", "mipmap", getContext().getPackageName()), ResString.getString(R.string.PT_ConfigNet_Attention_Tips_3)));
        DistributionTipAdapter distributionTipAdapter = new DistributionTipAdapter(list);
        viewPager.setAdapter(distributionTipAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.w("ceshi", "position" + position);
                // The page index is used directly as the indicator mark index, so the mark count
                // must equal the list size.
                docLineView.setSelect(position);
            }
        });


    }

    /**
     * Builds one page view per position on demand and keeps the list it was given, so the page
     * count follows that list's current size.
     */
    public class DistributionTipAdapter extends PagerAdapter {
        private List<DistributionTipBean> beanList;

        public DistributionTipAdapter(List<DistributionTipBean> titles) {
            beanList = titles;
        }

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand below, because the
            // pager expects instantiateItem to attach the page itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_distribution_tip_list, null);
            Log.w("ceshi", beanList.get(position).res + "");
            Log.w("ceshi", beanList.get(position).str);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            imageView.setImageResource(beanList.get(position).res);

            ((TextView) view.findViewById(R.id.tv_title)).setText(beanList.get(position).str);
            container.addView(view);
            // The page view itself is the key object: isViewFromObject checks it by identity, and
            // destroyItem casts it back to a View to remove it.
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // The PagerAdapter default reports every page as unchanged, so notifyDataSetChanged
            // would not rebuild pages that already exist.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Holds one page's drawable id and caption; the adapter reads the fields directly.
     */
    public class DistributionTipBean {
        private int res;
        private String str;

        public DistributionTipBean(int res, String str) {
            this.res = res;
            this.str = str;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
