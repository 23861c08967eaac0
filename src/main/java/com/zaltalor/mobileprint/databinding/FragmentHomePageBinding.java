/*
 * Holds typed references to the views of the fragment_home_page layout so that callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated view to bind, and both paths end in bind. bind looks up
 * every required view by ID under the root and only then calls the private constructor. Because
 * the constructor is reached only after every lookup has succeeded, each public field is set once
 * and is non-null afterwards. The title bar is held as its own ActivityTitleBinding, and getRoot
 * exposes the LinearLayout at the top of the layout.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.widget.PullRefreshLayout;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.fragment.homePage.adapter.DragGrid;
import com.zaltalor.mobileprint.widget.CompactView;
import com.zaltalor.mobileprint.widget.OilTableLine;

public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. bind casts the passed view to LinearLayout, so a root of any
   * other type fails at construction rather than later.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PTAddPrinterText;

  @NonNull
  public final LinearLayout addDevice;

  @NonNull
  public final ImageView back3;

  @NonNull
  public final Button btChange;

  @NonNull
  public final Button btGo;

  @NonNull
  public final Button btPrinterStatus;

  @NonNull
  public final Button btSwitch;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final CompactView compactView;

  @NonNull
  public final LinearLayout debugColorView;

  @NonNull
  public final LinearLayout debugView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final DragGrid dragGrid;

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
  public final FrameLayout flTitleLine;

  @NonNull
  public final ImageView huituiyuanlai;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout llAddPrint;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTonerRemain;

  @NonNull
  public final OilTableLine outline;

  @NonNull
  public final ProgressBar progressBarH;

  @NonNull
  public final PullRefreshLayout refresh;

  @NonNull
  public final RelativeLayout relative6;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView tianjia6;

  /**
   * The included title layout is kept as its own binding, built by ActivityTitleBinding.bind from
   * the view found under R.id.title_bar. Its children are reached through that object rather than
   * as fields here.
   */
  @NonNull
  public final ActivityTitleBinding titleBar;

  @NonNull
  public final TextView tonerRemainText;

  @NonNull
  public final TextView tvNoDeviceTitle;

  @NonNull
  public final TextView tvToner;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so bind is the only way to build an instance. It receives references that bind has
   * already checked for null, passed in the same order as the fields are declared.
   */
  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PTAddPrinterText, @NonNull LinearLayout addDevice,
      @NonNull ImageView back3, @NonNull Button btChange, @NonNull Button btGo,
      @NonNull Button btPrinterStatus, @NonNull Button btSwitch,
      @NonNull ConstraintLayout clLayout, @NonNull CompactView compactView,
      @NonNull LinearLayout debugColorView, @NonNull LinearLayout debugView,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull DragGrid dragGrid,
      @NonNull EditText etBlack, @NonNull EditText etGreen, @NonNull EditText etRed,
      @NonNull EditText etStatusCode, @NonNull EditText etYellow, @NonNull FrameLayout flTitleLine,
      @NonNull ImageView huituiyuanlai, @NonNull LinearLayout linear5,
      @NonNull LinearLayout llAddPrint, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llTonerRemain,
      @NonNull OilTableLine outline, @NonNull ProgressBar progressBarH,
      @NonNull PullRefreshLayout refresh, @NonNull RelativeLayout relative6, @NonNull TextView status,
      @NonNull ImageView tianjia6, @NonNull ActivityTitleBinding titleBar,
      @NonNull TextView tonerRemainText, @NonNull TextView tvNoDeviceTitle,
      @NonNull TextView tvToner, @NonNull View viewSpace) {
    // Plain assignments with no wrapping, so each field is the exact view instance that bind
    // found.
    this.rootView = rootView;
    this.PTAddPrinterText = PTAddPrinterText;
    this.addDevice = addDevice;
    this.back3 = back3;
    this.btChange = btChange;
    this.btGo = btGo;
    this.btPrinterStatus = btPrinterStatus;
    this.btSwitch = btSwitch;
    this.clLayout = clLayout;
    this.compactView = compactView;
    this.debugColorView = debugColorView;
    this.debugView = debugView;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.dragGrid = dragGrid;
    this.etBlack = etBlack;
    this.etGreen = etGreen;
    this.etRed = etRed;
    this.etStatusCode = etStatusCode;
    this.etYellow = etYellow;
    this.flTitleLine = flTitleLine;
    this.huituiyuanlai = huituiyuanlai;
    this.linear5 = linear5;
    this.llAddPrint = llAddPrint;
    this.llDevice = llDevice;
    this.llProgress = llProgress;
    this.llTonerRemain = llTonerRemain;
    this.outline = outline;
    this.progressBarH = progressBarH;
    this.refresh = refresh;
    this.relative6 = relative6;
    this.status = status;
    this.tianjia6 = tianjia6;
    this.titleBar = titleBar;
    this.tonerRemainText = tonerRemainText;
    this.tvNoDeviceTitle = tvNoDeviceTitle;
    this.tvToner = tvToner;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the layout is inflated without parent layout params and is left
   * detached, so the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflater returns the layout's own root rather
    // than the parent, which is the view bind needs. When a parent is given, it still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // Attaching by hand keeps the returned root the same in both cases. parent must be non-null
    // whenever attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required IDs.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required IDs, whether it came from inflate or
   * was inflated elsewhere.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below searches the subtree under rootView and returns null when the ID is
    // absent. The first null breaks out of this block, skipping the constructor, and falls through
    // to the throw at the end. Because of this, the order of lookups decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.PT_AddPrinter_Text;
      // findChildViewById takes its target type from the variable it is assigned to, so a view
      // that has this ID but a different class fails with ClassCastException on this line instead
      // of reaching the null check.
      TextView PTAddPrinterText = ViewBindings.findChildViewById(rootView, id);
      if (PTAddPrinterText == null) {
        break missingId;
      }

      id = R.id.add_device;
      LinearLayout addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.back3;
      ImageView back3 = ViewBindings.findChildViewById(rootView, id);
      if (back3 == null) {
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

      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.compactView;
      CompactView compactView = ViewBindings.findChildViewById(rootView, id);
      if (compactView == null) {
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

      id = R.id.dragGrid;
      DragGrid dragGrid = ViewBindings.findChildViewById(rootView, id);
      if (dragGrid == null) {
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

      id = R.id.fl_title_line;
      FrameLayout flTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (flTitleLine == null) {
        break missingId;
      }

      id = R.id.huituiyuanlai;
      ImageView huituiyuanlai = ViewBindings.findChildViewById(rootView, id);
      if (huituiyuanlai == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.ll_add_print;
      LinearLayout llAddPrint = ViewBindings.findChildViewById(rootView, id);
      if (llAddPrint == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_toner_remain;
      LinearLayout llTonerRemain = ViewBindings.findChildViewById(rootView, id);
      if (llTonerRemain == null) {
        break missingId;
      }

      id = R.id.outline;
      OilTableLine outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.progress_bar_h;
      ProgressBar progressBarH = ViewBindings.findChildViewById(rootView, id);
      if (progressBarH == null) {
        break missingId;
      }

      id = R.id.refresh;
      PullRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.relative6;
      RelativeLayout relative6 = ViewBindings.findChildViewById(rootView, id);
      if (relative6 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tianjia_6;
      ImageView tianjia6 = ViewBindings.findChildViewById(rootView, id);
      if (tianjia6 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because the included layout is wrapped by its own binding on the
      // next line.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // ActivityTitleBinding.bind is given the title bar's own root, so its lookups see only views
      // inside the included layout.
      ActivityTitleBinding binding_titleBar = ActivityTitleBinding.bind(titleBar);

      id = R.id.tonerRemainText;
      TextView tonerRemainText = ViewBindings.findChildViewById(rootView, id);
      if (tonerRemainText == null) {
        break missingId;
      }

      id = R.id.tv_no_device_title;
      TextView tvNoDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_toner;
      TextView tvToner = ViewBindings.findChildViewById(rootView, id);
      if (tvToner == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes that the root of the
      // layout is a LinearLayout; a root of another type throws ClassCastException here.
      return new FragmentHomePageBinding((LinearLayout) rootView, PTAddPrinterText, addDevice,
          back3, btChange, btGo, btPrinterStatus, btSwitch, clLayout, compactView, debugColorView,
          debugView, deviceImg, deviceName, dragGrid, etBlack, etGreen, etRed, etStatusCode,
          etYellow, flTitleLine, huituiyuanlai, linear5, llAddPrint, llDevice, llProgress,
          llTonerRemain, outline, progressBarH, refresh, relative6, status, tianjia6,
          binding_titleBar, tonerRemainText, tvNoDeviceTitle, tvToner, viewSpace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // R.id.bt_go were absent, the lookups before it would succeed, id would still hold R.id.bt_go
    // at the break, and the message would end with the app package followed by :id/bt_go.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull return type honest. Callers never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
