/*
 * Binds the activity_printfunc layout. inflate builds the view tree, and bind collects a text
 * view, two image views, a page indicator text and a ViewPager from under the root, throwing a
 * NullPointerException named after the first missing id. dlPrintLayout is not looked up at all:
 * bind takes it from the root itself, so it and getRoot refer to one LinearLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.zaltalor.mobileprint.R;

public final class ActivityPrintfuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayinXuanxiang;

  /**
   * Same object as rootView; changes made through either reference affect the one root view.
   */
  @NonNull
  public final LinearLayout dlPrintLayout;

  @NonNull
  public final ImageView imgHor;

  @NonNull
  public final ImageView imgHor1;

  @NonNull
  public final TextView pageIndicatorTv;

  @NonNull
  public final ViewPager previewPage;

  private ActivityPrintfuncBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayinXuanxiang, @NonNull LinearLayout dlPrintLayout,
      @NonNull ImageView imgHor, @NonNull ImageView imgHor1, @NonNull TextView pageIndicatorTv,
      @NonNull ViewPager previewPage) {
    this.rootView = rootView;
    this.dayinXuanxiang = dayinXuanxiang;
    this.dlPrintLayout = dlPrintLayout;
    this.imgHor = imgHor;
    this.imgHor1 = imgHor1;
    this.pageIndicatorTv = pageIndicatorTv;
    this.previewPage = previewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintfuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintfuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_printfunc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintfuncBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first null, so if img_hor and preview_page are both absent, only img_hor
    // is reported.
    missingId: {
      id = R.id.dayin_xuanxiang;
      TextView dayinXuanxiang = ViewBindings.findChildViewById(rootView, id);
      if (dayinXuanxiang == null) {
        break missingId;
      }

      // Taken by casting the root rather than by id lookup, so this step can never leave the
      // block. id still holds dayin_xuanxiang's value here, and the next step overwrites it before
      // any later break can read it.
      LinearLayout dlPrintLayout = (LinearLayout) rootView;

      id = R.id.img_hor;
      ImageView imgHor = ViewBindings.findChildViewById(rootView, id);
      if (imgHor == null) {
        break missingId;
      }

      id = R.id.img_hor1;
      ImageView imgHor1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHor1 == null) {
        break missingId;
      }

      id = R.id.page_indicator_tv;
      TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorTv == null) {
        break missingId;
      }

      id = R.id.preview_page;
      ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPage == null) {
        break missingId;
      }

      // rootView and dlPrintLayout are passed the same cast root, so both constructor arguments
      // point at one view.
      return new ActivityPrintfuncBinding((LinearLayout) rootView, dayinXuanxiang, dlPrintLayout,
          imgHor, imgHor1, pageIndicatorTv, previewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
