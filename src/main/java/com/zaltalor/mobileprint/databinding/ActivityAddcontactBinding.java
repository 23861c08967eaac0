/*
 * Binds the activity_addcontact layout: four EditText fields and a TextView named delete under a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind, which
 * resolves every child by ID and throws if any is absent, so a returned binding always holds all
 * five views.
 */
package com.zaltalor.mobileprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltalor.mobileprint.R;

/**
 * 添加联系人
 */
public final class ActivityAddcontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText PTAddressTips;

  @NonNull
  public final EditText PTFaxCompanyTitle;

  @NonNull
  public final EditText PTNameTips;

  @NonNull
  public final EditText PTPrinterOptionFaxNumber;

  @NonNull
  public final TextView delete;

  /**
   * Only reachable from bind, which passes views it has already checked for null.
   */
  private ActivityAddcontactBinding(@NonNull LinearLayout rootView,
      @NonNull EditText PTAddressTips, @NonNull EditText PTFaxCompanyTitle,
      @NonNull EditText PTNameTips, @NonNull EditText PTPrinterOptionFaxNumber,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.PTAddressTips = PTAddressTips;
    this.PTFaxCompanyTitle = PTFaxCompanyTitle;
    this.PTNameTips = PTNameTips;
    this.PTPrinterOptionFaxNumber = PTPrinterOptionFaxNumber;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must put getRoot() into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false even when attachToParent is true, because inflating with attach true
    // would return the parent rather than the layout root; the addView below attaches the root
    // instead.
    View root = inflater.inflate(R.layout.activity_addcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddcontactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block serves as a single exit for failure: any null lookup breaks out to the
    // throw with id still set to that view's ID, while success returns from inside the block.
    missingId: {
      id = com.mg.mobileapp.R.id.PT_address_Tips;
      EditText PTAddressTips = ViewBindings.findChildViewById(rootView, id);
      if (PTAddressTips == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_Fax_Company_Title;
      EditText PTFaxCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (PTFaxCompanyTitle == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_name_Tips;
      EditText PTNameTips = ViewBindings.findChildViewById(rootView, id);
      if (PTNameTips == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.PT_PrinterOption_FaxNumber;
      EditText PTPrinterOptionFaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (PTPrinterOptionFaxNumber == null) {
        break missingId;
      }

      id = com.mg.mobileapp.R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new ActivityAddcontactBinding((LinearLayout) rootView, PTAddressTips,
          PTFaxCompanyTitle, PTNameTips, PTPrinterOptionFaxNumber, delete);
    }
    // Reached only after a break; getResourceName resolves the ID against rootView's resources
    // into a name such as package:id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
