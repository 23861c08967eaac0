/*
 * Binds the activity_servicesupport layout, rooted in a ConstraintLayout, to twenty-five typed
 * public fields: buttons, a text entry, two RecyclerViews and a nested binding for an included
 * title bar. inflate builds the view tree and passes its root to bind. bind resolves every child
 * by id in a fixed order, wraps the title bar view with ActivityTitleBinding.bind, and constructs
 * the binding only when every lookup succeeds. Any absent view stops the search and becomes a
 * NullPointerException that carries that view's resource name. The field references are final, so
 * each binding stays tied to the one view tree it was built from.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityServicesupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView PTAgreeBtn;

  @NonNull
  public final TextView PTConsultBtn;

  @NonNull
  public final TextView PTConsultBtn2;

  @NonNull
  public final TextView PTFollowBtn;

  @NonNull
  public final TextView PTVisitBtn;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout lyFb;

  @NonNull
  public final LinearLayout lyFeedback;

  @NonNull
  public final LinearLayout lyTelephone;

  @NonNull
  public final LinearLayout lyWechat;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phone2;

  @NonNull
  public final LinearLayout phoneLayout2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSize;

  /**
   * Holds a binding object rather than a View: its root and children come from the included title
   * layout, which bind resolves separately.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView url;

  @NonNull
  public final LinearLayout viewFeedback;

  /**
   * Only bind calls this, after confirming that each view argument is non-null. The argument order
   * here must match the order of the values passed in the call at the end of bind.
   */
  private ActivityServicesupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView PTAgreeBtn, @NonNull TextView PTConsultBtn,
      @NonNull TextView PTConsultBtn2, @NonNull TextView PTFollowBtn,
      @NonNull TextView PTVisitBtn, @NonNull EditText etText, @NonNull FrameLayout flLayout,
      @NonNull ImageView image, @NonNull ImageView iv2, @NonNull LinearLayout llType,
      @NonNull LinearLayout lyFb, @NonNull LinearLayout lyFeedback,
      @NonNull LinearLayout lyTelephone, @NonNull LinearLayout lyWechat, @NonNull TextView phone,
      @NonNull TextView phone2, @NonNull LinearLayout phoneLayout2,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSize,
      @NonNull ActivityTitleBinding titleBar, @NonNull TextView tvProblem,
      @NonNull TextView tvType, @NonNull RecyclerView typeList, @NonNull TextView url,
      @NonNull LinearLayout viewFeedback) {
    this.rootView = rootView;
    this.PTAgreeBtn = PTAgreeBtn;
    this.PTConsultBtn = PTConsultBtn;
    this.PTConsultBtn2 = PTConsultBtn2;
    this.PTFollowBtn = PTFollowBtn;
    this.PTVisitBtn = PTVisitBtn;
    this.etText = etText;
    this.flLayout = flLayout;
    this.image = image;
    this.iv2 = iv2;
    this.llType = llType;
    this.lyFb = lyFb;
    this.lyFeedback = lyFeedback;
    this.lyTelephone = lyTelephone;
    this.lyWechat = lyWechat;
    this.phone = phone;
    this.phone2 = phone2;
    this.phoneLayout2 = phoneLayout2;
    this.recyclerView = recyclerView;
    this.textSize = textSize;
    this.titleBar = titleBar;
    this.tvProblem = tvProblem;
    this.tvType = tvType;
    this.typeList = typeList;
    this.url = url;
    this.viewFeedback = viewFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced to false gives the root layout params suited to
    // parent without adding it. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_servicesupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesupportBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found. The checks run top to bottom and stop at the first miss. If, for example,
    // both et_text and url are missing, only et_text is reported, because it is checked first.
    missingId: {
      id = com.mg.mobileapp.R.id.PT_Agree_Btn;
      CardView PTAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (PTAgreeBtn == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Consult_Btn;
      TextView PTConsultBtn = ViewBindings.findChildViewById(rootView, id);
      if (PTConsultBtn == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Consult_Btn2;
      TextView PTConsultBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (PTConsultBtn2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Follow_Btn;
      TextView PTFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (PTFollowBtn == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Visit_Btn;
      TextView PTVisitBtn = ViewBindings.findChildViewById(rootView, id);
      if (PTVisitBtn == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = DirectOffice.R.id.fl_layout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = camera.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ly_fb;
      LinearLayout lyFb = ViewBindings.findChildViewById(rootView, id);
      if (lyFb == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ly_feedback;
      LinearLayout lyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lyFeedback == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ly_telephone;
      LinearLayout lyTelephone = ViewBindings.findChildViewById(rootView, id);
      if (lyTelephone == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ly_wechat;
      LinearLayout lyWechat = ViewBindings.findChildViewById(rootView, id);
      if (lyWechat == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.phone2;
      TextView phone2 = ViewBindings.findChildViewById(rootView, id);
      if (phone2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.phoneLayout2;
      LinearLayout phoneLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout2 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.title_bar;
      // Looked up as a plain View because it is the root of an included layout; the nested bind on
      // the next line resolves its own children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the exception comes from this
      // nested bind and names that inner id, not one from this layout.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      id = com.mg.mobileapp.R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.view_feedback;
      LinearLayout viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. The nested title binding is stored
      // in place of the raw titleBar view.
      return new ActivityServicesupportBinding((ConstraintLayout) rootView, PTAgreeBtn,
          PTConsultBtn, PTConsultBtn2, PTFollowBtn, PTVisitBtn, etText, flLayout, image, iv2,
          llType, lyFb, lyFeedback, lyTelephone, lyWechat, phone, phone2, phoneLayout2, recyclerView,
          textSize, binding_titleBar, tvProblem, tvType, typeList, url, viewFeedback);
    }
    // Converts the int id left by the failed lookup into its resource name for the message. This
    // needs the id to resolve in the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
