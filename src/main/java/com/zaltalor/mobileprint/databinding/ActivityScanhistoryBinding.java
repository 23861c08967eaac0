/*
 * Binds the activity_scanhistory layout, whose fields are all LinearLayouts. inflate builds the
 * tree, and bind finds linear3, linear4, linear5 and linear6 under the root by id, throwing a
 * NullPointerException that names the first one absent. linear30 is not looked up: it is the root
 * view itself, so it and getRoot return one object.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityScanhistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear3;

  /**
   * Same object as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout linear30;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout linear6;

  private ActivityScanhistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linear30, @NonNull LinearLayout linear4, @NonNull LinearLayout linear5,
      @NonNull LinearLayout linear6) {
    this.rootView = rootView;
    this.linear3 = linear3;
    this.linear30 = linear30;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.linear6 = linear6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the add below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanhistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first null, so if linear4 and linear6 are both absent, only linear4 is
    // named.
    missingId: {
      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      // A cast of the root, so no break can happen here; id keeps linear3's value until the next
      // step replaces it.
      LinearLayout linear30 = (LinearLayout) rootView;

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.linear6;
      LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as linear30.
      return new ActivityScanhistoryBinding((LinearLayout) rootView, linear3, linear30, linear4,
          linear5, linear6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
