/*
 * Binds the item_pick_up_image layout: a RelativeLayout root with camera, ivContent and
 * ivPickOrNot image views and a vGrayMasking view. The two inflate overloads create the tree and
 * pass its root to bind, which resolves the four children in declaration order and either returns
 * a fully populated binding or throws naming the first absent ID. ItemPickUpImage1Binding follows
 * the same structure over a different layout resource.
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

public final class ItemPickUpImageBinding implements ViewBinding {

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

    /**
     * Only bind calls this, after all four lookups have succeeded.
     */
    private ItemPickUpImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView camera,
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
    public static ItemPickUpImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root RelativeLayout carries no layout params
        // from a container until one is assigned.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickUpImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pick_up_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickUpImageBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            // A null result breaks to the throw below and skips the remaining lookups.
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
            View vGrayMasking = ViewBindings.findChildViewById(rootView, R.id.v_gray_masking);
            if (vGrayMasking == null) {
                id = R.id.v_gray_masking;
                break missingId;
            }
            return new ItemPickUpImageBinding((RelativeLayout) rootView, camera, ivContent, ivPickOrNot,
                    vGrayMasking);
        }
        // id holds the ID set just before the break; getResourceName turns it into a readable
        // resource name so the message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
