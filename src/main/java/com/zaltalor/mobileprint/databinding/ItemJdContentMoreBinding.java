/*
 * Binds the item_jd_content_more layout, exposing its root LinearLayout and the tvMore text view.
 * Callers either use one of the two inflate overloads or hand an existing view to bind; both
 * routes share the same lookup and failure path, so a returned binding always carries both views.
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

public final class ItemJdContentMoreBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMore;

    private ItemJdContentMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJdContentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from any container;
        // the three-argument overload lets a container supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJdContentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_jd_content_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJdContentMoreBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
            if (tvMore == null) {
                id = R.id.tv_more;
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout; a view of another type passed to
            // bind fails here with ClassCastException.
            return new ItemJdContentMoreBinding((LinearLayout) rootView, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
