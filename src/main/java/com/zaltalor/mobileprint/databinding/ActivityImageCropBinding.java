/*
 * Binds the image crop screen's layout: a LinearLayout root holding an ImageButton, an
 * ImageCropView, an ImageView, two LinearLayouts and a TextView. inflate builds the tree from
 * activity_image_crop and passes the root to bind. bind looks up the six views in order and stops
 * at the first missing one with a NullPointerException naming it. A returned binding therefore has
 * every field set, and the crop view is exposed as ImageCropView, so its own methods are reachable
 * without a cast.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.widget.ImageCropView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton confirm;

  /**
   * Typed as ImageCropView: findChildViewById returns the type asked for, so the assignment in
   * bind compiles. A view of another class under ic_main fails there with ClassCastException.
   */
  @NonNull
  public final ImageCropView icMain;

  @NonNull
  public final ImageView ivCropImage;

  @NonNull
  public final LinearLayout llCropButton;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final TextView tvCropText;

  /**
   * Private; only bind calls it, after all six lookups have returned non-null views.
   */
  private ActivityImageCropBinding(@NonNull LinearLayout rootView, @NonNull ImageButton confirm,
      @NonNull ImageCropView icMain, @NonNull ImageView ivCropImage,
      @NonNull LinearLayout llCropButton, @NonNull LinearLayout llRotate,
      @NonNull TextView tvCropText) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.icMain = icMain;
    this.ivCropImage = ivCropImage;
    this.llCropButton = llCropButton;
    this.llRotate = llRotate;
    this.tvCropText = tvCropText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root. The manual addView
    // below then attaches it, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // confirm is looked up first, so it is the one reported when several views are absent.
      id = DirectOffice.R.id.confirm;
      ImageButton confirm = ViewBindings.findChildViewById(rootView, DirectOffice.R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ic_main;
      ImageCropView icMain = ViewBindings.findChildViewById(rootView, R.id.ic_main);
      if (icMain == null) {
        break missingId;
      }

      id = R.id.iv_crop_image;
      ImageView ivCropImage = ViewBindings.findChildViewById(rootView, R.id.iv_crop_image);
      if (ivCropImage == null) {
        break missingId;
      }

      id = R.id.ll_crop_button;
      LinearLayout llCropButton = ViewBindings.findChildViewById(rootView, R.id.ll_crop_button);
      if (llCropButton == null) {
        break missingId;
      }

      id = R.id.ll_rotate;
      LinearLayout llRotate = ViewBindings.findChildViewById(rootView, R.id.ll_rotate);
      if (llRotate == null) {
        break missingId;
      }

      id = R.id.tv_crop_text;
      TextView tvCropText = ViewBindings.findChildViewById(rootView, R.id.tv_crop_text);
      if (tvCropText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class fails here with
      // ClassCastException.
      return new ActivityImageCropBinding((LinearLayout) rootView, confirm, icMain, ivCropImage,
          llCropButton, llRotate, tvCropText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
