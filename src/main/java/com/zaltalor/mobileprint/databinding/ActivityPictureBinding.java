/*
 * Binds R.layout.activity_picture, holding the root LinearLayout and nine descendant views: text
 * views, a GridView, nested layouts and a Button. inflate builds the tree and passes it to bind.
 * bind searches for each view by ID in declaration order and constructs the binding only when all
 * nine are found. Otherwise it throws with the resource name of the first missing ID.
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

@SuppressWarnings("UnusedDeclaration")
public final class ActivityPictureBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvPictureNum;

  private ActivityPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView allPic,
      @NonNull TextView complete, @NonNull TextView editor, @NonNull GridView gvContent,
      @NonNull LinearLayout line1, @NonNull LinearLayout linear, @NonNull Button previewBtn,
      @NonNull RelativeLayout relative, @NonNull TextView tvPictureNum) {
    this.rootView = rootView;
    this.allPic = allPic;
    this.complete = complete;
    this.editor = editor;
    this.gvContent = gvContent;
    this.line1 = line1;
    this.linear = linear;
    this.previewBtn = previewBtn;
    this.relative = relative;
    this.tvPictureNum = tvPictureNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent only provides layout parameters.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores the ID before searching, so breaking out leaves id at the failed view. With
    // all_pic and complete present but editor absent, the exception names editor, and gv_content
    // onward is never checked.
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

      // IDs here come from camera.R and, elsewhere, from com.mg.mobileapp.R or this module's R.
      // The lookup is by numeric value, so it finds the view only when that value matches an ID in
      // the inflated tree.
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

      id = R.id.tv_pictureNum;
      TextView tvPictureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNum == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the inflated layout has a
      // different root type.
      return new ActivityPictureBinding((LinearLayout) rootView, allPic, complete, editor,
          gvContent, line1, linear, previewBtn, relative, tvPictureNum);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_pictureNum yields a
    // message ending in ":id/tv_pictureNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
