/*
 * Binds the activity_wifisearch layout's views to final fields under a LinearLayout root. The
 * bound views are text views, layouts, an image, a ListView and a PullRefreshLayout from an
 * external widget library. Both inflate overloads inflate the layout detached, attach it by hand
 * if asked, and hand it to bind. bind finds the ten children in declaration order and builds the
 * binding only once all are found; otherwise it throws an exception naming the first missing id.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.widget.PullRefreshLayout;
import com.zaltalor.mobileprint.R;

public final class ActivityWifisearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top element
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ConstraintLayout deviceList;

  @NonNull
  public final ImageView imgSearchGif;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final LinearLayout noListDevice;

  @NonNull
  public final LinearLayout nowSearch;

  @NonNull
  public final PullRefreshLayout refresh;

  @NonNull
  public final LinearLayout searchLinear;

  /**
   * Private. bind is its only caller and passes views it has already found, so each public field
   * is non-null for the binding's lifetime.
   */
  private ActivityWifisearchBinding(@NonNull LinearLayout rootView, @NonNull TextView addDevice,
      @NonNull TextView appName, @NonNull ConstraintLayout deviceList,
      @NonNull ImageView imgSearchGif, @NonNull LinearLayout linear1, @NonNull ListView listView1,
      @NonNull LinearLayout noListDevice, @NonNull LinearLayout nowSearch,
      @NonNull PullRefreshLayout refresh, @NonNull LinearLayout searchLinear) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.appName = appName;
    this.deviceList = deviceList;
    this.imgSearchGif = imgSearchGif;
    this.linear1 = linear1;
    this.listView1 = listView1;
    this.noListDevice = noListDevice;
    this.nowSearch = nowSearch;
    this.refresh = refresh;
    this.searchLinear = searchLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifisearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifisearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind expects.
    // With true, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_wifisearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifisearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its id.
    int id;
    // id tracks the lookup in progress, and a break leaves it on the failing view. For example, a
    // layout without now_search breaks at that step with id set to now_search's id.
    missingId: {
      id = com.mg.mobileapp.R.id.add_device;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.device_list;
      ConstraintLayout deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.img_search_gif;
      ImageView imgSearchGif = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchGif == null) {
        break missingId;
      }

      id = DirectOffice.R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.no_list_device;
      LinearLayout noListDevice = ViewBindings.findChildViewById(rootView, id);
      if (noListDevice == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.now_search;
      LinearLayout nowSearch = ViewBindings.findChildViewById(rootView, id);
      if (nowSearch == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.refresh;
      // findChildViewById is generic, so the result is cast to PullRefreshLayout at this
      // assignment. The layout must therefore declare that class under this id, or a
      // ClassCastException is thrown here rather than the missing-view error.
      PullRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.search_linear;
      LinearLayout searchLinear = ViewBindings.findChildViewById(rootView, id);
      if (searchLinear == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the constructor never receives a null view.
      return new ActivityWifisearchBinding((LinearLayout) rootView, addDevice, appName, deviceList,
          imgSearchGif, linear1, listView1, noListDevice, nowSearch, refresh, searchLinear);
    }
    // The full resource name, such as one ending in id/search_linear, points the message at the
    // exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
