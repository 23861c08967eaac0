/*
 * Wraps the dialog_with_one_button_layout layout: a LinearLayout root with one Button and two
 * TextViews. The inflate overloads create the tree and pass it to bind, which resolves the button
 * first and then both text views, throwing on the first missing one. The resulting fields never
 * change after construction.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

public final class DialogWithOneButtonLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button dialogGotIt;

  public final TextView dialogTittleTextView;

  public final TextView tvDialogContent;

  private DialogWithOneButtonLayoutBinding(LinearLayout rootView, Button dialogGotIt,
      TextView dialogTittleTextView, TextView tvDialogContent) {
    this.rootView = rootView;
    this.dialogGotIt = dialogGotIt;
    this.dialogTittleTextView = dialogTittleTextView;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the XML root's layout_ attributes have no container to
   * apply to.
   */
  public static DialogWithOneButtonLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since addView is called on it
   * directly.
   */
  public static DialogWithOneButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_one_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWithOneButtonLayoutBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.dialog_got_it;
      Button dialogGotIt = ViewBindings.findChildViewById(rootView, id);
      if (dialogGotIt == null) {
        break missingId;
      }

      id = R.id.dialog_tittle_textView;
      TextView dialogTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTittleTextView == null) {
        break missingId;
      }

      // Last lookup: getting past it means all three views exist, and the return below is the only
      // normal exit from the block.
      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      return new DialogWithOneButtonLayoutBinding((LinearLayout) rootView, dialogGotIt,
          dialogTittleTextView, tvDialogContent);
    }
    // id here is whichever of the three IDs failed, converted to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
