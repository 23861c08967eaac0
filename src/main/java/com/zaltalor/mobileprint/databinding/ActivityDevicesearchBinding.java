/*
 * Binds the activity_devicesearch layout to nine typed fields, following the same steps as the
 * device-detail binding. The inflate overloads build the view tree, and bind looks up each id in
 * field order and then either builds the instance or throws, naming the first id not found.
 * Besides platform widgets, it expects a RecyclerView, a ConstraintLayout and a PullRefreshLayout
 * from an external library, so the layout must use those classes or their subclasses for those
 * ids.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.widget.PullRefreshLayout;
import com.zaltalor.mobileprint.R;

public final class ActivityDevicesearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout BTNoOpen;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imgSearchGif;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refresh;

  @NonNull
  public final TextView search;

  @NonNull
  public final Button searchError;

  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final ConstraintLayout searching;

  /**
   * Private and called only from bind, so every field is non-null. Argument order must match the
   * call at the end of bind, where several neighbours are LinearLayout or TextView and a swap
   * would still compile.
   */
  private ActivityDevicesearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout BTNoOpen, @NonNull TextView appName, @NonNull ImageView imgSearchGif,
      @NonNull RecyclerView recyclerView, @NonNull PullRefreshLayout refresh,
      @NonNull TextView search, @NonNull Button searchError, @NonNull LinearLayout searchResult,
      @NonNull ConstraintLayout searching) {
    this.rootView = rootView;
    this.BTNoOpen = BTNoOpen;
    this.appName = appName;
    this.imgSearchGif = imgSearchGif;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.search = search;
    this.searchError = searchError;
    this.searchResult = searchResult;
    this.searching = searching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned view is the layout root and not parent. When
   * attachToParent is true, parent must be non-null for the manual addView, and bind then runs
   * with the root already attached.
   */
  @NonNull
  public static ActivityDevicesearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_devicesearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Example: if R.id.recyclerView is absent, the block breaks with id still holding it, so
    // refresh and the later ids are never looked up, and the exception reports the recyclerView
    // resource name.
    missingId: {
      id = R.id.BTNoOpen;
      LinearLayout BTNoOpen = ViewBindings.findChildViewById(rootView, id);
      if (BTNoOpen == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.img_search_gif;
      ImageView imgSearchGif = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchGif == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      PullRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_error;
      Button searchError = ViewBindings.findChildViewById(rootView, id);
      if (searchError == null) {
        break missingId;
      }

      id = R.id.search_result;
      LinearLayout searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.searching;
      ConstraintLayout searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups succeed, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new ActivityDevicesearchBinding((LinearLayout) rootView, BTNoOpen, appName,
          imgSearchGif, recyclerView, refresh, search, searchError, searchResult, searching);
    }
    // Converts the failed id into its package:type/entry resource name for the message.
    // Resources.getResourceName throws NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
