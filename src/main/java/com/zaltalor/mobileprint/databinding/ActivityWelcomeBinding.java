/*
 * Binds the activity_welcome layout, whose ConstraintLayout root contains a NoSlideViewPager that
 * bind requires. Both inflate overloads end in bind. The root is exposed twice: through getRoot
 * and through welcomeLinearLayout.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

import viewPager.NoSlideViewPager;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoSlideViewPager vpContent;

  /**
   * The same object as rootView. bind sets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout welcomeLinearLayout;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoSlideViewPager vpContent, @NonNull ConstraintLayout welcomeLinearLayout) {
    this.rootView = rootView;
    this.vpContent = vpContent;
    this.welcomeLinearLayout = welcomeLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out to report its id.
    int id;
    missingId: {
      // This is the only lookup that can fail, so it is the only id the error path can ever
      // report.
      id = com.mg.mobileapp.R.id.vpContent;
      NoSlideViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Cast rather than looked up, so this step cannot trigger the missing-view error. A root of
      // another type throws ClassCastException instead.
      ConstraintLayout welcomeLinearLayout = (ConstraintLayout) rootView;

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, vpContent,
          welcomeLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
