/*
 * Binds the item_printjob_paper_view layout: a RelativeLayout root containing a nested
 * RelativeLayout itemPaperContent and three image views, itemPaperContentImage, ivImage and
 * select. bind resolves these four children in a fixed order, stopping at the first absent one,
 * and only then constructs the binding; both inflate overloads create the view tree and pass its
 * root to bind.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemPrintjobPaperViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemPaperContent;

    @NonNull
    public final ImageView itemPaperContentImage;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView select;

    private ItemPrintjobPaperViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemPaperContent, @NonNull ImageView itemPaperContentImage,
            @NonNull ImageView ivImage, @NonNull ImageView select) {
        this.rootView = rootView;
        this.itemPaperContent = itemPaperContent;
        this.itemPaperContentImage = itemPaperContentImage;
        this.ivImage = ivImage;
        this.select = select;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrintjobPaperViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintjobPaperViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends its layout params even though nothing is attached during inflation; with
        // attachToParent true the view is added via addView, which needs parent non-null.
        View root = inflater.inflate(R.layout.item_printjob_paper_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrintjobPaperViewBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            // The generic lookup result is assigned straight to a RelativeLayout variable, so a
            // view with this ID of another type fails with ClassCastException rather than
            // returning null.
            RelativeLayout itemPaperContent = ViewBindings.findChildViewById(rootView, R.id.item_paper_content);
            if (itemPaperContent == null) {
                id = R.id.item_paper_content;
                break missingId;
            }
            ImageView itemPaperContentImage = ViewBindings.findChildViewById(rootView, R.id.item_paper_content_image);
            if (itemPaperContentImage == null) {
                id = R.id.item_paper_content_image;
                break missingId;
            }
            ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
            if (ivImage == null) {
                id = R.id.iv_image;
                break missingId;
            }
            // Looked up last; e.g. with ivImage and select both absent, the break at ivImage fires
            // first and the message names iv_image.
            ImageView select = ViewBindings.findChildViewById(rootView, R.id.select);
            if (select == null) {
                id = R.id.select;
                break missingId;
            }
            return new ItemPrintjobPaperViewBinding((RelativeLayout) rootView, itemPaperContent,
                    itemPaperContentImage, ivImage, select);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
