/*
 * Binds the activity_main layout: a LinearLayout root holding a TabLayout and a NoSlideViewPager.
 * inflate creates the tree and passes it to bind. bind finds both views in order and throws a
 * NullPointerException naming the first one absent.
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

import com.google.android.material.tabs.TabLayout;
import com.zaltalor.mobileprint.R;

import viewPager.NoSlideViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Typed as NoSlideViewPager; the view under vpContent must be of that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final NoSlideViewPager vpContent;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
      @NonNull NoSlideViewPager vpContent) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is neither given layout params from a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tablayout is searched first, so it is the one named when both views are missing.
      id = com.mg.mobileapp.R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.vpContent;
      NoSlideViewPager vpContent = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.vpContent);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast to
      // pass.
      return new ActivityMainBinding((LinearLayout) rootView, tablayout, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
