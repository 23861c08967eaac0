/*
 * Binds the network-distribution screen layout, giving typed access to twenty-two child views
 * under a LinearLayout root: buttons, images, nested layouts, a password field, a CompletedView
 * widget and several text views. inflate inflates R.layout.activity_distribution and passes the
 * root to bind. bind resolves every child in the order the fields are declared and hands them all
 * to the private constructor. A single absent child aborts the whole binding with an exception
 * that names it, so the layout and this list of ids must be changed together.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

import progress.CompletedView;

public final class ActivityDistributionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; none of the twenty-two public fields refers to the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button PTMainAddDevice;

  @NonNull
  public final ImageView PTMainAddDeviceOtherNet;

  @NonNull
  public final TextView PTMainCopyTypeIDCard;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final ConstraintLayout linear;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout linear8;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout lyDistributionStep;

  @NonNull
  public final TextView name;

  /**
   * Typed as EditText so callers can read and set its text directly; the lookup throws
   * ClassCastException if the view under that id is some other class.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView show;

  /**
   * CompletedView comes from the progress package; bind only requires that the view found under
   * tasks_view is of that class.
   */
  @NonNull
  public final CompletedView tasksView;

  @NonNull
  public final TextView tvDistributionTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiTip;

  /**
   * Declared as a plain View, so any view class under view_empty satisfies the lookup, unlike the
   * typed fields around it.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final TextView wifiError;

  /**
   * Private. The argument order must match the order in which bind passes its locals: several
   * neighbouring parameters share a type, such as img1, img2 and img3, so a swap would still
   * compile and would silently misassign views.
   */
  private ActivityDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull Button PTMainAddDevice, @NonNull ImageView PTMainAddDeviceOtherNet,
      @NonNull TextView PTMainCopyTypeIDCard, @NonNull ImageView deviceImg, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull LinearLayout line1,
      @NonNull ConstraintLayout linear, @NonNull LinearLayout linear5,
      @NonNull LinearLayout linear8, @NonNull LinearLayout llUserName,
      @NonNull LinearLayout lyDistributionStep, @NonNull TextView name,
      @NonNull EditText password, @NonNull ImageView show, @NonNull CompletedView tasksView,
      @NonNull TextView tvDistributionTitle, @NonNull TextView tvTips, @NonNull TextView tvWifiTip,
      @NonNull View viewEmpty, @NonNull TextView wifiError) {
    this.rootView = rootView;
    this.PTMainAddDevice = PTMainAddDevice;
    this.PTMainAddDeviceOtherNet = PTMainAddDeviceOtherNet;
    this.PTMainCopyTypeIDCard = PTMainCopyTypeIDCard;
    this.deviceImg = deviceImg;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.line1 = line1;
    this.linear = linear;
    this.linear5 = linear5;
    this.linear8 = linear8;
    this.llUserName = llUserName;
    this.lyDistributionStep = lyDistributionStep;
    this.name = name;
    this.password = password;
    this.show = show;
    this.tasksView = tasksView;
    this.tvDistributionTitle = tvDistributionTitle;
    this.tvTips = tvTips;
    this.tvWifiTip = tvWifiTip;
    this.viewEmpty = viewEmpty;
    this.wifiError = wifiError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns the layout root for bind. If attachToParent
    // is true, addView attaches it and needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // not found. For example, if only tv_tips is absent, the eighteen earlier lookups succeed, the
    // nineteenth breaks, and the message names tv_tips.
    missingId: {
      id = com.mg.mobileapp.R.id.PT_Main_AddDevice;
      // A view found under this id that is not a Button throws ClassCastException at this
      // assignment, outside the missing-id path.
      Button PTMainAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (PTMainAddDevice == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Main_AddDevice_OtherNet;
      ImageView PTMainAddDeviceOtherNet = ViewBindings.findChildViewById(rootView, id);
      if (PTMainAddDeviceOtherNet == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Main_CopyType_IDCard;
      TextView PTMainCopyTypeIDCard = ViewBindings.findChildViewById(rootView, id);
      if (PTMainCopyTypeIDCard == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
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

      id = com.mg.mobileapp.R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = camera.R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = camera.R.id.linear;
      ConstraintLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.linear8;
      LinearLayout linear8 = ViewBindings.findChildViewById(rootView, id);
      if (linear8 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ly_distributionStep;
      LinearLayout lyDistributionStep = ViewBindings.findChildViewById(rootView, id);
      if (lyDistributionStep == null) {
        break missingId;
      }

      id = DirectOffice.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tasks_view;
      CompletedView tasksView = ViewBindings.findChildViewById(rootView, id);
      if (tasksView == null) {
        break missingId;
      }

      id = R.id.tv_distributionTitle;
      TextView tvDistributionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionTitle == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_wifi_tip;
      TextView tvWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTip == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // This lookup is untyped, but a null result still aborts the binding, so the view must exist
      // in the layout.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.wifi_error;
      TextView wifiError = ViewBindings.findChildViewById(rootView, id);
      if (wifiError == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return non-null; the cast of rootView to
      // LinearLayout can still fail here if the layout root has another type.
      return new ActivityDistributionBinding((LinearLayout) rootView, PTMainAddDevice,
          PTMainAddDeviceOtherNet, PTMainCopyTypeIDCard, deviceImg, img1, img2, img3, line1, linear,
          linear5, linear8, llUserName, lyDistributionStep, name, password, show, tasksView,
          tvDistributionTitle, tvTips, tvWifiTip, viewEmpty, wifiError);
    }
    // getResourceName gives the package:type/entry form of the id; if the id has no resource in
    // rootView's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
