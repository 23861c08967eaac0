/*
 * Binds the common-problem answer layout: a LinearLayout root with 24 required descendants, namely
 * three ImageViews, one ConstraintLayout, eight LinearLayouts and twelve TextViews. The inflate
 * overloads load R.layout.activity_commonproblemanswer and pass the tree to bind. bind checks each
 * id in a fixed order and calls the private constructor only when every lookup found a view.
 * Otherwise it throws, naming the first id that was absent. The binding's fields are final, so the
 * references stay fixed for its lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityCommonproblemanswerBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, cast to LinearLayout only after all 24 lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivPicture;

  /**
   * The only ConstraintLayout here. If a different widget sits under R.id.layout, bind's typed
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  /**
   * Looked up from rootView like every other view, not from inside linear2, so it only has to
   * exist somewhere in the tree below the root.
   */
  @NonNull
  public final LinearLayout linear2SubLinear;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout tip1;

  @NonNull
  public final LinearLayout tip2;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip11;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip21;

  @NonNull
  public final TextView tvTip22;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip31;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Stores the references without checks, because bind has already rejected nulls. Most parameters
   * share a type with their neighbours, so the call in bind must keep this exact order or fields
   * will refer to the wrong views.
   */
  private ActivityCommonproblemanswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView ivPicture, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear2SubLinear, @NonNull LinearLayout linear3,
      @NonNull LinearLayout llFourth, @NonNull LinearLayout llThird, @NonNull LinearLayout tip1,
      @NonNull LinearLayout tip2, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull TextView tvThird, @NonNull TextView tvTip1, @NonNull TextView tvTip11,
      @NonNull TextView tvTip2, @NonNull TextView tvTip21, @NonNull TextView tvTip22,
      @NonNull TextView tvTip3, @NonNull TextView tvTip31, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivPicture = ivPicture;
    this.layout = layout;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear2SubLinear = linear2SubLinear;
    this.linear3 = linear3;
    this.llFourth = llFourth;
    this.llThird = llThird;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvTip1 = tvTip1;
    this.tvTip11 = tvTip11;
    this.tvTip2 = tvTip2;
    this.tvTip21 = tvTip21;
    this.tvTip22 = tvTip22;
    this.tvTip3 = tvTip3;
    this.tvTip31 = tvTip31;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the LinearLayout root that callers attach or pass to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's LayoutParams are not built against any container.
   */
  @NonNull
  public static ActivityCommonproblemanswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, and parent is only added to when attachToParent is true. In
   * that case parent must not be null, or addView throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityCommonproblemanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_commonproblemanswer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if every view from iv_1 through tip_2 is present and tv_first is absent, id holds
   * R.id.tv_first when the break runs. The message then names tv_first, and the eleven text views
   * after it are never checked.
   */
  @NonNull
  public static ActivityCommonproblemanswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // linear1 and linear2 here, and linear3 below, use ids from R classes of other packages.
      // They are still matched against rootView as plain int ids.
      id = DirectOffice.R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = DirectOffice.R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear2_subLinear;
      LinearLayout linear2SubLinear = ViewBindings.findChildViewById(rootView, id);
      if (linear2SubLinear == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.ll_fourth;
      LinearLayout llFourth = ViewBindings.findChildViewById(rootView, id);
      if (llFourth == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.tip_1;
      LinearLayout tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip_2;
      LinearLayout tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // The tip ids are checked in numbered order from tv_tip_1 to tv_tip_3_1, so when several are
      // absent, the lowest-numbered one is reported.
      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_1_1;
      TextView tvTip11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip11 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2_1;
      TextView tvTip21 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip21 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2_2;
      TextView tvTip22 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip22 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3_1;
      TextView tvTip31 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip31 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views. A root that is not a
      // LinearLayout throws ClassCastException at this cast.
      return new ActivityCommonproblemanswerBinding((LinearLayout) rootView, iv1, iv2, ivPicture,
          layout, linear1, linear2, linear2SubLinear, linear3, llFourth, llThird, tip1, tip2,
          tvFirst, tvSecond, tvThird, tvTip1, tvTip11, tvTip2, tvTip21, tvTip22, tvTip3, tvTip31,
          tvTitle1, tvTitle2);
    }
    // getResourceName converts the saved int back to its resource name for the message. Callers
    // handling a missing view must catch NullPointerException, since that is the type thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
