/*
 * Binds the activity_copypreview layout's ten required children under a LinearLayout root: two
 * cards with their images and captions, a share text, a copy text and two containers. The inflate
 * overloads produce the root, and bind looks each child up in a fixed order. bind returns a
 * binding only when all are found and otherwise throws, naming the first missing id. All fields
 * are final and set once in the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityCopypreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view at bt_share must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btShare;

  /**
   * cardView1 and cardView2 pair with img1/imgText1 and img2/imgText2 only by their numbering.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView imgText1;

  @NonNull
  public final TextView imgText2;

  @NonNull
  public final LinearLayout llLayout;

  private ActivityCopypreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView btShare,
      @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull ConstraintLayout clLayout, @NonNull TextView copy, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull TextView imgText1, @NonNull TextView imgText2,
      @NonNull LinearLayout llLayout) {
    this.rootView = rootView;
    this.btShare = btShare;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.clLayout = clLayout;
    this.copy = copy;
    this.img1 = img1;
    this.img2 = img2;
    this.imgText1 = imgText1;
    this.imgText2 = imgText2;
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopypreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no layout params from a container, so the caller decides how it
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopypreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root; returning parent instead would
    // break the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_copypreview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopypreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups run in order; each null one breaks out with id left at the failing view's
    // resource id, and views after it are not searched.
    missingId: {
      id = com.mg.mobileapp.R.id.bt_share;
      TextView btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      // The card ids come from this package's R, while most other ids here are read from
      // com.mg.mobileapp.R or DirectOffice.R.
      id = R.id.card_view_1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view_2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.img_text1;
      TextView imgText1 = ViewBindings.findChildViewById(rootView, id);
      if (imgText1 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.img_text2;
      TextView imgText2 = ViewBindings.findChildViewById(rootView, id);
      if (imgText2 == null) {
        break missingId;
      }

      // ll_layout is the last check, so it is reported only when all nine earlier views were
      // found.
      id = DirectOffice.R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // before a binding exists.
      return new ActivityCopypreviewBinding((LinearLayout) rootView, btShare, cardView1, cardView2,
          clLayout, copy, img1, img2, imgText1, imgText2, llLayout);
    }
    // If img_text2 is absent, for example, the message ends with a resource name whose entry part
    // is img_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
