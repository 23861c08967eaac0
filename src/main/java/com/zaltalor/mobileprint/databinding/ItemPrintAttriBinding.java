/*
 * Binds the item_print_attri layout: a root LinearLayout with a name text view and a picture image
 * view. bind resolves name first and picture second, returning a binding only when both are found;
 * the inflate overloads inflate the resource and then defer to bind.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemPrintAttriBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView picture;

    /**
     * Private so instances only come from bind, where both children have already been checked
     * non-null.
     */
    private ItemPrintAttriBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
            @NonNull ImageView picture) {
        this.rootView = rootView;
        this.name = name;
        this.picture = picture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrintAttriBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintAttriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attaching is left to the addView below, which is
        // called just when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_print_attri, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrintAttriBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                id = R.id.name;
                break missingId;
            }
            // Reached only after name was found; if both children are absent the exception names
            // name, not picture.
            ImageView picture = ViewBindings.findChildViewById(rootView, R.id.picture);
            if (picture == null) {
                id = R.id.picture;
                break missingId;
            }
            return new ItemPrintAttriBinding((LinearLayout) rootView, name, picture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
