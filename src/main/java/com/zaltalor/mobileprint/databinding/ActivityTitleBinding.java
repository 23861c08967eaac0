/*
 * Binds the header views of the activity_title layout (image views, text views and one
 * RelativeLayout) to final fields under a LinearLayout root. Both inflate overloads inflate the
 * layout detached, optionally attach it by hand, and then route through bind. bind finds the
 * children in declaration order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView scanDeviceImg;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleName;

  /**
   * Private. Only bind calls it, after confirming that each view is present, so no field can be
   * null.
   */
  private ActivityTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView back1, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView scanDeviceImg, @NonNull TextView text, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.back = back;
    this.back1 = back1;
    this.relativeLayout = relativeLayout;
    this.scanDeviceImg = scanDeviceImg;
    this.text = text;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added twice. When attachToParent is set, the next
    // step adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its id.
    int id;
    // Because id is reassigned just before each lookup, a break leaves it holding the failing id.
    // The code after the block turns that id into a readable name.
    missingId: {
      id = DirectOffice.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.back1;
      ImageView back1 = ViewBindings.findChildViewById(rootView, id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.scan_device_img;
      ImageView scanDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceImg == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element has
      // another type.
      return new ActivityTitleBinding((LinearLayout) rootView, back, back1, relativeLayout,
          scanDeviceImg, text, titleName);
    }
    // For example, a layout that lacks titleName produces a message ending in id/titleName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
