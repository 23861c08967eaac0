/*
 * Binds the activity_wenhao layout, a LinearLayout root with two TextViews, to final fields. Both
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * then call bind. bind looks up the two TextViews in order and throws, naming the first one
 * missing.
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

import com.zaltalor.mobileprint.R;

public final class ActivityWenhaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the ids with underscores dropped. For example, PT_Print_ImportStepTwo_Tips
   * becomes PTPrintImportStepTwoTips.
   */
  @NonNull
  public final TextView PTPrintImportStepTwoTips;

  @NonNull
  public final TextView PTPrintInstructionDetailTips;

  private ActivityWenhaoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PTPrintImportStepTwoTips,
      @NonNull TextView PTPrintInstructionDetailTips) {
    this.rootView = rootView;
    this.PTPrintImportStepTwoTips = PTPrintImportStepTwoTips;
    this.PTPrintInstructionDetailTips = PTPrintInstructionDetailTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWenhaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWenhaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wenhao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWenhaoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its id.
    int id;
    missingId: {
      // Checked first, so if both TextViews are absent the exception names this id, not the
      // second.
      id = R.id.PT_Print_ImportStepTwo_Tips;
      TextView PTPrintImportStepTwoTips = ViewBindings.findChildViewById(rootView, id);
      if (PTPrintImportStepTwoTips == null) {
        break missingId;
      }

      id = R.id.PT_Print_InstructionDetail_Tips;
      TextView PTPrintInstructionDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (PTPrintInstructionDetailTips == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast throws ClassCastException if the
      // top element is not a LinearLayout.
      return new ActivityWenhaoBinding((LinearLayout) rootView, PTPrintImportStepTwoTips,
          PTPrintInstructionDetailTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
