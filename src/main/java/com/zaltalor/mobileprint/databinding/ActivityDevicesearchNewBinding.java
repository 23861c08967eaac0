/*
 * Wraps the device-search screen layout so callers reach its nine child views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates
 * R.layout.activity_devicesearch_new and passes the new root to bind, which finds each child by id
 * and hands all of them to the private constructor. bind can also be called directly on a view
 * tree inflated elsewhere. The object only holds view references, so one instance stays usable for
 * as long as those views are.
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

public final class ActivityDevicesearchNewBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot with its concrete LinearLayout type;
   * none of the public fields refers to it.
   */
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
   * Private, so bind is the only way to get an instance, and bind calls it only once every lookup
   * has returned a non-null view.
   */
  private ActivityDevicesearchNewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDevicesearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left false here and done by addView below, so bind always receives the layout
    // root rather than the parent. A null parent with attachToParent true fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_devicesearch_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesearchNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call, so only the
    // first absent view in this order is reported.
    missingId: {
      id = com.mg.mobileapp.R.id.BTNoOpen;
      // findChildViewById searches the descendants of rootView, not rootView itself; if a view has
      // the right id but a different class, this assignment throws ClassCastException.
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

      id = com.mg.mobileapp.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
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
      Button searchError = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when
      // every child was found.
      return new ActivityDevicesearchNewBinding((LinearLayout) rootView, BTNoOpen, appName,
          imgSearchGif, recyclerView, refresh, search, searchError, searchResult, searching);
    }
    // Reached only through a break, so id still holds the failed lookup's id; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
