/*
 * Wraps an inflated item_image_preview layout, handing callers its root LinearLayout and its image
 * child as fields instead of repeated view lookups. Both inflate overloads end in bind, which
 * finds the child, casts the root and throws if the image ID is absent, so any binding that exists
 * holds non-null views.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.myHome.history.activity.historyDetail.view.DoubleScaleImageView;

public final class ItemImagePreviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DoubleScaleImageView image;

    private ItemImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull DoubleScaleImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; parent only supplies layout params here, and when
        // attachToParent is true the addView below does the attaching, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImagePreviewBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            DoubleScaleImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                id = R.id.image;
                break missingId;
            }
            return new ItemImagePreviewBinding((LinearLayout) rootView, image);
        }
        // Only reached through break, with id set to the absent view's ID, which getResourceName
        // turns into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
