/*
 * Binds the item_bap_search_device layout, a ConstraintLayout root with a device image, a device
 * name and a tips text. clLayout is not looked up: bind stores the root itself in it, so getRoot
 * and clLayout return the same object. Both inflate forms end in bind, which throws naming the
 * first of the three looked-up ids that is missing.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemBapSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field always refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView tvTips;

  private ItemBapSearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView deviceImg, @NonNull TextView deviceName,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBapSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBapSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bap_search_device, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBapSearchDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, ahead of any missing-id error. Because of this cast, clLayout can
      // never be reported missing.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = com.mg.mobileapp.R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // tv_tips is the last lookup, so it is reported only when deviceImg and device_name were
      // both found.
      id = com.mg.mobileapp.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as clLayout.
      return new ItemBapSearchDeviceBinding((ConstraintLayout) rootView, clLayout, deviceImg,
          deviceName, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
