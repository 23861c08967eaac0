/*
 * Gives typed access to two views of the activity_historydetail layout, a ViewPager and a
 * TextView, held under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks the two views up in order and throws a NullPointerException naming the first missing
 * id; otherwise it constructs the binding.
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

public final class ActivityHistorydetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager previewPage;

  @NonNull
  public final TextView tvNumb;

  /**
   * Private, so every instance comes from bind with both views already checked to be non-null.
   */
  private ActivityHistorydetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager previewPage, @NonNull TextView tvNumb) {
    this.rootView = rootView;
    this.previewPage = previewPage;
    this.tvNumb = tvNumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorydetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs afterwards, and only when
    // requested, so parent may be null only if attachToParent is false.
    View root = inflater.inflate(R.layout.activity_historydetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorydetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // previewPage is checked first, so if both views are absent the message names preview_page.
      id = R.id.preview_page;
      ViewPager previewPage = ViewBindings.findChildViewById(rootView, R.id.preview_page);
      if (previewPage == null) {
        break missingId;
      }

      id = R.id.tv_numb;
      TextView tvNumb = ViewBindings.findChildViewById(rootView, R.id.tv_numb);
      if (tvNumb == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown instead of the NullPointerException below.
      return new ActivityHistorydetailBinding((LinearLayout) rootView, previewPage, tvNumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
