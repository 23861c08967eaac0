/*
 * Binds the activity_successful layout: four required children plus the LinearLayout root, which
 * is exposed both by getRoot and as dlPrintLayout. inflate creates the tree and calls bind, which
 * looks up the children in order and throws on the first missing one.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;

public final class ActivitySuccessfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeScan;

  @NonNull
  public final TextView continueScan;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout dlPrintLayout;

  @NonNull
  public final TextView pageIndicatorTv;

  @NonNull
  public final ViewPager previewPage;

  private ActivitySuccessfulBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeScan, @NonNull TextView continueScan,
      @NonNull LinearLayout dlPrintLayout, @NonNull TextView pageIndicatorTv,
      @NonNull ViewPager previewPage) {
    this.rootView = rootView;
    this.completeScan = completeScan;
    this.continueScan = continueScan;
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
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_successful, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfulBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so the exception below names the view that broke out
    // of this block. The root is taken directly rather than looked up, so it can never be the
    // cause of that exception.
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

      // The root layout itself is bound as dlPrintLayout
      LinearLayout dlPrintLayout = (LinearLayout) rootView;

      id = com.mg.mobileapp.R.id.page_indicator_tv;
      TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorTv == null) {
        break missingId;
      }

      id = R.id.preview_page;
      // findChildViewById is generic, so if a view of another class carries this id, the
      // assignment fails with ClassCastException instead of reaching the null check.
      ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPage == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as dlPrintLayout.
      return new ActivitySuccessfulBinding((LinearLayout) rootView, completeScan, continueScan,
          dlPrintLayout, pageIndicatorTv, previewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
