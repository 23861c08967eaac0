/*
 * Binds the activity_attributes layout: a RecyclerView and an included title bar under a
 * LinearLayout root. bind finds both by ID and wraps the title bar's view in its own
 * ActivityTitleBinding, so callers reach the title bar's views through the nested titleBar field.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

/**
 * 打印机参数
 */
public final class ActivityAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainList;

  /**
   * A nested binding rather than a plain View, built from the title_bar view inside bind.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  private ActivityAttributesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mainList, @NonNull ActivityTitleBinding titleBar) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttributesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // main_list is resolved first, so a missing list is reported before the title bar is even
    // looked up.
    missingId: {
      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is bound only after its own null check; any exception from this nested
      // bind is not caught here and reaches the caller directly.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      return new ActivityAttributesBinding((LinearLayout) rootView, mainList, binding_titleBar);
    }
    // id still holds whichever of main_list or title_bar was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
