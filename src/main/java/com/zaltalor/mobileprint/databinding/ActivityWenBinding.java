/*
 * Wraps the activity_wen layout in a binding that holds only its LinearLayout root, as no children
 * are bound. Both inflate overloads inflate the layout detached and then call bind.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltalor.mobileprint.R;

public final class ActivityWenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWenBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite the annotation, failing here with the message
    // rootView rather than at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWenBinding((LinearLayout) rootView);
  }
}
