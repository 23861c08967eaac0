/*
 * Binds the item_home_page_new_ui layout with the same fields, lookup order and failure handling
 * as ItemHomePageBinding: a RelativeLayout root with two ImageViews, a LinearLayout and a TextView
 * below it. The root is reused as itemRecycler. inflate builds the tree and calls bind, which
 * throws naming the first missing id.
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

public final class ItemHomePageNewUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deletIv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout itemRecycler;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView titleName;

  private ItemHomePageNewUiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deletIv,
      @NonNull ImageView img, @NonNull RelativeLayout itemRecycler,
      @NonNull LinearLayout llLayout, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.deletIv = deletIv;
    this.img = img;
    this.itemRecycler = itemRecycler;
    this.llLayout = llLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, which bind casts to RelativeLayout. Attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_page_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageNewUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delet_iv;
      ImageView deletIv = ViewBindings.findChildViewById(rootView, id);
      if (deletIv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Taken straight from the root, not looked up, because the child search would not match the
      // root. This step therefore needs no null check and leaves id unchanged.
      RelativeLayout itemRecycler = (RelativeLayout) rootView;

      id = DirectOffice.R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new ItemHomePageNewUiBinding((RelativeLayout) rootView, deletIv, img, itemRecycler,
          llLayout, titleName);
    }
    // Example: deletIv, img and ll_layout are found but titleName is missing. The id assigned just
    // before the titleName lookup survives the break and becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
