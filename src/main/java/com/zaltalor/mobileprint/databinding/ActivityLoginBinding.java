/*
 * Binds the activity_login layout, whose root is a ConstraintLayout, to eight typed child views:
 * four TextViews, three ImageViews and one LinearLayout. inflate builds the tree and passes the
 * root to bind. bind looks up each view in field order and throws a NullPointerException naming
 * the first missing id. Unlike the LinearLayout-rooted bindings, getRoot and the constructor use
 * ConstraintLayout, so the cast in bind needs the layout's root to be that class.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind and the narrowed return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView PTAgreeBtn;

  @NonNull
  public final TextView PTDisagreeBtn;

  @NonNull
  public final TextView PTWelcomePageAgreeTips;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final LinearLayout lineCheck;

  @NonNull
  public final ImageView nocheck;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private; bind passes the eight views in lookup order once each has been found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView PTAgreeBtn, @NonNull TextView PTDisagreeBtn,
      @NonNull TextView PTWelcomePageAgreeTips, @NonNull ImageView ivImage,
      @NonNull ImageView ivImage1, @NonNull LinearLayout lineCheck, @NonNull ImageView nocheck,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.PTAgreeBtn = PTAgreeBtn;
    this.PTDisagreeBtn = PTDisagreeBtn;
    this.PTWelcomePageAgreeTips = PTWelcomePageAgreeTips;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.lineCheck = lineCheck;
    this.nocheck = nocheck;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the ConstraintLayout itself, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error path can name the view that broke out of the
    // block.
    int id;
    missingId: {
      // PTAgreeBtn is checked first; if several views are missing, only this first absent one is
      // reported.
      id = com.mg.mobileapp.R.id.PT_Agree_Btn;
      TextView PTAgreeBtn = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.PT_Agree_Btn);
      if (PTAgreeBtn == null) {
        break missingId;
      }

      id = R.id.PT_Disagree_Btn;
      TextView PTDisagreeBtn = ViewBindings.findChildViewById(rootView, R.id.PT_Disagree_Btn);
      if (PTDisagreeBtn == null) {
        break missingId;
      }

      id = R.id.PT_WelcomePage_Agree_Tips;
      TextView PTWelcomePageAgreeTips = ViewBindings.findChildViewById(rootView,
          R.id.PT_WelcomePage_Agree_Tips);
      if (PTWelcomePageAgreeTips == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, R.id.iv_image_1);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.line_check;
      LinearLayout lineCheck = ViewBindings.findChildViewById(rootView, R.id.line_check);
      if (lineCheck == null) {
        break missingId;
      }

      id = R.id.nocheck;
      ImageView nocheck = ViewBindings.findChildViewById(rootView, R.id.nocheck);
      if (nocheck == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, R.id.tv_welcome);
      if (tvWelcome == null) {
        break missingId;
      }

      // Runs only after all eight lookups have returned non-null views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, PTAgreeBtn, PTDisagreeBtn,
          PTWelcomePageAgreeTips, ivImage, ivImage1, lineCheck, nocheck, tvWelcome);
    }
    // Example: if line_check is absent, the first five lookups succeed, id holds line_check's id,
    // and nocheck and tvWelcome are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
