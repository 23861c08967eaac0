/*
 * Binds activity_searchdevicenresult_null: a LinearLayout root, exposed also as tip, with two
 * ImageViews, a TextView, two Buttons and a nested LinearLayout. Both inflate overloads end in
 * bind, which looks up six children by id in order and casts the root. Any missing child stops the
 * bind with a NullPointerException naming its id.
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

public final class ActivitySearchdevicenresultNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView line;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout tip;

  @NonNull
  public final TextView tvFunction1;

  @NonNull
  public final Button tvScan;

  @NonNull
  public final Button tvIxteMex;

  @NonNull
  public final LinearLayout tvTips;

  private ActivitySearchdevicenresultNullBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull ImageView line, @NonNull LinearLayout tip,
      @NonNull TextView tvFunction1, @NonNull Button tvScan, @NonNull Button tvIxteMex,
      @NonNull LinearLayout tvTips) {
    this.rootView = rootView;
    this.background = background;
    this.line = line;
    this.tip = tip;
    this.tvFunction1 = tvFunction1;
    this.tvScan = tvScan;
    this.tvIxteMex = tvIxteMex;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchdevicenresultNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchdevicenresultNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_searchdevicenresult_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchdevicenresultNullBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break leaves id naming the missing view. If background and
    // tv_tips are both missing, only background is reported.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Cast rather than searched, since findChildViewById does not match rootView itself. This
      // step sets no id, and a root of another type throws ClassCastException here.
      LinearLayout tip = (LinearLayout) rootView;

      id = R.id.tv_function1;
      TextView tvFunction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction1 == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      Button tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_ixteMex;
      Button tvIxteMex = ViewBindings.findChildViewById(rootView, id);
      if (tvIxteMex == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      LinearLayout tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // background and line are both ImageViews, and tvScan and tvIxteMex are both Buttons.
      // Swapping either pair compiles but binds the wrong views.
      return new ActivitySearchdevicenresultNullBinding((LinearLayout) rootView, background, line,
          tip, tvFunction1, tvScan, tvIxteMex, tvTips);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
