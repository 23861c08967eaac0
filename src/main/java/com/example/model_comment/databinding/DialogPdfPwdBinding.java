/*
 * Wraps the dialog_pdf_pwd layout: a LinearLayout root with an EditText, two LinearLayout
 * containers and five TextViews, all exposed as public final fields. inflate builds the tree from
 * the resource and hands the root to bind. bind resolves the eight children by ID in a fixed order
 * and throws on the first one that is absent, so every field of a returned binding is non-null.
 */
package com.example.model_comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.model_comment.R;

public final class DialogPdfPwdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final EditText etPwd;

  public final LinearLayout linear2;

  public final LinearLayout linearlayout1;

  public final TextView submit;

  public final TextView textTitle;

  public final TextView tvMessage;

  public final TextView tvPasswordErrorTip;

  private DialogPdfPwdBinding(LinearLayout rootView, TextView cancel, EditText etPwd,
      LinearLayout linear2, LinearLayout linearlayout1, TextView submit, TextView textTitle,
      TextView tvMessage, TextView tvPasswordErrorTip) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etPwd = etPwd;
    this.linear2 = linear2;
    this.linearlayout1 = linearlayout1;
    this.submit = submit;
    this.textTitle = textTitle;
    this.tvMessage = tvMessage;
    this.tvPasswordErrorTip = tvPasswordErrorTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  public static DialogPdfPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added by parent.addView
   * rather than by the inflater.
   */
  public static DialogPdfPwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pdf_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPdfPwdBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in the order cancel, et_pwd, linear2, linearlayout1, submit, textTitle,
    // tv_message, tv_password_error_tip. If two are missing, only the earlier one is reported; for
    // example, a layout lacking both et_pwd and tv_message fails naming et_pwd.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_password_error_tip;
      TextView tvPasswordErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordErrorTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is another type.
      return new DialogPdfPwdBinding((LinearLayout) rootView, cancel, etPwd, linear2, linearlayout1,
          submit, textTitle, tvMessage, tvPasswordErrorTip);
    }
    // getResourceName gives the full resource name of the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
