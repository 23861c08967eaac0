/*
 * Binds the item_document layout, a LinearLayout root with seven required descendants: two
 * ImageViews, two nested LinearLayouts and three TextViews. inflate creates the view tree and
 * hands it to bind. bind resolves each id in a fixed order and stops at the first one not found,
 * so the constructor only ever receives non-null views.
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

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectfileno;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  private ItemDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout linear1, @NonNull LinearLayout llLayout, @NonNull TextView name,
      @NonNull ImageView selectfileno, @NonNull TextView size, @NonNull TextView time) {
    this.rootView = rootView;
    this.img = img;
    this.linear1 = linear1;
    this.llLayout = llLayout;
    this.name = name;
    this.selectfileno = selectfileno;
    this.size = size;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent. The manual
    // addView below does the attaching. A true attachToParent with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it still holds the id that failed.
    // The exception message below depends on this.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = DirectOffice.R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = DirectOffice.R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = DirectOffice.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectfileno;
      ImageView selectfileno = ViewBindings.findChildViewById(rootView, id);
      if (selectfileno == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes bind was given a LinearLayout root. Any other root type throws
      // ClassCastException here instead of returning.
      return new ItemDocumentBinding((LinearLayout) rootView, img, linear1, llLayout, name,
          selectfileno, size, time);
    }
    // Example: if img, linear1 and ll_layout are found but name is not, control breaks out with id
    // equal to the name id. getResourceName then returns a string of the form package:id/name, and
    // the NullPointerException message ends with that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
