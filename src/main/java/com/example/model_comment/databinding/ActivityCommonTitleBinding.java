/*
 * Holds the two text views and the RelativeLayout root of the activity_common_title layout.
 * inflate builds the layout unattached, adds it to the parent only when asked, and then hands it
 * to bind. bind looks up each required view by id and builds the binding, or throws naming the
 * first id it could not find.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

/**
 * Binding of the shared title bar activity_common_title: the subtitle and the selection subtitle.
 */
public final class ActivityCommonTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvSelectSubtitleName;

  public final TextView tvSubtitleName;

  private ActivityCommonTitleBinding(RelativeLayout rootView, TextView tvSelectSubtitleName,
      TextView tvSubtitleName) {
    this.rootView = rootView;
    this.tvSelectSubtitleName = tvSelectSubtitleName;
    this.tvSubtitleName = tvSubtitleName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCommonTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false, so the view is added to the parent exactly once,
    // by addView; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommonTitleBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves this labelled block early, while id still holds that view's id, so
    // the exception below names the missing view.
    missingId: {
      id = R.id.tv_select_subtitle_name;
      TextView tvSelectSubtitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubtitleName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_name;
      TextView tvSubtitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleName == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCommonTitleBinding((RelativeLayout) rootView, tvSelectSubtitleName,
          tvSubtitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
