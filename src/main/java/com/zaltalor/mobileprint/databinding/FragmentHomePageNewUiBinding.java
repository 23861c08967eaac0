/*
 * Holds typed references to the views of the fragment_home_page_new_ui layout, so callers reach
 * them through fields instead of repeated id lookups. Callers either inflate the layout through
 * one of the inflate methods or pass an already inflated root to bind. Both routes end in bind,
 * which looks up each view under the root, stops at the first id it cannot find, and otherwise
 * hands every view to the private constructor. The root must be a RelativeLayout, and the title
 * bar is wrapped in its own nested binding rather than kept as a bare view. Once built, the object
 * exposes only the fields and the root and keeps no other state.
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

public final class FragmentHomePageNewUiBinding implements ViewBinding {
  /**
   * The inflated or supplied root is kept private and exposed only through getRoot, so callers get
   * it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView PTAddPrinterText;

  @NonNull
  public final LinearLayout addDevice;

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

  /**
   * DragGrid is a class from the homePage adapter package, found and stored like any platform
   * view; bind only checks that a view with this id exists.
   */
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
  public final LinearLayout llAddPrint;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTonerRemain;

  @NonNull
  public final ProgressBar progressBarH;

  /**
   * This is a pull-to-refresh container from the com.baoyz widget library, looked up by id the
   * same way as the platform views.
   */
  @NonNull
  public final PullRefreshLayout refresh;

  @NonNull
  public final RelativeLayout relative6;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView tianjia6;

  /**
   * Unlike the other fields, this is not a view but a binding for the included title layout. bind
   * builds it from the view carrying the title_bar id, and the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final ActivityTitleTransparentBinding titleBar;

  @NonNull
  public final TextView tonerRemainText;

  @NonNull
  public final TextView tvNoDeviceTitle;

  @NonNull
  public final TextView tvToner;

  /**
   * The field is typed only as View, so whatever view class sits under the view_space id is
   * accepted by bind.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is what lets each
   * field keep its NonNull promise. The argument order must match the call in bind, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentHomePageNewUiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView PTAddPrinterText, @NonNull LinearLayout addDevice, @NonNull Button btChange,
      @NonNull Button btGo, @NonNull Button btPrinterStatus, @NonNull Button btSwitch,
      @NonNull ConstraintLayout clLayout, @NonNull CompactView compactView,
      @NonNull LinearLayout debugColorView, @NonNull LinearLayout debugView,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull DragGrid dragGrid,
      @NonNull EditText etBlack, @NonNull EditText etGreen, @NonNull EditText etRed,
      @NonNull EditText etStatusCode, @NonNull EditText etYellow, @NonNull FrameLayout flTitleLine,
      @NonNull ImageView huituiyuanlai, @NonNull LinearLayout llAddPrint,
      @NonNull LinearLayout llDevice, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llTonerRemain, @NonNull ProgressBar progressBarH,
      @NonNull PullRefreshLayout refresh, @NonNull RelativeLayout relative6, @NonNull TextView status,
      @NonNull ImageView tianjia6, @NonNull ActivityTitleTransparentBinding titleBar,
      @NonNull TextView tonerRemainText, @NonNull TextView tvNoDeviceTitle,
      @NonNull TextView tvToner, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.PTAddPrinterText = PTAddPrinterText;
    this.addDevice = addDevice;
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
    this.llAddPrint = llAddPrint;
    this.llDevice = llDevice;
    this.llProgress = llProgress;
    this.llTonerRemain = llTonerRemain;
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

  /**
   * Returns the same root object that bind received, narrowed to RelativeLayout; on the inflate
   * paths that is the top view of the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters built for a container and nothing is
   * attached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomePageNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters that suit that
    // parent while leaving attachment to the next step; the parent may be null when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.fragment_home_page_new_ui, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; for example, inflate(inflater, null, true) throws NullPointerException here before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // already sits in the parent.
    return bind(root);
  }

  /**
   * If a required id is absent, this throws NullPointerException naming the first such id in
   * lookup order. The root is cast to RelativeLayout only after every lookup succeeds, so a root
   * of another type fails later, with ClassCastException.
   */
  @NonNull
  public static FragmentHomePageNewUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with break.
    // id is assigned before each lookup so that, after a break, it still holds the id that was not
    // found.
    missingId: {
      // Lookups run in field order and stop at the first null: with both PT_AddPrinter_Text and
      // add_device absent, only PT_AddPrinter_Text is reported.
      id = R.id.PT_AddPrinter_Text;
      TextView PTAddPrinterText = ViewBindings.findChildViewById(rootView, id);
      if (PTAddPrinterText == null) {
        break missingId;
      }

      // The ids come from several generated R classes, each referenced by its full name; the
      // lookup only needs the integer value to match the id of a view under the root.
      id = com.mg.mobileapp.R.id.add_device;
      LinearLayout addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.bt_change;
      Button btChange = ViewBindings.findChildViewById(rootView, id);
      if (btChange == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.bt_go;
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.bt_printerStatus;
      Button btPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (btPrinterStatus == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.bt_switch;
      Button btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.compactView;
      CompactView compactView = ViewBindings.findChildViewById(rootView, id);
      if (compactView == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.debugColorView;
      LinearLayout debugColorView = ViewBindings.findChildViewById(rootView, id);
      if (debugColorView == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.debugView;
      LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.dragGrid;
      DragGrid dragGrid = ViewBindings.findChildViewById(rootView, id);
      if (dragGrid == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.et_black;
      EditText etBlack = ViewBindings.findChildViewById(rootView, id);
      if (etBlack == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.et_green;
      EditText etGreen = ViewBindings.findChildViewById(rootView, id);
      if (etGreen == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.et_red;
      EditText etRed = ViewBindings.findChildViewById(rootView, id);
      if (etRed == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.et_statusCode;
      EditText etStatusCode = ViewBindings.findChildViewById(rootView, id);
      if (etStatusCode == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.et_yellow;
      EditText etYellow = ViewBindings.findChildViewById(rootView, id);
      if (etYellow == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.fl_title_line;
      FrameLayout flTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (flTitleLine == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.huituiyuanlai;
      ImageView huituiyuanlai = ViewBindings.findChildViewById(rootView, id);
      if (huituiyuanlai == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_add_print;
      LinearLayout llAddPrint = ViewBindings.findChildViewById(rootView, id);
      if (llAddPrint == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.ll_toner_remain;
      LinearLayout llTonerRemain = ViewBindings.findChildViewById(rootView, id);
      if (llTonerRemain == null) {
        break missingId;
      }

      // This id is read from DirectOffice.R rather than from the R classes used around it; the
      // lookup behaves the same whichever class supplies the integer.
      id = DirectOffice.R.id.progress_bar_h;
      ProgressBar progressBarH = ViewBindings.findChildViewById(rootView, id);
      if (progressBarH == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.refresh;
      PullRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.relative6;
      RelativeLayout relative6 = ViewBindings.findChildViewById(rootView, id);
      if (relative6 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tianjia_6;
      ImageView tianjia6 = ViewBindings.findChildViewById(rootView, id);
      if (tianjia6 == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.title_bar;
      // The included title bar is first found as a plain View, since its type is whatever the root
      // of the included layout is.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The found view is wrapped by the included layout's own bind, so the title bar's inner
      // views are reached through titleBar rather than through this class.
      ActivityTitleTransparentBinding titleBar = ActivityTitleTransparentBinding.bind(titleBarView);

      id = com.mg.mobileapp.R.id.tonerRemainText;
      TextView tonerRemainText = ViewBindings.findChildViewById(rootView, id);
      if (tonerRemainText == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_no_device_title;
      TextView tvNoDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTitle == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.tv_toner;
      TextView tvToner = ViewBindings.findChildViewById(rootView, id);
      if (tvToner == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned a view. The root is cast here, which
      // is where a root that is not a RelativeLayout would fail.
      return new FragmentHomePageNewUiBinding((RelativeLayout) rootView, PTAddPrinterText,
          addDevice, btChange, btGo, btPrinterStatus, btSwitch, clLayout, compactView,
          debugColorView, debugView, deviceImg, deviceName, dragGrid, etBlack, etGreen, etRed,
          etStatusCode, etYellow, flTitleLine, huituiyuanlai, llAddPrint, llDevice, llProgress,
          llTonerRemain, progressBarH, refresh, relative6, status, tianjia6, titleBar,
          tonerRemainText, tvNoDeviceTitle, tvToner, viewSpace);
    }
    // getResourceName turns the integer id left by the failed step into its full resource name, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
