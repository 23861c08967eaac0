/*
 * Binds the item_document_new layout, a RelativeLayout root holding two ImageViews and three
 * TextViews that must all be present as descendants. Each inflate overload builds the tree and
 * passes it to bind. bind resolves the ids in order, breaks out on the first miss and reports it
 * through a NullPointerException carrying the resource name.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemDocumentNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDpItemDocTypeIcon;

  @NonNull
  public final ImageView ivDpItemSelect;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout llDpItem;

  @NonNull
  public final TextView tvDpItemName;

  @NonNull
  public final TextView tvDpItemSize;

  @NonNull
  public final TextView tvDpItemTime;

  private ItemDocumentNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDpItemDocTypeIcon, @NonNull ImageView ivDpItemSelect,
      @NonNull RelativeLayout llDpItem, @NonNull TextView tvDpItemName,
      @NonNull TextView tvDpItemSize, @NonNull TextView tvDpItemTime) {
    this.rootView = rootView;
    this.ivDpItemDocTypeIcon = ivDpItemDocTypeIcon;
    this.ivDpItemSelect = ivDpItemSelect;
    this.llDpItem = llDpItem;
    this.tvDpItemName = tvDpItemName;
    this.tvDpItemSize = tvDpItemSize;
    this.tvDpItemTime = tvDpItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated root. parent only supplies
    // layout params and, when attachToParent is true, must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_document_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dp_item_doc_type_icon;
      ImageView ivDpItemDocTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDpItemDocTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_dp_item_select;
      ImageView ivDpItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDpItemSelect == null) {
        break missingId;
      }

      // No lookup or null check is done for this field, because it is the root view itself.
      // findChildViewById searches only below the root, and this field can never cause a
      // missing-id failure.
      RelativeLayout llDpItem = (RelativeLayout) rootView;

      id = R.id.tv_dp_item_name;
      TextView tvDpItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvDpItemName == null) {
        break missingId;
      }

      id = R.id.tv_dp_item_size;
      TextView tvDpItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDpItemSize == null) {
        break missingId;
      }

      id = R.id.tv_dp_item_time;
      TextView tvDpItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDpItemTime == null) {
        break missingId;
      }

      return new ItemDocumentNewBinding((RelativeLayout) rootView, ivDpItemDocTypeIcon,
          ivDpItemSelect, llDpItem, tvDpItemName, tvDpItemSize, tvDpItemTime);
    }
    // Reached only through a break, with id holding the last id tried. For example, this is
    // tv_dp_item_size if the name view was found but the size view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
