/*
 * Binds the item_printer_option layout, where the root LinearLayout doubles as the llLayout field,
 * and exposes the tvContext and tvTitle text views. bind casts the root once for llLayout, then
 * looks up the two text views in order, and builds the binding only if both exist. getRoot() and
 * the llLayout field therefore refer to the same object.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemPrinterOptionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same instance as rootView, set from the cast at the top of bind rather than from a
     * child lookup.
     */
    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final TextView tvContext;

    @NonNull
    public final TextView tvTitle;

    private ItemPrinterOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout,
            @NonNull TextView tvContext, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llLayout = llLayout;
        this.tvContext = tvContext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrinterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrinterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_printer_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrinterOptionBinding bind(@NonNull View rootView) {
        // The root view itself is the llLayout view.
        LinearLayout llLayout = (LinearLayout) rootView;

        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            TextView tvContext = ViewBindings.findChildViewById(rootView, R.id.tv_context);
            if (tvContext == null) {
                id = R.id.tv_context;
                break missingId;
            }
            // If tvContext is present but tvTitle is absent, the exception names tv_title; if both
            // are absent, only tv_context is reported.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                id = R.id.tv_title;
                break missingId;
            }
            // The root is cast a second time here; both casts act on the same object, so the first
            // one already fails with ClassCastException for a non-LinearLayout root, before any
            // lookup.
            return new ItemPrinterOptionBinding((LinearLayout) rootView, llLayout, tvContext, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
