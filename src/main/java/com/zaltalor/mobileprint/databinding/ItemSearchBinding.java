/*
 * Binds the item_search layout, exposing its root LinearLayout, the deviceImg image view and the
 * name text view. bind finds deviceImg then name, and returns a binding only when both are
 * present; otherwise it throws with the first absent ID. The inflate overloads build the view and
 * delegate to bind.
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

public final class ItemSearchBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceImg;

    @NonNull
    public final TextView name;

    private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceImg,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.deviceImg = deviceImg;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent: the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the view joins parent only through the addView below,
        // which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            ImageView deviceImg = ViewBindings.findChildViewById(rootView, R.id.deviceImg);
            if (deviceImg == null) {
                id = R.id.deviceImg;
                break missingId;
            }
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                id = R.id.name;
                break missingId;
            }
            // Reached with both children non-null; the root must be a LinearLayout for the cast to
            // succeed.
            return new ItemSearchBinding((LinearLayout) rootView, deviceImg, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
