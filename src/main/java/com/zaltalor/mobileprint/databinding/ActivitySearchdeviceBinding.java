/*
 * Binds activity_searchdevice, a LinearLayout root with fourteen children: seven nested
 * LinearLayouts, three TextViews, three ImageViews and a ListView. Both inflate overloads lead
 * into bind, which looks each child up by id in a fixed order. It builds the binding only when all
 * fourteen are found, and otherwise throws NullPointerException naming the first missing id. No
 * child field holds the root itself here; every field comes from a lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivitySearchdeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PTMainAddDeviceOtherNet;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imgSearchGif;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear10;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear6;

  /**
   * Found by id like every other child. Nothing in this binding sets an adapter or items on it.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ImageView scanDevice;

  /**
   * A TextView here, unlike search in ActivitySearchTitleBinding, where the same field name holds
   * a LinearLayout.
   */
  @NonNull
  public final TextView search;

  @NonNull
  public final TextView text;

  private ActivitySearchdeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PTMainAddDeviceOtherNet, @NonNull TextView appName,
      @NonNull ImageView imgSearchGif, @NonNull LinearLayout linear,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear10, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear4, @NonNull LinearLayout linear6, @NonNull ListView listView,
      @NonNull ImageView scan, @NonNull ImageView scanDevice, @NonNull TextView search,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.PTMainAddDeviceOtherNet = PTMainAddDeviceOtherNet;
    this.appName = appName;
    this.imgSearchGif = imgSearchGif;
    this.linear = linear;
    this.linear1 = linear1;
    this.linear10 = linear10;
    this.linear2 = linear2;
    this.linear4 = linear4;
    this.linear6 = linear6;
    this.listView = listView;
    this.scan = scan;
    this.scanDevice = scanDevice;
    this.search = search;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_searchdevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchdeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each assigns id first, so the first missing view in
    // this order is the one reported. For example, with scan and text both absent, the message
    // names scan and text is never looked up.
    missingId: {
      id = R.id.PT_Main_AddDevice_OtherNet;
      LinearLayout PTMainAddDeviceOtherNet = ViewBindings.findChildViewById(rootView, id);
      if (PTMainAddDeviceOtherNet == null) {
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

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      // linear10 is checked before linear2, so if both are missing the error names linear10.
      id = R.id.linear10;
      LinearLayout linear10 = ViewBindings.findChildViewById(rootView, id);
      if (linear10 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear6;
      LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      // The ListView is located like any other child. Its contents are left to whoever holds the
      // binding.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.scan_device;
      ImageView scanDevice = ViewBindings.findChildViewById(rootView, id);
      if (scanDevice == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The constructor is positional, with seven LinearLayout arguments in a row and three
      // ImageViews and three TextViews among the rest. A swap within a type compiles but binds the
      // wrong views.
      return new ActivitySearchdeviceBinding((LinearLayout) rootView, PTMainAddDeviceOtherNet,
          appName, imgSearchGif, linear, linear1, linear10, linear2, linear4, linear6, listView,
          scan, scanDevice, search, text);
    }
    // Reached only by a break, with id naming the failed lookup. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
