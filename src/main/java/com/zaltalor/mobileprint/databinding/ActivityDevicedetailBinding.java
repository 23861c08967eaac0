/*
 * Binds the activity_devicedetail layout to typed fields, so callers reach its 40 child views
 * without looking each one up again. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up every required id in a fixed order and then either builds an instance
 * holding each view or throws, naming the first id it could not find. The private constructor is
 * reached only from bind, so every instance has all its fields filled, and getRoot returns the
 * same LinearLayout that was bound.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.widget.CompactView;

/**
 * Implements ViewBinding, so generic code can accept it and call getRoot without knowing which
 * layout it wraps.
 */
public final class ActivityDevicedetailBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the given root to LinearLayout, so a layout whose root
   * is any other type fails with ClassCastException there instead of with the missing-view
   * message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching layout id, with
   * underscores dropped and words joined: PTMainGoBuy comes from R.id.PT_Main_GoBuy and
   * etStatusCode from R.id.et_statusCode. Each field's type is the type bind assigns the lookup
   * result to, so a layout that gives one of these ids to a view of an unrelated class fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final TextView PTMainGoBuy;

  @NonNull
  public final TextView PTMainGoBuy1;

  @NonNull
  public final TextView PTPrinterDetailHostNameTitle;

  @NonNull
  public final TextView PTPrinterDetailSerialNumberTitle;

  @NonNull
  public final Button btChange;

  @NonNull
  public final Button btGo;

  @NonNull
  public final Button btPrinterStatus;

  @NonNull
  public final Button btSwitch;

  /**
   * The only field whose type is the app's own widget class rather than a platform or library one.
   * The layout must declare this id with CompactView or a subclass of it, or bind fails on the
   * assignment.
   */
  @NonNull
  public final CompactView compactView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout debugColorView;

  @NonNull
  public final LinearLayout debugView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final EditText etBlack;

  @NonNull
  public final EditText etGreen;

  @NonNull
  public final EditText etRed;

  @NonNull
  public final EditText etStatusCode;

  @NonNull
  public final EditText etYellow;

  @NonNull
  public final LinearLayout goToWx;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final LinearLayout llConfirmLayout;

  @NonNull
  public final LinearLayout llDeviceIp;

  @NonNull
  public final TextView nameDev;

  @NonNull
  public final LinearLayout serialNumberLayout;

  @NonNull
  public final ImageView shoping;

  @NonNull
  public final ImageView shoping1;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout tonerLayout;

  @NonNull
  public final ProgressBar tonerLow;

  @NonNull
  public final LinearLayout tonerLowLayout;

  @NonNull
  public final TextView tonerLowText;

  @NonNull
  public final TextView tonerLowText1;

  @NonNull
  public final ProgressBar tonerRemain;

  @NonNull
  public final LinearLayout tonerRemainLayout;

  @NonNull
  public final TextView tonerRemainText;

  @NonNull
  public final TextView tonerRemainText1;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument unchanged in the field of the same name. Parameter order must match the
   * argument order of the call at the end of bind. Many neighbouring parameters share a type, such
   * as the TextView and LinearLayout runs, so swapping two of them would still compile but bind
   * the wrong views.
   */
  private ActivityDevicedetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PTMainGoBuy, @NonNull TextView PTMainGoBuy1,
      @NonNull TextView PTPrinterDetailHostNameTitle,
      @NonNull TextView PTPrinterDetailSerialNumberTitle, @NonNull Button btChange,
      @NonNull Button btGo, @NonNull Button btPrinterStatus, @NonNull Button btSwitch,
      @NonNull CompactView compactView, @NonNull TextView confirm,
      @NonNull LinearLayout debugColorView, @NonNull LinearLayout debugView,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull EditText etBlack,
      @NonNull EditText etGreen, @NonNull EditText etRed, @NonNull EditText etStatusCode,
      @NonNull EditText etYellow, @NonNull LinearLayout goToWx, @NonNull TextView ipName,
      @NonNull LinearLayout llConfirmLayout, @NonNull LinearLayout llDeviceIp,
      @NonNull TextView nameDev, @NonNull LinearLayout serialNumberLayout,
      @NonNull ImageView shoping, @NonNull ImageView shoping1, @NonNull TextView status,
      @NonNull LinearLayout tonerLayout, @NonNull ProgressBar tonerLow,
      @NonNull LinearLayout tonerLowLayout, @NonNull TextView tonerLowText,
      @NonNull TextView tonerLowText1, @NonNull ProgressBar tonerRemain,
      @NonNull LinearLayout tonerRemainLayout, @NonNull TextView tonerRemainText,
      @NonNull TextView tonerRemainText1, @NonNull TextView tvContext, @NonNull TextView tvReset,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.PTMainGoBuy = PTMainGoBuy;
    this.PTMainGoBuy1 = PTMainGoBuy1;
    this.PTPrinterDetailHostNameTitle = PTPrinterDetailHostNameTitle;
    this.PTPrinterDetailSerialNumberTitle = PTPrinterDetailSerialNumberTitle;
    this.btChange = btChange;
    this.btGo = btGo;
    this.btPrinterStatus = btPrinterStatus;
    this.btSwitch = btSwitch;
    this.compactView = compactView;
    this.confirm = confirm;
    this.debugColorView = debugColorView;
    this.debugView = debugView;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.etBlack = etBlack;
    this.etGreen = etGreen;
    this.etRed = etRed;
    this.etStatusCode = etStatusCode;
    this.etYellow = etYellow;
    this.goToWx = goToWx;
    this.ipName = ipName;
    this.llConfirmLayout = llConfirmLayout;
    this.llDeviceIp = llDeviceIp;
    this.nameDev = nameDev;
    this.serialNumberLayout = serialNumberLayout;
    this.shoping = shoping;
    this.shoping1 = shoping1;
    this.status = status;
    this.tonerLayout = tonerLayout;
    this.tonerLow = tonerLow;
    this.tonerLowLayout = tonerLowLayout;
    this.tonerLowText = tonerLowText;
    this.tonerLowText1 = tonerLowText1;
    this.tonerRemain = tonerRemain;
    this.tonerRemainLayout = tonerRemainLayout;
    this.tonerRemainText = tonerRemainText;
    this.tonerRemainText1 = tonerRemainText1;
    this.tvContext = tvContext;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  /**
   * Declares LinearLayout instead of View, which the ViewBinding interface allows as a covariant
   * return. Callers can therefore use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, the inflater
   * builds no layout params for the root from its layout attributes, so the root gets params only
   * when a container adds it later.
   */
  @NonNull
  public static ActivityDevicedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false as attachToRoot, so the inflater returns the layout's own root rather than
   * parent, and that root is what bind needs. parent is still passed so the root's layout params
   * are generated for that container. When attachToParent is true the root is added by hand, and
   * parent must then be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityDevicedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_devicedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Checks the required views one at a time, in the same order as the fields, and the first null
   * ends the search, so later ids are never tried. Example: if R.id.bt_go is absent but the four
   * title views and btChange exist, id holds R.id.bt_go at the break, and the message names bt_go
   * even if later views are also missing.
   */
  @NonNull
  public static ActivityDevicedetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives every check a single exit. Success returns from inside the block, so
    // the code after it runs only after a break.
    missingId: {
      id = R.id.PT_Main_GoBuy;
      TextView PTMainGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (PTMainGoBuy == null) {
        break missingId;
      }

      id = R.id.PT_Main_GoBuy1;
      TextView PTMainGoBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (PTMainGoBuy1 == null) {
        break missingId;
      }

      id = R.id.PT_PrinterDetail_HostName_Title;
      TextView PTPrinterDetailHostNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (PTPrinterDetailHostNameTitle == null) {
        break missingId;
      }

      id = R.id.PT_PrinterDetail_SerialNumber_Title;
      TextView PTPrinterDetailSerialNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (PTPrinterDetailSerialNumberTitle == null) {
        break missingId;
      }

      id = R.id.bt_change;
      Button btChange = ViewBindings.findChildViewById(rootView, id);
      if (btChange == null) {
        break missingId;
      }

      id = R.id.bt_go;
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.bt_printerStatus;
      Button btPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (btPrinterStatus == null) {
        break missingId;
      }

      id = R.id.bt_switch;
      Button btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.compactView;
      CompactView compactView = ViewBindings.findChildViewById(rootView, id);
      if (compactView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.debugColorView;
      LinearLayout debugColorView = ViewBindings.findChildViewById(rootView, id);
      if (debugColorView == null) {
        break missingId;
      }

      id = R.id.debugView;
      LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.et_black;
      EditText etBlack = ViewBindings.findChildViewById(rootView, id);
      if (etBlack == null) {
        break missingId;
      }

      id = R.id.et_green;
      EditText etGreen = ViewBindings.findChildViewById(rootView, id);
      if (etGreen == null) {
        break missingId;
      }

      id = R.id.et_red;
      EditText etRed = ViewBindings.findChildViewById(rootView, id);
      if (etRed == null) {
        break missingId;
      }

      id = R.id.et_statusCode;
      EditText etStatusCode = ViewBindings.findChildViewById(rootView, id);
      if (etStatusCode == null) {
        break missingId;
      }

      id = R.id.et_yellow;
      EditText etYellow = ViewBindings.findChildViewById(rootView, id);
      if (etYellow == null) {
        break missingId;
      }

      id = R.id.go_to_wx;
      LinearLayout goToWx = ViewBindings.findChildViewById(rootView, id);
      if (goToWx == null) {
        break missingId;
      }

      id = R.id.ipName;
      TextView ipName = ViewBindings.findChildViewById(rootView, id);
      if (ipName == null) {
        break missingId;
      }

      id = R.id.ll_confirm_layout;
      LinearLayout llConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_ip;
      LinearLayout llDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIp == null) {
        break missingId;
      }

      id = R.id.nameDev;
      TextView nameDev = ViewBindings.findChildViewById(rootView, id);
      if (nameDev == null) {
        break missingId;
      }

      id = R.id.serialNumberLayout;
      LinearLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLayout == null) {
        break missingId;
      }

      id = R.id.shoping;
      ImageView shoping = ViewBindings.findChildViewById(rootView, id);
      if (shoping == null) {
        break missingId;
      }

      id = R.id.shoping1;
      ImageView shoping1 = ViewBindings.findChildViewById(rootView, id);
      if (shoping1 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tonerLayout;
      LinearLayout tonerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonerLayout == null) {
        break missingId;
      }

      id = R.id.tonerLow;
      ProgressBar tonerLow = ViewBindings.findChildViewById(rootView, id);
      if (tonerLow == null) {
        break missingId;
      }

      id = R.id.tonerLowLayout;
      LinearLayout tonerLowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonerLowLayout == null) {
        break missingId;
      }

      id = R.id.tonerLowText;
      TextView tonerLowText = ViewBindings.findChildViewById(rootView, id);
      if (tonerLowText == null) {
        break missingId;
      }

      id = R.id.tonerLowText1;
      TextView tonerLowText1 = ViewBindings.findChildViewById(rootView, id);
      if (tonerLowText1 == null) {
        break missingId;
      }

      id = R.id.tonerRemain;
      ProgressBar tonerRemain = ViewBindings.findChildViewById(rootView, id);
      if (tonerRemain == null) {
        break missingId;
      }

      id = R.id.tonerRemainLayout;
      LinearLayout tonerRemainLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonerRemainLayout == null) {
        break missingId;
      }

      id = R.id.tonerRemainText;
      TextView tonerRemainText = ViewBindings.findChildViewById(rootView, id);
      if (tonerRemainText == null) {
        break missingId;
      }

      id = R.id.tonerRemainText1;
      TextView tonerRemainText1 = ViewBindings.findChildViewById(rootView, id);
      if (tonerRemainText1 == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null. The cast of rootView to LinearLayout
      // happens here, after the lookups, so a wrong root type shows up only once every child view
      // has been found.
      return new ActivityDevicedetailBinding((LinearLayout) rootView, PTMainGoBuy, PTMainGoBuy1,
          PTPrinterDetailHostNameTitle, PTPrinterDetailSerialNumberTitle, btChange, btGo,
          btPrinterStatus, btSwitch, compactView, confirm, debugColorView, debugView, deviceImg,
          deviceName, etBlack, etGreen, etRed, etStatusCode, etYellow, goToWx, ipName,
          llConfirmLayout, llDeviceIp, nameDev, serialNumberLayout, shoping, shoping1, status,
          tonerLayout, tonerLow, tonerLowLayout, tonerLowText, tonerLowText1, tonerRemain,
          tonerRemainLayout, tonerRemainText, tonerRemainText1, tvContext, tvReset, tvTitle);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view as the layout does. Resources.getResourceName throws NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it. Any
    // caller whose layout lacks one of these ids fails here at binding time, not later on a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
