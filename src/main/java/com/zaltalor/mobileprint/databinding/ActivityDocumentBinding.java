/*
 * Binds the document screen layout. Its LinearLayout root is exposed both privately and as the
 * public field linear, alongside nested LinearLayouts, a RecyclerView list and a TabLayout. bind
 * takes the root as linear, then looks up the six descendants in field order and builds the
 * instance only when all are present. inflate supplies a freshly inflated root to bind.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zaltalor.mobileprint.R;

public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through linear also affect the view returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout linear6;

  @NonNull
  public final RecyclerView mainList;

  /**
   * A TabLayout from the Material Components library; this class only stores it and leaves tab
   * setup to callers.
   */
  @NonNull
  public final TabLayout tablayout;

  private ActivityDocumentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull LinearLayout linear3, @NonNull LinearLayout linear4, @NonNull LinearLayout linear5,
      @NonNull LinearLayout linear6, @NonNull RecyclerView mainList, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.linear = linear;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.linear6 = linear6;
    this.mainList = mainList;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at inflation; when attachToParent is true,
    // addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // linear is the root cast rather than a lookup, since findChildViewById skips the view it
    // starts from. A root of another type throws ClassCastException here, before any child is
    // searched.
    LinearLayout linear = (LinearLayout) rootView;

    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup breaks to the code after this block and skips the later lookups, so a layout
    // missing both linear4 and tablayout reports only linear4.
    missingId: {
      id = com.mg.mobileapp.R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear6;
      LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // rootView and linear are passed as the same object, so getRoot and the linear field return
      // one view.
      return new ActivityDocumentBinding((LinearLayout) rootView, linear, linear3, linear4, linear5,
          linear6, mainList, tablayout);
    }
    // Only a break reaches this point, so id is the id of the first missing descendant, turned
    // into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
