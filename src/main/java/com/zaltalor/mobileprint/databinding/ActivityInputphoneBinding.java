/*
 * Binds the activity_inputphone layout to three typed views under a LinearLayout root: a
 * RelativeLayout delect, a TextView phone and an ImageView tianjiachuanzhen. inflate creates the
 * tree and hands it to bind. bind checks the three views in that order and throws a
 * NullPointerException naming the first one not found; otherwise the private constructor stores
 * them.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityInputphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a RelativeLayout; the view under this id must be that class, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout delect;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView tianjiachuanzhen;

  /**
   * Only bind constructs instances, so all three view fields are non-null once an object exists.
   */
  private ActivityInputphoneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout delect, @NonNull TextView phone,
      @NonNull ImageView tianjiachuanzhen) {
    this.rootView = rootView;
    this.delect = delect;
    this.phone = phone;
    this.tianjiachuanzhen = tianjiachuanzhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inputphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputphoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a failed lookup leaves it naming the view that was
      // absent.
      id = com.mg.mobileapp.R.id.delect;
      RelativeLayout delect = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.delect);
      if (delect == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, com.mg.mobileapp.R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tianjiachuanzhen;
      ImageView tianjiachuanzhen = ViewBindings.findChildViewById(rootView,
          com.mg.mobileapp.R.id.tianjiachuanzhen);
      if (tianjiachuanzhen == null) {
        break missingId;
      }

      return new ActivityInputphoneBinding((LinearLayout) rootView, delect, phone,
          tianjiachuanzhen);
    }
    // Example: if phone is missing, delect was found, id holds phone's id, and tianjiachuanzhen is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
