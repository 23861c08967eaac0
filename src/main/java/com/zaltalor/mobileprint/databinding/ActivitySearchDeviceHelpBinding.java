/*
 * Binds activity_search_device_help: a LinearLayout root with a head title TextView, an included
 * title bar and three tip TextViews. The title bar is held as an ActivityTitleBinding rather than
 * a raw View, so its inner views are reached through titleBar. Both inflate overloads end in bind,
 * which checks each id in order and throws NullPointerException naming the first one it cannot
 * find.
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

public final class ActivitySearchDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headTitle;

  /**
   * Wraps the view found under R.id.title_bar. It is not the title bar view itself.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivitySearchDeviceHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headTitle, @NonNull ActivityTitleBinding titleBar, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.headTitle = headTitle;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.activity_search_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because it is handed straight to ActivityTitleBinding.bind,
      // which types that subtree.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs immediately after the title_bar lookup and before tv_tip, tv_tip_1 and tv_tip_2 are
      // checked. A nested binding can therefore be built even when a later tip is missing and the
      // whole bind then throws.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new ActivitySearchDeviceHelpBinding((LinearLayout) rootView, headTitle,
          binding_titleBar, tvTip, tvTip1, tvTip2);
    }
    // Reached only through a break, with id set to the first missing view. If tv_tip_2 is absent,
    // the views already found are discarded and the message names tv_tip_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
