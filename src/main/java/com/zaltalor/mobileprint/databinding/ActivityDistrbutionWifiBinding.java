/*
 * Binds the Wi-Fi distribution layout, whose root is a ConstraintLayout, to a list, a tip text and
 * a nested title-bar binding. bind looks up the list, then the included title-bar view, which it
 * wraps with ActivityTitleBinding.bind, then the tip text. inflate feeds a freshly inflated root
 * into the same path.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityDistrbutionWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainList;

  /**
   * A nested binding built from the view found under title_bar, so the title bar's children are
   * reached through that object rather than through fields of this class.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final TextView tvTip;

  private ActivityDistrbutionWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainList, @NonNull ActivityTitleBinding titleBar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistrbutionWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistrbutionWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; addView attaches it afterwards only on request,
    // and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_distrbution_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistrbutionWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.title_bar;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by ActivityTitleBinding.bind on the next line, and any exception from that call
      // propagates out of this bind unchanged.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      // Checked after the title bar is bound, so when tv_tip is absent the nested binding has
      // already been built and is dropped along with the exception.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root has another
      // type.
      return new ActivityDistrbutionWifiBinding((ConstraintLayout) rootView, mainList,
          binding_titleBar, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
