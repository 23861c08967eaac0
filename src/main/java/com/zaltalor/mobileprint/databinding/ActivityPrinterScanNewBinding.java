/*
 * Binds the activity_printer_scan_new layout. inflate builds the view tree, and bind finds the
 * scan button, an image, a LinearLayout, a ScrollView and the title bar under the root, throwing a
 * NullPointerException that names the first absent id. The title bar is not kept as a plain view:
 * bind hands it to ActivityTitleBinding.bind and stores the nested binding that call returns. The
 * root must be a ConstraintLayout for the final cast.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityPrinterScanNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding whose root is the view found under title_bar; views inside the title bar are
   * reached through it, not through this class.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  private ActivityPrinterScanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonScan, @NonNull ImageView ivImage, @NonNull LinearLayout llLayout,
      @NonNull ScrollView scrollView, @NonNull ActivityTitleBinding titleBar) {
    this.rootView = rootView;
    this.buttonScan = buttonScan;
    this.ivImage = ivImage;
    this.llLayout = llLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_printer_scan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterScanNewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first null, so if iv_image and scrollView are both absent, only iv_image
    // is named in the exception.
    missingId: {
      id = R.id.button_scan;
      Button buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View because the binding exposes the nested ActivityTitleBinding, not this
      // view.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws passes straight out of this bind, and no instance is returned.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      return new ActivityPrinterScanNewBinding((ConstraintLayout) rootView, buttonScan, ivImage,
          llLayout, scrollView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
