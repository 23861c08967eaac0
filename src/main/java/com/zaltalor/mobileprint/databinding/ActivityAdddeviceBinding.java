/*
 * Wraps the activity_adddevice layout so callers reach its seven child views (three images, a
 * ConstraintLayout, an inner LinearLayout and two TextViews) as typed fields instead of repeated
 * lookups. Both inflate overloads create the view tree and hand it to bind. bind alone resolves
 * the children, in field order, and either returns a complete binding or throws
 * NullPointerException naming the first ID it could not find.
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

import com.zaltalor.mobileprint.R;

/**
 * 添加设备页面
 */
public final class ActivityAdddeviceBinding implements ViewBinding {
  /**
   * Outer root of the layout, distinct from the field linear, which is a child LinearLayout looked
   * up by its own ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView devicePicture;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutGotoWx;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView printName;

  @NonNull
  public final TextView tvAddSuccess;

  /**
   * Stores the references as given and checks nothing itself, so the non-null guarantee rests on
   * bind.
   */
  private ActivityAdddeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceImage,
      @NonNull ImageView devicePicture, @NonNull ImageView image,
      @NonNull ConstraintLayout layoutGotoWx, @NonNull LinearLayout linear,
      @NonNull TextView printName, @NonNull TextView tvAddSuccess) {
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.devicePicture = devicePicture;
    this.image = image;
    this.layoutGotoWx = layoutGotoWx;
    this.linear = linear;
    this.printName = printName;
    this.tvAddSuccess = tvAddSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_adddevice, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdddeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run deviceImage, devicePicture, image, layoutGotoWx, linear, printName,
    // tvAddSuccess; the first one that returns null ends the block with id set to its ID.
    missingId: {
      id = com.mg.mobileapp.R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.devicePicture;
      ImageView devicePicture = ViewBindings.findChildViewById(rootView, id);
      if (devicePicture == null) {
        break missingId;
      }

      // This ID value is read from camera.R; the search matches only the integer, whichever class
      // it is read from.
      id = camera.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.layout_goto_wx;
      ConstraintLayout layoutGotoWx = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoWx == null) {
        break missingId;
      }

      id = camera.R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.printName;
      TextView printName = ViewBindings.findChildViewById(rootView, id);
      if (printName == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_addSuccess;
      TextView tvAddSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSuccess == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes bind got the layout's root; any other view type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityAdddeviceBinding((LinearLayout) rootView, deviceImage, devicePicture,
          image, layoutGotoWx, linear, printName, tvAddSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
