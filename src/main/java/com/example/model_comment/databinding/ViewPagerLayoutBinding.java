/*
 * Gives typed access to the view_pager_layout layout: a RelativeLayout root, the LinearLayout
 * llMainDot and the ViewPager vpMain. inflate creates the tree from the layout, may add it to
 * parent, and hands the root to bind. bind finds both children by ID and builds the binding only
 * when both exist. Otherwise it throws NullPointerException naming the missing ID.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.model_comment.R;

public final class ViewPagerLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainDot;

  @NonNull
  public final ViewPager vpMain;

  private ViewPagerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMainDot,
      @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.llMainDot = llMainDot;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated RelativeLayout itself, while a
    // non-null parent still supplies layout params; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first child missing,
    // checked as ll_main_dot then vp_main.
    missingId: {
      id = R.id.ll_main_dot;
      LinearLayout llMainDot = ViewBindings.findChildViewById(rootView, id);
      if (llMainDot == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even when both children
      // were found.
      return new ViewPagerLayoutBinding((RelativeLayout) rootView, llMainDot, vpMain);
    }
    // getResourceName converts the numeric ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
