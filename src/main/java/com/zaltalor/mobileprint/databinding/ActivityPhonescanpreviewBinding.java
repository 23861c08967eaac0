/*
 * Binds R.layout.activity_phonescanpreview, exposing the root LinearLayout, five child views, and
 * a second reference to the root named dlPrintLayout. inflate creates the tree and hands it to
 * bind. bind looks up each child by ID in order and throws on the first one missing, so a
 * constructed binding has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;

@SuppressWarnings("UnusedDeclaration")
public final class ActivityPhonescanpreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeScan;

  @NonNull
  public final TextView continueScan;

  @NonNull
  public final ImageView delete;

  /**
   * The same object as getRoot(): bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout dlPrintLayout;

  @NonNull
  public final TextView pageIndicatorTv;

  @NonNull
  public final ViewPager previewPage;

  private ActivityPhonescanpreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeScan, @NonNull TextView continueScan, @NonNull ImageView delete,
      @NonNull LinearLayout dlPrintLayout, @NonNull TextView pageIndicatorTv,
      @NonNull ViewPager previewPage) {
    this.rootView = rootView;
    this.completeScan = completeScan;
    this.continueScan = continueScan;
    this.delete = delete;
    this.dlPrintLayout = dlPrintLayout;
    this.pageIndicatorTv = pageIndicatorTv;
    this.previewPage = previewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonescanpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonescanpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so parent only supplies layout parameters. With
    // attachToParent true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phonescanpreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonescanpreviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Breaking out of this block skips the constructor, and id then holds the ID of the first view
    // not found. For example, it holds R.id.continue_scan when complete_scan exists but
    // continue_scan does not.
    missingId: {
      id = R.id.complete_scan;
      TextView completeScan = ViewBindings.findChildViewById(rootView, id);
      if (completeScan == null) {
        break missingId;
      }

      id = R.id.continue_scan;
      TextView continueScan = ViewBindings.findChildViewById(rootView, id);
      if (continueScan == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // There is no lookup here, so this step can never break out; the root itself is stored as
      // dlPrintLayout. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dlPrintLayout = (LinearLayout) rootView;

      id = com.mg.mobileapp.R.id.page_indicator_tv;
      TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorTv == null) {
        break missingId;
      }

      id = R.id.preview_page;
      ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPage == null) {
        break missingId;
      }

      return new ActivityPhonescanpreviewBinding((LinearLayout) rootView, completeScan, continueScan,
          delete, dlPrintLayout, pageIndicatorTv, previewPage);
    }
    // Converts the numeric id of the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
