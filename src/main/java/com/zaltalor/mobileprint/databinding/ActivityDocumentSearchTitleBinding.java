/*
 * Binds the search title layout, whose LinearLayout root holds an edit field and two image views.
 * The inflate overloads hand the inflated root to bind. bind looks up the three child ids and
 * returns an instance only when all of them are present; otherwise it throws a
 * NullPointerException naming the first absent id. ActivityDocumentNewBinding calls this bind on
 * its included view, so a failure here surfaces through that outer bind.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityDocumentSearchTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etSearch;

    public final ImageView ivSearchDel;

    public final ImageView ivSearchImg;

    /**
     * The root itself, the same object getRoot returns, not a separate child.
     */
    public final LinearLayout llSearch;

    private ActivityDocumentSearchTitleBinding(LinearLayout rootView, EditText etSearch,
            ImageView ivSearchDel, ImageView ivSearchImg, LinearLayout llSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearchDel = ivSearchDel;
        this.ivSearchImg = ivSearchImg;
        this.llSearch = llSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDocumentSearchTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true; true with a null parent throws
     * at addView.
     */
    public static ActivityDocumentSearchTitleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_document_search_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order et_search, iv_search_del, iv_searchImg, and only the first one
     * missing is reported.
     */
    public static ActivityDocumentSearchTitleBinding bind(View rootView) {
        // A missing view leaves the block with its id still set, for the error message.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_del;
            ImageView ivSearchDel = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchDel == null) {
                break missingId;
            }

            id = R.id.iv_searchImg;
            ImageView ivSearchImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchImg == null) {
                break missingId;
            }

            // Obtained by a cast rather than a lookup; a root of any other type throws
            // ClassCastException.
            LinearLayout llSearch = (LinearLayout) rootView;

            return new ActivityDocumentSearchTitleBinding((LinearLayout) rootView, etSearch,
                    ivSearchDel, ivSearchImg, llSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
