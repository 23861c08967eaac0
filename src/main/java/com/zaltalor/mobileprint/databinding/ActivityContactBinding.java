/*
 * Binds the activity_contact layout's four required children under a LinearLayout root: a text
 * view, an image and two RecyclerViews. inflate builds the root and passes it to bind. bind looks
 * each child up in order and either returns a complete binding or throws, naming the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addcontact;

  @NonNull
  public final ImageView haomaimg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull TextView addcontact,
      @NonNull ImageView haomaimg, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.addcontact = addcontact;
    this.haomaimg = haomaimg;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves this block early with id set to the failing view's id; falling through
    // to the code after the block only happens that way.
    missingId: {
      id = com.mg.mobileapp.R.id.addcontact;
      TextView addcontact = ViewBindings.findChildViewById(rootView, id);
      if (addcontact == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.haomaimg;
      ImageView haomaimg = ViewBindings.findChildViewById(rootView, id);
      if (haomaimg == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // recyclerView and recyclerView1 are separate ids, and both must be present even though they
      // have the same type.
      id = com.mg.mobileapp.R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new ActivityContactBinding((LinearLayout) rootView, addcontact, haomaimg, recyclerView,
          recyclerView1);
    }
    // For a missing haomaimg, getResourceName yields a name ending in id/haomaimg, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
