/*
 * Binds the activity_scan_picture layout. inflate builds the view tree, and bind looks up nine
 * required descendants (four text views, a GridView, a Button and three container layouts) before
 * constructing the binding through its private constructor. The first id whose lookup comes back
 * null ends bind with a NullPointerException carrying that id's resource name, so partly bound
 * instances never exist. The root must be a LinearLayout for the final cast.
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

public final class ActivityScanPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allPic;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView editor;

  /**
   * Nothing in this class sets an adapter on the grid, so it shows no items until a user of the
   * binding assigns one.
   */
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

  private ActivityScanPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView allPic,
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
  public static ActivityScanPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent only supplies layout params, and
    // the add below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPictureBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Checks run in the order below and stop at the first null, so if editor and preview_btn are
    // both absent, the message names editor.
    missingId: {
      id = R.id.all_pic;
      TextView allPic = ViewBindings.findChildViewById(rootView, id);
      if (allPic == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.editor;
      TextView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.gv_content;
      // The generic lookup is cast to GridView at this assignment, so a view with this id but
      // another class throws ClassCastException rather than the missing-view exception.
      GridView gvContent = ViewBindings.findChildViewById(rootView, id);
      if (gvContent == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      Button previewBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tv_pictureNum;
      TextView tvPictureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNum == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityScanPictureBinding((LinearLayout) rootView, allPic, complete, editor,
          gvContent, line1, linear, previewBtn, relative, tvPictureNum);
    }
    // getResourceName gives the package:type/entry form, so a missing gv_content appears as a name
    // ending in :id/gv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
