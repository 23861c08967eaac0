/*
 * Binds the views of the document screen layout: a LinearLayout root holding a nested search title
 * binding, a nested common title binding, a tab layout, a view pager, a second LinearLayout and
 * three text views. Both inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, and pass the root to bind. Callers may also call bind directly on a view they
 * already have. bind looks up each required id in a fixed order and either returns an instance
 * with every field set or throws, so no field of a returned object is null.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.model_comment.databinding.ActivityCommonTitleBinding;
import com.google.android.material.tabs.TabLayout;
import com.zaltalor.mobileprint.R;

/**
 * Each public field is final and set once by the private constructor, so every view is found once
 * at bind time and then read directly.
 */
public final class ActivityDocumentNewBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Built by that class's own bind, so the views inside the included layout have already been
     * checked as well.
     */
    public final ActivityDocumentSearchTitleBinding activitySearchTitle;

    public final ActivityCommonTitleBinding documentPrintIncludeTitle;

    /**
     * Not a child view: it is the same object that getRoot returns, obtained by casting the root
     * rather than by an id lookup.
     */
    public final LinearLayout linear;

    public final LinearLayout llBottomButton;

    public final TabLayout tlTab;

    public final AppCompatTextView tvDocumentPrintDeleteDocuments;

    public final AppCompatTextView tvDocumentPrintExitManagement;

    public final AppCompatTextView tvDocumentPrintShareDocuments;

    public final ViewPager vpFileList;

    private ActivityDocumentNewBinding(LinearLayout rootView,
            ActivityDocumentSearchTitleBinding activitySearchTitle,
            ActivityCommonTitleBinding documentPrintIncludeTitle, LinearLayout linear,
            LinearLayout llBottomButton, TabLayout tlTab,
            AppCompatTextView tvDocumentPrintDeleteDocuments,
            AppCompatTextView tvDocumentPrintExitManagement,
            AppCompatTextView tvDocumentPrintShareDocuments, ViewPager vpFileList) {
        this.rootView = rootView;
        this.activitySearchTitle = activitySearchTitle;
        this.documentPrintIncludeTitle = documentPrintIncludeTitle;
        this.linear = linear;
        this.llBottomButton = llBottomButton;
        this.tlTab = tlTab;
        this.tvDocumentPrintDeleteDocuments = tvDocumentPrintDeleteDocuments;
        this.tvDocumentPrintExitManagement = tvDocumentPrintExitManagement;
        this.tvDocumentPrintShareDocuments = tvDocumentPrintShareDocuments;
        this.vpFileList = vpFileList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is not attached and its layout_ attributes are not
     * resolved against any parent.
     */
    public static ActivityDocumentNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand only when
     * attachToParent is true. A non-null parent still lets the inflater build layout parameters
     * for the root. A null parent with true fails with a NullPointerException at addView.
     */
    public static ActivityDocumentNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_document_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, so when several views are absent only the first is
     * reported; a layout lacking both tl_tab and vp_file_list reports tl_tab.
     */
    public static ActivityDocumentNewBinding bind(View rootView) {
        // A missing view leaves the block with its id still set, for the error message.
        int id;
        missingId: {
            id = R.id.activity_search_title;
            View activitySearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (activitySearchTitle == null) {
                break missingId;
            }
            // The nested bind throws on its own missing ids before any of the remaining views here
            // are checked.
            ActivityDocumentSearchTitleBinding binding_activitySearchTitle = ActivityDocumentSearchTitleBinding.bind(activitySearchTitle);

            id = R.id.document_print_include_title;
            View documentPrintIncludeTitle = ViewBindings.findChildViewById(rootView, id);
            if (documentPrintIncludeTitle == null) {
                break missingId;
            }
            ActivityCommonTitleBinding binding_documentPrintIncludeTitle = ActivityCommonTitleBinding.bind(documentPrintIncludeTitle);

            // No lookup is made here; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout linear = (LinearLayout) rootView;

            id = R.id.ll_bottom_button;
            LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (llBottomButton == null) {
                break missingId;
            }

            id = R.id.tl_tab;
            TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
            if (tlTab == null) {
                break missingId;
            }

            id = R.id.tv_document_print_delete_documents;
            AppCompatTextView tvDocumentPrintDeleteDocuments = ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentPrintDeleteDocuments == null) {
                break missingId;
            }

            id = R.id.tv_document_print_exit_management;
            AppCompatTextView tvDocumentPrintExitManagement = ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentPrintExitManagement == null) {
                break missingId;
            }

            id = R.id.tv_document_print_share_documents;
            AppCompatTextView tvDocumentPrintShareDocuments = ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentPrintShareDocuments == null) {
                break missingId;
            }

            id = R.id.vp_file_list;
            ViewPager vpFileList = ViewBindings.findChildViewById(rootView, id);
            if (vpFileList == null) {
                break missingId;
            }

            return new ActivityDocumentNewBinding((LinearLayout) rootView, binding_activitySearchTitle,
                    binding_documentPrintIncludeTitle, linear, llBottomButton, tlTab,
                    tvDocumentPrintDeleteDocuments, tvDocumentPrintExitManagement,
                    tvDocumentPrintShareDocuments, vpFileList);
        }
        // getResourceName returns the package:type/entry form, so a missing tl_tab ends the
        // message with id/tl_tab; an id unknown to the resources makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
