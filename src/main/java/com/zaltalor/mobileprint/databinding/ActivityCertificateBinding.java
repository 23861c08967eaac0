/*
 * Wraps the certificate screen's inflated layout, a RelativeLayout root with 24 required
 * descendant views, in one object whose final fields give typed access to each view. Both inflate
 * overloads load R.layout.activity_certificate and pass the resulting tree to bind. bind is the
 * only caller of the private constructor. It looks up every id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. Once built, the root and the view
 * references never change, so callers can keep the binding for as long as the view tree lives.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityCertificateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout with a different root type throws ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView PTCopyAlignPeopleTips;

  @NonNull
  public final TextView PTCopyAlignPeopleTips2;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView cancleButton;

  @NonNull
  public final ImageView cancleSaveButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView guohui;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final RelativeLayout llConfirmLayout;

  @NonNull
  public final RelativeLayout llPhotoLayout;

  @NonNull
  public final ImageView passportEntryAndExitImg;

  /**
   * relative3 and relative5 are declared as ConstraintLayout, while relative6 and relativeLayout
   * are RelativeLayout. The widget the layout puts under each id must match the declared type, or
   * bind's assignment throws.
   */
  @NonNull
  public final ConstraintLayout relative3;

  @NonNull
  public final ConstraintLayout relative5;

  @NonNull
  public final RelativeLayout relative6;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView rentou;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView scanDeviceImg;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup. It only
   * stores references. Many parameters share a type, so the argument order in bind must match this
   * parameter list exactly, or fields silently point at the wrong views.
   */
  private ActivityCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView PTCopyAlignPeopleTips, @NonNull TextView PTCopyAlignPeopleTips2,
      @NonNull ImageView back, @NonNull FrameLayout cameraPreviewLayout,
      @NonNull ImageView cancleButton, @NonNull ImageView cancleSaveButton,
      @NonNull ImageView flashButton, @NonNull ImageView guohui, @NonNull ImageView img5,
      @NonNull LinearLayout linear4, @NonNull RelativeLayout llConfirmLayout,
      @NonNull RelativeLayout llPhotoLayout, @NonNull ImageView passportEntryAndExitImg,
      @NonNull ConstraintLayout relative3, @NonNull ConstraintLayout relative5,
      @NonNull RelativeLayout relative6, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView rentou, @NonNull ImageView saveButton, @NonNull ImageView scanDeviceImg,
      @NonNull ImageView showImage, @NonNull ImageView takePhotoButton, @NonNull TextView text,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.PTCopyAlignPeopleTips = PTCopyAlignPeopleTips;
    this.PTCopyAlignPeopleTips2 = PTCopyAlignPeopleTips2;
    this.back = back;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.cancleButton = cancleButton;
    this.cancleSaveButton = cancleSaveButton;
    this.flashButton = flashButton;
    this.guohui = guohui;
    this.img5 = img5;
    this.linear4 = linear4;
    this.llConfirmLayout = llConfirmLayout;
    this.llPhotoLayout = llPhotoLayout;
    this.passportEntryAndExitImg = passportEntryAndExitImg;
    this.relative3 = relative3;
    this.relative5 = relative5;
    this.relative6 = relative6;
    this.relativeLayout = relativeLayout;
    this.rentou = rentou;
    this.saveButton = saveButton;
    this.scanDeviceImg = scanDeviceImg;
    this.showImage = showImage;
    this.takePhotoButton = takePhotoButton;
    this.text = text;
    this.titleName = titleName;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; it is the view an activity would hand
   * to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams built from a
   * container.
   */
  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent is used only to build the root's
   * LayoutParams; attaching happens separately through addView. When attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Checks the 24 ids one at a time under rootView. The first null result breaks out of the
   * labelled block with id still holding that id, and the remaining lookups are skipped. For
   * example, if camera_preview_layout is absent but the two tip views and back were found, id
   * equals R.id.camera_preview_layout, and the exception names it even if later views are missing
   * too.
   */
  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The only normal exit from this block is the return at its end, so control that falls out of
    // it means a lookup returned null.
    missingId: {
      id = R.id.PT_Copy_AlignPeople_Tips;
      // findChildViewById returns a generic type, so assigning the result to TextView inserts a
      // cast. A view with this id but of another class throws ClassCastException here instead of
      // taking the break.
      TextView PTCopyAlignPeopleTips = ViewBindings.findChildViewById(rootView, id);
      if (PTCopyAlignPeopleTips == null) {
        break missingId;
      }

      id = R.id.PT_Copy_AlignPeople_Tips_2;
      TextView PTCopyAlignPeopleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (PTCopyAlignPeopleTips2 == null) {
        break missingId;
      }

      // Some ids in this method, such as back, linear4, ll_confirm_layout, relative6 and
      // scan_device_img, come from R classes of other packages. They are matched against rootView
      // as plain ints, just like this package's ids.
      id = DirectOffice.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.cancle_button;
      ImageView cancleButton = ViewBindings.findChildViewById(rootView, id);
      if (cancleButton == null) {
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

      id = R.id.guohui;
      ImageView guohui = ViewBindings.findChildViewById(rootView, id);
      if (guohui == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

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

      id = R.id.passport_entry_and_exit_img;
      ImageView passportEntryAndExitImg = ViewBindings.findChildViewById(rootView, id);
      if (passportEntryAndExitImg == null) {
        break missingId;
      }

      id = R.id.relative3;
      ConstraintLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative5;
      ConstraintLayout relative5 = ViewBindings.findChildViewById(rootView, id);
      if (relative5 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.relative6;
      RelativeLayout relative6 = ViewBindings.findChildViewById(rootView, id);
      if (relative6 == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rentou;
      ImageView rentou = ViewBindings.findChildViewById(rootView, id);
      if (rentou == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.scan_device_img;
      ImageView scanDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceImg == null) {
        break missingId;
      }

      id = R.id.showImage;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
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

      // Reached only when all 24 lookups succeeded. The RelativeLayout cast on rootView happens
      // here, after the lookups, so a wrong root type shows up as ClassCastException only when
      // every child was found.
      return new ActivityCertificateBinding((RelativeLayout) rootView, PTCopyAlignPeopleTips,
          PTCopyAlignPeopleTips2, back, cameraPreviewLayout, cancleButton, cancleSaveButton,
          flashButton, guohui, img5, linear4, llConfirmLayout, llPhotoLayout, passportEntryAndExitImg,
          relative3, relative5, relative6, relativeLayout, rentou, saveButton, scanDeviceImg,
          showImage, takePhotoButton, text, titleName);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. The
    // thrown type is NullPointerException, so code that wants to catch a missing-view failure must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
