/*
 * Wraps the dialog_manual_connect_wifi_guide layout: a LinearLayout root holding one Button and
 * two TextViews. Callers get an instance from inflate, which builds the tree and calls bind, or
 * from bind with an existing root. bind searches for the three children in field order and builds
 * the binding only after all of them are found.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

public final class DialogManualConnectWifiGuideBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button goToSettingWifiSettingButton;

  public final TextView manualConnectWifiTip1TextView;

  public final TextView printerApPwdTipsTextView;

  private DialogManualConnectWifiGuideBinding(LinearLayout rootView,
      Button goToSettingWifiSettingButton, TextView manualConnectWifiTip1TextView,
      TextView printerApPwdTipsTextView) {
    this.rootView = rootView;
    this.goToSettingWifiSettingButton = goToSettingWifiSettingButton;
    this.manualConnectWifiTip1TextView = manualConnectWifiTip1TextView;
    this.printerApPwdTipsTextView = printerApPwdTipsTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the result is a detached root whose XML layout_ attributes are not
   * resolved against a container.
   */
  public static DialogManualConnectWifiGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view. When attachToParent is true the root is added with addView
   * afterwards, which requires a non-null parent.
   */
  public static DialogManualConnectWifiGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_manual_connect_wifi_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogManualConnectWifiGuideBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is assigned before each lookup. If the button is missing, the break leaves id at
      // R.id.go_to_setting_wifi_setting_button and the exception names that resource.
      id = R.id.go_to_setting_wifi_setting_button;
      Button goToSettingWifiSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingWifiSettingButton == null) {
        break missingId;
      }

      id = R.id.manual_connect_wifi_tip1_textView;
      TextView manualConnectWifiTip1TextView = ViewBindings.findChildViewById(rootView, id);
      if (manualConnectWifiTip1TextView == null) {
        break missingId;
      }

      id = R.id.printer_ap_pwd_tips_textView;
      TextView printerApPwdTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (printerApPwdTipsTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogManualConnectWifiGuideBinding((LinearLayout) rootView,
          goToSettingWifiSettingButton, manualConnectWifiTip1TextView, printerApPwdTipsTextView);
    }
    // Runs only after a break; getResourceName turns the int ID into a readable package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
