/*
 * Binds R.layout.activity_phonescan, giving typed references to the root RelativeLayout and
 * thirteen descendants, one held as a binding for an included title bar. inflate builds the view
 * tree and passes it to bind, which looks up each descendant by ID in a fixed order. The binding
 * is constructed only once every lookup succeeds, so callers can rely on each public field being
 * non-null. Otherwise bind throws with the resource name of the first missing view.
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

@SuppressWarnings("UnusedDeclaration")
public final class ActivityPhonescanBinding implements ViewBinding {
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
  public final RelativeLayout llPhotoLayout;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView takePhone1;

  @NonNull
  public final ImageView takePhotoButton;

  /**
   * Holds a binding rather than a view: bind finds the title_bar view, passes it to
   * ActivityTitleBinding.bind and stores the result here.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final ImageView xiangji;

  @NonNull
  public final ImageView xuanzhuan;

  private ActivityPhonescanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull ImageView cancleSaveButton,
      @NonNull ImageView flashButton, @NonNull ImageView img,
      @NonNull RelativeLayout llConfirmLayout, @NonNull RelativeLayout llPhotoLayout,
      @NonNull LinearLayout relative, @NonNull ImageView saveButton,
      @NonNull ImageView takePhone1, @NonNull ImageView takePhotoButton,
      @NonNull ActivityTitleBinding titleBar, @NonNull ImageView xiangji,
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
    this.takePhone1 = takePhone1;
    this.takePhotoButton = takePhotoButton;
    this.titleBar = titleBar;
    this.xiangji = xiangji;
    this.xuanzhuan = xuanzhuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonescanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonescanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the tree while parent still supplies layout
    // parameters. When attachToParent is true the root is added below, so parent must then be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_phonescan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonescanBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. If
    // camera_preview_layout and cancle_save_button are found but flash_button is not, the block
    // exits with id equal to R.id.flash_button, and later checks never run.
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

      // This ID and several below are read from com.mg.mobileapp.R. findChildViewById searches by
      // numeric value, so the lookup succeeds only if that value matches an ID in the inflated
      // tree.
      id = com.mg.mobileapp.R.id.ll_confirm_layout;
      RelativeLayout llConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      RelativeLayout llPhotoLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = com.mg.mobileapp.R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before xiangji and xuanzhuan are checked, so anything ActivityTitleBinding.bind
      // raises for the title bar surfaces ahead of a missing xiangji or xuanzhuan.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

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

      // A root of any type other than RelativeLayout throws ClassCastException here rather than
      // the missing-view error.
      return new ActivityPhonescanBinding((RelativeLayout) rootView, cameraPreviewLayout,
          cancleSaveButton, flashButton, img, llConfirmLayout, llPhotoLayout, relative, saveButton,
          takePhone1, takePhotoButton, binding_titleBar, xiangji, xuanzhuan);
    }
    // getResourceName yields the package:type/entry form, so a missing flash_button produces a
    // message ending in ":id/flash_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
