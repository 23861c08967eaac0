/*
 * Binds the fax screen layout. Its LinearLayout root holds a print type button, several text views
 * and the linear layouts around them, a preview ViewPager with a page indicator text, a scroll
 * view and image views. Both inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, and hand it to bind. bind resolves nineteen child ids one after another. It
 * then returns an instance with all twenty public fields set, or throws a NullPointerException
 * naming the first id not found.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;

public final class ActivityFaxBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button PrintType;

    public final TextView add;

    public final TextView fanwei;

    public final LinearLayout fanweiLin;

    public final TextView faxSize;

    /**
     * The root view itself, cast rather than looked up; it and rootView are the same object.
     */
    public final LinearLayout linear;

    public final LinearLayout linear1;

    public final LinearLayout linear11;

    public final LinearLayout llLayout11;

    public final LinearLayout llLayout22;

    public final ImageView moreImg;

    public final LinearLayout moreLin;

    public final TextView pageIndicatorTv;

    public final TextView paper;

    public final LinearLayout paperLin;

    /**
     * The only child whose id comes from this package's own resource class; the other eighteen
     * lookups use outside resource classes.
     */
    public final ViewPager previewPage;

    public final TextView printName;

    public final LinearLayout printNameLin;

    public final ScrollView scrollView;

    public final ImageView wenhao;

    /**
     * Private, so instances come only from bind, and each argument is passed only after its lookup
     * succeeded. Many parameters share a type, such as the TextViews and LinearLayouts, so
     * swapping two in a call would still compile but bind the wrong view.
     */
    private ActivityFaxBinding(LinearLayout rootView, Button PrintType, TextView add, TextView fanwei,
            LinearLayout fanweiLin, TextView faxSize, LinearLayout linear, LinearLayout linear1,
            LinearLayout linear11, LinearLayout llLayout11, LinearLayout llLayout22,
            ImageView moreImg, LinearLayout moreLin, TextView pageIndicatorTv, TextView paper,
            LinearLayout paperLin, ViewPager previewPage, TextView printName,
            LinearLayout printNameLin, ScrollView scrollView, ImageView wenhao) {
        this.rootView = rootView;
        this.PrintType = PrintType;
        this.add = add;
        this.fanwei = fanwei;
        this.fanweiLin = fanweiLin;
        this.faxSize = faxSize;
        this.linear = linear;
        this.linear1 = linear1;
        this.linear11 = linear11;
        this.llLayout11 = llLayout11;
        this.llLayout22 = llLayout22;
        this.moreImg = moreImg;
        this.moreLin = moreLin;
        this.pageIndicatorTv = pageIndicatorTv;
        this.paper = paper;
        this.paperLin = paperLin;
        this.previewPage = previewPage;
        this.printName = printName;
        this.printNameLin = printNameLin;
        this.scrollView = scrollView;
        this.wenhao = wenhao;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFaxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. The root is added by hand only when attachToParent is
     * true, and true with a null parent throws at addView. A non-null parent still supplies the
     * layout parameters for the root.
     */
    public static ActivityFaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from PrintType down to wenhao, and the first absent view stops the block. For
     * example, if both paper and wenhao are missing, only paper is reported.
     */
    public static ActivityFaxBinding bind(View rootView) {
        // A missing view leaves the block with its id still set, for the error message.
        int id;
        missingId: {
            id = com.mg.mobileapp.R.id.PrintType;
            Button PrintType = ViewBindings.findChildViewById(rootView, id);
            if (PrintType == null) {
                break missingId;
            }

            // This id comes from another resource class, as does the one for scrollView, and
            // linear1 uses yet another. The lookup compares only the integer value, so what
            // matters is that the value matches the inflated layout.
            id = camera.R.id.add;
            TextView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.fanwei;
            TextView fanwei = ViewBindings.findChildViewById(rootView, id);
            if (fanwei == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.fanweiLin;
            LinearLayout fanweiLin = ViewBindings.findChildViewById(rootView, id);
            if (fanweiLin == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.faxSize;
            TextView faxSize = ViewBindings.findChildViewById(rootView, id);
            if (faxSize == null) {
                break missingId;
            }

            // Taken by a cast with no lookup; a root of any other type throws ClassCastException
            // here, before linear1 is checked.
            LinearLayout linear = (LinearLayout) rootView;

            id = DirectOffice.R.id.linear1;
            LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.linear11;
            LinearLayout linear11 = ViewBindings.findChildViewById(rootView, id);
            if (linear11 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.ll_layout_11;
            LinearLayout llLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (llLayout11 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.ll_layout_22;
            LinearLayout llLayout22 = ViewBindings.findChildViewById(rootView, id);
            if (llLayout22 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.moreImg;
            ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
            if (moreImg == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.moreLin;
            LinearLayout moreLin = ViewBindings.findChildViewById(rootView, id);
            if (moreLin == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.page_indicator_tv;
            TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorTv == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.paper;
            TextView paper = ViewBindings.findChildViewById(rootView, id);
            if (paper == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.paperLin;
            LinearLayout paperLin = ViewBindings.findChildViewById(rootView, id);
            if (paperLin == null) {
                break missingId;
            }

            // This is the one id from this package's own resource class.
            id = R.id.preview_page;
            ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
            if (previewPage == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.printName;
            TextView printName = ViewBindings.findChildViewById(rootView, id);
            if (printName == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.printNameLin;
            LinearLayout printNameLin = ViewBindings.findChildViewById(rootView, id);
            if (printNameLin == null) {
                break missingId;
            }

            id = camera.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.wenhao;
            ImageView wenhao = ViewBindings.findChildViewById(rootView, id);
            if (wenhao == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the root is passed twice, once
            // as rootView and once as linear.
            return new ActivityFaxBinding((LinearLayout) rootView, PrintType, add, fanwei, fanweiLin,
                    faxSize, linear, linear1, linear11, llLayout11, llLayout22, moreImg, moreLin,
                    pageIndicatorTv, paper, paperLin, previewPage, printName, printNameLin, scrollView,
                    wenhao);
        }
        // Reached only after a break. A missing wenhao, checked last, yields a message ending in
        // id/wenhao only after all eighteen earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
