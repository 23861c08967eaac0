/*
 * Binds the item_history layout, a ConstraintLayout root with seven required descendants: a
 * TextView, an ImageView, two FrameLayouts and three more TextViews. inflate builds the tree and
 * calls bind. bind resolves the ids in declaration order and fails fast at the first one missing.
 * The ids are read from three different R classes, yet all are searched in the same view tree.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView PTPrintBtn;

  @NonNull
  public final ImageView dirCheck3;

  @NonNull
  public final FrameLayout flContext;

  @NonNull
  public final FrameLayout flTouch;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView type;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView PTPrintBtn,
      @NonNull ImageView dirCheck3, @NonNull FrameLayout flContext, @NonNull FrameLayout flTouch,
      @NonNull TextView name, @NonNull TextView tvTips, @NonNull TextView type) {
    this.rootView = rootView;
    this.PTPrintBtn = PTPrintBtn;
    this.dirCheck3 = dirCheck3;
    this.flContext = flContext;
    this.flTouch = flTouch;
    this.name = name;
    this.tvTips = tvTips;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root itself, which bind needs. Attaching is done
    // by hand afterwards, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup so the failure path can name exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.PT_Print_Btn;
      TextView PTPrintBtn = ViewBindings.findChildViewById(rootView, id);
      if (PTPrintBtn == null) {
        break missingId;
      }

      id = R.id.dir_check3;
      ImageView dirCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (dirCheck3 == null) {
        break missingId;
      }

      id = R.id.fl_context;
      FrameLayout flContext = ViewBindings.findChildViewById(rootView, id);
      if (flContext == null) {
        break missingId;
      }

      id = R.id.fl_touch;
      FrameLayout flTouch = ViewBindings.findChildViewById(rootView, id);
      if (flTouch == null) {
        break missingId;
      }

      id = DirectOffice.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This id is read from a different R class than the others. The search and the failure
      // message treat it the same way as any other id.
      id = com.mg.mobileapp.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemHistoryBinding((ConstraintLayout) rootView, PTPrintBtn, dirCheck3, flContext,
          flTouch, name, tvTips, type);
    }
    // Example: with the first five views present and tv_tips absent, id equals the tv_tips id when
    // control arrives here. The message therefore ends with that id's package:id/tv_tips style
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
