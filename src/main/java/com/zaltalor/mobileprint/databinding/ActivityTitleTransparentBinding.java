/*
 * Binds the views of the activity_title_transparent layout to final fields under a LinearLayout
 * root. Its fields, lookups and checks match ActivityTitleBinding, and only the inflated layout
 * resource differs. Callers use either inflate overload, which both end in bind, or call bind on a
 * view they inflated themselves. bind returns a complete binding or throws an exception naming the
 * first missing id.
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

public final class ActivityTitleTransparentBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view to set as content or add to a container, since the
   * binding itself is not a View.
   */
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

  private ActivityTitleTransparentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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

  /**
   * Shorthand for inflating with no parent and no attaching, so the root receives no layout params
   * from a container until someone adds it.
   */
  @NonNull
  public static ActivityTitleTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_title_transparent, parent, false);
    // Attaching is done here rather than by the inflater so that bind always receives the layout's
    // own root. With attachToRoot true, the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleTransparentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its id.
    int id;
    // Any failed lookup breaks out of this block. Leaving the block without reaching the return is
    // the only way to get to the throw below.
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

      return new ActivityTitleTransparentBinding((LinearLayout) rootView, back, back1,
          relativeLayout, scanDeviceImg, text, titleName);
    }
    // getResourceName itself throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
