/*
 * Wraps the printsetting_line layout, which exposes no child views, so the binding only holds and
 * returns its root View. inflate builds the view and may add it to parent before handing it to
 * bind, which accepts any non-null View.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.model_comment.R;

public final class PrintsettingLineBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  private PrintsettingLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsettingLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintsettingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.printsetting_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsettingLineBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with the message rootView instead of
    // producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintsettingLineBinding(rootView);
  }
}
