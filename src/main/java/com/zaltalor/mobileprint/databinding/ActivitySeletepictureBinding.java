/*
 * Binds the activity_seletepicture layout, whose root is a LinearLayout, to typed final fields so
 * callers reach its views without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up eight required children by id, in field order, and either
 * builds the binding or throws on the first one it cannot find. getRoot returns the same root that
 * bind was given.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivitySeletepictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allPic;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView editor;

  @NonNull
  public final GridView gvContent;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final RelativeLayout relative;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null.
   */
  private ActivitySeletepictureBinding(@NonNull LinearLayout rootView, @NonNull TextView allPic,
      @NonNull TextView complete, @NonNull TextView editor, @NonNull GridView gvContent,
      @NonNull LinearLayout line1, @NonNull LinearLayout linear, @NonNull Button previewBtn,
      @NonNull RelativeLayout relative) {
    this.rootView = rootView;
    this.allPic = allPic;
    this.complete = complete;
    this.editor = editor;
    this.gvContent = gvContent;
    this.line1 = line1;
    this.linear = linear;
    this.previewBtn = previewBtn;
    this.relative = relative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeletepictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeletepictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent's type without adding the view; adding happens below only on request. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_seletepicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeletepictureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a null result breaks out of this
    // block, id names exactly the first missing view. Later views are not checked, so only one
    // missing view is reported even if several are absent.
    missingId: {
      id = com.mg.mobileapp.R.id.all_pic;
      TextView allPic = ViewBindings.findChildViewById(rootView, id);
      if (allPic == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.editor;
      TextView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.gv_content;
      GridView gvContent = ViewBindings.findChildViewById(rootView, id);
      if (gvContent == null) {
        break missingId;
      }

      id = camera.R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = camera.R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      Button previewBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewBtn == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivitySeletepictureBinding((LinearLayout) rootView, allPic, complete, editor,
          gvContent, line1, linear, previewBtn, relative);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, so a missing all_pic view is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
