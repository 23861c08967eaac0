/*
 * Wraps the dialog_loading layout, which holds an OilTableLine2 view and a title TextView under a
 * LinearLayout root. bind casts the root first, then looks up the two children by ID and throws if
 * either is missing. inflate builds the tree and passes it to bind.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

import widget.OilTableLine2;

public final class DialogLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so no ID lookup is needed for it.
   */
  public final LinearLayout dialogLoadingRootLayout;

  public final OilTableLine2 otlView;

  public final TextView tvTitle;

  private DialogLoadingBinding(LinearLayout rootView, LinearLayout dialogLoadingRootLayout,
      OilTableLine2 otlView, TextView tvTitle) {
    this.rootView = rootView;
    this.dialogLoadingRootLayout = dialogLoadingRootLayout;
    this.otlView = otlView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly
   * after inflation.
   */
  public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing child can be reported.
      LinearLayout dialogLoadingRootLayout = (LinearLayout) rootView;

      id = R.id.otl_view;
      OilTableLine2 otlView = ViewBindings.findChildViewById(rootView, id);
      if (otlView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, dialogLoadingRootLayout, otlView,
          tvTitle);
    }
    // id holds either R.id.otl_view or R.id.tv_title here, depending on which lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
