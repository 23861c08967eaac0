/*
 * Binds the activity_connect_printer layout's three required children, a text view, a button and a
 * tip text, to final fields under a LinearLayout root. inflate produces the root and passes it to
 * bind, which checks the children in order and throws on the first one that is absent.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

public final class ActivityConnectPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PTDirectPrinterTips1DifferenceBtn;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView tips11;

  private ActivityConnectPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView PTDirectPrinterTips1DifferenceBtn, @NonNull Button confirm,
      @NonNull TextView tips11) {
    this.rootView = rootView;
    this.PTDirectPrinterTips1DifferenceBtn = PTDirectPrinterTips1DifferenceBtn;
    this.confirm = confirm;
    this.tips11 = tips11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned view is the layout root even when a
    // parent is supplied; it is attached afterwards only on request.
    View root = inflater.inflate(R.layout.activity_connect_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectPrinterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup sets id before any break can happen, so id always names the view that
      // failed when the exception path is reached.
      id = R.id.PT_DirectPrinter_Tips_1_Difference_Btn;
      TextView PTDirectPrinterTips1DifferenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (PTDirectPrinterTips1DifferenceBtn == null) {
        break missingId;
      }

      id = DirectOffice.R.id.confirm;
      // The found view must be a Button, because findChildViewById returns it as the declared
      // type.
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tips1_1;
      TextView tips11 = ViewBindings.findChildViewById(rootView, id);
      if (tips11 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityConnectPrinterBinding((LinearLayout) rootView,
          PTDirectPrinterTips1DifferenceBtn, confirm, tips11);
    }
    // If, say, tips1_1 is absent, the message is the fixed prefix followed by the resource name
    // whose entry part is tips1_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
