/*
 * Binds the item_history_detail layout, a RelativeLayout root holding a PaperLayout and two
 * ImageViews, all required. inflate creates the tree and passes it to bind. bind fetches the three
 * children by id in order and either returns the holder or throws with the resource name of the
 * first one missing.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.picture.activity.printFunc.adapter.PaperLayout;

public final class ItemHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PaperLayout itemPaperContent;

  @NonNull
  public final ImageView itemPaperContentImage;

  @NonNull
  public final ImageView select;

  private ItemHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PaperLayout itemPaperContent, @NonNull ImageView itemPaperContentImage,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.itemPaperContent = itemPaperContent;
    this.itemPaperContentImage = itemPaperContentImage;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the inflated root, not the parent, reaches bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_paper_content;
      // findChildViewById is generic, so its result is assigned as PaperLayout without a written
      // cast. If the view with this id is of another class, a ClassCastException is thrown here
      // rather than the missing-id exception.
      PaperLayout itemPaperContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPaperContent == null) {
        break missingId;
      }

      id = R.id.item_paper_content_image;
      ImageView itemPaperContentImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPaperContentImage == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ItemHistoryDetailBinding((RelativeLayout) rootView, itemPaperContent,
          itemPaperContentImage, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
