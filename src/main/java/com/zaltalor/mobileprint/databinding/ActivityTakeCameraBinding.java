/*
 * Binds the views of the activity_take_camera layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either uses one of the inflate overloads, which both end in
 * bind, or passes an already inflated view straight to bind. bind checks the required children in
 * a fixed order and builds the binding only once all of them are found. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityTakeCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a layout whose top
   * element has another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView cancleSaveButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout llConfirmLayout;

  @NonNull
  public final LinearLayout llPhotoLayout;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView takePhone;

  @NonNull
  public final ImageView takePhone1;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final ImageView xiangji;

  @NonNull
  public final ImageView xuanzhuan;

  /**
   * Private, so instances come only from bind, which passes views it has already found under the
   * root.
   */
  private ActivityTakeCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull ImageView cancleSaveButton,
      @NonNull ImageView flashButton, @NonNull ImageView img,
      @NonNull RelativeLayout llConfirmLayout, @NonNull LinearLayout llPhotoLayout,
      @NonNull LinearLayout relative, @NonNull ImageView saveButton, @NonNull ImageView takePhone,
      @NonNull ImageView takePhone1, @NonNull ImageView takePhotoButton, @NonNull ImageView xiangji,
      @NonNull ImageView xuanzhuan) {
    this.rootView = rootView;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.cancleSaveButton = cancleSaveButton;
    this.flashButton = flashButton;
    this.img = img;
    this.llConfirmLayout = llConfirmLayout;
    this.llPhotoLayout = llPhotoLayout;
    this.relative = relative;
    this.saveButton = saveButton;
    this.takePhone = takePhone;
    this.takePhone1 = takePhone1;
    this.takePhotoButton = takePhotoButton;
    this.xiangji = xiangji;
    this.xuanzhuan = xuanzhuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the root gets no container layout
   * params until the caller places getRoot() somewhere.
   */
  @NonNull
  public static ActivityTakeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
    // parent while leaving the view detached. The next lines attach it by hand.
    View root = inflater.inflate(R.layout.activity_take_camera, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so freshly inflated and externally supplied views go through the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityTakeCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its id.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path below. id
    // is set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.cancle_save_button;
      ImageView cancleSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (cancleSaveButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_confirm_layout;
      RelativeLayout llConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      LinearLayout llPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.relative;
      LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.take_phone;
      ImageView takePhone = ViewBindings.findChildViewById(rootView, id);
      if (takePhone == null) {
        break missingId;
      }

      id = R.id.take_phone1;
      ImageView takePhone1 = ViewBindings.findChildViewById(rootView, id);
      if (takePhone1 == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.xiangji;
      ImageView xiangji = ViewBindings.findChildViewById(rootView, id);
      if (xiangji == null) {
        break missingId;
      }

      id = R.id.xuanzhuan;
      ImageView xuanzhuan = ViewBindings.findChildViewById(rootView, id);
      if (xuanzhuan == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, so every field of the new binding is non-null,
      // as the @NonNull annotations state.
      return new ActivityTakeCameraBinding((RelativeLayout) rootView, cameraPreviewLayout,
          cancleSaveButton, flashButton, img, llConfirmLayout, llPhotoLayout, relative, saveButton,
          takePhone, takePhone1, takePhotoButton, xiangji, xuanzhuan);
    }
    // getResourceName gives the full package:type/entry form. For example, a layout without
    // flash_button yields a message ending in id/flash_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
