/*
 * Binds the activity_content_list layout under a LinearLayout root. Its five required children
 * include a RecyclerView, a PullRefreshLayout and an included title bar. bind checks them in a
 * fixed order, wraps the title bar in its own ActivityTitleBinding and throws on the first one
 * that is missing. The inflate overloads only produce the root for bind.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.widget.PullRefreshLayout;
import com.zaltalor.mobileprint.R;

public final class ActivityContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final PullRefreshLayout refresh;

  /**
   * A nested binding rather than a raw view, so the title bar's children are reached through it.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final TextView tvTip;

  private ActivityContentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull RecyclerView mainList,
      @NonNull PullRefreshLayout refresh, @NonNull ActivityTitleBinding titleBar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.mainList = mainList;
    this.refresh = refresh;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, reaches bind; parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.activity_content_list, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null one; id then holds that view's
    // resource id for the message below.
    missingId: {
      id = DirectOffice.R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.refresh;
      // findChildViewById returns the view as the declared PullRefreshLayout type, so the layout
      // must use that class at refresh.
      PullRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built as soon as title_bar is found, before tv_tip has been checked, so a missing tv_tip
      // still throws after this nested binding was made.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new ActivityContentListBinding((LinearLayout) rootView, llLayout, mainList, refresh,
          binding_titleBar, tvTip);
    }
    // A missing main_list, for example, is reported by a name ending in id/main_list rather than
    // by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
