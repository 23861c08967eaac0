/*
 * Binds the item_home_list layout, a LinearLayout root with an ImageView, a nested LinearLayout
 * and a TextView, all required. Each inflate overload produces the tree and defers to bind. bind
 * checks the three ids in order and throws a NullPointerException naming the first absent one.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout itemRecycler;

  @NonNull
  public final TextView titleName;

  private ItemHomeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout itemRecycler, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.img = img;
    this.itemRecycler = itemRecycler;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the inflated root. The addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_recycler;
      LinearLayout itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when img, item_recycler and titleName are all found. The cast requires the
      // root to be a LinearLayout.
      return new ItemHomeListBinding((LinearLayout) rootView, img, itemRecycler, titleName);
    }
    // Example: if img is found but item_recycler is not, id still holds the item_recycler id here.
    // getResourceName then yields its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
