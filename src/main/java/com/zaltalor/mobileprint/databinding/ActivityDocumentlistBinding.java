/*
 * Binds a layout whose root is a LinearLayout and that exposes no child views, so binding needs no
 * id lookups.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltalor.mobileprint.R;

public final class ActivityDocumentlistBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityDocumentlistBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDocumentlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true; true with a null parent throws
     * at addView.
     */
    public static ActivityDocumentlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_documentlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are only two checks: an explicit null test that throws a NullPointerException with the
     * message rootView, and the cast, which throws ClassCastException for a root that is not a
     * LinearLayout.
     */
    public static ActivityDocumentlistBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityDocumentlistBinding((LinearLayout) rootView
                );
    }
}
