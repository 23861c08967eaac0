/*
 * Holds typed references to the views of the activity_aboutpantum layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and end in bind, and callers with an
 * already inflated root can call bind directly. bind looks up the eight child views by ID and
 * builds the binding only when all of them are present; otherwise it throws, naming the first ID
 * it could not find. Every view field is final and set once by the private constructor, so a
 * binding never changes after creation.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

/**
 * 关于页面
 */
public final class ActivityAboutpantumBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tempUserId;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUseFor;

  @NonNull
  public final TextView tvUserLicenseAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAboutpantumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ImageView ivImage, @NonNull TextView tempUserId, @NonNull TextView tvCheckUpdate,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUseFor,
      @NonNull TextView tvUserLicenseAgreement, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivImage = ivImage;
    this.tempUserId = tempUserId;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUseFor = tvUseFor;
    this.tvUserLicenseAgreement = tvUserLicenseAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutpantumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML are not applied and
    // nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutpantumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout parameters, and the
    // root is attached separately below; because of that, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_aboutpantum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutpantumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the missing
    // view's ID; the checks run in this fixed order, so when several views are missing only the
    // earliest is reported.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.temp_user_id;
      TextView tempUserId = ViewBindings.findChildViewById(rootView, id);
      if (tempUserId == null) {
        break missingId;
      }

      id = R.id.tv_checkUpdate;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_PrivacyAgreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_useFor;
      TextView tvUseFor = ViewBindings.findChildViewById(rootView, id);
      if (tvUseFor == null) {
        break missingId;
      }

      id = R.id.tv_UserLicenseAgreement;
      TextView tvUserLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutpantumBinding((LinearLayout) rootView, bottom, ivImage, tempUserId,
          tvCheckUpdate, tvPrivacyAgreement, tvUseFor, tvUserLicenseAgreement, tvVersion);
    }
    // Turns the ID into its full resource name, for example package:id/tv_version, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
