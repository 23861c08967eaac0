/*
 * Binds the activity_scanpreview layout: a LinearLayout root with two TextView actions, two
 * ImageViews, a nested LinearLayout, a page indicator TextView and a ViewPager. Both inflate
 * overloads funnel into bind, which resolves each child id in a fixed order. It returns a binding
 * only when every child is found, and otherwise throws on the first id that is absent. The root
 * object is stored twice, as rootView and as dlPrintLayout.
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

public final class ActivityScanpreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeScan;

  @NonNull
  public final TextView continueScan;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView delete1;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of by a
   * lookup.
   */
  @NonNull
  public final LinearLayout dlPrintLayout;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final TextView pageIndicatorTv;

  @NonNull
  public final ViewPager previewPage;

  private ActivityScanpreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeScan, @NonNull TextView continueScan, @NonNull ImageView delete,
      @NonNull ImageView delete1, @NonNull LinearLayout dlPrintLayout,
      @NonNull LinearLayout linear2, @NonNull TextView pageIndicatorTv,
      @NonNull ViewPager previewPage) {
    this.rootView = rootView;
    this.completeScan = completeScan;
    this.continueScan = continueScan;
    this.delete = delete;
    this.delete1 = delete1;
    this.dlPrintLayout = dlPrintLayout;
    this.linear2 = linear2;
    this.pageIndicatorTv = pageIndicatorTv;
    this.previewPage = previewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params here. Attaching happens below, and only when the flag is
    // set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_scanpreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanpreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a break id names the view that was missing.
    // For example, if delete1 is absent, delete1's resource name is reported, and linear2,
    // page_indicator_tv and preview_page are never checked.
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

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete1;
      ImageView delete1 = ViewBindings.findChildViewById(rootView, id);
      if (delete1 == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below rootView, not the
      // root itself. A root that is not a LinearLayout fails here with ClassCastException instead
      // of the missing-view error.
      LinearLayout dlPrintLayout = (LinearLayout) rootView;

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.page_indicator_tv;
      TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorTv == null) {
        break missingId;
      }

      id = R.id.preview_page;
      ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPage == null) {
        break missingId;
      }

      // The constructor is positional. completeScan, continueScan and pageIndicatorTv share a
      // type, as do delete and delete1, so a swapped argument would still compile.
      return new ActivityScanpreviewBinding((LinearLayout) rootView, completeScan, continueScan,
          delete, delete1, dlPrintLayout, linear2, pageIndicatorTv, previewPage);
    }
    // getResourceName returns a package:type/entry string, so the message names the exact id entry
    // that stopped the bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
