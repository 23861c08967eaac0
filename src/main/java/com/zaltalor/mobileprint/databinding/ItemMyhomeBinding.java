/*
 * Binds the item_myhome layout: its root LinearLayout plus two image views, back and img, and the
 * name text view. bind looks the three children up in a fixed order and returns a binding only
 * when all are present; the inflate overloads are thin front ends that create the view and then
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

public final class ItemMyhomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView name;

    /**
     * Private so that only bind, after all lookups succeed, can create an instance.
     */
    private ItemMyhomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull ImageView img, @NonNull TextView name) {
        this.rootView = rootView;
        this.back = back;
        this.img = img;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyhomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyhomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_myhome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyhomeBinding bind(@NonNull View rootView) {
        // Look up each required child view; on the first missing one, report its ID.
        int id;
        missingId: {
            // Order matters for the error: if back is present but img and name are both absent,
            // the lookup of img breaks first and only img's ID is reported.
            ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
            if (back == null) {
                id = R.id.back;
                break missingId;
            }
            ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
            if (img == null) {
                id = R.id.img;
                break missingId;
            }
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                id = R.id.name;
                break missingId;
            }
            return new ItemMyhomeBinding((LinearLayout) rootView, back, img, name);
        }
        // id is definitely assigned here, since every break is preceded by an assignment; the name
        // it yields identifies the first absent view in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
