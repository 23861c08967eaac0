/*
 * Binds activity_search_device_other_help: a LinearLayout root holding an ImageView, two nested
 * LinearLayouts, four TextViews, a Button and an included title bar. The title bar is wrapped in
 * an ActivityTitleBinding so its own children stay reachable. Both inflate overloads end in bind.
 * bind resolves the nine ids in a fixed order and stops at the first one absent, throwing
 * NullPointerException with that id's resource name.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivitySearchDeviceOtherHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout lyThird;

  @NonNull
  public final TextView tipText;

  /**
   * Nested binding built from the view under R.id.title_bar, so callers reach the bar's children
   * through it.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final Button tvIxteMex;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final LinearLayout tvTips;

  private ActivitySearchDeviceOtherHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout lyThird, @NonNull TextView tipText,
      @NonNull ActivityTitleBinding titleBar, @NonNull Button tvIxteMex,
      @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull LinearLayout tvTips) {
    this.rootView = rootView;
    this.background = background;
    this.lyThird = lyThird;
    this.tipText = tipText;
    this.titleBar = titleBar;
    this.tvIxteMex = tvIxteMex;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceOtherHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceOtherHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent directly. The manual addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_device_other_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceOtherHelpBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // both tipText and tv_tips absent, tipText is reported and the later lookups never run.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ly_third;
      LinearLayout lyThird = ViewBindings.findChildViewById(rootView, id);
      if (lyThird == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because ActivityTitleBinding.bind takes the included root and
      // types its children itself.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before tv_ixteMex and the tip views are checked, so a nested binding can exist even
      // when the outer bind later throws.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      id = R.id.tv_ixteMex;
      Button tvIxteMex = ViewBindings.findChildViewById(rootView, id);
      if (tvIxteMex == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      LinearLayout tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The constructor takes its arguments by position. lyThird and tvTips are both
      // LinearLayouts, and tipText, tvTip, tvTip1 and tvTip2 are all TextViews, so a reordering of
      // same-typed arguments compiles unnoticed.
      return new ActivitySearchDeviceOtherHelpBinding((LinearLayout) rootView, background, lyThird,
          tipText, binding_titleBar, tvIxteMex, tvTip, tvTip1, tvTip2, tvTips);
    }
    // id still holds the last assignment made before the break, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
