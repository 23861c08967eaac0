/*
 * Binds the certificate-function layout to typed fields: a LinearLayout root that is also exposed
 * as dlPrintLayout, a text view, two images, a page indicator text and a ViewPager. The inflate
 * overloads load R.layout.activity_certificatefunc and delegate to bind. bind looks up five child
 * ids in order and throws, naming the first missing one.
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

public final class ActivityCertificatefuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayinXuanxiang;

  /**
   * Refers to the same object as rootView; bind assigns it without a lookup.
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

  private ActivityCertificatefuncBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCertificatefuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches with addView only when asked, before bind checks the children.
   * parent must therefore be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityCertificatefuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certificatefunc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificatefuncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dayin_xuanxiang;
      TextView dayinXuanxiang = ViewBindings.findChildViewById(rootView, id);
      if (dayinXuanxiang == null) {
        break missingId;
      }

      // The root itself is taken as dlPrintLayout rather than searched for, so id is not updated
      // here. The cast runs before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException even when later views are missing.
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

      id = com.mg.mobileapp.R.id.page_indicator_tv;
      TextView pageIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorTv == null) {
        break missingId;
      }

      id = R.id.preview_page;
      ViewPager previewPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPage == null) {
        break missingId;
      }

      return new ActivityCertificatefuncBinding((LinearLayout) rootView, dayinXuanxiang,
          dlPrintLayout, imgHor, imgHor1, pageIndicatorTv, previewPage);
    }
    // For example, if img_hor and dayin_xuanxiang exist but img_hor1 does not, id was last set to
    // R.id.img_hor1, so the message names img_hor1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
