/*
 * Wraps the dialog_permissions_tips layout, whose root is a ConstraintLayout rather than a
 * LinearLayout and holds three TextViews, a FrameLayout and two LinearLayouts. inflate produces
 * the tree, and bind pulls the six children out by ID, failing on the first missing one, before
 * wrapping them in the binding. getRoot then returns the ConstraintLayout.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

public final class DialogPermissionsTipsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the covariant return of getRoot gives callers that type without
   * a cast.
   */
  private final ConstraintLayout rootView;

  public final TextView cancel;

  public final FrameLayout flLayout;

  public final LinearLayout linear2;

  public final LinearLayout llLayout;

  public final TextView submit;

  public final TextView tvTitle;

  private DialogPermissionsTipsBinding(ConstraintLayout rootView, TextView cancel,
      FrameLayout flLayout, LinearLayout linear2, LinearLayout llLayout, TextView submit,
      TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flLayout = flLayout;
    this.linear2 = linear2;
    this.llLayout = llLayout;
    this.submit = submit;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPermissionsTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters and adding to parent happens
   * separately, so a null parent with attachToParent true throws.
   */
  public static DialogPermissionsTipsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permissions_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPermissionsTipsBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // If cancel was found but fl_layout is absent, the break leaves id at R.id.fl_layout and the
      // thrown message names that ID.
      id = R.id.fl_layout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all six lookups have passed.
      return new DialogPermissionsTipsBinding((ConstraintLayout) rootView, cancel, flLayout,
          linear2, llLayout, submit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
