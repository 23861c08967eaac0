/*
 * Gives typed access to the nine child views of the activity_bap_search_device layout under a
 * LinearLayout root, among them a PullRefreshLayout and a SearchDeviceList. The inflate overloads
 * produce the view tree and pass it to bind. bind checks every view in turn and builds the binding
 * only once all nine are present. A missing view stops binding at once and throws
 * NullPointerException with that view's resource name; the binding keeps no state beyond the view
 * references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.widget.PullRefreshLayout;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.searchDevice.SearchDeviceList;

/**
 * 蓝牙添加设备页面
 */
public final class ActivityBapSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout BTNoOpen;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imgSearchGif;

  @NonNull
  public final SearchDeviceList recyclerView;

  @NonNull
  public final PullRefreshLayout refresh;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView searchError;

  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final ConstraintLayout searching;

  /**
   * Each view is a required parameter, so the field list, this constructor and the lookup chain in
   * bind must stay in step.
   */
  private ActivityBapSearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout BTNoOpen, @NonNull TextView appName, @NonNull ImageView imgSearchGif,
      @NonNull SearchDeviceList recyclerView, @NonNull PullRefreshLayout refresh,
      @NonNull TextView search, @NonNull TextView searchError, @NonNull LinearLayout searchResult,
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
  public static ActivityBapSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBapSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; with attach
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_bap_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBapSearchDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field order; the first null one breaks out with id naming it, and
    // later views are not searched.
    missingId: {
      id = com.mg.mobileapp.R.id.BTNoOpen;
      LinearLayout BTNoOpen = ViewBindings.findChildViewById(rootView, id);
      if (BTNoOpen == null) {
        break missingId;
      }

      // This ID is read from this package's R, unlike most lookups here; the search compares only
      // the integer value.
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

      id = com.mg.mobileapp.R.id.recyclerView;
      // findChildViewById returns its result through an unchecked generic cast, so if the view
      // with this ID is not a SearchDeviceList, the assignment here throws ClassCastException.
      SearchDeviceList recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.refresh;
      PullRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.search_error;
      TextView searchError = ViewBindings.findChildViewById(rootView, id);
      if (searchError == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.search_result;
      LinearLayout searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.searching;
      ConstraintLayout searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded; the LinearLayout cast assumes rootView is the
      // layout's root, as inflate provides.
      return new ActivityBapSearchDeviceBinding((LinearLayout) rootView, BTNoOpen, appName,
          imgSearchGif, recyclerView, refresh, search, searchError, searchResult, searching);
    }
    // The id left by the break is resolved through rootView's resources into a name such as
    // package:id/search_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
