/*
 * Binds the item_pick_up_image1 layout, whose root is a RelativeLayout holding three image views,
 * camera, ivContent and ivPickOrNot, and a plain view vGrayMasking. It has the same child IDs,
 * lookup order and structure as ItemPickUpImageBinding and differs only in the layout resource it
 * inflates. bind checks the four IDs in turn and builds the binding only when every one is found.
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

public final class ItemPickUpImage1Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView camera;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivPickOrNot;

    @NonNull
    public final View vGrayMasking;

    private ItemPickUpImage1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView camera,
            @NonNull ImageView ivContent, @NonNull ImageView ivPickOrNot, @NonNull View vGrayMasking) {
        this.rootView = rootView;
        this.camera = camera;
        this.ivContent = ivContent;
        this.ivPickOrNot = ivPickOrNot;
        this.vGrayMasking = vGrayMasking;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickUpImage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickUpImage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only so the inflater can derive layout params; the view is added to
        // parent separately below when attachToParent is true, which needs parent non-null.
        View root = inflater.inflate(R.layout.item_pick_up_image1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickUpImage1Binding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            ImageView camera = ViewBindings.findChildViewById(rootView, R.id.camera);
            if (camera == null) {
                id = R.id.camera;
                break missingId;
            }
            ImageView ivContent = ViewBindings.findChildViewById(rootView, R.id.iv_content);
            if (ivContent == null) {
                id = R.id.iv_content;
                break missingId;
            }
            ImageView ivPickOrNot = ViewBindings.findChildViewById(rootView, R.id.iv_pick_or_not);
            if (ivPickOrNot == null) {
                id = R.id.iv_pick_or_not;
                break missingId;
            }
            // Checked last, so with several children absent the exception names an earlier one;
            // e.g. if camera is present and both ivContent and vGrayMasking are absent, ivContent
            // is reported.
            View vGrayMasking = ViewBindings.findChildViewById(rootView, R.id.v_gray_masking);
            if (vGrayMasking == null) {
                id = R.id.v_gray_masking;
                break missingId;
            }
            return new ItemPickUpImage1Binding((RelativeLayout) rootView, camera, ivContent, ivPickOrNot,
                    vGrayMasking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
