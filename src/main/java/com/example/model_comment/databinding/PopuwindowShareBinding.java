/*
 * Gives typed access to the popuwindow_share layout: a LinearLayout root and four TextViews that
 * must all be present. Both inflate overloads end in bind. bind looks each TextView up by ID under
 * the root and builds the binding only when all four are found. The fields are final and set once
 * in the private constructor, so a binding keeps referring to the views of the tree it was built
 * from.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

public final class PopuwindowShareBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaveToAlbum;

  @NonNull
  public final TextView tvShareWithPDF;

  @NonNull
  public final TextView tvShareWithPictures;

  private PopuwindowShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSaveToAlbum, @NonNull TextView tvShareWithPDF,
      @NonNull TextView tvShareWithPictures) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvShareWithPDF = tvShareWithPDF;
    this.tvShareWithPictures = tvShareWithPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but returns the
    // layout's own root rather than parent, which is what bind must receive; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.popuwindow_share, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the first ID
    // not found, checked in the order tv_Cancel, tv_SaveToAlbum, tv_ShareWithPDF,
    // tv_ShareWithPictures.
    missingId: {
      id = R.id.tv_Cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_SaveToAlbum;
      TextView tvSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.tv_ShareWithPDF;
      TextView tvShareWithPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWithPDF == null) {
        break missingId;
      }

      id = R.id.tv_ShareWithPictures;
      TextView tvShareWithPictures = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWithPictures == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      return new PopuwindowShareBinding((LinearLayout) rootView, tvCancel, tvSaveToAlbum,
          tvShareWithPDF, tvShareWithPictures);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
