/*
 * Wraps the view layout, which exposes no child views, so the binding only keeps its root View;
 * inflate builds it, may add it to parent, and passes it to bind.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.model_comment.R;

/**
 * The interface is written with its full name because this class's own simple name is also
 * ViewBinding.
 */
public final class ViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBinding bind(@NonNull View rootView) {
    // Rejects null right away with the message rootView, since the constructor would store it
    // without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBinding(rootView);
  }
}
