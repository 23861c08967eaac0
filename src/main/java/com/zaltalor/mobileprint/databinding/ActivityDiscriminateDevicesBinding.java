/*
 * Binds the supported-devices layout: its root LinearLayout is exposed under two fields, and the
 * RecyclerView inside it under a third. inflate creates the layout and passes it to bind, which
 * looks up the one child and throws if it is absent.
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

public final class ActivityDiscriminateDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dlPrintLayout;

  @NonNull
  public final RecyclerView rvSupportBTDevices;

  private ActivityDiscriminateDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlPrintLayout, @NonNull RecyclerView rvSupportBTDevices) {
    this.rootView = rootView;
    this.dlPrintLayout = dlPrintLayout;
    this.rvSupportBTDevices = rvSupportBTDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscriminateDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscriminateDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view given to bind; when attachment
    // is requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discriminate_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscriminateDevicesBinding bind(@NonNull View rootView) {
    // dlPrintLayout is the root itself, cast rather than looked up, because findChildViewById only
    // searches descendants. It and rootView are therefore the same object, and a root of another
    // type fails here with ClassCastException before any lookup.
    LinearLayout dlPrintLayout = (LinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = com.mg.mobileapp.R.id.rv_supportBTDevices;
      RecyclerView rvSupportBTDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportBTDevices == null) {
        break missingId;
      }

      return new ActivityDiscriminateDevicesBinding((LinearLayout) rootView, dlPrintLayout,
          rvSupportBTDevices);
    }
    // There is a single lookup, so id here is always the id of rv_supportBTDevices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
