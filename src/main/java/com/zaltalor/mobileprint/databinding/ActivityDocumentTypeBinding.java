/*
 * Binds the document type layout: a LinearLayout root with a close image, four nested linear
 * layouts, a RecyclerView list, a relative layout, a tab layout and a text view. Both inflate
 * overloads inflate the layout unattached, optionally add it to the parent, and pass it to bind.
 * bind looks up each id in a fixed order. It returns an instance with every field set, or throws a
 * NullPointerException that names the first absent id. Five of the ids are read from a resource
 * class outside this package, so the inflated layout must carry views with those exact values.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zaltalor.mobileprint.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityDocumentTypeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;

    /**
     * The root view itself, not a child; it and rootView are the same object.
     */
    public final LinearLayout linear;

    public final LinearLayout linear3;

    public final LinearLayout linear4;

    public final LinearLayout linear5;

    public final LinearLayout linear6;

    public final RecyclerView mainList;

    public final RelativeLayout rlOpenPermission;

    public final TabLayout tablayout;

    public final TextView tvOpen;

    private ActivityDocumentTypeBinding(LinearLayout rootView, ImageView ivClose, LinearLayout linear,
            LinearLayout linear3, LinearLayout linear4, LinearLayout linear5, LinearLayout linear6,
            RecyclerView mainList, RelativeLayout rlOpenPermission, TabLayout tablayout,
            TextView tvOpen) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.linear = linear;
        this.linear3 = linear3;
        this.linear4 = linear4;
        this.linear5 = linear5;
        this.linear6 = linear6;
        this.mainList = mainList;
        this.rlOpenPermission = rlOpenPermission;
        this.tablayout = tablayout;
        this.tvOpen = tvOpen;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDocumentTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true; passing true with a null
     * parent throws at addView.
     */
    public static ActivityDocumentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_document_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order here decides the error message: if both iv_close and tv_open are absent, iv_close
     * is the one reported.
     */
    public static ActivityDocumentTypeBinding bind(View rootView) {
        // A missing view leaves the block with its id still set, for the error message.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // A cast rather than a lookup; a root that is not a LinearLayout throws
            // ClassCastException.
            LinearLayout linear = (LinearLayout) rootView;

            // This id, like those for linear4 through linear6 and tablayout, comes from another
            // resource class. findChildViewById matches on the integer value alone, so the view is
            // found only if the inflated layout uses that same value.
            id = com.mg.mobileapp.R.id.linear3;
            LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
            if (linear3 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.linear4;
            LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
            if (linear4 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.linear5;
            LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
            if (linear5 == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.linear6;
            LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
            if (linear6 == null) {
                break missingId;
            }

            // main_list, rl_open_permission, iv_close and tv_open come from this package's own
            // resource class.
            id = R.id.main_list;
            RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
            if (mainList == null) {
                break missingId;
            }

            id = R.id.rl_open_permission;
            RelativeLayout rlOpenPermission = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenPermission == null) {
                break missingId;
            }

            id = com.mg.mobileapp.R.id.tablayout;
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            return new ActivityDocumentTypeBinding((LinearLayout) rootView, ivClose, linear, linear3,
                    linear4, linear5, linear6, mainList, rlOpenPermission, tablayout, tvOpen);
        }
        // The name is resolved only on the failure path; its package:type/entry form means a
        // missing tv_open ends the message with id/tv_open.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
