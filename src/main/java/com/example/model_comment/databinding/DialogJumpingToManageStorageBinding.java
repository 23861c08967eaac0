/*
 * Wraps the dialog_jumping_to_manage_storage layout, whose root must be a LinearLayout and which
 * binds no child views. Callers either inflate the layout with one of the inflate overloads or
 * pass an already inflated root to bind, which only null-checks and casts it.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.model_comment.R;

public final class DialogJumpingToManageStorageBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it to both constructor slots.
   */
  public final LinearLayout dialogFrameFlash;

  private DialogJumpingToManageStorageBinding(LinearLayout rootView,
      LinearLayout dialogFrameFlash) {
    this.rootView = rootView;
    this.dialogFrameFlash = dialogFrameFlash;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogJumpingToManageStorageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false and the view is added with addView afterwards, so parent
   * must be non-null whenever attachToParent is true.
   */
  public static DialogJumpingToManageStorageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jumping_to_manage_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogJumpingToManageStorageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout dialogFrameFlash = (LinearLayout) rootView;

    return new DialogJumpingToManageStorageBinding((LinearLayout) rootView, dialogFrameFlash);
  }
}
