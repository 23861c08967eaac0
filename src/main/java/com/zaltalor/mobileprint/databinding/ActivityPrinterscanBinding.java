/*
 * Binds the activity_printerscan layout to typed fields. inflate builds the tree from that
 * resource, and bind looks up nine required descendants: five LiShiLineWrapLayout views alongside
 * text, image and layout views. Only when every lookup succeeds does bind call the private
 * constructor, so an instance never holds a null field. Otherwise bind throws a
 * NullPointerException with the resource name of the first missing id. The root is cast to
 * LinearLayout, so the layout's top element must be one.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.printerScan.view.LiShiLineWrapLayout;

public final class ActivityPrinterscanBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout, which is the same object bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiShiLineWrapLayout fileType;

  @NonNull
  public final LiShiLineWrapLayout mode;

  @NonNull
  public final LiShiLineWrapLayout paper;

  @NonNull
  public final TextView printName;

  @NonNull
  public final LinearLayout printNameLin;

  @NonNull
  public final LiShiLineWrapLayout resolution;

  @NonNull
  public final TextView scanHistroy;

  @NonNull
  public final LiShiLineWrapLayout scanType;

  @NonNull
  public final ImageView tixing;

  private ActivityPrinterscanBinding(@NonNull LinearLayout rootView,
      @NonNull LiShiLineWrapLayout fileType, @NonNull LiShiLineWrapLayout mode,
      @NonNull LiShiLineWrapLayout paper, @NonNull TextView printName,
      @NonNull LinearLayout printNameLin, @NonNull LiShiLineWrapLayout resolution,
      @NonNull TextView scanHistroy, @NonNull LiShiLineWrapLayout scanType,
      @NonNull ImageView tixing) {
    this.rootView = rootView;
    this.fileType = fileType;
    this.mode = mode;
    this.paper = paper;
    this.printName = printName;
    this.printNameLin = printNameLin;
    this.resolution = resolution;
    this.scanHistroy = scanHistroy;
    this.scanType = scanType;
    this.tixing = tixing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only shapes the layout params,
    // and the add below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_printerscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterscanBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Checks follow the order below and stop at the first null, so if mode and tixing are both
    // absent, the message names mode.
    missingId: {
      id = R.id.file_type;
      // findChildViewById's result is cast to LiShiLineWrapLayout at this assignment, so a view
      // with this id but another class throws ClassCastException here, not the missing-view
      // exception.
      LiShiLineWrapLayout fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.mode;
      LiShiLineWrapLayout mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.paper;
      LiShiLineWrapLayout paper = ViewBindings.findChildViewById(rootView, id);
      if (paper == null) {
        break missingId;
      }

      id = R.id.printName;
      TextView printName = ViewBindings.findChildViewById(rootView, id);
      if (printName == null) {
        break missingId;
      }

      id = R.id.printNameLin;
      LinearLayout printNameLin = ViewBindings.findChildViewById(rootView, id);
      if (printNameLin == null) {
        break missingId;
      }

      id = R.id.resolution;
      LiShiLineWrapLayout resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.scan_histroy;
      TextView scanHistroy = ViewBindings.findChildViewById(rootView, id);
      if (scanHistroy == null) {
        break missingId;
      }

      id = R.id.scan_type;
      LiShiLineWrapLayout scanType = ViewBindings.findChildViewById(rootView, id);
      if (scanType == null) {
        break missingId;
      }

      id = R.id.tixing;
      ImageView tixing = ViewBindings.findChildViewById(rootView, id);
      if (tixing == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityPrinterscanBinding((LinearLayout) rootView, fileType, mode, paper,
          printName, printNameLin, resolution, scanHistroy, scanType, tixing);
    }
    // getResourceName yields the package:type/entry form, so the message ends in :id/ and the
    // failing id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
