/*
 * Binds the common-problem layout's LinearLayout root and its single ListView. inflate loads
 * R.layout.activity_commonproblem and hands the tree to bind. bind looks up the list and throws
 * NullPointerException naming lv_CommonTrouble if it is absent.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityCommonproblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvCommonTrouble;

  private ActivityCommonproblemBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvCommonTrouble) {
    this.rootView = rootView;
    this.lvCommonTrouble = lvCommonTrouble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonproblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches with addView only when asked, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityCommonproblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commonproblem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonproblemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lv_CommonTrouble;
      ListView lvCommonTrouble = ViewBindings.findChildViewById(rootView, id);
      if (lvCommonTrouble == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens after the lookup, so a wrong root type surfaces
      // here as ClassCastException rather than as the missing-view message.
      return new ActivityCommonproblemBinding((LinearLayout) rootView, lvCommonTrouble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
