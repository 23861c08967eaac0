/*
 * Binds the activity_supportbtdevices layout, exposing its LinearLayout root both through getRoot
 * and as dlPrintLayout, plus one required RecyclerView child. bind casts the root, looks up the
 * RecyclerView by id, and throws a NullPointerException naming that id if it is absent.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivitySupportbtdevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dlPrintLayout;

  /**
   * Required: if no child carries this id, bind throws instead of returning a binding.
   */
  @NonNull
  public final RecyclerView rvSupportBTDevices;

  private ActivitySupportbtdevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlPrintLayout, @NonNull RecyclerView rvSupportBTDevices) {
    this.rootView = rootView;
    this.dlPrintLayout = dlPrintLayout;
    this.rvSupportBTDevices = rvSupportBTDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportbtdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportbtdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that the root gets parent-type layout params.
    // The optional attach that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_supportbtdevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportbtdevicesBinding bind(@NonNull View rootView) {
    int id;
    // The root cast happens first, so a root that is not a LinearLayout fails with
    // ClassCastException before any id lookup.
    missingId: {
      // The root layout itself is bound as dlPrintLayout
      LinearLayout dlPrintLayout = (LinearLayout) rootView;

      id = com.mg.mobileapp.R.id.rv_supportBTDevices;
      RecyclerView rvSupportBTDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportBTDevices == null) {
        break missingId;
      }

      return new ActivitySupportbtdevicesBinding((LinearLayout) rootView, dlPrintLayout,
          rvSupportBTDevices);
    }
    // Only the RecyclerView lookup can break out of the block above, so the message always names
    // rv_supportBTDevices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
