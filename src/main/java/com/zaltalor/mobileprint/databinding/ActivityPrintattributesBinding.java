/*
 * Ties the activity_printattributes layout to typed view references. inflate builds the view tree
 * from that resource and passes its root to bind. bind looks up each required descendant by
 * resource id, and only after all fourteen are found does it build an instance through the private
 * constructor. A missing descendant ends bind with a NullPointerException naming the first absent
 * id, so a partly filled instance never exists. The root must be a LinearLayout, because bind
 * casts it before constructing.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

/**
 * Every public field is non-null by the time a caller sees an instance, because the private
 * constructor is reached only from bind, after each lookup has passed its null check.
 */
public final class ActivityPrintattributesBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which returns it typed as LinearLayout rather than as
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final ImageView allTextImg;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final ImageView gouxuan1;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear6;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final ImageView oneTextImg;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final ImageView selectTextImg;

  private ActivityPrintattributesBinding(@NonNull LinearLayout rootView, @NonNull TextView allText,
      @NonNull ImageView allTextImg, @NonNull EditText edit1, @NonNull EditText edit2,
      @NonNull ImageView gouxuan1, @NonNull LinearLayout linear, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull LinearLayout linear6,
      @NonNull TextView oneText, @NonNull ImageView oneTextImg, @NonNull TextView selectText,
      @NonNull ImageView selectTextImg) {
    this.rootView = rootView;
    this.allText = allText;
    this.allTextImg = allTextImg;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.gouxuan1 = gouxuan1;
    this.linear = linear;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear6 = linear6;
    this.oneText = oneText;
    this.oneTextImg = oneTextImg;
    this.selectText = selectText;
    this.selectTextImg = selectTextImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityPrintattributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * by addView.
   */
  @NonNull
  public static ActivityPrintattributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses a non-null parent only to build
    // matching layout params, and the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_printattributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing, the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrintattributesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Checks run in the order below and stop at the first null, so if edit1 and linear2 are both
    // absent, the message names only edit1.
    missingId: {
      id = R.id.allText;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view with this id but another class therefore throws ClassCastException here
      // instead of producing the missing-view message.
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.allTextImg;
      ImageView allTextImg = ViewBindings.findChildViewById(rootView, id);
      if (allTextImg == null) {
        break missingId;
      }

      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.gouxuan1;
      ImageView gouxuan1 = ViewBindings.findChildViewById(rootView, id);
      if (gouxuan1 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear6;
      LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      id = R.id.oneText;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.oneTextImg;
      ImageView oneTextImg = ViewBindings.findChildViewById(rootView, id);
      if (oneTextImg == null) {
        break missingId;
      }

      id = R.id.selectText;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.selectTextImg;
      ImageView selectTextImg = ViewBindings.findChildViewById(rootView, id);
      if (selectTextImg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPrintattributesBinding((LinearLayout) rootView, allText, allTextImg, edit1,
          edit2, gouxuan1, linear, linear1, linear2, linear3, linear6, oneText, oneTextImg,
          selectText, selectTextImg);
    }
    // getResourceName gives the package:type/entry form, so a missing edit1 appears in the message
    // as a name ending in :id/edit1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
